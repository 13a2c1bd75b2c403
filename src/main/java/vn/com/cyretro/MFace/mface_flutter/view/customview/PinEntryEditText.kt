package vn.com.cyretro.MFace.mface_flutter.view.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Field the PIN is typed into.
 */
class PinEntryEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
