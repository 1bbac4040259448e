/*
 * Defines String widget type values. Five are distinct, and the galley type reuses the large
 * schedule string, so a comparison by value treats the two as one type.
 */
package me.brilelia.blip.util.constants

/*
    App Widget에 쓰이는 type 상수 모음
 */
class WidgetConstants {
    companion object {
        const val WIDGET_TYPE_SCHEDULE_LARGE = "widgetTypeScheduleLarge"
        const val WIDGET_TYPE_SCHEDULE_MEDIUM = "widgetTypeScheduleMedium"
        const val WIDGET_TYPE_TODAY_SCHEDULE = "widgetTypeTodaySchedule"
        const val WIDGET_TYPE_FANLOG_WEEK = "widgetTypeFanLogWeek"
        const val WIDGET_TYPE_FANLOG_MONTH = "widgetTypeFanLogMonth"

        //WIDGET_TYPE_SCHEDULE_LARGE와 같은 값
        const val WIDGET_TYPE_GALLEY = "widgetTypeScheduleLarge"
    }
}
