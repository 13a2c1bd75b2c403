/*
 * Constant gRPC hosts, face API base URLs, keys, certificate file names and relative endpoint
 * paths, mostly grouped as product and test variants.
 */
package vn.com.cyretro.MFace.mface_flutter.network

object PathService {
    /**
     * gRPC hosts are bare host names or addresses, with no scheme and no port.
     */
    const val DOMAIN_GRPC_PRODUCT_V2 = "203.0.113.20"

    const val DOMAIN_GRPC_PRODUCT = "203.0.113.10"
    const val DOMAIN_GRPC_MISA = "grpc-api.example"
    const val DOMAIN_GRPC_TEST = "203.0.113.30"
    /**
     * Base URLs end with a slash so that the relative paths below are appended after the version
     * segment and do not replace it.
     */
    const val DOMAIN_MFACE_PRODUCT = "https://recognition.example/api/face/v4/"
    const val DOMAIN_MFACE_TEST = "https://recognition-test.example/api/face/v4/"

    const val KEY_MFACE_KH_PRODUCT = "YOUR_CUSTOMER_PRODUCT_KEY"
    const val KEY_MFACE_MISA_PRODUCT = "YOUR_INTERNAL_PRODUCT_KEY"
    const val KEY_MFACE_MISA_TEST = "YOUR_INTERNAL_TEST_KEY"
    const val KEY_MFACE_KH_TEST = "YOUR_CUSTOMER_TEST_KEY"

    /**
     * Certificate file names, matched by name suffix to the gRPC host constants above.
     */
    const val PATH_CERT_PRODUCT_V2 = "v2_cert.crt"
    const val PATH_CERT_PRODUCT = "prod_ca.crt"
    const val PATH_CERT_MISA = "misa_v3_cert.crt"
    const val PATH_CERT_TEST = "test_ca.crt"
    const val PATH_RECOGNIZE = "faces/recognition"
    const val PATH_ADD_COMPANY = "organizations"
    const val PATH_GET_COMPANY = "organizations/{organization_id}"
    const val PATH_ADD_PERSON = "users"
    const val PATH_UPDATE_PERSON = "users/{user_id}"
    const val PATH_GET_USER = "users/{user_id}"
    /**
     * Format template in which %s receives the avatar id, and the query asks for a scaled 64 by 64
     * image.
     */
    const val PATH_LOAD_AVATAR_64 = "/APIS/TimesheetEmployeeMobileAPI/api/Avatar?avatarID=%s&width=64&height=64&v=null&isScale=true"
    /**
     * The leading slash makes Retrofit resolve the path against the host root and drop any path in
     * the base URL.
     */
    const val PATH_TimekeepingMISA = "/APIS/TimeSheetMFaceAPI/api/TimeKeepingMFace/timekeeping-anonymous"
    const val PATH_TimekeepingCustomer = "/APIS/TimeSheetMFaceAPI/api/TimeKeepingMFace/timekeeping"
}
