/*
 * Shows a bottom sheet where the user picks a sort order and toggles channels, and reports the
 * result only when confirmed. newInstance packs the starting order, where value, channels and
 * selected ids into the arguments Bundle and stores the callback in the companion. onViewCreated
 * reads them back, builds the channel list and wires the buttons, which edit this fragment's own
 * state. onDismiss then either sends order, where, selected ids and channels to the callback, or
 * logs a cancel event with where.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.adapter.RadarChannelAdapter
import me.brilelia.blip.databinding.FragmentDialogRadarOrderChannelBinding
import me.brilelia.blip.listener.RadarChannelClickListener
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.util.radarChannelItemClickFunc
import me.brilelia.blip.util.setFirebaseAnalyticsByFilterSettingsCanceled
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class RadarOrderChannelDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogRadarOrderChannelBinding>(FragmentDialogRadarOrderChannelBinding::inflate),
    RadarChannelClickListener {

    /**
     * Starts from the "order" argument; tapping tvLatest sets "1" and tapping tvLike sets "2".
     */
    private lateinit var order: String
    private lateinit var where: String
    private var channelLit: ArrayList<ContentChannelFilter> = arrayListOf()
    private lateinit var channelIdLit: ArrayList<Int>
    private lateinit var idList: ArrayList<Int>
    private lateinit var radarChannelAdapter: RadarChannelAdapter

    /**
     * Set only by tvConfirm, so onDismiss can tell a confirm from any other dismissal, such as
     * ivClose, back or a tap outside.
     */
    private var isConfirm = false

    interface RadarOrderChannelClickListener {
        fun orderAndChannelClick(order: String, where: String, idLit: ArrayList<Int>, channelList: ArrayList<ContentChannelFilter>);
    }

    companion object {
        /**
         * Held in the companion, so it is shared by all instances: each newInstance call replaces
         * it, and it outlives a fragment recreated after a configuration change, which the Bundle
         * could not carry.
         */
        private var listener: RadarOrderChannelClickListener? = null
        fun newInstance(
            order: String,
            where: String,
            channelLit: ArrayList<ContentChannelFilter>,
            channelIdList: ArrayList<Int>,
            radarOrderChannelClickListener: RadarOrderChannelClickListener
        ): RadarOrderChannelDialogFragment {
            val fragment = RadarOrderChannelDialogFragment()
            val bundle = Bundle()
            bundle.apply {
                putString("order", order)
                putString("where", where)
                putParcelableArrayList("channelLit", channelLit)
                putIntegerArrayList("channelIdList", channelIdList)
            }
            fragment.arguments = bundle
            listener = radarOrderChannelClickListener
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes the text "null" through toString, which matches neither "1"
        // nor "2", so neither button starts selected.
        order = arguments?.getString("order").toString()
        where = arguments?.getString("where").toString()

        binding.tvLatest.isSelected = order == "1"
        binding.tvLike.isSelected = order == "2"

        // The typed getter exists from API 33; older versions use the untyped one. The !! applies
        // to both branches, so a missing "channelLit" argument throws here.
        channelLit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("channelLit", ContentChannelFilter::class.java)
        }
        else {
            arguments?.getParcelableArrayList("channelLit")
        }!!

        channelIdLit = arguments?.getIntegerArrayList("channelIdList")!!
        // A fresh list filled with the elements of channelIdLit, so channel taps change idList and
        // not the list read from the arguments.
        idList = arrayListOf()
        for (i in channelIdLit) {
            idList.add(i)
        }

        radarChannelAdapter = RadarChannelAdapter()

        radarChannelAdapter.apply {
            list = channelLit
            listener = this@RadarOrderChannelDialogFragment
        }.also {
            binding.rvChannel.apply {
                adapter = it
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvLatest.setOnClickListener {
            order = "1"
            // Both states are recomputed from order so exactly one of the two buttons shows as
            // selected.
            binding.tvLatest.isSelected = order == "1"
            binding.tvLike.isSelected = order == "2"
        }

        binding.tvLike.setOnClickListener {
            order = "2"
            binding.tvLatest.isSelected = order == "1"
            binding.tvLike.isSelected = order == "2"
        }

        binding.tvConfirm.setOnClickListener {
            isConfirm = true
            dismiss()
        }
    }

    /**
     * Adds the fragment through its own transaction; an exception from commit, such as one thrown
     * after the host has saved its state, is logged to Crashlytics instead of propagating, and the
     * dialog is then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    override fun channelItemClick(position: Int) {
        // radarChannelItemClickFunc works on channelLit and idList for the tapped position; the
        // whole list is redrawn only when it returns true.
        if (radarChannelItemClickFunc(position, channelLit, idList)) {
            radarChannelAdapter.notifyDataSetChanged()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isConfirm) {
            listener?.orderAndChannelClick(order, where, idList, channelLit)
        }
        else {
            setFirebaseAnalyticsByFilterSettingsCanceled(where)
        }
        // The callback is cleared on a real dismissal but kept while the activity is being
        // recreated for a configuration change, so the restored dialog can still report its
        // result.
        if (activity?.isChangingConfigurations != true) {
            listener = null
        }
    }
}
