package me.brilelia.blip.view

import androidx.core.os.bundleOf

import me.brilelia.blip.model.NotificationsData

/**
 * Landings MainActivity opens, after a short delay, from play-system deep links and push actions.
 * Like checkOpenPlaySystem and checkOpenProfileTab, each sets the tab fragment's arguments and then
 * switches to that tab.
 */
internal fun MainActivity.onPlaySystemDeepLinkMain(userQuestId: Int) {
    // PlayBookFragment matches openQuestId against both userQuestId and questId.
    if (userQuestId > 0) playBookFragment.arguments = bundleOf("openQuestId" to userQuestId)
    onTabChange("playSystem")
}

internal fun showMissionDetail(activity: MainActivity, data: NotificationsData) {
    activity.onPlaySystemDeepLinkMain(data.data?.action?.params?.questId ?: 0)
}

internal fun showUserBadge(activity: MainActivity) {
    activity.fanLogFragment.arguments = bundleOf("moveBadge" to true, "isTab" to true)
    activity.onTabChange("fanLog")
}

internal fun showFanLogPost(activity: MainActivity) {
    activity.onTabChange("fanLog")
}
