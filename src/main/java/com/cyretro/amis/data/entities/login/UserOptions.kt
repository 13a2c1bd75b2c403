/*
 * Maps user-option JSON keys to nullable properties, each defaulting to null.
 */
package com.cyretro.amis.data.entities.login

import com.google.gson.annotations.SerializedName

data class UserOptions(
        @SerializedName("Background")
        val background: String? = null,
        @SerializedName("Widget")
        val widget: String? = null,
        @SerializedName("IsUsed")
        val isUsed: String? = null,
        @SerializedName("IsShowQuotations")
        val isShowQuotations: Boolean? = null,
        @SerializedName("MobileWidget")
        var MobileWidget: String? = null,
)
