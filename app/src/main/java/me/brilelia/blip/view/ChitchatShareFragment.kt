/*
 * Shows a preview of a ChitchatData passed in through the fragment arguments. If the data has at
 * least one image, its first image is loaded as a thumbnail into the main image view; otherwise
 * the talk image view is shown in its place. newInstance stores the data under the "data" key, and
 * onViewCreated reads it back through start and onData, so the fragment has to be created with
 * newInstance.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import me.brilelia.blip.databinding.FragmentChitchatShareBinding
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseFragmentV2

class ChitchatShareFragment : BaseFragmentV2<FragmentChitchatShareBinding>(
    FragmentChitchatShareBinding::inflate,
) {
    // CHITCHAT DATA
    private lateinit var data: ChitchatData

    companion object {
        // NEW INSTANCE
        fun newInstance(data: ChitchatData): ChitchatShareFragment =
            ChitchatShareFragment().apply {
                arguments = Bundle().apply {
                    // The key "data" must match the one read in onData, where a missing value
                    // fails the trailing !!.
                    putParcelable("data", data)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        start()
    }

    // START
    fun start() {
        // ON DATA
        onData()
    }

    // ON DATA
    fun onData() {
        // GET DATA
        val data =
            when {
                // From API 33 the typed getParcelable overload is used. Older versions read an
                // untyped Parcelable and cast it with as?, so a missing or wrong-type value
                // becomes null.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments?.getParcelable("data", ChitchatData::class.java)
                else -> arguments?.getParcelable<Parcelable>("data") as? ChitchatData
            }!!

        // SET DATA
        this.data = data

        // IMAGES
        val images = data.images ?: arrayListOf()

        // MAIN IMAGE VIEW
        binding.ivMain.visibility = when {
            // ivMain and ivTalk are mutually exclusive. With a null images list, treated as empty,
            // only ivTalk shows; with one or more images only ivMain shows.
            images.size > 0 -> View.VISIBLE
            else -> View.GONE
        }

        // TALK IMAGE VIEW
        binding.ivTalk.visibility = when {
            images.size <= 0 -> View.VISIBLE
            else -> View.GONE
        }

        // LOAD MAIN IMAGE
        if (images.size > 0) binding.ivMain.loadImage(images[0], thumb150(), thumb150())
    }
}
