/*
 * Runs the stub server jar as a child java process on a loopback port. Tests get its URL, its data
 * folder and helpers that seed and read that folder. The constructor blocks until the port accepts
 * connections. close() stops the process and deletes the folder, so the object belongs in use {}.
 * idleUntil is a separate helper for Robolectric tests that wait on background work.
 */
package vn.com.cyretro.MFace.mface_flutter

import android.os.Looper
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.time.Duration
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the replacement server (stubs/server/target/stub-server.jar, built by
 * `mvn -q -f stubs/server/pom.xml package`) as a process on a free loopback port, with a temporary data folder.
 */
class StubServerProcess(vararg sessions: String) : AutoCloseable {
    val data: File = Files.createTempDirectory("stub-data").toFile()
    /**
     * The port is found by binding port 0 and closing the socket at once. It is free at that
     * moment, and the child binds it only afterwards.
     */
    private val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    val url = "http://127.0.0.1:$port"
    private val process: Process

    init {
        val jar = File("stubs/server/target/stub-server.jar")
        check(jar.exists()) { "build the server first: mvn -q -f stubs/server/pom.xml package" }
        // The child uses the running JVM's own java binary. Each session becomes its own pair, so
        // "a", "b" give "--session a --session b". Both output streams go to server.out in the
        // data folder.
        process = ProcessBuilder(listOf(File(System.getProperty("java.home"), "bin/java").path, "-jar", jar.path,
            "--port", "$port", "--data", data.path) + sessions.flatMap { listOf("--session", it) })
            .redirectErrorStream(true).redirectOutput(File(data, "server.out")).start()
        val end = System.currentTimeMillis() + 30_000
        // The port is polled every 100 ms. Startup fails at once if the process died, or after 30
        // s.
        while (runCatching { Socket(InetAddress.getLoopbackAddress(), port).close() }.isFailure) {
            check(process.isAlive && System.currentTimeMillis() < end) { "the server did not start" }
            Thread.sleep(100)
        }
    }

    /** Registers a person of the tenant with a frontal photo, as the staff-photo screen does. */
    fun register(tenant: String, userId: String, name: String, position: String, photo: ByteArray) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("frontal", "photo.jpg", photo.toRequestBody())
            .addFormDataPart("name", name).addFormDataPart("position", position).build()
        // The tenant and user id go into the query string as they are, without encoding.
        val request = Request.Builder().url("$url/api/face/v4/users?organization_id=$tenant&user_id=$userId").post(form)
        // A non-2xx answer fails the check, with the response body as the message.
        OkHttpClient().newCall(request.build()).execute().use { check(it.isSuccessful) { it.body!!.string() } }
    }

    /** Lets the person check in (permissions.txt). */
    fun permit(tenant: String, userId: String) = File(data, "permissions.txt").appendText("$tenant $userId\n")

    /** The lines the server wrote to a file of its data folder (timekeeping.jsonl, logs.jsonl). */
    fun lines(name: String): List<String> = File(data, name).takeIf { it.exists() }?.readLines() ?: emptyList()

    override fun close() {
        process.destroy()
        // The method waits for the process to exit before deleting, so nothing still writes into
        // the folder.
        process.waitFor()
        data.deleteRecursively()
    }
}

/** Lets the main looper run, 100 ms of its clock a step, while background threads work, until done() (about 30 s at most). */
fun idleUntil(done: () -> Boolean): Boolean {
    // The limit is 1500 steps, each moving the looper clock 100 ms (150 s of clock in all). With a
    // 20 ms sleep per step, the real time comes to about 30 s plus the work done.
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}
