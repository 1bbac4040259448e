package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TotalContentsAdapter
import me.brilelia.blip.databinding.FragmentTimelineListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.TimeLineRecodeSendEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimelineListFragment : BaseFragmentV2<FragmentTimelineListBinding>(),
    TimelineContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    TimeLineFanlogListener, FanLogTagClickListener, FanLogRecommendClickListener,
    TimelineClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanlogCheeringClickListener ,CheeringBannerListener{



    private var unitId: Int = 0
    private lateinit var unitData: ArtistUnitsData
    private var unitArtist: UnitArtist? = null
    private var tab: String? = null
    lateinit var newAdapter : TotalContentsAdapter
    lateinit var presenter : TimelinePresenter
    private val intentFilter = IntentFilter()
    private var shareReceiver: BroadcastReceiver? = null


    companion object {
        fun newInstance(tab: String): TimelineListFragment {
            // The tab goes into arguments because they survive fragment re-creation, which
            // constructor parameters do not.
            val fragment = TimelineListFragment()
            val argument = Bundle()
            argument.putString("tab", tab)
            fragment.arguments = argument
            return fragment
        }
    }


    /**
     * Handlers run on the main thread because they change the adapter and RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event}")
        // Events from other units are ignored, since this list shows only the current unitId.
        if(unitId == event.unitId){
            presenter.setTotalContentDelete(event.fanLogId)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRefreshEvent(event: FanLogRefreshEvent) {


        Dlog.e("event ${event}")

        onRefresh()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        if(event.parentFragmentName == tab){

            val itemPosition = getTimelineMainLayoutManager().findFirstVisibleItemPosition()


            // Far down the list, jump to item 10 first so the smooth scroll animates at most about
            // ten rows instead of the whole distance.
            if(itemPosition > 20){
                getTimelineMainLayoutManager().scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            }else if (itemPosition == 0){
                getTimelineMainLayoutManager().scrollToPositionWithOffset(0, 0)
            }else{
                binding.rvMain.smoothScrollToPosition(0)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeLineRecodeSendEvent(event: TimeLineRecodeSendEvent) {
       sendRecode()
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        try{
            // An empty userId is ignored, and any failure is sent to the crash log instead of
            // reaching the event bus.
            if(event.unitId == unitId && event.userId.length > 0){
                presenter.setDeleteUserInContent(event.userId)
            }
        }catch (e:Exception){
            setFirebaseCrashLogRecord(e)
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if(unitId == event.unitId){
            presenter.setTotalContentFollow(event.isUserFollowing, event.userId)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailEvent(event: TopicDetailEvent) {

        // data type 10 carries an A-or-B topic, anything else a poll
        if(event.dataType == 10){
            val data = event.data as TopicAOrB
            presenter.setTotalContentTopicAorBChange(data.topicId, data)
        }else{
            val data = event.data as TopicPoll
            presenter.setTotalContentTopicPollChange(data.topicId, data)
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        presenter.setTotalContentCollection(event.data.collectionId, event.data)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        // Unlike fan log removal, topic removal is not filtered by unit.
        presenter.setTotalContentDelete(event.topicId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {

        // Unit state is reloaded from Hawk before the presenter is touched, so setNewCheeringData
        // and getContents see the new unit; unitArtist is derived from the freshly read unitData.
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        // The event can arrive before the presenter is assigned; the guard skips the reset then,
        // but contents are still requested.
        if(::presenter.isInitialized) {
            presenter.reSetSubItemIndex()
            presenter.setNewCheeringData(unitId)

        }

        getContents()

    }


    override fun clickProfile(profile: Profile) {
        profileItemClick(profile)
    }

    override fun clickFollow(profile: Profile, isFollow: Boolean, id:Int) {

        var pos:Int
        val filteredItem = presenter.contentsList.filter {
            it.contentId == id.toLong()
        }
        // Only the first content with a matching id is updated; pos stays -1 when none matches and
        // nothing happens.
        if(filteredItem.isNotEmpty()){
            pos = presenter.contentsList.indexOf(filteredItem[0])
        }else{
            pos = -1
        }
        if(pos > -1) {
            presenter.contentsList[pos].cheeringInfo?.profile?.let{ data ->
                data.isUserFollowing = !isFollow
                newAdapter.notifyItemChanged(pos)

                if(!isFollow){
                    presenter.follow(unitId, data.userId)
                }else{
                    presenter.unFollow(unitId, data.userId)
                }
            }
        }

    }



    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
    }

    override fun coverClick(contentId: Long) {
    }

    override fun deleteHighlight(id: Long) {
    }

    fun onShare(url:String){

        val title: String = "Blip"

        // An empty url shows an error toast instead of an empty share.
        if(url.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)


            val broadcastIntent = Intent("com.my.app.CHOOSER_ACTION" + 1022)
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there; FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 1022 and
            // replaces its extras.
            val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val broadcast = PendingIntent.getBroadcast(
                getMContext(), 1022, broadcastIntent, flags)


            // The chooser fires this IntentSender when the user picks a target, which is how the
            // share choice is reported back.
            val theChooser = Intent.createChooser(shareIntent, title, broadcast.intentSender)
            startActivity(theChooser)


            // The receiver is registered only after the chooser starts, and NOT_EXPORTED limits it
            // to broadcasts from this app.
            ContextCompat.registerReceiver(getMContext(), shareReceiver, intentFilter ,ContextCompat.RECEIVER_NOT_EXPORTED)

        }else{
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }




    private fun onApiResult(){

    }
}
