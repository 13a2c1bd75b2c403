/*
 * Gives Flutter a native Android view, built from the first_widget layout, as a platform view.
 * Fragments can be placed into that layout through the FragmentManager handed in by the factory.
 */
package vn.com.cyretro.MFace.mface_flutter.view.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon

class FirstWidget(var context: Context, id: Int, messenger: BinaryMessenger, fragmentManager : FragmentManager) : PlatformView,
    MethodChannel.MethodCallHandler {
    private val view: View
    var fragmentManager: FragmentManager
    init {
        view = LayoutInflater.from(context).inflate(R.layout.first_widget, null)
        this.fragmentManager = fragmentManager
    }

    override fun getView(): View {
        return view
    }
    /**
     * Adds the fragment into fragment_container. commitAllowingStateLoss lets the commit go
     * through even after the host has saved its state, though that change may then be lost on
     * restore. Errors go to MISACommon.handleException.
     */
    fun addFragment(fragmentToAdd: Fragment) {
        try {
            val fragmentTransaction: FragmentTransaction = this.fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragment_container, fragmentToAdd, null).commitAllowingStateLoss()
        } catch (ex: Exception) {
            MISACommon.handleException(ex, "addFragment")
        }
    }
    /**
     * Replies success with a null value, only acknowledging the call.
     */
    private fun ping(methodCall: MethodCall, result: MethodChannel.Result) {
        result.success(null)
    }

    override fun dispose() {

    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
    }
}
