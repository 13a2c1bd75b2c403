/*
 * Wraps an error code, a message, a payload of type D and Debug info. The setters are private and
 * never used here, so these stay null unless filled reflectively.
 */
package vn.com.cyretro.MFace.mface_flutter.model

import java.io.Serializable

class BaseMFaceResponse<D> : Serializable {
    var errorCode: Int? = null
        private set

    var errorMessage: String? = null
        private set

    var data: D? = null
        private set

    var debug: Debug? = null
        private set
}
