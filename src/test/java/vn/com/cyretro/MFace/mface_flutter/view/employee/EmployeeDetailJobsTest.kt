/*
 * Runs the employee detail screen and the staff photo screen together under Robolectric. Camera
 * frames come from a temporary folder named by "camera.frames". Face-service calls go to a
 * MockWebServer, whose dispatcher answers from two volatile responses the tests swap, or to one
 * StubServerProcess shared by the class, whose data folder shows the stored faces. takePhoto and
 * complete walk the user's path: tap the action, build the photo screen from the intent started
 * for a result, capture, upload, then feed the result back. The final tests call
 * EmployeeDetailViewModel directly to pin the rules the screen shows.
 */
package vn.com.cyretro.MFace.mface_flutter.view.employee

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cyretro.amis.services.ServiceRetrofitMFACE
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlin.io.path.createTempDirectory
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.StubServerProcess
import vn.com.cyretro.MFace.mface_flutter.model.Employee

/**
 * Employee detail and staff photo registration as a user runs them: the detail screen, the photo screen fed by
 * the camera stand-in, and the face service played by the replacement server (stub-server.jar, a process on
 * loopback) for real registration or by a MockWebServer for exact answers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmployeeDetailJobsTest {
    /**
     * One stub process serves every test in the class, started before the first and closed after
     * the last. Tests keep their data apart by tenant id, such as T-new and T-upd.
     */
    companion object {
        private const val GRACE = "/usr/share/matplotlib/mpl-data/sample_data/grace_hopper.jpg"
        private lateinit var stub: StubServerProcess

        @BeforeClass
        @JvmStatic
        fun startStubServer() {
            stub = StubServerProcess()
        }

        @AfterClass
        @JvmStatic
        fun stopStubServer() = stub.close()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fresh folder per test instance, deleted in tearDown.
     */
    private val frames = createTempDirectory("frames").toFile()
    /**
     * Defaults to 404, meaning no face is registered. It is volatile because the dispatcher reads
     * it on the server's threads while the test thread swaps it.
     */
    @Volatile private var person = MockResponse().setResponseCode(404).setBody("""{"errorCode":404}""")
    @Volatile private var upload = MockResponse()
    private val mock = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Order matters: a photo path also contains "/users/", so it must be matched first. A
            // GET on a user then gets person, and any other request to /users, such as the upload
            // POST, gets upload.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.contains("/photos/frontal") -> MockResponse().setBody(Buffer().write(File(GRACE).readBytes()))
                request.path!!.contains("/users/") && request.method == "GET" -> person
                request.path!!.contains("/users") -> upload
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Bound to loopback on a free port; the port is read later to build URLs.
        start(InetAddress.getLoopbackAddress(), 0)
    }
    /**
     * Set by takePhoto and read by complete, so complete must follow a takePhoto.
     */
    private lateinit var photoRequest: Intent

    @Before
    fun setUp() {
        // Reset so the base URL written by useServer for this test takes effect.
        ServiceRetrofitMFACE.apiService = null // it keeps the first base URL it was built with
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty("camera.frames", frames.path)
        // Defaults to the mock server with tenant T1; tests using the stub call useServer again
        // before opening any screen.
        useServer("http://127.0.0.1:${mock.port}", "T1")
    }

    @After
    fun tearDown() {
        mock.shutdown()
        ServiceRetrofitMFACE.apiService = null
        System.clearProperty("camera.frames")
        frames.deleteRecursively()
        // Glide and the RxJava plugins are process-wide, so both are reset to keep caches and the
        // error handler set below from reaching the next test.
        Glide.tearDown()
        RxJavaPlugins.reset()
    }

    /**
     * Writes the four preferences the screens read, deriving URL_MFACE from the base.
     */
    private fun useServer(base: String, tenant: String) = mapOf("URL_ENVIRONMENT" to base, "URL_MFACE" to "$base/api/face/v4/",
        "COOKIE" to "session-1", "TENANT_ID" to tenant).forEach { (key, value) -> AppPreferences.setString(key, value) }

    /**
     * Unlike a silent wait, this fails with the named step once 30 s pass, so a stuck screen
     * reports what it was waiting for.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openDetail(userId: String?): EmployeeDetailActivity {
        // A null userId becomes a bare JSON null, and any other value is quoted.
        val json = """{"FullName":"Grace Hopper","EmployeeCode":"NV01","EmployeeID":7,"UserID":${userId?.let { "\"$it\"" }}}"""
        val detail = Robolectric.buildActivity(EmployeeDetailActivity::class.java, Intent().putExtra("EXTRA_EMPLOYEE", json)).setup().get()
        // The action button turns visible once the face setting answer has been handled.
        idleUntil("the face setting") { detail.findViewById<View>(R.id.btnAction).visibility == View.VISIBLE }
        return detail
    }

    private fun <T : View> Activity.view(id: Int) = findViewById<T>(id)
    private fun text(view: TextView) = view.text.toString()

    /** The photo (not the light-blue placeholder) is shown: the centre of the face is skin, not blue. */
    private fun showsPhoto(image: ImageView) = ((image.drawable as? BitmapDrawable)?.bitmap)
        ?.let { it.getPixel(it.width / 2, it.height / 2) }?.let { Color.red(it) > Color.blue(it) } == true

    /** Taps take/edit picture, lets the photo screen take the frames folder's picture and waits for the face check. */
    private fun takePhoto(detail: EmployeeDetailActivity): StaffPhotoEmployeeActivity {
        detail.view<View>(R.id.btnAction).performClick()
        // The intent the detail screen started for a result is kept for complete to answer.
        photoRequest = shadowOf(detail).nextStartedActivityForResult.intent
        val staff = Robolectric.buildActivity(StaffPhotoEmployeeActivity::class.java, photoRequest).setup().get()
        // The preview holds a drawable once the first frame from the folder is shown.
        idleUntil("the preview") { (staff.view<ViewGroup>(R.id.viewFinder).getChildAt(0) as ImageView).drawable != null }
        staff.view<View>(R.id.btnTakePhoto).performClick()
        // Either outcome ends the wait: the success buttons or the invalid-photo layout.
        idleUntil("the face check") { staff.view<View>(R.id.successButtonsLayout).isShown || staff.view<View>(R.id.invalidPhotoLayout).isShown }
        return staff
    }

    /** Completes the photo and hands the photo screen's result back to the detail screen; the saved path. */
    private fun complete(detail: EmployeeDetailActivity, staff: StaffPhotoEmployeeActivity): String {
        staff.view<View>(R.id.btnComplete).performClick()
        // The photo screen finishes itself once the upload succeeds.
        idleUntil("the upload") { staff.isFinishing }
        val result = shadowOf(staff)
        // Hands the photo screen's result code and data back to the detail screen, as the system
        // would.
        shadowOf(detail).receiveResult(photoRequest, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The path of the saved photo comes back in the result extra.
        return result.resultIntent.getStringExtra(EmployeeDetailActivity.EXTRA_PICTURE_PATH)!!
    }

    /**
     * Overwrites the single frame file. With no bitmap it copies the portrait bytes unchanged;
     * otherwise it writes the bitmap as JPEG at quality 90.
     */
    private fun photoFrame(bitmap: Bitmap? = null) = File(frames, "frame.jpg").outputStream().use {
        if (bitmap == null) File(GRACE).inputStream().copyTo(it) else bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    /**
     * Calls the stub directly, outside the app, to check what the face service now knows.
     */
    private fun postToStub(path: String, body: MultipartBody) = OkHttpClient().newCall(Request.Builder()
        .url("${stub.url}/api/face/v4/$path").post(body).build()).execute().use { it.body!!.string() }

    @Test
    fun detailShowsTheServerPhotoLoadedWithTheApiKeyAndEditPicture() {
        // The frontal URL points back at the mock, so the photo load is answered by the
        // dispatcher's photo branch.
        person = MockResponse().setBody("""{"errorCode":0,"data":{"userId":"grace","photos":{"frontal":
            "http://127.0.0.1:${mock.port}/api/face/v4/users/grace/photos/frontal?organization_id=T1"}}}""")
        val detail = openDetail("grace")
        // At least three requests are the person lookup, the frontal photo and the avatar.
        idleUntil("the server photo and the avatar") { showsPhoto(detail.view(R.id.ivFaceImage)) && mock.requestCount >= 3 }

        assertEquals("Grace Hopper (NV01)", text(detail.view(R.id.tvEmployeeName)))
        assertEquals("Sửa ảnh", text(detail.view(R.id.btnAction)))
        assertEquals(View.GONE, detail.view<View>(R.id.tvFaceDescription).visibility)
        // Drains every recorded request so each kind can be found by path.
        val requests = List(mock.requestCount) { mock.takeRequest() }
        val photo = requests.single { it.path!!.contains("/photos/frontal") }
        // The photo request gets response_format=bytes appended after the given query and carries
        // the API key header.
        assertTrue(photo.path!!.endsWith("organization_id=T1&response_format=bytes") && photo.getHeader("x-misa-api-key") != null)
        val avatar = requests.single { it.path!!.contains("/api/Avatar") }
        assertTrue(avatar.path!!.contains("avatarID=7&width=64") && avatar.getHeader("x-sessionid") == "session-1")
        detail.view<View>(R.id.ivMenu).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun detailWithoutAServerPhotoShowsThePlaceholderAndTakePicture() {
        // With the default 404 person answer, there is no server photo.
        val detail = openDetail("grace")

        // The lookup went to the user's path, without a query.
        assertTrue(List(mock.requestCount) { mock.takeRequest().path }.contains("/api/face/v4/users/grace"))
        assertEquals("Chụp ảnh", text(detail.view(R.id.btnAction)))
        assertEquals(View.VISIBLE, detail.view<View>(R.id.tvFaceDescription).visibility)
        // The placeholder's centre is not reddish, so no photo is shown.
        assertTrue(!showsPhoto(detail.view(R.id.ivFaceImage)))
        detail.view<View>(R.id.ivBack).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun registeringANewFaceAddsThePersonWhomTheFaceServiceThenRecognises() {
        // Uses the stub with an unused tenant, so this user starts unregistered.
        useServer(stub.url, "T-new")
        photoFrame()
        val detail = openDetail("new1")
        val staff = takePhoto(detail)
        assertTrue(staff.view<View>(R.id.btnTakeAnother).isShown && staff.view<View>(R.id.btnComplete).isShown)

        val path = complete(detail, staff)
        // The face the stub stored has the same bytes as the file the photo screen saved.
        assertTrue(File(stub.data, "faces/T-new/new1.img").readBytes().contentEquals(File(path).readBytes()))
        assertEquals("Sửa ảnh", text(detail.view(R.id.btnAction)))
        idleUntil("the new photo") { showsPhoto(detail.view(R.id.ivFaceImage)) }

        // the timekeeping camera sends a mirrored frame, as the photo screen saved it
        val bytes = File(GRACE).readBytes()
        val grace = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // postScale(-1, 1) mirrors the portrait left to right.
        val frame = Bitmap.createBitmap(grace, 0, 0, grace.width, grace.height, Matrix().apply { postScale(-1f, 1f) }, true)
        val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        // The image is sent as Base64 text in image_check, with top_k 1 asking for one prediction.
        val answer = postToStub("faces/recognition?organization_id=T-new", MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image_check", Base64.getEncoder().encodeToString(jpeg)).addFormDataPart("top_k", "1").build())
        // Reads data.faces[0].prediction[0], the best match for the first face found.
        val best = JsonParser.parseString(answer).asJsonObject["data"].asJsonObject["faces"].asJsonArray[0]
            .asJsonObject["prediction"].asJsonArray[0].asJsonObject
        assertEquals("new1", best["userId"].asString)
        // The new user is the best match, at a confidence above 0.6.
        assertTrue(best["conf"].asDouble > 0.6)
    }

    @Test
    fun editingAnExistingFaceUpdatesThePerson() {
        useServer(stub.url, "T-upd")
        // Registered beforehand, so the detail screen offers an edit and the upload becomes an
        // update.
        stub.register("T-upd", "upd1", "Grace Hopper", "", File(GRACE).readBytes())
        photoFrame()
        val detail = openDetail("upd1")
        assertEquals("Sửa ảnh", text(detail.view(R.id.btnAction)))

        val path = complete(detail, takePhoto(detail))
        // The stub's output log records the update for this tenant and user.
        assertTrue(File(stub.data, "server.out").readText().contains("UPDATED T-upd/upd1"))
        assertTrue(File(stub.data, "faces/T-upd/upd1.img").readBytes().contentEquals(File(path).readBytes()))
        idleUntil("the new photo") { showsPhoto(detail.view(R.id.ivFaceImage)) }
    }

    @Test
    fun aPhotoWithoutAFaceShowsFaceNotFoundAndTryAgainReturnsToThePreview() {
        // A plain grey frame with no face.
        photoFrame(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        val staff = takePhoto(openDetail(null))

        // A frame without a face shows the face-not-found message, not the success buttons.
        assertEquals("Không tìm thấy khuôn mặt, vui lòng chụp lại", text(staff.view(R.id.tvErrorMessage)))
        assertTrue(!staff.view<View>(R.id.successButtonsLayout).isShown)
        staff.view<View>(R.id.btnTryAgain).performClick()
        // Trying again brings back the preview and the capture button.
        assertTrue(staff.view<View>(R.id.viewFinder).isShown && staff.view<View>(R.id.btnTakePhoto).isShown)
        assertTrue(!staff.view<View>(R.id.invalidPhotoLayout).isShown)

        frames.listFiles()!!.forEach { it.delete() } // the camera has no frame to give: the capture fails
        staff.view<View>(R.id.btnTakePhoto).performClick()
        idleUntil("the capture error") { staff.view<View>(R.id.invalidPhotoLayout).isShown }
        assertEquals("Có lỗi xảy ra, vui lòng thử lại", text(staff.view(R.id.tvErrorMessage)))
        // The failed capture leaves no loading dialog showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPhotoTheServerRefusesShowsTheInvalidImageMessageAfterTheLoadingDialog() {
        photoFrame()
        val staff = takePhoto(openDetail("grace"))
        // Three answers: a 400 carrying errorCode 1001, a 200 carrying errorCode 1001, and a 500.
        // The first two give the invalid-image message, and the 500 gives the general error.
        val answers = listOf( // the replacement server's refusal, a refusal by errorCode, a server failure
            MockResponse().setResponseCode(400).setBody("""{"errorCode":1001,"errorMessage":"no face found in the photo"}""")
                to "Ảnh không hợp lệ, vui lòng chụp lại",
            MockResponse().setBody("""{"errorCode":1001}""") to "Ảnh không hợp lệ, vui lòng chụp lại",
            MockResponse().setResponseCode(500).setBody("""{"errorCode":500}""") to "Có lỗi xảy ra, vui lòng thử lại")
        // Each pass ends by retaking the photo, so the next upload starts from the success
        // buttons.
        for ((answer, message) in answers) {
            upload = answer
            staff.view<View>(R.id.btnComplete).performClick()
            // The loading dialog shows while the upload is pending.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            idleUntil("the refusal") { staff.view<View>(R.id.invalidPhotoLayout).isShown }
            assertEquals(message, text(staff.view(R.id.tvErrorMessage)))
            // After a refusal the dialog is gone and the screen stays open.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing && !staff.isFinishing)
            staff.view<View>(R.id.btnTryAgain).performClick()
            staff.view<View>(R.id.btnTakePhoto).performClick()
            idleUntil("the face check") { staff.view<View>(R.id.successButtonsLayout).isShown }
        }
        val uploads = List(mock.requestCount) { mock.takeRequest() }.filter { it.method == "POST" }
        // Three POSTs to the same path, carrying the tenant and user as query parameters.
        assertEquals(List(3) { "/api/face/v4/users?organization_id=T1&user_id=grace" }, uploads.map { it.path })

        // a refusal that comes after the user left the photo screen is no crash
        val crashes = mutableListOf<Throwable>()
        // Errors that reach RxJava's global handler are collected instead of crashing the run.
        RxJavaPlugins.setErrorHandler { crashes += it }
        // The headers are delayed 500 ms, so the fragment is removed before the failure arrives.
        upload = MockResponse().setResponseCode(500).setHeadersDelay(500, TimeUnit.MILLISECONDS)
        staff.view<View>(R.id.btnComplete).performClick()
        // commitNow removes the fragment at once, before the delayed answer.
        staff.supportFragmentManager.run { beginTransaction().remove(fragments.single()).commitNow() }
        idleUntil("the late refusal") { !ShadowDialog.getLatestDialog().isShowing }
        // The late failure must be handled without reaching the global error handler.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun withoutCameraPermissionThePhotoScreenAsksAndARefusalShowsTheMessageAndCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // An empty Employee is enough, since the screen stops at the permission request.
        val intent = Intent(app, StaffPhotoEmployeeActivity::class.java).putExtra("EXTRA_EMPLOYEE", Employee())
        val staff = Robolectric.buildActivity(StaffPhotoEmployeeActivity::class.java, intent).setup().get()
        val asked = shadowOf(staff).lastRequestedPermission

        // Only the camera permission is asked for.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        staff.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A refusal shows this message and finishes the screen.
        assertEquals("Ứng dụng cần quyền truy cập máy ảnh để hoạt động", ShadowToast.getTextOfLatestToast())
        assertTrue(staff.isFinishing)
    }

    // ---- the rules these rest on ----

    /** hasFaceImage, frontPhotoUrl and isLoading after the face setting for an employee with this user id and path. */
    private fun faceState(answer: MockResponse?, userId: String? = "grace", path: String = ""): Triple<Boolean?, String?, Boolean?> {
        // A null answer leaves the previous person response in place, for cases that send no
        // request.
        answer?.let { person = it }
        val model = EmployeeDetailViewModel()
        model.setEmployee(Employee().also { it.userID = userId; it.path = path })
        model.getFaceSetting()
        // Waits until isLoading is anything but true, which includes null when loading never
        // started.
        idleUntil("the face setting") { model.isLoading.value != true }
        return Triple(model.hasFaceImage.value, model.frontPhotoUrl.value, model.isLoading.value)
    }

    @Test
    fun faceImageIsTheServerPhotoOnSuccessOrALocalPath() {
        val url = "http://127.0.0.1:1/users/grace/photos/frontal?organization_id=T1"
        val photo = """"data":{"photos":{"frontal":"$url"}}"""
        // A frontal URL counts when errorCode is 0 or absent. Empty photos, a non-zero errorCode
        // or a 500 all give no face image and no URL.
        assertEquals(Triple(true, url, false), faceState(MockResponse().setBody("""{"errorCode":0,$photo}""")))
        assertEquals(Triple(true, url, false), faceState(MockResponse().setBody("{$photo}")))
        assertEquals(Triple(false, null, false), faceState(MockResponse().setBody("""{"errorCode":0,"data":{"photos":{}}}""")))
        assertEquals(Triple(false, null, false), faceState(MockResponse().setBody("""{"errorCode":3,$photo}""")))
        assertEquals(Triple(false, null, false), faceState(MockResponse().setResponseCode(500)))
        // A local path still counts as a face image when the server refuses, but gives no URL.
        assertEquals(Triple(true, null, false), faceState(MockResponse().setBody("""{"errorCode":3}"""), path = "/x/face.jpg"))
        val asked = mock.requestCount
        // Without a user id no request is made and isLoading is never set, yet the local path
        // still counts.
        assertEquals(Triple(true, null, null), faceState(null, userId = null, path = "/x/face.jpg"))
        // An empty user id and no path give false, also without a request.
        assertEquals(Triple(false, null, null), faceState(null, userId = ""))
        // The request count is unchanged, so the last two cases never called the server.
        assertEquals(asked, mock.requestCount)
    }

    @Test
    fun infoLineJoinsPositionAndUnitOrShowsWhicheverIsSet() {
        // Builds the employee JSON with Gson from a map. EmployeeCode is never set, so the name
        // line ends in "()".
        fun shown(vararg fields: Pair<String, String>) = Robolectric.buildActivity(EmployeeDetailActivity::class.java,
            Intent().putExtra("EXTRA_EMPLOYEE", Gson().toJson(mapOf("FullName" to "An", *fields)))).setup().get()
            .let { text(it.view(R.id.tvEmployeeName)) + " | " + text(it.view(R.id.tvEmployeeInfo)) }
        // Position and unit are joined by " • " when both are set. An empty or missing one is left
        // out, and with neither the line is empty.
        assertEquals("An () | Dev • Sales", shown("JobPositionName" to "Dev", "OrganizationUnitName" to "Sales"))
        assertEquals("An () | Dev", shown("JobPositionName" to "Dev", "OrganizationUnitName" to ""))
        assertEquals("An () | Sales", shown("OrganizationUnitName" to "Sales"))
        assertEquals("An () | ", shown())
    }
}
