/*
 * One MockWebServer routes requests by path. Recognition gets the current recognition answer,
 * timekeeping gets the current timekeeping answer and is recorded, and anything else gets "{}".
 * setUp points the app's preferences at the server and resets both Retrofit services. Tests swap
 * answers through the two volatile fields and call the repositories through recognize() and
 * timekeep(), or go through the camera view models. Together they pin down the confidence
 * thresholds, the liveness and quality gates, the mapping of HTTP answers to states, the request
 * contents and the retry of the fail list.
 */
package vn.com.cyretro.MFace.mface_flutter.repository

import android.graphics.Bitmap
import android.os.Looper
import com.cyretro.amis.services.ServiceRetrofit
import com.cyretro.amis.services.ServiceRetrofitMFACE
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.model.EmployeeEntity
import vn.com.cyretro.MFace.mface_flutter.util.BoundingBox
import vn.com.cyretro.MFace.mface_flutter.view.camera.EState
import vn.com.cyretro.MFace.mface_flutter.viewmodel.CustomerCameraViewModel
import vn.com.cyretro.MFace.mface_flutter.viewmodel.MISACameraViewModel

/** The rules the timekeeping jobs rest on, against exact answers from a MockWebServer on loopback. */
@RunWith(RobolectricTestRunner::class)
class RecognitionAndTimekeepingRulesTest {
    private val server = MockWebServer()
    /**
     * Volatile because the dispatcher reads these fields on the server's thread while the test
     * thread replaces them.
     */
    @Volatile private var recognition = MockResponse()
    @Volatile private var timekeeping = MockResponse()
    /**
     * Filled under a lock by the dispatcher and read by the test after the calls have returned.
     */
    private val timekeepingRequests = mutableListOf<RecordedRequest>()
    private val frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
    private val crop = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888)
    /**
     * These numbers agree with the box in the answers, [100,60,190,170]: 190 − 100 = 90 and 170 −
     * 60 = 110.
     */
    private val box = BoundingBox(100f, 60f, 90f, 110f)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // Requests are matched by a substring of the path, so query strings do not matter.
                request.path!!.contains("faces/recognition") -> recognition
                request.path!!.contains("TimeKeepingMFace") -> timekeeping.also { synchronized(timekeepingRequests) { timekeepingRequests += request } }
                else -> MockResponse().setBody("{}") // the log API
            }
        }
        // Port 0 takes any free port, and only the loopback interface is used.
        server.start(InetAddress.getLoopbackAddress(), 0)
        mapOf("URL_ENVIRONMENT" to server.url("/").toString(), "URL_MFACE" to server.url("/api/mface/v4/").toString(),
            "COOKIE" to "session-1", "TENANT_ID" to "t1", "USER_ID_ACCOUNT" to "acc1", "TIMEKEEPING_DEVICE_NAME" to "Cổng 1",
            "TIMEKEEPING_PARAM" to """{"DeviceID":3,"DeviceName":"Cổng 1","UserID":"old"}"""
        ).forEach { (key, value) -> AppPreferences.setString(key, value) }
        ServiceRetrofit.apiService = null // both services keep the first base URL they were built with
        ServiceRetrofitMFACE.apiService = null
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Reset again so that later test classes do not reuse a client built for this server's
        // address.
        ServiceRetrofit.apiService = null
        ServiceRetrofitMFACE.apiService = null
    }

    /**
     * The answer has two predictions, and the weaker one (0.2) comes first. An accepted "u1"
     * therefore shows that the best prediction is chosen, not the first. A status of 1 passes the
     * gate and 0 fails it.
     */
    private fun face(conf: Double, liveness: Int = 1, quality: Int = 1) = MockResponse().setBody(
        """{"errorCode":0,"data":{"faces":[{"box":[100,60,190,170],"liveness":{"isAcceptable":{"status":$liveness}},
        "quality":{"isAcceptable":{"status":$quality}},"prediction":[{"conf":0.2,"name":"Other","userId":"u0"},
        {"conf":$conf,"name":"Grace Hopper","position":"Kỹ sư","userId":"u1"}]}]}}""")

    private fun timekeepingAnswer(permission: Boolean) =
        MockResponse().setBody("""{"Success":true,"Code":200,"Data":{"IsPermission":$permission,"PageData":{"UserID":"u1"}}}""")

    private fun recognize(customer: Boolean, answer: MockResponse): EmployeeEntity? {
        recognition = answer
        val repository = FaceRecognitionRepository()
        // A new repository is made for each call. The suspend call runs on Dispatchers.IO while
        // the test thread blocks.
        return runBlocking(Dispatchers.IO) {
            if (customer) repository.recognizeFaceCustomer("r1", frame, crop, box, "t1", "Cổng 1", "0.1")
            else repository.recognizeFace("r1", frame, crop, box, "t1", "Cổng 1", "0.1")
        }
    }

    private fun timekeep(customer: Boolean, answer: MockResponse): EState {
        timekeeping = answer
        val employee = EmployeeEntity().apply { userID = "u1"; fullName = "Grace Hopper" }
        val repository = TimeKeepingRepository()
        return runBlocking(Dispatchers.IO) {
            if (customer) repository.timeKeepingCustomer(employee, "t1", "acc1", "SN1", "Cổng 1", "r1")
            else repository.timeKeepingMISA(employee, "t1", "acc1", "SN1", "Cổng 1", "r1")
        }
    }

    /** Runs the main looper (where viewModelScope resumes) until [done], as the app's main thread would. */
    private fun await(done: () -> Boolean) {
        // The loop runs the main looper's queued work, then sleeps 10 ms so IO threads can
        // progress, and gives up after 10 s.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun recognizeFaceAcceptsTheBestPredictionOnlyAboveSixTenths() {
        // Exactly 0.6 is refused and 0.61 is accepted, so the comparison is strictly greater than
        // 0.6.
        assertNull(recognize(false, face(0.6)))

        val employee = recognize(false, face(0.61))!!
        assertEquals(listOf("u1", "Grace Hopper", "Kỹ sư"), listOf(employee.userID, employee.fullName, employee.jobPositionName))
        // takeRequest returns the oldest recorded request, which comes from the 0.6 call. Both
        // calls send the same path and header.
        val request = server.takeRequest()
        // The tenant "t1" is sent as organization_id, and "r1" goes out as the request-id header.
        assertEquals("/api/mface/v4/faces/recognition?organization_id=t1", request.path)
        assertEquals("r1", request.getHeader("request-id"))
    }

    @Test
    fun recognizeFaceCustomerAcceptsFromOneHalf() {
        // The customer threshold includes 0.5: 0.5 is accepted and 0.49 is refused.
        assertEquals("u1", recognize(true, face(0.5))?.userID)
        assertNull(recognize(true, face(0.49)))
    }

    @Test
    fun failedLivenessOrQualityGivesNoEmployee() {
        for (customer in listOf(false, true)) {
            // A failed gate refuses the face even at 0.95, on both the staff and the customer
            // paths.
            assertNull(recognize(customer, face(0.95, liveness = 0)))
            assertNull(recognize(customer, face(0.95, quality = 0)))
        }
    }

    @Test
    fun aServerErrorReachesTheCallerAsAnException() {
        // The repository does not catch Retrofit's HttpException, so code 500 reaches the caller.
        val error = assertThrows(HttpException::class.java) { recognize(false, MockResponse().setResponseCode(500)) }
        assertEquals(500, error.code())
    }

    @Test
    fun timekeepingAnswersMapToStates() {
        // The answers map as follows: 401 gives NEED_RELOGIN, a body that is not JSON gives
        // NOT_DETECT_FACE, IsPermission false gives NO_PERMISSION and true gives SUCCESS.
        assertEquals(EState.NEED_RELOGIN, timekeep(false, MockResponse().setResponseCode(401)))
        assertEquals(EState.NOT_DETECT_FACE, timekeep(false, MockResponse().setBody("<html>Bad gateway</html>")))
        assertEquals(EState.NO_PERMISSION, timekeep(true, timekeepingAnswer(permission = false)))
        assertEquals(EState.SUCCESS, timekeep(true, timekeepingAnswer(permission = true)))

        // The last request is the fourth one, the customer call that succeeded.
        val last = timekeepingRequests.last()
        assertEquals("/APIS/TimeSheetMFaceAPI/api/TimeKeepingMFace/timekeeping", last.path)
        // The COOKIE preference is sent as the x-sessionid header.
        assertEquals("session-1", last.getHeader("x-sessionid"))
        val body = last.body.readUtf8()
        listOf("\"UserID\":\"u1\"", "\"TenantID\":\"t1\"", "\"UserIDAccount\":\"acc1\"", "\"DeviceID\":3")
            .forEach { assertTrue(body, body.contains(it)) }
    }

    @Test
    fun theFailListIsRetriedAndEmptiedOnSuccess() {
        // 0.9 passes both thresholds, and a 401 on timekeeping puts the employee on each model's
        // fail list.
        recognition = face(0.9)
        timekeeping = MockResponse().setResponseCode(401)
        val customer = CustomerCameraViewModel()
        customer.processDetectedFace(frame, crop, box, System.currentTimeMillis())
        val misa = MISACameraViewModel()
        misa.processDetectedFace(frame, crop, box, System.currentTimeMillis())
        // The view models resume on the main looper, so the test waits by running it until each
        // list holds one entry.
        await { customer.employeeFailList.value!!.size == 1 && misa.employeeFailList.value!!.size == 1 }

        timekeeping = timekeepingAnswer(permission = true)
        customer.retryFailedTimekeeping()
        misa.retryFailedTimekeeping()
        await { customer.employeeFailList.value!!.isEmpty() && misa.employeeFailList.value!!.isEmpty() }
        assertEquals(EState.SUCCESS, customer.stateTimKeeping.value)
        assertEquals("u1", customer.employeeSuccess.value?.userID)
        // Four requests: one failed first attempt and one successful retry for each of the two
        // view models.
        assertEquals(4, timekeepingRequests.size)
    }
}
