/*
 * Reacts to a day-tab tap by clearing the previous tab's check, storing the new position and day
 * on the activity, then reloading that day's timeline.
 */
package me.brilelia.blip.view

import me.brilelia.blip.adapter.ChallengeAllDayTabAdapter
import me.brilelia.blip.listener.ChallengeAllDayTabListener

/**
 *日付のクリックリスナー
 * @param activity 親のActivity
 */
class DayTabClickListener (private val activity: ChallengeDayAllListActivity) :  ChallengeAllDayTabListener {
    override fun click(day: Int?, position: Int) {
        // タップした位置が前回と違う時
        if (position != activity.beforePosition) {
            // チェックマークを消す
            activity.dayList[activity.beforePosition].isCheck = false
            // Adapterに変更を伝える
            (activity.binding.rvDay.adapter as ChallengeAllDayTabAdapter).notifyItemChanged(activity.beforePosition)
        }
        // 前回の位置をタップした位置にして保持
        activity.beforePosition = position
        // Day index 0 becomes day 1; a null day stays null and loads the timeline with no day
        // filter.
        activity.currentDay = if (day != null) day+1 else null
        // 選択した日付のタイムラインを表示
        activity.presenter.getAllTimeLineChallengeList(activity.challengeId,if (day != null) activity.currentDay else null,activity.unitId!!)
    }

}
