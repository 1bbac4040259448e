/*
 * Actions the implementer handles for a WebView bridge, such as opening screens, closing and
 * back-key state. downloadWebViewImage takes a base64 image and an optional callBack that defaults
 * to a no-op.
 */
package me.brilelia.blip.listener

interface WebViewBridgeActionListener {
    fun backKeyState(isEnable: Boolean)
    fun openAlarm()
    fun openReport(userId: String)
    fun closeWebView()
    fun openChallengeStart()
    fun openChallengeAllFanlogList()
    fun downloadWebViewImage(base64Image: String, callBack: () -> Unit = {})
    fun downloadImageSuccess()
    fun receivedAlarmState()
}
