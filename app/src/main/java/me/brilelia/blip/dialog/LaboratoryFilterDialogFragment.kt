/*
 * Shows a bottom sheet listing the music ranking services passed in through the fragment
 * arguments, and reports the tapped service's id to a listener only when it differs from the
 * current one. newInstance stores the current service id and the list in the arguments bundle, and
 * stores the callback in the companion object. onViewCreated reads both values back and hands them
 * to MusicRankingServiceAdapter, which calls serviceItemClick on this fragment. show adds the
 * fragment with a plain transaction and logs any exception to Crashlytics instead of rethrowing
 * it.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.adapter.MusicRankingServiceAdapter
import me.brilelia.blip.databinding.FragmentDialogLaboratoryFilterBinding
import me.brilelia.blip.listener.MusicRankingServiceClickListener
import me.brilelia.blip.model.MusicRankingService
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class LaboratoryFilterDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogLaboratoryFilterBinding>(FragmentDialogLaboratoryFilterBinding::inflate),
    MusicRankingServiceClickListener {

    companion object {
        /**
         * Held in the companion rather than the bundle, so every instance shares it and the most
         * recent newInstance call replaces it.
         */
        private var listener: MusicClickListener? = null

        fun newInstance(
            serviceId: Int,
            musicRankingServiceList: ArrayList<MusicRankingService>,
            musicClickListener: MusicClickListener
        ): LaboratoryFilterDialogFragment =
            LaboratoryFilterDialogFragment().apply {
                val bundle = Bundle()
                bundle.putInt("serviceId", serviceId)
                bundle.putParcelableArrayList("musicRankingServiceList", musicRankingServiceList)
                arguments = bundle
                listener = musicClickListener
            }
    }

    private var serviceId = 0
    private lateinit var list: ArrayList<MusicRankingService>
    private lateinit var musicRankingServiceAdapter: MusicRankingServiceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if arguments is null, so the fragment must be created through newInstance,
        // which always sets a bundle.
        serviceId = arguments?.getInt("serviceId", 0)!!
        // API 33 added the type-checked getParcelableArrayList overload; older releases only have
        // the untyped call.
        list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "musicRankingServiceList",
                MusicRankingService::class.java
            )!!
        } else {
            arguments?.getParcelableArrayList("musicRankingServiceList")!!
        }
        // The adapter is given this same list instance, so a position it reports indexes straight
        // into list in serviceItemClick.
        musicRankingServiceAdapter = MusicRankingServiceAdapter().apply {
            holderMusicRankingServiceList = list
            holderServiceId = serviceId
            listener = this@LaboratoryFilterDialogFragment
        }
        binding.rvMain.apply {
            adapter = musicRankingServiceAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * FragmentTransaction.commit throws IllegalStateException after the host's state is saved;
     * here that failure is logged and the sheet is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@LaboratoryFilterDialogFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    /**
     * With serviceId 2, tapping the item whose id is 5 calls musicClick(5) and then dismisses;
     * tapping the item whose id is 2 only dismisses.
     */
    override fun serviceItemClick(position: Int) {
        if (serviceId != list[position].serviceId) {
            listener?.musicClick(list[position].serviceId)
            dismiss()
        } else {
            dismiss()
        }
    }

    interface MusicClickListener {
        fun musicClick(serviceId: Int)
    }
}
