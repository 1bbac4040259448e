/*
 * Shows a centered yes/no dialog and reports the choice through a listener once the dialog goes
 * away. The two buttons only set isAgree and dismiss. The result is sent from onDismiss, so every
 * way of closing the dialog reports a value. The listener sits in a companion field set by
 * newInstance and cleared in onDestroy. show adds the fragment in its own transaction, and a
 * failure is logged instead of thrown.
 */
package me.brilelia.blip.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterAlarmAgreeBinding
import me.brilelia.blip.view.base.BaseDialogFragment

class CenterAlarmAgreeDialogFragment : BaseDialogFragment<FragmentDialogCenterAlarmAgreeBinding>(FragmentDialogCenterAlarmAgreeBinding::inflate) {

    interface AlarmAgreeClickListener {
        fun alarmAgreeClick(isAgree: Boolean)
    }

    companion object {
        /**
         * This is shared by all instances, so creating a second dialog replaces the first one's
         * listener.
         */
        private var listener: AlarmAgreeClickListener? = null
        fun newInstance(
            alarmAgreeClickListener: AlarmAgreeClickListener
        ) =
            CenterAlarmAgreeDialogFragment().apply {
                arguments = Bundle().apply {

                }
                listener = alarmAgreeClickListener
            }
    }

    /**
     * This starts false, so a dismissal without a button press, such as back or an outside tap,
     * reports false.
     */
    private var isAgree = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the shared field whichever instance set it.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog window already exists when onCreateView runs, so its animation style can be
        // set before the view is built.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after every dismissal. The buttons set isAgree before calling dismiss, so the
        // value read here is the one just chosen.
        listener?.alarmAgreeClick(isAgree)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.setOnClickListener {
            isAgree = false
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            isAgree = true
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // An exception from beginning or committing the transaction, such as one raised after the
        // manager has saved its state, is logged here instead of crashing the caller.
        try{
            val ft: FragmentTransaction? = manager.beginTransaction()
            ft?.add(this, tag)
            ft?.commit()
        }catch (e:Exception){
            //크래쉬리틱스로 리포팅
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

}
