// Stand-in for com.google.mediapipe.tasks.core.BaseOptions (MediaPipe tasks, not served by a registry).
// The stand-in landmarker loads no model, so the values are taken and not used.
package com.google.mediapipe.tasks.core

class BaseOptions private constructor() {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder internal constructor() {
        fun setModelAssetPath(modelAssetPath: String): Builder = this
        fun setDelegate(delegate: Delegate): Builder = this
        fun build(): BaseOptions = BaseOptions()
    }
}
