/*
 * Builds a horizontal row of schedule dots for one calendar day: initView clears the row and adds
 * one CalendarDotView per ScheduleTagOrder, coloured by its type, stopping after three.
 */
package me.brilelia.blip.view.custom.layoutview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import me.brilelia.blip.model.ScheduleTagOrder;

public class CalendarDotParentView extends LinearLayout {
    /**
     * Prefix for each dot's view tag; the index is appended, so the dots are tagged prefix0,
     * prefix1 and prefix2.
     */
    private static final String CALENDAR_TAG = "calendarDotContainer";
    private ArrayList<ScheduleTagOrder> dotList;
    public CalendarDotParentView(Context context) {
        super(context);
        init();
    }

    public CalendarDotParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarDotParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    public void initView(ArrayList<ScheduleTagOrder> dotList){
        // Existing dots are removed first, so repeated calls replace the row instead of adding to
        // it.
        removeAllViews();
        this.dotList = dotList;
        for(int i = 0; i < this.dotList.size(); i++) {
            // Caps the row at three dots: a list of five entries shows only its first three, in
            // list order.
            if(i >= 3) break;
            final CalendarDotView view = new CalendarDotView(getContext());
            view.setTag(CALENDAR_TAG + i);
            view.bindView(dotList.get(i).getType());
            addView(view);
        }
    }
}
