/*
 * Runs a front-camera check-in screen. CameraX sends RGBA frames to the view model's
 * FaceLandmarkerHelper on one background executor, and the helper reports back through onResults.
 * onResults checks the network and the view model's busy flag, then moves to the UI thread for
 * processFaceLandmarks. That method picks the widest face, checks its size and head angles, crops
 * it, and passes it to viewModel.processDetectedFace. LiveData observers update the hint text and
 * show the success panel with a sound. Four CountDownTimers drive the clock, a landing overlay, a
 * request timeout and hint clearing. onPause closes the landmarker, and onResume or a tap on the
 * landing overlay reopens it on the same executor.
 */
package vn.com.cyretro.MFace.mface_flutter.view.camera

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.gson.Gson
import com.google.mediapipe.tasks.vision.core.RunningMode

import java.util.Calendar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import vn.com.cyretro.MFace.mface_flutter.MainViewModelLandmarker
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.DateTimeUtil
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.databinding.FragmentMisaCameraBinding
import vn.com.cyretro.MFace.mface_flutter.elk.Extra
import vn.com.cyretro.MFace.mface_flutter.model.EmployeeEntity
import vn.com.cyretro.MFace.mface_flutter.model.EventReLoginFinish
import vn.com.cyretro.MFace.mface_flutter.util.BoundingBox
import vn.com.cyretro.MFace.mface_flutter.util.FaceLandmarkerHelper
import vn.com.cyretro.MFace.mface_flutter.util.KpsHandler
import vn.com.cyretro.MFace.mface_flutter.view.customview.PermissionsFragment
import vn.com.cyretro.MFace.mface_flutter.viewmodel.MISACameraViewModel

/**
 * Implements LandmarkerListener so the helper's results and errors reach onResults and onError.
 * Both callbacks use runOnUiThread before any view or UI-side logging work.
 */
class MISACameraFragment : Fragment(), FaceLandmarkerHelper.LandmarkerListener {
    /**
     * Set in onCreateView. Every view access goes through ?., so a null binding turns each update
     * into a no-op rather than a crash.
     */
    private var binding: FragmentMisaCameraBinding? = null
    /**
     * Created in initCamera. It is single-threaded, so frame analysis, clearFaceLandmarker and
     * setupFaceLandmarker run one at a time in the order they were submitted. It must be
     * initialised before onResume, onPause or a landing tap uses it.
     */
    private lateinit var backgroundExecutor: ExecutorService
    /**
     * Clock ticker that refreshes the header once a second.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * 30 s timer that processFaceLandmarks restarts each time it hands a face to the view model.
     * When it finishes, it calls resetIsCallApiGRPC.
     */
    private var countDownTimerTimeOut: CountDownTimer? = null
    private val TAG = "FaceDetection"
    /**
     * 3 s timer, restarted with each submitted face, that blanks the hint text when it finishes.
     */
    private var countDownTimerFaceText: CountDownTimer? = null
    /**
     * Fragment-scoped, so it holds this screen's detection and check-in state.
     */
    private val viewModel: MISACameraViewModel by viewModels()
    /**
     * Activity-scoped. initCamera reads the landmarker settings from it, and onPause writes them
     * back, so a new instance of this fragment reuses them.
     */
    private val viewModelLandmarker: MainViewModelLandmarker by activityViewModels()
    /**
     * Started once in bindHeader. After 15 minutes it closes the landmarker and shows the landing
     * overlay.
     */
    private var countDownTimerLanding: CountDownTimer? = null
    /**
     * Fade shared by every showNotifyView call. It is built in initAnimation.
     */
    private var animation: AnimationSet? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMisaCameraBinding.inflate(inflater, container, false)
        return binding?.root
    }


    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One try wraps every setup step, so an exception in one step skips all the steps after
        // it. bindHeader must run before frames are processed, because processFaceLandmarks
        // restarts the timers it creates.
        try {
            // Registers eventReLoginFinish. onDestroyView unregisters it, so registering again on
            // a second view creation would need that unregister to have happened first.
            EventBus.getDefault().register(this)
            initCamera()
            bindHeader()
            initListener()
            initAnimation()
            observeViewModel()
        } catch (e: Exception) {
            print(e.toString())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags go on the host activity's window, so the screen wakes, stays on and shows over
        // the lock screen. Nothing in this fragment removes them.
        activity?.window?.run {
            addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
    }
    /**
     * Builds the four timers but starts only the clock and the landing timer. The timeout and hint
     * timers start only when processFaceLandmarks submits a face.
     */
    private fun bindHeader() {
        try {
            binding?.run {
                rlNotify.visibility = View.GONE
                // A Long.MAX_VALUE duration with 1000 ms ticks never finishes in practice. Each
                // tick formats the current time as "HH:mm | dd/MM/yyyy".
                countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        val hourAndMinute =
                            DateTimeUtil.convertDateToString(Calendar.getInstance().time, "HH:mm")
                        val dateAndMonth =
                            DateTimeUtil.convertDateToString(Calendar.getInstance().time, "dd/MM/yyyy")
                        tvTimeHeader.text = "$hourAndMinute | $dateAndMonth"
                    }

                    override fun onFinish() {

                    }
                }
                countDownTimer?.start()
                // 15 * 60 * 1000 = 900000 ms, counted from when bindHeader runs. On finish, it
                // closes the landmarker so no frames are analysed until the overlay is tapped.
                countDownTimerLanding = object : CountDownTimer(15 * 60 * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        try {
                            clearFaceHelper()
                            viewLanding.rlLanding.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            MISACommon.handleException(e, "onDestroyView")
                        }
                    }
                }
                countDownTimerLanding?.start()
                // Only cancel()/start() in processFaceLandmarks drive this timer. Each restart
                // counts the full 30 s again.
                countDownTimerTimeOut =
                    object : CountDownTimer(30 * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            viewModel.resetIsCallApiGRPC()
                        }
                    }
                // Restarted with each submitted face, so the hint disappears 3 s after the last
                // submission.
                countDownTimerFaceText =
                    object : CountDownTimer(3 * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            viewModel.setFaceNotifyText("")
                        }
                    }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "bindHeader")
        }

    }

    private fun initAnimation() {
        try {
            // The fade waits 1000 ms and then runs for 1000 ms. showNotifyView hides rlNotify
            // 2000 ms after starting it, when the fade has ended.
            val fadeOut: AlphaAnimation = AlphaAnimation(1f, 0f)
            fadeOut.run {
                interpolator = AccelerateInterpolator()
                startOffset = 1000
                duration = 1000
            }
            // Passing false lets each child keep its own interpolator, so the fade keeps its
            // AccelerateInterpolator.
            animation = AnimationSet(false)
            animation?.addAnimation(fadeOut)
        } catch (e: Exception) {
            MISACommon.handleException(e, "initAnimation")
        }
    }

    private fun initCamera() {
        try {
            // Created before the helper is set up, because everything queued later for the helper
            // runs on this executor.
            backgroundExecutor = Executors.newSingleThreadExecutor()
            // Settings come from the activity-scoped model, and this fragment is passed as the
            // listener for results and errors.
            viewModel.setupFaceLandmarkerHelper(
                requireContext(),
                RunningMode.LIVE_STREAM,
                viewModelLandmarker.getCurrentMinFaceDetectionConfidence(),
                viewModelLandmarker.getCurrentMinFaceTrackingConfidence(),
                viewModelLandmarker.getCurrentMinFacePresenceConfidence(),
                viewModelLandmarker.getCurrentMaxFaces(),
                viewModelLandmarker.getCurrentDelegate(),
                this
            )
            // Every non-null helper emission rebinds the camera. Posting to viewFinder defers
            // setUpCamera until the view is in the message queue's turn, because
            // bindCameraUseCases reads viewFinder.display.rotation.
            viewModel.faceLandmarkerHelper.observe(viewLifecycleOwner) { helper ->
                if (helper != null) {
                    binding?.viewFinder?.post {
                        setUpCamera()
                    }
                }
            }
        }catch (ex:Exception){
            MISACommon.handleException(ex,"initCamera")
        }

    }

    /**
     * ivMenu closes the whole activity. The landing overlay tap undoes what the landing timer did.
     */
    private fun initListener() {
        try {
            binding?.run {
                ivMenu.setOnClickListener {
                    activity?.finish()
                }
                // Hides the overlay and asks for permissions again if they are missing. It
                // rebuilds the landmarker on the executor only when isClose() reports it closed,
                // so an open helper is left as is.
                viewLanding.rlLanding.setOnClickListener {
                    viewLanding.rlLanding.visibility = View.GONE
                    try {
                        if (!PermissionsFragment.hasPermissions(requireContext())) {
                            addFragment(PermissionsFragment())
                        }
                        viewModel.faceLandmarkerHelper.value?.let { faceLandmarker ->
                            // Start the FaceLandmarker again
                            backgroundExecutor.execute {
                                if (faceLandmarker.isClose()) {
                                    faceLandmarker.setupFaceLandmarker()
                                }
                            }
                        }
                    }catch (ex:Exception){
                        print(ex.toString())
                    }

                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "initListener")
        }
    }

    /**
     * The hint text flows only through faceNotifyText. Of the timekeeping states, only SUCCESS
     * reaches showNotifyView and playSound from this observer.
     */
    private fun observeViewModel() {
        try {
            viewModel.faceNotifyText.observe(viewLifecycleOwner) { faceNotifyText ->
                binding?.tvFaceNotify?.text = faceNotifyText
            }
            viewModel.stateTimKeeping.observe(viewLifecycleOwner) { state ->
                if (state == EState.SUCCESS) {
                    // Reads the employee and face image at the moment SUCCESS is observed, so they
                    // must be set before or together with the state.
                    val employee = viewModel.employeeSuccess.value
                    val image = viewModel.currentFaceImage.value
                    showNotifyView(employee, image)
                    playSound()
                }
            }

        } catch (e: Exception) {
            MISACommon.handleException(e, "observeViewModel")
        }
    }

    /**
     * Plays the ting.mp3 asset with a fresh MediaPlayer on each call. The completion listener
     * releases each player after playback. Any failure, including a missing context, is only
     * logged.
     */
    private fun playSound() {
        try {
            val afd = context?.assets?.openFd("ting.mp3")
            val player = MediaPlayer()
            player.setDataSource(
                afd?.fileDescriptor,
                afd?.startOffset ?: 0,
                afd?.length ?: 0
            )
            // Closed once setDataSource returns, because the player keeps its own reference to the
            // descriptor.
            afd?.close()
            // prepare() is synchronous, so start() below runs only on a ready player.
            player.prepare()
            player.setOnCompletionListener { it.release() }
            player.start()
        } catch (e: Exception) {
            Log.e(e.toString(), "playSound")
        }
    }

    /**
     * Runs on the UI thread, posted from onResults. The face chosen here decides which landmarks,
     * bounding box and transformation matrix go on to the view model.
     */
    private fun processFaceLandmarks(resultBundle: FaceLandmarkerHelper.ResultBundle) {
        try {
            // Get starting time
            val currentTime = System.currentTimeMillis()
            val inputImage = resultBundle.inputImage
            // Checked again because the flag can change between the background check in onResults
            // and this posted run.
            if (viewModel.isCallingApi.value == true) {
                return
            }
            val faceLandmarks = resultBundle.result.faceLandmarks()
            val faceCoordinateEntityList = ArrayList<BoundingBox>()
            // On an empty face list, get(0) throws, and the outer catch reports it, so a frame
            // with no face ends here.
            var landmarks = faceLandmarks.get(0)
            val firstBoundingBox = KpsHandler().estimateBoundingBox(
                landmarks,
                inputImage?.width ?: 0,
                inputImage?.height ?: 0
            )
            // The loop starts from face 0 again, so index 0 is compared with itself. Only a
            // strictly wider face replaces it.
            var boundingBoxWithMaxArea: BoundingBox = firstBoundingBox

            // check if there is more than 1 person in the image
            var indexBBox = 0

            // get largest person in the image
            for((index, item) in resultBundle.result.faceLandmarks().withIndex()){
                //get bounding box from kps
                val boundingBox = KpsHandler().estimateBoundingBox(
                    item,
                    inputImage?.width ?: 0,
                    inputImage?.height ?: 0
                )
                faceCoordinateEntityList.add(boundingBox)
                // Widths are compared after truncation to Int, so faces 120.7 and 120.2 wide tie
                // at 120, and the earlier face is kept.
                if (boundingBox.width.toInt() > boundingBoxWithMaxArea.width.toInt()) {
                    boundingBoxWithMaxArea = boundingBox
                    indexBBox = index
                    landmarks = item
                }
            }
            // Distance check: the face width must lie between 10% and 35% of the image width
            var maxFaceArea = (inputImage?.width ?: 0) * .35
            var minFaceArea = (inputImage?.width ?: 0) * .1
            if (boundingBoxWithMaxArea.width < minFaceArea || boundingBoxWithMaxArea.width > maxFaceArea) {
                try {
                    if (boundingBoxWithMaxArea.width < minFaceArea) {
                        viewModel.setFaceNotifyText("Vui lòng di chuyển lại gần")
                    } else if (boundingBoxWithMaxArea.width > maxFaceArea) {
                        viewModel.setFaceNotifyText("Vui lòng di chuyển ra xa")
                    }
                    // Stops processing this frame after the distance hint is set.
                    return;
                } catch (e: Exception) {
                    MISACommon.handleException(e, "onResults")
                }
            }
            // indexBBox keeps the matrix matched to the face chosen above. The first three values
            // of the parsed matrix are read as pitch, yaw and roll.
            val  facialTransformationMatrixes = resultBundle.result.facialTransformationMatrixes().get()
            val transformationMatrix = KpsHandler().parseTransMatrix(facialTransformationMatrixes[indexBBox])
            val trans = transformationMatrix.sliceArray(IntRange(0, 2))

            val pitch = trans[0]
            val yaw = trans[1]
            // Angles are truncated toward zero before the range check. So yaw 20.9 becomes 20 and
            // passes, yaw -15.9 becomes -15 and passes, and yaw 21.0 fails. Accepted ranges: yaw
            // -15..20, roll -20..20, pitch -15..15.
            val roll = trans[2]

            // Check if the angles conditions are met
            if (yaw.toInt() in -15 until 21 &&
                roll.toInt() in -20..20 &&
                pitch.toInt() in -15 until 16
            ) {
               // The color is set to green here before the "face detected" hint.
               binding?.tvFaceNotify?.setTextColor(resources.getColor(R.color.color_green_text))
                viewModel.setFaceNotifyText("Đã phát hiện khuôn mặt")
                    // Lấy tọa độ landmark từ chuỗi kps rồi chuyển đổi chiều rộng và cao từ Pixel sang NormalizedLandmark
                    val (points, isEmpty) = KpsHandler().parseKps(
                        landmarks,
                        resultBundle.inputImageWidth,
                        resultBundle.inputImageHeight,
                        true
                    )
                    // parseKps is asked for pixel coordinates of the chosen face. isEmpty
                    // marks that no keypoints came back.
                    var imageSrc: Bitmap? = null

                    // When keypoints exist, the face is cropped using those points and the status
                    // becomes "recognizing". If inputImage is null, imageSrc stays null, but the
                    // frame is still submitted.
                    if (!isEmpty) {
                        if (resultBundle.inputImage != null) {
                            // Converts the frame, crops it with the keypoints, and converts the
                            // crop back into a Bitmap, which becomes imageSrc.
                            val mat = KpsHandler().parseImg(resultBundle.inputImage)
                            val imgSrc = KpsHandler().normCrop(mat, points,
                                true)
                            imageSrc = KpsHandler().reparseImg(imgSrc)
                        }
                        viewModel.setFaceNotifyText("Đang nhận diện")
                        // cancel() then start() restarts the 30 s timeout from this frame.
                        countDownTimerTimeOut?.cancel()
                        countDownTimerTimeOut?.start()

                        // Same restart for the 3 s hint-clearing timer.
                        countDownTimerFaceText?.cancel()
                        countDownTimerFaceText?.start()

                        // The full frame, the cropped face, the chosen box and the time captured
                        // at the start of this method go to the view model.
                        viewModel.processDetectedFace(
                            resultBundle.inputImage,
                            imageSrc,
                            boundingBoxWithMaxArea,
                            currentTime
                        )
                    } else {
                        // No keypoints found
                        viewModel.setFaceNotifyText("")
                    }
            } else {
                // angles' conditions not met
                viewModel.setFaceNotifyText("")
            }

        } catch (e: Exception) {
            MISACommon.handleException(e, "processFaceLandmarks")
        }
    }

    /**
     * getInstance resolves asynchronously. The listener runs on the main executor, and only then
     * can use cases be bound.
     */
    private fun setUpCamera() {
        try {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener(
                {
                    cameraProvider = cameraProviderFuture.get()
                    bindCameraUseCases()

                }, ContextCompat.getMainExecutor(requireContext())
            )
        } catch (ex: Exception) {
            print(ex.toString())
        }
    }
    /**
     * Binds the front camera with a 4:3 preview and analysis. It throws IllegalStateException if
     * the provider or helper is missing, and the outer catch only prints that.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {
        try {
            binding?.let { viewBinding ->

                // CameraProvider
                val cameraProvider = cameraProvider
                    ?: throw IllegalStateException("Camera initialization failed.")

                // CameraSelector - USE CASE
                val cameraSelector =
                    CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                        .build()

                // Preview. Only using the 4:3 ratio
                preview = Preview.Builder()
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .setTargetRotation(viewBinding.viewFinder.display.rotation)
                    .build()

                // ImageAnalysis. Using RGBA 8888
                val faceLandmarkerHelper =
                    viewModel.faceLandmarkerHelper.value
                        ?: throw IllegalStateException("FaceLandmarkerHelper not initialized")

                // KEEP_ONLY_LATEST drops frames that arrive while the helper is busy. The analyzer
                // runs on backgroundExecutor, so detection never overlaps a clear or setup of the
                // landmarker.
                imageAnalyzer =
                    ImageAnalysis.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .setTargetRotation(viewBinding.viewFinder.display.rotation)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                        .build()
                        // The analyzer can then be assigned to the instance
                        .also { imageAnalysis ->
                            imageAnalysis.setAnalyzer(backgroundExecutor) { image ->
                                faceLandmarkerHelper.detectLivestreamFrame(image)
                            }
                        }

                // Unbind the use-cases before rebinding them
                cameraProvider.unbindAll()

                // unbindAll just above clears any earlier binding, so repeated helper emissions do
                // not stack use cases. The preview gets its surface only after binding succeeds.
                try {
                    // A variable number of use-cases can be passed here -
                    // camera provides access to CameraControl & CameraInfo
                    camera = cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        imageAnalyzer
                    )

                    // Attach the viewfinder's surface provider to preview use case
                    preview?.setSurfaceProvider(viewBinding.viewFinder.surfaceProvider)
                } catch (exc: Exception) {
                    Log.e(TAG, "Use case binding failed", exc)
                }
            }
        } catch (e: Exception) {
            print(e.toString())
        }

    }

    /**
     * onPause closed the landmarker, so it is rebuilt here on the executor. Permissions are
     * checked again on every resume.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!PermissionsFragment.hasPermissions(requireContext())) {
                addFragment(PermissionsFragment())
            }

            viewModel.faceLandmarkerHelper.value?.let { faceLandmarker ->
                backgroundExecutor.execute {
                    if (faceLandmarker.isClose()) {
                        faceLandmarker.setupFaceLandmarker()
                    }
                }
            }
        } catch (ex: Exception) {
            print(ex.toString())
        }
    }

    /**
     * Adds the fragment over fragment_container with a back-stack entry. commitAllowingStateLoss
     * does not throw if the activity has already saved its state.
     */
    private fun addFragment(fragment: Fragment) {
        activity?.let {
            it.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.fragment_container, fragment)
                ?.addToBackStack(null)
                ?.commitAllowingStateLoss()
        }
    }

    /**
     * Hides every panel and then shows the one that matches the current state. Any other state
     * hides rlNotify. The fade then plays, and the delayed hide removes the panel after 2000 ms.
     */
    private fun showNotifyView(employeeEntity: EmployeeEntity? = null, faceImage:Bitmap? = null) {
        try {
            binding?.run {
                // When the fragment is no longer added, the panel is only hidden, and no animation
                // or delayed hide is scheduled.
                if (isAdded) {
                    rlNotify.visibility = View.VISIBLE
                    rlSuccess.visibility = View.GONE
                    rlDetecting.visibility = View.GONE
                    lnNotDetectFace.visibility = View.GONE
                    lnNoPermission.visibility = View.GONE
                    when (viewModel.stateTimKeeping.value) {
                        EState.SUCCESS -> {
                            rlSuccess.visibility = View.VISIBLE
                            lnNotDetectFace.visibility = View.GONE
                            rlDetecting.visibility = View.GONE
                            lnNoPermission.visibility = View.GONE
                            tvName.text = employeeEntity?.fullName
                            tvJobPositionName.text = employeeEntity?.jobPositionName
                            avatarView.setupView(true)
                            if (faceImage != null) {
                                avatarView.setImageBitmap(faceImage)
                            }
                            val dateAndTime =
                                DateTimeUtil.convertDateToString(
                                    Calendar.getInstance().time,
                                    "dd/MM/yyyy HH:mm"
                                )
                            tvTimeCheck.text = dateAndTime
                        }
                        EState.NOT_DETECT_FACE -> {
                            lnNotDetectFace.visibility = View.VISIBLE
                            rlSuccess.visibility = View.GONE
                            rlDetecting.visibility = View.GONE
                            lnNoPermission.visibility = View.GONE
                        }
                        EState.NO_PERMISSION -> {
                            lnNoPermission.visibility = View.VISIBLE
                            lnNotDetectFace.visibility = View.GONE
                            rlSuccess.visibility = View.GONE
                            rlDetecting.visibility = View.GONE
                        }
                        else -> {
                            rlNotify.visibility = View.GONE
                        }
                    }
                    rlNotify.startAnimation(animation)
                    // rlNotify is set to GONE 2000 ms after the animation starts, when its fade has
                    // ended, whatever branch the state took.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            rlNotify.visibility = View.GONE
                        },
                        2000
                    )
                } else {
                    rlNotify.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "showNotifyView")
        }
    }

    /**
     * Queues the landmarker close, then copies the helper's current settings into the
     * activity-scoped model for the next initCamera to read.
     */
    override fun onPause() {
        super.onPause()
        try {
            clearFaceHelper()
            viewModel.faceLandmarkerHelper.value?.let { faceLandmarker ->
                viewModelLandmarker.setMaxFaces(faceLandmarker.maxNumFaces)
                viewModelLandmarker.setMinFaceDetectionConfidence(faceLandmarker.minFaceDetectionConfidence)
                viewModelLandmarker.setMinFaceTrackingConfidence(faceLandmarker.minFaceTrackingConfidence)
                viewModelLandmarker.setMinFacePresenceConfidence(faceLandmarker.minFacePresenceConfidence)
                viewModelLandmarker.setDelegate(faceLandmarker.currentDelegate)
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "onPause")
        }
    }

    /**
     * Also called by the landing timer. Because the close is queued on the executor, it waits for
     * any frame already being analysed.
     */
    fun clearFaceHelper() {
        try {
            viewModel.faceLandmarkerHelper.value?.let { faceLandmarker ->
                backgroundExecutor.execute {
                    faceLandmarker.clearFaceLandmarker()
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "clearFaceDetector")
        }
    }


    /**
     * shutdown() lets queued work finish, and awaitTermination with Long.MAX_VALUE ns blocks the
     * main thread until it does. Cancelling the timers afterward stops ticks from reaching the
     * views of a destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            backgroundExecutor.shutdown()
            backgroundExecutor.awaitTermination(
                Long.MAX_VALUE, TimeUnit.NANOSECONDS
            )
            countDownTimer?.cancel()
            countDownTimerLanding?.cancel()
            countDownTimerFaceText?.cancel()
            countDownTimerTimeOut?.cancel()
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            MISACommon.handleException(e, "onDestroyView")
        }
    }


    /**
     * EventBus's default thread mode runs this on the thread that posted the event.
     */
    @Subscribe
    fun eventReLoginFinish(eventReLogin: EventReLoginFinish) {
        viewModel.retryFailedTimekeeping()
    }

    /**
     * Only the analyzer's target rotation follows the display. It falls back to ROTATION_0 when
     * the view or display is gone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Handle imageAnalyzer updates
        imageAnalyzer?.let { analyzer ->
            // Get the rotation or default to 0 if binding or viewFinder is null
            val rotation = binding?.viewFinder?.display?.rotation ?: Surface.ROTATION_0

            // Set the target rotation for the analyzer
            analyzer.targetRotation = rotation
        }
    }
    /**
     * Called for each analysed frame. Offline, every result shows a top-centered toast and logs
     * the missing network; online, results are skipped while a request is in progress.
     */
    override fun onResults(resultBundle: FaceLandmarkerHelper.ResultBundle) {
        try {
            if (context?.let { MISACommon.checkNetwork(it) } == true) {
                try {
                    if (viewModel.isCallingApi.value == true) {
                        return
                    }
                    // Null landmarks are logged with the whole result serialized by Gson. Non-null
                    // results go to processFaceLandmarks only while the binding exists.
                    if (resultBundle.result.faceLandmarks() != null) {
                        if (binding != null) {
                          activity?.runOnUiThread {
                                processFaceLandmarks(resultBundle)
                            }
                        }
                    } else {
                        activity?.run {
                            runOnUiThread {
                                MISACommon.logElk("onResults_landmarker", Extra(message = "faceLandmarks == null"+"FaceLandmarkerResult: " + Gson().toJson(resultBundle.result)))
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any failure here clears the in-progress request state before logging, so
                    // later frames are not held back by the flag.
                    viewModel.resetIsCallApiGRPC()
                    Log.e(e.toString(), "onResults")
                    activity?.run {
                        runOnUiThread {
                            MISACommon.logElk("onResults_landmarker", Extra(message = e.toString()))
                        }
                    }
                }
            } else {
                activity?.run {
                    runOnUiThread {
                        MISACommon.logElk("onResults", Extra(message = "Không có kết nối mạng"))
                        Toast.makeText(context, context?.getString(R.string.no_internet), Toast.LENGTH_SHORT).apply {
                            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                            show()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "onResults")
            activity?.run {
                runOnUiThread {
                    MISACommon.logElk("onResults", Extra(message = e.toString()))
                }
            }
        }


    }

    /**
     * Helper errors are only logged, on the UI thread, and the screen's state is left unchanged.
     */
    override fun onError(error: String, errorCode: Int) {
        activity?.run {
            runOnUiThread {
                MISACommon.logElk("onError", Extra(message = error))
            }
        }
    }

}
