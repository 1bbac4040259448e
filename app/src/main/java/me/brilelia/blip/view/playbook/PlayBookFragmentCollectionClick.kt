/*
 * Opens a tapped photo card in InWebActivity, then stores a false Hawk flag for it and redraws the
 * quest list's first row.
 */
package me.brilelia.blip.view.playbook

import android.content.Intent

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.model.playbook.PhotoCard
import me.brilelia.blip.view.InWebActivity

internal fun PlayBookFragment.openPhotoCard(collection: PhotoCard) {
    val intent = Intent(
        mContext,
        InWebActivity::class.java
    )
    intent.putExtra("url", collection.path)
    intent.putExtra("isFullWebView", true)
    intent.putExtra("artistUnitId", unitId)
    intent.putExtra("where", "playBook")
    startActivity(intent)
    // The key joins unitId and the card path, so each card keeps its own flag per unit, written
    // before the redraw below.
    Hawk.put("photoCard$unitId${collection.path}", false)
    questAdapter.notifyItemChanged(0)//포토카드
}
