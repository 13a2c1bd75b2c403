/*
 * Connects the Flutter UI and the native screens in both directions. Each call Dart makes on
 * channel first copies the SETTINGS values it carries into AppPreferences, so any screen the call
 * starts already finds them stored. In the other direction, an EventReLogin posted on EventBus
 * becomes a call to Dart, and Dart's reply is stored as the cookie before EventReLoginFinish is
 * posted. channel is set only in configureFlutterEngine, so re-login needs that to have run.
 */
package vn.com.cyretro.MFace.mface_flutter

import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.common.MISAConstant
import vn.com.cyretro.MFace.mface_flutter.model.EventReLogin
import vn.com.cyretro.MFace.mface_flutter.model.EventReLoginFinish
import vn.com.cyretro.MFace.mface_flutter.view.camera.CameraActivity
import vn.com.cyretro.MFace.mface_flutter.view.customview.FirstWidgetFactory
import vn.com.cyretro.MFace.mface_flutter.view.employee.EmployeeDetailActivity

/**
 * Flutter's host: every call on the channel stores the settings it carries; the actions open the
 * camera or the employee detail screen. A re-login asked by the camera screens goes to Flutter.
 */
class MainActivity : FlutterFragmentActivity() {
    companion object {
        /**
         * Argument keys copied into AppPreferences on every call, under the same names, whatever
         * the method.
         */
        private val SETTINGS = listOf(
            MISAConstant.URL_ENVIRONMENT, MISAConstant.COOKIE, MISAConstant.TENANT_ID,
            MISAConstant.TENANT_NAME, MISAConstant.USER_ID_ACCOUNT, MISAConstant.SERIAL,
            MISAConstant.TIMEKEEPING_DEVICE_NAME, MISAConstant.TIMEKEEPING_PARAM, MISAConstant.URL_MFACE
        )

        /** From remote config; each new FaceRecognitionRepository takes it. */
        var isMFaceCloud = false
            private set

        fun setUsingMFaceCloud(isUsing: Boolean) {
            isMFaceCloud = isUsing
        }
    }

    private lateinit var channel: MethodChannel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so re-login events are delivered only while
        // this activity exists.
        EventBus.getDefault().register(this)
        MISACommon.getConfigFirebase(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // Lets Dart embed a native view under the type name FirstWidget; the factory is given the
        // messenger and this activity's fragment manager.
        flutterEngine.platformViewsController.registry
            .registerViewFactory("FirstWidget", FirstWidgetFactory(messenger, supportFragmentManager))
        channel = MethodChannel(messenger, MISAConstant.CHANNEL)
        channel.setMethodCallHandler { call, result ->
            SETTINGS.forEach { key -> call.argument<String>(key)?.let { AppPreferences.setString(key, it) } }
            when (call.method) {
                MISAConstant.ActionOpenCamera -> startActivity(Intent(this, CameraActivity::class.java))
                MISAConstant.ActionViewEmployeeDetail -> startActivity(
                    Intent(this, EmployeeDetailActivity::class.java)
                        .putExtra(MISAConstant.EXTRA_EMPLOYEE, call.argument<String>(MISAConstant.EXTRA_EMPLOYEE))
                )
            }
            // Every method is answered with success(null), unknown ones included, and without
            // waiting for a started screen.
            result.success(null)
        }
    }

    /** A 401 from timekeeping: Flutter logs in again and answers with the new cookie. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReLogin(event: EventReLogin) {
        // Runs on the main thread because of ThreadMode.MAIN, which is where Flutter channel calls
        // have to be made.
        channel.invokeMethod(MISAConstant.EventReLogin, null, object : MethodChannel.Result {
            override fun success(result: Any?) {
                // The reply is cast to String?; a null reply stores null, which removes the cookie
                // key.
                AppPreferences.setString(MISAConstant.COOKIE, result as String?)
                // Posted only on success and after the cookie is saved, so subscribers read the
                // new cookie.
                EventBus.getDefault().post(EventReLoginFinish())
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                MISACommon.logElk("EventReLogin---$errorCode---$errorMessage")
            }

            override fun notImplemented() {
                MISACommon.logElk("EventReLogin---notImplemented")
            }
        })
    }
}
