/*
 * Shows a single guide page whose image, title and description come from a GuideData parcelable
 * stored in the fragment arguments. newInstance packs the data under the "data" key, and
 * onViewCreated reads it back through start and onData to bind the views.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import me.brilelia.blip.databinding.FragmentGuideBinding
import me.brilelia.blip.model.GuideData
import me.brilelia.blip.view.base.BaseFragmentV2

class GuideFragment : BaseFragmentV2<FragmentGuideBinding>(FragmentGuideBinding::inflate) {

    companion object {
        /**
         * Passing data via arguments lets the fragment rebuild its content after being recreated.
         */
        fun newInstance(data: GuideData): GuideFragment {
            return GuideFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        start()
    }

    fun start() {
        onData()
    }

    fun onData() {
        val data = arguments?.let {
            // From API 33 the typed getParcelable is used; older versions use the untyped call
            // with a safe cast, so a wrong type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("data", GuideData::class.java)
            else it.getParcelable<Parcelable>("data") as? GuideData
        }

        // With no arguments or no parcelable, the views keep their layout defaults.
        data?.let {
            binding.ivMain.setImageResource(it.resId)
            binding.tvTitle.text = it.title
            binding.tvDesc.text = it.description
        }
    }
}
