/*
 * Wraps one nullable Token string, filled by Gson from the key Token.
 */
package com.cyretro.amis.data.entities.login

import com.google.gson.annotations.SerializedName

class TokenEntity {
    @SerializedName("Token")
    var Token: String? = null
}
