/*
 * Draws a single coloured calendar dot: bindView inflates the dot layout into this view, finds the
 * child tagged v_dot and sets its background from a drawable chosen by the schedule type.
 */
package me.brilelia.blip.view.custom.layoutview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.brilelia.blip.R;

public class CalendarDotView extends LinearLayout {
    private View rootView;
    public CalendarDotView(Context context) {
        super(context);
    }

    public CalendarDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Sets wrap-content sizing, inflates the layout and maps the type to a drawable name, which is
     * resolved to a resource id at runtime by name rather than through R; types 1 to 5, 7 and 8
     * have their own drawable, and every other value, 6 included, gets the etc drawable.
     */
    public void bindView(int type){
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        rootView = inflate(getContext(),R.layout.calendar_week_dot_layout,this);
        String dotResource;
        // The dot is found by its tag in the inflated layout, not by id.
        View dotView = rootView.findViewWithTag("v_dot");
        switch (type) {
            case 1:
                dotResource = "@drawable/background_calendar_circle_live";
                break;
            case 2:
                dotResource = "@drawable/background_calendar_circle_official";
                break;
            case 3:
                dotResource = "@drawable/background_calendar_circle_buy";
                break;
            case 4:
                dotResource = "@drawable/background_calendar_circle_celebrate";
                break;
            case 5:
                dotResource = "@drawable/background_calendar_circle_concert";
                break;
            case 7:
                dotResource = "@drawable/background_calendar_circle_unofficial";
                break;
            case 8:
                dotResource = "@drawable/background_calendar_circle_sns";
                break;
            default:
                dotResource = "@drawable/background_calendar_circle_etc";
                break;
        }
        // getIdentifier looks the name up in this app's package and returns 0 when no drawable of
        // that name exists.
        dotView.setBackgroundResource(getContext().getResources()
                .getIdentifier(dotResource, "drawable", getContext().getPackageName()));
    }

}
