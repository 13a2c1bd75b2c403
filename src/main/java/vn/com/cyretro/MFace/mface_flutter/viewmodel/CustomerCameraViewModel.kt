/*
 * ViewModel for a customer face-timekeeping camera screen. It takes a face handed over by the
 * camera pipeline, sends it for recognition on the IO dispatcher, and for a newly recognized
 * employee sends a timekeeping request, reporting progress through LiveData. _isCallingApi becomes
 * true when recognition starts. It is cleared at once if recognition throws, and otherwise one
 * second later through timerCallAPI. Employees whose request came back as NEED_RELOGIN are kept in
 * a fail list that retryFailedTimekeeping resends. Tenant and device settings are read once from
 * AppPreferences when the ViewModel is built.
 */
package vn.com.cyretro.MFace.mface_flutter.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.mediapipe.tasks.vision.core.RunningMode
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

class CustomerCameraViewModel : ViewModel() {

    // ==================== PRIVATE/INTERNAL PROPERTIES ====================
    internal val faceRecognitionRepository = FaceRecognitionRepository()
    internal val timeKeepingRepository = TimeKeepingRepository()

    /**
     * Filled by loadConfigData during init. It is an empty string when the preference key is
     * missing, and it is passed unchanged to both repositories.
     */
    internal var tenantID: String = ""
    internal var userIDAccount: String = ""
    internal  var deviceName: String = ""
    private var tenantName: String = ""
    internal  var serialNumber: String = ""

    private var detectFaceTimeLog: String? = null

    // ==================== MUTABLE LIVE DATA ====================
    private val _isCallingApi = MutableLiveData<Boolean>(false)

    private val _stateTimKeeping = MutableLiveData<EState>()

    private val _faceLandmarkerHelper = MutableLiveData<FaceLandmarkerHelper?>()

    private val _faceNotifyText = MutableLiveData<String>()

    /**
     * Starts as a default EmployeeEntity. Its userID is compared in processRecognitionResult, so
     * the same person recognized again does not send a second timekeeping request.
     */
    private val _employeeSuccess = MutableLiveData(EmployeeEntity())

    /**
     * Holds employees whose request returned NEED_RELOGIN. The list is changed in place and then
     * reassigned to notify observers.
     */
    private val _employeeFailList = MutableLiveData<ArrayList<EmployeeEntity>>(ArrayList<EmployeeEntity>())

    private val _isFaceDetected = MutableLiveData(false)

    private val _currentFaceImage = MutableLiveData<Bitmap?>()

    /**
     * Stored as (pitch, yaw, roll) by setFaceAngles. isFaceStraight reads the same order as
     * vertical, horizontal and roll.
     */
    private val _faceAngles = MutableLiveData<Triple<Float, Float, Float>?>()

    // ==================== PUBLIC LIVE DATA ====================
    val isCallingApi: LiveData<Boolean> = _isCallingApi

    val stateTimKeeping: LiveData<EState> = _stateTimKeeping

    val faceLandmarkerHelper: LiveData<FaceLandmarkerHelper?> = _faceLandmarkerHelper

    val faceNotifyText: LiveData<String> = _faceNotifyText

    val employeeSuccess: LiveData<EmployeeEntity> = _employeeSuccess

    val employeeFailList: LiveData<ArrayList<EmployeeEntity>> = _employeeFailList

    val isFaceDetected: LiveData<Boolean> = _isFaceDetected

    val currentFaceImage: LiveData<Bitmap?> = _currentFaceImage

    val faceAngles: LiveData<Triple<Float, Float, Float>?> = _faceAngles

    // ==================== TIMERS/JOBS ====================
    var timerCallAPI: Timer? = null

    /**
     * Runs loadConfigData, so the IDs are set before any recognition or timekeeping call uses
     * them.
     */
    init {
        loadConfigData()
    }

    /**
     * Thêm nhân viên vào danh sách chấm công thất bại
     */
    private fun addToFailList(employeeEntity: EmployeeEntity) {
        val currentList = _employeeFailList.value ?: ArrayList()
        // A retry that fails again does not queue the same entry twice. Reassigning the value
        // notifies observers of the in-place change.
        if (!currentList.contains(employeeEntity)) currentList.add(employeeEntity)
        _employeeFailList.value = currentList
    }

    /**
     * Load cấu hình từ SharedPreferences
     */
    private fun loadConfigData() {
        // Read only once, so a later preference change is not seen by this ViewModel instance.
        tenantID = AppPreferences.getString("TENANT_ID") ?: ""
        userIDAccount = AppPreferences.getString("USER_ID_ACCOUNT") ?: ""
        serialNumber = AppPreferences.getString("SERIAL_NUMBER") ?: ""
        deviceName = AppPreferences.getString("TIMEKEEPING_DEVICE_NAME") ?: ""
        tenantName = AppPreferences.getString("COMPANY_NAME") ?: ""
    }

    /**
     * Xử lý kết quả nhận diện khuôn mặt
     */
    private fun processRecognitionResult(
        resultEmployee: EmployeeEntity?,
        cropImage: Bitmap?,
        logID: String
    ) {
        // A new userID goes on to timekeeping. The same userID as the last success sends nothing
        // and just shows SUCCESS. A null result shows NOT_DETECT_FACE. For example, after A
        // succeeds, A again gives SUCCESS with no request, while B starts a new request.
        resultEmployee?.let {
            if (_employeeSuccess.value?.userID != it.userID) {
                timeKeepingForEmployee(it, logID)
            } else {
                resetIsCallApiGRPCDelay()
                _stateTimKeeping.value = EState.SUCCESS
            }
        } ?: run {
            resetIsCallApiGRPCDelay()
            _stateTimKeeping.value = EState.NOT_DETECT_FACE
        }

    }


    /**
     * Xóa nhân viên khỏi danh sách chấm công thất bại
     */
    private fun removeFromFailList(userID: String?) {
        // A null userID is a no-op, so the list is not reassigned and observers are not notified.
        if (userID == null) return

        val currentList = _employeeFailList.value ?: ArrayList()
        // Removes every entry with that userID, not only the first one.
        currentList.removeIf { it.userID == userID }
        _employeeFailList.value = currentList
    }

    /**
     * Kiểm tra kích thước khuôn mặt có phù hợp không
     */
    fun isFaceSizeAcceptable(faceWidth: Float, imageWidth: Int): Pair<Boolean, String?> {
        // Thresholds are fractions of the image width. With a 640 px image, a face narrower than
        // 64 px gets the move-closer prompt, and one wider than 224 px gets the move-away prompt.
        // Widths from 64 to 224 px inclusive are accepted.
        val percentTooSmall = 0.1
        val percentTooLarge = 0.35

        return when {
            faceWidth < percentTooSmall * imageWidth -> {
                Pair(false, "Vui lòng di chuyển lại gần")
            }
            faceWidth > percentTooLarge * imageWidth -> {
                Pair(false, "Vui lòng di chuyển ra xa")
            }
            else -> {
                Pair(true, null)
            }
        }
    }

    /**
     * Kiểm tra khuôn mặt có thẳng hay không
     */
    fun isFaceStraight(): Boolean {
        // Returns false until setFaceAngles has been called at least once.
        val angles = _faceAngles.value ?: return false

        val (vertical, horizontal, roll) = angles

        // toInt truncates toward zero, so 20.9 becomes 20 and passes, and -15.9 becomes -15 and
        // passes. The yaw range is asymmetric, at -15..20.
        val isStraightRoll = roll.toInt() in -20..20
        val isStraightHorizontal = horizontal.toInt() in -15..20
        val isStraightVertical = vertical.toInt() in -15..15

         return isStraightHorizontal && isStraightRoll && isStraightVertical
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancels any pending delayed reset of the flag and releases the landmarker stored by
        // setupFaceLandmarkerHelper.
        timerCallAPI?.cancel()
        _faceLandmarkerHelper.value?.clearFaceLandmarker()
    }

    /**
     * Xử lý khuôn mặt được phát hiện và nhận diện
     */
    fun processDetectedFace(
        fullImage: Bitmap?,
        faceImage: Bitmap?,
        faceBoundingBoxMax: BoundingBox,
        timeLog: Long,
    ) {
        // A null faceImage keeps the previous preview image.
        faceImage?.let {
            _currentFaceImage.value = it
        }

        // Set synchronously before launching, so observers see DETECTING and the busy flag before
        // the network call starts.
        _isCallingApi.value = true
        _stateTimKeeping.value = EState.DETECTING

        viewModelScope.launch {
            try {
                // This ID is also passed as logID and becomes the requestID of the timekeeping
                // request.
                val transactionID = UUID.randomUUID().toString()

                val resultEmployee = withContext(Dispatchers.IO) {
                    // The last argument is the elapsed seconds since timeLog, a millisecond
                    // timestamp. For example, a timeLog 1500 ms ago sends "1.5".
                    faceRecognitionRepository.recognizeFaceCustomer(
                        transactionID,
                        fullImage,
                        faceImage,
                        faceBoundingBoxMax,
                        tenantID,
                        deviceName,
                        ((System.currentTimeMillis() - timeLog) / 1000.0).toString()
                    )
                }

                // Runs back on viewModelScope's main dispatcher, so the LiveData .value writes
                // inside are allowed.
                processRecognitionResult(resultEmployee, faceImage, transactionID)

            } catch (e: Exception) {

                // Unlike the other paths, the flag is cleared right away here, and the notify text
                // is emptied.
                resetIsCallApiGRPC()
                setFaceNotifyText("")
            }
        }
    }

    /**
     * Reset nhân viên thành công
     */
    fun resetEmployeeSuccess() {
        // Clearing userID lets the next recognition of the last successful employee send a new
        // request again.
        _employeeSuccess.value = EmployeeEntity().apply {
            userID = null
            fullName = null
            jobPositionName = null
            employeeCode = null
        }
    }

    /**
     * Reset trạng thái gọi API gRPC
     */
    fun resetIsCallApiGRPC() {
        // Cancelling first stops a pending delayed reset from firing later. The new Timer has no
        // task scheduled.
        timerCallAPI?.cancel()
        timerCallAPI = Timer()
        _isCallingApi.value = false
    }

    fun resetIsCallApiGRPCDelay() {
        timerCallAPI?.cancel()
        // Only the latest delayed reset survives. postValue is used because TimerTask runs on the
        // Timer's own thread.
        timerCallAPI = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    _isCallingApi.postValue(false)
                }
            }, 1000L)
        }
    }

    /**
     * Retry failed timekeeping records
     */
    fun retryFailedTimekeeping() {
        // Entries without a userID are skipped. Each other entry gets a fresh transaction ID and
        // its own launched request, and a success removes it from the list.
        val failList = _employeeFailList.value ?: ArrayList()

        failList.forEach { employeeEntity ->
            employeeEntity.userID?.let {
                val transactionID = UUID.randomUUID().toString()
                timeKeepingForEmployee(employeeEntity, transactionID)
            }
        }
    }

    /**
     * Set notification text cho user
     */
    fun setFaceNotifyText(text: String) {
        _faceNotifyText.value = text
    }

    /**
     * Setup FaceLandmarkerHelper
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
        // The helper stored here is the one onCleared releases. Calling this again replaces the
        // stored helper without clearing the old one.
        val helper = FaceLandmarkerHelper(
            minFaceDetectionConfidence = minFaceDetectionConfidence,
            minFaceTrackingConfidence = minFaceTrackingConfidence,
            minFacePresenceConfidence = minFacePresenceConfidence,
            maxNumFaces = maxNumFaces,
            currentDelegate = currentDelegate,
            runningMode = runningMode,
            context = context,
            faceLandmarkerHelperListener = listener
        )
        _faceLandmarkerHelper.value = helper
    }

    private fun timeKeepingForEmployee(
        employeeEntity: EmployeeEntity,
        logID: String,
    ) {
        viewModelScope.launch {
            try {
                // The repository call runs on IO, and the result is handled on the main
                // dispatcher.
                val state = withContext(Dispatchers.IO) {
                    timeKeepingRepository.timeKeepingCustomer(
                        employeeEntity = employeeEntity,
                        tenantID = tenantID,
                        userIDAccount = userIDAccount,
                        serialNumber = serialNumber,
                        deviceName = deviceName,
                        requestID = logID
                    )
                }
                when (state) {
                    EState.SUCCESS -> {
                        // Recording the employee makes later recognitions of the same userID skip
                        // timekeeping until resetEmployeeSuccess.
                        _employeeSuccess.value = employeeEntity
                        _stateTimKeeping.value = state
                        removeFromFailList(employeeEntity.userID)
                        resetIsCallApiGRPCDelay()
                    }
                    EState.NEED_RELOGIN -> {
                        // The employee is queued for retryFailedTimekeeping, and EventReLogin is
                        // posted on the default EventBus. The screen state is left as it was.
                        addToFailList(employeeEntity)
                        EventBus.getDefault().post(EventReLogin())
                    }
                    else -> {
                        _stateTimKeeping.value = state
                        resetIsCallApiGRPCDelay()
                    }
                }
            } catch (e: Exception) {
                // The screen state is left unchanged, the busy flag is cleared after the
                // one-second delay, and the exception goes to MISACommon.handleException.
                resetIsCallApiGRPCDelay()
                MISACommon.handleException(e, "timeKeepingForEmployee")
            }
        }
    }

    /**
     * The order here matches what isFaceStraight destructures: pitch as vertical, yaw as
     * horizontal, then roll.
     */
    fun setFaceAngles(pitch: Float, yaw: Float, roll: Float) {
        _faceAngles.value = Triple(pitch, yaw, roll)
    }

    fun setFaceDetected(detected: Boolean) {
        _isFaceDetected.value = detected
    }
}
