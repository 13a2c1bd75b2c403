/*
 * Empty class with no data, so only its type carries meaning.
 */
package vn.com.cyretro.MFace.mface_flutter.model

class EventReLogin
