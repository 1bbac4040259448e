/*
 * Dialog that hosts a WebView running Apple's authorize page and reports the returned id token and
 * code to a listener. onCreate builds the WebView and loads the authorize URL with the client id,
 * the redirect URI and a random state. The WebView client checks each navigation: when the URL is
 * on the API host, splits into three "&" parts and echoes the state, it extracts the code and
 * id_token, calls the listener and dismisses. onPageFinished also dismisses on a "status" query
 * parameter and resizes the WebView to 90% of the visible window height.
 */
package me.brilelia.blip.dialog

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import android.app.Dialog
import me.brilelia.blip.R
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import java.util.UUID

class AppleLoginCenterDialogFragment(context: Context, val appleLoginClickListener: AppleLoginClickListener? = null) :
    Dialog(context) {

    interface AppleLoginClickListener {
        fun appleLoginSuccess(idToken: String, code: String)
    }

    private lateinit var webView: WebView
    /**
     * A new random value is created for each dialog. A redirect is accepted only if it echoes this
     * value, which ties the response to this request.
     */
    private val state = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(context)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = AppleWebViewClient()
        val clientId = context.getString(R.string.apple_client_id)
        val callbackUrl = context.getString(R.string.apple_redirect_uri)
        // With response_mode=fragment the results come after "#" in the redirect URL. That is why
        // the client splits the raw URL string instead of reading query parameters.
        webView.loadUrl("https://appleid.apple.com/auth/authorize?response_type=code%20id_token&v=1.1.6&response_mode=fragment&client_id=$clientId&state=$state&redirect_uri=$callbackUrl")
        setContentView(webView)
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history and closes the dialog only when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    inner class AppleWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url ?: ""
            val strUrl = url.toString()
            val queryArray = strUrl.split("&")
            val authorization = Uri.parse(strUrl).authority
            val redirect = Uri.parse(context.getString(R.string.url_api_base_v1)).authority
            if(authorization == redirect && queryArray.size == 3 && queryArray[0].substringAfterLast("state=", "") == state){
                // Strip the "code=" and "id_token=" prefixes
                val data = queryArray[1].substring(5, queryArray[1].length)
                // 9 is the length of "id_token=", so "id_token=xyz" yields "xyz". The listener's
                // first parameter, idToken, receives this value.
                val accessToken = queryArray[2].substring(9, queryArray[2].length)
                appleLoginClickListener?.appleLoginSuccess(accessToken, data)
                dismiss()
            }
            // Every URL, matched or not, is loaded here, and returning true stops the WebView from
            // handling the navigation itself.
            view?.loadUrl(request?.url.toString())
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Dlog.e("url: $url")
            url?.let {
                try {
                    val uri = Uri.parse(url)
                    Dlog.e("uri: $uri")
                    // "success" dismisses only when an email parameter is present. "fail" shows a
                    // short toast and dismisses. Any other value, or none, leaves the dialog open.
                    // Parse errors are passed to setFirebaseCrashLogRecord.
                    when (uri.getQueryParameter("status")) {
                        "success" -> {
                            uri.getQueryParameter("email")?.let {
                                dismiss()
                            }
                        }

                        "fail" -> {
                            Toast.makeText(context, "로그인에 실패하였습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show()
                            dismiss()
                        }
                    }
                } catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }
            }

            val rect = Rect()
            window?.decorView?.getWindowVisibleDisplayFrame(rect)
            view?.layoutParams?.let {
                // This runs after every page load. For example, a visible frame 2000 px tall gives
                // a WebView height of 1800 px.
                val height = (rect.height() * 0.9f).toInt()
                it.height = height
            }
            // Assigning the params back makes the view apply the new height.
            view?.layoutParams = view?.layoutParams
        }
    }
}
