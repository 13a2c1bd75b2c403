/*
 * Runs a front-camera timekeeping screen. CameraX sends frames on one background thread to a
 * FaceLandmarkerHelper held by CustomerCameraViewModel, and the helper's results come back through
 * onResults. Each result is moved to the main thread, where processFaceLandmarks picks the widest
 * face, checks its size and head pose, crops it and hands it to the view model. The view model's
 * LiveData then drives the notice panels and a sound. Header timers show the clock, show a landing
 * overlay after 15 minutes, and call resetIsCallApiGRPC 30 seconds after the last submitted face.
 * Lifecycle callbacks close and reopen the landmarker, save its settings in the activity-scoped
 * view model, and register with EventBus so timekeeping can be retried after re-login.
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
import androidx.core.view.isVisible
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
import vn.com.cyretro.MFace.mface_flutter.databinding.FragmentCustomerCameraBinding
import vn.com.cyretro.MFace.mface_flutter.elk.Extra
import vn.com.cyretro.MFace.mface_flutter.model.EmployeeEntity
import vn.com.cyretro.MFace.mface_flutter.model.EventReLoginFinish
import vn.com.cyretro.MFace.mface_flutter.util.BoundingBox
import vn.com.cyretro.MFace.mface_flutter.util.FaceLandmarkerHelper
import vn.com.cyretro.MFace.mface_flutter.util.KpsHandler
import vn.com.cyretro.MFace.mface_flutter.view.customview.PermissionsFragment
import vn.com.cyretro.MFace.mface_flutter.viewmodel.CustomerCameraViewModel

class CustomerCameraFragment : Fragment(), FaceLandmarkerHelper.LandmarkerListener {
    private val TAG = "FaceDetection"
    /**
     * Ticks every second for as long as the view lives, refreshing the header clock; cancelled in
     * onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Constructed but not started in bindHeader; processFaceLandmarks restarts it on each
     * submitted face, so it finishes 30 s after the latest submission.
     */
    private var countDownTimerTimeOut: CountDownTimer? = null
    /**
     * Started once in bindHeader; after 15 minutes it stops detection and shows the landing
     * overlay.
     */
    private var countDownTimerLanding: CountDownTimer? = null
    /**
     * Fade-out built by initAnimation and replayed on rlNotify by showNotifyView; null until
     * initAnimation has run.
     */
    private var animation: AnimationSet? = null
    /**
     * Set in onCreateView; every use goes through a null check, so callbacks that arrive without a
     * view do nothing.
     */
    private var binding: FragmentCustomerCameraBinding? = null

    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var camera: Camera? = null
    /**
     * Filled asynchronously by setUpCamera; bindCameraUseCases throws if it is still null.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Created in initCamera. Frame analysis, landmarker setup and landmarker clearing all run on
     * this single thread, so they run one after another and never overlap.
     */
    private lateinit var backgroundExecutor: ExecutorService

    /**
     * Activity-scoped, so the landmarker settings saved in onPause outlive this fragment and seed
     * the next initCamera.
     */
    private val viewModelLandmarker: MainViewModelLandmarker by activityViewModels()
    /**
     * Fragment-scoped; owns the FaceLandmarkerHelper and the timekeeping state observed here.
     */
    private val viewModel: CustomerCameraViewModel by viewModels()


    /**
     * Stacks f over R.id.fragment_container and records it on the back stack, so Back removes it;
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private fun addFragment(f: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fragment_container, f)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    /**
     * Builds a front-lens 4:3 Preview and an ImageAnalysis whose analyzer passes each frame to the
     * FaceLandmarkerHelper on backgroundExecutor, then binds both to this fragment's lifecycle. It
     * needs both cameraProvider and the helper to be set; if either is missing it throws, and the
     * outer catch only prints the error.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {
        try {
            binding?.let { cameraBinding ->
                val localCameraProvider =
                    cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

                val cameraSelector =
                    CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                        .build()

                // Preview using the 4:3 ratio
                preview = Preview.Builder()
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .setTargetRotation(cameraBinding.viewFinder.display.rotation)
                    .build()

                // Captured once here, so the analyzer keeps using this instance even if the
                // LiveData later holds another one.
                val faceLandmarkerHelper = viewModel.faceLandmarkerHelper.value
                    ?: throw IllegalStateException("FaceLandmarkerHelper not initialized")

                // ImageAnalysis with RGBA 8888 output
                imageAnalyzer =
                    ImageAnalysis.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .setTargetRotation(cameraBinding.viewFinder.display.rotation)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                        .build()
                        .also {
                            // With STRATEGY_KEEP_ONLY_LATEST, frames that arrive while this
                            // analyzer is busy are dropped, so detection always works on the
                            // newest frame.
                            it.setAnalyzer(backgroundExecutor) { image ->
                                faceLandmarkerHelper.detectLivestreamFrame(image)
                            }
                        }
                // Releases use cases bound by an earlier call before the new Preview and
                // ImageAnalysis are bound.
                localCameraProvider.unbindAll()
                try {
                    // Binding to the fragment lets CameraX start and stop the camera along with
                    // its lifecycle.
                    camera = localCameraProvider.bindToLifecycle(
                        this, cameraSelector, preview, imageAnalyzer
                    )
                    // The surface provider is attached only after a successful bind; if binding
                    // fails this line is skipped and the failure is only logged.
                    preview?.setSurfaceProvider(cameraBinding.viewFinder.surfaceProvider)
                } catch (exc: Exception) {
                    Log.e(TAG, "Use case binding failed", exc)
                }
            }
        } catch (ex: Exception) {
            // Any exception from this method, including a missing provider or helper, ends here
            // and is only printed.
            val error = ex.toString()
            print(error)
        }
    }

    /**
     * thời gian
     */
    private fun bindHeader() {
        try {
            binding?.let {
                // The loading animation starts and the notice starts hidden before any result
                // arrives.
                it.loadingView.start()
                it.rlNotify.visibility = View.GONE
                // A Long.MAX_VALUE duration makes this a ticker that never finishes in practice;
                // each tick re-reads the current time and writes it as "HH:mm | dd/MM/yyyy".
                countDownTimer =
                    object : CountDownTimer(Long.MAX_VALUE, 1000) {
                        @SuppressLint("SetTextI18n")
                        override fun onTick(millisUntilFinished: Long) {
                            val time =
                                DateTimeUtil.convertDateToString(Calendar.getInstance().time, "HH:mm")
                            val date =
                                DateTimeUtil.convertDateToString(Calendar.getInstance().time, "dd/MM/yyyy")
                            it.tvTimeHeader.text = "$time | $date"
                        }

                        override fun onFinish() {
                        }
                    }.start()

                // 15 * 60 * 1000 = 900000 ms. When it finishes, clearFaceHelper closes the
                // landmarker and rlLanding covers the screen until it is tapped (see
                // initListener).
                countDownTimerLanding =
                    object : CountDownTimer(15 * 60 * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            try {
                                clearFaceHelper()
                                it.viewLanding.rlLanding.isVisible = true
                            } catch (ex: Exception) {
                                MISACommon.handleException(ex, "onDestroyView")
                            }
                        }
                    }.start()

                // 30 * 1000 = 30000 ms; only constructed here, because processFaceLandmarks both
                // cancels and starts it.
                countDownTimerTimeOut = object : CountDownTimer(30 * 1000.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        // Runs 30 s after the most recent restart in processFaceLandmarks.
                        viewModel.resetIsCallApiGRPC()
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while setting up the header skips any timers not yet created.
            MISACommon.handleException(e, "bindHeader")
        }
    }

    /**
     * Hàm khởi tạo và cấu hình hiệu ứng fade-out cho thông báo hiển thị trong phần mềm.
     * Sử dụng AnimationSet và AlphaAnimation để tạo hiệu ứng dịch chuyển độ mờ của thông báo.
     */
    private fun initAnimation() {
        try {
            // Alpha goes from fully visible to invisible. With startOffset 1000, the notice holds
            // for one second, then fades over one second.
            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.interpolator = AccelerateInterpolator()
            fadeOut.startOffset = 1000
            fadeOut.duration = 1000
            // AnimationSet(false) lets the child keep its own AccelerateInterpolator instead of a
            // shared one.
            animation = AnimationSet(false)
            animation?.addAnimation(fadeOut)
        } catch (e: Exception) {
            MISACommon.handleException(e, "initAnimation")
        }
    }

    /**
     * cấu hình camera
     */
    private fun initCamera() {
        try {
            // Created before the helper, so every task queued later has an executor to run on.
            backgroundExecutor = Executors.newSingleThreadExecutor()
            // Settings come from the activity-scoped view model. This fragment is the listener, so
            // results arrive in onResults and failures in onError.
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
            // The camera is set up only once a non-null helper is published, because
            // bindCameraUseCases needs it.
            viewModel.faceLandmarkerHelper.observe(viewLifecycleOwner) {
                it?.let {
                    // post queues setUpCamera on the view's message queue, so viewFinder.display
                    // is read after the view is attached.
                    binding?.viewFinder?.post {
                        setUpCamera()
                    }
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "initCamera")
        }
    }

    /**
     * Hàm khởi tạo sự kiện click
     */
    private fun initListener() {
        try {
            binding?.let { cameraBinding ->
                cameraBinding.ivMenu.setOnClickListener {
                    // The menu button closes the whole activity, not just this fragment.
                    activity?.finish()
                }
                // Tapping the landing overlay undoes what the 15-minute timer did: it hides the
                // overlay, stacks PermissionsFragment if hasPermissions is false, and reopens a
                // closed landmarker on backgroundExecutor, as onResume does.
                cameraBinding.viewLanding.rlLanding.setOnClickListener {
                    cameraBinding.viewLanding.rlLanding.isVisible = false
                    try {
                        if (!PermissionsFragment.hasPermissions(requireContext())) {
                            addFragment(PermissionsFragment())
                        }
                        val faceLandmarkerHelper = viewModel.faceLandmarkerHelper.value

                        // Start background tasks
                        if (faceLandmarkerHelper != null) {
                            backgroundExecutor.execute {
                                if (faceLandmarkerHelper.isClose()) {
                                    faceLandmarkerHelper.setupFaceLandmarker()
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        val error = ex.toString()
                        print(error)
                    }
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "initListener")
        }
    }

    /**
     * Hàm đăng ký lắng nghe trạng thái
     */
    private fun observeViewModel() {
        try {
            viewModel.faceNotifyText.observe(viewLifecycleOwner) {
                binding?.tvFaceNotify?.text = it
            }
            // Only SUCCESS reads employeeSuccess and currentFaceImage and plays the sound; every
            // other state shows its panel with the default arguments.
            viewModel.stateTimKeeping.observe(viewLifecycleOwner) {
                if (it == EState.SUCCESS) {
                    val employee = viewModel.employeeSuccess.value
                    val currentFaceImage = viewModel.currentFaceImage.value
                    showNotifyView(it, employee, currentFaceImage)
                    playSound()
                } else {
                    showNotifyView(it)
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "observeViewModel")
        }
    }

    /**
     * Hàm phát âm thanh
     */
    private fun playSound() {
        try {
            // If context is null, afd is null and setDataSource gets a null descriptor with offset
            // 0 and length 0; any failure lands in the catch, which logs and plays nothing.
            val afd = context?.assets?.openFd("ting.mp3")
            val mp = MediaPlayer()
            mp.setDataSource(afd?.fileDescriptor, afd?.startOffset ?: 0, afd?.length ?: 0)

            // The descriptor may be closed once setDataSource has returned.
            afd?.close()
            // prepare is synchronous and blocks the calling thread until the clip is ready.
            mp.prepare()
            // Releases the player's native resources once the sound has played.
            mp.setOnCompletionListener { it.release() }
            mp.start()
        } catch (e: Exception) {
            Log.e(e.toString(), "playSound")
        }
    }

    /**
     * Called on the main thread from onResults. Picks the widest face, rejects it if the size
     * check fails, checks head pose, then crops the face and submits it. Any failure, such as an
     * empty landmark list making [0] throw, goes to handleException.
     */
    private fun processFaceLandmarks(resultBundle: FaceLandmarkerHelper.ResultBundle) {
        try {
            // Taken before any work, so the view model gets the time this frame's handling began,
            // not the time cropping finished.
            val currentTimestamp = System.currentTimeMillis()
            // Checked again because isCallingApi can change between onResults posting this call
            // and the call running.
            if (viewModel.isCallingApi.value == true)
                return
            val inputImg = resultBundle.inputImage
            /** Caculate bouding box */
            var kps = resultBundle.result.faceLandmarks()[0]
            var boxResults = mutableListOf<BoundingBox>()
            val kpsHandler = KpsHandler()
            var boundingBox =
                kpsHandler.estimateBoundingBox(kps, inputImg?.width ?: 0, inputImg?.height ?: 0)
            var index = 0
            var largestBoxIndex = 0
            // Keeps the first face whose truncated width is strictly greater than the current
            // best, so ties keep the earlier face. For widths 80.4, 120.2 and 120.9, which
            // truncate to 80, 120 and 120, face 1 wins. largestBoxIndex then picks the matching
            // transformation matrix.
            for (item in resultBundle.result.faceLandmarks()) {
                val kpsBox = KpsHandler().estimateBoundingBox(
                    item,
                    inputImg?.width ?: 0,
                    inputImg?.height ?: 0
                )
                boxResults.add(kpsBox)
                if (kpsBox.width.toInt() > boundingBox.width.toInt()) {
                    largestBoxIndex = index
                    boundingBox = kpsBox
                    kps = item
                }
                index++
            }
            // Distance check: the face width must lie between 10% and 35% of the image width.
            val (sizeAcceptable, sizeText) = viewModel.isFaceSizeAcceptable(boundingBox.width, inputImg?.width ?: 0)
            if (!sizeAcceptable) {
                viewModel.setFaceNotifyText(sizeText ?: "")
                return
            }
            /** Detect pose face(up, down, left, right) */
            val kpsparser = KpsHandler()
            // get() on the matrices Optional throws when they are absent, which ends in the catch;
            // indexing by largestBoxIndex keeps the pose tied to the chosen face.
            val mtx = resultBundle.result.facialTransformationMatrixes().get()[largestBoxIndex]
            // Only the first three values from parseTransMatrix are used, in the order pitch, yaw,
            // roll.
            val (pitch, yaw, roll) = kpsparser.parseTransMatrix(mtx).sliceArray(0 until 3)
            // toInt truncates toward zero before the half-open range tests. Pitch must lie in
            // [-15, 16), yaw in [-15, 21) and roll in [-20, 21). For example, yaw -15.9 becomes
            // -15 and passes, yaw 20.99 becomes 20 and passes, but yaw 21.0 or -16.0 fails.
            val poseInRange =
                (-15 <= yaw.toInt() && yaw.toInt() < 21) && (-20 <= roll.toInt() && roll.toInt() < 21) && (-15 <= pitch.toInt() && pitch.toInt() < 16)

            if (poseInRange) {
                binding?.let {
                    it.tvFaceNotify?.setTextColor(resources.getColor(R.color.color_green_text))
                }
                viewModel.setFaceNotifyText("Đã phát hiện khuôn mặt")

                val kpsHandler = KpsHandler()
                /**----------Alignment KPS-------------- */
                val (pointF, isKpsError) = kpsHandler.parseKps(
                    kps,
                    resultBundle.inputImageWidth,
                    resultBundle.inputImageHeight,
                    true
                )
                if (isKpsError) {
                    viewModel.setFaceNotifyText("")
                } else {
                    var bitmap: Bitmap? = null
                    // The crop runs through parseImg, then normCrop with the points from parseKps,
                    // then reparseImg. Without an input image no crop is made, and
                    // processDetectedFace gets a null bitmap.
                    if (resultBundle.inputImage != null) {
                        val mat = KpsHandler().parseImg(resultBundle.inputImage)
                        val dstImg = KpsHandler().normCrop(mat, pointF, true)
                        bitmap = KpsHandler().reparseImg(dstImg)
                    }
                    // Cancel then start restarts the 30 s timeout from its full length on every
                    // submission.
                    countDownTimerTimeOut?.cancel()
                    countDownTimerTimeOut?.start()
                    // Passes the full frame, the crop, the widest face's box and the timestamp
                    // taken at the start of this call.
                    viewModel.processDetectedFace(
                        resultBundle.inputImage,
                        bitmap,
                        boundingBox,
                        currentTimestamp
                    )
                }
            } else {
                // A pose outside the ranges clears the notice instead of submitting.
                viewModel.setFaceNotifyText("")
            }
        } catch (ex: Exception) {
            MISACommon.handleException(ex, "processFaceLandmarks")
        }
    }

    /**
     * Cấu hình camera
     */
    private fun setUpCamera() {
        try {
            // The provider future completes asynchronously. Its listener runs on the main
            // executor, stores the provider and binds the use cases there.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener(
                {
                    // CameraProvider
                    cameraProvider = cameraProviderFuture.get()
                    // Build and bind the camera use cases
                    bindCameraUseCases()
                }, ContextCompat.getMainExecutor(requireContext())
            )
        } catch (ex: Exception) {
            val error = ex.toString()
            print(error)
        }
    }

    /**
     * For the four handled states, shows exactly one of rlDetecting, rlSuccess, lnNotDetectFace or
     * lnNoPermission and hides the rest; any state other than DETECTING then fades rlNotify out.
     */
    private fun showNotifyView(
        stateTimKeeping: EState = EState.DETECTING,
        employeeEntity: EmployeeEntity? = null,
        faceImage: Bitmap? = null
    ) {
        try {
            // This local val captures the current binding, and the posted block uses that captured
            // value.
            val binding = binding ?: return

            // A fragment that is not added only hides the notice.
            if (!isAdded) {
                binding.rlNotify.visibility = View.GONE
                return
            }
            try {
                // isAdded is checked again inside the block because the fragment may detach before
                // the posted block runs.
                activity?.runOnUiThread {
                    if (isAdded) {
                        when (stateTimKeeping) {
                            EState.DETECTING -> {
                                binding.rlNotify.visibility = View.GONE
                                binding.rlDetecting.visibility = View.VISIBLE
                                binding.rlSuccess.visibility = View.GONE
                                binding.lnNotDetectFace.visibility = View.GONE
                                binding.lnNoPermission.visibility = View.GONE
                            }

                            EState.SUCCESS -> {
                                binding.rlNotify.visibility = View.VISIBLE
                                binding.rlSuccess.visibility = View.VISIBLE
                                binding.lnNotDetectFace.visibility = View.GONE
                                binding.rlDetecting.visibility = View.GONE
                                binding.lnNoPermission.visibility = View.GONE

                                // A missing employee sets name and position to null, which a
                                // TextView shows as empty text.
                                binding.tvName.text = employeeEntity?.fullName
                                binding.tvJobPositionName.text = employeeEntity?.jobPositionName
                                binding.avatarView.setupView(true)
                                // Without a face image, the avatar keeps whatever it showed
                                // before.
                                if (faceImage != null) {
                                    binding.avatarView.setImageBitmap(faceImage)
                                }
                                // The shown time is when the notice is displayed, not when the
                                // frame was captured.
                                binding.tvTimeCheck.text = DateTimeUtil.convertDateToString(
                                    Calendar.getInstance().time,
                                    "dd/MM/yyyy HH:mm"
                                )
                            }

                            EState.NOT_DETECT_FACE -> {
                                binding.rlNotify.visibility = View.VISIBLE
                                binding.lnNotDetectFace.visibility = View.VISIBLE
                                binding.rlSuccess.visibility = View.GONE
                                binding.rlDetecting.visibility = View.GONE
                                binding.lnNoPermission.visibility = View.GONE
                            }

                            EState.NO_PERMISSION -> {
                                binding.rlNotify.visibility = View.VISIBLE
                                binding.lnNoPermission.visibility = View.VISIBLE
                                binding.lnNotDetectFace.visibility = View.GONE
                                binding.rlSuccess.visibility = View.GONE
                                binding.rlDetecting.visibility = View.GONE
                            }

                            else -> {

                            }
                        }
                    }

                    // Every state except DETECTING fades out. The notice is set to GONE 2000 ms
                    // after the animation starts, when the fade has ended.
                    if (stateTimKeeping != EState.DETECTING) {
                        binding.rlNotify.startAnimation(animation)
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.rlNotify.visibility = View.GONE
                        }, 2000)
                    }
                }

            } catch (e: Exception) {
                MISACommon.handleException(e, "showNotifyView")
            }
        } catch (ex: Exception) {
            MISACommon.handleException(ex, "showNotifyView")
        }
    }

    /**
     * Dừng detect
     */
    fun clearFaceHelper() {
        try {
            // Closing runs on backgroundExecutor, so it queues behind any frame still being
            // analysed instead of running alongside it.
            viewModel.faceLandmarkerHelper.value?.let {
                backgroundExecutor.execute {
                    it.clearFaceLandmarker()
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "clearFaceDetector")
        }
    }

    //region Override
    @Subscribe
    fun eventReLoginFinish(eventReLogin: EventReLoginFinish) {
        // EventBus calls this when an EventReLoginFinish is posted, while the fragment is
        // registered between onViewCreated and onDestroyView.
        viewModel.retryFailedTimekeeping()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps analysis frames oriented to the current display; falls back to ROTATION_0 when no
        // display is attached.
        imageAnalyzer?.targetRotation =
            binding?.viewFinder?.display?.rotation ?: Surface.ROTATION_0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on and lets the activity show over the lock screen, so the camera
        // screen stays usable without unlocking.
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCustomerCameraBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // shutdown lets queued tasks, such as a pending clearFaceLandmarker, finish.
            // awaitTermination with Long.MAX_VALUE nanoseconds (about 292 years) blocks the main
            // thread until they do.
            backgroundExecutor.shutdown()
            backgroundExecutor.awaitTermination(
                Long.MAX_VALUE, TimeUnit.NANOSECONDS
            )
            // Timers are cancelled here so their callbacks stop touching the binding after the
            // view is gone.
            countDownTimer?.cancel()
            countDownTimerLanding?.cancel()
            countDownTimerTimeOut?.cancel()
            // Pairs with the register call in onViewCreated.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            MISACommon.handleException(e, "onDestroyView")
        }
    }

    override fun onError(error: String, errorCode: Int) {
        // Only logs the error through logElk, on the main thread.
        activity?.runOnUiThread {
            MISACommon.logElk(
                "onError",
                Extra(
                    message = error,
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Closing the landmarker here pairs with reopening it in onResume.
            clearFaceHelper()
            val faceLandmarkerHelper = viewModel.faceLandmarkerHelper.value
            if (faceLandmarkerHelper != null) {
                // The helper's current settings are written back, so the next initCamera builds
                // the helper the same way.
                viewModelLandmarker.setMaxFaces(faceLandmarkerHelper.maxNumFaces)
                viewModelLandmarker.setMinFaceDetectionConfidence(
                    faceLandmarkerHelper.minFaceDetectionConfidence)
                viewModelLandmarker.setMinFaceTrackingConfidence(
                    faceLandmarkerHelper.minFaceTrackingConfidence)
                viewModelLandmarker.setMinFacePresenceConfidence(
                    faceLandmarkerHelper.minFacePresenceConfidence)
                viewModelLandmarker.setDelegate(faceLandmarkerHelper.currentDelegate)
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "onPause")
        }
    }

    /**
     * Detect face
     */
    override fun onResults(
        resultBundle: FaceLandmarkerHelper.ResultBundle
    ) {
        try {
            // The network check comes first. Without a network nothing is processed, and each
            // result that arrives in that state logs and shows a toast.
            val context = context
            if (context != null && MISACommon.checkNetwork(context)) {
                try {
                    // Skips the frame while an API call is in progress, before any UI work is
                    // posted.
                    if (viewModel.isCallingApi.value == true)
                        return
                    if (resultBundle.result.faceLandmarks() != null) {
                        if (binding != null) {
                            // processFaceLandmarks touches views and LiveData, so it is posted to
                            // the main thread.
                            activity?.runOnUiThread {
                                processFaceLandmarks(resultBundle)
                            }
                        }
                    } else {
                        // A null landmark list is logged with the whole result serialized by Gson.
                        activity?.runOnUiThread {
                            MISACommon.logElk(
                                "onResults_landmarker",
                                Extra(
                                    message = "faceLandmarks == null" + "FaceLandmarkerResult: " + Gson().toJson(
                                        resultBundle.result
                                    ),
                                )
                            )
                        }
                    }
                } catch (ex: Exception) {
                    // A failure here calls resetIsCallApiGRPC before logging.
                    viewModel.resetIsCallApiGRPC()
                    Log.e(ex.toString(), "onResults")
                    activity?.runOnUiThread {
                        MISACommon.logElk(
                            "onResults_landmarker",
                            Extra(
                                message = ex.toString(),
                            )
                        )
                    }
                }
            } else {
                activity?.runOnUiThread {
                    MISACommon.logElk(
                        "onResults",
                        Extra(
                            message = "Không có kết nối mạng",
                        )
                    )
                    Toast.makeText(
                        getContext(), getContext()?.getString(R.string.no_internet), Toast.LENGTH_SHORT
                    ).apply {
                        setGravity(Gravity.TOP or Gravity.CENTER, 0, 0)
                        show()
                    }
                }
            }
        } catch (ex: Exception) {
            MISACommon.handleException(ex, "onResults")
            activity?.runOnUiThread {
                MISACommon.logElk(
                    "onResults",
                    Extra(
                        message = ex.toString(),
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on every resume; PermissionsFragment is stacked on top when hasPermissions is
            // false.
            if (!PermissionsFragment.hasPermissions(requireContext())) {
                addFragment(PermissionsFragment())
            }

            val faceLandmarkerHelper = viewModel.faceLandmarkerHelper.value

            // Start background tasks
            if (faceLandmarkerHelper != null) {
                // Reopens the landmarker only if onPause or the landing timer closed it. This runs
                // on the same executor, so it comes after any pending clear.
                backgroundExecutor.execute {
                    if (faceLandmarkerHelper.isClose()) {
                        faceLandmarkerHelper.setupFaceLandmarker()
                    }
                }
            }
        } catch (ex: Exception) {
            val error = ex.toString()
            print(error)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Order matters: initCamera creates backgroundExecutor and the helper that later steps
            // and onResume rely on. An exception in any step skips the rest and is only printed.
            EventBus.getDefault().register(this)
            initCamera()
            bindHeader()
            initListener()
            initAnimation()
            observeViewModel()
        } catch (ex: Exception) {
            val error = ex.toString()
            print(error)
        }
    }
}
