/*
 * Draws detection boxes as green outlines over a preview. setResults stores the boxes and the
 * source image size, works out one factor that maps image pixels onto the view, and asks for a
 * redraw. draw then enlarges each box and paints it. clear drops the boxes and rebuilds the
 * paints, so nothing is drawn until setResults runs again.
 */
package vn.com.cyretro.MFace.mface_flutter.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import vn.com.cyretro.MFace.mface_flutter.R
import vn.com.cyretro.MFace.mface_flutter.util.BoundingBox
import kotlin.math.min

class OverlayBoxView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    companion object {
        private const val BOUNDING_RECT_TEXT_PADDING = 8
    }

    private val boxPaint = Paint()
    private val textBackgroundPaint = Paint()
    private val textPaint = Paint()

    private var boundingBoxList: ArrayList<BoundingBox>? = null
    private var scaleFactor: Float = 1f

    private var rectF =  RectF()
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0


    init {
        initPaints()
    }

    private fun initPaints() {
        textBackgroundPaint.color = Color.BLACK
        textBackgroundPaint.style = Paint.Style.FILL
        textBackgroundPaint.textSize = 50f

        textPaint.color = Color.WHITE
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = 50f
        boxPaint.color = ContextCompat.getColor(context!!, R.color.color_green_text)
        boxPaint.strokeWidth = 8F
        boxPaint.style = Paint.Style.STROKE
    }

    fun clear() {
        boundingBoxList = null
        rectF = RectF()
        // reset wipes each paint's color, size and style, so initPaints must follow before boxes
        // are drawn again. invalidate only schedules the redraw, and with a null list that redraw
        // paints no boxes.
        textPaint.reset()
        textBackgroundPaint.reset()
        boxPaint.reset()
        invalidate()
        initPaints()
    }


    fun convertToRectF(boundingBox: BoundingBox): RectF {
        return RectF(
            boundingBox.x,
            boundingBox.y,
            boundingBox.x + boundingBox.width,
            boundingBox.y + boundingBox.height
        )
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (boundingBoxList == null) {
            return
        }
        boundingBoxList?.let {
            for (box in it) {
                val boxRect = convertToRectF(box)

                // Each side moves out by a third of the box width, then everything is scaled. For
                // example, x=30, y=60, width 90 and height 120 give left 0, right 150, top 30 and
                // bottom 210 before scaling.
                val top = (boxRect.top - boxRect.width() / 3) * scaleFactor
                val bottom = (boxRect.bottom + boxRect.width() / 3) * scaleFactor

                val left =  (boxRect.left - boxRect.width() / 3) * scaleFactor
                val right = (boxRect.right + boxRect.width() / 3) * scaleFactor

                canvas.drawRect(
                    RectF(left, top, right, bottom), boxPaint
                )
            }
        }

    }


    fun padAndClipRectF(rect: RectF, width: Float, height: Float, paddingPercent: Float): RectF {
        // paddingPercent is a fraction of the size, split between both sides. A rect from 100 to
        // 200 with 0.2 gets dx = 10 and becomes 90 to 210 before clipping to 0..width. The passed
        // rect itself is changed and returned.
        val dx = rect.width() * paddingPercent / 2
        val dy = paddingPercent * rect.height() / 2

        val leftDx = rect.left - dx
        rect.left = leftDx
        rect.right += dx
        rect.top -= dy
        rect.bottom += dy

        rect.left = leftDx.coerceAtLeast(0f)
        rect.top = rect.top.coerceAtLeast(0f)
        rect.right = rect.right.coerceAtMost(width)
        rect.bottom = rect.bottom.coerceAtMost(height)

        return rect
    }

    // Call the method when we have the detection results
    fun setResults(
        rectF: RectF,
        boundingBoxList: ArrayList<BoundingBox>?,
        imageHeight: Int,
        imageWidth: Int
    ) {
        this.boundingBoxList = boundingBoxList
        this.rectF = rectF
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        // Do the calculations needed for translating results to the best fit on screen
        scaleFactor = min(width * 1.0f / imageWidth, height * 1.0f / imageHeight)
        invalidate()
    }
}
