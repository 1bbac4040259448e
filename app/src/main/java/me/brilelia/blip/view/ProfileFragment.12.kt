package me.brilelia.blip.view

import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogMainAdapter
import me.brilelia.blip.adapter.FanlogHighlightEventListener
import me.brilelia.blip.databinding.FragmentFanlogBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterFanlogMonthDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.FanLogMenuDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMainData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.presenter.FanLogPresenter
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Fan log screen that holds the list rows and handles their item callbacks and the dialogs it
 * listens to. Every handler reads the lateinit lists, so those must be set before the adapter can
 * deliver a click.
 */
class ProfileFragment() : BaseFragmentV2<FragmentFanlogBinding>(), FanLogContract.View,
                          SwipeRefreshLayout.OnRefreshListener,
                          FanLogMenuDialogFragment.FanLogMenuClickListener,
                          UserReportDialogFragment.MyMoreClickListener,
                          FanLogClickListener, FanLogRecommendClickListener,
                          ContentMoreModifyDialogFragment.MoreClickListener,
                          CenterContentDeleteDialogFragment.DeleteClickListener,
                          ContentMoreReportDialogFragment.MoreClickListener,
                          CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
                          CenterUserBlockDialogFragment.UserBlockClickListener,
                          CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
                          CenterFanlogMonthDialogFragment.CalendarMonthClickListener,
                          ImageDownloadDialogFragment.ImageDownloadClickListener,
                          CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
                          FanlogHighlightEventListener {


	lateinit var presenter : FanLogPresenter

	var unitId: Int = 0

	private lateinit var profile: Profile

	private var isHot = false

	// Month currently shown in the fan log
	private lateinit var monthCalendar : Calendar

	private lateinit var fanLogMainAdapter: FanLogMainAdapter
	// Rows shown by the adapter before the fan log list items
	private lateinit var fanLogMainDataList : ArrayList<FanLogMainData>

	// Fan log list items
	private lateinit var fanLogListViewList : ArrayList<FanLogData>

	// IDs of the fan log list items, in the same order as fanLogListViewList
	private lateinit var fanLogListViewIdList : ArrayList<Long>

	override fun fanLogListviewItemClick(contentId: Long) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			// indexOf gives -1 for an id not in the list, so taps on posts that are gone are
			// ignored. The item is then read from fanLogListViewList at the same index, which
			// relies on that list being at least as long as the id list.
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]
				// The detail screen gets the unit through the item itself.
				data.unitId = unitId

				startFanLogContain(bundleOf("data" to data, "where" to "fanLog", "isHot" to isHot), R.id.fanlog_detail)
			}
		}

	}

	override fun fanLogListviewWriteClick() {
		val nowCalendar : Calendar = Calendar.getInstance()

		val simpleDateFormat = SimpleDateFormat("yyMM")

		val currentCal = simpleDateFormat.format(monthCalendar.time)

		// Month keys compare as numbers. For example, a shown month that formats to 2403 against a
		// current 2405 differs, so the write date moves to day 1 of the shown month.
		val currentCalTemp = currentCal.toInt()

		val nowTemp = simpleDateFormat.format(nowCalendar.time)

		// When another month is shown, write for the first day of that month
		if (currentCalTemp != nowTemp.toInt()) {
			nowCalendar.time = monthCalendar.time
			nowCalendar[Calendar.DAY_OF_MONTH] = 1;
		}

		fanLogWrite(nowCalendar)
	}


	override fun fanLogLikeClick(contentId: Long, isLike: Boolean) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]

				// The row is updated before the request is sent, so the tap shows at once.
				data.myLikeState = if (isLike) 1 else 0

				// like +1 or -1
				data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1

				// List items follow the main data rows in the adapter
				fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)


				if (isLike) {
					presenter.contentLike(unitId, data.id)

					setFirebaseAnalyticsByLike(700, -1, -1, data.id, -1L, "like", "fanLog")
				} else {
					presenter.contentLikeCancel(unitId, data.id)

					setFirebaseAnalyticsByLike(700, -1, -1, data.id, -1L, "unlike", "fanLog")
				}
			}
		}
	}

	private fun onContentLikeFirst() {
		val isContentLikeFirst : Boolean = Hawk.get("isFirstContentLike", true)

		// The flag defaults to true, so the dialog shows on the first call only. It is cleared
		// before showing, so dismissing the dialog does not bring it back.
		if (isContentLikeFirst) {
			Hawk.put("isFirstContentLike", false)
			val dialogFragment =
				ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
			dialogFragment.show(parentFragmentManager, "contentLikeFirst")
		}
	}


	override fun fanLogLikeUserClick(contentId: Long) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]

				Dlog.e("data: " + data)

				val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
				intent.putExtra("data", data as Parcelable)
				intent.putExtra("type", "fanLog")
				intent.putExtra("mode", "write")
				intent.putExtra("viewType", "like")
				intent.putExtra("where", "fanLog")
				intent.putExtra("unitId", unitId)
				intent.putExtra("isHot", isHot)
				startActivity(intent)
			}
		}
	}


	override fun fanLogCommentClick(contentId: Long) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]


				Dlog.e("data: " + data)

				val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
				intent.putExtra("data", data as Parcelable)
				intent.putExtra("type", "fanLog")
				intent.putExtra("mode", "write")
				intent.putExtra("viewType", "comment")
				intent.putExtra("where", "fanLog")
				intent.putExtra("unitId", unitId)
				intent.putExtra("isHot", isHot)
				startActivity(intent)

			}
		}
	}

	override fun fanLogFollowClick(contentId: Long, isFollow: Boolean) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]
				// The opposite of the current follow state is sent, so the tap toggles. Posts
				// without an author do nothing.
				data.author?.let {
					userFollowClick(it, !isFollow, contentId)
				}
			}
		}
	}

	override fun temporaryConfirmClick(
		temporaryType: String,
		contentType: Int,
		type: String
	) {
		// Drafts are kept per unit and per user.
		val fanLogTemporary: FanLogTemporary? =
			Hawk.get("fanLogTemporary_" + unitId + "_" + profile.userId)

		if (temporaryType == "temporary" && fanLogTemporary != null) {
			fanLogWrite(fanLogTemporary)
		} else {
			// Any other choice, or a missing draft, discards the stored draft and starts a fresh
			// write.
			Hawk.delete("fanLogTemporary_" + unitId +"_"+ profile.userId)
			fanLogWrite()
		}
	}

	override fun fanLogTranslateItemClick(contentId: Long) {

		var index = fanLogListViewIdList.indexOf(contentId)

		if (index != -1) {
			if (fanLogListViewIdList.size > index) {
				var data = fanLogListViewList[index]

				Dlog.e("data: " + data)

				setFirebaseAnalyticsByTranslateButtonPressed(contentId = data.id,
					translateState = if (data.isTranslate) "original" else "translate", entrance = "fanLog")

				// Toggle back to the original text
				if (data.isTranslate) {
					data.isTranslate = false

					fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)

				} else {
					// Reuse an earlier translation into the current language
					if (data.isTranslateSuccess && data.translateCode == Hawk.get<String>("translateLangCode", "en")) {
						data.isTranslate = true

						fanLogMainAdapter.notifyItemChanged(index + fanLogMainDataList.size)
					} else {
						// Request a translation of the contents and the schedule title
						val translateReq =
							TranslationDetailReq(Hawk.get("translateLangCode", "en"), data.id, arrayListOf())
						// Blank contents and titles are left out. Texts are added in the order
						// contents, then title.
						if ((data.contents ?: "").length > 0) {
							translateReq.texts.add(data.contents ?: "")
						}

						if ((data.scheduleData?.title ?: "").length > 0) {
							translateReq.texts.add(data.scheduleData?.title ?: "")
						}

						// With nothing to translate, no request is sent and the row stays in the
						// original text.
						if (translateReq.texts.size > 0) {
							presenter.contentTranslateDetail(700, translateReq)
						}

					}


				}
			}
		}
	}

	override fun fanLogBannerItemClick() {
		// The banner leads to InviteFriendActivity only inside the invite-friend time range.
		if(isInviteFriendStartTimeAndEndTimeRange()){
			val intent = Intent(mContext, InviteFriendActivity::class.java)
			intent.putExtra("where", "fanLog")
			startActivity(intent)
		}else {
			val intent = Intent(mContext, InviteActivity::class.java)
			intent.putExtra("where", "fanLog")
			startActivity(intent)
		}
	}

	override fun fanLogTextItemClick(
		contentId: Long,
		linkText: String?,
		linkType: TextViewClickMovementHashtag.LinkType?
	) {

		// A null link type does nothing. A web or hashtag link with empty text matches no branch
		// and is ignored too.
		linkType?.let {
			if (it == TextViewClickMovementHashtag.LinkType.WEB_URL && !linkText.isNullOrEmpty()) {
				val intent = Intent(mContext, InWebActivity::class.java)
				intent.putExtra("url", linkText)
				startActivity(intent)
			} else if (it == TextViewClickMovementHashtag.LinkType.HASHTAG && !linkText.isNullOrEmpty()) {
				val intent = Intent(mContext, SearchActivity::class.java)
				intent.putExtra("namespace", 700)
				intent.putExtra("keyword", linkText)
				intent.putExtra("unitId", unitId)
				intent.putExtra("isHot", isHot)
				startActivity(intent)
				setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
			} else if (it == TextViewClickMovementHashtag.LinkType.NONE) {
				// Taps on plain text open the detail, the same as a row click.
				var index = fanLogListViewIdList.indexOf(contentId)

				if (index != -1) {
					if (fanLogListViewIdList.size > index) {
						var data = fanLogListViewList[index]
						data.unitId = unitId
						startFanLogContain(bundleOf("data" to data, "where" to "fanLog", "isHot" to isHot), R.id.fanlog_detail)
					}
				}
			}
		}
	}

}
