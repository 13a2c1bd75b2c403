/*
 * Hosts the camera screen: it sets the window fullscreen, inflates the layout that holds
 * fragment_container, and on first creation adds MISACameraFragment or CustomerCameraFragment
 * depending on MISACommon.isMisa().
 */
package vn.com.cyretro.MFace.mface_flutter.view.camera

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon

class CameraActivity : AppCompatActivity() {

    private fun addFragment(f: Fragment) {
        // Committing with state loss allowed lets the add go through even after the activity state
        // is saved, at the cost of the fragment not being restored in that case.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, f).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A failure to go fullscreen is only printed, so the screen still opens.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } catch (e: Exception) {
            print("$e")
        }

        setContentView(R.layout.activity_main)

        // A recreated activity keeps the camera fragment that its fragment manager restores.
        if (savedInstanceState != null) return
        if (MISACommon.isMisa()) {
            addFragment(MISACameraFragment())
        } else {
            addFragment(CustomerCameraFragment())
        }
    }
}
