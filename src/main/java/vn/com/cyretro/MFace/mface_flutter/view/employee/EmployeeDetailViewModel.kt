/*
 * Holds one employee and tracks whether a face photo exists for them. getFaceSetting looks up the
 * person by userID on an IO thread and handles the reply on the main thread, setting the loading
 * flag and the photo URL. setEmployee and updateFaceImage store the employee and a local photo
 * path. Every route except a failed request ends in checkHasFaceImage.
 */
package vn.com.cyretro.MFace.mface_flutter.view.employee

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyretro.amis.services.ServiceRetrofitMFACE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.model.BaseMFaceResponse
import vn.com.cyretro.MFace.mface_flutter.model.Employee
import vn.com.cyretro.MFace.mface_flutter.model.UserData

class EmployeeDetailViewModel : ViewModel() {
    
    private val _employee = MutableLiveData<Employee>()
    val employee: LiveData<Employee> = _employee
    
    private val _hasFaceImage = MutableLiveData<Boolean>()
    val hasFaceImage: LiveData<Boolean> = _hasFaceImage
    
    private val _frontPhotoUrl = MutableLiveData<String?>()
    val frontPhotoUrl: LiveData<String?> = _frontPhotoUrl
    
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    
    private fun checkHasFaceImage() {
        // Either a stored front photo URL or a local path counts. This overrides what
        // handleResponse just set, so a failed lookup still reports a face when the employee has a
        // path.
        val hasFace = !_frontPhotoUrl.value.isNullOrEmpty() || !_employee.value?.path.isNullOrEmpty()
        _hasFaceImage.value = hasFace
    }
    
    @SuppressLint("CheckResult")
    fun getFaceSetting() {
        try {
            val currentEmployee = _employee.value
            // Without a userID no request is made, and isLoading stays unchanged.
            if(currentEmployee?.userID.isNullOrEmpty()) {
                return
            }
            _isLoading.value = true

            val service = ServiceRetrofitMFACE.newInstance()
            val observable = service.getPerson(currentEmployee?.userID ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable.subscribe(
                { result ->
                    handleResponse(result)
                }
            ) {
                // This error path clears the flag without looking at the URL or the local path.
                _isLoading.value = false
                _hasFaceImage.value = false
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "getFaceSetting")
        }
    }
    
    private fun handleResponse(response: BaseMFaceResponse<UserData>?) {
        _isLoading.value = false
        try {
            // A null errorCode counts as success, the same as 0.
            if (response != null && (response.errorCode == 0 || response.errorCode == null)) {
                val data = response.data
                val frontPhotoUrl = data?.photos?.frontal
                if (frontPhotoUrl != null) {
                    // Only a non-null URL replaces the stored one, so an earlier URL remains when
                    // a reply has none.
                    _frontPhotoUrl.value = frontPhotoUrl
                    _hasFaceImage.value = true
                } else {
                    _hasFaceImage.value = false
                }
            } else {
                _hasFaceImage.value = false
            }
        } catch (e: Exception) {
            _hasFaceImage.value = false
        }
        
        checkHasFaceImage()
    }
    
    fun setEmployee(employee: Employee) {
        _employee.value = employee
        checkHasFaceImage()
    }
    
    fun updateFaceImage(path: String) {
        val currentEmployee = _employee.value
        if (currentEmployee != null) {
            currentEmployee.path = path
            // The same object is set again so that observers of employee see the new path.
            _employee.value = currentEmployee
            checkHasFaceImage()
        }
    }
}
