package me.brilelia.blip.view.custom.layoutview.onboarding.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The guide overlay that an IShowcaseListener hears about when it is shown and dismissed, and that
 * an IAnimationFactory animates.
 */
public class MaterialShowcaseView extends FrameLayout {

    public MaterialShowcaseView(Context context) {
        super(context);
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
