// Stand-in for SectorProgressView 2.x: a view that draws the percent as a pie sector from twelve
// o'clock, clockwise, in one solid colour.
package com.timqi.sectorprogressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class SectorProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private var sweepPercent = 0f
    /**
     * Colour, start angle and percent set in XML are ignored here; the library reads them.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#ff2828")
        style = Paint.Style.FILL
    }
    private val oval = RectF()

    /** 0..100; values outside are clamped and NaN counts as 0. */
    fun setPercent(percent: Float) {
        sweepPercent = if (percent.isNaN()) 0f else percent.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        oval.set(paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        canvas.drawArc(oval, -90f, 360f * sweepPercent / 100f, true, paint)
    }
}
