/*
 * Lists requests for a quest flow keyed by unitId: starting and continuing quests, rewards,
 * cheering likes and an animation loaded by URL. View declares nothing, and neither interface
 * extends BaseContract.
 */
package me.brilelia.blip.presenter.contract

interface PlayBookContract {
    interface Contract {
        fun doneRewardAD(unitId: Int, userQuestId: Int)
        fun getAnimationJson(requestURL: String)

        fun getInfo(unitId: Int)
        fun getCheeringInfo(unitId: Int)
        fun setCheeringLike(unitId: Int, cheeringId: Int, isLike: Boolean)
        fun startFirst(unitId: Int, isAdvertized: Boolean)
        fun nextStart(unitId: Int, userQuestId: Int)
        fun getReward(unitId: Int, questId: Int, isDone: Boolean)
        fun getNewReward(unitId: Int, questId: Int)
    }

    interface View
}
