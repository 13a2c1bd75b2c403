/*
 * Data class for a user record, including photos, where every field defaults to null.
 */
package vn.com.cyretro.MFace.mface_flutter.model

data class UserData(
    var lastUpdated: String? = null,
    var name: String? = null,
    var orgId: String? = null,
    var photos: Photo? = null,
    var position: String? = null,
    var userId: String? = null
)
