/*
 * Sends a check-in request for a recognized employee and turns the HTTP result into an EState.
 * Both suspend methods read a saved TimeKeepingParam JSON from AppPreferences, fill in the user,
 * tenant and account IDs, and log the payload. They then subscribe to an RxJava call and bridge
 * its single result to the coroutine through suspendCoroutine. A 401 maps to NEED_RELOGIN, a
 * response parsed with Success true maps to a success state, and other responses map to
 * NOT_DETECT_FACE. Transport errors are logged and rethrown. timeKeepingCustomer also requires
 * IsPermission and uses a differently built service and endpoint.
 */
package vn.com.cyretro.MFace.mface_flutter.repository

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.cyretro.amis.services.ServiceRetrofit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.ResponseBody
import retrofit2.Response
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.elk.Extra
import vn.com.cyretro.MFace.mface_flutter.model.EmployeeEntity
import vn.com.cyretro.MFace.mface_flutter.model.TimeKeepingParam
import vn.com.cyretro.MFace.mface_flutter.model.TimekeepingResponse
import vn.com.cyretro.MFace.mface_flutter.view.camera.EState

/**
 * Holds no state: each call builds its own service client and Gson instances.
 */
class TimeKeepingRepository {
    /**
     * Call api vào ca.
     * @param serialNumber Serial Number mở của thiết bị
     * @param deviceName Tên thiết bị
     * @param tenantID Id thuê bao
     */
    @SuppressLint("CheckResult")
    suspend fun timeKeepingMISA(
        employeeEntity: EmployeeEntity, tenantID: String,
        userIDAccount: String,
        serialNumber: String?,
        deviceName: String?,
        requestID: String
    ): EState = suspendCoroutine {
        // Any exception thrown while building the client, reading preferences or subscribing
        // reaches the caller as the coroutine's exception.
        try {
            val requestTimeKeeping = ServiceRetrofit.newInstance()
            // A missing key or unparseable JSON leaves requestBody null. Parse errors are logged
            // and swallowed, and the request still goes out with that null body.
            val timeKeepingParamString = AppPreferences.getString("TIMEKEEPING_PARAM")
            val requestBody = try {
                Gson().fromJson(
                    timeKeepingParamString ?: "",
                    TimeKeepingParam::class.java
                )
            } catch (ex: Exception) {
                MISACommon.handleException(ex, "timeKeepingMISA")
                null
            }
            // These null-safe writes modify the parsed template in place and are skipped when
            // parsing produced nothing.
            requestBody?.UserID = employeeEntity.userID
            requestBody?.TenantID = tenantID
            requestBody?.UserIDAccount = userIDAccount
            // Logging has its own try so that a serialization or logging failure cannot stop the
            // request. A null body is logged as an empty JSON string.
            try {
                val extra = Extra(
                    param_timekeeping = Gson().toJson(requestBody ?: "")
                )
                MISACommon.logElk("AMIS Chấm Công —— Param!!!", extra)
            } catch (ex: Exception) {
                MISACommon.handleException(ex, "timeKeepingMISA")
            }
            requestTimeKeeping.timekeepingMISA(requestBody)
                .subscribe(FunctionConsumer { response: Response<ResponseBody> ->
                    if (response.code() != 401) {
                        // Retrofit gives a null body() for non-2xx codes, so a 500 reply yields a
                        // null responseString and is parsed as an empty string.
                        val body = response.body()
                        // string() consumes and closes the body stream, so it is read once here
                        // and reused for both parsing and logging.
                        val responseString = body?.string()
                        val data = try {
                            MISACommon.convertJsonToObject(
                                responseString ?: "",
                                TimekeepingResponse::class.java
                            )
                        } catch (ex: Exception) {
                            MISACommon.handleException(ex, "timeKeeping")
                            null
                        }
                        val extra = Extra(
                            employee_id = employeeEntity.userID,
                            employee_name = employeeEntity.fullName,
                            job_position_name = employeeEntity.jobPositionName,
                            serial_number = serialNumber,
                            device_name = deviceName,
                            tenant_id = tenantID,
                            request_id = requestID,
                            response_timekeeping = responseString
                        )
                        MISACommon.logElk("AMIS Chấm Công —— Response!!!", extra)
                        // Both an explicit Success false and unparseable or empty JSON land in
                        // NOT_DETECT_FACE. For example, a 500 reply that parses to nothing reports
                        // a face-detection failure rather than a server error.
                        if (data != null && data.Success) {
                            it.resume(EState.SUCCESS)
                        } else {
                            it.resume(EState.NOT_DETECT_FACE)
                        }
                    } else {
                        // A 401 is logged with employee_code but without a response body, since
                        // nothing is read from it.
                        val extra = Extra(
                            employee_id = employeeEntity.userID,
                            employee_code = employeeEntity.employeeCode,
                            employee_name = employeeEntity.fullName,
                            job_position_name = employeeEntity.jobPositionName,
                            serial_number = serialNumber,
                            device_name = deviceName,
                            tenant_id = tenantID,
                            request_id = requestID
                        )
                        MISACommon.logElk("AMIS Chấm Công —— Relogin!!!", extra)
                        it.resume(EState.NEED_RELOGIN)
                    }
                }, FunctionConsumer { error: Throwable ->
                    val extra = Extra(
                        employee_id = employeeEntity.userID,
                        employee_code = employeeEntity.employeeCode,
                        employee_name = employeeEntity.fullName,
                        job_position_name = employeeEntity.jobPositionName,
                        serial_number = serialNumber,
                        device_name = deviceName,
                        tenant_id = tenantID,
                        request_id = requestID
                    )
                    // Covers network failures and exceptions raised inside the success callback,
                    // such as an I/O error while reading the body.
                    MISACommon.logElk("AMIS Chấm Công —— Server error!!!\n$error", extra)
                    // Rethrows the original Throwable to the suspend caller instead of mapping it
                    // to an EState.
                    it.resumeWithException(error)
                })
        } catch (ex: java.lang.Exception) {
            it.resumeWithException(ex)
        }
    }

    /**
     * Chấm công cho khách hàng
     * @param serialNumber Serial Number mở của thiết bị
     * @param deviceName Tên thiết bị
     * @param tenantID Id thuê bao
     */
    @SuppressLint("CheckResult")
    suspend fun timeKeepingCustomer(
        employeeEntity: EmployeeEntity, tenantID: String,
        userIDAccount: String,
        serialNumber: String?,
        deviceName: String?,
        requestID: String
    ): EState = suspendCoroutine {
        try {
            // Same flow as timeKeepingMISA except for this client flag, the timekeepingCustomer
            // endpoint and the extra permission check on success.
            val requestTimeKeeping = ServiceRetrofit.newInstance(true)
            // Reads the same saved TIMEKEEPING_PARAM template as timeKeepingMISA, so both
            // endpoints receive the same payload shape.
            val timeKeepingParamString = AppPreferences.getString("TIMEKEEPING_PARAM")
            val requestBody = try {
                Gson().fromJson(
                    timeKeepingParamString ?: "",
                    TimeKeepingParam::class.java
                )
            } catch (ex: Exception) {
                // Parse failures here are logged under the "timeKeepingMISA" tag, the same tag the
                // other method uses.
                MISACommon.handleException(ex, "timeKeepingMISA")
                null
            }
            requestBody?.UserID = employeeEntity.userID
            requestBody?.TenantID = tenantID
            requestBody?.UserIDAccount = userIDAccount
            try {
                val extra = Extra(
                    param_timekeeping = Gson().toJson(requestBody ?: "")
                )
                MISACommon.logElk("AMIS Chấm Công —— Param!!!", extra)
            } catch (ex: Exception) {
                MISACommon.handleException(ex, "timeKeepingMISA")
            }
            requestTimeKeeping.timekeepingCustomer(requestBody)
                .subscribe(FunctionConsumer { response: Response<ResponseBody> ->
                    if (response.code() != 401) {
                        val body = response.body()
                        // As above, the body can be read only once. A non-2xx reply gives null
                        // here and falls through to NOT_DETECT_FACE.
                        val responseString = body?.string()
                        val data = try {
                            MISACommon.convertJsonToObject(
                                responseString ?: "",
                                TimekeepingResponse::class.java
                            )
                        } catch (ex: Exception) {
                            MISACommon.handleException(ex, "timeKeeping")
                            null
                        }
                        val extra = Extra(
                            employee_id = employeeEntity.userID,
                            employee_name = employeeEntity.fullName,
                            job_position_name = employeeEntity.jobPositionName,
                            serial_number = serialNumber,
                            device_name = deviceName,
                            tenant_id = tenantID,
                            request_id = requestID,
                            response_timekeeping = responseString
                        )
                        MISACommon.logElk("AMIS Chấm Công —— Response!!!", extra)
                        // Success alone is not enough here: the nested data must also grant
                        // permission.
                        if (data != null && data.Success) {
                            val responseData = data.data
                            // IsPermission is a nullable check, so missing data or a null flag
                            // counts as denied. For example, Success true with data null resolves
                            // to NO_PERMISSION.
                            if (responseData?.IsPermission == true) {
                                it.resume(EState.SUCCESS)
                            } else {
                                it.resume(EState.NO_PERMISSION)
                            }
                        } else {
                            // A failed or unparseable response is reported as a recognition
                            // failure, exactly as in timeKeepingMISA.
                            it.resume(EState.NOT_DETECT_FACE)
                        }
                    } else {
                        val extra = Extra(
                            employee_id = employeeEntity.userID,
                            employee_code = employeeEntity.employeeCode,
                            employee_name = employeeEntity.fullName,
                            job_position_name = employeeEntity.jobPositionName,
                            serial_number = serialNumber,
                            device_name = deviceName,
                            tenant_id = tenantID,
                            request_id = requestID
                        )
                        MISACommon.logElk("AMIS Chấm Công —— Relogin!!!", extra)
                        // NEED_RELOGIN is returned only for status 401. Other error codes never
                        // reach this branch.
                        it.resume(EState.NEED_RELOGIN)
                    }
                }, FunctionConsumer { error: Throwable ->
                    val extra = Extra(
                        employee_id = employeeEntity.userID,
                        employee_code = employeeEntity.employeeCode,
                        employee_name = employeeEntity.fullName,
                        job_position_name = employeeEntity.jobPositionName,
                        serial_number = serialNumber,
                        device_name = deviceName,
                        tenant_id = tenantID,
                        request_id = requestID
                    )
                    MISACommon.logElk("AMIS Chấm Công —— Server error!!!\n$error", extra)
                    // Network and callback errors propagate as exceptions, so the caller must
                    // catch them separately from the EState outcomes.
                    it.resumeWithException(error)
                })
        } catch (ex: java.lang.Exception) {
            it.resumeWithException(ex)
        }
    }
}
