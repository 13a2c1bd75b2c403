/*
 * Hosts the staff photo camera screen for one employee and returns the path of the photo taken.
 * onCreate reads the employee and the face flag from the intent and closes at once when no
 * employee was passed. Otherwise it shows the camera fragment. When that fragment reports a
 * finished photo, the path goes back to the caller with RESULT_OK.
 */
package vn.com.cyretro.MFace.mface_flutter.view.employee

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.model.Employee

class StaffPhotoEmployeeActivity : AppCompatActivity() {
    
    companion object {
        const val EXTRA_HAS_FACE_IMAGE = "EXTRA_HAS_FACE_IMAGE"
        const val EXTRA_PICTURE_PATH = "EXTRA_PICTURE_PATH"
        private const val TAG = "StaffPhotoEmployee"
    }
    
    private var employee: Employee? = null
    private var hasFaceImage: Boolean? = null
    private lateinit var cameraFragment: CameraStaffPhotoFragment
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.activity_staff_photo_employee_container)
        
        // Get data from intent
        employee = intent.getSerializableExtra("EXTRA_EMPLOYEE") as? Employee
        // When the extra is absent, this reads as false.
        hasFaceImage = intent.getBooleanExtra(EXTRA_HAS_FACE_IMAGE, false)
        
        if (employee == null) {
            Log.e(TAG, "No employee data provided")
            finish()
            return
        }
        
        setupCameraFragment()
    }
    
    private fun setupCameraFragment() {
        employee?.let {
            // This runs on every onCreate, including recreation, so a new fragment with its
            // listener replaces whatever the container held.
            cameraFragment = CameraStaffPhotoFragment.newInstance(it, hasFaceImage ?: false)
            cameraFragment.setOnPhotoCompletedListener { photoPath ->
                finishWithPhotoPath(photoPath)
            }
            
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, cameraFragment)
                .commit()
        }
    }
    
    private fun finishWithPhotoPath(photoPath: String) {
        val resultIntent = Intent()
        // Callers read the path under EXTRA_PICTURE_PATH.
        resultIntent.putExtra(EXTRA_PICTURE_PATH, photoPath)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
