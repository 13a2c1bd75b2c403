/*
 * Checks that Robolectric starts the manifest's application as a MultiDexApplication that stores
 * itself in mInstance. It also checks that AppPreferences works through it: an unset key gives
 * null or the given default, and a stored value reads back.
 */
package vn.com.cyretro.MFace.mface_flutter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences

@RunWith(RobolectricTestRunner::class)
class MultiDexApplicationTest {

    @Test
    fun startsTheManifestApplicationAndKeepsPreferences() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MultiDexApplication)
        assertSame(app, MultiDexApplication.mInstance)

        // This holds only because each Robolectric test starts with empty preferences.
        assertNull(AppPreferences.getString("TENANT_ID"))
        assertEquals("none", AppPreferences.getString("TENANT_ID", "none"))
        AppPreferences.setString("TENANT_ID", "tenant-1")
        assertEquals("tenant-1", AppPreferences.getString("TENANT_ID"))
    }
}
