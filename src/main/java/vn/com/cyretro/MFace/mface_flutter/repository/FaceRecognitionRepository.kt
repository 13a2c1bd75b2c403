/*
 * Sends a face to a remote recognition service and turns the reply into an EmployeeEntity or null,
 * bridging the subscribe callbacks into a suspend function. Both methods follow the same path.
 * They crop the original frame around the face box and scale it to 224x224, then Base64-encode the
 * face and the crop into multipart form fields and call recognize. They pick the
 * highest-confidence prediction of the first face and gate it on a confidence threshold, then
 * liveness, then quality. Every outcome is logged through MISACommon.logElk before the
 * continuation is resumed, and the two methods differ only in that threshold.
 */
package vn.com.cyretro.MFace.mface_flutter.repository

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.cyretro.amis.services.ServiceRetrofitMFACE
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MultipartBody
import vn.com.cyretro.MFace.mface_flutter.MainActivity
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.elk.Extra
import vn.com.cyretro.MFace.mface_flutter.model.EmployeeEntity
import vn.com.cyretro.MFace.mface_flutter.util.BoundingBox
import vn.com.cyretro.MFace.mface_flutter.util.KpsHandler

/**
 * Holds no state beyond the isMFaceCloud flag; each call builds its own service instance and form
 * parts, so calls do not share request data.
 */
class FaceRecognitionRepository {
    /**
     * Read from MainActivity once, when the repository is constructed. It only selects the log
     * message prefix and never changes the request sent.
     */
    var isMFaceCloud = MainActivity.isMFaceCloud

    /**
     * Returns the matched employee only when the best prediction's confidence is strictly above
     * 0.6 and both liveness and quality report status 1. It returns null for any other server
     * answer. It throws the server error, or any exception raised while preparing the request.
     * Example: a confidence of exactly 0.6 is rejected here.
     */
    @SuppressLint("CheckResult")
    suspend fun recognizeFace(
        requestID: String,
        originalImage: Bitmap?,
        faceImage: Bitmap?,
        faceBoundingBoxMax: BoundingBox,
        tenantID: String,
        deviceName: String,
        detectFaceTimeLog: String
    ): EmployeeEntity? = suspendCoroutine { continuation ->
        try {
            // A null originalImage skips the crop, so image_check is sent empty. A non-null image
            // whose crop returns null throws a NullPointerException here, which the catch below
            // turns into a failed call rather than a null result.
            val imagePadding = originalImage?.let { KpsHandler().cropImageFake(it, faceBoundingBoxMax)!! }
            val bitmapPadding = imagePadding?.let {
                // Scaled to a fixed 224x224 with filtering whatever the crop's aspect ratio, so a
                // 300x200 crop is stretched.
                Bitmap.createScaledBitmap(
                    it,
                    224,
                    224,
                    true
                )
            }
            // Timing starts after cropping and scaling but before Base64 encoding and the network
            // call, so detect_face_time covers both. It is in seconds: 1530 ms elapsed gives "1.53".
            val imagePassTime = System.currentTimeMillis()
            // Overwritten in whichever callback runs before anything is logged, so its initial 0.0
            // never reaches a log.
            var detectFaceTime = 0.0

            // A new service instance is built for every call, with this request's ID passed in.
            val retrofitWithInterceptor = ServiceRetrofitMFACE.newInstance(requestID)
            val imageBase64 = faceImage?.let { MISACommon.convertBitmapToBase64(it) }
            val imageCheckBase64 = bitmapPadding?.let { MISACommon.convertBitmapToBase64(it) }
            // Both images travel as plain text form fields holding Base64 strings, not as file
            // parts. A missing bitmap becomes an empty field rather than an omitted one.
            val image = MultipartBody.Part.createFormData("image", imageBase64 ?: "")
            val imageCheck = MultipartBody.Part.createFormData("image_check", imageCheckBase64 ?: "")
            // These fields carry the same literal values on every call; only device, user_id and
            // domain vary between calls.
            val checkLiveness = MultipartBody.Part.createFormData("check_liveness", "true")
            val checkQuality = MultipartBody.Part.createFormData("check_quality", "true")
            val topK = MultipartBody.Part.createFormData("top_k", "1")
            val device = MultipartBody.Part.createFormData("device", deviceName)
            val uiName = MultipartBody.Part.createFormData("ui_name", "API")
            val assistantCode = MultipartBody.Part.createFormData("assistant_code", "Mface")
            val feature = MultipartBody.Part.createFormData("feature", "Reconige")
            // Missing preferences fall back to empty strings, so the request is still sent without
            // them.
            val userId = AppPreferences.getString("USER_ID_ACCOUNT")
            val userIdPart = MultipartBody.Part.createFormData("user_id", userId ?: "")
            val url = AppPreferences.getString("URL_ENVIRONMENT")
            val domainPart = MultipartBody.Part.createFormData("domain", url ?: "")
            // Arguments must stay in the order of the recognize declaration. The subscription's
            // return value is not kept, which is why CheckResult is suppressed on the method.
            retrofitWithInterceptor.recognize(
                tenantID,
                image,
                imageCheck,
                checkLiveness,
                checkQuality,
                topK,
                device,
                uiName,
                assistantCode,
                feature,
                userIdPart,
                domainPart
            ).subscribe({ response ->
                detectFaceTime = (System.currentTimeMillis() - imagePassTime) / 1000.0

                // Only the first face in the response is considered. Null predictions rank as 0.0,
                // and an absent or empty list yields null, which falls through to the
                // not-recognized log. Example: confidences 0.4, 0.8 and null select the 0.8
                // prediction.
                val predictionFace =
                    response.data?.faces?.firstOrNull()?.prediction?.maxByOrNull { it?.conf ?: 0.0 }

                // Strict comparison: 0.61 passes and 0.6 does not. A prediction whose conf is null
                // is treated as 0.0 and rejected.
                if (predictionFace != null && (predictionFace.conf ?: 0.0) > 0.6) {
                    val liveness = response.data?.faces?.firstOrNull()?.liveness
                    val quality = response.data?.faces?.firstOrNull()?.quality
                    // The entity is filled before the liveness and quality checks so that their
                    // failure logs can name the matched person, even though those paths return
                    // null.
                    val employee = EmployeeEntity()
                    employee.userID = predictionFace.userId
                    employee.fullName = predictionFace.name
                    employee.jobPositionName = predictionFace.position
                    // Only status 1 counts as live; a missing liveness block or any other status
                    // is treated as fake. Liveness is checked before quality, so a face failing
                    // both is logged only as fake, with isFake true.
                    val flagFakeFace = liveness?.isAcceptable?.status == 1
                    if (!flagFakeFace) {
                        MISACommon.logElk(
                            "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Fail!!! - Khuôn mặt giả mạo",
                            Extra(
                                employee_id = employee.userID,
                                employee_name = employee.fullName,
                                job_position_name = employee.jobPositionName,
                                device_name = deviceName,
                                isFake = true,
                                request_id = requestID,
                                detect_face_time = detectFaceTime.toString(),
                                log_time = detectFaceTimeLog
                            )
                        )
                        // Each branch resumes exactly once and then returns. Without the return,
                        // control would fall through to the not-recognized branch and resume a
                        // second time, which the continuation rejects with an
                        // IllegalStateException.
                        continuation.resumeWith(Result.success(null))
                        return@subscribe
                    }

                    // As with liveness, a missing quality block or any status other than 1 counts
                    // as unacceptable.
                    val flagBadQuality = quality?.isAcceptable?.status == 1
                    if (!flagBadQuality) {
                        MISACommon.logElk(
                            "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Fail!!! - Đang đeo khẩu trang, tối, sáng, mờ...",
                            Extra(
                                employee_id = employee.userID,
                                employee_name = employee.fullName,
                                job_position_name = employee.jobPositionName,
                                device_name = deviceName,
                                isFake = false,
                                request_id = requestID,
                                detect_face_time = detectFaceTime.toString(),
                                log_time = detectFaceTimeLog
                            )
                        )
                        continuation.resumeWith(Result.success(null))
                        return@subscribe
                    }

                    MISACommon.logElk(
                        "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Success",
                        Extra(
                            employee_id = employee.userID,
                            employee_name = employee.fullName,
                            job_position_name = employee.jobPositionName,
                            device_name = deviceName,
                            request_id = requestID,
                            detect_face_time = detectFaceTime.toString(),
                            log_time = detectFaceTimeLog
                        )
                    )
                    // This is the only path that hands a non-null entity back to the caller.
                    continuation.resumeWith(Result.success(employee))
                    return@subscribe
                }
                // Reached when there is no prediction or its confidence is too low. Unlike the
                // other logs, it carries neither detect_face_time nor log_time.
                MISACommon.logElk(
                    "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Fail!!! - Không nhận diện được khuôn mặt",
                    Extra(
                        device_name = deviceName,
                        request_id = requestID
                    )
                )
                continuation.resumeWith(Result.success(null))
            }, { throwable ->
                detectFaceTime = (System.currentTimeMillis() - imagePassTime) / 1000.0

                MISACommon.logElk(
                    "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Fail!!! - Server error ----- $throwable",
                    Extra(
                        device_name = deviceName,
                        request_id = requestID,
                        detect_face_time = detectFaceTime.toString(),
                        log_time = detectFaceTimeLog
                    )
                )
                // Server or transport failures reach the caller as exceptions, not as null, which
                // is how a caller tells them apart from a rejected face.
                continuation.resumeWithException(throwable)
            })
        } catch (e: Exception) {
            // Catches failures raised while building the request, such as a null crop, so the
            // suspended caller is resumed instead of staying suspended.
            continuation.resumeWithException(e)
        }
    }

    /**
     * Same flow as recognizeFace, but it accepts a best prediction at confidence 0.5 or higher. So
     * 0.5 and 0.55 match here, while recognizeFace rejects both. Liveness, quality, logging and
     * error handling are identical.
     */
    @SuppressLint("CheckResult")
    suspend fun recognizeFaceCustomer(
        requestID: String,
        originalImage: Bitmap?,
        faceImage: Bitmap?,
        faceBoundingBoxMax: BoundingBox,
        tenantID: String,
        deviceName: String,
        detectFaceTimeLog: String
    ): EmployeeEntity? = suspendCoroutine { continuation ->
        try {
            // As in recognizeFace: a null originalImage leaves image_check empty, and a null crop
            // throws into the catch below.
            val imagePadding = originalImage?.let { KpsHandler().cropImageFake(it, faceBoundingBoxMax)!! }
            val bitmapPadding = imagePadding?.let {
                Bitmap.createScaledBitmap(
                    it,
                    224,
                    224,
                    true
                )
            }
            // Timing starts after cropping and scaling, so detectFaceTime covers encoding and the
            // network round trip, in seconds.
            val imagePassTime = System.currentTimeMillis()
            var detectFaceTime = 0.0

            val retrofitWithInterceptor = ServiceRetrofitMFACE.newInstance(requestID)
            val imageBase64 = faceImage?.let { MISACommon.convertBitmapToBase64(it) }
            val imageCheckBase64 = bitmapPadding?.let { MISACommon.convertBitmapToBase64(it) }
            val image = MultipartBody.Part.createFormData("image", imageBase64 ?: "")
            val imageCheck = MultipartBody.Part.createFormData("image_check", imageCheckBase64 ?: "")
            val checkLiveness = MultipartBody.Part.createFormData("check_liveness", "true")
            val checkQuality = MultipartBody.Part.createFormData("check_quality", "true")
            val topK = MultipartBody.Part.createFormData("top_k", "1")
            val device = MultipartBody.Part.createFormData("device", deviceName)
            val uiName = MultipartBody.Part.createFormData("ui_name", "API")
            val assistantCode = MultipartBody.Part.createFormData("assistant_code", "Mface")
            val feature = MultipartBody.Part.createFormData("feature", "Reconige")
            val userId = AppPreferences.getString("USER_ID_ACCOUNT")
            val userIdPart = MultipartBody.Part.createFormData("user_id", userId ?: "")
            val url = AppPreferences.getString("URL_ENVIRONMENT")
            val domainPart = MultipartBody.Part.createFormData("domain", url ?: "")
            // Form fields and their order are the same as in recognizeFace.
            retrofitWithInterceptor.recognize(
                tenantID,
                image,
                imageCheck,
                checkLiveness,
                checkQuality,
                topK,
                device,
                uiName,
                assistantCode,
                feature,
                userIdPart,
                domainPart
            ).subscribe({ response ->
                detectFaceTime = (System.currentTimeMillis() - imagePassTime) / 1000.0

                val predictionFace =
                    response.data?.faces?.firstOrNull()?.prediction?.maxByOrNull { it?.conf ?: 0.0 }

                // Inclusive lower bound: 0.5 passes and 0.49 does not. A null conf counts as 0.0.
                if (predictionFace != null && (predictionFace.conf ?: 0.0) >= 0.5) {
                    val liveness = response.data?.faces?.firstOrNull()?.liveness
                    val quality = response.data?.faces?.firstOrNull()?.quality
                    val employee = EmployeeEntity()
                    employee.userID = predictionFace.userId
                    employee.fullName = predictionFace.name
                    employee.jobPositionName = predictionFace.position
                    // Same rule as in recognizeFace: only status 1 passes, and a missing block
                    // counts as fake.
                    val flagFakeFace = liveness?.isAcceptable?.status == 1
                    if (!flagFakeFace) {
                        MISACommon.logElk(
                            "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Fail!!! - Khuôn mặt giả mạo",
                            Extra(
                                employee_id = employee.userID,
                                employee_name = employee.fullName,
                                job_position_name = employee.jobPositionName,
                                device_name = deviceName,
                                isFake = true,
                                request_id = requestID,
                                detect_face_time = detectFaceTime.toString(),
                                log_time = detectFaceTimeLog
                            )
                        )
                        continuation.resumeWith(Result.success(null))
                        // Returning here keeps the continuation from being resumed a second time
                        // by the branches below.
                        return@subscribe
                    }

                    // A missing quality block fails this check, just as a missing liveness block
                    // fails the one above.
                    val flagBadQuality = quality?.isAcceptable?.status == 1
                    if (!flagBadQuality) {
                        MISACommon.logElk(
                            "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Fail!!! - Đang đeo khẩu trang, tối, sáng, mờ...",
                            Extra(
                                employee_id = employee.userID,
                                employee_name = employee.fullName,
                                job_position_name = employee.jobPositionName,
                                device_name = deviceName,
                                isFake = false,
                                request_id = requestID,
                                detect_face_time = detectFaceTime.toString(),
                                log_time = detectFaceTimeLog
                            )
                        )
                        continuation.resumeWith(Result.success(null))
                        return@subscribe
                    }

                    MISACommon.logElk(
                        "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Success",
                        Extra(
                            employee_id = employee.userID,
                            employee_name = employee.fullName,
                            job_position_name = employee.jobPositionName,
                            device_name = deviceName,
                            request_id = requestID,
                            detect_face_time = detectFaceTime.toString(),
                            log_time = detectFaceTimeLog
                        )
                    )
                    continuation.resumeWith(Result.success(employee))
                    return@subscribe
                }
                // Logged with only device and request ID, with no timing fields.
                MISACommon.logElk(
                    "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Fail!!! - Không nhận diện được khuôn mặt",
                    Extra(
                        device_name = deviceName,
                        request_id = requestID
                    )
                )
                continuation.resumeWith(Result.success(null))
            }, { throwable ->
                detectFaceTime = (System.currentTimeMillis() - imagePassTime) / 1000.0

                MISACommon.logElk(
                    "${if (isMFaceCloud) "MFACE CLOUD" else "MFACE"} —— Fail!!! - Server error ----- $throwable",
                    Extra(
                        device_name = deviceName,
                        request_id = requestID,
                        detect_face_time = detectFaceTime.toString(),
                        log_time = detectFaceTimeLog
                    )
                )
                // Propagates the failure to the caller instead of returning null.
                continuation.resumeWithException(throwable)
            })
        } catch (e: Exception) {
            // Resumes the caller with any exception thrown before the request was subscribed.
            continuation.resumeWithException(e)
        }
    }

}
