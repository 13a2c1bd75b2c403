/*
 * Robolectric tests that play Dart's side of MainActivity's channel: dart.callNative sends a
 * method call and returns its reply, and dart.answer stubs Dart's reply to a call from native
 * code. Each test checks what the activity stores in AppPreferences, the intent it starts (which
 * is then launched to see the screen it opens), or what reaches EventBus. JUnit builds a new
 * instance per test, so every test gets a freshly set-up activity, destroyed in tearDown.
 */
package vn.com.cyretro.MFace.mface_flutter

import android.os.Looper
import android.widget.TextView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISAConstant
import vn.com.cyretro.MFace.mface_flutter.model.EventReLogin
import vn.com.cyretro.MFace.mface_flutter.model.EventReLoginFinish
import vn.com.cyretro.MFace.mface_flutter.repository.FaceRecognitionRepository
import vn.com.cyretro.MFace.mface_flutter.view.camera.CameraActivity
import vn.com.cyretro.MFace.mface_flutter.view.camera.CustomerCameraFragment
import vn.com.cyretro.MFace.mface_flutter.view.camera.MISACameraFragment
import vn.com.cyretro.MFace.mface_flutter.view.employee.EmployeeDetailActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Built in a property initializer, so each test's fresh instance gets its own set-up activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val dart = activity.flutterEngine.dartExecutor

    @After
    fun tearDown() {
        // Destroying the activity unregisters it from EventBus; the property set by the
        // remote-config test is cleared for the tests that follow.
        controller.destroy()
        System.clearProperty("firebase.remoteconfig.file")
    }

    @Test
    fun openCameraStoresTheSettingsAndStartsCameraActivity() {
        // Only three settings are sent; the handler stores each one that is present.
        val reply = dart.callNative(MISAConstant.CHANNEL, MISAConstant.ActionOpenCamera,
            mapOf("URL_ENVIRONMENT" to "http://127.0.0.1:9/", "COOKIE" to "c1", "TENANT_ID" to "t1"))

        assertTrue(reply.answered && !reply.notImplemented)
        assertEquals("http://127.0.0.1:9/", AppPreferences.getString("URL_ENVIRONMENT"))
        assertEquals("t1", AppPreferences.getString("TENANT_ID"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, intent.component?.className)
        // Launching the recorded intent shows which screen it opens: with this URL_ENVIRONMENT,
        // the camera screen holds a CustomerCameraFragment.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup()
        assertTrue(camera.get().supportFragmentManager.fragments.any { it is CustomerCameraFragment })
        camera.destroy()
    }

    @Test
    fun openCameraOnAMisaEnvironmentShowsTheMisaCamera() {
        // Same action with a misajsc path in URL_ENVIRONMENT; the camera screen then holds a
        // MISACameraFragment.
        dart.callNative(MISAConstant.CHANNEL, MISAConstant.ActionOpenCamera, mapOf("URL_ENVIRONMENT" to "http://127.0.0.1:9/misajsc/"))

        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertTrue(camera.get().supportFragmentManager.fragments.any { it is MISACameraFragment })
        camera.destroy()
    }

    @Test
    fun viewEmployeeDetailShowsThatEmployee() {
        val json = """{"FullName":"Nguyễn Văn An","EmployeeCode":"NV01","EmployeeID":7}"""
        dart.callNative(MISAConstant.CHANNEL, MISAConstant.ActionViewEmployeeDetail, mapOf(MISAConstant.EXTRA_EMPLOYEE to json,
            "URL_ENVIRONMENT" to "http://127.0.0.1:9/", "URL_MFACE" to "http://127.0.0.1:9/"))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(EmployeeDetailActivity::class.java.name, intent.component?.className)
        assertEquals(json, intent.getStringExtra(MISAConstant.EXTRA_EMPLOYEE))
        val detail = Robolectric.buildActivity(EmployeeDetailActivity::class.java, intent).setup().get()
        // The detail screen shows FullName followed by EmployeeCode in brackets.
        assertEquals("Nguyễn Văn An (NV01)", detail.findViewById<TextView>(R.id.tvEmployeeName).text.toString())
    }

    @Test
    fun reLoginAsksFlutterStoresTheNewCookieAndFinishes() {
        // Stubs Dart's reply to the re-login call with "new-cookie".
        dart.answer(MISAConstant.CHANNEL, MISAConstant.EventReLogin) { "new-cookie" }
        val finished = mutableListOf<EventReLoginFinish>()
        // Counts EventReLoginFinish events; with the default thread mode, they are delivered on
        // the posting thread.
        val subscriber = object {
            @Subscribe
            fun on(event: EventReLoginFinish) { finished += event }
        }
        EventBus.getDefault().register(subscriber)

        EventBus.getDefault().post(EventReLogin())
        // MainActivity's subscriber runs on the main thread, so the looper is idled to deliver the
        // event and the channel reply.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(subscriber)

        assertEquals("new-cookie", AppPreferences.getString("COOKIE"))
        assertEquals(1, finished.size)
    }

    @Test
    fun remoteConfigFlagReachesTheFaceRepository() {
        val file = File.createTempFile("remote-config", ".properties").apply { writeText("AWSMface=true\n") }
        // The new activity's config fetch is expected to read AWSMface from the file named by this
        // property.
        System.setProperty("firebase.remoteconfig.file", file.path)

        // A second MainActivity runs onCreate, which starts the config fetch; idling the looper
        // lets the fetch complete.
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        started.destroy()

        // isMFaceCloud lives in MainActivity's companion, shared across the whole process; a new
        // repository is expected to take its value.
        assertTrue(FaceRecognitionRepository().isMFaceCloud)
    }
}
