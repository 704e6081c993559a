/*
 * Forwards DrawScope drawing calls and Size and Offset reads to Compose, so Java can call them as
 * plain static methods. Each method takes the receiver or value as its first argument and returns
 * Compose's result unchanged. Several methods also fill in fixed arguments, such as open arcs, a
 * start angle at the top, and stroke defaults chosen by a bit mask.
 */
package draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** DrawScope and geometry members for Java, which cannot call them under their mangled names. */
object DrawOps {
    @JvmStatic @JvmName("size")
    fun size(drawScope: DrawScope): Size = drawScope.size

    /**
     * The conversion uses the density of the scope being drawn into.
     */
    @JvmStatic @JvmName("toPx")
    fun toPx(drawScope: DrawScope, dp: Dp): Float = with(drawScope) { dp.toPx() }

    @JvmStatic @JvmName("width")
    fun width(size: Size): Float = size.width

    @JvmStatic @JvmName("height")
    fun height(size: Size): Float = size.height

    @JvmStatic @JvmName("minDimension")
    fun minDimension(size: Size): Float = size.minDimension

    @JvmStatic @JvmName("x")
    fun x(offset: Offset): Float = offset.x

    @JvmStatic @JvmName("y")
    fun y(offset: Offset): Float = offset.y

    /**
     * The two drawCircle overloads have different parameter types, so they can share one Java
     * name.
     */
    @JvmStatic @JvmName("drawCircle")
    fun drawCircle(drawScope: DrawScope, brush: Brush, radius: Float, center: Offset) =
        drawScope.drawCircle(brush, radius, center)

    @JvmStatic @JvmName("drawCircle")
    fun drawCircle(drawScope: DrawScope, color: Color, radius: Float, center: Offset, style: DrawStyle) =
        drawScope.drawCircle(color, radius, center, style = style)

    /**
     * useCenter is fixed to false, so the arc is drawn open, without lines to the centre.
     */
    @JvmStatic @JvmName("drawArc")
    fun drawArc(drawScope: DrawScope, color: Color, startAngle: Float, sweepAngle: Float, topLeft: Offset, size: Size,
                alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode) =
        drawScope.drawArc(color, startAngle, sweepAngle, false, topLeft, size, alpha, style, colorFilter, blendMode)

    /** An arc from the top (-90 degrees) that sweeps sweepAngle. */
    @JvmStatic @JvmName("drawArc")
    fun drawArc(drawScope: DrawScope, brush: Brush, sweepAngle: Float, topLeft: Offset, size: Size, alpha: Float,
                style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode) =
        drawScope.drawArc(brush, -90f, sweepAngle, false, topLeft, size, alpha, style, colorFilter, blendMode)

    @JvmStatic @JvmName("drawLine")
    fun drawLine(drawScope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap) =
        drawScope.drawLine(color, start, end, strokeWidth, cap)

    /** A set bit 2, 4 or 8 of mask leaves miter, cap or join at its default. */
    @JvmStatic @JvmName("stroke")
    fun stroke(width: Float, miter: Float, cap: StrokeCap, join: StrokeJoin, mask: Int) = Stroke(
        width, if (mask and 2 != 0) Stroke.DefaultMiter else miter, if (mask and 4 != 0) Stroke.DefaultCap else cap,
        if (mask and 8 != 0) Stroke.DefaultJoin else join
    )

    @JvmStatic @JvmName("radialGradient")
    fun radialGradient(colors: List<Color>, center: Offset, radius: Float) = Brush.radialGradient(colors, center, radius)

    /**
     * The arguments are taken centre first and then passed to Brush.sweepGradient in its own
     * order.
     */
    @JvmStatic @JvmName("sweepGradient")
    fun sweepGradient(center: Offset, colors: List<Color>) = Brush.sweepGradient(colors, center)

    @JvmStatic
    fun verticalGradient(colors: List<Color>, startY: Float, endY: Float) = Brush.verticalGradient(colors, startY, endY)
}
