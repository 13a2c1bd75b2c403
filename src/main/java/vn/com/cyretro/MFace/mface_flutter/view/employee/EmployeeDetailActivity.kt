/*
 * Shows one employee's details, avatar and face photo, and opens a capture screen to take or
 * replace that photo. The employee comes in as a JSON string extra, is parsed with Gson and handed
 * to EmployeeDetailViewModel; from then on the view reacts only to the view model's LiveData
 * (employee, hasFaceImage, frontPhotoUrl, isLoading). The face image comes from the employee's
 * local file path if that file exists. If there is no file and no URL yet, a placeholder is shown
 * and getFaceSetting is asked for a remote URL, which the frontPhotoUrl observer then loads. The
 * result of the capture screen goes back into the view model and is drawn at once. Nearly every
 * step sits in its own try/catch that only reports to MISACommon.handleException with a tag naming
 * the step.
 */
package vn.com.cyretro.MFace.mface_flutter.view.employee

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.gson.Gson
import java.io.File
import java.util.UUID
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon
import vn.com.cyretro.MFace.mface_flutter.databinding.ActivityEmployeeDetailBinding
import vn.com.cyretro.MFace.mface_flutter.model.Employee
import vn.com.cyretro.MFace.mface_flutter.network.PathService

class EmployeeDetailActivity : AppCompatActivity() {

    /**
     * Both lateinit fields are set in onCreate, so reading them before that point throws.
     */
    private lateinit var binding: ActivityEmployeeDetailBinding
    private lateinit var viewModel: EmployeeDetailViewModel

    companion object {
        /**
         * Request code matched in onActivityResult; EXTRA_PICTURE_PATH is the key under which the
         * capture screen returns the saved file path.
         */
        const val REQUEST_TAKE_PHOTO = 1001
        const val EXTRA_PICTURE_PATH = "EXTRA_PICTURE_PATH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityEmployeeDetailBinding.inflate(layoutInflater)
            setContentView(binding.root)

            viewModel = ViewModelProvider(this).get(EmployeeDetailViewModel::class.java)

            // Get employee data from intent
            val employeeJson = intent.getStringExtra("EXTRA_EMPLOYEE")
            // Gson returns null for a null string, so a missing EXTRA_EMPLOYEE passes null on to
            // setEmployee.
            val employee = Gson().fromJson(employeeJson, Employee::class.java)
            viewModel.setEmployee(employee)

            // Observers are attached after setEmployee, but LiveData delivers its latest value
            // once the activity is started, so the employee set above still reaches the employee
            // observer.
            setupUI()
            setupObservers()
            setupListeners()
        } catch (e: Exception) {
            // A failure is only reported; the activity stays open with whatever was set up before
            // the exception.
            MISACommon.handleException(e, "onCreate")
        }
    }

    private fun setupUI() {
        try {
            // Gradient background for the action button
            val background = ContextCompat.getDrawable(this, R.drawable.bg_gradient_blue)
            binding.btnAction.background = background
        } catch (e: Exception) {
            MISACommon.handleException(e, "setupUI")
        }
    }

    private fun setupObservers() {
        try {
            // Observe employee data changes
            viewModel.employee.observe(this, { employee ->
                try {
                    // Each employee emission refreshes the text, avatar and face image;
                    // loadFaceImage may in turn start getFaceSetting, which drives isLoading and
                    // frontPhotoUrl.
                    updateEmployeeInfo(employee)
                    // Load avatar for employee
                    loadAvatar(employee)
                    // Load face image for employee
                    loadFaceImage(employee)
                } catch (e: Exception) {
                    MISACommon.handleException(e, "employee observer")
                }
            })

            // Observe face image status changes
            viewModel.hasFaceImage.observe(this) { hasFaceImage ->
                try {
                    // Update UI based on whether face image exists
                    binding.tvFaceDescription.visibility = if (hasFaceImage) View.GONE else View.VISIBLE
                    // With a face image, the description is hidden and the button reads edit;
                    // without one, the description shows and the button reads take.
                    binding.btnAction.text = if (hasFaceImage) 
                        getString(R.string.edit_picture) 
                    else 
                        getString(R.string.take_picture)
                } catch (e: Exception) {
                    MISACommon.handleException(e, "hasFaceImage observer")
                }
            }

            // Observe frontPhotoUrl changes
            viewModel.frontPhotoUrl.observe(this) { frontPhotoUrl ->
                try {
                    // A null or empty URL is ignored, so the placeholder set by loadFaceImage
                    // stays in place.
                    if (!frontPhotoUrl.isNullOrEmpty()) {
                        loadImageFromUrl(frontPhotoUrl)
                    }
                } catch (e: Exception) {
                    MISACommon.handleException(e, "frontPhotoUrl observer")
                }
            }

            // Observe loading state
            viewModel.isLoading.observe(this) { isLoading ->
                try {
                    // Show ProgressBar when loading, hide when not loading
                    binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
                    // Hide the action button while loading
                    binding.btnAction.visibility = if (isLoading) View.GONE else View.VISIBLE
                } catch (e: Exception) {
                    MISACommon.handleException(e, "isLoading observer")
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "setupObservers")
        }
    }

    private fun setupListeners() {
        try {
            // Back button
            binding.ivMenu.setOnClickListener {
                try {
                    onBackPressed()
                } catch (e: Exception) {
                    MISACommon.handleException(e, "onBackPressed")
                }
            }
            // ivBack does the same as ivMenu: both go back through onBackPressed.
            binding.ivBack.setOnClickListener {
                try {
                    onBackPressed()
                } catch (e: Exception) {
                    MISACommon.handleException(e, "onBackPressed")
                }
            }

            // Take photo button
            binding.btnAction.setOnClickListener {
                try {
                    // The button is hidden while isLoading is true, so a capture cannot start
                    // during a face-setting request.
                    navigateToTakePhoto()
                } catch (e: Exception) {
                    MISACommon.handleException(e, "navigateToTakePhoto click")
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "setupListeners")
        }
    }

    private fun updateEmployeeInfo(employee: Employee) {
        try {
            // Update employee name and code
            val fullName = employee.fullName ?: ""
            val employeeCode = employee.employeeCode ?: ""
            // Missing parts become empty strings. For example, fullName null and code "NV01" gives
            // " (NV01)", and both null gives " ()".
            binding.tvEmployeeName.text = "$fullName ($employeeCode)"

            // Update employee info (job position + org unit)
            val jobPosition = employee.jobPositionName
            val orgUnit = employee.organizationUnitName

            // Joins whichever parts are present. Job "Dev" with org "HR" gives "Dev • HR"; "Dev"
            // with a null org gives "Dev"; both empty gives an empty label.
            val infoText = when {
                !jobPosition.isNullOrEmpty() && !orgUnit.isNullOrEmpty() -> {
                    "$jobPosition • $orgUnit"
                }
                !jobPosition.isNullOrEmpty() -> jobPosition
                !orgUnit.isNullOrEmpty() -> orgUnit
                else -> ""
            }
            binding.tvEmployeeInfo.text = infoText
        } catch (e: Exception) {
            MISACommon.handleException(e, "updateEmployeeInfo")
        }
    }

    private fun loadAvatar(employee: Employee) {
        try {
            // The stored COOKIE value is sent as the x-sessionid header. The URL is the stored
            // environment base plus the avatar path with "%s" replaced by the employee ID, e.g. ID
            // 42 fills in "42".
            val accessToken = AppPreferences.getString("COOKIE", "")
            val url = AppPreferences.getString("URL_ENVIRONMENT", "") +
                PathService.PATH_LOAD_AVATAR_64
                    .replace("%s", employee.employeeID.toString())

            val glideUrl = GlideUrl(url, LazyHeaders.Builder()
                .addHeader("x-sessionid", accessToken ?: "")
                .build())

            // Both Glide caches are off, so every load fetches from the server. The account icon
            // covers both the loading and the failure case.
            Glide.with(this)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_account_circle)
                .error(R.drawable.ic_account_circle)
                .into(binding.ivAvatar)
        } catch (e: Exception) {
            MISACommon.handleException(e, "loadAvatar")
        }
    }

    private fun loadFaceImage(employee: Employee) {
        try {
            // Load face image from local path if exists
            if (employee.path.isNotEmpty() && File(employee.path).exists()) {
                Glide.with(this)
                    .load(File(employee.path))
                    .centerCrop()
                    .placeholder(R.drawable.ic_chinh_dien)
                    .error(R.drawable.ic_chinh_dien)
                    .into(binding.ivFaceImage)
            } else if (viewModel.frontPhotoUrl.value.isNullOrEmpty()) {
                // No local image and no URL yet: show the placeholder
                binding.ivFaceImage.setImageResource(R.drawable.ic_chinh_dien)
                // Trigger API to get face setting if not already loading
                if (viewModel.isLoading.value != true) {
                    // The isLoading check keeps a repeated employee emission from starting a
                    // second request while one is in flight. If frontPhotoUrl already has a value,
                    // this method does nothing and leaves that image to its observer.
                    viewModel.getFaceSetting()
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "loadFaceImage")
        }
    }

    private fun loadImageFromUrl(imageUrl: String) {
        try {
            // Request the image bytes with the API key headers
            val glideUrl = GlideUrl(
                "$imageUrl&response_format=bytes"
            ) {
                // The header map is built by this lambda rather than fixed up front, so a new
                // request-id UUID is made each time Glide asks for the headers. The
                // "&response_format=bytes" suffix is joined with "&", so imageUrl is expected to
                // carry a query string already.
                mapOf(
                    "x-misa-api-key" to MISACommon.getKeyMFaceV4(),
                    "request-id" to UUID.randomUUID().toString(),
                )
            }

            Glide.with(this)
                .load(glideUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_chinh_dien)
                .error(R.drawable.ic_chinh_dien)
                .listener(object : com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
                    // Returning false lets Glide handle the failure itself and show the error
                    // drawable.
                    override fun onLoadFailed(
                        e: com.bumptech.glide.load.engine.GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    // Returning false lets Glide put the loaded drawable into ivFaceImage as
                    // usual.
                    override fun onResourceReady(
                        resource: android.graphics.drawable.Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(binding.ivFaceImage)
        } catch (e: Exception) {
            MISACommon.handleException(e, "loadImageFromUrl")
        }
    }

    private fun navigateToTakePhoto() {
        try {
            val employee = viewModel.employee.value
            if (employee != null) {
                // The employee is passed here as an object extra, not as the JSON string this
                // screen received. With a null employee nothing is started.
                val intent = Intent(this, StaffPhotoEmployeeActivity::class.java)
                intent.putExtra("EXTRA_EMPLOYEE", employee)
                intent.putExtra("EXTRA_HAS_FACE_IMAGE", viewModel.hasFaceImage.value ?: false)

                startActivityForResult(intent, REQUEST_TAKE_PHOTO)
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "navigateToTakePhoto")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)

            // Only an OK result for this request code, with data, is used; a cancelled capture
            // leaves the current image and labels unchanged.
            if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null) {
                val picturePath = data.getStringExtra(EXTRA_PICTURE_PATH)
                if (picturePath != null) {
                    // Update face image in ViewModel
                    viewModel.updateFaceImage(picturePath)
                    // Load the new image immediately
                    val file = File(picturePath)
                    // The view model gets the new path even if the file is missing. The image and
                    // labels change directly only when the file exists, matching what the
                    // hasFaceImage observer would show.
                    if (file.exists()) {
                        Glide.with(this)
                            .load(file)
                            .centerCrop()
                            .placeholder(R.drawable.ic_chinh_dien)
                            .error(R.drawable.ic_chinh_dien)
                            .into(binding.ivFaceImage)
                        // Update UI visibility
                        binding.tvFaceDescription.visibility = View.GONE
                        binding.btnAction.text = getString(R.string.edit_picture)
                    }
                }
            }
        } catch (e: Exception) {
            MISACommon.handleException(e, "onActivityResult")
        }
    }

}
