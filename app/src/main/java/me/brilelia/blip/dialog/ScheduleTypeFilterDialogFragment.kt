/*
 * Shows a bottom sheet where the user picks schedule tags to filter by, starting from a given set
 * of tag ids. newInstance puts the tag list and initial ids into the arguments and stores the
 * callback in the companion object, so every instance shares it and a later newInstance call
 * replaces it. onViewCreated reads the arguments and builds a separate working selection, which
 * the adapter's item clicks then change. On dismissal the selection is delivered only if the
 * confirm button closed the sheet, and the shared callback is then cleared.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.adapter.ScheduleTypeFilterAdapter
import me.brilelia.blip.databinding.FragmentDialogScheduleTypeFilterBinding
import me.brilelia.blip.listener.ScheduleFilterClickListener
import me.brilelia.blip.model.ScheduleTag
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.util.scheduleTypeFilterItemClickFunc
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ScheduleTypeFilterDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogScheduleTypeFilterBinding>(FragmentDialogScheduleTypeFilterBinding::inflate), ScheduleFilterClickListener {
    /**
     * Runs however the sheet closes. Only a confirm click sets isConfirm, so closing any other way
     * discards the edited selection. Clearing the listener afterwards means nothing more is
     * delivered until newInstance stores a new one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (isConfirm) {
            listener?.typeFilterItemClick(tagSelectIdList)
        }
        listener = null
    }

    private lateinit var scheduleTagList: ArrayList<ScheduleTag>

    private lateinit var tagIdList: ArrayList<Int>
    /**
     * Working selection that item clicks change; tagIdList keeps the ids the sheet opened with.
     */
    private lateinit var tagSelectIdList: ArrayList<Int>

    private lateinit var scheduleTypeFilterAdapter: ScheduleTypeFilterAdapter

    /**
     * Set only by the confirm click, just before dismiss, so onDismiss can tell confirm apart from
     * close.
     */
    private var isConfirm = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog as BottomSheetDialog
        val bottomSheetBehavior = dialog.behavior
        bottomSheetBehavior.peekHeight = getDeviceHeight(1.0f, mContext)

        // Android 13 (TIRAMISU) added the class-typed getter and older releases only have the
        // generic one. The !! throws if the argument is absent, so the fragment must be built with
        // newInstance.
        scheduleTagList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("scheduleTagList", ScheduleTag::class.java)
        } else {
            arguments?.getParcelableArrayList<ScheduleTag>("scheduleTagList")
        })!!

        tagIdList = arguments?.getIntegerArrayList("tagIdList")!!
        // Filled with the same ids as tagIdList, but later changes go to this list, not to
        // tagIdList.
        tagSelectIdList = ArrayList()
        tagIdList.forEach {
            tagSelectIdList.add(it)
        }

        // 確認按鈕
        binding.tvConfirm.isSelected = tagSelectIdList.size > 0

        // 設置選項
        scheduleTypeFilterAdapter = ScheduleTypeFilterAdapter().apply {
            list = scheduleTagList
            listener = this@ScheduleTypeFilterDialogFragment
        }

        binding.rvMain.apply {
            adapter = scheduleTypeFilterAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.apply {
            // 關閉按鈕
            ivClose.setOnClickListener {
                dismiss()
            }
            // 確認按鈕
            tvConfirm.setOnClickListener {
                // isSelected acts as the enabled flag. With an empty selection it is false, so a
                // tap does nothing and the sheet stays open.
                if (tvConfirm.isSelected) {
                    isConfirm = true
                    dismiss()
                }
            }
        }
    }

    /**
     * Adds the fragment with a plain commit. Any exception is only logged to Crashlytics, so the
     * sheet silently fails to appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .log(e.toString())
        }
    }

    /**
     * Adapter callback. The shared helper receives the tag list and the working selection. The
     * list is then redrawn and the confirm state recomputed from the selection size.
     */
    override fun filterItemClick(position: Int, isChecked: Boolean) {
        scheduleTypeFilterItemClickFunc(
            position, isChecked,
            scheduleTagList, tagSelectIdList
        )
        scheduleTypeFilterAdapter.notifyDataSetChanged()
        binding.tvConfirm.isSelected = tagSelectIdList.size > 0
    }

    interface ScheduleTypeFilterClickListener {
        fun typeFilterItemClick(tagSelectIdList: ArrayList<Int>)
    }

    companion object {
        private var listener: ScheduleTypeFilterClickListener? = null

        fun newInstance(
            scheduleTagList: ArrayList<ScheduleTag>,
            tagIdList: ArrayList<Int>,
            scheduleTypeFilterClickListener: ScheduleTypeFilterClickListener
        ): ScheduleTypeFilterDialogFragment {
            val fragment = ScheduleTypeFilterDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("scheduleTagList", scheduleTagList)
            bundle.putIntegerArrayList("tagIdList", tagIdList)
            fragment.arguments = bundle

            // The callback lives only in this static field, not in the arguments bundle.
            listener = scheduleTypeFilterClickListener

            return fragment
        }
    }
}
