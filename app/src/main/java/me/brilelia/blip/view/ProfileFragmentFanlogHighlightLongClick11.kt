/*
 * Long-click action that asks the profile fragment's presenter to delete this highlight for the
 * fragment's unit.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.FanlogHighlight

internal class ProfileFragmentFanlogHighlightLongClick11(
    private val fragment: ProfileFragment, private val item: FanlogHighlight
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.deleteHighlight(fragment.unitId, item.id)

    }
}
