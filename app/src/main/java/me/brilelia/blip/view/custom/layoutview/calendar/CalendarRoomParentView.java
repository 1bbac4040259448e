/*
 * Stacks CalendarRoomView rows, each holding one list of CalendarRoomModel entries, and updates
 * them in place when new data arrives. initView clears and builds all rows; viewModify reuses rows
 * found by their calendarRoomContainer-plus-index tag, adds missing ones and hides surplus ones.
 * The click listener must be set before either call for the rows they create to receive it.
 */
package me.brilelia.blip.view.custom.layoutview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import me.brilelia.blip.listener.ScheduleDayRoomClickListener;
import me.brilelia.blip.model.CalendarRoomModel;

public class CalendarRoomParentView extends LinearLayout {
    private static final String CALENDAR_TAG = "calendarRoomContainer";
    private ArrayList<ArrayList<CalendarRoomModel>> calendarRoomModelList;
    private ScheduleDayRoomClickListener scheduleDayRoomClickListener;
    public CalendarRoomParentView(Context context) {
        super(context);
        init();
    }

    public CalendarRoomParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarRoomParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setScheduleDayRoomClickListener(ScheduleDayRoomClickListener scheduleDayRoomClickListener) {
        this.scheduleDayRoomClickListener = scheduleDayRoomClickListener;
    }

    private void init(){
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Must run before viewModify, which reads the size of the list stored here.
     */
    public void initView(ArrayList<ArrayList<CalendarRoomModel>> calendarRoomModelList){
        removeAllViews();
        this.calendarRoomModelList = calendarRoomModelList;
        for(int i = 0; i < this.calendarRoomModelList.size(); i++) {
            CalendarRoomView view = new CalendarRoomView(getContext());
            view.setModel(calendarRoomModelList.get(i));
            view.setTag(CALENDAR_TAG + i);
            view.setScheduleDayRoomClickListener(scheduleDayRoomClickListener);
            view.bindView();
            addView(view);
        }
    }

    public void viewModify(ArrayList<ArrayList<CalendarRoomModel>> calendarRoomModelList){
        // Looping to the larger of the old and new sizes reaches every existing row and every new
        // one: going from 4 rows to 2 reaches rows 2 and 3 to hide them, and going from 2 to 4
        // reaches rows 2 and 3 to create them.
        int maxSize = Math.max(this.calendarRoomModelList.size(), calendarRoomModelList.size());
        this.calendarRoomModelList = calendarRoomModelList;
        for(int i = 0; i < maxSize; i++) {
            CalendarRoomView view = getCalendarView(i);
            if (view == null) {
                if(calendarRoomModelList.size() > i){
                    view = new CalendarRoomView(getContext());
                    view.setModel(calendarRoomModelList.get(i));
                    view.setTag(CALENDAR_TAG + i);
                    view.setScheduleDayRoomClickListener(scheduleDayRoomClickListener);
                    view.bindView();
                    addView(view);
                }
            } else {
                if(calendarRoomModelList.size()-1 < i){
                    view.setVisibility(GONE);
                } else {
                    view.setVisibility(VISIBLE);
                    view.setModel(calendarRoomModelList.get(i));
                    // bindView runs again on the reused row to draw the new model.
                    view.bindView();
                }
            }
        }
    }

    public CalendarRoomView getCalendarView(int position){
        return (CalendarRoomView) getView(CALENDAR_TAG, position);
    }

    /**
     * Looks up a child by the tag prefix plus its index; findViewWithTag returns null when no such
     * row exists.
     */
    private View getView(String tag, int position){
        return findViewWithTag(tag + position);
    }
}
