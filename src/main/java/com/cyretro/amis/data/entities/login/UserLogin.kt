/*
 * Pairs a required UserOption with an optional admin-group flag defaulting to null.
 */
package com.cyretro.amis.data.entities.login

data class UserLogin(
        val UserOption: UserOption,
        val IsAdminGroup: Boolean? = null
)
