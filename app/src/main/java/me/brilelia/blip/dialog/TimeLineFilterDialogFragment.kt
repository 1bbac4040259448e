/*
 * Shows a bottom sheet where the user picks one of two feed sources (recommend or following, drawn
 * as check icons) and toggles three content types (collection, fanlog, topic checkboxes). The
 * starting state comes from boolean argument keys, and the same keys are sent back through the
 * constructor callback when Done passes its check. A sheet rebuilt from saved state dismisses
 * itself at once.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogTimelineFilterBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class TimeLineFilterDialogFragment(
    private val callBack: (Bundle) -> Unit
) : BaseBottomSheetDialogFragment<FragmentDialogTimelineFilterBinding>(FragmentDialogTimelineFilterBinding::inflate) {
    // Used by the fragment manager when it recreates the sheet; the callback is not restored.
    constructor() : this({})

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated sheet was built through the no-arg constructor, so its callback does
        // nothing; closing it keeps the user from applying a filter that would be dropped.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        setUi()
    }

    fun setUi() = with(binding) {
        arguments?.let {
            val isRecommend = it.getBoolean("isRecommend")
            val isFollow = it.getBoolean("isFollow")
            val isCollection = it.getBoolean("isCollection")
            val isFanlog = it.getBoolean("isFanlog")
            val isTopic = it.getBoolean("isTopic")
            // If both source flags arrive false, neither icon shows, and Done answers with the
            // "unchosen" toast until one source row is tapped.
            ivRecommend.isInvisible = !isRecommend
            ivFollowing.isInvisible = !isFollow
            // The two source rows act as a radio pair: tapping one shows its icon and hides the
            // other.
            clRecommend.setOnClickListener {
                ivRecommend.isInvisible = false
                ivFollowing.isInvisible = true
            }
            clFollow.setOnClickListener {
                ivRecommend.isInvisible = true
                ivFollowing.isInvisible = false
            }
            cbCollection.isChecked = isCollection
            cbFanlog.isChecked = isFanlog
            cbTopic.isChecked = isTopic
            // Each content row flips its checkbox and then refreshes whether Done is enabled.
            clFanlog.setOnClickListener {
                cbFanlog.isChecked = !cbFanlog.isChecked
                updateDoneButton(this)
            }
            clCollection.setOnClickListener {
                cbCollection.isChecked = !cbCollection.isChecked
                updateDoneButton(this)
            }
            clTopic.setOnClickListener {
                cbTopic.isChecked = !cbTopic.isChecked
                updateDoneButton(this)
            }
        }
        btDone.setOnClickListener {
            // Both groups need a choice. For example, following chosen with no checkbox checked
            // shows the toast, and the sheet stays open.
            if (!(ivRecommend.isVisible || ivFollowing.isVisible) || !(cbCollection.isChecked || cbFanlog.isChecked || cbTopic.isChecked)) {
                onToastCustom(getString(R.string.timeline_filter_unchosen_toast))
                return@setOnClickListener
            }
            callBack(
                bundleOf(
                    "isRecommend" to ivRecommend.isVisible,
                    "isFollow" to ivFollowing.isVisible,
                    "isCollection" to cbCollection.isChecked,
                    "isFanlog" to cbFanlog.isChecked,
                    "isTopic" to cbTopic.isChecked
                )
            )
            onToastCustom(getString(R.string.timeline_filter_applied_toast))
            dismiss()
        }
    }

    private fun updateDoneButton(
        binding: FragmentDialogTimelineFilterBinding
    ) = with(binding) {
        // Only the three checkboxes count here; the source choice is checked at tap time instead.
        btDone.isEnabled = (cbTopic.isChecked || cbCollection.isChecked || cbFanlog.isChecked)
    }
}
