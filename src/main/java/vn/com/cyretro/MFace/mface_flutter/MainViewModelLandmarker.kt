/*
 * Turns face-mesh landmarks from one camera frame into head yaw and pitch, and tracks which head
 * pose the user has shown. calculateYawPitch fits a pinhole camera model to six landmarks with
 * OpenCV solvePnP and converts the rotation to Euler angles. It then posts the angles and a
 * one-hot set of pose flags through LiveData for observers. isInsideTheBox separately scales
 * landmark extents into view coordinates to test whether the face lies inside a guide rectangle.
 * The OpenCV matrices are created once in init and overwritten by every call, and resetStatus
 * clears the pose flags so a new sequence can start.
 */
package vn.com.cyretro.MFace.mface_flutter

import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import org.opencv.android.OpenCVLoader
import org.opencv.calib3d.Calib3d
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfDouble
import org.opencv.core.MatOfPoint2f
import org.opencv.core.MatOfPoint3f
import org.opencv.core.Point
import org.opencv.core.Point3

class MainViewModelLandmarker() : ViewModel() {
    private var _delegate: Int = 0
    private val _message = MutableLiveData<String>()
    val message : LiveData<String> get() = _message
    private val _yaw = MutableLiveData<Double>()
    private val _pitch = MutableLiveData<Double>()

    private val _hasFrontAngle = MutableLiveData(false)
    val hasFrontAngle : LiveData<Boolean> get() = _hasFrontAngle
    private val _hasLeftAngle = MutableLiveData(false)
    val hasLeftAngle : LiveData<Boolean> get() = _hasLeftAngle
    private val _hasRightAngle = MutableLiveData(false)
    val hasRightAngle : LiveData<Boolean> get() = _hasRightAngle
    private val _hasUpAngle = MutableLiveData(false)
    val hasUpAngle : LiveData<Boolean> get() = _hasUpAngle
    private val _hasDownAngle = MutableLiveData(false)
    val hasDownAngle : LiveData<Boolean> get() = _hasDownAngle

    private val _isDone = MutableLiveData(false)
    val isDone : LiveData<Boolean> get() = _isDone

    /**
     * These are assigned only in init when OpenCV loads. If loading fails they stay uninitialized,
     * and calculateYawPitch throws on first access, so OpenCV must have loaded before it runs.
     */
    private lateinit var face3D: MatOfPoint3f
    private lateinit var face2D: MatOfPoint2f
    private lateinit var cameraMatrix: Mat
    private lateinit var distCoeffs: MatOfDouble
    private lateinit var rVec: Mat
    private lateinit var tVec: Mat
    /**
     * These settings are only stored and returned through the accessor pairs below. Nothing in
     * this class reads them for its own work.
     */
    private var _threshold = 0.5f
    private var _minFaceDetectionConfidence = 0.6f
    private var _minFaceTrackingConfidence = 0.6f
    private var _minFacePresenceConfidence = 0.6f
    private var _maxFaces = 2

    init {
        if (!OpenCVLoader.initDebug()) {
            Log.e("OpenCV", "Unable to load OpenCV!")
        } else {
            face3D = MatOfPoint3f()
            face2D = MatOfPoint2f()
            cameraMatrix = Mat(3, 3, CvType.CV_64FC1)
            distCoeffs = MatOfDouble()
            rVec = Mat()
            tVec = Mat()
            Log.d("OpenCV", "OpenCV loaded Successfully!")
        }
    }

    fun calculateYawPitch(
        faceLandmarks: List<NormalizedLandmark>,
        imageWidth: Int,
        imageHeight: Int,
    ) {
        // Both lists get points in the same landmark order, which solvePnP relies on to pair each
        // 3D point with its 2D image point.
        val faceCoordinate3D: MutableList<Point3> = ArrayList()
        val faceCoordinate2D: MutableList<Point> = ArrayList()
        // Only a few key landmarks (nose, eye corners, mouth corners, chin) are used for head pose
        for ((index, landmark) in faceLandmarks.withIndex()) {
            if (index == 1 || index == 33 || index == 61 || index == 199 || index == 263 || index == 291) {
                // Normalized x and y are scaled to pixels, so x 0.5 on a 640-wide image becomes
                // 320. z stays as the model's unscaled relative depth.
                val x: Double = (landmark.x() * imageWidth).toDouble()
                val y: Double = (landmark.y() * imageHeight).toDouble()
                val z: Double = landmark.z().toDouble()
                faceCoordinate2D.add(Point(x, y))
                faceCoordinate3D.add(Point3(x, y, z))
            }
        }
        face3D.fromList(faceCoordinate3D)
        face2D.fromList(faceCoordinate2D)
        // These are approximate intrinsics: the focal length equals the image width and the
        // principal point sits at the image centre. For a 640x480 image that gives fx=fy=640,
        // cx=320 and cy=240.
        cameraMatrix.put(
            0, 0, *doubleArrayOf(
                imageWidth * 1.0, 0.0, imageWidth / 2.0,
                0.0, imageWidth * 1.0, imageHeight / 2.0,
                0.0, 0.0, 1.0
            )
        )
        // All-zero distortion treats the lens as ideal.
        distCoeffs = MatOfDouble(Mat.zeros(4, 1, CvType.CV_64F))
        // A failure is only logged, and execution continues with whatever rVec already holds.
        try {
            Calib3d.solvePnP(face3D, face2D, cameraMatrix, distCoeffs, rVec, tVec)
        } catch (e: Exception) {
            Log.e("tan264", e.message.toString())
        }
        val rmat = Mat(3, 3, CvType.CV_64FC1)
        rmat.put(0, 0, *doubleArrayOf(.0, .0, .0, .0, .0, .0, .0, .0, .0))

        // Rodrigues expands the rotation vector into a 3x3 matrix, and the zeros written above are
        // replaced. RQDecomp3x3 returns per-axis angles; element 0 is used as pitch and element 1
        // as yaw, each multiplied by 360 before the thresholds below.
        Calib3d.Rodrigues(rVec, rmat)
        val qx = Mat()
        val qy = Mat()
        val angles = Calib3d.RQDecomp3x3(rmat, qx, qy)
        val pitch = angles[0] * 360
        val yaw = angles[1] * 360

        setPitch(pitch)
        setYaw(yaw)
        // Branch order sets priority, and each branch fires only while its own flag is false. Take
        // yaw -20 and pitch 20 with neither flag set: left wins. On the next such frame left is
        // already set, so up fires. Each branch clears the other flags, so the flags are one-hot
        // rather than cumulative. The !! is safe because every flag starts as false. Reads of
        // .value see only posts the main thread has already applied.
        if (yaw < -15 && !_hasLeftAngle.value!!) {
            _hasLeftAngle.postValue(true)
            _hasUpAngle.postValue(false)
            _hasDownAngle.postValue(false)
            _hasRightAngle.postValue(false)
            _hasFrontAngle.postValue(false)
            setPitch(pitch)
            setYaw(yaw)
            return
        } else if (pitch > 15 && !_hasUpAngle.value!!) {
            _hasUpAngle.postValue(true)
            _hasDownAngle.postValue(false)
            _hasLeftAngle.postValue(false)
            _hasRightAngle.postValue(false)
            _hasFrontAngle.postValue(false)
            setPitch(pitch)
            setYaw(yaw)
            return
        } else if (pitch < -10 && !_hasDownAngle.value!!) {
            _hasDownAngle.postValue(true)
            _hasUpAngle.postValue(false)
            _hasLeftAngle.postValue(false)
            _hasRightAngle.postValue(false)
            _hasFrontAngle.postValue(false)
            setPitch(pitch)
            setYaw(yaw)
            return
        } else if (yaw > 15 && !_hasRightAngle.value!!) {
            _hasRightAngle.postValue(true)
            _hasUpAngle.postValue(false)
            _hasDownAngle.postValue(false)
            _hasLeftAngle.postValue(false)
            _hasFrontAngle.postValue(false)
            setPitch(pitch)
            setYaw(yaw)
            return
        } else if (yaw in -8.0..8.0 && pitch in -8.0..8.0 && !_hasFrontAngle.value!!) {
            _hasFrontAngle.postValue(true)
            _hasUpAngle.postValue(false)
            _hasDownAngle.postValue(false)
            _hasLeftAngle.postValue(false)
            _hasRightAngle.postValue(false)
        }
        setPitch(pitch)
        setYaw(yaw)
    }

    fun isInsideTheBox(
        faceLandmarks: List<NormalizedLandmark>,
        imageWidth: Int,
        imageHeight: Int,
        box: RectF,
        viewWidth: Int,
        viewHeight: Int
    ): Boolean {
        // The larger ratio fills the view while keeping the aspect ratio. For example, a 480x640
        // image in a 1080x1920 view gives max(2.25, 3.0) = 3.0.
        val scale = Math.max(
            viewWidth * 1f / imageWidth,
            viewHeight * 1f / imageHeight
        )
        // Four fixed landmarks supply the face's left, top, right and bottom extents. The list
        // needs at least 455 entries, or the indexing throws.
        val left = faceLandmarks[234].x() * imageWidth * scale
        val top = faceLandmarks[10].y() * imageHeight * scale
        val right = faceLandmarks[454].x() * imageWidth * scale
        val bottom = faceLandmarks[200].y() * imageHeight * scale
        // RectF.contains with four coordinates is true only when the whole face rectangle lies
        // within box.
        return box.contains(left, top, right, bottom)
    }

    /**
     * The flags are posted rather than set, so observers and .value reads see the reset only after
     * the main thread processes it.
     */
    fun resetStatus() {
        _hasFrontAngle.postValue(false)
        _hasRightAngle.postValue(false)
        _hasLeftAngle.postValue(false)
        _hasUpAngle.postValue(false)
        _hasDownAngle.postValue(false)
    }


    /**
     * postValue may be called from any thread. If several posts arrive before the main thread
     * runs, only the last value is delivered.
     */
    fun setMessage(message: String) {
        _message.postValue(message)
    }

    private fun setPitch(pitch: Double) {
        _pitch.postValue(pitch)
    }

    private fun setYaw(yaw: Double) {
        _yaw.postValue(yaw)
    }

    fun getCurrentDelegate(): Int {
        return _delegate
    }

    fun setDelegate(delegate: Int) {
        _delegate = delegate
    }

    fun getCurrentThreshold(): Float {
        return _threshold
    }

    fun setThreshold(threshold: Float) {
        _threshold = threshold
    }

    fun getCurrentMinFaceDetectionConfidence(): Float {
        return _minFaceDetectionConfidence
    }

    fun setMinFaceDetectionConfidence(confidence: Float) {
        _minFaceDetectionConfidence = confidence
    }

    fun getCurrentMinFaceTrackingConfidence(): Float {
        return _minFaceTrackingConfidence
    }

    fun setMinFaceTrackingConfidence(confidence: Float) {
        _minFaceTrackingConfidence = confidence
    }

    fun getCurrentMinFacePresenceConfidence(): Float {
        return _minFacePresenceConfidence
    }

    fun setMinFacePresenceConfidence(confidence: Float) {
        _minFacePresenceConfidence = confidence
    }

    fun getCurrentMaxFaces(): Int {
        return _maxFaces
    }

    fun setMaxFaces(maxResults: Int) {
        _maxFaces = maxResults
    }
}
