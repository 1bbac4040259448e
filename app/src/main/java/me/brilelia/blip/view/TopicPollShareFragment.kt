/*
 * Shows a read-only summary of a TopicPoll by filling up to four option rows with the option
 * titles. newInstance stores the poll in the fragment arguments under "data". When the view is
 * created, onViewCreated calls start, which calls onData. onData reads the poll back, then makes
 * the container and one row visible for each option at positions 0 to 3. Options past the fourth
 * have no row and are not shown.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.view.View
import me.brilelia.blip.databinding.FragmentTopicPollShareBinding
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.view.base.BaseFragmentV2

class TopicPollShareFragment :
    BaseFragmentV2<FragmentTopicPollShareBinding>(FragmentTopicPollShareBinding::inflate) {

    companion object {
        fun newInstance(
            data: TopicPoll,
        ): TopicPollShareFragment {
            val fragment = TopicPollShareFragment()
            val bundle = Bundle()
            // The key "data" must match the key onData reads, or onData finds null and throws.
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set only in onData, so reading it before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: TopicPoll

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
        // API 33 and above use the typed getParcelable, and older versions use the untyped call
        // with a safe cast. The trailing !! throws if the arguments are missing or do not hold a
        // TopicPoll.
        data = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("data", TopicPoll::class.java)
            else
                it.getParcelable("data") as? TopicPoll
        }!!

        with(binding) {
            clOption.visibility = View.VISIBLE
            // Throws if options is null. An empty list makes only clOption visible and leaves all
            // four rows untouched.
            data.options!!.let {
                for ((index, value) in it.withIndex()) {
                    // Index 0 to 3 map to rows 1 to 4. For example, with five options, index 4
                    // matches no branch and the fifth title is dropped.
                    when(index) {
                        0 -> {
                            v1.visibility = View.VISIBLE
                            tv1.visibility = View.VISIBLE
                            tvDesc1.visibility = View.VISIBLE
                            tvDesc1.text = value.title
                        }
                        1 -> {
                            v2.visibility = View.VISIBLE
                            tv2.visibility = View.VISIBLE
                            tvDesc2.visibility = View.VISIBLE
                            tvDesc2.text = value.title
                        }
                        2 -> {
                            v3.visibility = View.VISIBLE
                            tv3.visibility = View.VISIBLE
                            tvDesc3.visibility = View.VISIBLE
                            tvDesc3.text = value.title
                        }
                        3 -> {
                            v4.visibility = View.VISIBLE
                            tv4.visibility = View.VISIBLE
                            tvDesc4.visibility = View.VISIBLE
                            tvDesc4.text = value.title
                        }
                    }
                }
            }
        }
    }

}
