package vn.com.cyretro.MFace.mface_flutter.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Loading indicator: start() shows it spinning.
 */
class LoadingView(context: Context?, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    fun start() {
        isIndeterminate = true
        visibility = VISIBLE
    }
}
