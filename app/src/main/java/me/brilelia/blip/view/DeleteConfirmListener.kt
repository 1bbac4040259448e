/*
 * When the user confirms, asks the fragment's presenter to delete the held collection under the
 * fragment's unit id. It passes an action that shows a deletion toast.
 */
package me.brilelia.blip.view

import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.model.CollectionsData

internal class DeleteConfirmListener(private val fragment: SearchTimeLineFragment,
                                    private val collection: CollectionsData) : CenterContentDeleteDialogFragment.DeleteClickListener {
    override fun confirmClick(contentId: Long) {
        fragment.presenter.collectionDelete(fragment.unitId, collection.collectionId, DeleteToastAction(fragment))
    }
}
