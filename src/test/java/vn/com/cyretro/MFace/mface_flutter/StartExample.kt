/*
 * Drives the app without a device from the command line. main passes the calls through a system
 * property into a JUnit run of play(), which replays them on MainActivity's Flutter engine.
 * screens is a stack that follow() keeps in step with the activities the app starts and finishes.
 * view() and save() always act on its top entry.
 */
package vn.com.cyretro.MFace.mface_flutter

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import vn.com.cyretro.MFace.mface_flutter.common.MISAConstant
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start example (start.sh): Android (Robolectric) creates MultiDexApplication and MainActivity, and this
 * plays Flutter's part and no more. Each call given on the command line (METHOD or METHOD:{json arguments})
 * goes to the "ConnectNative" channel in order; EventReLogin is answered with the re-login cookie. A call
 * "tap:<view id>" taps that view on the screen in front, as a person would; "wait:<view id>" lets the app run
 * until that view shows (at most the usual while), then saves the screen. The screens that the app opens
 * are started, the main looper runs for a while after each call, and each screen is saved as a PNG under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartExample {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The calls are joined with newlines because play() splits them on "\n". JUnitCore
            // runs the class by reflection, so a system property is the only way to reach it.
            System.setProperty("start.calls", args.joinToString("\n"))
            val result = JUnitCore.runClasses(StartExample::class.java)
            result.failures.forEach { println(it.trace) }
            // The exit code is 0 only when play() passed; each failure's trace is printed first.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    /** The screens in front, each with the request code it was started for. */
    private val screens = ArrayList<Pair<Activity, Int>>()

    @Test
    fun play() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The root screen gets request code −1. follow() hands a result back only for codes ≥ 0,
        // and it never pops the last remaining screen.
        screens.add(main to -1)
        val dart = main.flutterEngine.dartExecutor
        // The lambda reads the property each time EventReLogin arrives, not once at start.
        dart.answer(MISAConstant.CHANNEL, MISAConstant.EventReLogin) { System.getProperty("start.reloginCookie") }
        save("0-MainActivity")
        ShadowChoreographer.setPaused(true) // frames come with the clock: a 2 s fade no longer runs within one step
        // With the default of 8 s, each call gets up to 80 steps of 100 ms.
        val seconds = System.getProperty("start.seconds", "8").toLong()
        System.getProperty("start.calls").split("\n").filter { it.isNotBlank() }.forEachIndexed { i, call ->
            val method = call.substringBefore(':')
            // "Login:{\"a\":1}" splits at the first colon only, so the JSON keeps its own colons.
            // A bare "Init" gives "" through the default, and that sends null instead of a map.
            val arguments = call.substringAfter(':', "")
            if (method == "tap") {
                view(arguments)!!.performClick()
            } else if (method != "wait") {
                dart.callNative(MISAConstant.CHANNEL, method, arguments.takeIf { it.isNotEmpty() }?.let {
                    Gson().fromJson(it, Map::class.java)
                })
            }
            // Each step moves the main looper's clock 100 ms and then sleeps 100 ms of real time,
            // so background threads can keep up. Only "wait" can end the loop early.
            for (step in 1..seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                follow()
                // A view that is not yet on the top screen gives null, and "?.isShown == true"
                // counts that as not shown.
                if (method == "wait" && view(arguments)?.isShown == true) break
                Thread.sleep(100)
            }
            // File numbers start at 1 because "0-MainActivity" is the first screen. A "wait" also
            // carries its view id, as in "3-wait-btnOk".
            save("${i + 1}-$method${if (method == "wait") "-$arguments" else ""}")
        }
        // Screens are finished from the top down.
        screens.reversed().forEach { (activity, _) -> activity.finish() }
    }

    /** The view with this id name on the screen in front. */
    private fun view(id: String): View? {
        val top = screens.last().first
        return top.findViewById(top.resources.getIdentifier(id, "id", top.packageName))
    }

    /** Starts the screen that the one in front asked for, and hands a finished screen's result back. */
    private fun follow() {
        val (top, requestCode) = screens.last()
        // A finished screen is popped and its result goes to the screen below, but only if it was
        // started for a result. The method then returns, so the next step handles any new start.
        if (top.isFinishing && screens.size > 1) {
            screens.removeAt(screens.size - 1)
            val shadow = shadowOf(top)
            if (requestCode >= 0) {
                shadowOf(screens.last().first).receiveResult(top.intent, shadow.resultCode, shadow.resultIntent)
            }
            return
        }
        // At most one started screen is taken per call. It is built from the intent's explicit
        // component class, and the !! fails for an implicit intent.
        val next = shadowOf(top).nextStartedActivityForResult ?: return
        val activity = Robolectric.buildActivity(Class.forName(next.intent.component!!.className)
            .asSubclass(Activity::class.java), next.intent).setup().get()
        screens.add(activity to next.requestCode)
    }

    private fun save(name: String) {
        val view = screens.last().first.window.decorView
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // The quality value 100 has no effect on PNG, which is lossless.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screens/$name.png")
    }
}
