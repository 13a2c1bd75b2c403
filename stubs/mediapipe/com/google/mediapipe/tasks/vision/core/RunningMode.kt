// Stand-in for com.google.mediapipe.tasks.vision.core.RunningMode (MediaPipe tasks-vision, not served
// by a registry).
package com.google.mediapipe.tasks.vision.core

enum class RunningMode { IMAGE, VIDEO, LIVE_STREAM }
