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

    // Installs the secondary dex files before any provider or onCreate loads classes from them.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        mInstance = this
    }
}
