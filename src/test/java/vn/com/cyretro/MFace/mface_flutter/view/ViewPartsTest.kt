/*
 * Exercises the app's reusable UI pieces under Robolectric with native graphics, so pixels from
 * drawing can be asserted. Views are attached to a plain FragmentActivity and laid out by pumping
 * the main looper in idleUntil, then rendered to bitmaps by drawn. Avatar loading goes to a
 * MockWebServer, whose base URL and session cookie are written to AppPreferences before the load
 * starts. The FirstWidget case uses MainActivity instead, because only its Flutter engine has the
 * platform-view factory registered.
 */
package vn.com.cyretro.MFace.mface_flutter.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult
import java.io.ByteArrayOutputStream
import java.util.Optional
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import vn.com.cyretro.MFace.mface_flutter.MainActivity
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.common.AppPreferences
import vn.com.cyretro.MFace.mface_flutter.util.BoundingBox
import vn.com.cyretro.MFace.mface_flutter.view.adapter.FaceBlendshapesResultAdapter
import vn.com.cyretro.MFace.mface_flutter.view.customview.AvatarView
import vn.com.cyretro.MFace.mface_flutter.view.customview.CustomProgressDialog
import vn.com.cyretro.MFace.mface_flutter.view.customview.FirstWidget
import vn.com.cyretro.MFace.mface_flutter.view.customview.OverlayBoxView

/** The UI parts other code calls: AvatarView, CustomProgressDialog, OverlayBoxView, the blendshapes adapter, FirstWidget. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewPartsTest {
    /**
     * setup() takes the activity through create, start and resume, so views set as its content can
     * be laid out.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Unanswered requests would wait on this server, so each test enqueues exactly the responses
     * it expects; tearDown shuts it down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls for up to 10 s of wall-clock time. Each round idles the main looper to run posted
     * work, then sleeps 20 ms so background image loading can progress. On timeout it returns
     * quietly and leaves failure to the caller's assertions.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The view must already be laid out: a zero width or height makes createBitmap throw.
     */
    private fun drawn(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    private fun shownAvatar(avatar: AvatarView = AvatarView(activity)): AvatarView {
        // The fixed 64x64 layout size is what the avatar request later reports as
        // width=64&height=64.
        activity.setContentView(FrameLayout(activity).apply { addView(avatar, LayoutParams(64, 64)) })
        idleUntil { avatar.width > 0 }
        return avatar
    }

    // ---- AvatarView ----

    @Test
    fun avatarFromIdShowsTheServedImageFetchedWithTheSession() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // One PNG response is queued, so a second avatar request would find nothing to answer it.
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png)))
        // Stored without the trailing slash that server.url("") ends with.
        AppPreferences.setString("URL_ENVIRONMENT", server.url("").toString().trimEnd('/'))
        AppPreferences.setString("COOKIE", "session-1")
        val avatar = shownAvatar()
        var loaded: String? = null
        // The callback is set before the load starts, so a quick completion cannot be missed; it
        // records the URL that loaded.
        avatar.loadImageDoneConsumer = { _, url -> loaded = url }

        avatar.setTextAvatar("Grace Hopper", Color.RED).setAvatarFromId("7")
        idleUntil { loaded != null }

        // takeRequest returns null after the one-second wait, and the !! then fails the test.
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        // The expected path fixes the query order and the 64x64 size taken from the laid-out view,
        // including the v=null the request carries.
        assertEquals("/APIS/TimesheetEmployeeMobileAPI/api/Avatar?avatarID=7&width=64&height=64&v=null&isScale=true", request.path)
        assertEquals("session-1", request.getHeader("x-sessionid"))
        assertEquals(View.VISIBLE, avatar.ivImageAvatar.visibility)
        assertEquals(View.INVISIBLE, avatar.tvTextAvatar.visibility)
        // A blue centre pixel proves the served PNG, not the red text circle, is what gets drawn.
        assertEquals(Color.BLUE, drawn(avatar).getPixel(32, 32))
    }

    @Test
    fun avatarFallsBackToTheTextAvatarWhenTheImageFails() {
        // A 404 makes the image load fail, which must switch the avatar back to its text form.
        server.enqueue(MockResponse().setResponseCode(404))
        val avatar = shownAvatar()

        avatar.setTextAvatar("Grace Hopper", Color.RED).setAvatarFromUrl(server.url("/avatar").toString())
        idleUntil { avatar.tvTextAvatar.visibility == View.VISIBLE }

        // Exactly one request proves the failed image is not fetched again.
        assertEquals(1, server.requestCount)
        assertEquals(View.VISIBLE, avatar.tvTextAvatar.visibility)
        assertEquals(View.INVISIBLE, avatar.ivImageAvatar.visibility)
    }

    @Test
    fun textAvatarShowsInitialsOnTheColouredCircle() {
        val avatar = shownAvatar()

        // A null id loads no image and leaves the text avatar in place.
        avatar.setTextAvatar("nguyễn văn an", Color.BLUE).setAvatarFromId(null)
        idleUntil { avatar.isLaidOut && !avatar.isLayoutRequested }

        // The initials are the first letters of the first and last words, upper-cased: "nguyễn văn
        // an" gives N and A, and the middle word is skipped.
        assertEquals("NA", avatar.tvTextAvatar.text.toString())
        assertEquals(View.VISIBLE, avatar.tvTextAvatar.visibility)
        val pixels = drawn(avatar)
        // Pixel (32, 6) is near the top centre, inside the circle, while (1, 1) is a corner
        // outside it and stays transparent.
        assertEquals(Color.BLUE, pixels.getPixel(32, 6))
        assertEquals(Color.TRANSPARENT, pixels.getPixel(1, 1))
        // setOneTextAvatar keeps a single initial; from "ánh dương" the expected value is the
        // plain upper-case "A".
        assertEquals("A", avatar.setOneTextAvatar("ánh dương", Color.BLUE).tvTextAvatar.text.toString())
        // The third argument false shows the name as given rather than initials.
        assertEquals("Nguyễn Văn An", avatar.setTextAvatar("Nguyễn Văn An", Color.BLUE, false).tvTextAvatar.text.toString())
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun avatarAttributesTakeEffect() {
        // Attribute values are strings here, and the colour and drawable are given as resource
        // references the view must resolve.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.avatarText, "AB").addAttribute(R.attr.avatarLarge, "false")
            .addAttribute(R.attr.avatarTextColor, "@color/color_green_text").addAttribute(R.attr.avatarTextBackground, "@drawable/bg_circle_green").build()
        val avatar = shownAvatar(AvatarView(activity, attrs)).apply { setupView(false) }
        idleUntil { !avatar.isLayoutRequested }
        // px converts sp at the xhdpi density set by @Config, so with the default font scale 14 sp
        // is 28 px.
        val px = { sp: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, activity.resources.displayMetrics) }

        assertEquals("AB", avatar.tvTextAvatar.text.toString())
        assertEquals(px(14f), avatar.tvTextAvatar.textSize, 0.01f)
        // The green text colour resolved from @color/color_green_text.
        assertEquals(0xFF4CAF50.toInt(), avatar.tvTextAvatar.currentTextColor)
        // The circle drawable's colour shows at the top centre, so avatarTextBackground replaced
        // the default background.
        assertEquals(0xFF43A047.toInt(), drawn(avatar).getPixel(32, 6))
        // Without avatarTextSize the text defaults to 20 sp, while 30sp given as an attribute is
        // honoured.
        assertEquals(px(20f), AvatarView(activity).tvTextAvatar.textSize, 0.01f)
        val sized = Robolectric.buildAttributeSet().addAttribute(R.attr.avatarTextSize, "30sp").build()
        assertEquals(px(30f), AvatarView(activity, sized).tvTextAvatar.textSize, 0.01f)
    }

    // ---- CustomProgressDialog ----

    @Test
    fun progressDialogShowsSpinnerAndLogoThenTheDoneIconOnAMessage() {
        // The dialog is asserted as showing right after construction, without a show() call here.
        val dialog = CustomProgressDialog(activity, "", true, false, null)
        val visibility = { id: Int -> dialog.findViewById<View>(id).visibility }

        assertTrue(dialog.isShowing)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.rlProgress, R.id.logo, R.id.ivDone).map(visibility))
        // An empty message keeps the done icon hidden.
        dialog.setMessage("")
        assertEquals(View.GONE, visibility(R.id.ivDone))
        // Any non-empty message swaps the spinner for the done icon.
        dialog.setMessage("Xong")
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.rlProgress, R.id.ivDone).map(visibility))
    }

    @Test
    fun doneStatusClosesTheDialogAndCallsTheListenerOnce() {
        val dialog = CustomProgressDialog(activity, null, true, false, null)
        var done = 0
        dialog.doneListener = object : CustomProgressDialog.DoneListener { override fun onDone() { done++ } }

        dialog.showDoneStatus()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(R.id.rlProgress, R.id.logo, R.id.ivDone).map { dialog.findViewById<View>(it).visibility })
        // Advancing the looper clock by 5 s runs the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)

        assertFalse(dialog.isShowing)
        // The listener runs exactly once, even though the looper was idled over the whole delay.
        assertEquals(1, done)
    }

    // ---- OverlayBoxView ----

    @Test
    fun overlayDrawsEachGrownScaledBoxUntilCleared() {
        // Laid out directly at 200x200 without a parent, so drawn has a size to render.
        val overlay = OverlayBoxView(activity, null).apply { layout(0, 0, 200, 200) }

        // A 100x100 source shown in a 200x200 view gives a scale of 2. The box 40..70 grows by 10
        // to 30..80, then scales to 60..160, which is where the four edge pixels below are read.
        overlay.setResults(RectF(), arrayListOf(BoundingBox(40f, 40f, 30f, 30f)), 100, 100)
        val green = 0xFF4CAF50.toInt()
        val boxed = drawn(overlay)
        // 40..70 grown by 10 on each side and scaled by 2: 60..160
        assertEquals(listOf(green, green, green, green), listOf(boxed.getPixel(60, 110), boxed.getPixel(160, 110), boxed.getPixel(110, 60), boxed.getPixel(110, 160)))
        // The centre inside the box and a point left of it stay transparent, so only the outline
        // is stroked.
        assertEquals(listOf(0, 0), listOf(boxed.getPixel(110, 110), boxed.getPixel(50, 110)))
        overlay.clear()
        // After clear a former edge pixel is transparent, so no boxes remain.
        assertEquals(0, drawn(overlay).getPixel(60, 110))
    }

    @Test
    fun padAndClipRectFPadsHalfOnEachSideAndClips() {
        val overlay = OverlayBoxView(activity, null)
        val rect = RectF(5f, 100f, 105f, 200f)

        // The same instance comes back, mutated. A factor of 0.2 pads 20 across each 100 side, 10
        // per side. Left 5 - 10 = -5 clips to 0, right 115 clips to the 100 width, and top 90 and
        // bottom 210 fit within 500.
        assertSame(rect, overlay.padAndClipRectF(rect, 100f, 500f, 0.2f))
        assertEquals(RectF(0f, 90f, 100f, 210f), rect)
    }

    // ---- FaceBlendshapesResultAdapter ----

    @Test
    fun blendshapeRowsFollowTheFirstFaceByScoreAndReset() {
        val adapter = FaceBlendshapesResultAdapter()
        val faces = listOf(listOf(Category.create(0.2f, 0, "blink", "blink"), Category.create(0.8734f, 1, "smile", "smile")),
            listOf(Category.create(0.99f, 0, "other", "other")))
        val parent = FrameLayout(activity)
        // Each call creates and binds a fresh holder, so rows are read independently of recycling.
        val row = { i: Int -> adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }.let { it.tvLabel.text.toString() to it.tvScore.text.toString() } }

        // The landmark list is empty and only blendshapes are present, wrapped in Optional as the
        // factory takes them.
        adapter.updateResults(FaceLandmarkerResult.create(emptyList(), Optional.of(faces), Optional.empty(), 0))
        assertEquals(52, adapter.itemCount)
        // Only the first face is used, which is why 0.99 "other" never appears. Its rows are
        // sorted by score, highest first, with two decimals. Rows beyond its categories show an
        // empty label and "--", while the count stays fixed at 52.
        assertEquals(listOf("smile" to "0.87", "blink" to "0.20", "" to "--"), listOf(row(0), row(1), row(51)))
        // Calling with no argument resets every row to the placeholder but keeps the 52 rows.
        adapter.updateResults()
        assertEquals(52, adapter.itemCount)
        assertEquals("" to "--", row(0))
    }

    // ---- FirstWidget / FirstWidgetFactory ----

    @Test
    fun firstWidgetFromTheRegisteredFactoryShowsAFragmentInItsContainer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The factory is looked up under "FirstWidget" in MainActivity's engine and created with
        // view id 1 and no arguments.
        val widget = main.flutterEngine.platformViewsController.getFactory("FirstWidget").create(main, 1, null)
        // The widget's view is attached to the activity so a fragment can be committed into its
        // container.
        main.addContentView(widget.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val fragment = Fragment(R.layout.face_blendshapes_result)

        (widget as FirstWidget).addFragment(fragment)
        // Idling runs the fragment transaction that addFragment queued.
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment's root view must sit directly in fragment_container, not somewhere else in
        // the hierarchy.
        assertSame(widget.view.findViewById<View>(R.id.fragment_container), fragment.requireView().parent)
        // Destroying the activity tears down its Flutter engine before the next test.
        controller.destroy()
    }
}
