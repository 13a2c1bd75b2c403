// Stand-in for org.opencv.android.OpenCVLoader (OpenCV's Android loader, whose artifact carries only
// Android natives). Loads the natives of bytedeco's org.bytedeco:opencv instead; the org.opencv.* Java
// API itself is the real one from that artifact.
package org.opencv.android

import android.util.Log
import org.bytedeco.javacpp.Loader
import org.bytedeco.opencv.opencv_java

object OpenCVLoader {
    private val loaded: Boolean by lazy {
        try {
            Loader.load(opencv_java::class.java)
            true
        } catch (e: Throwable) {
            Log.e("OpenCVLoader", "OpenCV natives did not load", e)
            false
        }
    }

    /** Loads the OpenCV natives once; answers whether they are loaded. */
    @JvmStatic
    fun initDebug(): Boolean = loaded
}
