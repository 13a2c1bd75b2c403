/*
 * Callbacks for a login attempt. Implementers must supply onFinish, loginError and loginSuccess,
 * while the two-factor hooks default to doing nothing.
 */
package vn.com.cyretro.MFace.mface_flutter.model

import com.cyretro.amis.data.entities.login.LoginObject
import com.cyretro.amis.data.entities.login.LoginResponse

interface ILoginCallback {
    fun onFinish()
    fun loginError(error: String)
    fun loginSuccess(hasTenant: Boolean, responseLogin: LoginResponse)
    fun onForceTwoFactor(responseLogin: LoginResponse) {}
    fun onTwoFactorAuth(login: LoginObject) {}

    fun onErrorTwoFactorAuth(subCode: String?, errorCode: Int?) {

    }
}
