/*
 * Holds a single nullable Boolean, IsInstallMobileApp, with no default value.
 */
package com.cyretro.amis.data.entities.login

data class UserOption(
        val IsInstallMobileApp: Boolean?
)
