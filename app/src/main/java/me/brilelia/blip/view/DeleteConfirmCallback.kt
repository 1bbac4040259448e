package me.brilelia.blip.view

import me.brilelia.blip.R

class DeleteConfirmCallback(
    private val fragment: SearchTimeLineFragment
) : () -> Unit {

    /**
     * Only shows the deletion toast; the fragment's list is not changed here.
     */
    override fun invoke() {
        fragment.onToastCustom(fragment.getString(R.string.str_common_content_delete))
    }
}
