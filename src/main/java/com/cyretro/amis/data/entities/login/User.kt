/*
 * Holds the signed-in user's profile as one mutable record, filled from JSON by Gson through the
 * serialized names on each property. Properties without an annotation carry no explicit JSON key.
 * The MISAIDToken property stores a token object as a JSON string. getMisaIdToken parses that
 * string into a MisaIdToken, and setMisaIdToken serializes one back into it. Both methods hand
 * failures to MISACommon.handleException instead of throwing.
 */
package com.cyretro.amis.data.entities.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import vn.com.cyretro.MFace.mface_flutter.common.MISACommon

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including
 * client-side values such as isSelected and Password.
 */
data class User(
    @SerializedName("Gender")
    var gender: Int = 0,
    @SerializedName("TenantName")
    var tenantName: String? = null,
    @SerializedName("Tax")
    var tax: String? = null,
    @SerializedName("MISACode")
    val mISACode: String? = null,
    @SerializedName("UserOptions")
    var userOptions: UserOptions? = null,
    @SerializedName("TenantID")
    var tenantID: String? = null,
    @SerializedName("UserName")
    val userName: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("ContactEmail")
    var ContactEmail: String? = null,
    var OfficeEmail: String? = null,

    @SerializedName("Quotations")
    val quotations: Quotations? = null,
    @SerializedName("UserID")
    var userID: String? = null,
    @SerializedName("Applications")
    var applications: String? = null,
    @SerializedName("FullName")
    var fullName: String? = null,
    @SerializedName("TenantCode")
    val tenantCode: String? = null,
    @SerializedName("Mobile")
    val mobile: String? = null,
    var OrganizationUnitID: String? = null,
    var Password: String? = null,
    var LoginName: String? = null,
    var isSelected: Boolean = false,
    var RoleCode : String? = null,
    var AvatarLink: String? = null,
    var IsAdmin: Boolean? = null,
    var RoleType: Int?=null,
    var State: Int?=null,
    var SessionID: String?=null,
    @SerializedName("AvatarColor")
    var avatarColor: String? = null,

    @SerializedName("PassWarningCode")
    val passWarningCode: Any? = null,
    @SerializedName("ProjectName")
    var projectName: String? = null,
    @SerializedName("ProjectUserID")
    var projectUserID: Int? = null,
    @SerializedName("ProjectID")
    var projectID: Int? = null,
    @SerializedName("OldData")
    var oldData: Any? = null,
    @SerializedName("IsInvolved")
    var isInvolved: Boolean? = null,
    @SerializedName("RoleID")
    var roleID: String? = null,
    @SerializedName("Avatar")
    var avatar: String? = null,
    @SerializedName("RoleName")
    var roleName: String? = null,
    @SerializedName("EditVersion")
    var editVersion: String? = null,
    @SerializedName("OldRoleType")
    var oldRoleType: Int? = null,
    @SerializedName("CreatedBy")
    var createdBy: String? = null,
    @SerializedName("CreatedDate")
    var createdDate: String? = null,
    @SerializedName("ModifiedDate")
    var modifiedDate: String? = null,
    @SerializedName("ModifiedBy")
    var modifiedBy: String? = null,
    @SerializedName("MISAIDToken")
    var MISAIDToken: String? = null
) {
    // Builds a fresh Gson on each call, so changes made to the returned object are not written
    // back until setMisaIdToken is called with it.
    fun getMisaIdToken() : MisaIdToken? {
        var misaIdToken : MisaIdToken? = null
        try {
            // Gson returns null for a null string, so an unset MISAIDToken gives null without
            // reaching the catch block.
            misaIdToken = Gson().fromJson(this.MISAIDToken, MisaIdToken::class.java)
        }catch (e: Exception){
            // On malformed JSON the exception is swallowed and misaIdToken is still null, so
            // callers see the same null as for a missing token.
            MISACommon.handleException(e)
        }
        return misaIdToken
    }
    fun setMisaIdToken(misaIdToken: MisaIdToken){
        try {
            // The assignment runs only after conversion returns, so if conversion throws,
            // MISAIDToken keeps its previous value.
            this.MISAIDToken = MISACommon.convertObjectToJson(misaIdToken)
        }
        catch (e: Exception){
            MISACommon.handleException(e)
        }
    }
}
