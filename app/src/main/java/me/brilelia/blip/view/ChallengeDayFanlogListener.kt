/*
 * Turns the callbacks of a fanlog list in ChallengeDayAllListActivity into actions on that
 * activity: opening detail, image, comment, web or search screens through intents, showing a
 * modify or report dialog, or calling the activity's presenter for likes, follows, translation,
 * schedules, notices and sharing. Several handlers also log an analytics event. The listener keeps
 * no state of its own; it reads the activity's profile and unitId and writes the activity's image
 * fields. The presenter calls use unitId!!, so unitId must be set before those handlers run.
 */
package me.brilelia.blip.view

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import android.content.Intent
import androidx.core.os.bundleOf
import me.brilelia.blip.R
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag.LinkType

class ChallengeDayFanlogListener(private val listActivity: ChallengeDayAllListActivity) : TimeLineFanlogListener {
  override fun fanLogMoreItemClick(fanLogData: FanLogData) {
    // Only accessLevel 0 counts as public; any other value gives false.
    val isPublic = fanLogData.accessLevel == 0  // AccessLevel(공개 설정) - 0: public

    // Comparing the author's userId with the signed-in profile picks the dialog: the author gets
    // the modify dialog, anyone else the report dialog, and a null author falls to the report
    // branch.
    if (fanLogData.author?.userId == listActivity.profile.userId) {  // 작성자 일 경우
      ContentMoreModifyDialogFragment.newInstance(true, listActivity, fanLogData.id, isPublic).show(listActivity.supportFragmentManager, "content_detail_more_modify")
    }
    else {  // 작성자가 아닐 경우
      ContentMoreReportDialogFragment.newInstance(fanLogData.author, listActivity, fanLogData.id, isPublic).show(listActivity.supportFragmentManager, "content_detail_more_report")
    }
  }

  override fun fanLogImageItemClick(fanLogData: FanLogData, position: Int) {
    val mediaList: ArrayList<Media> = ArrayList()
    fanLogData.images?.forEach {
      // Each image becomes an "I" Media entry, so the viewer gets the whole list and opens at the
      // tapped position; with null images the list is empty.
      mediaList.add(Media("I", it, null, null, "", null))
    }

    val intent = Intent(listActivity, TopicTalkImageAllActivity::class.java)
    intent.putExtra("mediaList", mediaList)
    intent.putExtra("type", "2")
    intent.putExtra("position", position)
    intent.putExtra("contentType", "fanLogMediaDetail")
    intent.putExtra("contentId", fanLogData.id)
    listActivity.startActivity(intent)
  }

  override fun fanLogImageItemLongClick(fanLogData: FanLogData, position: Int) {
    // Fills the activity's image fields and then opens its save dialog; nothing happens when
    // images is null.
    fanLogData.images?.also { images ->
      listActivity.imageUrlList = ArrayList()
      var count = 0
      images.forEach {
        // The URL is path when it is non-empty, else the url_image_file string followed by fileId,
        // else "". For example, a null path with fileId "abc" gives the resource prefix plus
        // "abc".
        listActivity.imageUrlList.add(
            if (it.path.isNullOrEmpty()) {
              it.fileId?.let { fileId ->
                listActivity.getString(R.string.url_image_file) + fileId
              } ?: ""
            } else {
              it.path!!
            }
        )
        listActivity.imageContentId = fanLogData.id

        // count is raised before the check, so the flag is set from the second image on: with
        // three images it is set at counts 2 and 3, and a single image leaves it as it was.
        if (++count > 1) {
          listActivity.isAllVisible = true
        }
      }

      // The save dialog opens only when the tapped image has a non-empty path or a fileId; with
      // neither, imageUrl is left unchanged and no dialog is shown.
      images[position].let {
        Dlog.e("image: $it")

        if (it.path.isNullOrEmpty().not()) {
          listActivity.imageUrl = it.path!!
          listActivity.imageContentId = fanLogData.id
          listActivity.onImageSaveDialog()
        }
        else {
          it.fileId?.also { fileId ->
            listActivity.imageUrl = listActivity.getString(R.string.url_image_file) + fileId
            listActivity.imageContentId = fanLogData.id
            listActivity.onImageSaveDialog()
          }
        }
      }
    }
  }

  override fun fanLogListviewScheduleItemClick(fanLogData: FanLogData) {
    // Nothing is requested when the fanlog has no scheduleData.
    fanLogData.scheduleData?.apply {
      listActivity.presenter.schedule(listActivity.unitId!!, scheduleId)
    }
  }

  override fun fanLogListviewItemClick(fanLogData: FanLogData) {
    val intent = Intent(listActivity, FanLogContainActivity::class.java)
    intent.putExtra("data", bundleOf("data" to fanLogData, "where" to "fanLogFeed"))
    intent.putExtra("startDestination", R.id.fanlog_detail)
    listActivity.startActivity(intent)
  }

  override fun fanLogProfileClick(fanLogData: FanLogData) {
    fanLogData.author?.also {
      listActivity.profileItemClick(it)
    }
  }

  override fun fanLogRecommendProfileClick(contentId: Long, profile: Profile) {
    listActivity.profileItemClick(profile, "fanLogFeedRecommendedUser")
  }

  override fun fanLogLikeClick(fanLogData: FanLogData, isLike: Boolean, position: Int) {
    // The shown count is changed at once from the tapped state: likeCount 5 with isLike true gives
    // 6, and with isLike false gives 4. The server call below follows.
    listActivity.presenter.setTotalContentLike(fanLogData.id, isLike, fanLogData.likeCount.let {
      if (isLike) it + 1 else it - 1
    }.toInt())

    if (isLike) {
      listActivity.presenter.contentLike(listActivity.unitId!!, fanLogData.id)
      setFirebaseAnalyticsByLike(700, -1, -1, fanLogData.id, -1L, "like", "fanLogFeed")
    }
    else {
      listActivity.presenter.contentLikeCancel(listActivity.unitId!!, fanLogData.id)
      setFirebaseAnalyticsByLike(700, -1, -1, fanLogData.id, -1L, "unlike", "fanLogFeed")
    }
  }

  override fun fanLogLikeUserClick(fanLogData: FanLogData) {
    val intent = Intent(listActivity, CommentDetailBottomActivity::class.java)
    intent.putExtra("data", fanLogData)
    intent.putExtra("type", "fanLog")
    intent.putExtra("mode", "write")
    intent.putExtra("viewType", "like")
    intent.putExtra("where", "fanLogFeed")
    listActivity.startActivity(intent)
  }

  override fun fanLogCommentClick(fanLogData: FanLogData) {
    val intent = Intent(listActivity, CommentDetailBottomActivity::class.java)
    intent.putExtra("data", fanLogData)
    intent.putExtra("type", "fanLog")
    intent.putExtra("mode", "write")
    intent.putExtra("viewType", "comment")
    intent.putExtra("where", "fanLogFeed")
    listActivity.startActivity(intent)
  }

  override fun fanLogFollowClick(fanLogData: FanLogData, isFollow: Boolean) {
    // isFollow is inverted before it is passed to userFollowClick, while the analytics event uses
    // "follow" when isFollow is true; nothing runs when the author is null.
    fanLogData.author?.also {
      setFirebaseAnalyticsByUserFollowStatusButtonPressed(if (isFollow) "follow" else "unfollow", "fanLogRecent")
      listActivity.userFollowClick(it, isFollow.not(), fanLogData.id)
    }
  }

  override fun fanLogRecommendFollowClick(contentId: Long, profile: Profile, isFollow: Boolean) {
    // During a block period the tap does nothing; otherwise isFollow true follows and false
    // unfollows.
    if (!listActivity.isBlockPeriod()) {
      if (isFollow) {  // follow
        listActivity.presenter.follow(listActivity.unitId!!, profile.userId)
      }
      else {  // unfollow
        listActivity.presenter.unFollow(listActivity.unitId!!, profile.userId)
      }
    }
  }

  override fun fanLogTranslateItemClick(fanLogData: FanLogData, position: Int) {
    // purpose is "original" when the fanlog is already shown translated and "translate" otherwise.
    setFirebaseAnalyticsByTranslateButtonPressed(fanLogData.id, purpose = if (fanLogData.isTranslate) "original" else "translate", where = "fanLogFeed")

    listActivity.presenter.setTotalContentTranslate(fanLogData.id, 700)
  }

  override fun fanLogTextItemClick(fanLogData: FanLogData, linkText: String, linkType: TextViewClickMovementHashtag.LinkType) {
    // Web links open in InWebActivity and hashtags open a search; empty link text, or any other
    // link type, does nothing.
    if (linkType == LinkType.WEB_URL && linkText.isNullOrEmpty().not()) {
      val intent = Intent(listActivity, InWebActivity::class.java)
      intent.putExtra("url", linkText)
      listActivity.startActivity(intent)
    }
    else if (linkType == LinkType.HASHTAG && linkText.isNullOrEmpty().not()) {
      val intent = Intent(listActivity, SearchActivity::class.java)
      intent.putExtra("namespace", 700)
      intent.putExtra("keyword", linkText)
      listActivity.startActivity(intent)

      setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
    }
    else if (linkType == LinkType.NONE) {
      val intent = Intent(listActivity, FanLogContainActivity::class.java)
      intent.putExtra("data", bundleOf("data" to fanLogData, "where" to "fanLogFeed"))
      intent.putExtra("startDestination", R.id.fanlog_detail)
      listActivity.startActivity(intent)
    }
  }

  override fun fanLogChallengeNoticeClick(fanLogData: FanLogData) {
    // A challengeNoticeId of 0 or less is treated as no notice, so no request is sent.
    if (fanLogData.challengeNoticeId > 0) {
      listActivity.presenter.notice(fanLogData.challengeNoticeId)
    }
  }

  override fun challengeTitleClick(id: Int) {}

  override fun fanlogShared(contentId: Long) {
    // FanLogShareHandler is given the activity so the share result comes back to this screen.
    listActivity.presenter.shareUrl(listActivity.unitId!!, 700, contentId, FanLogShareHandler(listActivity))
  }
}
