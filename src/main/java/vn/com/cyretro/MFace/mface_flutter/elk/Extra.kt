/*
 * Carries optional details for a log record's extra field; every property is nullable and defaults
 * to null, so callers set only what applies.
 */
package vn.com.cyretro.MFace.mface_flutter.elk

/**
 * As a data class, copy() can derive a variant from an existing instance, while equals compares
 * all seventeen properties.
 */
data class Extra (var employee_id: String? = null,
                  var employee_code: String? = null,
                  var employee_name: String? = null,
                  var job_position_name: String? = null,
                  var serial_number: String? = null,
                  var device_name: String? = null,
                  var tenant_id: String? = null,
                  var isFake: Boolean? = null,
                  var request_id: String? = null,
                  var tenant_name: String? = null,
                  var employee_fail_list: String? = null,
                  var param_timekeeping:String? = null,
                  var response_timekeeping:String? = null,
                  var session_id:String? = null,
                  var log_time:String? = null,
                  var detect_face_time:String? = null,
                  var message:String?=null
)
