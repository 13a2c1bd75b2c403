/*
 * Builds a new FirstWidget for each platform view Flutter requests, handing each one the messenger
 * and FragmentManager given to this factory. StandardMessageCodec is the codec for the creation
 * arguments.
 */
package vn.com.cyretro.MFace.mface_flutter.view.customview

import android.content.Context
import androidx.fragment.app.FragmentManager
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class FirstWidgetFactory(private val messenger: BinaryMessenger, fragmentManager : FragmentManager) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    var fragmentManager: FragmentManager

    init {
        this.fragmentManager = fragmentManager
    }

    override fun create(context: Context, id: Int, args: Any?): PlatformView {

        return FirstWidget(context, id, messenger, fragmentManager)

    }
}
