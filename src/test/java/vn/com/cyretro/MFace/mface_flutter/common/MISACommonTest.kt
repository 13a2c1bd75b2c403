/*
 * Pins down MISACommon's string helpers and settings lookups. It covers the encrypt/decrypt round
 * trip with empty text staying empty, initials from names, accent stripping, and what
 * isNullOrEmpty counts as blank. It also covers how the MFace v4 address is chosen and where
 * handleException logs when no environment is set.
 */
package vn.com.cyretro.MFace.mface_flutter.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MISACommonTest {
    @Test
    fun encryptAndDecryptRoundTrip() {
        val encrypted = MISACommon.encrypt("Chấm công")
        assertEquals("Chấm công", MISACommon.decrypt(encrypted))
        assertEquals("", MISACommon.encrypt(""))
        assertEquals("", MISACommon.decrypt(""))
    }

    @Test
    fun shortNamesAndAccents() {
        assertEquals("NA", MISACommon.getShortName("Nguyễn Văn An"))
        assertEquals("Đ", MISACommon.getShortName(" đức "))
        assertEquals("", MISACommon.getShortName("  "))
        assertEquals("A", MISACommon.getOneShortName(" ánh dương"))
        assertEquals("D", MISACommon.getOneShortName("Đặng"))
        assertEquals("Dang Thi Ngoc", MISACommon.stripAcents("Đặng Thị Ngọc"))
    }

    @Test
    fun isNullOrEmptyTrimsControlCharactersOnly() {
        assertTrue(MISACommon.isNullOrEmpty(null))
        assertTrue(MISACommon.isNullOrEmpty(" \t\n"))
        // A no-break space is not trimmed, so it counts as content.
        assertFalse(MISACommon.isNullOrEmpty("\u00A0"))
    }

    @Test
    fun faceServiceUrlFollowsTheSettingElseTheEnvironment() {
        // With only URL_ENVIRONMENT set, the expected address has another host than the setting,
        // so it is not built by appending a path. Preferences stay set for the next assertion.
        AppPreferences.setString("URL_ENVIRONMENT", "https://misajsc.example/")
        assertEquals("https://aiservice.example/api/mface/v4/", MISACommon.getDomainMFaceV4())

        // Once URL_MFACE is set, it is returned exactly as stored and takes priority over the
        // environment.
        AppPreferences.setString("URL_MFACE", "http://127.0.0.1:8765/api/mface/v4/")
        assertEquals("http://127.0.0.1:8765/api/mface/v4/", MISACommon.getDomainMFaceV4())
    }

    @Test
    fun handledExceptionWithoutAnEnvironmentIsLoggedLocally() {
        MISACommon.handleException(IllegalStateException("boom"), "test") // no URL_ENVIRONMENT: no log address
        // The entry is logged under the tag "Error", with the exception's own message.
        assertTrue(ShadowLog.getLogsForTag("Error").any { it.msg == "boom" })
    }
}
