/*
 * Shows a user avatar as either a circular image or a text badge in the same spot, with setupView
 * choosing which one is visible. Every constructor inflates view_avatar and reads the AvatarView
 * attributes for the text, its background, size and color. setAvatarFromId builds a URL from the
 * stored environment base and hands it to setAvatarFromUrl, which loads it with Glide, sending the
 * stored cookie as a session header and skipping both caches. A loaded image is shown and reported
 * through loadImageDoneConsumer, while a failed load or null input shows the text badge.
 * setTextAvatar and setOneTextAvatar set that badge's tint and text.
 */
package vn.com.cyretro.MFace.mface_flutter.view.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.databinding.ViewAvatarBinding
import vn.com.cyretro.MFace.mface_flutter.network.PathService

class AvatarView : ConstraintLayout {
    /**
     * Bound to the same inflated view; only setupView reads it.
     */
    var binding: ViewAvatarBinding? = null
    lateinit var ivImageAvatar: CircleImageView
    lateinit var tvTextAvatar: TextView
    /**
     * setupView shows the blue border only when this is non-null.
     */
    private var borderResource: Int? = null
    var userID: String? = null
    /**
     * Called with the loaded drawable and its URL after a successful load; any exception it throws
     * is swallowed.
     */
    var loadImageDoneConsumer: ((Drawable, String) -> Unit?)? = null

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)

    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // Inflating with this view as root attaches the layout's children directly to it.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_avatar, this)
        binding = ViewAvatarBinding.bind(view)
        ivImageAvatar = view.findViewById(R.id.ivImageAvatar)
        tvTextAvatar = view.findViewById(R.id.tvTextAvatar)
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        tvTextAvatar.text = a.getString(R.styleable.AvatarView_avatarText)
        val drawable = a.getDrawable(R.styleable.AvatarView_avatarTextBackground)
        tvTextAvatar.background = drawable
        // Without the attribute the large text style is used.
        val isLarge = a.getBoolean(R.styleable.AvatarView_avatarLarge, true)
        TextViewCompat.setTextAppearance(
            tvTextAvatar,
            if (isLarge) R.style.TextLargeWhiteBold else R.style.TextNormalWhiteBold
        )
        // The -1 default marks an absent size, and a size that is given is already in pixels,
        // which is why COMPLEX_UNIT_PX is used.
        val textSize = a.getDimension(R.styleable.AvatarView_avatarTextSize, -1f)
        if (textSize > -1) {
            tvTextAvatar.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // A resource id of 0 means no color was set, so the style's color stays.
        val textColor = a.getResourceId(R.styleable.AvatarView_avatarTextColor, 0)
        if (textColor > 0) {
            tvTextAvatar.setTextColor(ContextCompat.getColor(context, textColor))
        }
        // The typed array is released only after every attribute has been read.
        a.recycle()
    }

    fun setAvatarFromId(id: String?): AvatarView {
        if (id == null) {
            setupView(false)
            return this
        }
        val url =
            AppPreferences.getString("URL_ENVIRONMENT") + String.format(
                PathService.PATH_LOAD_AVATAR_64,
                id
            )
        return setAvatarFromUrl(url)
    }

    fun setAvatarFromUrl(url: String?): AvatarView {
        if (url == null) {
            setupView(false)
            return this
        }
        // With no stored cookie the header is still sent, with an empty value.
        val token = AppPreferences.getString("COOKIE") ?: ""
        val cookieURL: GlideUrl = GlideUrl(
            url, LazyHeaders.Builder()
                .addHeader("x-sessionid", token)
                .build()
        )
        // Both caches are skipped, so each call fetches the image again and a changed avatar at
        // the same URL is shown.
        Glide.with(context).load(cookieURL)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    setupView(false)
                    // Returning false lets Glide go on with its own failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    setupView(true)
                    try {
                        loadImageDoneConsumer?.invoke(resource, url)
                    } catch (ignored: Exception) {

                    }
                    // Returning false lets Glide put the drawable into ivImageAvatar.
                    return false
                }
            }).into(ivImageAvatar)
        return this
    }

    fun setImageBitmap(bitmap: Bitmap) {
        try {
            // This does not call setupView, so the bitmap stays hidden while the text badge is the
            // visible one.
            ivImageAvatar.setImageBitmap(bitmap)
        } catch (e: Exception) {
            MISACommon.handleException(e)
        }

    }

    fun setOneTextAvatar(text: String?, colorInt: Int, shouldCutText: Boolean = true): AvatarView {
        // The circle drawable is tinted with colorInt through the SRC color filter before it
        // becomes the text background.
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_circle_red)
        try {
            drawable?.setColorFilter(
                colorInt,
                PorterDuff.Mode.SRC
            )
            tvTextAvatar.background = drawable
        } catch (e: Exception) {
            MISACommon.handleException(e)
        }

        try {
            // Null or empty text gives a blank badge, shouldCutText false shows the text
            // unchanged, and otherwise MISACommon.getOneShortName shortens it.
            if (MISACommon.isNullOrEmpty(text)) {
                tvTextAvatar.text = ""
            } else if (!shouldCutText) {
                tvTextAvatar.text = text
            } else {
                tvTextAvatar.text = MISACommon.getOneShortName(text)
            }
        } catch (e: Exception) {
            MISACommon.handleException(e)
        }
        return this
    }

    fun setTextAvatar(text: String?, colorInt: Int, shouldCutText: Boolean = true): AvatarView {
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_circle_red)
        try {
            drawable?.setColorFilter(
                colorInt,
                PorterDuff.Mode.SRC
            )
            tvTextAvatar.background = drawable
        } catch (e: Exception) {
            MISACommon.handleException(e)
        }

        try {
            // Same order as setOneTextAvatar, except the shortened text comes from
            // MISACommon.getShortName.
            if (MISACommon.isNullOrEmpty(text)) {
                tvTextAvatar.text = ""
            } else if (!shouldCutText) {
                tvTextAvatar.text = text
            } else {
                tvTextAvatar.text = MISACommon.getShortName(text)
            }
        } catch (e: Exception) {
            MISACommon.handleException(e)
        }

        return this
    }


    fun setupView(isVisibleImage: Boolean) {
        // The hidden view is made INVISIBLE rather than GONE, so both keep their place in the
        // layout and the avatar does not resize when switching.
        if (isVisibleImage) {
            ivImageAvatar.visibility = View.VISIBLE
            tvTextAvatar.visibility = View.INVISIBLE
        } else {
            ivImageAvatar.visibility = View.INVISIBLE
            tvTextAvatar.visibility = View.VISIBLE

        }

        binding?.apply {
            // frameAvatar is hidden on every call, whichever view is shown.
            frameAvatar.visibility = View.GONE
            vBorderBlue.visibility = View.VISIBLE
            // This decides the border's final visibility from borderResource.
            vBorderBlue.visibility = if (borderResource == null) View.GONE else View.VISIBLE
        }
    }
}
