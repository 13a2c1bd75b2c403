/*
 * Gson-mapped employee record whose properties read PascalCase JSON keys through SerializedName,
 * and all start null.
 */
package vn.com.cyretro.MFace.mface_flutter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Employee : Serializable {
    @SerializedName("EmployeeCode")
    var employeeCode: String? = null

    @SerializedName("EmployeeID")
    var employeeID: Int? = null

    @SerializedName("FullName")
    var fullName: String? = null

    @SerializedName("JobPositionName")
    var jobPositionName:String? = null

    @SerializedName("OrganizationUnitName")
    var organizationUnitName:String?= null

    @SerializedName("UserID")
    var userID:String? = null

    /**
     * Transient, so Gson and Java serialization both skip it, and it stays an empty string until
     * set in code.
     */
    @Transient
    var path:String ="";
}
