/*
 * Shows a bottom sheet for choosing a topic sort order plus in-progress and involved filters,
 * seeded from arguments that newInstance puts in place. Each tap stores the value in a field and
 * redraws that group's selection state. Confirm only raises a flag and dismisses. onDismiss then
 * either hands the three values to the listener held in the companion or logs a cancel analytics
 * event. The listener is set in newInstance and cleared in onDestroy.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.databinding.FragmentDialogTopicOrderBinding
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterSettingsCanceled
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

/**
 * topic order select dialog
 */
class TopicOrderDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogTopicOrderBinding>(FragmentDialogTopicOrderBinding::inflate) {

    private lateinit var orderBy: String
    /**
     * The filter codes are -1 for all, 1 for true and 0 for false. A value of 99 highlights both
     * the true and false options.
     */
    private var inProgress: Int = -1
    private var involved: Int = -1
    /**
     * Set only by the confirm button, so that onDismiss can tell a confirm from any other kind of
     * close.
     */
    private var isConfirm: Boolean = false

    /**
     * Runs for every dismissal, whether from the close icon, confirm or a swipe. Only a confirmed
     * one reports the chosen values.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isConfirm)
            listener?.topicOrderClick(orderBy, inProgress, involved)
        else
            setFirebaseAnalyticsByFilterSettingsCanceled("topic")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared reference so the companion does not keep holding the caller after the
        // dialog is gone.
        listener = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString gives null for a missing key, so the !! throws. For the Int keys below, getInt
        // gives 0 when the key is missing, so their !! fails only when there are no arguments at
        // all.
        onOrderBy(arguments?.getString("orderBy")!!)
        binding.apply {
            tvTimestamp.setOnClickListener { onOrderBy("timestamp") }
            tvPopularity.setOnClickListener { onOrderBy("popularity") }
            tvEndTime.setOnClickListener { onOrderBy("endtime") }
        }

        onInProgress(arguments?.getInt("inProgress")!!)
        binding.apply {
            tvProgressAll.setOnClickListener { onInProgress(-1) }
            tvProgressTrue.setOnClickListener { onInProgress(1) }
            tvProgressFalse.setOnClickListener { onInProgress(0) }
        }

        onInvolved(arguments?.getInt("involved")!!)
        binding.apply {
            tvInvolvedAll.setOnClickListener { onInvolved(-1) }
            tvInvolvedTrue.setOnClickListener { onInvolved(1) }
            tvInvolvedFalse.setOnClickListener { onInvolved(0) }
        }

        binding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvConfirm.setOnClickListener {
                isConfirm = true
                dismiss()
            }
        }
    }


    /**
     * For example, onOrderBy("popularity") selects tvPopularity and shows only its check icon. A
     * string outside the three known keys leaves nothing selected.
     */
    private fun onOrderBy(orderBy: String) {
        this.orderBy = orderBy
        binding.apply {
            tvTimestamp.isSelected = orderBy == "timestamp"
            tvPopularity.isSelected = orderBy == "popularity"
            tvEndTime.isSelected = orderBy == "endtime"
            ivTimestampCheck.isInvisible = orderBy != "timestamp"
            ivPopularityCheck.isInvisible = orderBy != "popularity"
            ivEndTimeCheck.isInvisible = orderBy != "endtime"
        }
    }


    /**
     * For example, 99 marks both tvProgressTrue and tvProgressFalse as selected and leaves "all"
     * unselected. Any other value outside the known codes selects none.
     */
    private fun onInProgress(inProgress: Int) {
        this.inProgress = inProgress
        binding.apply {
            tvProgressAll.isSelected = (inProgress == -1)
            tvProgressTrue.isSelected = (inProgress == 1 || inProgress == 99)
            tvProgressFalse.isSelected = (inProgress == 0 || inProgress == 99)
        }
    }


    private fun onInvolved(involved: Int) {
        this.involved = involved
        binding.apply {
            tvInvolvedAll.isSelected = (involved == -1)
            tvInvolvedTrue.isSelected = (involved == 1 || involved == 99)
            tvInvolvedFalse.isSelected = (involved == 0 || involved == 99)
        }
    }


    /**
     * Adds the fragment in a plain transaction. Any exception from it, such as committing after
     * the host has saved its state, is logged to Crashlytics instead of being thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().run {
                add(this@TopicOrderDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }


    interface TopicOrderClickListener {
        fun topicOrderClick(orderBy: String, inProgress: Int, involved: Int)
    }

    companion object {
        /**
         * Held in the companion, so every instance shares it, the latest newInstance call wins,
         * and it is cleared when the fragment is destroyed.
         */
        private var listener: TopicOrderClickListener? = null

        /**
         * Packs the filter into arguments under the keys that onViewCreated reads back. The
         * listener is stored in the companion rather than in the Bundle.
         */
        fun newInstance(topicOrderFilter: TopicOrderFilter, topicOrderClickListener: TopicOrderClickListener) = TopicOrderDialogFragment().apply {
            arguments = Bundle().apply {
                putString("orderBy", topicOrderFilter.orderBy)
                putInt("inProgress", topicOrderFilter.inProgress)
                putInt("involved", topicOrderFilter.involved)
            }
            listener = topicOrderClickListener
        }
    }
}
