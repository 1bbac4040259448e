/*
 * Shows a bottom sheet of the user profiles passed in the "list" argument, with the count
 * highlighted in the title. Tapping a row opens FanLogContainActivity for that profile. Tapping
 * the follow button asks SearchUserPresenter to follow or unfollow. The success callbacks, or a
 * FollowStateEvent arriving over EventBus, then update the matching profile and redraw its row.
 * The presenter is created in onCreate and the UI is built and EventBus registered in
 * onViewCreated; onDestroy clears the presenter's disposables and unregisters.
 */
package me.brilelia.blip.dialog

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ScheduleLikeUserAdapter
import me.brilelia.blip.databinding.DialogBottomSscheduleLikeUserBinding
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.FollowStateClickListener
import me.brilelia.blip.listener.ScheduleLikeUserBottomDialogListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.presenter.SearchUserPresenter
import me.brilelia.blip.presenter.contract.SearchUserContract
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ScheduleLikeUserBottomDialogFragment :
    BaseBottomSheetDialogFragment<DialogBottomSscheduleLikeUserBinding>(DialogBottomSscheduleLikeUserBinding::inflate),
    FollowStateClickListener, SearchUserContract.View {

    private lateinit var presenter: SearchUserPresenter
    private lateinit var adapter: ScheduleLikeUserAdapter
    /**
     * Holds the profiles read from arguments and is given to the adapter; every lookup here finds
     * a profile by userId, and setListFollow changes entries in place.
     */
    private lateinit var list: ArrayList<Profile>
    var dismissListener: ScheduleLikeUserBottomDialogListener? = null
    /**
     * Read once on first use; it is 0 when there are no arguments or no "unitId" key. It is sent
     * with follow and unfollow calls and passed to the profile screen.
     */
    private val unitId: Int by lazy {
        arguments?.getInt("unitId") ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SearchUserPresenter(mContext)
        presenter.view = this
    }

    override fun onStart() {
        super.onStart()
        setFullBottomSheet()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUi()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposablesClear()
        EventBus.getDefault().unregister(this)
    }



    private fun setUi(){

        val profile = hawkProfile()
        // API 33 and later use the typed getter, older versions the untyped one; either way a
        // missing argument gives an empty list.
        list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            arguments?.getParcelableArrayList("list", Profile::class.java)?:ArrayList()
        }else{
            arguments?.getParcelableArrayList<Profile>("list")?:ArrayList()
        }
        adapter = ScheduleLikeUserAdapter(this)
        adapter.holderProfile = profile
        // The displayed count is capped at three digits: 1200 profiles shows "999", 12 shows "12",
        // an empty list shows "0".
        var count = if (list.size > 999){
            "999"
        }else{
            list.size.toString()
            }


        setTitle(count)

        adapter.submitList(list)
        binding.recycler.adapter = adapter
        binding.ivClose.setOnClickListener {
            dismissListener?.onDismiss()
            dismiss()
        }


    }

    /**
     * Appends the count after a space to the localized label and colors the count. For a count of
     * "12", start is the first index of "12" in the text and end is start + 2.
     */
    private fun setTitle(size: String){
        val text = getString(R.string.str_like_count_zero_dim) + " " + size
        val start = text.indexOf(size, 0)
        val end = start + size.length
        val span = SpannableStringBuilder(text)
        val color = ContextCompat.getColor(mContext, R.color.newBlipRad)
        val colorSpan =  ForegroundColorSpan(color)
        span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvLike.text = span
    }

    // Expands the sheet and sets its height to 80% of the screen height
    private fun setFullBottomSheet(){
        // The context must be an Activity here, because the screen height comes from its window
        // manager.
        val activity = mContext as Activity
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { view ->

            BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
            // Integer division happens first, so a 2400-pixel display gives 2400 / 10 * 8 = 1920.
            view.layoutParams?.height = activity.windowManager.defaultDisplay.height / 10 * 8
            // Assigning the params back is what makes the view apply the changed height.
            view.layoutParams = view.layoutParams
        }
    }



    /**
     * Delivered on the main thread, so the adapter can be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        setListFollow(event.isUserFollowing, event.userId)
    }

    /**
     * Does nothing if the userId is not in the list; the profile and the unit are bundled under
     * the "data" extra.
     */
    override fun followStateProfileItemClick(userId: String) {
        val index = list.indexOfFirst { it.userId == userId }
        if (index != -1) {
            val profile = list[index]
            val intent = Intent(mContext, FanLogContainActivity::class.java)
            val data = bundleOf(
                Pair("userProfile", profile),
                Pair("where", "userFollowStatus"),
                Pair("unitId", unitId),
            )
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    override fun followStateItemClick(userId: String) {
        val index = list.indexOfFirst { it.userId == userId }
        if (index != -1) {
            val profile = list[index]
            // A null follow state counts as not following, so the tap sends a follow request.
            if (profile.isUserFollowing == true) {
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("unfollow","scheduleDetail")
                // The list is not changed here; the row updates only when unFollowNext runs or a
                // FollowStateEvent arrives.
                presenter.unFollow(
                    unitId,
                    profile.userId
                )

            } else {
                setFirebaseAnalyticsByUserFollowStatusButtonPressed("follow","scheduleDetail")
                presenter.follow(
                    unitId,
                    profile.userId
                )

            }
        }
    }


    /**
     * Does nothing when no profile matches. It sets the flag on the shared Profile object and
     * redraws only that row.
     */
    private fun setListFollow(isFollow: Boolean, userId: String?) {
        val index = list.indexOfFirst { it.userId == userId }
        if (index > -1) {
            val profile = list[index]
            profile.isUserFollowing = isFollow
            list[index] = profile
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * The remaining view callbacks, apart from followNext and unFollowNext, do nothing in this
     * sheet.
     */
    override fun start() {

    }

    override fun loading(isShow: Boolean) {

    }

    override fun delay() {

    }

    override fun error(data: ErrorData, type: ErrorType) {

    }

    override fun crash() {

    }

    override fun myRecommendNext(dataList: ArrayList<RecommendFanLog>?) {

    }

    override fun userSearchNext(dataList: ArrayList<Profile>?, paging: Paging) {

    }

    override fun userSearchLoadMoreNext(dataList: ArrayList<Profile>?, paging: Paging) {

    }

    /**
     * The position argument is ignored; the row is found again by userId.
     */
    override fun followNext(data: MessageData?, userId: String?, position: Int) {
        setListFollow(true, userId)
    }

    override fun unFollowNext(data: MessageData?, userId: String?, position: Int) {
        setListFollow(false, userId)
    }
}
