/*
 * Draws one row of schedule bars for a calendar week. bindView inflates a layout whose day cells
 * are tagged calendarOfTheRoom1, calendarOfTheRoom2 and so on. For each model that starts a bar,
 * it adds a TextView and uses a ConstraintSet to stretch it from the left edge of the starting day
 * to the right edge of the ending day. Bar colours depend on the schedule type and on whether the
 * schedule is all-day, and tapping a bar reports its schedule id to the listener. setModel and the
 * listener setter must be called before bindView.
 */
package me.brilelia.blip.view.custom.layoutview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import me.brilelia.blip.R;
import me.brilelia.blip.listener.ScheduleDayRoomClickListener;
import me.brilelia.blip.model.CalendarRoomModel;

public class CalendarRoomView extends LinearLayout {
    private static final String CALENDAR_OF_THE_ROOM = "calendarOfTheRoom";
    /**
     * One entry per day slot of the row; an entry's index is its day position, which decides which
     * cell tags its bar uses.
     */
    private ArrayList<CalendarRoomModel> roomModel;
    private View rootView;
    private ScheduleDayRoomClickListener scheduleDayRoomClickListener;

    public CalendarRoomView(Context context) {
        super(context);
    }

    public CalendarRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setModel(ArrayList<CalendarRoomModel> roomModel) {
        this.roomModel = roomModel;
    }

    public void setScheduleDayRoomClickListener(ScheduleDayRoomClickListener scheduleDayRoomClickListener) {
        this.scheduleDayRoomClickListener = scheduleDayRoomClickListener;
    }

    public void bindView(){
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        rootView = inflate(getContext(),R.layout.calendar_room_layout,this);
        ConstraintLayout room = rootView.findViewById(R.id.cl_room);
        // Only entries with isFirst set produce a bar; the other entries add nothing here.
        for(int i =0; i < roomModel.size(); i++){
            CalendarRoomModel model = roomModel.get(i);
            if(model.isFirst()){
                // Cell tags are numbered from 1, so index i maps to tag i + 1.
                ConstraintLayout headDay = (ConstraintLayout) rootView.findViewWithTag(CALENDAR_OF_THE_ROOM + (i + 1));
                // The bar ends period - 1 slots after its start: at i = 2 with period 3, endTag is
                // 4, so the bar runs from cell tag 3 to cell tag 5.
                int endTag = (i + model.getPeriod()) - 1;
                ConstraintLayout endDay = (ConstraintLayout) rootView.findViewWithTag(CALENDAR_OF_THE_ROOM + (endTag + 1));

                String background;
                int textColor;

                TextView textView = new TextView(getContext());
                // The model is captured separately for each bar, so a click reports the schedule
                // id of the bar that was tapped.
                textView.setOnClickListener(v -> scheduleDayRoomClickListener.roomItemClick(model.getScheduleId()));
                // A width of 0 lets the left and right constraints set below decide the bar's
                // width.
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // A generated id is needed because ConstraintSet connects views by id.
                textView.setId(View.generateViewId());
                // Uses 3dp of horizontal padding, converted to pixels for the screen density.
                int calendarContent = (int) convertDpToPixel(3,getContext());
                textView.setPadding(calendarContent,0,calendarContent,0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine();
                textView.setTextSize(10);
                // All-day schedules get a filled background with white text; other schedules get a
                // bordered background with text in the type's colour. Types 1 to 5, 7 and 8 have
                // their own resources, and any other value uses the etc ones.
                if(model.isAllDay()) {
                    switch (model.getCalendarType()) {
                        case 1:
                            background = "@drawable/background_schedule_live_room_text";
                            break;
                        case 2:
                            background = "@drawable/background_schedule_official_room_text";
                            break;
                        case 3:
                            background = "@drawable/background_schedule_buy_room_text";
                            break;
                        case 4:
                            background = "@drawable/background_schedule_celebrate_room_text";
                            break;
                        case 5:
                            background = "@drawable/background_schedule_concert_room_text";
                            break;
                        case 7:
                            background = "@drawable/background_schedule_unofficial_room_text";
                            break;
                        case 8:
                            background = "@drawable/background_schedule_sns_room_text";
                            break;
                        default:
                            background = "@drawable/background_schedule_etc_room_text";
                            break;
                    }
                    textColor = R.color.colorWhite;
                } else {
                    String textColorName;
                    switch (model.getCalendarType()) {
                        case 1:
                            background = "@drawable/border_schedule_live_room_text";
                            textColorName = "colorLive";
                            break;
                        case 2:
                            background = "@drawable/border_schedule_official_room_text";
                            textColorName = "colorOfficial";
                            break;
                        case 3:
                            background = "@drawable/border_schedule_buy_room_text";
                            textColorName = "colorBuy";
                            break;
                        case 4:
                            background = "@drawable/border_schedule_celebrate_room_text";
                            textColorName = "colorCelebrate";
                            break;
                        case 5:
                            background = "@drawable/border_schedule_concert_room_text";
                            textColorName = "colorConcert";
                            break;
                        case 7:
                            background = "@drawable/border_schedule_unofficial_room_text";
                            textColorName = "colorUnofficial";
                            break;
                        case 8:
                            background = "@drawable/border_schedule_sns_room_text";
                            textColorName = "colorSns";
                            break;
                        default:
                            background = "@drawable/border_schedule_etc_room_text";
                            textColorName = "colorEtc";
                            break;
                    }
                    // The colour is resolved by name at runtime, so in both branches textColor
                    // holds a resource id ready for ContextCompat.getColor.
                    textColor = getContext().getResources().getIdentifier(textColorName,
                            "color", getContext().getPackageName());
                }
                textView.setTextColor(ContextCompat.getColor(getContext(),textColor));
                textView.setBackgroundResource(getContext().getResources().getIdentifier(background,
                        "drawable", getContext().getPackageName()));
                textView.setText(model.getDesc());
                room.addView(textView);

                // Cloning copies the constraints of every view already in room, so applying the
                // set keeps earlier bars in place while it adds this one.
                ConstraintSet set = new ConstraintSet();
                set.clone(room);
                set.connect(textView.getId(),ConstraintSet.LEFT,headDay.getId(),ConstraintSet.LEFT,0);
                set.connect(textView.getId(),ConstraintSet.RIGHT,endDay.getId(),ConstraintSet.RIGHT,0);
                set.applyTo(room);
            }
        }
    }

    /**
     * Scales dp by densityDpi over DENSITY_DEFAULT, which is 160: at 480 dpi, 3dp becomes 3 * 3 =
     * 9 pixels.
     */
    public static float convertDpToPixel(float dp, Context context){
        return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
