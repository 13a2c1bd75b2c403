// Stand-in for com.google.mediapipe.tasks.core.Delegate (MediaPipe tasks, not served by a registry).
package com.google.mediapipe.tasks.core

enum class Delegate { CPU, GPU }
