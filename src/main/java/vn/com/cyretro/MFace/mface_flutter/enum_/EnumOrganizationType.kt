/*
 * Lists organization types, including UNSET, each paired with a lowercase string code.
 */
package vn.com.cyretro.MFace.mface_flutter.enum_

enum class EnumOrganizationType(val code: String) {
    UNSET("unset"),
    COMPANY("company"),
    SCHOOL("school")
}
