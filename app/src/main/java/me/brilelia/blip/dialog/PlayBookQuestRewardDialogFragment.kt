/*
 * Shows a full-screen, transparent, undimmed dialog whose title reports how many points were
 * earned. The count is passed as a constructor string, and init moves it into the arguments
 * bundle. onViewCreated adds a tap-anywhere cancel, fills the title from the bundle, then sizes
 * the window.
 */
package me.brilelia.blip.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import me.brilelia.blip.databinding.FragmentPlayBookQuestRewardBinding
import me.brilelia.blip.view.base.BaseDialogFragment

/**
 * point is kept in the arguments, so a fragment re-created by the framework shows the same count.
 */
class PlayBookQuestRewardDialogFragment(point: String = "") :
    BaseDialogFragment<FragmentPlayBookQuestRewardBinding>(
        FragmentPlayBookQuestRewardBinding::inflate
    ) {
    init {
        arguments = bundleOf("point" to point)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener {
            dialog?.cancel()
        }
        setUi()
        setFullDialog()
    }

    private fun setUi() {
        binding.run {
            // The count is inserted unchanged into a fixed Korean sentence; an absent "point" key
            // would print "null".
            tvTitle.text = "광석 ${requireArguments().getString("point")}개를 획득했어요 🎉"
        }
    }

    private fun setFullDialog() {
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Unlike the quest result dialog, this one also leaves the screen behind it undarkened.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
