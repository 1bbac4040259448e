/*
 * Forwards a share event to the activity, passing the share URL, or an empty string when it is
 * null.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

/**
 * シェアイベントをハンドリングするクラス
 * @param activity 呼び出し元のActivity
 */
class FanLogShareHandler (private val activity: ChallengeDayAllListActivity):((ShareData) -> Unit){
    override fun invoke(data: ShareData) {
        activity.onShare(data.url ?: "")
    }
}
