/*
 * Captures an employee's face with the front camera, checks the shot for a face with ML Kit, and
 * uploads it as a multipart request that either adds or updates that person on the face service.
 * The path runs from onViewCreated, which checks the permission, to startCamera, which binds
 * preview and capture. From there takePhoto and onCaptureSuccess turn the frame into an upright
 * mirrored bitmap, save it to a JPEG file and pass it to detectFace, which switches to the success
 * or error layout. Complete then runs completeCurrentPhoto, addUpdatePerson and
 * notifyPhotoCompleted, which returns the file path to the host activity and finishes it. Capture
 * fills pictureFile and originalBitmap, which gate the upload, and the show*State methods and
 * resetCamera each rewrite the visibility of the same set of views.
 */
package vn.com.cyretro.MFace.mface_flutter.view.employee

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.cyretro.amis.services.ServiceRetrofitMFACE
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.databinding.FragmentCameraStaffPhotoBinding
import vn.com.cyretro.MFace.mface_flutter.model.BaseMFaceResponse
import vn.com.cyretro.MFace.mface_flutter.model.Employee
import vn.com.cyretro.MFace.mface_flutter.model.UserData
import vn.com.cyretro.MFace.mface_flutter.view.customview.CustomProgressDialog

class CameraStaffPhotoFragment : Fragment() {

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 10
        private const val TAG = "CameraStaffPhoto"

        /**
         * Builds the fragment and copies the employee, its stored path (empty string when null)
         * and the add-or-update choice straight into fields. A true hasFaceImage sends the upload
         * through updatePerson, and false sends it through addPerson.
         */
        fun newInstance(employee: Employee, hasFaceImage: Boolean = false): CameraStaffPhotoFragment {
            val fragment = CameraStaffPhotoFragment()
            fragment.employee = employee
            fragment.path = employee.path ?: ""
            fragment.hasFaceImage = hasFaceImage
            return fragment
        }
    }

    // UI Components
    private var _binding: FragmentCameraStaffPhotoBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView clears _binding.
     * Callbacks that arrive after the view is gone fall into their own catch blocks.
     */
    private val binding get() = _binding!!

    // Camera & Processing
    private var camera: Camera? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Created in onViewCreated and shut down in onDestroyView, so the two calls must stay paired.
     */
    private lateinit var cameraExecutor: ExecutorService

    // Face Detector - Lazy initialization for internal use
    private val faceDetector: FaceDetector by lazy {
        // Built on first use in detectFace. Tracking is enabled, all landmarks and classifications
        // are computed, and faces whose head is narrower than 20% of the image width are not
        // reported.
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setMinFaceSize(0.2f)
            .enableTracking()
            .build()

        FaceDetection.getClient(options)
    }

    // Data
    private var pictureFile: File? = null
    /**
     * Set by detectFace. Together with pictureFile it decides whether Complete does anything.
     */
    private var originalBitmap: Bitmap? = null

    private var employee: Employee? = null
    private var hasFaceImage = false
    /**
     * Starts as the employee's previous path and is replaced by the uploaded file's absolute path
     * in notifyPhotoCompleted.
     */
    private var path: String = ""

    // State Management
    private var isCameraOn = true
    /**
     * Both flags are rewritten by every state method: processing and error set it true, success
     * and reset set it false.
     */
    private var hideText = false
    /**
     * Success sets this true and error sets it false; processing and reset leave it unchanged.
     */
    private var isContinue = false

    // UI State
    private var mDialog: CustomProgressDialog? = null

    // Callback for photo completion
    private var onPhotoCompletedListener: ((String) -> Unit)? = null

    /**
     * Sends the saved photo as the "frontal" part together with the employee's name and position.
     * The service call is picked by hasFaceImage, and the argument order differs between the two
     * calls: updatePerson takes the user ID first and the tenant ID second, addPerson takes the
     * tenant ID first and also gets an overwrite part.
     */
    private fun addUpdatePerson() {
        try {
            // Falls back to an empty tenant ID when the preference is missing.
            val tenantID = AppPreferences.getString("TENANT_ID") ?: ""
            val requestFile = pictureFile
                ?.asRequestBody("image/jpeg".toMediaTypeOrNull())

            // Requires pictureFile to be non-null, which completeCurrentPhoto checks first. If it
            // is null, requestFile!! throws, the outer catch reports it and no request or dialog
            // is started.
            val frontal = MultipartBody.Part
                .createFormData(
                    "frontal",
                    pictureFile?.name ?: "face.jpg",
                    requestFile!!
                )

            val name = MultipartBody.Part.createFormData(
                "name",
                employee?.fullName ?: ""
            )

            val jobPosition = MultipartBody.Part.createFormData(
                "position", employee?.jobPositionName ?: ""
            )

            //start loading
            showDialogLoading()
            val mface = ServiceRetrofitMFACE.newInstance()

            if (hasFaceImage) {
                // subscribeOn runs the request on the io scheduler wherever it sits in the chain.
                // observeOn delivers the callbacks on the main thread, which the view and dialog
                // updates inside them require.
                mface.updatePerson(
                    employee?.userID ?: "",
                    tenantID,
                    frontal,
                    name,
                    jobPosition
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(object :
                        Observer<BaseMFaceResponse<UserData>> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(responseAPI: BaseMFaceResponse<UserData>) {
                            // An error code of 0 or a missing one counts as success. Any other
                            // value, for example 2, shows the invalid_image message with Try
                            // again.
                            when (responseAPI.errorCode) {
                                0, null -> {
                                    //update thành công -> kết thúc activity
                                    notifyPhotoCompleted()
                                }
                                else -> {
                                    val errorMessage = getString(R.string.invalid_image)
                                    showErrorState(errorMessage)
                                }
                            }
                        }

                        // HTTP 400 with a non-empty body maps to invalid_image. Any other HTTP
                        // failure, such as 500 or a 400 with an empty body, maps to error_message.
                        // Other throwables only dismiss the dialog, which leaves the success
                        // layout on screen so Complete can be pressed again.
                        override fun onError(e: Throwable) {
                            try {
                                hideDialogLoading()
                                when (e) {
                                    is HttpException -> {
                                        val errorBody = e.response()?.errorBody()?.string()
                                        val errorMessage =
                                            if (!errorBody.isNullOrEmpty() && e.code() == 400) {
                                                getString(R.string.invalid_image)
                                            } else {
                                                getString(R.string.error_message)
                                            }
                                        showErrorState(errorMessage)
                                    }
                                }
                            } catch (ex: Exception) {
                                MISACommon.handleException(ex, "onError handling")
                            }
                        }

                        // Runs after onNext. By then notifyPhotoCompleted may already have
                        // finished the activity, so this call only makes sure the dialog is
                        // dismissed.
                        override fun onComplete() {
                            hideDialogLoading()
                        }

                    })
            } else {
                // Only the add path sends this part. It is the literal string "true".
                val overwrite = MultipartBody.Part.createFormData(
                    "overwrite",
                    "true"
                )
                mface.addPerson(
                    tenantID,
                    employee?.userID ?: "",
                    frontal,
                    name,
                    jobPosition,
                    overwrite
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(object :
                        Observer<BaseMFaceResponse<UserData>> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(responseAPI: BaseMFaceResponse<UserData>) {
                            // Handled the same way as the update branch: 0 or null means success,
                            // anything else means invalid_image.
                            when (responseAPI.errorCode) {
                                0, null -> {
                                    notifyPhotoCompleted()
                                }
                                else -> {
                                    val errorMessage = getString(R.string.invalid_image)
                                    showErrorState(errorMessage)
                                }
                            }
                        }

                        // Maps errors the same way as the update branch: 400 with a body means
                        // invalid_image, other HTTP errors mean error_message, and non-HTTP
                        // throwables only hide the dialog.
                        override fun onError(e: Throwable) {
                            try {
                                hideDialogLoading()
                                when (e) {
                                    is HttpException -> {
                                        val errorBody = e.response()?.errorBody()?.string()
                                        val errorMessage =
                                            if (!errorBody.isNullOrEmpty() && e.code() == 400) {
                                                getString(R.string.invalid_image)
                                            } else {
                                                getString(R.string.error_message)
                                            }
                                        showErrorState(errorMessage)
                                    }
                                }
                            } catch (ex: Exception) {
                                MISACommon.handleException(ex, "onError handling")
                            }
                        }

                        override fun onComplete() {
                            hideDialogLoading()
                        }

                    })
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "addPerson")
        }
    }


    /**
     * Checks only the CAMERA permission. It returns false when the check throws, for example when
     * requireContext fails because the fragment is detached.
     */
    private fun allPermissionsGranted(): Boolean {
        return try {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            MISACommon.handleException(e, "allPermissionsGranted")
            false
        }
    }

    /**
     * If saving failed, pictureFile stays null even when detectFace found a face, and in that case
     * this click sends nothing.
     */
    private fun completeCurrentPhoto() {
        try {
            if (pictureFile != null && originalBitmap != null) {
                // Upload the photo and add or update the person
                addUpdatePerson()
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "completeCurrentPhoto")
        }
    }

    /**
     * Encodes the bitmap to an in-memory JPEG at quality 70 and returns an empty array if encoding
     * throws.
     */
    private fun compressBitmap(bitmap: Bitmap): ByteArray {
        return try {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
            stream.toByteArray()
        } catch (e: Exception) {
            MISACommon.handleException(e, "compressBitmap")
            ByteArray(0)
        }
    }

    /**
     * Runs asynchronously. The Task listeners, registered without an executor, run on the main
     * thread, so they can change views directly. Any non-empty result, including several faces,
     * counts as success.
     */
    private fun detectFace(originalBitmap: Bitmap) {
        try {
            this.originalBitmap = originalBitmap

            // Rotation is 0 because imageProxyToBitmap has already turned the bitmap upright.
            val image = InputImage.fromBitmap(originalBitmap, 0)

            faceDetector.process(image)
                .addOnSuccessListener { faces ->
                    try {
                        // An empty list means no face met the size and detection rules set on
                        // faceDetector.
                        if (faces.isEmpty()) {
                            // No face found
                            val errorMessage =
                                getString(R.string.face_not_found)
                            showErrorState(errorMessage)
                        } else {
                            // Face detected successfully
                            showSuccessState()
                        }

                    } catch (e: Exception) {
                        MISACommon.handleException(e, "faceDetector success")
                    }
                }
                .addOnFailureListener { e ->
                    Log.e(TAG, "Face detection failed: ${e.message}", e)
                    MISACommon.handleException(e, "Face detection failed")
                    // Clears the processing state and its loading dialog, and offers Try again.
                    context?.let { showErrorState(it.getString(R.string.error_message)) }
                }


        } catch (e: Exception) {
            Log.e(TAG, "Error creating InputImage: ${e.message}", e)
            MISACommon.handleException(e, "detectFace")
        }
    }

    /**
     * Dismisses the dialog but keeps the instance, so showDialogLoading reuses it next time.
     */
    private fun hideDialogLoading() {
        try {
            mDialog?.dismiss()
        } catch (e: Exception) {
            MISACommon.handleException(e)
        }
    }

    /**
     * The in-memory ImageCapture callback delivers a JPEG in plane 0. Its bytes are decoded,
     * rotated by the reported degrees and then mirrored on the x axis, so the stored photo matches
     * the mirrored front preview. For example, with rotationDegrees 270, a 4000x3000 frame becomes
     * a 3000x4000 bitmap.
     */
    private fun imageProxyToBitmap(imageProxy: ImageProxy): Bitmap? {
        return try {
            val buffer: ByteBuffer = imageProxy.planes[0].buffer
            // Reads capacity bytes from the buffer, which assumes it starts at position 0 with the
            // limit at capacity.
            val bytes = ByteArray(buffer.capacity())
            buffer.get(bytes)
            // Returns null for undecodable bytes. The next step then throws, and the catch returns
            // null.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            // Handle rotation and mirroring for front camera
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            // Rotating first means the horizontal flip acts on the upright image rather than on
            // the sensor's orientation.
            val matrix = Matrix().apply {
                postRotate(rotationDegrees.toFloat())
                postScale(-1f, 1f) // Flip horizontally for front camera
            }

            Bitmap.createBitmap(
                bitmap,
                0, 0,
                bitmap.width, bitmap.height,
                matrix,
                true
            )
        } catch (e: Exception) {
            MISACommon.handleException(e, "imageProxyToBitmap")
            null
        }
    }

    /**
     * Stores the path on the field and on the employee and calls the listener before setting
     * RESULT_OK with EXTRA_PICTURE_PATH and finishing the host activity. A null pictureFile throws
     * at the first line, and none of the later steps run.
     */
    private fun notifyPhotoCompleted() {
        try {
            this.path = pictureFile!!.absolutePath
            employee?.path = this.path
            onPhotoCompletedListener?.invoke(this.path)
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("EXTRA_PICTURE_PATH", path)
            })
            requireActivity().finish()
        } catch (e: Exception) {
            MISACommon.handleException(e, "notifyPhotoCompleted")
        }
    }

    /**
     * Brings back the live preview layout without rebinding. The use cases bound in startCamera
     * stay attached, and the old pictureFile and originalBitmap are kept until the next capture
     * replaces them.
     */
    private fun resetCamera() {
        try {
            // Reset camera state
            isCameraOn = true
            hideText = false

            // Reset UI
            binding.viewFinder.visibility = View.VISIBLE
            binding.capturedImageView.visibility = View.GONE
            binding.btnTakePhoto.visibility = View.VISIBLE
            binding.successButtonsLayout.visibility = View.GONE
            binding.invalidPhotoLayout.visibility = View.GONE
            binding.tvFaceInstruction.visibility = View.VISIBLE

            hideDialogLoading()

        } catch (e: Exception) {
            MISACommon.handleException(e, "resetCamera")
        }
    }

    /**
     * Writes the bitmap as JPEG quality 90 under the app's external "Photos" directory. The name
     * is made from the current time to the second, so two captures in the same second write to the
     * same file. use closes the stream even when compress throws.
     */
    private fun saveImageToFile(bitmap: Bitmap): File? {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(Date())
            val fileName = "FACE_$timeStamp.jpg"

            val storageDir = requireContext().getExternalFilesDir("Photos")
            val file = File(storageDir, fileName)
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }

            file
        } catch (e: Exception) {
            Log.e(TAG, "Error saving image: ${e.message}", e)
            MISACommon.handleException(e, "saveImageToFile")
            null
        }
    }

    /**
     * Take another and Try again both call resetCamera, so the success and error layouts share one
     * way back to the preview.
     */
    private fun setupListeners() {
        try {
            binding.btnCancel.setOnClickListener {
                try {
                    requireActivity().finish()
                } catch (e: Exception) {
                    MISACommon.handleException(e, "btnCancel click")
                }
            }

            binding.btnTakePhoto.setOnClickListener {
                try {
                    takePhoto()
                } catch (e: Exception) {
                    MISACommon.handleException(e, "btnTakePhoto click")
                }
            }

            binding.btnTakeAnother.setOnClickListener {
                try {
                    resetCamera()
                } catch (e: Exception) {
                    MISACommon.handleException(e, "btnTakeAnother click")
                }
            }

            binding.btnComplete.setOnClickListener {
                try {
                    completeCurrentPhoto()
                } catch (e: Exception) {
                    MISACommon.handleException(e, "btnComplete click")
                }
            }

            binding.btnTryAgain.setOnClickListener {
                try {
                    resetCamera()
                } catch (e: Exception) {
                    MISACommon.handleException(e, "btnTryAgain click")
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "setupListeners")
        }
    }

    /**
     * Hiển thị dialog loading
     */
    private fun showDialogLoading() {
        try {
            if (mDialog == null) {
                mDialog = activity?.let { MISACommon.showProgressDialog(it) }
                mDialog?.setCancelable(true)
            }
            mDialog?.show()
        } catch (e: Exception) {
            MISACommon.handleException(e)
        }
    }

    /**
     * Keeps the captured image visible under the invalid-photo layout with the given message and
     * Try again. It also dismisses any loading dialog, which all upload and detection error paths
     * rely on.
     */
    private fun showErrorState(message: String) {
        try {
            isCameraOn = false
            hideText = true
            isContinue = false

            binding.viewFinder.visibility = View.GONE
            binding.capturedImageView.visibility = View.VISIBLE
            binding.btnTakePhoto.visibility = View.GONE
            binding.successButtonsLayout.visibility = View.GONE
            binding.invalidPhotoLayout.visibility = View.VISIBLE
            binding.tvErrorMessage.text = message
            binding.tvFaceInstruction.visibility = View.GONE

            hideDialogLoading()

        } catch (e: Exception) {
            MISACommon.handleException(e, "showErrorState")
        }
    }

    /**
     * Called before takePicture, so until capture returns the image view shows the previous
     * bitmap, if there is one, under the loading dialog.
     */
    private fun showProcessingState() {
        try {
            isCameraOn = false
            hideText = true

            binding.viewFinder.visibility = View.GONE
            binding.capturedImageView.visibility = View.VISIBLE
            binding.btnTakePhoto.visibility = View.GONE
            binding.successButtonsLayout.visibility = View.GONE
            binding.invalidPhotoLayout.visibility = View.GONE
            binding.tvFaceInstruction.visibility = View.GONE

            showDialogLoading()

        } catch (e: Exception) {
            MISACommon.handleException(e, "showProcessingState")
        }
    }

    /**
     * Shows the captured image with Take another and Complete and dismisses the dialog that
     * showProcessingState opened.
     */
    private fun showSuccessState() {
        try {
            isCameraOn = false
            hideText = false
            isContinue = true

            binding.viewFinder.visibility = View.GONE
            binding.capturedImageView.visibility = View.VISIBLE
            binding.btnTakePhoto.visibility = View.GONE
            binding.successButtonsLayout.visibility = View.VISIBLE
            binding.invalidPhotoLayout.visibility = View.GONE
            binding.tvFaceInstruction.visibility = View.GONE

            hideDialogLoading()

        } catch (e: Exception) {
            MISACommon.handleException(e, "showSuccessState")
        }
    }

    /**
     * The provider future completes on the main executor. There the fragment recreates the preview
     * and capture use cases and binds them to the front lens on the fragment's own lifecycle, so
     * CameraX starts and stops with it.
     */
    private fun startCamera() {
        try {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

            cameraProviderFuture.addListener({
                try {
                    val cameraProvider = cameraProviderFuture.get()

                    preview = Preview.Builder().build()
                    imageCapture = ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .build()

                    val cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                        .build()

                    try {
                        // Unbinding first lets this run again, for example after a permission
                        // result, without conflicting with use cases that are already bound.
                        cameraProvider.unbindAll()

                        camera = cameraProvider.bindToLifecycle(
                            this,
                            cameraSelector,
                            preview,
                            imageCapture
                        )

                        // The surface provider is attached after binding, and from then on the
                        // preview frames reach viewFinder.
                        preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)

                    } catch (e: Exception) {
                        Log.e(TAG, "Camera binding failed", e)
                        MISACommon.handleException(e, "Camera binding")
                    }
                } catch (e: Exception) {
                    MISACommon.handleException(e, "cameraProviderFuture listener")
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        } catch (e: Exception) {
            MISACommon.handleException(e, "startCamera")
        }
    }

    private fun takePhoto() {
        try {
            // Returns silently until startCamera's listener has created imageCapture, for example
            // while the permission request is still pending.
            val imageCapture = this.imageCapture ?: return

            showProcessingState()

            imageCapture.takePicture(
                ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(image: ImageProxy) {
                        try {
                            val bitmap = imageProxyToBitmap(image)
                            bitmap?.let {
                                // Save to file
                                pictureFile = saveImageToFile(it)

                                // Display captured image
                                binding.capturedImageView.setImageBitmap(it)
                                binding.capturedImageView.visibility = View.VISIBLE

                                // Start face detection
                                detectFace(it)
                            }

                            // Closing the ImageProxy frees its buffer. It is closed on both the
                            // success and the exception path so later captures are not starved.
                            image.close()
                        } catch (e: Exception) {
                            MISACommon.handleException(e, "onCaptureSuccess")
                            image.close()
                        }
                    }

                    // Capture failures show the generic error_message with Try again. context?.let
                    // skips this when the fragment is detached.
                    override fun onError(exception: ImageCaptureException) {
                        Log.e(TAG, "Photo capture failed: ${exception.message}", exception)
                        MISACommon.handleException(exception, "Photo capture failed")
                        context?.let { showErrorState(it.getString(R.string.error_message)) }
                    }
                }
            )
        } catch (e: Exception) {
            MISACommon.handleException(e, "takePhoto")
        }
    }

    /**
     * If inflation throws, it is tried once more. A second failure propagates to the caller.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return try {
            _binding = FragmentCameraStaffPhotoBinding.inflate(inflater, container, false)
            binding.root
        } catch (e: Exception) {
            MISACommon.handleException(e, "onCreateView")
            // Retry inflating the binding
            _binding = FragmentCameraStaffPhotoBinding.inflate(inflater, container, false)
            binding.root
        }
    }

    /**
     * Shuts down the executor and drops the binding so the destroyed view hierarchy is not
     * retained.
     */
    override fun onDestroyView() {
        try {
            super.onDestroyView()
            cameraExecutor.shutdown()
            _binding = null
        } catch (e: Exception) {
            MISACommon.handleException(e, "onDestroyView")
        }
    }

    /**
     * Ignores grantResults and checks the permission again. A denial shows a toast and finishes
     * the host activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                if (allPermissionsGranted()) {
                    startCamera()
                } else {
                    Toast.makeText(
                        context,
                        "Ứng dụng cần quyền truy cập máy ảnh để hoạt động",
                        Toast.LENGTH_SHORT
                    ).show()
                    requireActivity().finish()
                }
            } catch (e: Exception) {
                MISACommon.handleException(e, "onRequestPermissionsResult")
            }
        }
    }

    /**
     * The listeners are wired whether or not the permission is already granted. A tap before the
     * camera is ready ends in takePhoto's early return.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)

            cameraExecutor = Executors.newSingleThreadExecutor()

            if (allPermissionsGranted()) {
                startCamera()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            }

            setupListeners()
        } catch (e: Exception) {
            MISACommon.handleException(e, "onViewCreated")
        }
    }

    /**
     * Replaces any earlier listener. It must be set before an upload succeeds to receive the path.
     */
    fun setOnPhotoCompletedListener(listener: (String) -> Unit) {
        try {
            this.onPhotoCompletedListener = listener
        } catch (e: Exception) {
            MISACommon.handleException(e, "setOnPhotoCompletedListener")
        }
    }
}
