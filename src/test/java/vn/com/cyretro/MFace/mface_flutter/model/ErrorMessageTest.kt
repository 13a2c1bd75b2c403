/*
 * Checks getErrorMessage on two response types parsed by MISACommon.convertJsonToObject. On
 * failure it returns the first ValidateInfo message and ignores later ones. On success, or on
 * failure with an empty list, it returns an empty string rather than null.
 */
package vn.com.cyretro.MFace.mface_flutter.model

import com.cyretro.amis.data.entities.login.TenantResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon

@RunWith(RobolectricTestRunner::class)
class ErrorMessageTest {
    private val failed = """{"Success":false,"ValidateInfo":[{"ErrorMessage":"Phiên đăng nhập hết hạn"},{"ErrorMessage":"x"}]}"""

    @Test
    fun firstValidateInfoMessageOnFailure() {
        assertEquals("Phiên đăng nhập hết hạn", MISACommon.convertJsonToObject(failed, TimekeepingResponse::class.java).getErrorMessage())
        assertEquals("Phiên đăng nhập hết hạn", MISACommon.convertJsonToObject(failed, TenantResponse::class.java).getErrorMessage())
    }

    @Test
    fun emptyOnSuccessOrWithoutMessage() {
        // Only the Success flag changes and the messages stay, so success alone is what empties
        // the result.
        val succeeded = failed.replace("false", "true")
        assertEquals("", MISACommon.convertJsonToObject(succeeded, TimekeepingResponse::class.java).getErrorMessage())
        assertEquals("", MISACommon.convertJsonToObject("""{"Success":false,"ValidateInfo":[]}""", TenantResponse::class.java).getErrorMessage())
    }
}
