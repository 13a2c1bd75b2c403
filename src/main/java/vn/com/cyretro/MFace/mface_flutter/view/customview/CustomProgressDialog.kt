/*
 * Shows a borderless, centred, lightly dimmed progress dialog whose layout switches between a
 * spinner with a logo and a done icon without the logo. The constructor shows the dialog itself
 * and only afterwards inflates the binding and sets it as content, so the other methods depend on
 * that inflation having run. showDoneStatus switches to the done icon, then after one second
 * cancels the dialog, notifies doneListener and puts the spinner back. setMessage and updateIcon
 * pick the icon from the message text.
 */
package vn.com.cyretro.MFace.mface_flutter.view.customview

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.databinding.ProgressDialogBinding

class CustomProgressDialog : ProgressDialog {
    private var mContext: Context? = null
    private lateinit var binding : ProgressDialogBinding
    /**
     * Read only in the constructor body, where it is still null, so the spinner branch is the one
     * taken there.
     */
    var isShowDoneICon: Boolean? = null
    /**
     * Called from the delayed step of showDoneStatus, and only when the dialog was still showing
     * at that moment.
     */
    var doneListener: DoneListener? = null

    interface DoneListener {
        fun onDone()
    }

    constructor(
        context: Context,
        message: CharSequence?,
        indeterminate: Boolean,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context) {
        try {
            mContext = context
            val drawable = ColorDrawable(Color.TRANSPARENT)
            window!!.setBackgroundDrawable(drawable)
            // The title feature has to be requested before any content is set, which happens right
            // after show below.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(cancelable)
            setOnCancelListener(cancelListener)
            window!!.attributes.gravity = Gravity.CENTER
            val lp = window!!.attributes
            // 0.2 dims the screen behind the dialog only slightly.
            lp.dimAmount = 0.2f
            window!!.attributes = lp
            this.setCanceledOnTouchOutside(cancelable)
            this.setCancelable(cancelable)
            // The dialog is shown before its layout is inflated; setContentView then replaces the
            // content the base class set up when it was shown.
            this.show()
            binding = ProgressDialogBinding.inflate(layoutInflater);
            setContentView(binding.root)

            if (isShowDoneICon == true) {
                binding.rlProgress.visibility = View.GONE
                binding.ivDone.visibility = View.VISIBLE
                binding.logo.visibility = View.GONE
            } else {
                binding.rlProgress.visibility = View.VISIBLE
                binding.ivDone.visibility = View.GONE
                binding.logo.visibility = View.VISIBLE
            }

            // A null or empty message hides the text view, so no blank space is left under the
            // icon.
            binding.message.visibility = if (message != null && message.isNotEmpty()) View.VISIBLE else View.GONE
            binding.message.text = message
        } catch (ex: Exception) {
            if (ex.message != null) {
                Log.e(CustomProgressDialog::class.java.simpleName, ex.message!!)
            }
        }
    }

    /**
     * Null or empty text leaves the dialog unchanged. Any other text switches to the done icon,
     * plays anim_done on it and shows the text, but does not hide the logo.
     */
    override fun setMessage(message: CharSequence?) {
        if (message != null && message.isNotEmpty()) {
            val anim: Animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_done)
            binding.ivDone.visibility = View.VISIBLE
            binding.rlProgress.visibility = View.GONE
            binding.ivDone.startAnimation(anim)
            binding.message.text = message
            binding.message.invalidate()
        }
    }

    fun showDoneStatus() {
        try {
            show()
            binding.rlProgress.visibility = View.GONE
            binding.ivDone.visibility = View.VISIBLE
            binding.logo.visibility = View.GONE
            // Posting on the main looper makes the delayed view changes run on the UI thread.
            val handler = Handler(Looper.getMainLooper())
            // After one second, close the dialog, notify the listener and restore the progress icon
            handler.postDelayed(
                {
                    try {
                        // The dialog may have been closed during the one-second wait. cancel also
                        // fires the cancel listener given to the constructor, and that listener
                        // runs before onDone.
                        if (isShowing) {
                            cancel()
                            doneListener?.onDone()
                        }
                        // The spinner is restored even when the dialog was already closed, so the
                        // next show starts in the progress state.
                        binding.rlProgress.visibility = View.VISIBLE
                        binding.ivDone.visibility = View.GONE
                        binding.logo.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        if (e.message != null) {
                            Log.e(CustomProgressDialog::class.java.simpleName, e.message!!)
                        }
                    }
                }, 1000
            )
        } catch (e: Exception) {
            if (e.message != null) {
                Log.e(CustomProgressDialog::class.java.simpleName, e.message!!)
            }
        }
    }
    /**
     * Empty message text shows the spinner and logo. Any text shows the done icon without the logo
     * and without the animation setMessage plays.
     */
    fun updateIcon() {
        try {
            if (TextUtils.isEmpty(binding.message.text)) {
                binding.rlProgress.visibility = View.VISIBLE
                binding.ivDone.visibility = View.GONE
                binding.logo.visibility = View.VISIBLE
            } else {
                binding.rlProgress.visibility = View.GONE
                binding.ivDone.visibility = View.VISIBLE
                binding.logo.visibility = View.GONE
                binding.message.text = binding.message.text
            }
        } catch (ex: Exception) {
            // Errors here go to MISACommon.handleException tagged updateIcon rather than to the
            // log.
            MISACommon.handleException(ex, "updateIcon")
        }
    }
}
