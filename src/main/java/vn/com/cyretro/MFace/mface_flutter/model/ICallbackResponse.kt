/*
 * Callback contract for an operation that produces a V. Implementers must supply onSuccess and
 * onFail(String?); every other hook has a default, and most of those defaults do nothing.
 */
package vn.com.cyretro.MFace.mface_flutter.model

import android.util.Log
import com.cyretro.amis.data.entities.login.TenantResponse

interface ICallbackResponse<V> {
    fun onSuccess(response: V?)
    /**
     * Logs only when the throwable's message is non-null.
     */
    fun onError(e: Throwable) {
        e.message?.let { Log.d("Error", it) }
    }

    fun onFail(error: String?)
    fun onFail(error: Int) {}
    fun onFailSystemMessage(systemMessage: String?) {}
    fun onStart() {}
    fun onFinish() {}
    fun onHandleSubCode(subCode: Int) {}
    fun onForceTwoFactor(reponseTenant: TenantResponse) {
    }

    fun onErrorNetwork() {
    }
}
