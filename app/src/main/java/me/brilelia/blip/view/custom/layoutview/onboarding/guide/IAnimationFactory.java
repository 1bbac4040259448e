/*
 * Contract for showcase animations: revealing and hiding a view from a point over a given
 * duration, each with a start or end callback, and moving a showcase view's target to a point.
 */
package me.brilelia.blip.view.custom.layoutview.onboarding.guide;

import android.graphics.Point;
import android.view.View;

public interface IAnimationFactory {

    void animateInView(View targetView, Point revealPoint, long duration, AnimationStartListener listener);
    void animateOutView(View targetView, Point revealPoint, long duration, AnimationEndListener listener);

    void animateTargetToPoint(MaterialShowcaseView showcaseView, Point targetPoint);

    interface AnimationStartListener {
        void onAnimationStart();
    }

    interface AnimationEndListener {
        void onAnimationEnd();
    }
}
