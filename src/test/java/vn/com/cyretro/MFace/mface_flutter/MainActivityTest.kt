package vn.com.cyretro.MFace.mface_flutter

import android.os.Looper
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
import vn.com.cyretro.MFace.mface_flutter.view.employee.EmployeeDetailActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val dart = activity.flutterEngine.dartExecutor

    @After
    fun tearDown() {
        controller.destroy()
        System.clearProperty("firebase.remoteconfig.file")
    }

    @Test
    fun openCameraStoresTheSettingsAndStartsCameraActivity() {
        val reply = dart.callNative(MISAConstant.CHANNEL, MISAConstant.ActionOpenCamera,
            mapOf("URL_ENVIRONMENT" to "http://127.0.0.1:8765/", "COOKIE" to "c1", "TENANT_ID" to "t1"))

        assertTrue(reply.answered && !reply.notImplemented)
        assertEquals("http://127.0.0.1:8765/", AppPreferences.getString("URL_ENVIRONMENT"))
        assertEquals("t1", AppPreferences.getString("TENANT_ID"))
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun viewEmployeeDetailHandsTheEmployeeJsonOn() {
        val json = """{"EmployeeName":"Nguyễn Văn An"}"""
        dart.callNative(MISAConstant.CHANNEL, MISAConstant.ActionViewEmployeeDetail, mapOf(MISAConstant.EXTRA_EMPLOYEE to json))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(EmployeeDetailActivity::class.java.name, intent.component?.className)
        assertEquals(json, intent.getStringExtra(MISAConstant.EXTRA_EMPLOYEE))
    }

    @Test
    fun reLoginAsksFlutterStoresTheNewCookieAndFinishes() {
        dart.answer(MISAConstant.CHANNEL, MISAConstant.EventReLogin) { "new-cookie" }
        val finished = mutableListOf<EventReLoginFinish>()
        val subscriber = object {
            @Subscribe
            fun on(event: EventReLoginFinish) { finished += event }
        }
        EventBus.getDefault().register(subscriber)

        EventBus.getDefault().post(EventReLogin())
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(subscriber)

        assertEquals("new-cookie", AppPreferences.getString("COOKIE"))
        assertEquals(1, finished.size)
    }

    @Test
    fun remoteConfigFlagReachesTheFaceRepository() {
        val file = File.createTempFile("remote-config", ".properties").apply { writeText("AWSMface=true\n") }
        System.setProperty("firebase.remoteconfig.file", file.path)

        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        started.destroy()

        assertTrue(FaceRecognitionRepository().isMFaceCloud)
    }
}
