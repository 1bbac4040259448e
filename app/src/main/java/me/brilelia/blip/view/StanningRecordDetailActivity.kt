/*
 * Shows one stanning record handed over in the intent, reloads it from the server through
 * StanningRecordDetailPresenter, and handles the follow, block, report, modify, delete and
 * image-save actions on it. onCreate registers with EventBus and calls start(). start() runs
 * onData, which reads the intent and Hawk, builds the adapter and fills the screen through
 * onDataSet, and only then asks the presenter for the record, because unitId and stanningRecordId
 * are set in onData. Presenter results come back through the contract callbacks, which update the
 * shared data and stanningRecordsData objects and post EventBus events that other screens, and
 * this one, react to. Image saving goes through a dialog, then a permission check, then a
 * background download that reads permissionType, imageUrl and imageUrlList, so those must be set
 * before the check starts.
 */
package me.brilelia.blip.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutionException

import kotlin.concurrent.thread

import me.brilelia.blip.R
import me.brilelia.blip.adapter.StanningRecordDetailMainAdapter
import me.brilelia.blip.databinding.ActivityStanningRecordDetailBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.StanningRecordDetailEvent
import me.brilelia.blip.eventbus.StanningRecordDetailRefreshEvent
import me.brilelia.blip.eventbus.StanningRecordRemoveEvent
import me.brilelia.blip.listener.StanningRecordDetailClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.StanningRecordDetailPresenter
import me.brilelia.blip.presenter.contract.StanningRecordDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getStanningRecordParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShowStanningLogDetail
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is the presenter's view and also the single callback target for the adapter, for
 * every dialog it opens and for link clicks, so every user action comes back into one of its
 * overrides.
 */
class StanningRecordDetailActivity : BaseActivityV2<ActivityStanningRecordDetailBinding>(ActivityStanningRecordDetailBinding::inflate), StanningRecordDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, StanningRecordDetailClickListener, TextViewClickMovement.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, CenterUserBlockDialogFragment.UserBlockClickListener{

    // region View
    private val stanningRecordDetailPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result from PermissionActivity leads to the system permission request with
        // code 20001. The answer to that request arrives in onRequestPermissionsResult, and any
        // other result ends the save attempt silently.
        if (it.resultCode == RESULT_OK) {
            permissionStorage(this, 20001)
        }
    }

    /**
     * Picks the permission that fits the platform level: READ_MEDIA_IMAGES from API 33,
     * READ_EXTERNAL_STORAGE from API 29, otherwise WRITE_EXTERNAL_STORAGE. If it is missing,
     * PermissionActivity is shown first. If it is granted, the download starts at once, using the
     * permissionType that the caller has just set.
     */
    private fun permissionStorageCheck() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            val permissionIntent = Intent(this, PermissionActivity::class.java)
            stanningRecordDetailPermission.launch(permissionIntent)
        } else {
            permissionStorageCheckAfter()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code used by the launcher callback is handled here, and an empty
        // grantResults array counts as a denial.
        if (requestCode == 20001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionStorageCheckAfter()
            } else {
                // The same three-way platform choice as in permissionStorageCheck is repeated so
                // that the rationale check asks about the permission that was actually requested.
                val permissionToShowDialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                // After a denial, false here means the system will not explain or ask again on its
                // own, so a toast is the only feedback the user gets.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionToShowDialog)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    /**
     * permissionType 0 saves just imageUrl as a one-item list, and any other value saves every URL
     * in imageUrlList. The download runs on a new plain thread because getImageDownload blocks on
     * Glide's future, while the analytics calls run on the current thread.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            thread { getImageDownload(arrayListOf(imageUrl)) }
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", "stanningRecordDetail", stanningRecordId, unitId)
            setFirebaseAnalyticsBySaveImage("longPress", "stanningRecordDetail", stanningRecordId, unitId)
        } else {
            thread { getImageDownload(imageUrlList) }
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", "stanningRecordDetail", stanningRecordId, unitId)
            setFirebaseAnalyticsBySaveAllImages("longPress", "stanningRecordDetail", stanningRecordId, unitId)
        }
    }

    /**
     * isAllVisible tells the dialog whether to offer the save-all choice. onDataSet makes it true
     * only when the record has two or more images.
     */
    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(supportFragmentManager, "download")
    }

    override fun imageSaveClick() {
        // 0 selects the single-image path, which saves the imageUrl set by detailItemLongClick
        // just before this dialog opened.
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        // Any non-zero value makes permissionStorageCheckAfter save the whole imageUrlList built
        // in onDataSet.
        permissionType = 1
        permissionStorageCheck()
    }

    /**
     * Images are downloaded one after another. A failure on one URL is logged and the loop moves
     * on to the next, so one bad image does not stop the rest. The toast at the end is posted
     * after the loop only when at least one save succeeded.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        // The request is tied to this activity, and this method must run off the main thread
        // because submit().get() below blocks until the file is ready.
        val glide = GlideApp.with(this@StanningRecordDetailActivity)
        var savedCount = 0
        for (imageUrl in imageUrlList) {
            try {
                // timeout is in milliseconds. get() waits for Glide to place the file in its
                // cache, and a load failure surfaces as ExecutionException, which is caught below.
                val file: File = glide.downloadOnly().load(imageUrl).timeout(60000).submit().get()
                val mimeType = file.getFile2MimeType()
                // The helper's result gets a leading dot, so a result of "png" becomes ".png" for
                // the saved file.
                val extension = ".$mimeType"
                downloadFileStorage(this, file, extension)
                // The count rises only when downloadFileStorage returns without throwing, so it
                // counts real saves, not attempts.
                savedCount++
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("IOException")
            } catch (e: Exception) {
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }
        // Toasts must be shown on the main thread, and this method runs on the worker thread
        // started in permissionStorageCheckAfter.
        runOnUiThread {
            // The "all saved" message is used only when save-all was offered, more than one URL
            // was passed in and every one was saved. Otherwise the single message is shown.
            if (savedCount == 0) {
                Dlog.e("no image saved")
            } else if (isAllVisible && imageUrlList.size > 1 && savedCount == imageUrlList.size) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun imageSaveCancelClick() {
        // Cancelling logs only the sheet event, without the unit id that the save paths send.
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "stanningRecordDetail", stanningRecordId)
    }

    // endregion View

    // region data
    private var mediaList = arrayListOf<Media>()
    /**
     * Set from the intent record in onData and used for reloading, deleting and matching incoming
     * remove events. It stays 0 if the intent has no record.
     */
    private var stanningRecordId: Long = 0L
    /**
     * True when the viewer wrote the record. onDataSet recomputes it on every refresh, and it
     * picks the header title.
     */
    private var isSelf: Boolean = true
    /**
     * The current record. Many callbacks read it, so it must be set in onData before any of them
     * run. stanningRecordNext replaces it with each reloaded copy.
     */
    private lateinit var data: StanningRecordsData
    /**
     * Read from the intent and only passed on to the write screen.
     */
    private var isHot: Boolean = false
    /**
     * The intent value wins when it is positive. Otherwise the value stored in Hawk is used, and
     * it defaults to 0.
     */
    private var unitId = 0
    private var unitArtist: UnitArtist? = null
    /**
     * Read from Hawk without a default in onData.
     */
    private lateinit var unitData: ArtistUnitsData
    /**
     * The same object the adapter holds as holderData. stanningRecordNext copies new values into
     * it instead of replacing it, so the adapter keeps seeing current data.
     */
    private lateinit var stanningRecordsData: StanningRecordsData
    /**
     * Built only when the intent carries a record.
     */
    private lateinit var stanningRecordDetailMainAdapter: StanningRecordDetailMainAdapter
    /**
     * True once onDataSet has found two or more images.
     */
    private var isAllVisible = false
    /**
     * One URL per image in the record, in order, rebuilt by each onDataSet call.
     */
    private var imageUrlList = arrayListOf<String>()
    private lateinit var profile: Profile
    /**
     * Set by a long press and read by the single-save path.
     */
    private var imageUrl = ""
    /**
     * 0 means save one image and anything else means save all. It is set by the dialog callbacks
     * before the permission check.
     */
    private var permissionType = 0
    // endregion data

    // region function
    override fun onDestroy() {
        // Unregistering before the superclass teardown stops events from reaching a screen that is
        // being destroyed. The presenter is set in start(), so it exists by this point.
        EventBus.getDefault().unregister(this)
        // Clears the presenter's pending requests so that no results are delivered to this
        // destroyed view.
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 이벤트 버스 등록
        EventBus.getDefault().register(this)
        // Registration comes first, so events posted while start() runs can already reach the
        // subscribers below.
        start()
    }

    override fun start() {
        onData()
        onClick()
        // The view is assigned in addition to being passed to the constructor, and the request
        // below depends on this presenter existing.
        presenter = StanningRecordDetailPresenter(this).apply {
            view = this@StanningRecordDetailActivity
        }
        // The result arrives in stanningRecordNext, or in error/delay if the request fails.
        presenter.stanningRecord(unitId, stanningRecordId)
    }

    fun onData() {
        unitId = Hawk.get("unitId", 0)
        val intentUnitId = intent.getIntExtra("unitId", 0)
        // Example: an intent value of 0 keeps the Hawk value, and an intent value of 5 overrides
        // it with 5.
        unitId = intentUnitId.takeIf { it > 0 } ?: unitId
        profile = hawkProfile()
        isHot = intent.getBooleanExtra("isHot", false)

        // From API 33 the typed getter is used. Older platforms use the deprecated untyped one
        // with a safe cast, so a value of another type becomes null.
        val intentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", StanningRecordsData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("data") as? StanningRecordsData
        }
        // When the intent holds no record, the screen closes instead of being built.
        intentData?.let {
            data = it
            Dlog.e("data: $data")
            unitData = Hawk.get("unitData")
            unitArtist = unitData.unitArtist
            stanningRecordId = data.id

            stanningRecordsData = data
            stanningRecordDetailMainAdapter = StanningRecordDetailMainAdapter().apply {
                // The adapter receives the record object itself, which is why later updates change
                // it in place.
                holderData = stanningRecordsData
                stanningRecordDetailClickListener = this@StanningRecordDetailActivity
            }
            binding.rvMain.apply {
                adapter = stanningRecordDetailMainAdapter
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                // 아이템 "업데이트 깜빡임" 애니메이션 방지
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                addOnScrollListener(object : RecyclerView.OnScrollListener(){
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The divider under the header shows only when the list has scrolled away
                        // from the top, meaning the offset is greater than 0.
                        binding.vHeaderLine.visibility = if(recyclerView.computeVerticalScrollOffset() > 0) View.VISIBLE else View.INVISIBLE
                    }
                })
            }
            onDataSet()
            // The last argument is "O" when the viewer wrote the record and "X" otherwise, and a
            // record with no author gives "X".
            setFirebaseAnalyticsByShowStanningLogDetail(
                data.id,
                data.category ?: "",
                if(data.author?.userId == profile.userId) "O" else "X")
        } ?: finish()
    }

    /**
     * Runs once from onData and again after every reload. It redraws the header and rebuilds the
     * media and URL lists from data.
     */
    private fun onDataSet() {
        // A blocked author's record is not shown. A toast explains why and the screen closes.
        if(data.author?.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            finish()
        }

        // A record without an author never counts as the viewer's own.
        isSelf  = profile.userId == data.author?.userId

        binding.tvHeader.text = if (isSelf) getString(R.string.str_mypage_stanning_record_title) else getString(R.string.str_mypage_stanning_record_user_title)

        // Maps the category to a header color, and a null or unknown category falls through to the
        // sixth color.
        val colorId = when (data.category) {
            "DIARY" -> {
                R.color.colorStanningRecordCategory1
            }
            "TO_DO_LIST" -> {
                R.color.colorStanningRecordCategory2
            }
            "ARCHIVE" -> {
                R.color.colorStanningRecordCategory3
            }
            "NOTES" -> {
                R.color.colorStanningRecordCategory4
            }
            "TIP" -> {
                R.color.colorStanningRecordCategory5
            }
            else -> {
                R.color.colorStanningRecordCategory6
            }
        }

        setStatusBar(this, this, colorId, true)

        binding.vHeader.setBackgroundColorId(colorId)

        // Each image becomes a Media entry of type "I". detailItemClick and detailItemLongClick
        // index into this list by adapter position.
        mediaList = ArrayList()
        data.images?.forEach {
            mediaList.add(Media("I", it, null, null, "", null))
        }

        // The whole list is redrawn because the adapter's record object may have been changed in
        // place by stanningRecordNext.
        stanningRecordDetailMainAdapter.notifyDataSetChanged()

        isAllVisible = false
        imageUrlList = ArrayList()
        var count = 0
        mediaList.forEach { media ->
            val image = media.image
            if (media.mediaType == "I" && image != null) {
                // The URL comes from the path when it is non-empty, otherwise from url_image_file
                // plus the fileId, otherwise it is empty. Example: one image with path "a" and one
                // with an empty path and fileId 7 give two URLs and set isAllVisible to true.
                val imageUrl = image.path?.takeIf { it.isNotEmpty() } ?: image.fileId?.let { getString(R.string.url_image_file) + it } ?: ""
                imageUrlList .add(imageUrl)
                count++
                isAllVisible = count > 1
            }
        }
    }

    private fun onClick() {
        binding.apply {
            ivClose.setOnClickListener { finish() }
            // The more button goes through setOnBlockClick rather than a plain click listener.
            ivMore.setOnBlockClick(onClickIvMore)
        }
    }
    /**
     * The author gets the modify/delete sheet and anyone else gets the report sheet. A record with
     * no author opens nothing.
     */
    private val onClickIvMore = View.OnClickListener {
        data.author?.let {
            if (it.userId == profile.userId) {
                val dialog = ContentMoreModifyDialogFragment.newInstance(true, this, 0L, false)
                dialog.show(supportFragmentManager, "content_detail_more_modify")
            } else {
                val report = ContentMoreReportDialogFragment.newInstance(it, this, 0L, false)
                report.show(supportFragmentManager, "content_detail_more_report")
            }
        }
    }
    // endregion function

    // region presenter
    private lateinit var presenter: StanningRecordDetailPresenter

    override fun stanningRecordNext(data: StanningRecordsData?) {
        // A null result is ignored and the current screen stays as it is.
        data ?: return
        // The helper runs on the fresh record before its values are copied.
        getStanningRecordParsing(data)
        this.data = data
        // Fields are copied one by one into the adapter's object so the adapter needs no new
        // holder. Its id is left unchanged.
        stanningRecordsData.author = data.author
        stanningRecordsData.category = data.category
        stanningRecordsData.title = data.title
        stanningRecordsData.content = data.content
        stanningRecordsData.images = data.images
        stanningRecordsData.isPublic = data.isPublic
        stanningRecordsData.regTime = data.regTime
        stanningRecordsData.regDate = data.regDate

        onDataSet()

        // stanning record update event post
        EventBus.getDefault().post(StanningRecordDetailEvent(data))
    }

    /**
     * Shows the deletion toast, tells other screens that the record is gone, and closes this
     * screen.
     */
    override fun deleteNext(data: MessageData?) {
        onToastCustom(getString(R.string.str_stanning_record_delete_toast))

        //stanning record remove event post
        EventBus.getDefault().post(StanningRecordRemoveEvent(stanningRecordId, unitId))
        finish()
    }

    /**
     * Restricted accounts are stopped first. The same gate guards reportClick, userFollowClick and
     * userReportClick. When reason is "accumulation_report", a report dialog that cannot be
     * dismissed is shown. Otherwise the block dialog appears until confirmClick(startTime,
     * isCheck) has stored this restriction's start time, and after that only a toast is shown.
     */
    override fun modifyClick(contentId: Long) {
        val blockData = Hawk.get("blockData",BlockData(null))
        if (blockData.blockDataCheck()) {
            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                val userReport = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReport.isCancelable = false
                userReport.show(supportFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                // Example: a stored "" against a limitation start time of "T1" opens the block
                // dialog. Once the user confirms with the box checked, "T1" is stored and the next
                // attempt only shows the toast.
                if(blockStartTime != (blockData.limitation?.startTime ?: "")) {
                    val userBlock = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    userBlock.isCancelable = false
                    userBlock.show(supportFragmentManager, "user_block")
                } else { onToastCustom(getString(R.string.str_user_block_toast)) }
            }
        } else {
            val intent = Intent(this, StanningRecordWriteActivity::class.java).apply {
                // Type "2" opens the write screen for editing the current record, not for writing
                // a new one.
                putExtra("type", "2")
                putExtra("data", data)
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            startActivity(intent)
        }
    }

    override fun deleteClick(contentId: Long) {
        // Deletion happens only after this dialog's confirmClick(contentId) callback calls the
        // presenter.
        val dialog = CenterContentDeleteDialogFragment.newInstance(this)
        dialog.show(supportFragmentManager, "content_delete")
    }

    override fun deleteHighlight(id: Long) {
    }

    override fun blockUserNext(data: MessageData?, userId: String?, nickname: String?) {
        // A missing user id leaves the screen open and shows no message.
        userId ?: return
        val message = getString(R.string.str_block_user_toast)

        // The nickname fills the placeholder in the toast text, and a null nickname is formatted
        // as it stands.
        val toastMessage = String.format(message, nickname)
        onToastCustom(toastMessage)

        // Other screens drop this user's content, and this activity's own onBlockUserEvent also
        // receives the event.
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))

        finish()
    }

    /**
     * The unitId here is the callback parameter, which hides the field, so the event carries the
     * unit that the presenter reports.
     */
    override fun followNext(data: MessageData?, userId: String?, unitId: Int) {
        userId ?: return
        data.let {
            // The follow flag is changed on the record in memory only, and no redraw is requested
            // here.
            this.data.author?.isUserFollowing = true
            onToastCustom(getString(R.string.str_follow_user_ok_message))


            EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
        }
    }

    /**
     * Mirrors followNext: it clears the flag, shows the cancel toast and tells other screens the
     * user is no longer followed.
     */
    override fun unFollowNext(data: MessageData?, userId: String?, unitId: Int) {
        userId ?: return
        this.data.author?.isUserFollowing = false
        onToastCustom(getString(R.string.str_follow_user_cancel_message))

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun reportClick(contentId: Long) {
        val blockData = Hawk.get("blockData",BlockData(null))
        if (blockData.blockDataCheck()) {
            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                val userReport = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReport.isCancelable = false
                userReport.show(supportFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                if(blockStartTime != (blockData.limitation?.startTime ?: "")) {
                    val userBlock = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    userBlock.isCancelable = false
                    userBlock.show(supportFragmentManager, "user_block")
                } else { onToastCustom(getString(R.string.str_user_block_toast)) }
            }
        } else {
            // The report screen gets this record's id and the fixed type "stanningRecord".
            val intent = Intent(this, ReportActivity::class.java)
            intent.putExtra("id", data.id)
            intent.putExtra("type", "stanningRecord")
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    /**
     * The nickname is taken from the current record's author, not from the parameter, and is empty
     * when the record has no author. The blocking itself happens later in userBlockConfirmClick.
     */
    override fun userBlockClick(author: Profile) {
        val nickname = data.author?.nicknameLtr ?: ""
        val dialog = CenterUserBlockConfirmDialogFragment.newInstance(nickname, this)
        dialog.show(supportFragmentManager, "user_report")
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        val blockData = Hawk.get("blockData",BlockData(null))
        if (blockData.blockDataCheck()) {
            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                val userReport = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReport.isCancelable = false
                userReport.show(supportFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                if(blockStartTime != (blockData.limitation?.startTime ?: "")) {
                    val userBlock = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    userBlock.isCancelable = false
                    userBlock.show(supportFragmentManager, "user_block")
                } else { onToastCustom(getString(R.string.str_user_block_toast)) }
            }
        } else {
            // A true isUserFollowing takes the unfollow branch, and false falls through the elvis
            // to follow. The results arrive in unFollowNext or followNext.
            isUserFollowing.takeIf { it }?.let {
                presenter.unFollow(unitId, author.userId)
            } ?: presenter.follow(unitId, author.userId)
        }
    }

    override fun userReportClick(contentId: Long) {

        val blockData = Hawk.get("blockData",BlockData(null))
        if (blockData.blockDataCheck()) {

            if(blockData.limitation?.reason ?: "" == "accumulation_report") {
                val userReport = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReport.isCancelable = false
                userReport.show(supportFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                if(blockStartTime != (blockData.limitation?.startTime ?: "")) {
                    val userBlock = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    userBlock.isCancelable = false
                    userBlock.show(supportFragmentManager, "user_block")
                } else { onToastCustom(getString(R.string.str_user_block_toast)) }
            }

        } else {
            // The user report screen gets the record id together with the author's id and
            // nickname, each empty when the record has no author.
            val intent = Intent(this, ReportUserActivity::class.java)
            intent.putExtra("id", data.id)
            intent.putExtra("type", "stanningRecord")
            intent.putExtra("userId", data.author?.userId ?: "")
            intent.putExtra("nickname", data.author?.nicknameLtr ?: "")
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    override fun coverClick(contentId: Long) {
    }

    override fun shareClick(contentId: Long) {
    }

    /**
     * Copies the fetched follow state onto the current author before opening the report sheet, so
     * the sheet reflects it.
     */
    override fun profileNext(data: ProfileData?) {
        data ?: return
        data?.profile?.let {
            this.data.author?.isUserFollowing = data?.isUserFollowing

            val report = ContentMoreReportDialogFragment.newInstance(this.data.author, this)
            report.show(supportFragmentManager, "content_detail_more_report")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * The ErrorType decides how a failure is handled. Only "follow" failures keep the screen open.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "follow" -> {
                loading(false)
                onToastCustom(data.message)
                when(data.code) {
                    // A 409 on follow also shows the normal success or cancel message, chosen by
                    // the ErrorType's isUserFollowing.
                    409 -> onToastCustom(getString(if(type.isUserFollowing) R.string.str_follow_user_ok_message else R.string.str_follow_user_cancel_message))
                }
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                when(data.code) {
                    // These codes restart the app at SplashActivity and close every activity in
                    // the task. Every other code, 500 included, closes only this screen.
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    500 -> {
                        finish()
                    }
                    else -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun crash() {
        // It only hides the loading indicator and shows no message.
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun confirmClick(contentId: Long) {
        // The id comes from the field set in onData, not from the callback's contentId.
        presenter.delete(unitId, stanningRecordId)
    }

    override fun detailItemClick(position: Int) {
        if (mediaList.size > position) {
            val imageAllIntent = Intent(this, TopicTalkImageAllActivity::class.java).apply {
                putExtra("mediaList", mediaList)
                // Example: with 5 images, position 2 sends type "1". With exactly 3 images, or at
                // any other position, type "2" is sent.
                putExtra("type", if (position == 2 && mediaList.size != 3) "1" else "2" )
                putExtra("position", position)
                putExtra("contentType", "stanningRecordMediaDetail")
                putExtra("unitId", unitId)
            }
            startActivity(imageAllIntent)
        }
    }

    /**
     * A long press offers to save the pressed image. The URL rule matches onDataSet's: a non-empty
     * path first, then url_image_file plus the fileId. An image with neither opens no dialog.
     */
    override fun detailItemLongClick(position: Int) {
        if (mediaList.size > position) {
            val image = mediaList[position].image
            Dlog.e("image: $image")
            if(image != null) {
                if (!image.path.isNullOrEmpty()) {
                    imageUrl = image.path!!
                    onImageSaveDialog()
                } else {
                    image.fileId?.let {
                        imageUrl = getString(R.string.url_image_file) + it
                        onImageSaveDialog()
                    }
                }
            }
        }
    }

    override fun detailItemLink(linkText: String, linkType: TextViewClickMovement.LinkType) {
        // Only web URLs open the in-app browser, and other link types are ignored.
        if(linkType == TextViewClickMovement.LinkType.WEB_URL) {
            linkText?.let {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", it)
                startActivity(intent)
            }
        }
    }

    /**
     * Same handling as detailItemLink, reached through the TextViewClickMovement listener, where
     * both arguments may be null.
     */
    override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovement.LinkType?) {
        if(linkType == TextViewClickMovement.LinkType.WEB_URL) {
            linkText?.let {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", it)
                startActivity(intent)
            }
        }
    }

    /**
     * Blocks the current record's author, ignoring the parameter, and an empty user id sends no
     * request. The result arrives in blockUserNext.
     */
    override fun userBlockConfirmClick(author: Profile?) {
        data.author?.let {
            if(it.userId.isNotEmpty()) {
                presenter.blockUser(unitId, it.userId, it.nicknameLtr)
            }
        }
    }

    override fun onLongClick(text: String?) {}

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // An unchecked box only shows a toast, so the block dialog keeps appearing on later gated
        // actions.
        if(!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // Storing the start time under a key for this user makes the gated actions show the
            // toast instead of the dialog until the restriction's start time changes.
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }

    // endregion presenter

    // region event bus

    /**
     * reloads the stanning record when a refresh event arrives
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStanningRecordDetaSilRefreshEvent(event: StanningRecordDetailRefreshEvent) {
        Dlog.e("event: $event")
        // The reloaded record arrives in stanningRecordNext, which redraws the screen and posts
        // the update event.
        presenter.stanningRecord(unitId, stanningRecordId)
    }

    /**
     * Closes the screen when the blocked user wrote this record in the same unit, including the
     * event this screen posts itself in blockUserNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        if(event.unitId == unitId && data.author?.userId == event.userId) {
            finish()
        }
    }

    /**
     * Closes the screen only for a removal of this exact record, whichever screen posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStanningRecordRemoveEvent(event: StanningRecordRemoveEvent) {
        Dlog.e("data: $event")
        if(event.stanningRecordId == stanningRecordId) {
            finish()
        }
    }

    /**
     * Keeps the author's follow flag in step with follow changes made elsewhere in the same unit,
     * without redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if(unitId == event.unitId && event.userId == data.author?.userId) {
            data.author?.isUserFollowing = event.isUserFollowing
        }
    }

    /**
     * Any finish event closes this screen, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
    // endregion event bus
}
