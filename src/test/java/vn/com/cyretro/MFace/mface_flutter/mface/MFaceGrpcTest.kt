/*
 * Serves MFaceExample.Service in-process, with a direct executor on both ends so calls run on the
 * test thread. It checks that Recognize returns the default response and that Verify, which
 * Service does not override, fails with UNIMPLEMENTED. JUnit builds a new instance for each test,
 * so each test gets its own server name, and @After shuts both ends down.
 */
package vn.com.cyretro.MFace.mface_flutter.mface

import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MFaceGrpcTest {
    private val name = InProcessServerBuilder.generateName()
    private val server = InProcessServerBuilder.forName(name).directExecutor().addService(MFaceExample.Service()).build().start()
    private val channel = InProcessChannelBuilder.forName(name).directExecutor().build()
    private val stub = MFaceGrpc.newBlockingStub(channel)

    @After
    fun stop() {
        channel.shutdownNow()
        server.shutdownNow()
    }

    @Test
    fun unaryCallIsAnswered() {
        assertEquals(Mface.RecognizeResponse.getDefaultInstance(), stub.recognize(Mface.RecognizeRequest.getDefaultInstance()))
    }

    @Test
    fun unservedMethodEndsUnimplemented() {
        // The blocking stub turns the failed status into a StatusRuntimeException.
        val e = assertThrows(StatusRuntimeException::class.java) { stub.verify(Mface.VerifyRequest.getDefaultInstance()) }
        assertEquals(Status.Code.UNIMPLEMENTED, e.status.code)
    }
}
