/*
 * Adapts a Kotlin lambda to RxJava's Consumer so lambdas can be passed to subscribe.
 */
package vn.com.cyretro.MFace.mface_flutter.repository

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
