package vn.com.cyretro.MFace.mface_flutter

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

class MultiDexApplication: Application() {
    companion object {
        /**
         * Unset until onCreate runs, and reading it earlier throws.
         */
        lateinit var mInstance: Context
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        mInstance = this
    }
}
