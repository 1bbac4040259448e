/*
 * Fills a GrillOpenGraph with a page's Open Graph title, description and image, then hands it to a
 * callback. getContents stores the callback and starts a JsoupOgTagParser coroutine. That
 * coroutine first looks in openGraphMap for a usable cached entry. Otherwise it downloads the page
 * with Jsoup on the IO dispatcher, copies og: meta values into the same data object and, when tags
 * are found, saves the shared map through Hawk. The object is delivered on the main dispatcher
 * even when the fetch throws.
 */
package me.brilelia.blip.view.custom.opengraph

import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brilelia.blip.model.GrillOpenGraph
import me.brilelia.blip.util.Dlog
import org.jsoup.Jsoup
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

class OgTagParser {

    private var callback: LinkViewCallback? = null

    interface LinkViewCallback {
        fun onAfterLoading(grillOpenGraph: GrillOpenGraph)
    }

    fun getContents(data: GrillOpenGraph,
                    openGraphMap: HashMap<String, GrillOpenGraph>,
                    callback: LinkViewCallback) {
        // Callback is held per OgTagParser, not per request, so a later getContents call redirects
        // results of earlier requests still in flight to the newest callback.
        this.callback = callback
        JsoupOgTagParser(data, openGraphMap).execute()
    }

    inner class JsoupOgTagParser(var data: GrillOpenGraph,
                                 var openGraphMap: HashMap<String, GrillOpenGraph>): CoroutineScope {

        /**
         * Each parser instance gets its own Job, so each request runs in a separate coroutine
         * scope.
         */
        private val job:Job = Job()

        /**
         * Main dispatcher so onPostExecute reaches the callback on the main thread; the fetch
         * itself switches to IO.
         */
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        /**
         * The coroutine starts on Main, suspends while doInBackground runs on IO, and resumes on
         * Main to call onPostExecute.
         */
        fun execute(): Job {
            return launch {
                val result = doInBackground()
                onPostExecute(result)
            }
        }

        private suspend fun doInBackground(): GrillOpenGraph {
            return withContext(Dispatchers.IO) {
                var urlString = data.url

                if(!urlString.lowercase().contains("http")){
                    urlString = "https://$urlString"
                }

                var isCacheDataAvailable = false

                // Cache is keyed by the raw data.url, not the prefixed urlString; an entry with
                // all three fields empty is ignored and the page is fetched again.
                if(openGraphMap.containsKey(data.url)){
                    val cachedData = openGraphMap.get(data.url)
                    if (cachedData != null && (cachedData.imageUrl.isNotEmpty() || cachedData.title.isNotEmpty() || cachedData.description.isNotEmpty())) {
                        data.imageUrl = cachedData.imageUrl
                        data.description = cachedData.description
                        data.title = cachedData.title

                        isCacheDataAvailable = true
                    }
                }

                // Any exception from connecting or parsing is only logged, and data is returned
                // with whatever fields were set before the failure.
                try {
                    if (!isCacheDataAvailable) {
                        Dlog.e("before url: $urlString")
                        val document =
                            Jsoup.connect(urlString).userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Safari/537.36 Edge/12.246")
                                .timeout(12000) // 12 sec
                                .followRedirects(true).get()

                        // The prefix selector matches every meta tag whose property starts with
                        // "og:". When a property repeats, the later tag overwrites the earlier
                        // value.
                        val elements = document.select("meta[property^=og:]")
                        if (elements.size > 0) {
                            elements.forEach {
                                when (it.attr("property")) {
                                    "og:title" -> data.title = it.attr("content")
                                    "og:description" -> data.description = it.attr("content")
                                    "og:image" -> {
                                        val imageUrl = it.attr("content")

                                        var newUrl = imageUrl

                                        if (newUrl.isNotEmpty()) {
                                            if (newUrl.length > 2 && newUrl.substring(0, 2) == "//") {
                                                newUrl = "https:$newUrl"
                                            } else if (newUrl.length > 1 && newUrl.substring(0, 1) == "/") {

                                                val urlArray = urlString.split("/")
                                                Dlog.e("urlArray " + urlArray.size)

                                                if (urlArray.size == 2) {
                                                    newUrl = urlString + newUrl
                                                } else if (urlArray.size > 2) {
                                                    newUrl =
                                                        urlArray[0] + "//" + urlArray[2] + newUrl
                                                }

                                            } else if (!newUrl.lowercase().contains("http")) {
                                                // Jsoup resolves other relative values against the
                                                // document's base URI.
                                                newUrl = it.absUrl("content")
                                            }
                                        }
                                        // An empty content attribute still overwrites imageUrl
                                        // with the empty string.
                                        data.imageUrl = newUrl
                                    }
                                }
                            }

                            Dlog.e("after url: $urlString, data: $data")

                            // Stored and persisted only when the page had at least one og: meta
                            // tag, so pages without any are fetched on every call.
                            openGraphMap.put(data.url, data)
                            Hawk.put("openGraphMap", openGraphMap)
                        }
                    }


                } catch (e: Exception) {
                    Dlog.e("e: $e")
                    e.printStackTrace()
                }
                // The caller's own data instance is mutated and returned, so the caller sees the
                // new fields even before the callback runs.
                return@withContext data
            }
        }

        /**
         * The callback is read when the result is delivered, so it is whichever one the last
         * getContents call set.
         */
        private fun onPostExecute(grillOpenGraph: GrillOpenGraph) {
            callback?.onAfterLoading(grillOpenGraph)
        }
    }
}
