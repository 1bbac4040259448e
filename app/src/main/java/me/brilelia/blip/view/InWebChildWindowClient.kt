/*
 * A WebChromeClient for InWebActivity's child windows. When a page closes its window, it removes
 * that view from clMain, drops the last entry of childWebViewList and has the activity refresh its
 * WebView history.
 */
package me.brilelia.blip.view

import android.webkit.WebChromeClient
import android.webkit.WebView
import me.brilelia.blip.util.Dlog

class InWebChildWindowClient(private val activity: InWebActivity) : WebChromeClient() {

    override fun onCloseWindow(window: WebView) {
        Dlog.e("2 onCloseWindow 입장")

        super.onCloseWindow(window)

        activity.childWebViewList[activity.childWebViewList.lastIndex].let {
            activity.binding.clMain.removeView(window)
            activity.childWebViewList.remove(it)

            activity.onWebViewHistory()
        }
    }
}
