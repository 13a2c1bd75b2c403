/*
 * Mutable request body of tenant, user, device and work-location fields, sent by both timekeeping
 * calls in IApiService.
 */
package vn.com.cyretro.MFace.mface_flutter.model

class TimeKeepingParam {
    var TenantID: String? = null
    var UserID: String? = null
    var UserIDAccount: String? = null
    var DeviceID: Int? = null
    var DeviceName: String? = null
    var WorkLocationCode: String? = null
    var WorkLocationID: Int? = null
    var WorkLocationName: String? = null
}
