/*
 * Builds a share card for a TopicTalk passed in through the fragment arguments. newInstance stores
 * the talk under "data" and an int under "dataType". onViewCreated calls start, which calls onData
 * to read both values back and fill the binding. The picture is the talk's first image if there is
 * one, otherwise a type icon loaded from a URL, otherwise a bundled default drawable. A fixed
 * background, a tag gradient and a "TALK" label with the type name complete the card.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentTopicTalkShareBinding
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseFragmentV2

class TopicTalkShareFragment :
    BaseFragmentV2<FragmentTopicTalkShareBinding>(FragmentTopicTalkShareBinding::inflate) {

    companion object {
        fun newInstance(
            data: TopicTalk,
            dataType: Int
        ): TopicTalkShareFragment {
            val fragment = TopicTalkShareFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putInt("dataType", dataType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var data: TopicTalk
    /**
     * Starts at 21, the same fallback onData uses when "dataType" is absent from the arguments.
     */
    private var dataType = 21

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        start()
    }

    @JvmName("start")
    fun start() {
        onData()
    }

    @JvmName("onData")
    fun onData() {
        // API 33 and above read the parcel with a typed call, and older versions cast the untyped
        // result. The !! throws if the arguments are missing or do not hold a TopicTalk.
        data = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("data", TopicTalk::class.java)
            else
                it.getParcelable("data") as? TopicTalk
        }!!

        // The !! throws only when the arguments bundle itself is null. A missing key yields 21.
        dataType = arguments?.getInt("dataType", 21)!!

        // The returned record supplies the icon URL and the name used for the fallback picture and
        // the label below.
        val talkType = getTalkType(data.subtype)

        // A null image list is treated as empty, so the size checks below need no null handling.
        val images = data.images ?: arrayListOf()

        // Exactly one of ivMain and ivTalk is visible: ivMain when there is at least one image,
        // ivTalk otherwise.
        binding.ivMain.visibility = if(images.size > 0) View.VISIBLE else View.GONE
        binding.ivTalk.visibility = if(images.size > 0) View.GONE else View.VISIBLE

        // Precedence is first image, then non-empty icon URL, then the default drawable. Only the
        // first image is loaded, at thumb150 size.
        if(images.size > 0) {
            binding.ivMain.loadImage(
                images[0],
                thumb150(),
                thumb150()
            )
        } else if (talkType.icon.isNotEmpty()) {
            binding.ivTalk.loadUrl(talkType.icon)
        } else {
            binding.ivTalk.loadResId(R.drawable.blip_topic_top_talk_default_v_1)
        }

        binding.clBg.setBackgroundColorId(R.color.colorTalkBg)
        binding.ivTag.setBackgroundResource(R.drawable.img_gradient_topic_tag_poll_wide)

        // A type name of "Daily" gives "TALK / Daily". An empty name gives just "TALK".
        binding.tvTalkType.text = "TALK" + if(talkType.name.isNotEmpty()) " / " + talkType.name else ""
    }

}
