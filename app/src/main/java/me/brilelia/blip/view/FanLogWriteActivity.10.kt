package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SelectImageFanLogAdapter
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.presenter.FanLogWritePresenter
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getFanLogTemporary
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateFanLog
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FanLogWriteActivity :
    BaseActivityV2<ActivityFanlogWriteBinding>(),
    FanLogWriteContract.View,
    SelectImageFanlogClickListener,
    OnStartDragListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener,
    CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener,
    ShareCardResultListener,
    CenterSubscribeImageDialogFragment.SubscribeImageClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    private lateinit var type: String
    private var scheduleData: ScheduleData? = null
    private var fanLogTemporary: FanLogTemporary? = null
    private lateinit var data: FanLogData
    private lateinit var startCalendar: Calendar

    private var unitId = 0
    private lateinit var req: FanLogWriteReq

    private lateinit var selectImageFanLogAdapter: SelectImageFanLogAdapter
    private lateinit var selectImageFanLogList: ArrayList<Media>
    private lateinit var uploadMediaTotalList: ArrayList<Media>
    private var tryRemind = 0
    private var where: String? = null
    private var nudgeId = 0L

    /**
     * Taps on images are ignored while isDragAndDropMove is set. The flag stays on for 300 ms
     * after a drag ends, so the release at the end of a drag is not read as a delete or cover tap.
     */
    private val dragAndDropHandler = Handler(Looper.getMainLooper())
    private var isDragAndDropMove = false
    private val dragAndDropRunnable = Runnable { isDragAndDropMove = false }
    private lateinit var touchHelper: ItemTouchHelper

    private var isShareCardApi = false

    private lateinit var presenter: FanLogWritePresenter

    private var fanLogChallenge: FanLogChallenge? = null

    //챌린지 진행중에 들어온 action ID
    private var initInProgressChallengeId = 0

    //챌린지 진행중에 들어온 action title
    private var initInProgressChallengeTitle: String? = null

    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }


    override fun selectImageDeleteItemClick(position: Int) {
        Dlog.e("position: ${position}")
        // Skipped during and just after a drag, so a drop cannot delete an image.
        if (!isDragAndDropMove) {
            // Read before removal, because the removed item is no longer in the list afterwards.
            val isCover = selectImageFanLogList[position].isCover
            selectImageFanLogList.removeAt(position)
            selectImageFanLogAdapter.notifyItemRemoved(position)

            // When the cover image is deleted, the first remaining image becomes the cover, so the
            // list keeps exactly one cover. An empty list has no cover.
            if (isCover) {
                if (selectImageFanLogList.size > 0) {
                    selectImageFanLogList[0].isCover = true
                    // The whole range is rebound because index 0 changed its cover state as well.
                    selectImageFanLogAdapter.notifyItemRangeChanged(0, selectImageFanLogList.size)
                } else {
                    selectImageFanLogAdapter.notifyItemRangeChanged(
                        position,
                        selectImageFanLogList.size + 1
                    )
                }
            } else {
                selectImageFanLogAdapter.notifyItemRangeChanged(
                    position,
                    selectImageFanLogList.size + 1
                )
            }
            // The image row is hidden when the last image is removed.
            binding.rvMain.visibility = if (selectImageFanLogList.size == 0) View.GONE else View.VISIBLE
            // True only when no image is selected and no schedule is attached.
            val enable = selectImageFanLogList.size == 0 && scheduleData == null

            setButtonDim(enable, binding.ivCalendar, binding.tvCalendar)
        }
    }

    override fun selectImageItemClick(position: Int) {
        Dlog.e("position: ${position}")
        if (!isDragAndDropMove) {
            // Marks exactly one item, the tapped one, as cover and clears the rest.
            for (i in 0 until selectImageFanLogList.size) {
                selectImageFanLogList[i].isCover = i == position
            }
            selectImageFanLogAdapter.notifyDataSetChanged()
        }
    }

    override fun writeCancelClick() {
        onFirebase(0)
        finish()
    }

    /**
     * withResult 0 is reported on every exit path shown here. contentSave is 1 only when a draft
     * was stored.
     */
    private fun onFirebase(withResult: Int, contentSave: Int = 0) {
        // picturePowerYn is 400 only for type "2" with keepType 400. Otherwise it is -1.
        setFirebaseAnalyticsByCreateFanLog(
            imageCount = selectImageFanLogList.size,
            scheduleYn = if (scheduleData != null) 1 else 0,
            txtCnt = binding.etDesc.text.toString().length,
            withResult = withResult,
            where = where,
            nudgeId = nudgeId,
            tryRemind = tryRemind,
            allMute = 0,
            twitterUnitShareYn = 0,
            picturePowerYn = if (type == "2" && data.keepType == 400) 400 else -1,
            contentSave = contentSave,
            fanLogChallenge = fanLogChallenge,
            actionId = initInProgressChallengeId,
            actionTitle = initInProgressChallengeTitle
        )
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        Dlog.e("onStartDrag")
        this.hideKeyboard()
        clearFocus()
        // A null holder still hides the keyboard and clears focus, but starts no drag.
        viewHolder?.let { touchHelper.startDrag(it) }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }

    override fun onDismiss(position: Int) {
    }

    private fun clearFocus() {
        binding.etDesc.clearFocus()
    }

    override fun onEndDrag() {
        Dlog.e("onEndDrag")
        // Set after the drag ends and cleared by the delayed runnable 300 ms later.
        isDragAndDropMove = true
        dragAndDropHandler.postDelayed(dragAndDropRunnable, 300)
    }

    override fun doneUploadImage() {
        isShareCardApi = true
        // Entries without a fileId, either null or empty, are left out of req.images.
        for(t in uploadMediaTotalList) {
            val fileId = t.image?.fileId ?: ""
            if(fileId.isNotEmpty()) {
                req.images.add(ScheduleImage(fileId))
            }
        }
        fanLogWrite()
    }

    override fun shareCardSuccess(data: ShareCardData) {
        isShareCardApi = true
        if(data.uri != null) {
            // The total list is replaced by the single share card image, so earlier entries are
            // dropped.
            uploadMediaTotalList.clear()
            uploadMediaTotalList.add(Media(
                type = "I",
                image = Image(uri = data.uri)
            ))

            presenter.asyncFileUpdate(arrayListOf(Media(
                type = "I",
                image = Image(uri = data.uri)
            )), this, true) { ids ->
                for(t in uploadMediaTotalList) {
                    // Every entry in the total list gets the same returned ids value.
                    t.image?.fileId = ids
                }

                fanLogWrite()
            }
        }else{
            // Without a share card uri, the post is written with no card image.
            fanLogWrite()
        }
    }

    override fun popupMoveClick(subscribeType: String) {
        val i = Intent(this@FanLogWriteActivity,SubscribeActivity::class.java)
        i.putExtra("subscribeType",subscribeType)
        i.putExtra("where","cannotAddMoreImage")
        subscribeActivityLauncher.launch(i)
    }

    override fun contentTemporaryClick(type: String) {
        if(type == "save") {
            // The draft snapshot includes text, images, schedule, start time, emoji and view type.
            val fanLogTemporary = getFanLogTemporary(binding.etDesc,selectImageFanLogList,scheduleData,startCalendar.timeInMillis,req.emoji,req.viewType)
            // The key holds both unitId and the current userId, so each unit and user keeps its
            // own draft. A second save overwrites the first.
            Hawk.put("fanLogTemporary_"+unitId+"_"+ hawkProfile().userId,fanLogTemporary)
        }


        onFirebase(0,if(type == "save") 1 else 0)

        finish()
    }


    override fun fanLogChallengeCloseMoveClick() {
        fanLogChallenge = null
        // Clearing userQuestId detaches the request from the challenge, not only the card on
        // screen.
        req.userQuestId = null

        binding.cvChallenge.visibility = View.GONE
        binding.etDesc.hint = getString(R.string.fanlog_write_placeholder)
        selectImageFanLogAdapter.setChallenge(false)
        selectImageFanLogAdapter.notifyDataSetChanged()
    }

    override fun fanLogChallengeProgressCancelClick() {
        fanLogChallenge = null
        binding.cvChallenge.visibility = View.GONE
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: ${event}")

        finish()
    }

}
