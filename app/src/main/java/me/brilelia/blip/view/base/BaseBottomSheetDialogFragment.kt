/*
 * Base bottom sheet fragment that builds its view binding with the passed inflate function and
 * always opens fully expanded at full height. onCreateDialog adds a show listener that finds the
 * Material design_bottom_sheet container once the dialog is shown. The listener forces
 * STATE_EXPANDED, sets skipCollapsed so a downward drag hides instead of collapsing, and sets
 * height to MATCH_PARENT. The binding lives from onCreateView to onDestroyView.
 */
package me.brilelia.blip.view.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import me.brilelia.blip.R

/**
 * inflate is called as (inflater, container, false), matching a generated binding's three-argument
 * inflate.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BottomSheetDialogFragment() {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    /**
     * Set in onAttach; reading it before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCanceledOnTouchOutside(true)
        // The sheet container is only looked up after show, so the listener is where its behavior
        // can be set.
        dialog.setOnShowListener {
            val bottomSheet: FrameLayout? = (it as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet as View)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned view itself.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Uses BaseApplication.instance's base context instead of mContext. Null or empty messages are
     * skipped, and earlier toasts are not cancelled.
     */
    fun onToastCustom(message: String?, type: Int = Toast.LENGTH_SHORT) {
        message.let {
            if (!it.isNullOrEmpty()) {
                Toast.makeText(BaseApplication.instance.baseContext, message, type).show()
            }
        }
    }
}
