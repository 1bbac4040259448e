package me.brilelia.blip.view

import android.content.Intent
import android.os.Parcelable
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.listener.ArchiveEmptyClickListener
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.ArchiveFullPresenter
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * Screen for the full archive list. It implements the item, dialog and presenter callbacks itself,
 * so the dialogs and adapters call back into this activity.
 */
class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(), ArchiveFullContract.View, ArchiveGroupClickListener, CollectionClickListener,
        TopicClickListener, RadarClickListener, ChitchatClickListener, TriviaClickListener,
        ArchiveEmptyClickListener, RadarContentMoreDialogFragment.RadarContentMoreClickListener,
        TopicWriteDialogFragment.WriteClickListener,
        CenterCommunityEndDialogFragment.CommunityEndClickListener,
        CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
        TimeLineFanlogListener, FanLogRecommendClickListener,
        TimelineContract.View,
        TodayMainScheduleClickListener,
        DailyScheduleContract.View{

    lateinit var presenter : ArchiveFullPresenter
    /**
     * Must be set before any menu callback runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var archiveList : ArrayList<ArchiveData>
    var unitId = 0
    /**
     * Compared with the author's userId to choose the menu, and used as the key suffix for the
     * stored block start time.
     */
    private lateinit var profile : Profile

    companion object

    override fun fanLogMoreItemClick(fanLogData: FanLogData) {
        // Only accessLevel 0 counts as public; every other level is passed to the menus as
        // non-public.
        val isPublic = fanLogData.accessLevel == 0

        // The author gets the modify menu, everyone else the report menu
        if(fanLogData.author?.userId == profile.userId){
            val dialog = ContentMoreModifyDialogFragment.newInstance(true,
                    object : ContentMoreModifyDialogFragment.MoreClickListener{
                        override fun shareClick(contentId: Long) {
                            presenter.shareUrl(unitId, 700, contentId)
                        }

                        override fun modifyClick(contentId: Long) {
                            // Every item is cast to FanLogData, so archiveList must hold only fan
                            // logs here. An id not in the list gives -1 and the tap does nothing.
                            val index = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }
                            if(index > -1){
                                val data = archiveList[index].item as FanLogData

                                val modifyIntent = Intent(this@ArchiveFullActivity, FanLogWriteActivity::class.java)
                                modifyIntent.putExtra("type", "2")
                                modifyIntent.putExtra("data", data as Parcelable)
                                modifyIntent.putExtra("where", "fanLogFeed")
                                startActivity(modifyIntent)

                            }
                        }

                        override fun deleteClick(contentId: Long) {
                            // Looked up again by id because the list may have changed since the
                            // menu opened; a missing id shows no dialog.
                            val index = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }
                            if(index > -1){
                                val data = archiveList[index].item as FanLogData
                                // A non-null challenge is what the delete dialog treats as the
                                // post belonging to a joined fan community.
                                val isFanCommunityJoined = data.challenge != null
                                val dialog = CenterContentDeleteDialogFragment.newInstance(
                                        ContentDeleteListener(this@ArchiveFullActivity),
                                        contentId, isFanCommunityJoined
                                )
                                dialog.show(this@ArchiveFullActivity.supportFragmentManager, "content_delete")
                            }

                        }

                        override fun coverClick(contentId: Long) {

                        }

                        override fun deleteHighlight(id: Long) {}

                    }, fanLogData.id, isPublic)
            dialog.show(this@ArchiveFullActivity.supportFragmentManager, "content_detail_more_modify")
        }else{
            val dialog = ContentMoreReportDialogFragment.newInstance(fanLogData.author,
                    object : ContentMoreReportDialogFragment.MoreClickListener{
                        override fun shareClick(contentId: Long) {
                            presenter.shareUrl(unitId, 700, contentId)
                        }

                        override fun reportClick(contentId: Long) {
                            val index = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }
                            if(index > -1){
                                val data = archiveList[index].item as FanLogData

                                // Falls back to BlockData(null) when nothing is stored, so
                                // blockDataCheck always receives an object.
                                val blockData = Hawk.get("blockData", BlockData(null))
                                // A restricted user never reaches ReportActivity. They get the
                                // accumulated-report dialog, the block dialog or a toast instead.
                                if(blockDataCheck(blockData)){
                                    // Elvis binds tighter than ==, so this compares (reason ?: "")
                                    // with "accumulation_report"; a null limitation or reason
                                    // falls through to the else branch.
                                    if(blockData.limitation?.reason ?: "" == "accumulation_report"){
                                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                                        // Not cancelable, so the user has to answer the dialog
                                        // before returning to the list.
                                        dialog.isCancelable = false
                                        dialog.show(this@ArchiveFullActivity.supportFragmentManager, "user_report")
                                    }else{

                                        // As above, the elvis applies before !=. The block dialog
                                        // appears only while the start time stored for this user
                                        // differs from the current limitation's start time. Once
                                        // they match, only the toast is shown.
                                        if(Hawk.get("blockStartTime${profile.userId}", "") != blockData.limitation?.startTime ?: ""){

                                            val dialog = CenterUserBlockDialogFragment.newInstance(
                                                    blockData.limitation,
                                                                UserBlockReportListener(this@ArchiveFullActivity, data)
                                            )
                                            dialog.isCancelable = false
                                            supportFragmentManager.let { dialog.show(it, "user_block") }
                                        }else{
                                            onToastCustom(getString(R.string.str_user_block_toast))
                                        }
                                    }
                                }else{
                                    val profileIntent = Intent(this@ArchiveFullActivity, ReportActivity::class.java)
                                    profileIntent.putExtra("id", contentId)
                                    profileIntent.putExtra("type", "fanLog")
                                    profileIntent.putExtra("where", "list")
                                    startActivity(profileIntent)
                                }
                            }
                        }



                        override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
                            userFollowProcess(author, isUserFollowing, contentId)
                        }

                        // Unlike reportClick, this reports the author rather than the post, so it
                        // opens ReportUserActivity with the author's id and nickname.
                        override fun userReportClick(contentId: Long) {
                            val index = archiveList.indexOfFirst { (it.item as FanLogData).id == contentId }
                            if(index > -1){
                                val data = archiveList[index].item as FanLogData

                                val blockData = Hawk.get("blockData", BlockData(null))
                                if(blockDataCheck(blockData)){
                                    if(blockData.limitation?.reason ?: "" == "accumulation_report"){
                                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                                        dialog.isCancelable = false
                                        dialog.show(this@ArchiveFullActivity.supportFragmentManager, "user_report")
                                    }else{

                                        // Same start-time check as in reportClick, but the dialog
                                        // gets UserReportBlockListener, so its result follows the
                                        // user-report path rather than the content-report path.
                                        if(Hawk.get("blockStartTime${profile.userId}", "") != blockData.limitation?.startTime ?: ""){

                                            val dialog = CenterUserBlockDialogFragment.newInstance(
                                                    blockData.limitation,
                                                                UserReportBlockListener(this@ArchiveFullActivity, data)
                                            )
                                            dialog.isCancelable = false
                                            supportFragmentManager.let { dialog.show(it, "user_block") }
                                        }else{
                                            onToastCustom(getString(R.string.str_user_block_toast))
                                        }
                                    }
                                }else{
                                    val userIntent = Intent(this@ArchiveFullActivity, ReportUserActivity::class.java)
                                    userIntent.putExtra("id", data.id)
                                    userIntent.putExtra("type", "fanLog")
                                    // A missing author sends empty strings rather than null
                                    // extras.
                                    userIntent.putExtra("userId", data.author?.userId ?: "")
                                    userIntent.putExtra("nickname", data.author?.nicknameLtr ?: "")
                                    // Passed on so the report screen knows which unit the post
                                    // came from.
                                    userIntent.putExtra("unitId", unitId)
                                    startActivity(userIntent)
                                }
                            }
                        }

                        override fun userBlockClick(author: Profile) {
                            val dialog = CenterUserBlockConfirmDialogFragment.newInstance(
                                    author.nicknameLtr,
                                    UserBlockConfirmListener(this@ArchiveFullActivity) ,
                                    author
                            )
                            dialog.show(this@ArchiveFullActivity.supportFragmentManager, "user_report")
                        }

                    }, fanLogData.id, isPublic)
            dialog.show(this@ArchiveFullActivity.supportFragmentManager, "content_detail_more_report")
        }
    }

    override fun fanLogImageItemClick(fanLogData: FanLogData, position: Int) {
        // Null images give an empty list, and the viewer still opens.
        val mediaList = ArrayList<Media>()
        fanLogData.images?.forEach {
            mediaList.add(Media("I", it, null, null, "", null))
        }
        val imageIntent = Intent(this, TopicTalkImageAllActivity::class.java)
        imageIntent.putExtra("mediaList", mediaList)
        imageIntent.putExtra("type", "2")
        // The tapped index, so the viewer opens on the image the user touched rather than the
        // first one.
        imageIntent.putExtra("position", position)
        imageIntent.putExtra("contentType", "fanLogMediaDetail")
        imageIntent.putExtra("contentId", fanLogData.id)
        startActivity(imageIntent)
    }

}
