/*
 * Assigns an Int code to each deep link destination, held in a companion object so the codes are
 * read without an instance. Each labelled section has its own thousand, from 51xxx for menus up to
 * 56xxx for chat. The unlabelled alarm, challenge and action codes take 57000, 58001 and 59001,
 * and 0 stands for no match.
 */
package me.brilelia.blip.util.constants

class DeepLinkConstants {
    companion object {
        //empty
        const val DEEP_LINK_NOT_FOUND = 0

        /**
         * 50999 lies one below 51000, outside every section's thousand, so grouping codes by their
         * leading digits never puts it in a section.
         */
        const val DEEP_LINK_PREVIEW = 50999

        /**
         * 51000 is the base of the menu thousand, but no menu entry uses it, since menu codes
         * start at 51001.
         */
        const val DEEP_LINK_OTHER_UNIT_ID = 51000

        //메뉴
        const val DEEP_LINK_MENU_HOME = 51001
        const val DEEP_LINK_MENU_SCHEDULE = 51002
        const val DEEP_LINK_MENU_LABORATORY = 51003
        const val DEEP_LINK_MENU_ARTISTBOARD = 51004
        const val DEEP_LINK_MENU_TIMELINE = 51005
        const val DEEP_LINK_MENU_TIMELINE_NEW = 51006
        const val DEEP_LINK_MENU_TIMELINE_CHALLENGE = 51007

        //메인 탭
        const val DEEP_LINK_HOME_TAB_TODAY = 52001
        const val DEEP_LINK_HOME_TAB_RADAR = 52002
        const val DEEP_LINK_HOME_TAB_TOPIC = 52003
        const val DEEP_LINK_HOME_TAB_COLLECTION = 52004
        const val DEEP_LINK_HOME_TAB_CHITCHAT = 52005
        const val DEEP_LINK_HOME_TAB_COLLECTION_POST = 52006
        const val DEEP_LINK_HOME_TAB_TOPIC_POST = 52007

        //상세 페이지
        const val DEEP_LINK_DETAIL_RADAR = 53001
        const val DEEP_LINK_DETAIL_TOPIC = 53002
        const val DEEP_LINK_DETAIL_COLLECTION = 53003
        const val DEEP_LINK_DETAIL_SCHEDULE = 53004
        const val DEEP_LINK_DETAIL_NOTICE = 53005
        const val DEEP_LINK_DETAIL_TRIVIA = 53006
        const val DEEP_LINK_DETAIL_GRILL = 53007
        const val DEEP_LINK_DETAIL_CHITCHAT = 53008
        const val DEEP_LINK_DETAIL_FANLOG = 53009
        /**
         * Notice has two codes: the detail one at 53005 and this one at 53015. The numbers 53010
         * to 53014 are unused in this class.
         */
        const val DEEP_LINK_NOTICE = 53015

        //페이지
        const val DEEP_LINK_EXTERNAL_WEB = 54038
        /**
         * The page section is declared in descending order. These three take the top values 54038
         * to 54040, and the rest run down to 54001 with no gaps, so the next free page code here
         * is 54041.
         */
        const val DEEP_LINK_EXTERNAL_APP = 54039
        const val DEEP_LINK_PAGE_FULL_WEBVIEW = 54040
        const val DEEP_LINK_PAGE_OLIVE_YOUNG = 54037
        const val DEEP_LINK_PAGE_SCHEDULE_QUIZ = 54036
        const val DEEP_LINK_PAGE_SEARCH = 54035
        const val DEEP_LINK_NOT_WORKING = 54034
        const val DEEP_LINK_PAGE_FORTUNE = 54033
        const val DEEP_LINK_PAGE_SUBSCRIBE = 54032
        const val DEEP_LINK_PAGE_FANLOG_LIST = 54031
        const val DEEP_LINK_PAGE_FANLOG_WRITE = 54030
        const val DEEP_LINK_PAGE_FANLOG_PROFILE = 54029
        const val DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_STATE = 54028
        const val DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_3 = 54027
        const val DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_2 = 54026
        const val DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_1 = 54025
        const val DEEP_LINK_PAGE_VOTE_PREVIEW = 54024
        const val DEEP_LINK_PAGE_VOTE_TAB_STATE = 54023
        const val DEEP_LINK_PAGE_VOTE_TAB_3 = 54022
        const val DEEP_LINK_PAGE_VOTE_TAB_2 = 54021
        const val DEEP_LINK_PAGE_VOTE_TAB_1 = 54020
        /**
         * Vote and vote preview each use five consecutive numbers: a base, tabs 1 to 3 and a tab
         * state. For example, vote is 54019, its tabs are 54020 to 54022 and its state is 54023.
         */
        const val DEEP_LINK_PAGE_VOTE = 54019
        const val DEEP_LINK_PAGE_COMMON_PREVIEW = 54018
        const val DEEP_LINK_PAGE_COMMON = 54017
        const val DEEP_LINK_PAGE_INVITE_FRIEND = 54016
        const val DEEP_LINK_PAGE_FOLLOW = 54015
        const val DEEP_LINK_PAGE_TRIVIA_TMI = 54014
        const val DEEP_LINK_PAGE_TRIVIA_QUOTATION = 54013
        const val DEEP_LINK_PAGE_ALARM_SETTING = 54012
        const val DEEP_LINK_PAGE_ADMIN_CONTENT_MORE = 54011
        const val DEEP_LINK_PAGE_CUSTOMER_FAQ = 54010
        const val DEEP_LINK_PAGE_CUSTOMER_INQUIRY = 54009
        const val DEEP_LINK_PAGE_SCHEDULE_REPORT = 54008
        const val DEEP_LINK_PAGE_WEBVIEW = 54007
        const val DEEP_LINK_PAGE_SUGGEST = 54006
        const val DEEP_LINK_PAGE_ALARM = 54005
        const val DEEP_LINK_PAGE_SETTING = 54004
        const val DEEP_LINK_PAGE_PROFILE = 54003
        /**
         * Unlike its neighbours, this code is 94003, not in the 54xxx section. It shares only its
         * last digits with the profile code 54003, so any grouping by leading digits must treat it
         * separately.
         */
        const val DEEP_LINK_PAGE_PROFILE_USER = 94003
        const val DEEP_LINK_PAGE_LABORATORY_EXCEED = 54002
        const val DEEP_LINK_PAGE_LABORATORY_MILESTONE = 54001

        //플레이 시스템
        const val DEEP_LINK_PAGE_PLAY_SYSTEM = 55000
        const val DEEP_LINK_PAGE_PLAY_SYSTEM_WEB_QUEST = 55003

        //채팅
        const val DEEP_LINK_CHAT_LIST = 56000
        const val DEEP_LINK_CHAT_DETAIL = 56001

        const val DEEP_LINK_ACTION_LINK = 59001

        const val DEEP_LINK_CHALLENGE_ALL_FANLOG_LIST = 58001


        const val DEEP_LINK_ALARM = 57000

    }
}
