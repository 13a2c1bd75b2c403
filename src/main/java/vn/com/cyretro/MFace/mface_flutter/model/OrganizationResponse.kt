/*
 * Mutable organization fields, each null until set; as a plain class, equality is by reference.
 */
package vn.com.cyretro.MFace.mface_flutter.model

class OrganizationResponse {
    var creationDate: String? = null
    var org_Id: String? = null
    var numUser: Int? = null
    var consumer: String? = null
    var name: String? = null
    var lastUpdated: String? = null
}
