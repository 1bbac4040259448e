/*
 * Draws one week row of a calendar: seven tagged day cells, seven strips of dots, and a room
 * layout that can grow beneath them. A caller sets the model, the selected day, today and the
 * listeners, then calls bindView, which inflates the layout and fills the cells through setDays.
 * dotModify and dotClear rebuild the per-column dot lists from the model's week rows and then
 * switch between the dot strip and the room layout, with onWeekShow animating the room layout's
 * height. The flags isFull and isRoomDisplay are shared by these calls, so the room layout is
 * initialised once for each entry into full mode.
 */
package me.brilelia.blip.view.custom.layoutview.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;

import me.brilelia.blip.R;
import me.brilelia.blip.listener.ScheduleDayClickListener;
import me.brilelia.blip.listener.ScheduleDayRoomClickListener;
import me.brilelia.blip.model.CalendarDayModel;
import me.brilelia.blip.model.CalendarRoomModel;
import me.brilelia.blip.model.CalendarWeekModel;
import me.brilelia.blip.model.ScheduleTagOrder;

public class CalendarWeekView extends LinearLayout {
    /**
     * Cells are looked up by this prefix plus the 1-based column, so the third day of the model is
     * paired with the view tagged "calendarOfTheDay3".
     */
    private static final String CALENDAR_OF_THE_DAY = "calendarOfTheDay";
    private static final String CALENDAR_OF_THE_DAY_LAYOUT = "calendarOfTheDayLayout";

    private View rootView;
    private CalendarWeekModel weekModel;
    private int selectDay;
    private int nowDay;
    private ScheduleDayClickListener listener;
    /**
     * Holds the seven dot lists in column order so that dotModify can add to a list by the day
     * index; both dotModify and dotClear replace it.
     */
    private ArrayList [] dotArray;
    private CalendarRoomParentView layout;
    /**
     * True while the expanded room layout is meant to be shown; setRoomDisplay reads it to decide
     * whether to initialise that layout.
     */
    private Boolean isFull = false;
    /**
     * Set once the room layout has been filled for the current full mode; only dotClear resets it
     * to false.
     */
    private Boolean isRoomDisplay = false;
    private ScheduleDayRoomClickListener scheduleDayRoomClickListener;
    private ArrayList<ScheduleTagOrder> dot1List;
    private ArrayList<ScheduleTagOrder> dot2List;
    private ArrayList<ScheduleTagOrder> dot3List;
    private ArrayList<ScheduleTagOrder> dot4List;
    private ArrayList<ScheduleTagOrder> dot5List;
    private ArrayList<ScheduleTagOrder> dot6List;
    private ArrayList<ScheduleTagOrder> dot7List;

    public CalendarWeekView(Context context) {
        super(context);
    }

    public CalendarWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setModel(CalendarWeekModel weekModel) {
        this.weekModel = weekModel;
    }

    public void setSelectDay(int selectDay) {
        this.selectDay = selectDay;
    }

    public void setNowDay(int nowDay) {
        this.nowDay = nowDay;
    }

    public void setIsFull(Boolean full) {
        isFull = full;
    }

    public void setListener(ScheduleDayClickListener listener) {
        this.listener = listener;
    }

    public void setScheduleDayRoomClickListener(ScheduleDayRoomClickListener listener) {
        scheduleDayRoomClickListener = listener;
    }

    /**
     * setModel must come first, because setDays reads weekModel. inflate attaches the layout to
     * this view and returns it, so rootView lookups search this view's own children.
     */
    public void bindView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView = inflate(getContext(), R.layout.calendar_week_layout, this);
        setDays();
    }

    /**
     * Day i of the model fills the cells tagged i+1. Days with month type 0 are drawn at full
     * opacity and can be selected; other days are dimmed to 0.2. The selected day takes priority.
     * Otherwise today (nowDay, where -1 disables it) gets the today background and is also set
     * selected. For example, with selectDay 5 and nowDay 12, the cell for day 5 uses the selector
     * background and the cell for day 12 uses the today background.
     */
    private void setDays() {
        for (int i = 0; i < weekModel.getDays().size(); i++) {
            CalendarDayModel calendarDayModel = weekModel.getDays().get(i);
            TextView tvDay = rootView.findViewWithTag(CALENDAR_OF_THE_DAY + (i+1));
            tvDay.setText(String.valueOf(calendarDayModel.getDay()));

            if (calendarDayModel.getMonthType() == 0) {
                tvDay.setAlpha(1.0f);
            } else {
                tvDay.setAlpha(0.2f);
            }

            tvDay.setBackgroundResource(R.drawable.selector_background_schedule_day);

            if (selectDay == calendarDayModel.getDay() && calendarDayModel.getMonthType() == 0)  {
                tvDay.setSelected(true);
            } else {
                tvDay.setSelected(false);

                if (nowDay != -1 && nowDay == calendarDayModel.getDay() && calendarDayModel.getMonthType() == 0) {
                    tvDay.setBackgroundResource(R.drawable.background_schedule_day_today);
                    tvDay.setSelected(true);
                }
            }

            ConstraintLayout clLoad = rootView.findViewWithTag(CALENDAR_OF_THE_DAY_LAYOUT + (i+1));
            // The lambda captures this cell's model, so the listener receives both the day number
            // and its month type, which tells apart equal day numbers with different month types.
            clLoad.setOnClickListener(view -> {
                listener.dayItemClick(calendarDayModel.getDay(), calendarDayModel.getMonthType());
            });
        }
    }

    /**
     * Redraws the day cells with the stored selection and then resets dots and rooms through
     * dotClear.
     */
    public void viewDayModify(Boolean visible) {
        isFull = visible;
        setDays();

        dotClear(visible);
    }

    /**
     * Matches on the number parsed from each cell's text, so setDays must already have filled the
     * cells. The month type must also match, so day 30 with type 0 and day 30 with another type
     * are not confused. Cells that do not match revert to their base opacity, and today keeps its
     * today background.
     */
    public void setDayClick(int day, int type) {
        for (int i = 0; i < weekModel.getDays().size(); i++) {
            CalendarDayModel calendarDayModel = weekModel.getDays().get(i);

            TextView tvDay = rootView.findViewWithTag(CALENDAR_OF_THE_DAY + (i+1));
            int tvDayInt = Integer.parseInt(tvDay.getText().toString());
            tvDay.setBackgroundResource(R.drawable.selector_background_schedule_day);

            if (tvDayInt == day && calendarDayModel.getMonthType() == type) {
                tvDay.setSelected(true);
                tvDay.setAlpha(1.0f);
            } else {
                if (calendarDayModel.getMonthType() == 0) {
                    tvDay.setAlpha(1.0f);
                } else {
                    tvDay.setAlpha(0.2f);
                }
                tvDay.setSelected(false);

                if (nowDay != -1 && nowDay == calendarDayModel.getDay() && calendarDayModel.getMonthType() == 0) {
                    tvDay.setBackgroundResource(R.drawable.background_schedule_day_today);
                    tvDay.setSelected(true);
                }
            }
        }
    }

    /**
     * For each column, collects one tag for every non-empty room in that column across all week
     * rows. Each column's tags are sorted by display order, the room layout is filled if full mode
     * calls for it, the dot views are refreshed, and the show or hide animation is run.
     */
    public void dotModify(Boolean visible, Boolean isAnimation) {
        isFull = visible;

        dot1List = new ArrayList<>();
        dot2List = new ArrayList<>();
        dot3List = new ArrayList<>();
        dot4List = new ArrayList<>();
        dot5List = new ArrayList<>();
        dot6List = new ArrayList<>();
        dot7List = new ArrayList<>();
        dotArray = new ArrayList[]{dot1List, dot2List, dot3List, dot4List, dot5List, dot6List, dot7List};

        for (int i = 0; i < weekModel.getDays().size(); i++) {
            // With no week rows, every column is skipped and all seven dot lists stay empty.
            if (weekModel.getWeeks() == null || weekModel.getWeeks().size() <= 0) { continue; }

            for (int row = 0; row < weekModel.getWeeks().size(); row++) {
                // Each week row is indexed by the day column, so every row needs at least as many
                // entries as the model has days.
                CalendarRoomModel room = weekModel.getWeeks().get(row).get(i);
                if (room.isEmpty()) { continue; }

                // The column index selects one of dotArray's seven lists, so columns are limited
                // to seven.
                dotArray[i].add(new ScheduleTagOrder(room.getCalendarType(),
                        getOrder(room.getCalendarType())
                ));
            }
        }

        setOrder(dot1List);
        setOrder(dot2List);
        setOrder(dot3List);
        setOrder(dot4List);
        setOrder(dot5List);
        setOrder(dot6List);
        setOrder(dot7List);

        setRoomDisplay();

        CalendarDotParentView dot1 = rootView.findViewById(R.id.cdpvDot1);
        dot1.initView(dot1List);
        CalendarDotParentView dot2 = rootView.findViewById(R.id.cdpvDot2);
        dot2.initView(dot2List);
        CalendarDotParentView dot3 = rootView.findViewById(R.id.cdpvDot3);
        dot3.initView(dot3List);
        CalendarDotParentView dot4 = rootView.findViewById(R.id.cdpvDot4);
        dot4.initView(dot4List);
        CalendarDotParentView dot5 = rootView.findViewById(R.id.cdpvDot5);
        dot5.initView(dot5List);
        CalendarDotParentView dot6 = rootView.findViewById(R.id.cdpvDot6);
        dot6.initView(dot6List);
        CalendarDotParentView dot7 = rootView.findViewById(R.id.cdpvDot7);
        dot7.initView(dot7List);

        onWeekShow(visible, isAnimation);
    }

    // Maps a calendar type to its display position among the day's dots
    private Integer getOrder(Integer calendarType) {
        Integer order;
        // Type 4 moves to the front with order 1, types 1–3 shift to orders 2–4, and any other
        // type uses its own value as the order.
        if (calendarType == 1) {
            order = 2;
        } else if (calendarType == 2) {
            order = 3;
        } else if (calendarType == 3) {
            order = 4;
        } else if (calendarType == 4) {
            order = 1;
        } else {
            order = calendarType;
        }

        return order;
    }

    /**
     * Sorts ascending by order. Collections.sort is stable, so tags with equal order stay in
     * week-row order. For example, types [1, 4, 3] map to orders [2, 1, 4] and end up as [4, 1,
     * 3].
     */
    private void setOrder(ArrayList list) {
        Collections.sort(list, (o1, o2) -> {
            ScheduleTagOrder s1 = (ScheduleTagOrder) o1;
            ScheduleTagOrder s2 = (ScheduleTagOrder) o2;

            if (s1.getOrder() < s2.getOrder()) {
                return -1;
            } else if (s1.getOrder() > s2.getOrder()) {
                return 1;
            }

            return 0;
        });
    }

    /**
     * Gives every column an empty dot list and refills the room layout from the current week rows.
     * Because isRoomDisplay goes back to false, the next setRoomDisplay in full mode fills the
     * room layout again.
     */
    public void dotClear(Boolean visible) {
        isFull = visible;

        dot1List = new ArrayList<>();
        dot2List = new ArrayList<>();
        dot3List = new ArrayList<>();
        dot4List = new ArrayList<>();
        dot5List = new ArrayList<>();
        dot6List = new ArrayList<>();
        dot7List = new ArrayList<>();
        dotArray = new ArrayList[]{dot1List, dot2List, dot3List, dot4List, dot5List, dot6List, dot7List};

        layout = rootView.findViewById(R.id.crpvMain);
        layout.setScheduleDayRoomClickListener(scheduleDayRoomClickListener);
        layout.initView(weekModel.getWeeks());
        isRoomDisplay = false;

        CalendarDotParentView cdpvDot1 = rootView.findViewById(R.id.cdpvDot1);
        cdpvDot1.initView(dot1List);
        CalendarDotParentView dot2 = rootView.findViewById(R.id.cdpvDot2);
        dot2.initView(dot2List);
        CalendarDotParentView dot3 = rootView.findViewById(R.id.cdpvDot3);
        dot3.initView(dot3List);
        CalendarDotParentView dot4 = rootView.findViewById(R.id.cdpvDot4);
        dot4.initView(dot4List);
        CalendarDotParentView dot5 = rootView.findViewById(R.id.cdpvDot5);
        dot5.initView(dot5List);
        CalendarDotParentView dot6 = rootView.findViewById(R.id.cdpvDot6);
        dot6.initView(dot6List);
        CalendarDotParentView dot7 = rootView.findViewById(R.id.cdpvDot7);
        dot7.initView(dot7List);

        ConstraintLayout clDot = rootView.findViewById(R.id.clDot);

        final CalendarRoomParentView roomLayout = rootView.findViewById(R.id.crpvMain);
        // In full mode the room layout is made visible but given height 0, so it stays collapsed
        // until onWeekShow animates it open.
        if ((visible)) {
            clDot.setVisibility(View.INVISIBLE);
            roomLayout.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = roomLayout.getLayoutParams();
            params.height = 0;
            roomLayout.setLayoutParams(params);
        } else {
            roomLayout.setVisibility(View.INVISIBLE);
            clDot.setVisibility(VISIBLE);
        }
    }

    /**
     * Fills the room layout only on the first call after full mode starts; later calls do nothing
     * until dotClear clears the flag.
     */
    public void setRoomDisplay() {
        layout = rootView.findViewById(R.id.crpvMain);
        if (isFull && !isRoomDisplay) {
            isRoomDisplay = true;
            layout.setScheduleDayRoomClickListener(scheduleDayRoomClickListener);
            layout.initView(weekModel.getWeeks());
        }
    }

    public void onWeekShow(Boolean visible, Boolean isAnimation) {
        setRoomDisplay();

        ConstraintLayout clDot = rootView.findViewById(R.id.clDot);
        final CalendarRoomParentView layout = rootView.findViewById(R.id.crpvMain);
        // The target height is the room-row dimension times the number of week rows; for example,
        // 3 rows with a 40px dimension give 120px, and null rows give 0.
        int layoutHeight = getContext().getResources().getDimensionPixelSize(R.dimen.schedule_room_height) * (weekModel.getWeeks() == null ? 0 : weekModel.getWeeks().size());

        // When showing, the dots are hidden, the room layout fades in over 500ms, and its height
        // grows from 0 to the target over 300ms.
        if (visible) {
            clDot.setVisibility(View.INVISIBLE);
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            layout.setVisibility(VISIBLE);
            layout.setAnimation(anim);

            ValueAnimator animation = ValueAnimator.ofInt(0, layoutHeight);
            animation.setInterpolator(new DecelerateInterpolator());
            // Writes each animated height into the layout params and sets them again so that the
            // layout is redone on each frame.
            animation.addUpdateListener(valueAnimator -> {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.height = val;
                layout.setLayoutParams(layoutParams);
            });
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            animation.start();
        } else {
            // When hiding, the room layout is made invisible and the dot strip fades in. The
            // height either animates back to 0 or is set to 0 at once when isAnimation is false.
            layout.setVisibility(View.INVISIBLE);
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(300);
            clDot.setVisibility(VISIBLE);
            clDot.setAnimation(anim);

            if (isAnimation) {
                ValueAnimator animation = ValueAnimator.ofInt(layoutHeight, 0);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.addUpdateListener(valueAnimator -> {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    layoutParams.height = val;
                    layout.setLayoutParams(layoutParams);
                });
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setDuration(300);
                animation.start();
            } else {
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.height = 0;
                layout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Returns the height of this view, since rootView is this view; the value is 0 until the view
     * has been laid out.
     */
    public int getDayHeight() {
        return rootView.getHeight();
    }
}
