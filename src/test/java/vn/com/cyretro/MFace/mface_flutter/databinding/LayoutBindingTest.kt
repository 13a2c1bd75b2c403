/*
 * Inflates every generated view binding in the module, one after another. A layout whose views are
 * missing, or of another type than its binding expects, fails here. The application is wrapped in
 * an AppCompat theme so that themed attributes in the layouts can resolve.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.com.cyretro.MFace.mface_flutter.R

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @Test
    fun everyLayoutBindsThroughItsBindingClass() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        // bind() throws when a view is missing or has another type than the binding expects
        val bindings: List<() -> ViewBinding> = listOf(
            { ActivityEmployeeDetailBinding.inflate(inflater) },
            { ActivityStaffPhotoEmployeeBinding.inflate(inflater) },
            { ActivityStaffPhotoEmployeeContainerBinding.inflate(inflater) },
            { DialogPinCodeBinding.inflate(inflater) },
            { FaceBlendshapesResultBinding.inflate(inflater) },
            { FirstWidgetBinding.inflate(inflater) },
            { FragmentCameraBinding.inflate(inflater) },
            { FragmentCameraStaffPhotoBinding.inflate(inflater) },
            { FragmentCustomerCameraBinding.inflate(inflater) },
            { FragmentMisaCameraBinding.inflate(inflater) },
            { ProgressDialogBinding.inflate(inflater) },
            { ViewAvatarBinding.inflate(inflater, FrameLayout(context)) },
            { ViewLandingBinding.inflate(inflater) },
        )
        // Only the root is checked; reaching it means inflate and bind both succeeded.
        bindings.forEach { assertNotNull(it().root) }
    }
}
