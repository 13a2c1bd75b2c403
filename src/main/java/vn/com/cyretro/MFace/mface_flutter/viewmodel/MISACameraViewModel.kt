/*
 * Drives the face timekeeping camera screen: it exposes LiveData that the screen observes and runs
 * the recognise-then-clock-in flow on coroutines. A detected face enters through
 * processDetectedFace, which raises isCallingApi, sends the images to FaceRecognitionRepository on
 * the IO dispatcher and passes the result to processRecognitionResult. A matched employee who
 * differs from the last success is sent to TimeKeepingRepository, and the result decides whether
 * the employee leaves or joins the fail list. The busy flag is cleared at once when nothing
 * matches, or after one second through timerCallAPI when a match succeeds. Tenant and device
 * settings are read once from AppPreferences when the ViewModel is created.
 */
package vn.com.cyretro.MFace.mface_flutter.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.mediapipe.tasks.vision.core.RunningMode
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.model.EmployeeEntity
import vn.com.cyretro.MFace.mface_flutter.model.EventReLogin
import vn.com.cyretro.MFace.mface_flutter.repository.FaceRecognitionRepository
import vn.com.cyretro.MFace.mface_flutter.repository.TimeKeepingRepository
import vn.com.cyretro.MFace.mface_flutter.util.BoundingBox
import vn.com.cyretro.MFace.mface_flutter.util.FaceLandmarkerHelper
import vn.com.cyretro.MFace.mface_flutter.view.camera.EState

class MISACameraViewModel : ViewModel() {

    //biến lưu thông tin hiện thị lên màn hình
    private val _isCallingApi = MutableLiveData(false)
    /**
     * True from the moment a recognition request starts until it is cleared by resetIsCallApiGRPC
     * or by the delayed timer task.
     */
    val isCallingApi: LiveData<Boolean> = _isCallingApi

    private val _stateTimKeeping = MutableLiveData(EState.DETECTING)
    val stateTimKeeping: LiveData<EState> = _stateTimKeeping

    private val _faceLandmarkerHelper = MutableLiveData<FaceLandmarkerHelper>()
    val faceLandmarkerHelper: LiveData<FaceLandmarkerHelper> = _faceLandmarkerHelper

    private val _faceNotifyText = MutableLiveData<String>()
    val faceNotifyText: LiveData<String> = _faceNotifyText

    private val _employeeSuccess = MutableLiveData(EmployeeEntity())
    val employeeSuccess: LiveData<EmployeeEntity> = _employeeSuccess


    /**
     * Holds employees whose timekeeping call returned NEED_RELOGIN, so retryFailedTimekeeping can
     * resend them later.
     */
    private val _employeeFailList = MutableLiveData<ArrayList<EmployeeEntity>>(ArrayList())
    val employeeFailList: LiveData<ArrayList<EmployeeEntity>> = _employeeFailList

    private val _isFaceDetected = MutableLiveData<Boolean>(false)
    val isFaceDetected: LiveData<Boolean> = _isFaceDetected

    // LiveData lưu ảnh khuôn mặt hiện tại
    private val _currentFaceImage = MutableLiveData<Bitmap>()
    val currentFaceImage: LiveData<Bitmap> = _currentFaceImage

    private val _faceAngles = MutableLiveData<Triple<Float, Float, Float>>() // pitch, yaw, roll
    val faceAngles: LiveData<Triple<Float, Float, Float>> = _faceAngles

    internal val faceRecognitionRepository = FaceRecognitionRepository()
    internal val timeKeepingRepository = TimeKeepingRepository()

    /**
     * Filled by loadConfigData from init, with an empty string when a preference is missing, and
     * passed unchanged to both repositories.
     */
    internal var tenantID = ""
    internal var userIDAccount = ""
    internal var deviceName = ""
    private var tenantName = ""
    internal var serialNumber = ""
    /**
     * Only one timer is kept at a time; each reset cancels the previous one, so an older pending
     * task cannot clear the flag later.
     */
    var timerCallAPI: Timer? = null

    private var detectFaceTimeLog: String? = null


    init {
        loadConfigData()
    }

    /**
     * The same list instance is mutated and reassigned so observers are notified. A retry that
     * fails again does not queue the same entry twice.
     */
    private fun addToFailList(employee: EmployeeEntity) {
        val currentList = _employeeFailList.value ?: ArrayList()
        if (!currentList.contains(employee)) currentList.add(employee)
        _employeeFailList.value = currentList
    }



    /**
     * Removes every entry with a matching userID, so duplicates held under the same ID are all
     * dropped; a null ID leaves the list unchanged.
     */
    private fun removeFromFailList(userID: String?) {
        if (userID == null) return
        val currentList = _employeeFailList.value ?: ArrayList()
        currentList.removeIf { it.userID == userID }
        _employeeFailList.value = currentList
    }

    /**
     * Kiểm tra kích thước khuôn mặt.
     * Trả về Pair<Boolean, String?>:
     *   - Boolean: true nếu khuôn mặt có kích thước hợp lý, false nếu không.
     *   - String?: Thông báo lỗi nếu khuôn mặt không hợp lý, null nếu hợp lý.
     */
    fun isFaceSizeAcceptable(faceWidth: Float, imageWidth: Int): Pair<Boolean, String?> {
        // Bounds are fractions of the image width; for a 640-pixel image a face narrower than 64
        // or wider than 224 is rejected, and 64 to 224 inclusive is accepted.
        return when {
            faceWidth < 0.1 * imageWidth -> {
                Pair(false, "Vui lòng di chuyển lại gần")
            }

            faceWidth > 0.35 * imageWidth -> {
                Pair(false, "Vui lòng di chuyển ra xa")
            }

            else -> {
                Pair(true, null)
            }
        }
    }

    fun isFaceStraight(): Boolean {
        // Returns false when no angles have been set yet.
        val (pitch, yaw, roll) = _faceAngles.value ?: return false
        // toInt truncates toward zero, so a yaw of 20.9 becomes 20 and passes, while 21.0 fails;
        // the yaw range is wider on the positive side than the pitch range.
        return (yaw.toInt() in -15..20 && roll.toInt() in -20..20 && pitch.toInt() in -15..15)

    }


    /**
     * Clears the busy flag immediately on the caller's thread, so it must run on the main thread
     * because it uses value rather than postValue.
     */
    fun resetIsCallApiGRPC() {
        timerCallAPI?.cancel()
        timerCallAPI = Timer()
        _isCallingApi.value = false
    }

    fun processDetectedFace(
        fullImage: Bitmap?,
        faceImage: Bitmap?,
        faceBoundingBoxMax: BoundingBox,
        startTime: Long
    ) {

        if (faceImage != null) {
            _currentFaceImage.value = faceImage
        }

        // Set before the coroutine starts so observers see the request as in progress while
        // recognition runs.
        _isCallingApi.value = true

        setFaceNotifyText("Đang nhận diện")
        viewModelScope.launch {
            try {
                // The same request ID is reused for the timekeeping call that follows a successful
                // match.
                val requestID = UUID.randomUUID().toString()
                val person = withContext(Dispatchers.IO) {
                    // Elapsed time since detection in seconds; a startTime 1500 ms earlier gives
                    // 1.5, sent as "1.5".
                    val detectFaceTime = (System.currentTimeMillis() - startTime) / 1000.0
                    faceRecognitionRepository
                        .recognizeFace(
                            requestID,
                            fullImage,
                            faceImage,
                            faceBoundingBoxMax,
                            tenantID,
                            deviceName,
                            detectFaceTime.toString()
                        )
                }

                processRecognitionResult(person, faceImage, requestID)
            } catch (e: Exception) {
                // Any failure in recognition or result handling clears the busy flag and the
                // notice text without changing the success state.
                resetIsCallApiGRPC()
                setFaceNotifyText("")
            }
        }
    }

    /**
     * Runs back on the main dispatcher after withContext returns, so the direct value assignments
     * are safe here.
     */
    private fun processRecognitionResult(
        person: EmployeeEntity?,
        faceImage: Bitmap?,
        requestID: String
    ) {
        if (person != null) {

            // Timekeeping is sent only when the matched userID differs from the last success, so
            // repeated matches of the same person do not clock them in again until
            // resetEmployeeSuccess clears the stored ID.
            if (_employeeSuccess.value?.userID != person.userID) {
                timeKeepingForEmployee(person, requestID)
            }

            _employeeSuccess.value = person
            _stateTimKeeping.value = EState.SUCCESS

            // On a match the busy flag stays raised for one more second, so the success state
            // remains on screen before another recognition is started.
            this.resetIsCallApiGRPCDelay()
        } else {
            resetIsCallApiGRPC()
        }
    }

    /**
     * Fire-and-forget: the caller does not wait, and exceptions are passed to
     * MISACommon.handleException instead of reaching the recognition flow.
     */
    private fun timeKeepingForEmployee(
        employee: EmployeeEntity,
        requestID: String,
    ) {
        viewModelScope.launch {
            try {
                val state = withContext(Dispatchers.IO) {
                    timeKeepingRepository.timeKeepingMISA(
                        employee,
                        tenantID,
                        userIDAccount,
                        serialNumber,
                        deviceName,
                        requestID
                    )
                }
                // Other result states leave the fail list unchanged.
                if (state == EState.SUCCESS) {
                    removeFromFailList(employee.userID)
                } else if (state == EState.NEED_RELOGIN) {
                    addToFailList(employee)
                    // Posts a re-login event so other parts of the app can react; the employee
                    // stays queued for a retry.
                    EventBus.getDefault().post(EventReLogin())
                }
            } catch (e: Exception) {
                MISACommon.handleException(e, "timeKeepingForEmployee")
            }
        }
    }

    private fun loadConfigData() {
        tenantID = AppPreferences.getString("TENANT_ID") ?: ""
        userIDAccount = AppPreferences.getString("USER_ID_ACCOUNT") ?: ""
        serialNumber = AppPreferences.getString("SERIAL_NUMBER") ?: ""
        deviceName = AppPreferences.getString("TIMEKEEPING_DEVICE_NAME") ?: ""
        tenantName = AppPreferences.getString("COMPANY_NAME") ?: ""
    }

    fun resetIsCallApiGRPCDelay() {
        timerCallAPI?.cancel()
        timerCallAPI = Timer()
        // TimerTask runs on the timer's own thread, so the flag is updated with postValue rather
        // than value.
        timerCallAPI?.schedule(object : TimerTask() {
            override fun run() {
                // Update UI hoặc các thành phần khác cần delay ở đây
                _isCallingApi.postValue(
                    false
                )
            }
        }, 1000)
    }

    override fun onCleared() {
        super.onCleared()
        // Giải phóng tài nguyên khi ViewModel bị hủy
        timerCallAPI?.cancel()
        // Releases the landmarker created by setupFaceLandmarkerHelper, if one was set.
        _faceLandmarkerHelper.value?.clearFaceLandmarker()
    }

    // Reset dữ liệu nhân viên khi cần
    fun resetEmployeeSuccess() {
        // Resets the stored success to an entity with a null userID, so the next match of any
        // person with a non-null ID passes the check in processRecognitionResult.
        _employeeSuccess.value = EmployeeEntity().apply {
            userID = null
            fullName = null
            jobPositionName = null
            employeeCode = null
        }
    }

    /**
     * Each entry with a non-null userID is resent with a new request ID; entries leave the list
     * only when their retry returns SUCCESS.
     */
    fun retryFailedTimekeeping() {
        val currentList = _employeeFailList.value ?: ArrayList()

        currentList.forEach { employee ->
            employee.userID?.let { userID ->
                val requestId = UUID.randomUUID().toString()
                timeKeepingForEmployee(
                    employee,
                   requestId,
                )
            }
        }
    }

    // set face notify text
    fun setFaceNotifyText(text: String) {
        _faceNotifyText.value = text
    }

    /**
     * Builds a new helper and publishes it through faceLandmarkerHelper; an earlier helper is
     * replaced without being cleared here.
     */
    fun setupFaceLandmarkerHelper(
        context: Context,
        runningMode: RunningMode,
        minFaceDetectionConfidence: Float,
        minFaceTrackingConfidence: Float,
        minFacePresenceConfidence: Float,
        maxNumFaces: Int,
        currentDelegate: Int,
        listener: FaceLandmarkerHelper.LandmarkerListener
    ) {

        val faceLandmarkerHelper = FaceLandmarkerHelper(
            context = context,
            runningMode = runningMode,
            minFaceDetectionConfidence = minFaceDetectionConfidence,
            minFaceTrackingConfidence = minFaceTrackingConfidence,
            minFacePresenceConfidence = minFacePresenceConfidence,
            maxNumFaces = maxNumFaces,
            currentDelegate = currentDelegate,
            faceLandmarkerHelperListener = listener,
        )


        _faceLandmarkerHelper.value = faceLandmarkerHelper
    }

    fun setFaceAngles(pitch: Float, yaw: Float, roll: Float) {
        _faceAngles.value = Triple(pitch, yaw, roll)
    }

    fun setFaceDetected(detected: Boolean) {
        _isFaceDetected.value = detected
    }
}
