/*
 * Base DialogFragment that builds its view binding with the passed three-argument inflate function
 * in onCreateView and clears it in onDestroyView. The binding is therefore usable only while the
 * view exists. mContext keeps the context received in onAttach.
 */
package me.brilelia.blip.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : DialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws through !! outside the onCreateView to onDestroyView window.
     */
    val binding: VB get() = _binding!!

    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // false leaves attaching the view to the framework.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
