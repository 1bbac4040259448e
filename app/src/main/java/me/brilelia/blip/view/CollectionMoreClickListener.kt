/*
 * Handles the more-menu actions for one collection in TimelineListFragment. Share fetches a share
 * URL (type 100) through the presenter. Delete asks for confirmation before the presenter removes
 * the collection. Modify checks the cached block state before opening the editor. Cover and
 * highlight do nothing.
 */
package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.util.blockDataCheck

class CollectionMoreClickListener (val fragment:TimelineListFragment, val collectionsData:CollectionsData):ContentMoreModifyDialogFragment.MoreClickListener {
    override fun shareClick(id: Long) {
        // A null URL is passed on as an empty string.
        fragment.presenter.shareUrl(fragment.unitId, 100, id){result ->
            fragment.onShare(result.url?:"")
        }
    }

    override fun deleteClick(id: Long) {
        CenterContentDeleteDialogFragment.newInstance(
            object : CenterContentDeleteDialogFragment.DeleteClickListener{
                override fun confirmClick(id: Long) {
                    // The id given to the confirm callback is ignored; the delete uses
                    // collectionsData.collectionId.
                    fragment.presenter.collectionDelete(fragment.unitId, collectionsData.collectionId){
                        fragment.onToastCustom(
                            fragment.getString(
                                R.string.str_common_content_delete
                            )
                        )
                    }
                }

            }
        ).show(fragment.parentFragmentManager, "content_delete")
    }

    override fun modifyClick(id: Long) {
        // If nothing is stored under "blockData", it defaults to BlockData(null).
        val blockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)){
            // A block caused by accumulated reports shows a report dialog that cannot be
            // cancelled; other blocks go on to compare start times.
            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(fragment.profile.userId).also {
                    it.isCancelable = false
                }.show(fragment.parentFragmentManager, "user_report")
            } else{
                // The block dialog appears only when the current start time differs from the one
                // saved under "blockStartTime<userId>", otherwise a toast appears. A null start
                // time and a missing saved value both become "", so together they count as
                // unchanged.
                val prevBlockTime = Hawk.get("blockStartTime${fragment.profile.userId}", "")
                val nowBlockTime = blockData.limitation?.startTime ?: ""
                if (prevBlockTime != nowBlockTime) {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, fragment).also {
                        it.isCancelable = false
                    }.show(fragment.parentFragmentManager, "user_block")
                } else{
                    fragment.onToastCustom(fragment.getString(
                        R.string.str_user_block_toast
                    ))
                }
            }

        } else{
                // Type "2" opens CollectionWriteActivity on the existing collection.
                val intent = Intent(fragment.mContext, CollectionWriteActivity::class.java).apply {
                    putExtra("type", "2")
                    putExtra("data", collectionsData)
                    putExtra("unitId", fragment.unitId)
                    putExtra("isHot", false)
                }
                fragment.startActivity(intent)

        }
    }

    override fun coverClick(id: Long) {}

    override fun deleteHighlight(id: Long) {}
}
