/*
 * A base Fragment that builds its view through a supplied ViewBinding inflate function and exposes
 * that binding only while the view exists. It logs a screen-view event under the subclass's simple
 * class name on every resume. It also offers toast helpers, one non-cancelable loading dialog held
 * in a field, and a quest-complete popup that stores a photo-card flag in Hawk and logs a
 * quest_completed analytics event.
 */
package me.brilelia.blip.view.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ToastCustomBinding
import me.brilelia.blip.dialog.QuestSuccessBottomSheet
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog

/**
 * The inflate function receives the inflater, the parent container and an attach flag, and must
 * return the subclass's binding type.
 */
abstract class BaseFragmentV2<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    Fragment() {

    private var _binding: VB? = null
    /**
     * Set in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var baseView: View? = null

    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView, so code
     * that may run later should call checkBinding first.
     */
    val binding: VB get() = _binding!!

    private var loadingDialog: Dialog? = null
    private var toast: Toast? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The attach flag is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view tree from being held while the fragment
        // instance lives on, for example on the back stack.
        _binding = null
    }

    fun checkBinding() : Boolean = _binding != null

    override fun onResume() {
        super.onResume()
        val bundle: Bundle = Bundle()
        // The runtime subclass's simple name is used, so each screen reports itself under its own
        // class name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.javaClass.simpleName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.simpleName)
        FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun onToastCustom(message: String?) {
        // Null or empty messages are ignored; any earlier toast from this method is cancelled, so
        // rapid calls replace each other instead of queueing.
        if (message.isNullOrEmpty().not()) {
            toast?.cancel()
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    fun onNewToastCustom(message: String?) {
        // This toast is local and not stored in the toast field, so onToastCustom's cancel never
        // reaches it.
        val toast = Toast(context)
        val toastCustomBinding = ToastCustomBinding.inflate(LayoutInflater.from(context))

        toast.view = toastCustomBinding.root
        // The root is inflated without a parent, so its layoutParams may be null, in which case
        // the ?. chain skips the width change.
        toast.view?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        toastCustomBinding.tvText.text = message
        toast.show()
    }

    fun onShowLoading(activity: Context?) {
        try {
            // A non-Activity context makes the cast throw ClassCastException, which the catch
            // below logs; a finishing activity gets no dialog.
            if (activity != null && !(activity as Activity).isFinishing) {
                // When a dialog already exists and is still showing, neither branch runs, so
                // repeated calls never stack spinners.
                if (loadingDialog == null) {
                    loadingDialog = Dialog(activity, R.style.DefaultLoading)
                    val progressBar = ProgressBar(activity)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    loadingDialog!!.setContentView(progressBar, layoutParams)
                    // Back presses and outside taps cannot close it, so onHideLoading is the only
                    // way to dismiss it.
                    loadingDialog!!.setCancelable(false)
                    loadingDialog!!.show()
                } else if (!loadingDialog!!.isShowing) {
                    // The previous dialog is no longer visible, so build a fresh one
                    loadingDialog = null
                    loadingDialog = Dialog(activity, R.style.DefaultLoading)
                    val progressBar = ProgressBar(activity)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    loadingDialog!!.setContentView(progressBar, layoutParams)
                    loadingDialog!!.setCancelable(false)
                    loadingDialog!!.show()
                }
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the caller continues without a spinner.
            setFirebaseLog(e)
        }
    }

    fun onHideLoading() {

        try {
            // Clearing the field after dismiss lets the next onShowLoading take its first branch
            // and build a new dialog.
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        } catch (e: java.lang.Exception) {
            setFirebaseCrashLogRecord(e)
        }

    }

    /**
     * Does nothing when the fragment has no activity.
     */
    protected fun questCompletePopup(quest:Quest?){
        activity?.run {
            QuestSuccessBottomSheet().apply {
                arguments = bundleOf("quest" to quest)
            }.show(supportFragmentManager, "success")

            // The flag key joins the stored unitId (0 if absent) and the path; unitId 3 and path
            // "a.png" give "photoCard3a.png".
            if (!quest?.photoCardPath.isNullOrEmpty()) {
                val unitId = Hawk.get("unitId", 0)
                val path = quest?.photoCardPath
                Hawk.put("photoCard${unitId}${path}", true)
            }

            // Requires "unitData" to be in Hawk; if it is absent, casting null to this non-null
            // type throws.
            val unit = Hawk.get("unitData") as ArtistUnitsData
            val profile = hawkProfile()
            // A null quest or a missing level is reported as 0.
            setFirebaseAnalyticsMultiValue(
                "quest_completed",
                mapOf(
                    "artistUnitId" to unit.unitId,
                    "artistUnitName" to unit.unitArtist.name,
                    "quest_id" to (quest?.questId ?: 0),
                    "planetLevel" to (quest?.completePlanetLevel?.level ?: 0),
                    "is_super" to profile.isSubscriptionUser
                ),
            )
        }
    }
}
