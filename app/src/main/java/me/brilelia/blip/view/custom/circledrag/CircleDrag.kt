/*
 * Drags two views as a linked pair around a circle. init records the starting positions and
 * installs a touch listener on each view. The touched view is pinned to the point where the line
 * from the center through the finger meets a circle of the given radius, and the other view is
 * placed at the roughly opposite point. While moving, the touch angle falls into one of three
 * bands, which is reported to the listener. On release, both views animate their translation back
 * to zero. The companion functions do all the angle math, and the two listeners share the drag
 * offset and the isTouchable flag.
 */
package me.brilelia.blip.view.custom.circledrag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import me.brilelia.blip.listener.TopicAOrBDetailDragListener
import me.brilelia.blip.util.Dlog

/**
 * Stateful helper that holds positions captured by init, so call init again whenever the views
 * move or are laid out anew.
 */
class CircleDrag {
    /**
     * Layout positions of the two views as read in init; each drag offset is measured against
     * these, not against the view's current position.
     */
    private var defaultRightX = 0f
    private var defaultRightY = 0f
    private var defaultLeftX = 0f
    private var defaultLeftY = 0f

    /**
     * Offset from the finger's raw screen position to the dragged view's starting x/y. It is set
     * on ACTION_DOWN and shared by both listeners, so a DOWN on either view overwrites it.
     */
    private var dX = 0f
    private var dY = 0f
    /**
     * The center view's x/y (its top-left corner, like the other positions), used as the circle's
     * center for all the geometry.
     */
    private var centerX = 0f
    private var centerY = 0f
    /**
     * When false, both listeners return false without consuming the event, so dragging can be
     * switched off from outside.
     */
    var isTouchable = true
    /**
     * Reads each view's x and y once, so it must run after layout (before layout they read 0).
     * radius is in the same pixel units as those positions.
     */
    fun init(right: View, left: View, center:View ,radius: Int, listener: TopicAOrBDetailDragListener) {
        centerX = center.x
        centerY = center.y

        defaultRightX = right.x
        defaultRightY = right.y
        defaultLeftX = left.x
        defaultLeftY = left.y
        right.setOnTouchListener { view, motionEvent ->
            if (!isTouchable) return@setOnTouchListener false
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    Dlog.e("ACTION_DOWN ")
                    listener.onActionDown()
                    // Example: view at x=200 and finger at rawX=230 give dX=-30, so a MOVE to
                    // rawX=250 puts the candidate x at 220.
                    dX = defaultRightX - motionEvent.rawX
                    dY = defaultRightY - motionEvent.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // The position the view would take if it followed the finger freely; it is
                    // then projected onto the circle.
                    var x = motionEvent.rawX + dX
                    var y = motionEvent.rawY + dY

                    // 중앙-터치좌표 내분점 교차점 구함
                    val pointAdd = getIntersectionPoints(
                        Point(x.toDouble(), y.toDouble()),
                        Point(centerX.toDouble(), centerY.toDouble()),
                        radius.toDouble()
                    )

                    // Angle in degrees from the center to the candidate, within -180..180. Screen
                    // y grows downward, so negative angles lie above the center.
                    val pointAddA = getIntersectionPointsDegrees(
                        Point(x.toDouble(), y.toDouble()),
                        Point(centerX.toDouble(), centerY.toDouble())
                    )

                    // -70..-20 (bounds excluded) is the upper-right band and 110..160 is the
                    // lower-left band. For this view, upper-right reports (true, true), lower-left
                    // reports (true, false) and anything else reports (false, true). Example: 45
                    // px right of and 45 px above the center gives -45, the first branch.
                    if(pointAddA<-20 && pointAddA>-70 ){
                        listener.onActionMove(true, true)
                    }else if(pointAddA<160 && pointAddA > 110 ){
                        listener.onActionMove(true, false)
                    }else{
                        listener.onActionMove(false, true)
                    }

                    // Only the projected point is used for placement, so the dragged view stays on
                    // the circle. A candidate exactly on the center gives atan2(0,0)=0, which
                    // projects to the point radius to the right.
                    x = pointAdd.floatX
                    y = pointAdd.floatY


                    //A 교차점 이동
                    right.animate().x(x).y(y).setDuration(0).start()

                    // 중앙-터치좌표 내분점 대칭점 구함
                    val oppositePoint = getIntersectionPoints2(
                        Point(x.toDouble(), y.toDouble()),
                        Point(centerX.toDouble(), centerY.toDouble()),
                        radius.toDouble()
                    )


                    //B 대칭점 이동
                    left.animate().x(oppositePoint.floatX).y(oppositePoint.floatY).setDuration(0).start()
                }
                // Release and cancel both report onActionUp and snap the pair back. Animating
                // translation to 0 returns each view to its layout position, undoing the x/y set
                // during the move.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Dlog.e("ACTION_UP ")

                    listener.onActionUp()
                    // The end listener is added after start(), which still catches the end because
                    // that callback fires only when the 300 ms run finishes.
                    val aScopeToDefault = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                right,
                                View.TRANSLATION_X,
                                right.translationX,
                                0f
                            ),
                            ObjectAnimator.ofFloat(
                                right,
                                View.TRANSLATION_Y,
                                right.translationY,
                                0f
                            )
                        )
                        duration = 300
                        start()
                        // Inside this callback, interpolator resolves to the enclosing
                        // AnimatorSet's property, because the adapter has none of its own.
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                right.clearAnimation()
                                interpolator = null
                            }
                        })
                    }

                    val bScopeToDefault = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                left,
                                View.TRANSLATION_X,
                                left.translationX,
                                0f
                            ),
                            ObjectAnimator.ofFloat(
                                left,
                                View.TRANSLATION_Y,
                                left.translationY,
                                0f
                            )
                        )
                        duration = 300
                        start()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                left.clearAnimation()
                                interpolator = null
                            }
                        })
                    }

                }
            }
            // Returning true for every handled action, DOWN included, keeps the following MOVE and
            // UP events coming to this view.
            true
        }

        // Mirror of the right view's listener with the roles swapped: left follows the finger and
        // right takes the opposite point.
        left.setOnTouchListener { view, motionEvent ->
            if (!isTouchable) return@setOnTouchListener false
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    Dlog.e("ACTION_DOWN ")

                    listener.onActionDown()
                    // The offset comes from the left view's captured start position.
                    dX = defaultLeftX - motionEvent.rawX
                    dY = defaultLeftY - motionEvent.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    var x = motionEvent.rawX + dX
                    var y = motionEvent.rawY + dY

                    // 중앙-터치좌표 내분점 교차점 구함
                    val pointAdd = getIntersectionPoints(
                        Point(x.toDouble(), y.toDouble()),
                        Point(centerX.toDouble(), centerY.toDouble()),
                        radius.toDouble()
                    )

                    val pointAddA = getIntersectionPointsDegrees(
                        Point(x.toDouble(), y.toDouble()),
                        Point(centerX.toDouble(), centerY.toDouble())
                    )

                    // Same bands as for the right view, but with the second argument swapped:
                    // upper-right reports (true, false) and lower-left reports (true, true). The
                    // fallback stays (false, true).
                    if(pointAddA<-20 && pointAddA>-70 ){
                        listener.onActionMove(true, false)
                    }else if(pointAddA<160 && pointAddA > 110 ){
                        listener.onActionMove(true, true)
                    }else{
                        listener.onActionMove(false, true)
                    }

                    x = pointAdd.floatX
                    y = pointAdd.floatY

                    // B 교차점 이동
                    left.animate().x(x).y(y).setDuration(0).start()

                    // Computed from the projected point rather than the raw candidate. Both lie on
                    // one ray from the center, so the angle is the same.
                    val oppositePoint = getIntersectionPoints2(
                        Point(x.toDouble(), y.toDouble()),
                        Point(centerX.toDouble(), centerY.toDouble()),
                        radius.toDouble()
                    )

                    //A 대칭점 이동
                    right.animate().x(oppositePoint.floatX).y(oppositePoint.floatY).setDuration(0).start()
                }
                // Same reset as in the right view's listener: both views return to translation 0
                // over 300 ms, whichever one was dragged.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Dlog.e("ACTION_UP ")

                    listener.onActionUp()

                    val aScopeToDefault = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                right,
                                View.TRANSLATION_X,
                                right.translationX,
                                0f
                            ),
                            ObjectAnimator.ofFloat(
                                right,
                                View.TRANSLATION_Y,
                                right.translationY,
                                0f
                            )
                        )
                        duration = 300
                        start()

                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                right.clearAnimation()
                                interpolator = null
                            }
                        })
                    }

                    val bScopeToDefault = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                left,
                                View.TRANSLATION_X,
                                left.translationX,
                                0f
                            ),
                            ObjectAnimator.ofFloat(
                                left,
                                View.TRANSLATION_Y,
                                left.translationY,
                                0f
                            )
                        )
                        duration = 300
                        start()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                left.clearAnimation()
                                interpolator = null
                            }
                        })
                    }

                }
            }
            true
        }
    }

    /**
     * Mutable coordinate pair in doubles for the trigonometry; floatX and floatY convert back for
     * the View x/y setters.
     */
    class Point(var x: Double, var y: Double) {
        val floatX: Float
            get() {
                return x.toFloat()
            }
        val floatY: Float
            get() {
                return y.toFloat()
            }
    }

    companion object {
        // 히트하는 점과 원점 사이의 직선이 원과 만나는 교차점
        fun getIntersectionPoints(touchPoint: Point, center: Point, radius: Double): Point {
            // Projects the touch onto the circle: atan2 gives the direction from the center to the
            // touch, and radius is applied along it. Example: center (0,0), touch (30,40) and
            // radius 100 give about 0.927 rad and the point (60,80).
            val degree = atan2(touchPoint.y - center.y, touchPoint.x - center.x)
            return Point(
                center.x + radius * cos(degree),
                center.y + radius * sin(degree)
            )
        }
        /**
         * Same direction as getIntersectionPoints, but returned in degrees within -180..180 for
         * the band checks in the listeners.
         */
        fun getIntersectionPointsDegrees(touchPoint: Point, center: Point): Double {

            return Math.toDegrees(atan2(touchPoint.y - center.y, touchPoint.x - center.x))
        }
        // 원점과 히트하는 점 사이의 직선과 교차점의 대칭점
        fun getIntersectionPoints2(touchPoint: Point, center: Point, radius: Double): Point {
            // Direction of the touch in radians, within -π..π.
            val degree = atan2(touchPoint.y - center.y, touchPoint.x - center.x)
            // Turns the direction by 3.14 rad toward the far side. Non-negative angles become
            // degree - 3.14 and negative ones become degree + 3.14, so the result stays within
            // about -π..π. Example: 1.0 becomes -2.14, and -0.5 becomes 2.64.
            val oppositeDegree = when {
                degree >= 0 -> {
                    // 현재 원점 보다 각도가 +일경우
                    (3.14 - degree) * -1
                }
                degree < 0 -> {
                    // 현재 원점 보다 각도가 -일 경우
                    3.14 - degree * -1
                }
                else -> {
                    // Reached only when degree is NaN, since every number is either >= 0 or < 0;
                    // the point then lands at angle 0.
                    0.0
                }
            }
            // Lies on the same circle as the projected point, at the turned angle.
            return Point(
                center.x + radius * cos(oppositeDegree),
                center.y + radius * sin(oppositeDegree)
            )
        }
    }
}
