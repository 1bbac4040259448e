/*
 * Represents a loading, success or failure state as a sealed hierarchy, so a when over it can be
 * exhaustive without an else branch. Result and Error fields are mutable vars with defaults, so an
 * instance can be built empty and filled in afterwards.
 */
package me.brilelia.blip.model

sealed class MainNotificationModelState {
    /**
     * A data object is a singleton: every Loading reference is the same instance, and it carries
     * no payload.
     */
    data object Loading: MainNotificationModelState()

    /**
     * Carries a single item in data, a list in datas, or both; the three param IDs are -1 by
     * default.
     */
    data class Result<T>(
        var type: String = "",
        var data: T? = null,
        var datas: ArrayList<T> = arrayListOf(),
        var resultType: String = "",
        var paramID: Int = -1,
        var secondParamID: Int = -1,
        var thirdParamID: Int = -1,
    ): MainNotificationModelState() {
        /**
         * These keys are const, so they are compile-time constants and can serve directly as when
         * branch labels.
         */
        companion object {
            const val OPEN_NOTICE_DETAIL = "openNoticeDetail"
            const val OPEN_COMMENT_DETAIL = "openCommentDetail"
            const val OPEN_FAN_LOG_DETAIL = "openFanLogDetail"
            const val OPEN_FANLOG_POST = "openFanLogPost"
            const val OPEN_USER_BADGE = "openUserBadge"
            const val OPEN_TOPIC_DETAIL = "openTopicDetail"
            const val OPEN_INNER_WEB_VIEW = "openInnerWebView"
            const val OPEN_BADGE_DETAIL = "openBadgeDetail"
            const val OPEN_ARTIST_BOARD = "openArtistBoard"
            const val OPEN_MISSION_DETAIL = "openMissionDetail"
            const val OPEN_TRIVIA_DETAIL = "openTriviaDetail"
            const val OPEN_CHITCHAT_DETAIL = "openChitchatDetail"
            const val OPEN_CHAT_DETAIL = "openChatDetail"
            const val OPEN_THREAD_DETAIL = "openThreadDetail"
            const val OPEN_DAILY_SCHEDULES = "openDailySchedules"
            const val OPEN_COLLECTION_DETAIL = "openCollectionDetail"
            const val OPEN_FAN_LOG = "openFanLog"
            const val OPEN_TRIVIA = "openTrivia"
            const val OPEN_LAB_MUSIC_RANKING = "openLabMusicRanking"
            const val OPEN_LAB_MV_MILESTONES = "openLabMVMilestones"

            const val OPEN_RADAR_LIST_BY_KEYWORD = "openRadarListByKeyword"
            const val OPEN_DAILY_RADAR_CONTENTS = "openDailyRadarContents"
            const val OPEN_RADAR_DETAIL = "openRadarDetail"

            const val OPEN_SCHEDULE_DETAIL = "openScheduleDetail"

            const val OPEN_CHAT_ACTION_DETAIL = "openChatActionDetail"
            const val OPEN_INVITATION = "openInvitation"
            const val OPEN_WEB_VIEW_AND_DEEP_LINK = "openWebView"
            const val SHOW_TOAST = "showToast"

        }
    }

    /**
     * Because error may be null, a failure can be described by errorType alone.
     */
    data class Error(
        var error: Throwable? = null,
        var errorType: String = "",
    ): MainNotificationModelState()
}
