/*
 * Reads the MusicRankingService list that newInstance stored under one argument key and shows it
 * through a MusicRankingInfoAdapter in the title, list and confirm layout of the filter dialogs.
 * The title comes from a string resource, and the close icon and the confirm button both dismiss.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MusicRankingInfoAdapter
import me.brilelia.blip.databinding.FragmentDialogScheduleTypeFilterBinding
import me.brilelia.blip.model.MusicRankingService

/**
 * Explains the music ranking services the lab shows, one row per service, in the title, list and
 * confirm layout the filter dialogs use. Close and confirm only dismiss.
 */
class CenterLaboratoryMusicRankingInfoDialogFragment :
    CenterBaseDialogFragment<FragmentDialogScheduleTypeFilterBinding>(FragmentDialogScheduleTypeFilterBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed getParcelableArrayList exists only from API 33, so older releases fall back to
        // the deprecated untyped overload.
        val services = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireArguments().getParcelableArrayList("musicRankingServiceList", MusicRankingService::class.java)
        else @Suppress("DEPRECATION") requireArguments().getParcelableArrayList<MusicRankingService>("musicRankingServiceList")
        binding.tvTitle.text = getString(R.string.str_laboratory_music_ranking_title)
        binding.rvMain.layoutManager = LinearLayoutManager(mContext)
        // When the key is absent the getter returns null; that becomes an empty list, so the
        // adapter shows no rows instead of failing.
        binding.rvMain.adapter = MusicRankingInfoAdapter().apply { holderMusicRankingServiceList = services ?: arrayListOf() }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance(musicRankingServiceList: ArrayList<MusicRankingService>): CenterLaboratoryMusicRankingInfoDialogFragment =
            CenterLaboratoryMusicRankingInfoDialogFragment().apply {
                // This key must match the one onViewCreated reads.
                arguments = Bundle().apply { putParcelableArrayList("musicRankingServiceList", musicRankingServiceList) }
            }
    }
}
