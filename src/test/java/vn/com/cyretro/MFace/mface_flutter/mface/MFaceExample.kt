/*
 * A standalone demo of the generated MFace gRPC stubs over the in-process transport. main starts a
 * uniquely named server with Service, opens a channel under the same name and makes one blocking
 * unary call. It then runs one asynchronous bidirectional stream and shuts both ends down in
 * finally. MFaceGrpcTest reuses Service as its server.
 */
package vn.com.cyretro.MFace.mface_flutter.mface

import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.StreamObserver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Example: serves MFaceGrpc.MFaceImplBase in-process and calls Recognize (unary) and StreamRecognize (bidi stream). */
object MFaceExample {
    /** Answers Recognize, and each StreamRecognize request with one response; every other method stays UNIMPLEMENTED. */
    class Service : MFaceGrpc.MFaceImplBase() {
        /**
         * One default response followed by onCompleted ends the unary call.
         */
        override fun recognize(request: Mface.RecognizeRequest, response: StreamObserver<Mface.RecognizeResponse>) {
            response.onNext(Mface.RecognizeResponse.getDefaultInstance())
            response.onCompleted()
        }

        /**
         * Returns the observer for the client's requests. Each request gets one default response
         * right away, and the stream completes when the client completes.
         */
        override fun streamRecognize(response: StreamObserver<Mface.SRecognizeResponse>) =
            object : StreamObserver<Mface.SRecognizeRequest> {
                override fun onNext(value: Mface.SRecognizeRequest) = response.onNext(Mface.SRecognizeResponse.getDefaultInstance())
                override fun onError(t: Throwable) {}
                override fun onCompleted() = response.onCompleted()
            }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        // A generated name keeps separate runs in one JVM from reaching each other's server.
        val name = InProcessServerBuilder.generateName()
        val server = InProcessServerBuilder.forName(name).addService(Service()).build().start()
        val channel = InProcessChannelBuilder.forName(name).build()
        try {
            val answer = MFaceGrpc.newBlockingStub(channel).recognize(Mface.RecognizeRequest.getDefaultInstance())
            println("Recognize answered with a ${answer.javaClass.simpleName}")

            // The latch is released on completion and on error, so the await returns either way.
            val done = CountDownLatch(1)
            // Callbacks increment the counter on gRPC threads. countDown before await makes the
            // final count visible to this thread.
            var received = 0
            val requests = MFaceGrpc.newStub(channel).streamRecognize(object : StreamObserver<Mface.SRecognizeResponse> {
                override fun onNext(value: Mface.SRecognizeResponse) { received++ }
                override fun onError(t: Throwable) { println("StreamRecognize failed: $t"); done.countDown() }
                override fun onCompleted() = done.countDown()
            })
            // Three requests should give three responses, one for each.
            repeat(3) { requests.onNext(Mface.SRecognizeRequest.getDefaultInstance()) }
            requests.onCompleted()
            // The result of await is ignored, so after a 10 s timeout the count printed is
            // whatever had arrived by then.
            done.await(10, TimeUnit.SECONDS)
            println("StreamRecognize: sent 3 requests, received $received responses")
        } finally {
            // shutdownNow cancels anything still running, on the channel first and then the
            // server.
            channel.shutdownNow()
            server.shutdownNow()
        }
    }
}
