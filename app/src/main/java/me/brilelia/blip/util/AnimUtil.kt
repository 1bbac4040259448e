/*
 * Top-level helpers that show or hide groups of views with 300 to 500 ms effects: an
 * AlphaAnimation fade attached to the views and, in several helpers, a ValueAnimator that rewrites
 * one view's layoutParams.height on every frame. Visibility is switched before the height
 * animation starts, and some views are switched again from the update listener once the height
 * reaches its end value. Each call builds and starts its own animators, and nothing is kept
 * between calls.
 */
package me.brilelia.blip.util

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows or hides the date picker. On show, vDate and clDate become visible and fade in while vDate
 * grows from 1 to height, and vLine appears only when that growth ends. On hide, vLine and clDate
 * go at once, and vDate shrinks to 1 before becoming GONE.
 */
fun scheduleDatePickerAnim(
    isDatePickerMode : Boolean,      //달력 켜기/끄기
    height : Float,                  //뷰의 높이
    vDate: View,                     //달력의 상단 제목이 포함된 뷰
    clDate :View,                    //달력 자체의 layout
    vLine : View                     //달력의 가운데 선
) {
    if(isDatePickerMode) {    //달력이 켜진 경우
        AlphaAnimation(0f, 1f).also {
            it.duration = 300L
            vDate.visibility = View.VISIBLE
            vDate.animation = it
            clDate.visibility = View.VISIBLE
            clDate.animation = it
        }
    } else {
        //달력이 꺼진 경우
        vLine.visibility = View.GONE
        AlphaAnimation(1f, 0f).also {
            it.duration = 300L
            clDate.visibility = View.GONE
            clDate.animation = it
        }
    }
    //높이 애니메이션
    ValueAnimator.ofInt(if (isDatePickerMode) 1 else height.toInt(),
        if (isDatePickerMode) height.toInt() else 1).apply {
        // Each frame writes the animated value into vDate's layout height and reassigns
        // layoutParams so the view lays out again. height is cut down by toInt, so 240.7f animates
        // to 240.
        addUpdateListener {
            val value = animatedValue as Int
            vDate.layoutParams = vDate.layoutParams.apply {
                this.height = value
            }
            // A ValueAnimator's last frame delivers the end value exactly, so the equality checks
            // below fire at the end of the run. The collapsed end value 1 and the check for 1 must
            // stay in step.
            if(isDatePickerMode) {
                //달력이 커질 때에는, 달력을 기존 높이로 늘린 이후 선(vLine)을 보여줌
                if(value == height.toInt()) {
                    AlphaAnimation(0f, 1f).also { a ->
                        a.duration = 300L
                        vLine.visibility = View.VISIBLE
                        vLine.animation = a
                    }
                }
            } else {
                //달력이 줄어들 때에는 달력이 다 줄어든 이후 달력 자체를 꺼줌
                if(value == 1) {
                    vDate.visibility = View.GONE
                }
            }
        }
        duration = 300L
        start()
    }
}

/**
 * Animates lnsvInside's layout height from its current measured height to merge over 300 ms, with
 * no change in visibility. If the view has not been measured yet, measuredHeight is 0 and the
 * animation starts from 0.
 */
fun schedulelnsvInsideAnim(
    merge : Int,
    lnsvInside : View
) {
    ValueAnimator.ofInt(lnsvInside.measuredHeight, merge).apply {
        addUpdateListener {
            val value = animatedValue as Int
            lnsvInside.layoutParams = lnsvInside.layoutParams.apply {
                this.height = value
            }
        }
        duration = 300L
        start()
    }
}


/**
 * Runs the same show and hide sequence as scheduleDatePickerAnim for a number picker, without a
 * divider line. vDate grows from 1 to height, or shrinks to 1 and then becomes GONE, while clDate
 * is shown at the start or hidden at once.
 */
fun regitInfoNumberPickerAnim(
    isNumPickerMode : Boolean,      //넘버피커 켜기/끄기
    height : Float,                  //뷰의 높이
    vDate: View,                     //높이가 바뀌는 뷰
    clDate :View,                    //넘버피커 자체의 layout
) {
    if(isNumPickerMode) {    //넘버피커가 켜진 경우
        AlphaAnimation(0f, 1f).also {
            it.duration = 300L
            vDate.visibility = View.VISIBLE
            vDate.animation = it
            clDate.visibility = View.VISIBLE
            clDate.animation = it
        }
    } else {
        //넘버피커가 꺼진 경우
        AlphaAnimation(1f, 0f).also {
            it.duration = 300L
            // clDate is hidden before the shrink begins, so only vDate's height is animated on the
            // way out.
            clDate.visibility = View.GONE
        }
    }
    //높이 애니메이션
    ValueAnimator.ofInt(if (isNumPickerMode) 1 else height.toInt(),
        if (isNumPickerMode) height.toInt() else 1).apply {
        addUpdateListener {
            val value = animatedValue as Int
            vDate.layoutParams = vDate.layoutParams.apply {
                this.height = value
            }
            if(isNumPickerMode) {
                if(value == height.toInt()) {
                    AlphaAnimation(0f, 1f).also { a ->
                        a.duration = 300L
                    }
                }
            } else {
                //줄어들 때에는 다 줄어든 이후 뷰 자체를 꺼줌
                if(value == 1) {
                    vDate.visibility = View.GONE
                }
            }
        }
        duration = 300L
        start()
    }
}

/**
 * Shows or hides the area of selected images. vSelect's height animates between 0 and height while
 * rvSelect fades. Unlike the picker helpers, the collapsed height is 0, and on hide vSelect stays
 * visible at zero height. Only rvSelect is set GONE, once at the start and again when the value
 * reaches 0.
 */
fun collectionMediaImageSelectAnim(
    isShow : Boolean,      //선택 영역 보이기/숨기기
    height : Float,                  //뷰의 높이
    vSelect: View,                     //높이가 바뀌는 선택 영역 뷰
    rvSelect :RecyclerView,                    //선택한 이미지 목록
) {
    if(isShow) {    //선택 영역을 보여주는 경우
        AlphaAnimation(0f, 1f).also {
            it.duration = 300L
            vSelect.visibility = View.VISIBLE
            vSelect.animation = it
            rvSelect.visibility = View.VISIBLE
            rvSelect.animation = it
        }
    } else {
        //선택 영역을 숨기는 경우
        AlphaAnimation(1f, 0f).also {
            it.duration = 300L
            rvSelect.visibility = View.GONE
            rvSelect.animation = it
        }
    }
    //높이 애니메이션
    ValueAnimator.ofInt(if (isShow) 0 else height.toInt(),
        if (isShow) height.toInt() else 0).apply {
        addUpdateListener {
            val value = animatedValue as Int
            vSelect.layoutParams = vSelect.layoutParams.apply {
                this.height = value
            }
            if(isShow) {
                if(value == height.toInt()) {
                    AlphaAnimation(0f, 1f).also { a ->
                        a.duration = 300L
                    }
                }
            } else {
                //선택 영역이 다 줄어든 이후 목록 자체를 꺼줌
                if(value == 0) {
                    rvSelect.visibility = View.GONE
                }
            }
        }
        duration = 300L
        start()
    }
}

/**
 * Fades clAlarm in over 300 ms when shown. Hiding uses a fade of zero length, so the layout
 * disappears at once.
 */
fun alarmSettingListAnim(
    isShow : Boolean,      //보이기/숨기기
    clAlarm: ConstraintLayout,                     //알람 설정 layout
) {
    if(isShow) {    //보여주는 경우
        AlphaAnimation(0f, 1f).also {
            it.duration = 300L
            clAlarm.visibility = View.VISIBLE
            clAlarm.animation = it
        }
    } else {
        AlphaAnimation(1f, 0f).also {
            it.duration = 0L
            clAlarm.visibility = View.GONE
            clAlarm.animation = it
        }
    }
}

/**
 * A plain 500 ms fade in or out of one view, with no change in height. Visibility flips
 * immediately, and only the attached fade is timed.
 */
fun contentMarkAnim(
    isShow : Boolean,      //보이기/숨기기
    view: View,                     //대상 뷰
) {
    if(isShow) {    //보여주는 경우
        AlphaAnimation(0f, 1f).also {
            it.duration = 500L
            view.visibility = View.VISIBLE
            view.animation = it
        }
    } else {
        AlphaAnimation(1f, 0f).also {
            it.duration = 500L
            view.visibility = View.GONE
            view.animation = it
        }
    }
}

/**
 * Works like schedulelnsvInsideAnim: animates view's layout height from its measured height to
 * merge over 300 ms.
 */
fun grillHeaderAnim(
    merge : Int,
    view: View
) {
    ValueAnimator.ofInt(view.measuredHeight, merge).apply {
        addUpdateListener {
            val value = animatedValue as Int
            view.layoutParams = view.layoutParams.apply {
                this.height = value
            }
        }
        duration = 300L
        start()
    }
}

/**
 * Only showing is animated: v and cl fade in over 400 ms while v grows from 0 to height. Hiding is
 * instant and clears any attached animation. cl becomes INVISIBLE and so keeps its layout space,
 * while v becomes GONE.
 */
fun profileStateSelfAnim(
    isShow : Boolean,
    height : Float,
    v: View,
    cl : ConstraintLayout
) {
    //페이드인 및 높이 애니메이션
    if(isShow) {
        AlphaAnimation(0f, 1f).also {
            it.duration = 400L
            v.visibility = View.VISIBLE
            v.animation = it
            cl.visibility = View.VISIBLE
            cl.animation = it
        }
        // Inside this branch isShow is always true, so the animator always runs from 0 to height.
        ValueAnimator.ofInt(
            if (isShow) 0 else height.toInt(),
            if (isShow) height.toInt() else 0
        ).apply {
            addUpdateListener {
                val value = animatedValue as Int
                v.layoutParams = v.layoutParams.apply {
                    this.height = value
                }
            }
            duration = 400L
            start()
        }
    } else {
        v.visibility = View.GONE
        // Setting animation to null drops a fade still attached from an earlier show call.
        v.animation = null
        cl.visibility = View.INVISIBLE
        cl.animation = null
    }
}

/**
 * Shows or hides a banner. v's height animates between 0 and height while v2, iv and tv fade. On
 * hide, v itself is never set GONE and only shrinks to 0. The other three views are hidden at the
 * start and again on the final frame.
 */
fun homeBannerAnim(
    isShow : Boolean,
    height : Float,
    v: View,
    v2: View,
    iv : ImageView,
    tv : TextView
) {
    if(isShow) {
        AlphaAnimation(0f, 1f).also {
            it.duration = 300L
            v.visibility = View.VISIBLE
            v.animation = it
            v2.visibility = View.VISIBLE
            v2.animation = it
            iv.visibility = View.VISIBLE
            iv.animation = it
            tv.visibility = View.VISIBLE
            tv.animation = it
        }
    } else {
        AlphaAnimation(1f, 0f).also {
            it.duration = 300L
            v2.visibility = View.GONE
            v2.animation = it
            iv.visibility = View.GONE
            iv.animation = it
            tv.visibility = View.GONE
            tv.animation = it
        }
    }

    //높이 애니메이션
    ValueAnimator.ofInt(
        if (isShow) 0 else height.toInt(),
        if (isShow) height.toInt() else 0
    ).apply {
        addUpdateListener {
            val value = animatedValue as Int
            v.layoutParams = v.layoutParams.apply {
                this.height = value
            }
            if(isShow) {
                if(value == height.toInt()) {
                    AlphaAnimation(0f, 1f).also { a ->
                        a.duration = 300L
                    }
                }
            } else {
                if(value == 0) {
                    v2.visibility = View.GONE
                    iv.visibility = View.GONE
                    tv.visibility = View.GONE
                }
            }
        }
        duration = 300L
        start()
    }
}

/**
 * Works like contentMarkAnim, but with a 300 ms fade.
 */
fun isVisibleAnim(
    isVisible : Boolean,
    view: View
) {
    if(isVisible) {
        AlphaAnimation(0f, 1f).also {
            it.duration = 300L
            view.visibility = View.VISIBLE
            view.animation = it
        }
    } else {
        AlphaAnimation(1f, 0f).also {
            it.duration = 300L
            view.visibility = View.GONE
            view.animation = it
        }
    }
}
