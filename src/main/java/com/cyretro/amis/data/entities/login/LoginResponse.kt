/*
 * Declares LoginResponse, an empty class that holds nothing and does nothing.
 */
package com.cyretro.amis.data.entities.login

class LoginResponse
