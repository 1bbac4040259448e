/*
 * Builds a fragment whose view setup calls start(), which runs onData and then onClick.
 * newInstance hands its click listener to companion state that every instance shares, and
 * destroying any instance clears it.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View

import me.brilelia.blip.databinding.FragmentMusicRankingEmptyBinding
import me.brilelia.blip.listener.MusicRankingClickListener
import me.brilelia.blip.view.base.BaseFragmentV2

class MusicRankingEmptyFragment :
    BaseFragmentV2<FragmentMusicRankingEmptyBinding>(FragmentMusicRankingEmptyBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the listener lives in the companion, setting it to null here drops it for every
        // instance, including one created by a later newInstance call that has not yet been
        // destroyed.
        listener = null
    }

    fun start() {
        onData()
        onClick()
    }

    fun onData() {

    }

    fun onClick() {

    }

    companion object {
        /**
         * Kept in the companion, so all instances share one listener. Each newInstance call
         * replaces it.
         */
        private var listener: MusicRankingClickListener? = null
        fun newInstance(musicRankingClickListener: MusicRankingClickListener): MusicRankingEmptyFragment {
            val fragment = MusicRankingEmptyFragment()
            // The arguments bundle carries nothing; the listener bypasses it.
            fragment.arguments = Bundle()
            this.listener = musicRankingClickListener
            return fragment
        }
    }
}
