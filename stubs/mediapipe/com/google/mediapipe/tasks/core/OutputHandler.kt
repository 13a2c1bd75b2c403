// Stand-in for com.google.mediapipe.tasks.core.OutputHandler (MediaPipe tasks, not served by a
// registry): only its ResultListener interface.
package com.google.mediapipe.tasks.core

class OutputHandler private constructor() {
    fun interface ResultListener<OutputT, InputT> {
        fun run(result: OutputT, input: InputT)
    }
}
