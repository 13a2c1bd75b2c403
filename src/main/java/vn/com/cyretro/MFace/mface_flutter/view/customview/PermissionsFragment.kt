/*
 * Makes sure the camera permission is granted, then opens a camera screen. onCreate either asks
 * for the permission through the result launcher or goes straight on. Once it is granted,
 * navigateToCamera waits for the started state and adds one of two camera fragments on top of this
 * one. A denial only shows a toast.
 */
package vn.com.cyretro.MFace.mface_flutter.view.customview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.view.camera.CustomerCameraFragment
import vn.com.cyretro.MFace.mface_flutter.view.camera.MISACameraFragment

private val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

class PermissionsFragment : Fragment() {
    fun addFragment(f: Fragment) {
        requireActivity()
            .supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, f)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * This is true only when every entry in PERMISSIONS_REQUIRED is granted, and that array
         * holds just the camera permission.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            navigateToCamera()
        }
    }

    // The launcher is registered as a property initializer so it exists before the fragment is
    // created, which registerForActivityResult requires.
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                Toast.makeText(context, "Permission request granted", Toast.LENGTH_LONG).show()
                navigateToCamera()
            } else {
                Toast.makeText(context, "Permission request denied", Toast.LENGTH_LONG).show()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = LayoutInflater.from(context).inflate(R.layout.fragment_camera, container, false)

    private fun navigateToCamera() {
        // The transaction is deferred until the lifecycle reaches STARTED, because this can be
        // called from onCreate.
        lifecycleScope.launchWhenStarted {
            if (MISACommon.isMisa()) {
                addFragment(MISACameraFragment())
            } else {
                addFragment(CustomerCameraFragment())
            }
        }
    }
}
