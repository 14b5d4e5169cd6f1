/*
 * Draws a freehand signature above a baseline, with the signer's name beneath it. Touch events
 * extend a single Path. hasSignature reports whether the path is empty, and when it is, it tints
 * the stroke, baseline and name red. The next accepted touch turns them black again, and
 * clearSignature resets the path.
 */
package de.zalrato.vineyardcloud.bonitur.view.signing

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SigningView(mContext: Context, attrs: AttributeSet) : View(mContext, attrs) {
    /**
     * Drawn under the baseline, this shows X until a caller sets a name.
     */
    var userName: String = "X"
    private val paint = Paint()
    private val textPaint = Paint()
    private val path = Path()

    init {
        paint.isAntiAlias = true
        textPaint.isAntiAlias = true
        paint.strokeWidth = 5f
        textPaint.strokeWidth = 2f
        paint.color = Color.BLACK
        textPaint.color = Color.BLACK
        paint.style = Paint.Style.STROKE
        textPaint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeJoin = Paint.Join.ROUND
        textPaint.strokeJoin = Paint.Join.ROUND
        textPaint.textSize = 55f
        textPaint.letterSpacing = 0.075f
    }

    fun clearSignature() {
        path.reset()
        invalidate()
    }

    fun hasSignature():Boolean {
        if (path.isEmpty) {
            textPaint.color = Color.RED
            paint.color = Color.RED
            invalidate()
            return false
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // signature
        canvas.drawPath(path, paint)

        // The baseline sits 80 px above the bottom edge with 20 px side margins; on a view 400 px
        // high it lies at y 320, and the name's baseline is at 380.
        canvas.drawLine(20f, (this.height - 80f), (this.width - 20f), (this.height - 80f), paint)
        canvas.drawText(userName, 30f, this.height - 20f, textPaint)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches in the bottom 85 px, the band with the baseline and the name, are refused; on a
        // view 400 px high, any y of 315 or more is ignored.
        if (event.y >= (this.height - 85f)) {
            return false
        }
        // Only down and move extend the path; every other action returns false and leaves the
        // colours unchanged.
        when (event.action) {
            // if user firstly touches the screen
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            // if user drags the pen on screen
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            else -> return false
        }

        textPaint.color = Color.BLACK
        paint.color = Color.BLACK

        // redraw the canvas
        invalidate()
        return true
    }

}
