package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanlogHighlightEventListener
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.eventbus.NotificationArrivalEvent
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class ProfileFragment : BaseFragmentV2<FragmentFanlogBinding>(), FanLogContract.View,
    SwipeRefreshLayout.OnRefreshListener, FanLogMenuDialogFragment.FanLogMenuClickListener,
    UserReportDialogFragment.MyMoreClickListener, FanLogClickListener,
    FanLogRecommendClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    FanlogHighlightEventListener {
    var unitId = 0
    private var isSelf = false
    private var isProfileApi = false
    private var isFanLogApi = false
    private var isApiFirst = false

    private lateinit var info: Info

    private lateinit var profile: Profile

    private var isFanLogStatusBarStatusEvent = false

    private lateinit var fanLogSkinSourceData: FanLogSkinSourceData

    private fun checkNotification() {
        // The key is per unitId. A missing key reads as false, so an event is still posted.
        Hawk.get<Boolean>("isNotificationArrival$unitId", false)?.let {
            onNotificationArrivalEvent(NotificationArrivalEvent(it))
        }
    }

    override fun onRefresh() {
        // Once isApiFirst is set, a refresh marks both API results as done and rebuilds from them
        // instead of calling the presenter again.
        if (isApiFirst) {
            isProfileApi = true
            isFanLogApi = true
            onApiResult()
        } else {
            presenterCall()
        }
    }

    private fun moveBack() {
        // navigateUp returns false when there is no destination to go back to. The host activity
        // is finished instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    private fun onScroll(isUp: Boolean,scrollY: Int = 0, isForce: Boolean = false) {
        if (!this@ProfileFragment.isDetached && view != null) {
            // The header switches to its solid style once scrollY is past 0xDC (220). For example,
            // 221 gives true and 220 gives false.
            val isTwinkling = scrollY > 0xDC
            // The events and view changes below run only when that state flips, or on every call
            // when isForce is set, so a forced call re-applies an unchanged state.
            if (isFanLogStatusBarStatusEvent != isTwinkling || isForce) {
                isFanLogStatusBarStatusEvent = isTwinkling
                Dlog.e("isFanLogStatusBarStatusEvent: $isFanLogStatusBarStatusEvent")
                EventBus.getDefault()
                    .post(
                        me.brilelia.blip.eventbus.FanlogStatusBarStatusEvent(
                            isTwinkling
                        )
                    )
                setHeaderStyle(isTwinkling)
                // The status spacer is used only below API 35, matching the dark status icons
                // below.
                binding.vStatus.isVisible = isTwinkling && (Build.VERSION.SDK_INT < 35)
                binding.vTop.isVisible = isTwinkling.not()
                binding.cvArtistNew.setBackgroundColor(
                    if (isTwinkling) ContextCompat.getColor(
                        mContext,
                        R.color.colorWhite
                    )
                    else Color.TRANSPARENT
                )
                // The write button needs the top bar visible, an own profile, and the pager away
                // from page 1.
                binding.fbFanLog.isVisible =
                    binding.vTop.isVisible && isSelf && binding.vp.currentItem != 1
                if (Build.VERSION.SDK_INT < 35) {
                    activity?.window?.let { setStatusBarDarkIcons(it, isTwinkling) }
                }
                if (!isParentFanLogContainActivity()) {
                    // A forced call always posts false here, so the bottom navigation never takes
                    // the scrolled state from a forced update.
                    EventBus.getDefault().post(me.brilelia.blip.eventbus.BottomNavigationAnimationEventBus(isForce.not() && isTwinkling))
                }
            }
            // The view is checked again because the posts above ran first. Header animations apply
            // only in tab mode, and only when visibility differs from isUp.
            if (view == null || isTab().not()) return
            if (binding.headerView.isVisible != isUp) isVisibleAnimation(
                binding.headerView,
                isUp,
                100
            )
            if (binding.vHeader.isVisible != isUp) isVisibleAnimation(
                binding.vHeader,
                isUp,
                100
            )
        }
    }

    private fun setHeaderStyle(isSelect: Boolean) {
        binding.apply {
            vHeader.isSelected = isSelect
            vArtistName.isSelected = isSelect
            tvArtistName.isSelected = isSelect
            ivArrow.setBackgroundResource(if (isSelect) R.drawable.selector_icon_mainbar_arrow else R.drawable.selector_icon_mainbar_arrow_w)
            ivChat.isSelected = isSelect
            ivAlarm.isSelected = isSelect
            ivMenu.isSelected = isSelect
            ivBack.isSelected = isSelect
            ivMore.isSelected = isSelect
            // The header title shows in the selected state only outside tab mode.
            tvHeader.isVisible = isSelect && !isTab()
        }
    }

    private fun setCalendarSkin() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))
        if (this@ProfileFragment.fanLogSkinSourceData.bottomImage == 0) {
            dp2px(30f, this@ProfileFragment.mContext)
        }
    }

    private var onClickVArtistName: View.OnClickListener? = null
    private var onClickIvChat: View.OnClickListener? = null
    private var onClickIvAlarm: View.OnClickListener? = null
    private var onClickIvSetting: View.OnClickListener? = null
    private var onClickIvMore: View.OnClickListener? = null

    private fun onClick() {
        // Intercepts taps on the header area
        binding.vHeader.setOnClickListener {
        }

        // Each listener field is read now, so assigning one after onClick has run does not reach
        // its view.
        binding.vArtistName.setOnBlockShortClick(onClickVArtistName)
        binding.ivChat.setOnBlockShortClick(onClickIvChat)
        binding.ivAlarm.setOnBlockShortClick(onClickIvAlarm)
        binding.ivMenu.setOnBlockShortClick(onClickIvSetting)

        binding.ivBack.setOnClickListener {
            moveBack()
        }

        binding.ivMore.setOnBlockShortClick(onClickIvMore)

        binding.vBackgroundRipple.setOnClickListener {
            // Without a background image the tap does nothing.
            if (info.profile.backgroundImage != null) {
                startActivity(Intent(mContext, CollectionImageAllActivity::class.java).apply {
                    // The cast picks the Parcelable overload of putExtra, and it throws if the
                    // image is not Parcelable.
                    putExtra("collectionCover", info.profile.backgroundImage as Parcelable)
                    putExtra("type", "2")
                    putExtra("unitId", unitId)
                })
            }
        }

        // This is only the initial visibility; onScroll recomputes it from the pager page and the
        // top bar.
        binding.fbFanLog.isVisible = this@ProfileFragment.isSelf
        binding.fbFanLog.setOnClickListener {
            // When nothing is stored, a BlockData(null) is checked instead.
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockData.blockDataCheck()) {
                // Elvis binds tighter than ==, so a missing reason compares as "". A block from
                // accumulated reports always gets the non-cancelable report dialog.
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                        .apply { isCancelable = false }
                        .show(parentFragmentManager, "user_report")
                } else {
                    // The block dialog appears only while the start time stored for this user
                    // differs from the current limitation's. Once they match, only a toast is
                    // shown.
                    if (Hawk.get<String>("blockStartTime" + profile.userId, "") != (blockData.limitation?.startTime ?: "")) {
                        CenterUserBlockDialogFragment.newInstance(
                            blockData.limitation,
                            this as CenterUserBlockDialogFragment.UserBlockClickListener
                        ).apply {
                            isCancelable = false
                        }.show(parentFragmentManager, "user_block")
                    } else {
                        this.onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // Drafts are keyed by both unitId and userId. A stored draft asks for confirmation
                // before a new write starts.
                val temporary = Hawk.get<FanLogTemporary>("fanLogTemporary_" + unitId + "_" + profile.userId)
                if (temporary != null) {
                    CenterContentTemporaryConfirmDialogFragment.newInstance(
                        this as CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
                        700
                    )
                        .show(parentFragmentManager, "temporary_confirm")
                } else {
                    fanLogWrite()
                }
            }
        }
    }

    private fun setProfileBackground() {
        val backgroundImage = info.profile.backgroundImage
        if (backgroundImage != null) {
            // A non-null image whose URL resolves to empty still hides the view.
            if (getImageUrl(backgroundImage, mContext).isNotEmpty()) {
                binding.ivMain.isVisible = true
                binding.ivMain.loadImage(
                    info.profile.backgroundImage,
                    thumb150(), thumb150(), false, false
                )
            } else {
                binding.ivMain.isVisible = false
            }
        } else {
            binding.ivMain.isVisible = false
        }
    }

}
