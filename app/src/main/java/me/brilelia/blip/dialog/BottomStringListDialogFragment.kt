/*
 * Shows a bottom sheet listing the strings given to newInstance and passes the tapped position to
 * a click listener. newInstance puts the list in the fragment arguments. It stores the listener
 * twice: in a companion field shared by every instance, and in this instance's own field.
 * onViewCreated hands the list and the shared listener to a BottomStringListAdapter on a vertical
 * RecyclerView. onDestroy compares the two fields before clearing the shared one, and show adds
 * the fragment in its own transaction, logging failures to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.adapter.BottomStringListAdapter
import me.brilelia.blip.databinding.FragmentDialogBottomStringListBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class BottomStringListDialogFragment : BaseBottomSheetDialogFragment<FragmentDialogBottomStringListBinding>(FragmentDialogBottomStringListBinding::inflate) {

    interface BottomStringListClickListener {
        fun bottomStringListItemClick(position: Int)
    }

    companion object {
        private var listener: BottomStringListClickListener? = null
        fun newInstance(
            list: ArrayList<String>,
            bottomStringListClickListener: BottomStringListClickListener
        ) =
            BottomStringListDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("list", list)
                }
                listener = bottomStringListClickListener
                ownListener = bottomStringListClickListener
            }
    }

    private var ownListener: BottomStringListClickListener? = null

    private lateinit var bottomStringListAdapter: BottomStringListAdapter
    private lateinit var stringList: ArrayList<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the arguments or the "list" entry are absent; newInstance always puts
        // both in.
        stringList = arguments?.getStringArrayList("list")!!

        bottomStringListAdapter = BottomStringListAdapter().apply {
            list = stringList
            // This reads the shared companion listener, so it reflects the most recent newInstance
            // call, not necessarily this instance's ownListener.
            bottomStringListClickListener = listener
        }

        binding.rvMain.apply {
            adapter = bottomStringListAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer dialog's listener. If dialog A and then dialog B are
        // created, and A is destroyed, the shared field still holds B's listener.
        if (listener === ownListener) listener = null
        ownListener = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try{
            val ft: FragmentTransaction? = manager.beginTransaction()
            ft?.add(this, tag)
            ft?.commit()
        }catch (e:Exception){
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

}
