/*
 * Hosts one music-video share card at a time inside a vertical LinearLayout and picks which card
 * to build from the music video's status. initView first clears any earlier card, then creates the
 * chosen card, gives it the data and listener, binds it and adds it. The card itself later reports
 * its rendered result through the listener.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.MusicVideo

class ShareCardMusicVideoView : LinearLayout {

    /**
     * Only the field for the branch taken in the latest initView call is assigned; reading a field
     * that was never assigned throws UninitializedPropertyAccessException.
     */
    lateinit var shareCardMusicVideo: ShareCardMusicVideo
    lateinit var shareCardMusicVideoFreeze: ShareCardMusicVideoFreeze
    lateinit var shareCardMusicVideoComplete: ShareCardMusicVideoComplete

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Status 0 builds the freeze card, 1, 2 and 4 build the default card, and 3 builds the
     * complete card; any other status leaves this view empty and no card receives the listener.
     */
    fun initView(data: MusicVideo, listener: ShareCardResultListener) {
        removeAllViews()
        data.apply {
            when(status) {
                0 -> {
                    shareCardMusicVideoFreeze = ShareCardMusicVideoFreeze(context)
                    // setData must come before bindView, because bindView reads the data; the card
                    // is added only after it has been bound.
                    shareCardMusicVideoFreeze.setData(data, listener)
                    shareCardMusicVideoFreeze.bindView()
                    addView(shareCardMusicVideoFreeze)
                }
                1, 2 -> {
                    shareCardMusicVideo = ShareCardMusicVideo(context)
                    shareCardMusicVideo.setData(data, listener)
                    shareCardMusicVideo.bindView()
                    addView(shareCardMusicVideo)
                }
                3 -> {
                    shareCardMusicVideoComplete = ShareCardMusicVideoComplete(context)
                    shareCardMusicVideoComplete.setData(data, listener)
                    shareCardMusicVideoComplete.bindView()
                    addView(shareCardMusicVideoComplete)
                }
                4 -> {
                    shareCardMusicVideo = ShareCardMusicVideo(context)
                    shareCardMusicVideo.setData(data, listener)
                    shareCardMusicVideo.bindView()
                    addView(shareCardMusicVideo)
                }
                else -> {}
            }
        }
    }
}
