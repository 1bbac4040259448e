/*
 * Fetches a web page and reports the URL of its og:image meta tag to a callback. getUrl stores the
 * callback on the outer instance and starts a JsoupOgTagParser coroutine. That coroutine downloads
 * and parses the page on the IO dispatcher, turns a relative image path into an absolute URL, and
 * hands the result back through onPostExecute. Network and parse failures are logged and yield
 * whatever result was collected so far, usually an empty string, instead of an exception.
 */
package me.brilelia.blip.view.custom.opengraph

import java.net.URL
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brilelia.blip.util.Dlog
import org.jsoup.Jsoup
import org.jsoup.select.Elements

class OgTagUrlParser {
    private var callback: LinkViewCallback? = null

    interface LinkViewCallback {
        /**
         * The parser always passes a non-null String, which is empty when no og:image was found or
         * the fetch failed.
         */
        fun onAfterLoading(imageUrl: String?)
    }

    fun getUrl(httpUrl: String, callback: LinkViewCallback) {
        // The nested parser reads this field when it finishes, so a later getUrl call also
        // redirects results of earlier, still-running requests to the newer callback.
        this.callback = callback
        JsoupOgTagParser(httpUrl).execute()
    }

    inner class JsoupOgTagParser(var httpUrl: String) : CoroutineScope {
        private val job: Job = Job()
        /**
         * Because the context adds this parser's own Job to Main, the coroutine launched by
         * execute runs as a child of that Job.
         */
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        /**
         * The coroutine starts on Main, so onAfterLoading is always called on the main thread;
         * only the fetch runs on IO.
         */
        fun execute(): Job = launch {
            onPostExecute(doInBackground())
        }

        private suspend fun doInBackground(): String = withContext(Dispatchers.IO) {
            var resultImageUrl = ""
            var url = httpUrl
            val httpLower = url.lowercase(Locale.ROOT)
            if (!httpLower.contains("http")) {
                url = "https://$url"
            }
            try {
                Dlog.e("before url: $url")
                // Timeouts, HTTP errors and bad URLs thrown here jump to the catch block, leaving
                // the result empty.
                val doc = Jsoup.connect(url)
                    .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Safari/537.36 Edge/12.246")
                    .timeout(12000)
                    .followRedirects(true)
                    .get()

                // The selector matches every meta tag whose property starts with "og:", and the
                // loop then keeps only an exact "og:image".
                val metaOgImage: Elements = doc.select("meta[property^=og:]")
                if (metaOgImage.size > 0) {
                    for (i in metaOgImage.indices) {
                        val tempImage = metaOgImage[i]
                        val property: String = tempImage.attr("property")
                        if (property == "og:image") {
                            var imageUrl: String = tempImage.attr("content")
                            if (imageUrl.length > 0) {
                                // Resolve protocol-relative and root-relative image paths against the page URL
                                run resolve@{
                                    if (imageUrl.length > 2) {
                                        val startString: String = imageUrl.substring(startIndex = 0, endIndex = 2)
                                        if (startString == "//") {
                                            imageUrl = "https:$imageUrl"
                                            return@resolve
                                        }
                                    }

                                    if (imageUrl.length > 1) {
                                        val startString: String = imageUrl.substring(startIndex = 0, endIndex = 1)
                                        if (startString == "/") {
                                            val urlArray = url.split("/")
                                            Dlog.e("urlArray ${urlArray.size}")
                                            // With exactly one slash in url there is no host
                                            // segment to pick out, so the path is appended to the
                                            // whole url.
                                            if (urlArray.size == 2) {
                                                imageUrl = "$url$imageUrl"
                                                return@resolve
                                            }
                                            if (urlArray.size > 2) {
                                                imageUrl = "${urlArray[0]}//${urlArray[2]}$imageUrl"
                                            }
                                            return@resolve
                                        }
                                    }

                                    val httpLower: String = imageUrl.lowercase(Locale.ROOT)
                                    if (!httpLower.contains("http")) {
                                        imageUrl = URL(URL(doc.location()), imageUrl).toString()
                                    }
                                }
                            }
                            // Every og:image tag overwrites the result, so the last one in the
                            // document wins, even when its content is empty.
                            resultImageUrl = imageUrl
                        }
                    }
                    Dlog.e("after url: $url, imageUrl: $resultImageUrl")
                }
            } catch (ex: Exception) {
                Dlog.e("e: $ex")
                ex.printStackTrace()
            }
            return@withContext resultImageUrl
        }

        private fun onPostExecute(imageUrl: String) {
            // The callback field is read only when the fetch completes, so the handler registered
            // most recently receives this result.
            if (callback != null)
                callback?.onAfterLoading(imageUrl)
        }
    }
}
