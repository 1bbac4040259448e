package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

//받은 공유 url 로 공유 실행
internal class ShareUrlCallback(private val fragment: TimelineListFragment) :
    (ShareData) -> Unit {
    override fun invoke(result: ShareData) {
        // A missing url is still shared, as an empty string.
        fragment.onShare(result.url ?: "")
    }

}
