/*
 * Shows both option images of a TopicAOrB given through fragment arguments. newInstance stores it
 * under "data"; onViewCreated calls start, which calls onData to read it back and load each image
 * with thumb150 sizing.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import me.brilelia.blip.databinding.FragmentTopicAorbShareBinding
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseFragmentV2

class TopicAOrBShareFragment : BaseFragmentV2<FragmentTopicAorbShareBinding>(FragmentTopicAorbShareBinding::inflate) {
    private lateinit var data: TopicAOrB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        start()
    }

    fun start() {
        onData()
    }

    @Suppress("DEPRECATION")
    fun onData() {
        // API 33 and above uses the typed getParcelable, older versions the untyped one with a
        // safe cast; missing arguments or a non-TopicAOrB value make the !! throw.
        data = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("data", TopicAOrB::class.java)
            } else {
                it.getParcelable<Parcelable>("data") as? TopicAOrB
            }
        }!!

        with(binding) {
            ivA.loadImageMeta(data.aOptionImage, thumb150(), thumb150())
            ivB.loadImageMeta(data.bOptionImage, thumb150(), thumb150())
        }
    }

    companion object {
        fun newInstance(data: TopicAOrB): TopicAOrBShareFragment = TopicAOrBShareFragment().also {
            it.arguments = Bundle().apply { putParcelable("data", data) }
        }
    }

}
