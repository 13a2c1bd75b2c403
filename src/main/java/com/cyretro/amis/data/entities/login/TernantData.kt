/*
 * Holds the Data payload of the tenant response, with a continue token, URL, multi-tenant flag
 * (false unless set) and user.
 */
package com.cyretro.amis.data.entities.login

import com.google.gson.annotations.SerializedName

class TernantData {
    @SerializedName("ContinueToken")
    var ContinueToken: String? = null

    @SerializedName("URL")
    var URL: String? = null

    @SerializedName("IsMultiTenants")
    var isMultiTenants = false

    @SerializedName("User")
    var user: User? = null
}
