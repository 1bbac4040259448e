/*
 * When invoked, shows the fragment's custom toast with the content-deleted string resource.
 */
package me.brilelia.blip.view

import me.brilelia.blip.R

internal class DeleteToastAction(private val fragment: SearchTimeLineFragment) : () -> Unit {
    override fun invoke() {
        fragment.onToastCustom(fragment.getString(R.string.str_common_content_delete))
    }
}
