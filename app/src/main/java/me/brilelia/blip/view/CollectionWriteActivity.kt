/*
 * Builds the screen for creating (type "1") or editing (type "2") a collection. A collection has a
 * title, tags, optional selected members, a cover image and an ordered list of image or link
 * media. Pickers started through activity-result launchers add to uploadMediaList or set
 * mediaCover. The write button checks the form, puts the cover first in uploadMediaTotalList and
 * uploads each entry that needs a file, one at a time, through presenter callbacks (request, file
 * or URL, then patch) that move nextIdx and checkIndex forward. When the last patch answers,
 * collectionWrite sends req and writeNext opens the result or closes the screen. Drafts are
 * compared, saved and deleted in Hawk under a key built from unitId and the user id.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import java.io.ByteArrayOutputStream
import java.io.IOException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MemberGroupWriteAdapter
import me.brilelia.blip.adapter.UploadMediaAdapter
import me.brilelia.blip.databinding.ActivityCollectionWriteBinding
import me.brilelia.blip.dialog.CenterContentOptionDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.dialog.CollectionWriteMediaDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.CollectionDetailRefreshEvent
import me.brilelia.blip.eventbus.CollectionRefreshEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.UploadMediaClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CollectionResultData
import me.brilelia.blip.model.CollectionTemporary
import me.brilelia.blip.model.CollectionWriteReq
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CoverImage
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadLinkData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadMediaLinkReq
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.presenter.CollectionWritePresenter
import me.brilelia.blip.presenter.contract.CollectionWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getMemberFilter2ArtistIdList
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.memberGroupItemClickFunc
import me.brilelia.blip.util.setUnitArtistByFirebaseData
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateCollection
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateCollection
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.getCollectionTemporary
import me.brilelia.blip.util.isCollectionTemporary
import me.brilelia.blip.util.isCompareCollectionTemporary
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.getPath2MimeTypeV2
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.loadUriResize
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import me.brilelia.blip.view.custom.layoutview.tag.EditTag
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import me.brilelia.blip.view.custom.recylcerview.touch.SimpleItemTouchHelperCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view and as the listener for member, media, drag and dialog callbacks,
 * so all of these read and write the same fields declared below.
 */
class CollectionWriteActivity : BaseActivityV2<ActivityCollectionWriteBinding>(ActivityCollectionWriteBinding::inflate),
    CollectionWriteContract.View,
    MemberGroupAddClickListener,
    UploadMediaClickListener,
    OnStartDragListener,
    CenterContentOptionDeleteDialogFragment.DeleteClickListener,
    CollectionWriteMediaDialogFragment.MediaClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener{

    /**
     * True when the unit has no member list to pick from; start() then adds only
     * unitArtist.artistId and never calls the member API. Set in onData from Hawk's unitData and
     * possibly replaced through the intent's unitId.
     */
    private var isSolo = true
    private var unitId = 0
    private lateinit var unitArtist : UnitArtist
    /**
     * "1" creates a new collection and "2" edits the CollectionsData passed as "data"; read from
     * the intent with "1" as the default.
     */
    private lateinit var type : String
    /**
     * Only forwarded to CollectionDetailActivity after a successful creation.
     */
    private var isHot = false

    /**
     * Set once the server accepts the write; from then on the write button does nothing, so a
     * second tap cannot submit again.
     */
    private var isWriteSuccess = false

    /**
     * Edit mode of the media list, flipped by onModify and copied into the adapter's
     * holderIsModify.
     */
    private var isModify = false

    /**
     * Least number of media the write button accepts, and the tip/collection switch: 1 means a tip
     * with the 300 limit and no 30-character title filter, any other value means the 30 limit.
     */
    private var mediaImageCount = 3
    /**
     * Upper bound for uploadMediaList: when reached, the add button is dimmed and taps show a
     * toast. It stays 0 until onData sets it for type 1 or 2.
     */
    private var totalCount = 0

    /**
     * Draft passed in the intent for type 1. When non-null, onBackProcess compares the form
     * against it, and analytics mark the write as coming from a draft.
     */
    private var collectionTemporary: CollectionTemporary? = null

    /**
     * Collection being edited; it is only initialized for type 2, so each read of it sits behind a
     * type 2 check.
     */
    private lateinit var data: CollectionsData

    /**
     * Upload cursor. checkIndex walks uploadMediaIndexList, nextIdx is the uploadMediaTotalList
     * position it points at, and totalIdx is the number of queued entries. Example: the queue [0,
     * 2, 3] gives totalIdx 3, and nextIdx takes 0, 2, 3 as checkIndex goes 0, 1, 2.
     */
    private var nextIdx = 0
    private var totalIdx = 0
    private var checkIndex = 0

    /**
     * Backing list shared with memberGroupWriteAdapter; position 0 is the entry whose check is
     * cleared whenever a later member gets selected.
     */
    private  lateinit var memberGroupList : ArrayList<MemberFilter>
    private  lateinit var memberGroupWriteAdapter : MemberGroupWriteAdapter

    private  lateinit var uploadMediaAdapter : UploadMediaAdapter
    private  lateinit var touchHelper : ItemTouchHelper

    /**
     * uploadMediaList is what the user sees and reorders. uploadMediaTotalList is rebuilt from it
     * on each submit with mediaCover at index 0, and the upload steps write fileIds into its
     * items.
     */
    private lateinit var uploadMediaList : ArrayList<Media>
    private lateinit var uploadMediaTotalList : ArrayList<Media>

    /**
     * Artist ids sent as req.artistIds. Filled by start() for solo units, and by membersNext and
     * memberGroupItemClick otherwise; kept across recreation through instance state.
     */
    private  lateinit var artistIdList : ArrayList<Int>
    /**
     * Refilled in place on each submit; req is built with this list in onData, and req.tags is not
     * reassigned anywhere here.
     */
    private  lateinit var tagList : ArrayList<String>

    /**
     * Cover media, kept apart from uploadMediaList. Its Image may hold a local uri (needs an
     * upload), a remote path, or only a fileId (already on the server).
     */
    private lateinit var mediaCover : Media
    private lateinit var req: CollectionWriteReq
    private lateinit var uploadMediaLinkReq: UploadMediaLinkReq
    private lateinit var uploadMediaImageReq: UploadMediaImageReq
    /**
     * Positions in uploadMediaTotalList that still need an upload, rebuilt on every submit.
     */
    private lateinit var uploadMediaIndexList: ArrayList<Int>

    private lateinit var presenter: CollectionWritePresenter
    /**
     * Becomes true once membersNext has run; collectionWrite stops for non-solo units while it is
     * still false.
     */
    private var isMemberApi = false

    /**
     * Chooses which picker onPhotoActivity opens after the permission check: "media" opens the
     * multi-image picker, any other value opens the cover picker.
     */
    private var photoActivityType = "" // cover, media
    /**
     * Tag limit enforced by the EditTag add callback set up in onData.
     */
    private var maxTagCount = 25
    /**
     * Where the cover came from, taken from the cover picker's "coverFrom" extra. Sent to
     * analytics and reset to "none" by onFirebase when the cover has neither a path nor a fileId.
     */
    private var coverFrom = "none"

    /**
     * Artist ids from saved instance state. membersNext prefers them over the defaults or
     * data.artistIds, because the member list only arrives after the restore has run.
     */
    private var artistIdListRestore = arrayListOf<Int>()

    companion object {
        // Media limits: 30 items for collections, 300 for tips (mediaImageCount 1).
        private const val collectionTotalCount = 30
        private const val tipTotalCount = 300
    }

    //스크롤 처리를 위한 handler
    private var smoothScrollPosition = 0
    /**
     * Runs the scroll to the preselected member 800 ms after membersNext fills the list; its
     * callbacks are removed in onDestroy, so the runnable never touches binding after the screen
     * is destroyed.
     */
    private val smoothScrollHandler = Handler(Looper.getMainLooper())
    private val smoothScrollRunnable = Runnable { binding.rvMember.smoothScrollToPosition(smoothScrollPosition) }


    /**
     * Result of the multi-image picker. Nothing is added unless the result carries isCancel=false.
     * Each returned DeviceImageUri is wrapped as a Media of type "I" and appended after the
     * existing items, then the view scrolls to the add button.
     */
    private val collectionMediaImageActivityLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            loading(false)
            if(result.resultCode == Activity.RESULT_OK){
                val intent = result.data!!
                val isCancel = intent.getBooleanExtra("isCancel", true)
                if(!isCancel){
                    val posMemory = uploadMediaList.size
                    // The typed getParcelableArrayListExtra exists from API 33 (TIRAMISU); older
                    // versions use the untyped call. A missing list counts as empty.
                    val selectImageList = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        intent.getParcelableArrayListExtra("selectImageList", DeviceImageUri::class.java)
                    } else {
                        intent.getParcelableArrayListExtra<DeviceImageUri>("selectImageList")
                    } ?: listOf()

                    for(selectImage in selectImageList){
                        val media = Media("I", selectImage.image, null, null, "", null)
                        uploadMediaList.add(media)
                    }
                    uploadMediaAdapter.notifyItemRangeInserted(posMemory + 1, selectImageList.size)
                    binding.nsv.post { binding.nsv.smoothScrollTo(0, binding.tvCollectionMediaAdd.top) }
                }

                // Add-button rule repeated after every list change: below totalCount it shows the
                // active plus, at or above it the dimmed one. Example: with totalCount 30, 29
                // items keep it active and the 30th item dims it.
                binding.tvModify.visibility = if(uploadMediaList.size > 0) View.VISIBLE else View.GONE
                if(uploadMediaList.size < totalCount){
                    binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_media_add)
                    binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus)
                }else{
                    binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_add)
                    binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus_dim)
                }
            }
        }

    /**
     * Result of the link screen: one Media is appended when the "media" extra parses. A missing or
     * mistyped extra leaves the list and the button untouched.
     */
    private val collectionMediaLinkActivityLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            loading(false)
            if(result.resultCode == Activity.RESULT_OK){
                val intent = result.data
                val newMedia = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    intent?.getParcelableExtra("media", Media::class.java)
                } else {
                    intent?.getParcelableExtra<Parcelable>("media") as? Media
                }
                newMedia?.let {
                    val posMemory = uploadMediaList.size
                    uploadMediaList.add(newMedia)
                    uploadMediaAdapter.notifyItemRangeInserted(posMemory + 1, 1)
                    binding.nsv.post { binding.nsv.smoothScrollTo(0, binding.tvCollectionMediaAdd.top) }

                    binding.tvModify.visibility = if(uploadMediaList.size > 0) View.VISIBLE else View.GONE
                    if(uploadMediaList.size < totalCount){
                        binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_media_add)
                        binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus)
                    }else{
                        binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_add)
                        binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus_dim)
                    }
                }
            }
        }

    /**
     * Result of the detail screen for one item. The edited Media replaces the entry at the
     * returned position only when that position was sent back (not -1) and still lies inside the
     * list, so a list that shrank in between is left alone.
     */
    private val collectionMediaDetailActivityLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            loading(false)
            if(result.resultCode == Activity.RESULT_OK){
                val intent = result.data
                val uploadMediaData = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    intent?.getParcelableExtra("uploadMediaData", Media::class.java)
                } else {
                    intent?.getParcelableExtra<Parcelable>("uploadMediaData") as? Media
                }
                uploadMediaData?.let {
                    val position = intent!!.getIntExtra("position", -1)
                    if(position != -1){
                        if(uploadMediaList.size > position){
                            uploadMediaList[position] = uploadMediaData
                            uploadMediaAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }

    /**
     * Result of the cover picker. A remote pick (http or https path) keeps the current Image
     * object, empties its path and uri, and stores the last path segment as fileId, so it is not
     * uploaded again; a path ending in "/abc123" gives fileId "abc123". Any other pick replaces
     * the Image and clears fileId, so onClickIvWrite will queue it for upload.
     */
    private val collectionMediaCoverActivityLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            loading(false)
            if(result.resultCode == Activity.RESULT_OK){
                val intent = result.data!!
                val selectImage = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    intent.getParcelableExtra("selectImage", Image::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("selectImage") as? Image
                }
                selectImage?.let {
                    val path = selectImage.path ?: ""
                    if (path.isNotEmpty() && (path.startsWith("https://") || path.startsWith("http://"))) {
                        val array = path.split("/")
                        val lastPath = array[array.size - 1]
                        mediaCover.image!!.path = ""
                        mediaCover.image!!.imageUri = null
                        coverFrom = intent.getStringExtra("coverFrom") ?: "none"
                        mediaCover.image!!.fileId = lastPath
                        binding.tvCollectionCoverAdd.visibility = View.GONE
                        binding.ivCollectionCoverAdd.visibility = View.GONE
                        binding.tvCoverModify.visibility = View.VISIBLE
                        binding.cvCover.visibility = View.VISIBLE
                        binding.ivCover.loadImage(mediaCover.image, thumb150(), thumb150())
                    } else {
                        mediaCover.image = selectImage
                        coverFrom = intent.getStringExtra("coverFrom") ?: "none"
                        mediaCover.image!!.fileId = ""
                        binding.tvCollectionCoverAdd.visibility = View.GONE
                        binding.ivCollectionCoverAdd.visibility = View.GONE
                        binding.tvCoverModify.visibility = View.VISIBLE
                        binding.cvCover.visibility = View.VISIBLE
                        // Local picks are shown through their uri; otherwise the path is loaded as
                        // a URL.
                        if (mediaCover.image!!.imageUri != null) {
                            binding.ivCover.loadUriResize(mediaCover.image!!.imageUri!!, thumb150(), thumb150())
                        } else {
                            binding.ivCover.loadUrl(mediaCover.image!!.path, thumb150(), thumb150())
                        }
                    }
                }
            }
        }

    /**
     * PermissionActivity answering OK means the user asked to retry, so the system request is sent
     * with code 13002, which onRequestPermissionsResult checks for.
     */
    private val collectionWritePermission : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if(result.resultCode == Activity.RESULT_OK){ //권한 다시시도
                permissionStorage(13002)
            }
        }

    /**
     * Sends system back through the same draft and cancel checks as the toolbar back button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Submit handler. It checks, in order: a non-empty title, at least mediaImageCount media,
     * every local media uri still readable, a cover present, and a readable cover uri. Any failure
     * stops here with feedback in the UI, and the user must tap again. Only when all checks pass
     * does the upload chain start.
     */
    private var onClickIvWrite = View.OnClickListener {

        setFirebaseLog("onClickIvWrite")

        if(!isWriteSuccess) {
            hideKeyboard(this@CollectionWriteActivity)
            // getRemoveCharacter's result is both the emptiness test and the title sent, so a
            // title made only of removed characters counts as empty.
            val title = getRemoveCharacter(binding.etCollectionTitle.text.toString())
            if(title.isNotEmpty()){
                req.title = title
                req.artistIds = artistIdList

                tagList.clear()
                for(tag in binding.etTag.getTagList()){
                    // Tags are sent without '#' and spaces. Text still typed in the tag field, not
                    // yet turned into a tag, is sent as well.
                    val newTag = tag!!.replace("#", "").replace(" ", "")
                    tagList.add(newTag)
                }
                val typedTag = binding.etTag.editTextString
                if(typedTag.isNotEmpty()){
                    val newTag = typedTag.replace("#", "").replace(" ", "")
                    tagList.add(newTag)
                }


                // size > mediaImageCount - 1 means at least mediaImageCount items: 3 for a
                // collection, 1 for a tip.
                if(uploadMediaList.size > mediaImageCount - 1){
                    var isStorageCheck = true
                    val iterator = uploadMediaList.iterator()
                    // Removing through the iterator drops unreadable local images while walking
                    // the list, and an IOException from the check counts as unreadable. Items
                    // without a uri (remote paths, links) are not checked.
                    while(iterator.hasNext()) {
                        val media = iterator.next()
                        if(media.mediaType == "I") {
                            if(media.image?.imageUri != null){
                                val result = try{
                                    isUriStorageCheck(this, media.image!!.imageUri!!)
                                }catch (e: IOException){
                                    Dlog.e("e: $e")
                                    false
                                }
                                if(!result){
                                    isStorageCheck = false
                                    iterator.remove() // 현재 아이템 제거
                                }
                            }
                        }
                    }

                    // After any removal the adapter is fully refreshed and the submit ends, so the
                    // user sees what was dropped before trying again.
                    if(!isStorageCheck){
                        uploadMediaAdapter.notifyDataSetChanged()
                    }

                    if(isStorageCheck){
                        // No path, no fileId and no uri means there is no cover yet. The cover add
                        // controls are marked selected and the view scrolls to them instead of
                        // submitting.
                        if((mediaCover.image?.path ?: "").isEmpty() && (mediaCover.image?.fileId ?: "").isEmpty() && mediaCover.image?.imageUri == null){
                            clearFocus()
                            binding.tvCollectionCoverAdd.isSelected = true
                            binding.ivCollectionCoverAdd.isSelected = true
                            binding.nsv.post { binding.nsv.smoothScrollTo(0, binding.tvCollectionKeyword.top) }
                        }else{
                            isStorageCheck = true
                            if(mediaCover.image?.imageUri != null){
                                val mediaCoverResult = try{
                                    isUriStorageCheck(this, mediaCover.image!!.imageUri!!)
                                } catch (e: IOException) {
                                    Dlog.e("e: $e")
                                    false
                                }
                                // A cover whose uri can no longer be read is cleared, and the
                                // cover add controls are shown again.
                                if(!mediaCoverResult){
                                    isStorageCheck = false
                                    mediaCover.image!!.imageUri = null
                                    binding.tvCollectionCoverAdd.visibility = View.VISIBLE
                                    binding.ivCollectionCoverAdd.visibility = View.VISIBLE
                                    binding.tvCoverModify.visibility = View.GONE
                                    binding.cvCover.visibility = View.GONE
                                }
                            }
                            if(isStorageCheck){
                                // Rebuilt on every submit, so a retry after an error starts from
                                // the current list. The cover goes first, and collectionWrite
                                // relies on that when it reads index 0.
                                uploadMediaTotalList.clear()
                                uploadMediaTotalList.addAll(uploadMediaList)
                                uploadMediaIndexList = arrayListOf()
                                checkIndex = 0

                                uploadMediaTotalList.add(0, mediaCover)
                                // A position is queued when its Image has a non-empty path or a
                                // uri; entries holding only a fileId are treated as uploaded and
                                // skipped. Example: a cover with a uri, then an item with only a
                                // fileId, then a link with a path, give the queue [0, 2].
                                for(i in uploadMediaTotalList.indices){
                                    if ( uploadMediaTotalList[i].image != null &&
                                        uploadMediaTotalList[i].image?.path != null &&
                                        uploadMediaTotalList[i].image?.path!!.isNotEmpty() ){
                                        uploadMediaIndexList.add(i)
                                    }
                                    if(uploadMediaTotalList[i].image != null &&
                                        uploadMediaTotalList[i].image?.imageUri != null){
                                        uploadMediaIndexList.add(i)
                                    }
                                }

                                // The loader stays up through the whole chain; it is hidden by
                                // writeNext, error, crash, delay or a cursor past the end of the
                                // list.
                                loading(true)
                                if(uploadMediaIndexList.size > 0){ //다음 데이터가 있음
                                    nextIdx = uploadMediaIndexList[checkIndex]
                                    totalIdx = uploadMediaIndexList.size
                                    onMediaUpload()
                                }else{
                                    // With nothing queued, for example an edit where every item
                                    // already has a fileId, the form goes straight to the write
                                    // request.
                                    collectionWrite()
                                }
                            }
                        }
                    }
                }else{
                    // Too few media: the warning shows the required count, and the add button
                    // switches to its error look.
                    CenterInfoDialogFragment.newInstance(String.format(getString(R.string.str_collection_write_image_count_warning), mediaImageCount))
                        .show(supportFragmentManager, "info")
                    clearFocus()
                    binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_media_error)
                    binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus_red)
                }
            }else{
                // Empty title: scroll to the top and put the cursor and keyboard in the title
                // field; a failing requestFocus is ignored.
                binding.nsv.post { binding.nsv.smoothScrollTo(0,0) }

                try {
                    binding.etCollectionTitle.requestFocus()
                }catch (e:Exception){

                }

                showKeyboard(this@CollectionWriteActivity, binding.etCollectionTitle)
            }
        }
    }

    /**
     * Cover and media picks share permissionStorageCheck; photoActivityType records which picker
     * to open once the permission is held.
     */
    private var onClickTvCollectionCoverAdd = View.OnClickListener {
        photoActivityType = "cover"
        permissionStorageCheck()
    }

    /**
     * At the limit a toast replaces the picker. Otherwise a dialog lets the user choose an image
     * or a link, and mediaClick receives the answer.
     */
    private var onClickTvCollectionImageAdd = View.OnClickListener {
        if (uploadMediaList.size == totalCount) {
            onToastCustom(getString(R.string.str_content_add_false))
        } else {
            CollectionWriteMediaDialogFragment.newInstance(this)
                .show(supportFragmentManager, "collection_write_media")
        }
        hideKeyboard(this@CollectionWriteActivity)
    }

    /**
     * Only request code 13002 is handled. A grant opens the pending picker. A denial for which the
     * system will no longer show a rationale only produces a toast, with no new request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //갤러리 권한
        if(requestCode == 13002){
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 권한 허용
               onPhotoActivity()
            }else{
                // The permission checked must match the one permissionStorageCheck requests: media
                // images on API 33 and up, read storage on 29 to 32, write storage below 29.
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    android.Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }

                if(!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)){
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    /**
     * Hides the loader whenever the screen leaves the foreground, including when a picker launched
     * right after loading(true) takes over.
     */
    override fun onPause() {
        super.onPause()
        loading(false)
    }

    /**
     * Undoes what onCreate and the scroll handler set up: the bus registration, the presenter's
     * subscriptions and any pending scroll runnable.
     */
    override fun onDestroy() {
        loading(false)
        EventBus.getDefault().unregister(this) //액티비티 소멸시 버스에 등록해제
        presenter.disposablesClear()
        smoothScrollHandler.removeCallbacks(smoothScrollRunnable)
        super.onDestroy()
    }

    /**
     * Runs after onCreate has called start(), so the adapters and lists exist, and restored values
     * overwrite what onData loaded, such as draft contents.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Dlog.e("onRestoreInstanceState")

        // Artist ids cannot be applied yet because the member list arrives from an async call, so
        // they are parked for membersNext.
        val ids = savedInstanceState.getIntegerArrayList("artistIdList") ?: arrayListOf()
        if(ids.size > 0){
            artistIdListRestore.clear()
            artistIdListRestore.addAll(ids)
        }

        binding.etCollectionTitle.setText(savedInstanceState.getString("etCollectionTitle") ?: "")
        binding.etTag.setTagList(savedInstanceState.getStringArrayList("tagList") ?: arrayListOf())
        if(binding.etTag.getTagList().size > 0){
            // Once tags exist, the tag hint is replaced with blank spaces.
            binding.etTag.setHint("        ")
        }
        uploadMediaList.clear()
        val bundleUploadMediaList = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            savedInstanceState.getParcelableArrayList("uploadMediaList", Media::class.java)
        } else {
            savedInstanceState.getParcelableArrayList<Media>("uploadMediaList")
        }
        uploadMediaList.addAll(bundleUploadMediaList ?: arrayListOf())

        uploadMediaAdapter.notifyDataSetChanged()
        binding.nsv.post {
            try{
                binding.nsv.smoothScrollTo(0, binding.tvCollectionMediaAdd.top)
            }catch(e:Exception){

            }
        }
        binding.tvModify.visibility = if(uploadMediaList.size > 0) View.VISIBLE else View.GONE
        if(uploadMediaList.size < totalCount){
            binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_media_add)
            binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus)
        }else{
            binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_add)
            binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus_dim)
        }

        //mediaCover
        val bundleMediaCover = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            savedInstanceState.getParcelable("mediaCover", Media::class.java)
        } else {
            savedInstanceState.getParcelable<Parcelable>("mediaCover") as? Media
        }
        // For edits the saved cover is always restored, shown through its uri when it has one and
        // through loadImage otherwise. For creation it is restored only when it carries a local
        // uri.
        bundleMediaCover?.let {
            if(type == "2"){ //보관함 콘텐츠 수정 type - 2
                mediaCover = bundleMediaCover
                binding.tvCollectionCoverAdd.visibility = View.GONE
                binding.ivCollectionCoverAdd.visibility = View.GONE
                binding.tvCoverModify.visibility = View.VISIBLE
                binding.cvCover.visibility = View.VISIBLE

                if (mediaCover.image!!.imageUri != null) {
                    binding.ivCover.loadUriResize(mediaCover.image!!.imageUri!!, thumb150(), thumb150())
                } else {
                    binding.ivCover.loadImage(mediaCover.image, thumb150(), thumb150())
                }
            }else{
                if(bundleMediaCover.image?.imageUri != null){
                    mediaCover = bundleMediaCover
                    binding.tvCollectionCoverAdd.visibility = View.GONE
                    binding.ivCollectionCoverAdd.visibility = View.GONE
                    binding.tvCoverModify.visibility = View.VISIBLE
                    binding.cvCover.visibility = View.VISIBLE

                    binding.ivCover.loadUriResize(bundleMediaCover.image!!.imageUri!!, thumb150(), thumb150())
                }
            }
        }
        coverFrom = savedInstanceState.getString("coverFrom") ?: "none"
    }

    /**
     * Saves only what the user can edit; the upload cursor, the member list and the draft are
     * rebuilt when the screen is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Dlog.e("onSaveInstanceState")

        outState.putIntegerArrayList("artistIdList", artistIdList)
        outState.putString("etCollectionTitle", binding.etCollectionTitle.text.toString())
        outState.putStringArrayList("tagList", binding.etTag.getTagList())
        outState.putParcelableArrayList("uploadMediaList", uploadMediaList)
        outState.putParcelable("mediaCover", mediaCover)
        outState.putString("coverFrom", coverFrom)
        super.onSaveInstanceState(outState)
    }

    /**
     * Edits always ask through the cancel dialog. For creation with a draft,
     * isCompareCollectionTemporary judges the current form against that draft; without a draft,
     * isCollectionTemporary judges the form alone. A true result offers the save-draft dialog, and
     * false logs an unsubmitted event ("X") and closes.
     */
    fun onBackProcess(){
        if(type == "2"){ //보관함 콘텐츠 수정 type - 2
            CenterWriteCancelDialogFragment.newInstance("", this)
                .show(supportFragmentManager, "cancel")
        }else{
            if(collectionTemporary != null) {
                if (isCompareCollectionTemporary(
                        collectionTemporary!!,
                        getCollectionTemporary(
                            binding.etCollectionTitle,
                            binding.etTag,
                            uploadMediaList,
                            mediaCover
                        )
                    )
                ) {
                    CenterContentTemporaryDialogFragment.newInstance(this).show(supportFragmentManager, "temporary")
                }else{
                    onFirebase("X")
                    finish()
                }
            }else{
                if(isCollectionTemporary(
                        binding.etCollectionTitle,
                        binding.etTag,
                        uploadMediaList,
                        mediaCover)){
                    CenterContentTemporaryDialogFragment.newInstance(this).show(supportFragmentManager, "temporary")
                }else{
                    onFirebase("X")
                    finish()
                }
            }
        }
    }

    /**
     * The EventBus registration here is matched by the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this) //버스에 등록
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * onData must run first: it sets isSolo, unitId and artistIdList, which decide whether members
     * are fetched or the unit artist is added directly. The presenter exists only after this line,
     * so nothing in onData may call it.
     */
    override fun start() {
        onData()
        onClick()

        presenter = CollectionWritePresenter(this)
        presenter.view = this
        if(!isSolo) {
            presenter.members(unitId)
        }else{
            artistIdList.add(unitArtist.artistId)
        }
    }

    /**
     * Reads intent and Hawk state, and wires both RecyclerViews, the tag field and req. For type 2
     * it fills the form from the passed collection; for type 1 it fills it from an optional draft.
     */
    private fun onData() {
        //intent
        unitId = Hawk.get("unitId", 0)
        // The intent's unitId wins over the stored one when it is positive. If the two differ,
        // isSolo comes from setUnitArtistByFirebaseData instead of unitData. Example: stored 5 and
        // intent 7 give unitId 7 with isSolo from that helper; intent 0 keeps 5.
        val bundleUnitId = intent.getIntExtra("unitId", 0)

        val unitData: ArtistUnitsData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        isSolo = unitData.isSolo
        if(unitId != bundleUnitId && bundleUnitId > 0){
            isSolo = setUnitArtistByFirebaseData(unitArtist, bundleUnitId)
        }
        unitId = if(bundleUnitId > 0) bundleUnitId else unitId

        artistIdList = arrayListOf()
        binding.clArtist.visibility = if(isSolo) View.GONE else View.VISIBLE

        type = intent.getStringExtra("type") ?: "1"
        isHot  = intent.getBooleanExtra("isHot", false)

        // For creation, the intent's mediaImageCount picks the format: 1 selects the tip limit of
        // 300, anything else the collection limit of 30. Only the collection form logs the page
        // view.
        if(type == "1") { //보관함 콘텐츠 생성 type - 1
            mediaImageCount = intent.getIntExtra("mediaImageCount", 3)
            totalCount = if (mediaImageCount == 1) tipTotalCount else collectionTotalCount
            collectionTemporary = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent.getParcelableExtra("collectionTemporary", CollectionTemporary::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("collectionTemporary") as? CollectionTemporary
            }
            if(mediaImageCount != 1) {
                setFirebaseAnalyticsByPAGE_CreateCollection()
            }
        }

        //멤버 그룹 리스트
        memberGroupList = arrayListOf()
        memberGroupWriteAdapter = MemberGroupWriteAdapter()
        memberGroupWriteAdapter.list = memberGroupList
        memberGroupWriteAdapter.listener = this
        binding.rvMember.adapter = memberGroupWriteAdapter
        binding.rvMember.setHasFixedSize(true)
        binding.rvMember.layoutManager = LinearLayoutManager(binding.rvMember.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMember.itemAnimator = DefaultItemAnimator()

        //미디어 리스트
        uploadMediaList = arrayListOf()
        uploadMediaTotalList = arrayListOf()
        uploadMediaAdapter = UploadMediaAdapter()
        uploadMediaAdapter.list = uploadMediaList
        uploadMediaAdapter.listener = this
        uploadMediaAdapter.holderIsModify = isModify
        binding.rvMedia.adapter = uploadMediaAdapter
        binding.rvMedia.layoutManager = LinearLayoutManager(binding.rvMedia.context, LinearLayoutManager.VERTICAL, false)
        binding.rvMedia.itemAnimator = DefaultItemAnimator()
        // Drag reordering goes through SimpleItemTouchHelperCallback on the adapter; onStartDrag
        // hands the dragged holder to touchHelper.
        touchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(uploadMediaAdapter, this))
        touchHelper.attachToRecyclerView(binding.rvMedia)
        uploadMediaAdapter.onStartDragListener = this
        binding.tvCollectionMediaAdd.isSelected = true
        binding.ivCollectionMediaAdd.isSelected = true


        //태그 리스트
        tagList = arrayListOf()
        // An empty cover placeholder, so checks on mediaCover.image have an object to look at. req
        // is built around artistIdList, tagList and uploadMediaTotalList.
        mediaCover = Media("I", Image("", null, ""), null, null, "", null)
        req = CollectionWriteReq("", artistIdList, tagList, CoverImage(""), uploadMediaTotalList)
        uploadMediaIndexList = ArrayList()

        binding.etTag.setTagAddCallBack(object : EditTag.TagAddCallback {
            // Returning false rejects the tag: once 25 tags exist, a new one is refused with a
            // toast.
            override fun onTagAdd(tagValue: String): Boolean {
                var flag = true
                if (binding.etTag.getTagList().size >= maxTagCount) {
                    onToastCustom(
                        String.format(
                            getString(R.string.str_collection_write_tag_max_toast),
                            maxTagCount
                        )
                    )
                    flag = false
                }
                return flag
            }

            override fun onTagDuplicate(tagValue: String) {
                onToastCustom(getString(R.string.str_collection_write_tag_duplicate))
            }
        })

        //수정 (type 2 => 보관함 콘텐츠 수정)
        if(type == "2") {//보관함 콘텐츠 수정 type 2
            binding.tvHeader.text = getString(R.string.str_collection_modify)

            val collectionsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("data", CollectionsData::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("data") as? CollectionsData
            }
            // A missing or mistyped "data" extra finishes the screen.
            collectionsData?.let {
                // Edits keep the stored format: data.type 30 gives the tip rules (1 required item,
                // 300 max), other types the collection rules (3 and 30).
                data = it
                Dlog.e("data: $data")
                //수정이면 기존 포맷을 따라감
                mediaImageCount = if(data.type == 30) 1 else 3
                totalCount = if(data.type == 30) tipTotalCount else collectionTotalCount

                binding.etCollectionTitle.setText(data.title)

                try{
                    binding.etCollectionTitle.setSelection(binding.etCollectionTitle.text.length)
                }catch (e:Exception){
                    setFirebaseLog(e)
                }

                //데이터
                for (i in data.medias) {
                    uploadMediaList.add(i)
                }
                uploadMediaAdapter.notifyDataSetChanged()

                binding.tvModify.visibility = if(uploadMediaList.size > 0) View.VISIBLE else View.GONE
                binding.tvCollectionCoverAdd.visibility = View.GONE
                binding.ivCollectionCoverAdd.visibility = View.GONE
                binding.tvCoverModify.visibility = View.VISIBLE
                binding.cvCover.visibility = View.VISIBLE

                // The cover is displayed from data.coverImage, but only its fileId is copied into
                // mediaCover. An unchanged cover therefore passes the cover check and is not
                // queued for upload.
                binding.ivCover.loadImage(data.coverImage, thumb150(), thumb150())
                mediaCover.image!!.fileId = data.coverImage.fileId

                //태그 부분
                val tags = ArrayList<String>()
                for (i in data.tags) {
                    tags.add(i.tagName)
                }
                binding.etTag.setTagList(tags)
                if(tags.size > 0) {
                    binding.etTag.setHint("        ")
                }
            }?: finish()
        }

        //보관함 콘텐츠 생성 type - 1
        if(type == "1") {
            // Titles are capped at 30 characters except for tips.
            mediaImageCount = intent.getIntExtra("mediaImageCount", 3)
            if(mediaImageCount != 1){
                val filterArray =  arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                binding.etCollectionTitle.filters = filterArray
            }
            onCollectionTemporary() //임시보관함 세팅
        }else if(type == "2"){ //보관함 콘텐츠 수정 type - 2
            if(data.type != 30){
                val filterArray =  arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                binding.etCollectionTitle.filters = filterArray
            }
        }
    }

    /**
     * Loads a draft into the form. Drafts carry uris as imageUriString; each one is parsed back
     * into imageUri and the string cleared, so later code, which looks only at imageUri, treats
     * these as local files to check and upload. The cover is applied only when it ends up with a
     * uri.
     */
    private fun onCollectionTemporary() {
        collectionTemporary?.let {
            binding.etCollectionTitle.setText(collectionTemporary!!.title)
            binding.etTag.setTagList(collectionTemporary!!.tagList)
            if(binding.etTag.getTagList().size  > 0) {
                binding.etTag.setHint("        ")
            }

            for (media in collectionTemporary!!.mediaList) {
                media.image?.let { image ->
                    val imageUriString = image.imageUriString
                    if (!imageUriString.isNullOrEmpty()) {
                        image.imageUri = Uri.parse(imageUriString)
                        image.imageUriString = null
                    }
                }
            }
            uploadMediaList.clear()
            uploadMediaList.addAll(collectionTemporary!!.mediaList)
            uploadMediaAdapter.notifyDataSetChanged()


            binding.tvModify.visibility = if(uploadMediaList.size > 0) View.VISIBLE else View.GONE
            if(uploadMediaList.size < totalCount){
                binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_media_add)
                binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus)
            }else{
                binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_add)
                binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus_dim)
            }

            val cover = collectionTemporary!!.mediaCover.copy()
            cover.image?.let { image ->
                val imageUriString = image.imageUriString
                if (!imageUriString.isNullOrEmpty()) {
                    image.imageUri = Uri.parse(imageUriString)
                    image.imageUriString = null
                }
            }
            cover.image?.imageUri?.let { imageUri ->
                mediaCover = cover
                binding.tvCollectionCoverAdd.visibility = View.GONE
                binding.ivCollectionCoverAdd.visibility = View.GONE
                binding.tvCoverModify.visibility = View.VISIBLE
                binding.cvCover.visibility = View.VISIBLE
                binding.ivCover.loadUriResize(
                    imageUri, thumb150(), thumb150()
                )
            }

        }
    }

    /**
     * Tapping the background containers hides the keyboard. Tapping the tag widget moves focus and
     * the cursor to the end of its inner EditText and shows the keyboard.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        binding.ivWrite.setOnBlockClick(onClickIvWrite)
        binding.vModify.setOnClickListener {
            onModify()
            hideKeyboard(this@CollectionWriteActivity)
        }
        binding.tvCollectionMediaAdd.setOnBlockClick(onClickTvCollectionImageAdd)
        binding.vCoverModify.setOnBlockClick(onClickTvCollectionCoverAdd)
        binding.tvCollectionCoverAdd.setOnBlockClick(onClickTvCollectionCoverAdd)
        binding.clParent.setOnClickListener {
            hideKeyboard(this@CollectionWriteActivity)
        }
        binding.clMain.setOnClickListener {
            hideKeyboard(this@CollectionWriteActivity)
        }
        binding.etTag.setOnClickListener {
            try{
                binding.etTag.editText.requestFocus()
                binding.etTag.editText.setSelection(binding.etTag.editText.text.toString().length)
            }catch (e:Exception){

            }
            showKeyboard(this@CollectionWriteActivity, binding.etTag.editText)
        }
    }

    /**
     * Starts the upload of uploadMediaTotalList[nextIdx]. Images need a local uri: mime type, size
     * and file name come from it and go to uploadImageRequest, answered by uploadImageRequestNext.
     * Any other type is sent as a link, with its path and its size array read as width then
     * height, to uploadUrl, answered by uploadUrlNext.
     */
    private fun onMediaUpload() {
        val media = uploadMediaTotalList[nextIdx]
        val image = media.image
        if(media.mediaType == "I"){
            uploadMediaImageReq = UploadMediaImageReq("2", "", "", 0, 0, 0L, null)
            uploadMediaImageReq.mimeType = getUri2MimeTypeV2(this, image?.imageUri!!)
            val imageInfo = getUri2ImageInfo(this, image.imageUri!!)
            uploadMediaImageReq.width = imageInfo.width
            uploadMediaImageReq.height = imageInfo.height
            uploadMediaImageReq.fileSize = imageInfo.volume
            uploadMediaImageReq.fileName = imageInfo.fileName
            setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
            presenter.uploadImageRequest(uploadMediaImageReq)
        }else{
            uploadMediaLinkReq = UploadMediaLinkReq("2", "", "", 0, 0)
            uploadMediaLinkReq.mimeType = getPath2MimeTypeV2(image?.path!!)
            uploadMediaLinkReq.width = image.size!![0]
            uploadMediaLinkReq.height = image.size!![1]
            uploadMediaLinkReq.url = image.path!!
            presenter.uploadUrl(uploadMediaLinkReq)
        }
    }

    /**
     * Flips edit mode: the header button switches between its finish and edit labels, and every
     * row is redrawn with the new holderIsModify.
     */
    private fun onModify() {
        isModify = !isModify
        binding.tvModify.isSelected = isModify
        binding.tvModify.text = getString(if(isModify) R.string.str_common_finish else R.string.str_topic_write_poll_option_edit)
        uploadMediaAdapter.holderIsModify = isModify
        uploadMediaAdapter.notifyDataSetChanged()
    }

    /**
     * Without the permission, PermissionActivity is shown first, and its OK result triggers the
     * system request; with it, the picker opens at once.
     */
    private fun permissionStorageCheck(){
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(this, PermissionActivity::class.java)
            collectionWritePermission.launch(intent)
        } else { //권한 허용
            onPhotoActivity()
        }
    }

    /**
     * The media picker receives totalCount and the current item count; the cover picker receives
     * the current media list.
     */
    private fun onPhotoActivity() {
        if(photoActivityType == "media") {
            loading(true)
            val intent = Intent(this, CollectionMediaImageActivity::class.java)
            intent.putExtra("totalCount", totalCount)
            intent.putExtra("nowCount", uploadMediaList.size)
            intent.putExtra("isImageEdit", true)
            intent.putExtra("where", "gallery")
            collectionMediaImageActivityLauncher.launch(intent)
        }else{
            loading(true)
            val intent = Intent(this, CollectionCoverImageActivity::class.java)
            intent.putExtra("uploadMediaList", uploadMediaList)
            collectionMediaCoverActivityLauncher.launch(intent)
        }
        hideKeyboard(this@CollectionWriteActivity)
    }

    /**
     * Fills the member list and then preselects members. This runs asynchronously after start(),
     * so restored ids and the edited collection's ids are applied here rather than in onData.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        if(dataList.isNotEmpty()){
            //멤버 그룹 리스트에 추가
            memberGroupList.addAll(getMemberDefault(unitArtist, dataList, isSolo))
            memberGroupWriteAdapter.notifyDataSetChanged()

            /**
             * 수정(type 2)일 때 체크 부분은 멤버 리스트 비동기 처리를 위해 여기서 체크함
             */
            if (this.type == "2") {
                //아티스트(멤버) 추가
                val restore = artistIdListRestore.size > 0

                // For edits, restored ids win over data.artistIds. With restored ids, checkIdx
                // keeps the first match after position 0; with data.artistIds, it keeps the last
                // match.
                var checkIdx = 0
                var isRecheck = false
                for (memberGroup in memberGroupList.indices) {
                    val item = memberGroupList[memberGroup]

                    if(restore){
                        if (artistIdListRestore.indexOf(item.artistId) != -1) {
                            if (checkIdx == 0) {
                                checkIdx = memberGroup
                            }
                            item.isCheck = true
                            artistIdList.add(item.artistId)
                            isRecheck = true
                        }
                    }else{
                        if ((data.artistIds?.indexOf(item.artistId) ?: -1) != -1) {
                            item.isCheck = true
                            artistIdList.add(item.artistId)
                            isRecheck = true
                            checkIdx = memberGroup
                        }
                    }
                }
                if (isRecheck) {
                    if (checkIdx != 0) {
                        memberGroupList[0].isCheck = false //전체 no check
                    }
                    memberGroupWriteAdapter.notifyDataSetChanged()
                }
                // Edits always schedule the scroll, to position 0 when nothing matched; creation
                // below only scrolls when something was checked.
                smoothScrollPosition = checkIdx
                smoothScrollHandler.postDelayed(smoothScrollRunnable, 800L)
            }else{
                //아티스트(멤버) 추가
                var checkIdx = 0
                var isRecheck = false
                // Creation preselects the ids from getMemberFilter2ArtistIdList, replaced by
                // restored ids when there are any, and checkIdx ends at the last match. Example:
                // list ids [x, 11, 12, 13] with ids [12] check position 2, clear position 0, add
                // 12 to artistIdList and scroll to 2 after 800 ms.
                val ids = getMemberFilter2ArtistIdList(isSolo)
                if(artistIdListRestore.size > 0){
                    ids.clear()
                    ids.addAll(artistIdListRestore)
                }
                for (memberGroup in memberGroupList.indices) {
                    val item = memberGroupList[memberGroup]
                    if (ids.indexOf(item.artistId) != -1) {
                        checkIdx = memberGroup
                        item.isCheck = true
                        artistIdList.add(item.artistId)
                        isRecheck = true
                    }
                }
                if (isRecheck) {
                    if (checkIdx != 0) {
                        memberGroupList[0].isCheck = false //전체 no check
                    }
                    memberGroupWriteAdapter.notifyDataSetChanged()
                    smoothScrollPosition = checkIdx
                    smoothScrollHandler.postDelayed(smoothScrollRunnable, 800L)
                }
            }
        }else{
            // An empty member list hides the artist section; isMemberApi still becomes true, so
            // collectionWrite can go ahead.
            binding.clArtist.visibility = View.GONE //리스트가 없을때
        }
        isMemberApi = true
    }

    /**
     * Second step for images. It stores the server fileId on the current item, builds the file
     * body and sends it to data.uploadPath through uploadFile. If the cursor is past the list, the
     * chain stops with the loader hidden.
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData) {
        if(data != null){
            if(uploadMediaTotalList.size > nextIdx) {
                val media = uploadMediaTotalList[nextIdx]
                media.image?.fileId = data.fileId
                val image = media.image

                var body: RequestBody
                // GIFs are sent byte for byte, since decoding them to a Bitmap would keep only one
                // frame.
                if(uploadMediaImageReq.mimeType.contains("gif")){
                    val inputStream = contentResolver.openInputStream(image?.imageUri!!)
                    val byteArray = inputStream!!.use { it.readBytes() }
                    body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                }else{
                    var rotate = 0
                    // EXIF orientation is read only below API 28 (P); on newer versions rotate
                    // stays 0.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                        val stream = image?.imageUri?.let { contentResolver.openInputStream(it) }
                        val exif = stream?.use { ExifInterface(it) }
                        if (exif != null) {
                            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                            rotate = when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }
                        }
                    }
                    val uriBitmap = getImageUriBitmap(this, image?.imageUri!!)
                    if(uriBitmap != null){
                        // The bitmap goes through resizeBitmapImage(2048), is rotated, then
                        // compressed at quality 100 as PNG or WebP when its mime type names one,
                        // else as JPEG.
                        val rotateBitmap = BitmapUtils.rotateBitmap(uriBitmap.resizeBitmapImage(2048), rotate)
                        val stream = ByteArrayOutputStream()
                        val format = compressFormatOf(uploadMediaImageReq.mimeType)
                        rotateBitmap.compress(format, 100, stream)
                        val byteArray = stream.toByteArray()
                        body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                    }else{
                        val inputStream = contentResolver.openInputStream(image.imageUri!!)
                        val byteArray = inputStream!!.use { it.readBytes() }
                        body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                    }
                }

                presenter.uploadFile(uploadMediaImageReq.mimeType, data.uploadPath, body) //파일 리퀘스트 단계
            }else{
                loading(false)
            }
        }else{
            loading(false)
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * After the file upload, the fileId stored in uploadImageRequestNext is confirmed with
     * uploadPatch, and uploadPatchNext continues the chain.
     */
    override fun uploadFileNext() {
        if(uploadMediaTotalList.size > nextIdx) {
            val media = uploadMediaTotalList[nextIdx]
            val image = media.image
            presenter.uploadPatch(image?.fileId!!)
        }else{
            loading(false)
        }
    }

    /**
     * The parameter req hides the req field: here it is the link upload response, whose fileId is
     * stored on the item before the patch.
     */
    override fun uploadUrlNext(req: UploadLinkData) {
        if(uploadMediaTotalList.size > nextIdx) {
            val media = uploadMediaTotalList[nextIdx]
            val image = media.image
            media.image?.fileId = req.fileId
            presenter.uploadPatch(image?.fileId!!)
        }else{
            loading(false)
        }
    }

    /**
     * Moves to the next queued position or, after the last one, sends the collection. Example:
     * with totalIdx 3, the third patch raises checkIndex to 3 and collectionWrite runs.
     */
    override fun uploadPatchNext() {
        checkIndex++
        Dlog.e("${checkIndex}개 업로드 진행")
        if (checkIndex < totalIdx) { //다음 데이터가 있음
            nextIdx = uploadMediaIndexList[checkIndex]
            onMediaUpload()
        }else{ //다음 데이터 없음
            collectionWrite()
        }
    }

    /**
     * Expects uploadMediaTotalList to start with the cover: its fileId becomes req.coverImage, and
     * the first entry of req.medias, matching that cover position, is removed. mediaImageCount
     * chooses the tip or collection endpoint, and type chooses create or modify.
     */
    private fun collectionWrite() {
        Dlog.e("${checkIndex}개 업로드 완료")

        val coverMedia = uploadMediaTotalList[0]
        req.coverImage.fileId = coverMedia.image!!.fileId.toString()
        req.medias.removeAt(0)

        //post
        if(type == "1") { //보관함 콘텐츠 생성
            // A multi-member unit whose member call never succeeded stops here, with only the
            // loader hidden.
            if(!isSolo && !isMemberApi) { //API에러 중단
                loading(false)
            }else{
                onFirebase("O", if(collectionTemporary != null) 1 else 0)
                if (mediaImageCount == 1) {
                    presenter.writeTip(unitId, req)
                } else {
                    presenter.write(unitId, req)
                }
            }
        }else{ //put
            if(!isSolo && !isMemberApi) { //API에러 중단
                loading(false)
            }else{
                if (mediaImageCount == 1) {
                    presenter.modifyTip(unitId, data.collectionId, req)
                } else {
                    presenter.modify(unitId, data.collectionId, req)
                }
            }
        }
    }

    /**
     * Locks the write button, refreshes the collection list and passes the result to
     * getCollectionParsing. For creation it deletes the draft, opens the detail screen and then
     * the share screen, which is started last and so shows on top, and closes. For edits it shows
     * a toast, asks the detail screen to refresh and closes.
     */
    override fun writeNext(data: CollectionResultData, quest: CompleteQuest?) {
        isWriteSuccess = true
        EventBus.getDefault().post(CollectionRefreshEvent()) //보관콘텐츠 페이지 리프레쉬 이벤트
        loading(false)

        getCollectionParsing(data.collection)

        if(type == "1"){
            // Same key that contentTemporaryClick saves under, so a published collection leaves no
            // draft behind.
            Hawk.delete("collectionTemporary_" + unitId + "_" + hawkProfile().userId)
            val intent = Intent(this, CollectionDetailActivity::class.java)
            data.collection.unitId = unitId
            intent.putExtra("data", data.collection)
            intent.putExtra("where", "register")
            intent.putExtra("isHot", isHot)
            if(quest != null){
                intent.putExtra("completeQuest", quest.completeQuestModel)
            }
            startActivity(intent)

            setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, data.collection.collectionId, "register")

            val shareIntent = Intent(this, CollectionShareActivity::class.java)
            shareIntent.putExtra("data", data.collection)
            startActivity(shareIntent)

            finish()
        }else{ //보관함 콘텐츠 수정
            onToastCustom(getString(R.string.str_common_content_modify))
            EventBus.getDefault().post(CollectionDetailRefreshEvent())
            finish()
        }
    }

    /**
     * The single entry point for the loader, used both by the presenter and by this screen around
     * pickers and uploads.
     */
    override fun loading(isShow: Boolean) {
        if(isShow){
            onShowLoading(this)
        }else{
            onHideLoading()
        }
    }

    /**
     * Every error hides the loader and shows the server message. Codes 401, 465 and 466 also
     * restart at SplashActivity and finish every activity of this affinity.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when(data.code){
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * memberGroupItemClickFunc updates the check flags and artistIdList; a true result triggers
     * the redraw.
     */
    override fun memberGroupItemClick(position: Int) {
        if(memberGroupItemClickFunc(position, memberGroupList, artistIdList)){
            memberGroupWriteAdapter.notifyDataSetChanged()
        }
    }

    override fun memberGroupAddItemClick() {

    }

    /**
     * Opens the detail screen with the item and its position; the position comes back with the
     * result, so the right entry is replaced.
     */
    override fun uploadMediaItemClick(position: Int) {
        val intent = Intent(this, CollectionMediaDetailActivity::class.java)
        intent.putExtra("uploadMediaData", uploadMediaList[position])
        intent.putExtra("position", position)
        intent.putExtra("mediaImageCount", mediaImageCount)
        collectionMediaDetailActivityLauncher.launch(intent)
    }

    /**
     * Deletion waits for the dialog, and confirmClick receives the same position.
     */
    override fun uploadMediaDeleteItemClick(position: Int) {
        CenterContentOptionDeleteDialogFragment.newInstance(position, this).show(supportFragmentManager, "content_delete")
    }

    /**
     * The keyboard is hidden and focus cleared before the drag starts, so no text field stays
     * active while rows move.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        hideKeyboard(this@CollectionWriteActivity)
        clearFocus()
        viewHolder?.let{
            touchHelper.startDrag(viewHolder)
        }
    }

    private fun clearFocus() {
        binding.etCollectionTitle.clearFocus()
        binding.etTag.clearFocus()
    }

    /**
     * notifyDataSetChanged is posted to the main looper instead of being called directly, because
     * RecyclerView rejects adapter changes made while it computes a layout or scrolls, which can
     * be the case inside touch-helper callbacks.
     */
    override fun onEndDrag() {
        Handler(Looper.getMainLooper()).post {
            uploadMediaAdapter.notifyDataSetChanged()
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {

    }

    /**
     * Refreshes the controls after an item leaves the list. When the list becomes empty, onModify
     * flips edit mode, which turns it off if it was on.
     */
    override fun onDismiss(position: Int) {
        binding.tvCollectionCoverAdd.isSelected = uploadMediaList.size > 0
        binding.ivCollectionCoverAdd.isSelected = uploadMediaList.size > 0

        binding.tvModify.visibility = if(uploadMediaList.size > 0) View.VISIBLE else View.GONE
        if(uploadMediaList.size < totalCount){
            binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_media_add)
            binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus)
        }else{
            binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_add)
            binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus_dim)
        }
        if(uploadMediaList.size == 0) {
            onModify()
        }
    }

    /**
     * Called with the position from the delete dialog; an out-of-range position is ignored. The
     * range change after the removal rebinds the following rows so they show their new positions.
     */
    override fun confirmClick(position: Int) {
        if(uploadMediaList.size > position ) {
            uploadMediaList.removeAt(position)
            uploadMediaAdapter.notifyItemRemoved(position)
            uploadMediaAdapter.notifyItemRangeChanged(position, uploadMediaList.size)

            binding.tvModify.visibility = if(uploadMediaList.size > 0) View.VISIBLE else View.GONE
            if(uploadMediaList.size < totalCount){
                binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_media_add)
                binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus)
            }else{
                binding.tvCollectionMediaAdd.setBackgroundResource(R.drawable.ripple_collection_write_add)
                binding.ivCollectionMediaAdd.loadResId(R.drawable.blip_common_btn_plus_dim)
            }
        }
    }

    /**
     * "image" goes through the permission check to the gallery picker with photoActivityType
     * "media"; any other answer opens the link screen.
     */
    override fun mediaClick(type: String) {
        if(type == "image"){
            photoActivityType = "media"
            permissionStorageCheck()
        }else{
            val intent = Intent(this, CollectionMediaLinkActivity::class.java)
            collectionMediaLinkActivityLauncher.launch(intent)
        }
    }

    /**
     * The draft is saved under collectionTemporary_<unitId>_<userId> only for "save". Any answer
     * closes the screen after logging, with temporary set to 1 only for a save.
     */
    override fun contentTemporaryClick(type: String) {
        if(type == "save"){
            Hawk.put("collectionTemporary_" + unitId + "_" + hawkProfile().userId,
                getCollectionTemporary(binding.etCollectionTitle, binding.etTag, uploadMediaList, mediaCover)
            )
        }
        onFirebase("X", if(type == "save") 1 else 0)
        finish()
    }

    /**
     * Counts media by type ("I" images, "V" videos) and items with a description, then logs the
     * create event with submit "O" or "X". For non-solo units the member count is 0 when only the
     * unit artist is selected, and the group count leaves out position 0 of memberGroupList.
     */
    private fun onFirebase(submit: String, temporary: Int = 0) {
        val titleLength = binding.etCollectionTitle.text.toString().length
        var imageCount = 0
        var videoCount = 0
        var descCount = 0
        for (media in uploadMediaList) {
            when (media.mediaType) {
                "I" -> {
                    imageCount++
                }
                "V" -> {
                    videoCount++
                }
            }
            if(!media.description.isNullOrEmpty()){
                descCount++
            }
        }

        // A cover with neither a path nor a fileId is reported as "none", whatever the picker said
        // earlier.
        if((mediaCover.image!!.path.isNullOrEmpty()) && (mediaCover.image!!.fileId.isNullOrEmpty())){
            coverFrom = "none"
        }

        //isSolo
        if(isSolo){
            setFirebaseAnalyticsByCreateCollection(
                1, 1,
                titleLength, uploadMediaList.size, imageCount, videoCount, descCount,
                binding.etTag.getTagList().size, coverFrom, submit, temporary
            )
        }else{
            val memberCount = if(artistIdList.size == 1 && artistIdList[0] == unitArtist.artistId) 0 else artistIdList.size
            setFirebaseAnalyticsByCreateCollection(
                memberGroupList.size -1, memberCount,
                titleLength, uploadMediaList.size, imageCount, videoCount, descCount,
                binding.etTag.getTagList().size, coverFrom,submit, temporary
            )
        }
    }

    /**
     * A confirmed cancel of an edit logs an unsubmitted event and closes without saving a draft.
     */
    override fun writeCancelClick() {
        onFirebase("X")
        finish()
    }

    /**
     * Any ActivityFinishEvent posted on the default bus closes this screen, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //액티비티 종료 이벤트 처리
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
