/*
 * Drives the camera timekeeping screens end to end. Each test writes a frame image into a
 * temporary folder named by the "camera.frames" system property and sends Flutter's open-camera
 * call through MainActivity's engine. It then builds the CameraActivity that call started and
 * waits on its views. StubServerProcess answers on loopback: tests register and permit people on
 * it, then read its timekeeping.jsonl and logs.jsonl lines to see what the app sent. Teardown
 * destroys the camera before MainActivity, closes the server and clears the frames property.
 */
package vn.com.cyretro.MFace.mface_flutter.view.camera

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cyretro.amis.services.ServiceRetrofit
import com.cyretro.amis.services.ServiceRetrofitMFACE
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import vn.com.cyretro.MFace.mface_flutter.MainActivity
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.StubServerProcess
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISAConstant
import vn.com.cyretro.MFace.mface_flutter.idleUntil
import vn.com.cyretro.MFace.mface_flutter.model.EventReLogin
import vn.com.cyretro.MFace.mface_flutter.view.customview.PermissionsFragment
import vn.com.cyretro.MFace.mface_flutter.viewmodel.CustomerCameraViewModel

/**
 * The camera timekeeping jobs as a user runs them: Flutter's channel call opens the camera, whose frames are
 * face photos, against the replacement server on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTimekeepingTest {
    /**
     * Raw JPEG bytes; show decodes them only when it composes a larger frame.
     */
    private val grace = File("/usr/share/matplotlib/mpl-data/sample_data/grace_hopper.jpg").readBytes()
    /**
     * Loaded from the test resources, and !! fails at construction if the file is absent. The
     * server never has this face registered.
     */
    private val astronaut = javaClass.getResourceAsStream("/faces/astronaut.jpg")!!.readBytes()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The session id matches the cookie openCamera passes by default.
     */
    private val server = StubServerProcess("session-1")
    /**
     * Built and set up in the field initialiser, which runs before setUp, so MainActivity exists
     * before permissions or media hooks are set.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * Null until openCamera, which is why tearDown uses safe calls.
     */
    private var camera: ActivityController<CameraActivity>? = null
    /**
     * Filled by the create listener in setUp, so every player the code makes can be checked for
     * release.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun setUp() {
        // Granted up front, so only the test that denies it sees the permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowChoreographer.setPaused(true) // frames come with the clock: a 2 s fade no longer runs within one step
        ServiceRetrofit.apiService = null // both keep the first base URL they were built with
        ServiceRetrofitMFACE.apiService = null
        // Every media file reports a 500 ms length and no preparation delay, so sounds can finish
        // and reach END within the waits.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // Each MediaPlayer the code creates is recorded here.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
    }

    @After
    fun tearDown() {
        // The camera is destroyed before MainActivity, and skipped when no test opened it.
        camera?.pause()?.stop()?.destroy()
        main.pause().stop().destroy()
        server.close()
        // The property is process-wide, so leaving it set would hand this test's frames to a later
        // one.
        System.clearProperty("camera.frames")
    }

    /** The camera sees this photo, alone or scaled in the middle of a grey square this wide (farther away). */
    private fun show(photo: ByteArray, square: Int = 0, scale: Float = 1f) {
        // Each call makes a new folder and repoints the property, so a running camera switches to
        // the new frame. For show(grace, 1400, 0.5f) the 512x600 portrait becomes 256x300, drawn
        // at (572, 550).
        val folder = Files.createTempDirectory("frames").toFile().apply { deleteOnExit() }
        val file = File(folder, "frame.png").apply { deleteOnExit() }
        // A square of 0 writes the photo unchanged, so the face fills the whole frame.
        if (square == 0) file.writeBytes(photo) else {
            val face = BitmapFactory.decodeByteArray(photo, 0, photo.size)
                .let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }
            val frame = Bitmap.createBitmap(square, square, Bitmap.Config.ARGB_8888)
            Canvas(frame).apply { drawColor(Color.GRAY) }
                .drawBitmap(face, (square - face.width) / 2f, (square - face.height) / 2f, null)
            file.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        System.setProperty("camera.frames", folder.path)
    }

    /** Flutter's call with the settings, then the camera screen it opens. */
    private fun openCamera(environment: String = server.url, cookie: String = "session-1"): CameraActivity {
        // The call carries all the settings the camera needs. TIMEKEEPING_PARAM is itself a JSON
        // string.
        main.get().flutterEngine.dartExecutor.callNative(MISAConstant.CHANNEL, MISAConstant.ActionOpenCamera, mapOf(
            "URL_ENVIRONMENT" to environment, "URL_MFACE" to "${server.url}/api/face/v4/", "COOKIE" to cookie,
            "TENANT_ID" to "T1", "USER_ID_ACCOUNT" to "admin", "TIMEKEEPING_DEVICE_NAME" to "Gate 1",
            "TIMEKEEPING_PARAM" to """{"DeviceName":"Gate 1","WorkLocationName":"HQ"}"""))
        // The camera screen is built from the very intent MainActivity started, so it receives the
        // same extras.
        camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        return camera!!.get()
    }

    /**
     * isShown is true only when the view and all its ancestors are visible.
     */
    private fun CameraActivity.shown(id: Int) = findViewById<View>(id).isShown
    private fun CameraActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Registers and permits in one go; the first test splits the two steps to see the
     * no-permission screen first.
     */
    private fun registerGrace() {
        server.register("T1", "grace", "Grace Hopper", "Rear Admiral", grace)
        server.permit("T1", "grace")
    }

    @Test
    fun customerFlowShowsWhoMayNotCheckInWhoCheckedInAndWhoIsUnknown() {
        server.register("T1", "grace", "Grace Hopper", "Rear Admiral", grace)
        show(grace, 1024)
        val screen = openCamera()
        // A registered face that is not permitted lands on the no-permission view.
        assertTrue(idleUntil { screen.shown(R.id.lnNoPermission) })

        // Permission is granted while the camera runs, and the next recognition succeeds without
        // reopening the screen.
        server.permit("T1", "grace")
        assertTrue(idleUntil { screen.shown(R.id.rlSuccess) })
        assertEquals("Grace Hopper", screen.text(R.id.tvName))
        assertEquals("Rear Admiral", screen.text(R.id.tvJobPositionName))
        assertEquals("Đã phát hiện khuôn mặt", screen.text(R.id.tvFaceNotify))
        // Today's date is formatted dd/MM/yyyy, as the screen shows it.
        val today = SimpleDateFormat("dd/MM/yyyy").format(Date())
        assertTrue(screen.text(R.id.tvTimeCheck).startsWith(today) && screen.text(R.id.tvTimeHeader).endsWith("| $today"))
        val avatar = screen.findViewById<View>(R.id.avatarView).findViewById<ImageView>(R.id.ivImageAvatar)
        assertTrue((avatar.drawable as BitmapDrawable).bitmap.width > 0)
        // Every player reaching END means each sound both played and was released.
        assertTrue(idleUntil { players.isNotEmpty() && players.all { it.state == ShadowMediaPlayer.State.END } }) // played, released
        // The newest record must be this check-in, carrying the user, the device name from
        // TIMEKEEPING_PARAM and IsPermission true.
        val record = server.lines("timekeeping.jsonl").last()
        assertTrue(""""UserID":"grace"""" in record && """"DeviceName":"Gate 1"""" in record && """"IsPermission":true""" in record)

        // Swapping the frame for an unknown face moves the screen to the not-detected view.
        show(astronaut) // someone the server doesn't know
        assertTrue(idleUntil { screen.shown(R.id.lnNotDetectFace) })
    }

    @Test
    fun customerFlowAsksAFaceTooNearOrTooFarToMove() {
        registerGrace()
        // A frame the face fills gets the move-farther message, and the small face in a 1400
        // square gets the move-closer message.
        show(grace) // the portrait fills the frame
        val screen = openCamera()
        assertTrue(idleUntil { screen.text(R.id.tvFaceNotify) == "Vui lòng di chuyển ra xa" })
        show(grace, 1400, 0.5f) // half as big, far off
        assertTrue(idleUntil { screen.text(R.id.tvFaceNotify) == "Vui lòng di chuyển lại gần" })
        // Neither size check lets a face reach recognition, so no MFACE line appears in the logs.
        assertTrue(server.lines("logs.jsonl").none { "MFACE" in it }) // no face went to recognition
    }

    @Test
    fun withoutCameraPermissionThePermissionScreenAsksFirst() {
        // Denied before opening, so the camera screen must ask first.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val screen = openCamera()
        assertTrue(screen.supportFragmentManager.fragments.any { it is PermissionsFragment })

        // Granted on the shadow before the result is delivered, so the fragment shown next can
        // open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // After the grant, exactly two CustomerCameraFragment instances are expected among the
        // fragments.
        assertTrue(idleUntil { screen.supportFragmentManager.fragments.count { it is CustomerCameraFragment } == 2 })
    }

    @Test
    fun misaFlowRecognizesAndSendsAnonymousTimekeeping() {
        registerGrace()
        show(grace, 1024)
        // An environment URL ending in "/misajsc/" selects the MISA flow and its fragment.
        val screen = openCamera("${server.url}/misajsc/")

        assertTrue(screen.supportFragmentManager.fragments.single() is MISACameraFragment)
        assertTrue(idleUntil { screen.shown(R.id.rlSuccess) })
        assertEquals("Grace Hopper", screen.text(R.id.tvName))
        // This flow reports through the anonymous timekeeping path, with the recognised user in
        // the line.
        assertTrue(idleUntil { server.lines("timekeeping.jsonl").any { "timekeeping-anonymous" in it && "grace" in it } })
        assertTrue(idleUntil { players.isNotEmpty() && players.all { it.state == ShadowMediaPlayer.State.END } })

        // State is saved before destroying, then a new controller is built from the same intent
        // with that state. The single fragment shows that restoring does not add a second one.
        val saved = Bundle().also { camera!!.saveInstanceState(it) } // the camera screen restored keeps its one fragment
        camera!!.pause().stop().destroy()
        camera = Robolectric.buildActivity(CameraActivity::class.java, screen.intent).setup(saved)
        assertTrue(camera!!.get().supportFragmentManager.fragments.single() is MISACameraFragment)
    }

    @Test
    fun expiredSessionIsRenewedByFlutterAndTheQueuedTimekeepingSentAgain() {
        registerGrace()
        show(grace, 1024)
        // Both flows run against one server; sent is counted per pass, so each pass checks only
        // its own new line.
        for (environment in listOf(server.url, "${server.url}/misajsc/")) {
            var answers = 0 // Flutter's first re-login still gives an expired session: the check-in waits once more
            // Registers Flutter's reply to the re-login event: first "expired", then "session-1".
            main.get().flutterEngine.dartExecutor.answer(MISAConstant.CHANNEL, MISAConstant.EventReLogin) {
                if (answers++ == 0) "expired" else "session-1"
            }
            val sent = server.lines("timekeeping.jsonl").size
            // Opening with an expired cookie makes the first check-in fail and start a re-login.
            val screen = openCamera(environment, cookie = "expired")

            assertTrue(idleUntil { screen.shown(R.id.rlSuccess) && server.lines("timekeeping.jsonl").size > sent })
            Thread.sleep(500) // a second copy of the queued check-in would go out with the first
            // Two answers show the check-in waited through a second re-login after the first gave
            // an expired session.
            assertEquals(2, answers)
            // The fresh session is stored in preferences.
            assertEquals("session-1", AppPreferences.getString("COOKIE"))
            assertTrue(server.lines("logs.jsonl").any { "Relogin!!!" in it })
            // Exactly one new line after the re-logins means the queued check-in went out only
            // once.
            assertTrue(""""UserID":"grace"""" in server.lines("timekeeping.jsonl").drop(sent).single())
            // Destroyed and nulled so the next pass opens a new camera and tearDown skips this
            // one.
            camera!!.pause().stop().destroy()
            camera = null
        }
    }

    @Test
    fun upkeepNoNetworkStopsRecognitionAndTheLandingAfterFifteenMinutesUntilATap() {
        registerGrace()
        show(grace, 1024)
        // The current network info is kept so it can be restored; a null active network reads as
        // offline.
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        network.setActiveNetworkInfo(null)
        val screen = openCamera()
        // The single fragment is the owner whose ViewModel holds the recognition state.
        val viewModel = ViewModelProvider(screen.supportFragmentManager.fragments.single())[CustomerCameraViewModel::class.java]
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.no_internet) })
        // While offline the state stays null, so no face went to recognition.
        assertEquals(null, viewModel.stateTimKeeping.value) // no face went to recognition

        network.setActiveNetworkInfo(online)
        assertTrue(idleUntil { screen.shown(R.id.rlSuccess) })
        // Advancing the looper clock by 15 minutes shows the landing view and closes the landmark
        // helper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        val helper = viewModel.faceLandmarkerHelper.value!!
        assertTrue(screen.shown(R.id.viewLanding) && idleUntil { helper.isClose() })

        // A tap hides the landing view and reopens the helper, and recognition resumes.
        screen.findViewById<View>(R.id.viewLanding).performClick()
        assertFalse(screen.shown(R.id.viewLanding))
        assertTrue(idleUntil { !helper.isClose() && screen.shown(R.id.rlSuccess) })
    }

    @Test
    fun loggedEventsReachTheServersLogPath() {
        // The "settings" call stores the URL and cookie without opening the camera, giving the
        // logger a server to send to.
        main.get().flutterEngine.dartExecutor.callNative(MISAConstant.CHANNEL, "settings",
            mapOf("URL_ENVIRONMENT" to server.url, "COOKIE" to "session-1"))
        EventBus.getDefault().post(EventReLogin()) // Flutter does not answer it: the code logs that

        assertTrue(idleUntil { server.lines("logs.jsonl").any { "EventReLogin---notImplemented" in it } })
        val entry = server.lines("logs.jsonl").first { "EventReLogin---notImplemented" in it }
        // The log entry carries this app id and the DEBUG level.
        assertTrue(""""app_id":"MOBILE_KH_AMIS_MFACE"""" in entry && """"level":"DEBUG"""" in entry)
    }
}
