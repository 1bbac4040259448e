/*
 * Passes the URL list straight to the fragment's getImageDownload, as a CoroutineScope extension.
 */
package me.brilelia.blip.view

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.fanLogDownload(
    fragment: FanLogListFragment,
    urlList: ArrayList<String>
) {
    fragment.getImageDownload(urlList)
}
