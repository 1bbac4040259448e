/*
 * Stacks one CalendarWeekView per week row of a month and keeps the rows in step with new data.
 * initView clears and builds all rows; viewMonthModify reuses rows found by tag, creates missing
 * ones and hides surplus ones; viewScheduleModify refreshes only the dots. Each row is tagged
 * calendarWeekContainer plus its index, and rows are looked up only through that tag. The isFull
 * flag and both click listeners are held here, so rows created later get the same state as the
 * existing ones.
 */
package me.brilelia.blip.view.custom.layoutview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.brilelia.blip.listener.ScheduleDayClickListener;
import me.brilelia.blip.listener.ScheduleDayRoomClickListener;
import me.brilelia.blip.model.CalendarWeekModel;

public class CalendarMonthParentView extends LinearLayout {
    private static final String CALENDAR_TAG = "calendarWeekContainer";
    private ArrayList<CalendarWeekModel> calendarWeekModelList;
    private ScheduleDayClickListener listener;
    private ScheduleDayRoomClickListener scheduleDayRoomClickListener;

    /**
     * Whether rows show in full mode; onWeekShow sets it, and it is passed to every row built or
     * refreshed afterwards.
     */
    private Boolean isFull = false;
    public CalendarMonthParentView(Context context) {
        super(context);
        init();
    }

    public CalendarMonthParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarMonthParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Stores the listeners for later rebuilds, then replaces all rows; defaultDay is the day
     * marked as selected and nowDay the current day, and both are passed unchanged to each row.
     */
    public void initView(ArrayList<CalendarWeekModel> calendarWeekModelList, int defaultDay, int nowDay, ScheduleDayClickListener listener, ScheduleDayRoomClickListener scheduleDayRoomClickListener){
        this.calendarWeekModelList = calendarWeekModelList;
        this.listener = listener;
        this.scheduleDayRoomClickListener = scheduleDayRoomClickListener;
        removeAllViews();
        for(int i = 0; i < this.calendarWeekModelList.size(); i++) {
            final CalendarWeekView view = new CalendarWeekView(getContext());
            view.setModel(calendarWeekModelList.get(i));
            view.setSelectDay(defaultDay);
            view.setNowDay(nowDay);
            view.setIsFull(isFull);
            view.setListener(listener);
            view.setScheduleDayRoomClickListener(scheduleDayRoomClickListener);
            view.setTag(CALENDAR_TAG + i);
            view.bindView();
            addView(view);
        }
    }

    public void viewMonthModify(ArrayList<CalendarWeekModel> calendarWeekModelList, int selectDay, int nowDay){
        this.calendarWeekModelList = calendarWeekModelList;
        // Six is the most week rows a month grid can need, so this loop visits every possible row
        // slot whatever the length of the new list.
        final int calendarWeekSize = 6;
        for(int i = 0; i < calendarWeekSize; i++){
            CalendarWeekView calendarWeekView = getCalendarView(i);
            // A slot with no view yet gets one only if the new month has a week for it.
            if (calendarWeekView == null) {
                if(calendarWeekModelList.size() > i){
                    final CalendarWeekView view = new CalendarWeekView(getContext());
                    view.setModel(calendarWeekModelList.get(i));
                    view.setSelectDay(selectDay);
                    view.setNowDay(nowDay);
                    view.setIsFull(isFull);
                    view.setListener(listener);
                    view.setScheduleDayRoomClickListener(scheduleDayRoomClickListener);
                    view.setTag(CALENDAR_TAG + i);
                    view.bindView();
                    addView(view);
                }
            } else {
                // Rows past the new week count are hidden, not removed: going from a six-week
                // month to a five-week one hides row 5 and keeps it for reuse.
                if(calendarWeekModelList.size()-1 < i){
                    calendarWeekView.setVisibility(GONE);
                } else {
                    calendarWeekView.setVisibility(VISIBLE);
                    calendarWeekView.setModel(calendarWeekModelList.get(i));
                    calendarWeekView.setSelectDay(selectDay);
                    calendarWeekView.setNowDay(nowDay);
                    calendarWeekView.viewDayModify(isFull);
                }
            }
        }
    }


    /**
     * Updates the models and dots of the first calendarWeekModelList.size() rows, which must
     * already exist; isAllClear is passed through to each row's dotModify.
     */
    public void viewScheduleModify(List<CalendarWeekModel> calendarWeekModelList, Boolean isAllClear){
        for(int i = 0; i < calendarWeekModelList.size(); i++){
            final CalendarWeekView view = getCalendarView(i);
            view.setModel(calendarWeekModelList.get(i));
            view.dotModify(isFull, isAllClear);
        }
    }

    public CalendarWeekView getCalendarView(int position){
        return (CalendarWeekView) getView(CALENDAR_TAG, position);
    }

    private View getView(String tag, int position){
        return findViewWithTag(tag + position);
    }

    /**
     * Needs initView to have run first, because it loops over the stored week list; the flag is
     * also kept here for rows added later.
     */
    public void onWeekShow(Boolean isFull){
        this.isFull = isFull;
        for(int i = 0; i < calendarWeekModelList.size(); i++){
            CalendarWeekView calendarWeekView = getCalendarView(i);
            calendarWeekView.setIsFull(isFull);
            calendarWeekView.onWeekShow(isFull,true);
        }
    }

    public void setDayClick(int id, int calendarSelectMonth){
        for(int i = 0; i < calendarWeekModelList.size(); i++){
            CalendarWeekView calendarWeekView = getCalendarView(i);
            calendarWeekView.setDayClick(id, calendarSelectMonth);
        }
    }

    /**
     * Reads the height from the first row, or returns 0 when no row has been built yet.
     */
    public int getDayHeight() {
        CalendarWeekView calendarWeekView = getCalendarView(0);
        if (calendarWeekView != null) {
            return calendarWeekView.getDayHeight();
        }
        return 0;
    }
}
