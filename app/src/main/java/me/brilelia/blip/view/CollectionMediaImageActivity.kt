/*
 * Lets the user pick device images for a post and returns the picks to the caller through
 * setResult. The user browses images in a three-column grid or a horizontal one-per-page viewer,
 * and picks collect in a strip. onData loads every device image and its folders, builds the folder
 * lists and wires three RecyclerViews. Their adapters are given the folder, selection and
 * sticker-edit lists, which the click handlers mutate before sending notify calls. Picks are kept
 * as two parallel lists, image objects and their positions, and every add or remove touches both
 * at the same index. Edits from ImageEditMenuActivity are stored per image URI and swapped into
 * the picks only on send, and a presenter reports a safe-search result through visionNext or
 * error.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FolderImageUriAdapter
import me.brilelia.blip.adapter.FolderImageUriFullAdapter
import me.brilelia.blip.adapter.SelectImageUriAdapter
import me.brilelia.blip.databinding.ActivityCollectionMediaImageBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterInfoTitleDialogFragment
import me.brilelia.blip.dialog.CenterStickerEditCancelDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.listener.SelectImageClickListener
import me.brilelia.blip.model.BucketImageUri
import me.brilelia.blip.model.DeviceFolderUri
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.model.VisionData
import me.brilelia.blip.presenter.CollectionMediaImagePresenter
import me.brilelia.blip.presenter.contract.CollectionMediaImageContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.collectionMediaImageSelectAnim
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getBucketImageUri
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.isImageUriAnimate
import me.brilelia.blip.util.isUploadImageSizeLimit
import me.brilelia.blip.util.setFirebaseAnalyticsBySuperBlipImageEditButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_CannotAddGif
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_CannotAddMoreImage
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadRefuseToRegister
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener
import me.brilelia.blip.view.custom.recylcerview.decoration.FolderImageGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the click callbacks of the strip, grid and pager adapters and of the subscribe and
 * sticker-edit-cancel dialogs, so each of them reports back into this activity.
 */
class CollectionMediaImageActivity :
    BaseActivityV2<ActivityCollectionMediaImageBinding>(ActivityCollectionMediaImageBinding::inflate),
    CollectionMediaImageContract.View, SelectImageClickListener, FolderImageClickListener,
    CenterSubscribeImageDialogFragment.SubscribeImageClickListener, CenterStickerEditCancelDialogFragment.ConfirmClickListener {
    /**
     * Created in start(); onDestroy calls disposablesClear on it.
     */
    private lateinit var presenter: CollectionMediaImagePresenter

    private lateinit var selectImageAdapter: SelectImageUriAdapter
    /**
     * Picks in the order they were made; index i here matches index i of selectImagePositionList,
     * and that index plus one is the number shown on a picked image.
     */
    private lateinit var selectImageList: ArrayList<DeviceImageUri>
    /**
     * Positions of the picks, which selectImageItemDeleteClick uses as indices into
     * bucketImages.totalImageList; indexOf on this list is how every handler tests whether an
     * image is picked.
     */
    private lateinit var selectImagePositionList: ArrayList<Int> // 선택된 이미지

    private lateinit var folderImageAdapter: FolderImageUriAdapter
    private lateinit var folderImageFullAdapter: FolderImageUriFullAdapter
    /**
     * Images of the folder on screen, used by both the grid and the pager, so a grid index and a
     * pager index point at the same image.
     */
    private lateinit var folderImageList: ArrayList<DeviceImageUri>
    /**
     * Parallel to folderImageList: entry i is the position of image i, which lets a picked
     * position be mapped back to a grid cell with indexOf.
     */
    private lateinit var folderImagePositionList: ArrayList<Int> // 불러온 이미지

    private var isFullMode = false
    /**
     * Index in folderImageList of the page the pager shows; the check and edit buttons act on it.
     */
    private var fullPosition = 0
    /**
     * Index into folderList; 0 is the "all images" entry, and any k above 0 stands for
     * bucketImages.folderImageList[k - 1].
     */
    private var folderPosition = 0
    private lateinit var folderList: ArrayList<DeviceFolderUri>
    private lateinit var bucketImages: BucketImageUri
    /**
     * Read from the intent with a default of 20 and raised to 30 in onResume for subscribed fanLog
     * callers; the limit is reached when picks here plus nowCount equal it.
     */
    private var totalCount = 0 // 선택 가능한 총 이미지 수
    private var nowCount = 0 // 현재 선택된 이미지 수

    private var isSubscribed = false
    private var isImageEdit = false

    /**
     * URIs that visionNext flagged as adult; this list is only added to.
     */
    private lateinit var visionDetectFailList: ArrayList<String>

    private var grillId = 0L
    private var userId = ""

    /**
     * Caller context from the intent; the value "fanLog" turns on the GIF and image-count
     * subscription popups.
     */
    private var where = ""

    /**
     * Sticker and crop edits keyed by original imageUri; the edit result handler merges by URI, so
     * it adds at most one entry per URI. The pager adapter is given this list too.
     */
    private var stickerEditImageList: ArrayList<StickerEditImage> = arrayListOf()

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. Only a changed folder choice rebuilds the shown list in
     * place.
     */
    private val collectionMediaImageFolderActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // The folder screen must return data with RESULT_OK; a missing intent throws here.
                val position = data!!.getIntExtra("folderPosition", 0)
                if (folderPosition != position) {
                    folderPosition = position
                    binding.tvHeader.text = folderList[position].folder
                    folderImageList.clear()
                    folderImagePositionList.clear()

                    // For "all images", each image gets its index in totalImageList as position.
                    // Otherwise the folder's own DeviceImageUri items are reused with their stored
                    // positions, read at folderPosition - 1 because folderList starts with the
                    // added "all" entry: choosing p = 2 reads folderImageList[1].
                    if (folderPosition == 0) {
                        for (i in 0 until bucketImages.totalImageList.size) {
                            val image = bucketImages.totalImageList[i]
                            folderImageList.add(DeviceImageUri(image, i, false))
                            folderImagePositionList.add(i)
                        }
                        // selectImagePositionList is not cleared, so picks survive a folder
                        // switch; only the shown images change and both adapters are told to
                        // redraw.
                        folderImageAdapter.notifyDataSetChanged()
                        folderImageFullAdapter.notifyDataSetChanged()
                        binding.rvImage.scrollToPosition(0)
                        binding.tvTotal.text = bucketImages.totalImageList.size.toString()
                    } else {
                        for (i in 0 until bucketImages.folderImageList[folderPosition - 1].imageList.size) {
                            val image =
                                bucketImages.folderImageList[folderPosition - 1].imageList[i]
                            folderImageList.add(image)
                            folderImagePositionList.add(image.position)
                        }
                        folderImageAdapter.notifyDataSetChanged()
                        folderImageFullAdapter.notifyDataSetChanged()
                        binding.rvImage.scrollToPosition(0)
                        binding.tvTotal.text =
                            bucketImages.folderImageList[folderPosition - 1].imageList.size.toString()
                    }
                }
            }
        }

    /**
     * A RESULT_OK from the subscribe screen shows a success dialog; the subscription flag itself
     * is reread in onResume.
     */
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val subscribeSuccessDialogFragment: SubscribeSuccessDialogFragment =
                    SubscribeSuccessDialogFragment.newInstance()
                subscribeSuccessDialogFragment.show(
                    supportFragmentManager,
                    "subscribe_success"
                )
            }
        }

    /**
     * Merges the returned edit into stickerEditImageList by original imageUri. For an existing
     * entry, the merge replaces its sticker matrices and both edited URIs. It then makes sure the
     * edited image ends up picked.
     */
    private val imageEditMenuActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val stickerEditImage = data?.let {
                    // From Android 13 the typed getParcelableExtra is used; older versions fall
                    // back to the deprecated untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getParcelableExtra(
                            "stickerEditImage",
                            StickerEditImage::class.java
                        )
                    else
                        @Suppress("DEPRECATION")
                        (it.getParcelableExtra<StickerEditImage>("stickerEditImage"))
                }
                stickerEditImage?.let {
                    val stickerEditImageData =
                        stickerEditImageList.find { findStickerEditImage -> findStickerEditImage.imageUri == it.imageUri }
                    if (stickerEditImageData == null)
                        stickerEditImageList.add(it)
                    else {
                        stickerEditImageData.stickerMatrixList = it.stickerMatrixList
                        stickerEditImageData.stickerImageUri = it.stickerImageUri
                        stickerEditImageData.cropImageUri = it.cropImageUri
                    }
                }

                // -1 means the result carries no position, and then nothing is picked or redrawn.
                val position = data?.getIntExtra("position", -1)?: -1

                if (position > -1) {
                    val selectImage = folderImageList[position]

                    // An unpicked edited image is picked through the normal select path, so the
                    // GIF, size and count checks still apply and can refuse it; the check mark is
                    // refreshed afterwards.
                    if (selectImagePositionList.indexOf(selectImage.position) == -1) {
                        folderImageItemSelectClick(position)
                        onImageFullSelected(fullPosition)
                    } else {
                        // 스티커 데이터 사용을 위해
                        folderImageFullAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

    /**
     * Routes system back to onBackProcess, so back in full mode returns to the grid instead of
     * leaving.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Opens the folder chooser with the folder list and the current folder; its answer is handled
     * by collectionMediaImageFolderActivityLauncher.
     */
    private val onClickClHeader = View.OnClickListener {
        val intent = Intent(this, CollectionMediaImageFolderActivity::class.java)
        intent.putParcelableArrayListExtra("folderList", folderList)
        intent.putExtra("folderPosition", folderPosition)
        collectionMediaImageFolderActivityLauncher.launch(intent)
    }

    /**
     * Sends the picks back, first swapping each picked image's URI for its edited version. The
     * sticker image is used when the entry has at least one sticker matrix, otherwise the crop
     * image, otherwise the original. With nothing picked, a toast is shown and the screen stays.
     */
    private val onClickIvWrite = View.OnClickListener {
        if (selectImageList.size > 0) {
            for (stickerEditImage in stickerEditImageList) {
                // Entries with neither a sticker nor a crop URI are skipped, leaving the picked
                // URI untouched.
                if (stickerEditImage.stickerImageUri != null || stickerEditImage.cropImageUri != null) {
                    for (selectImage in selectImageList) {
                        val stickerListCount = stickerEditImage.stickerMatrixList?.size ?: 0
                        if (selectImage.image.imageUri == stickerEditImage.imageUri) {
                            if (stickerEditImage.stickerImageUri != null && stickerListCount > 0) {
                                selectImage.image.imageUri = stickerEditImage.stickerImageUri
                            } else if (stickerEditImage.cropImageUri != null) {
                                selectImage.image.imageUri = stickerEditImage.cropImageUri
                            } else {
                                selectImage.image.imageUri = stickerEditImage.imageUri
                            }
                            // An edit entry matches at most one pick, so the inner search stops at
                            // the first hit.
                            break
                        }
                    }
                }
            }
            val intent = Intent()
            // isCancel false tells the caller a selection is attached; a cancel also returns
            // RESULT_OK, but with isCancel true.
            intent.putExtra("isCancel", false)
            intent.putParcelableArrayListExtra("selectImageList", selectImageList)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            onToastCustom(getString(R.string.str_collection_write_image_not_selected))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so an ActivityFinishEvent can close this
        // screen while it exists.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * Tapping a thumbnail in the strip does nothing; only its delete action is handled.
     */
    override fun selectImageItemClick(position: Int) {}

    /**
     * selectPosition is an image position as stored in selectImagePositionList, not a strip index;
     * its index in that list is what gets removed from both parallel lists and the strip.
     */
    override fun selectImageItemDeleteClick(selectPosition: Int) {
        val deletePosition: Int = selectImagePositionList.indexOf(selectPosition)

        if (deletePosition != -1) {
            selectImageList.removeAt(deletePosition)
            selectImagePositionList.removeAt(deletePosition)
            selectImageAdapter.notifyItemRemoved(deletePosition)

            // The strip is animated out when the last pick goes and animated in when the first one
            // is added.
            if (selectImageList.size == 0) {
                val size = resources.getDimension(R.dimen.collection_write_media_image_select)
                collectionMediaImageSelectAnim(false, size, binding.vSelect, binding.rvSelect)
            }

            // The position indexes totalImageList to find the original URI whose sticker and crop
            // edits are cleared, so a re-picked image starts unedited; the size check keeps the
            // lookup in range.
            if (bucketImages.totalImageList.size > selectPosition) {
                val selectImage = bucketImages.totalImageList[selectPosition]
                val stickerEditImage =
                    stickerEditImageList.find { it.imageUri == selectImage.imageUri }
                stickerEditImage?.let {
                    it.stickerMatrixList = null
                    it.stickerImageUri = null
                    it.cropImageUri = null
                }
            }

            // The removed image may not be in the folder on screen; then indexOf gives -1 and no
            // cell is redrawn.
            val folderImageSelectPosition = folderImagePositionList.indexOf(selectPosition)

            if (folderImageSelectPosition != -1) {
                folderImageAdapter.notifyItemChanged(folderImageSelectPosition)
                folderImageFullAdapter.notifyItemChanged(folderImageSelectPosition)
            }
            binding.tvSelectCount.text = selectImagePositionList.size.toString()
            binding.tvSelectCountFull.text = selectImagePositionList.size.toString()
        }
    }

    /**
     * Opens the pager on the tapped image, updating its check mark and number before it is shown.
     */
    override fun folderImageItemClick(position: Int) { // 이미지 크게 보기
        fullPosition = position
        onImageFullSelected(fullPosition)
        binding.rvImageFull.scrollToPosition(position)
        onFullMode(true)
    }

    /**
     * Toggles the pick of the image at a grid or pager index. A GIF in fanLog without a
     * subscription opens the subscribe popup. An image failing isUploadImageSizeLimit gets the
     * size dialog. Otherwise the image is unpicked if already picked, or picked if room remains.
     */
    override fun folderImageItemSelectClick(position: Int) {
        val image = folderImageList[position]
        val imageUri = image.image.imageUri

        // An image without a URI is ignored.
        imageUri?.let {
            val imageExtensionIsGif =
                isImageUriAnimate(this, it)

            if (where == "fanLog" && imageExtensionIsGif && !isSubscribed) {
                setFirebaseAnalyticsByPOPUP_CannotAddGif("imageSelector")
                val centerSubscribeImageDialogFragment =
                    CenterSubscribeImageDialogFragment.newInstance(this, "gif")
                centerSubscribeImageDialogFragment.show(
                    supportFragmentManager,
                    "subscribe_image"
                )
            } else if (isUploadImageSizeLimit(this, it)) {
                val listSelect =
                    selectImagePositionList.indexOf(image.position) // 선택한 이미지의 position
                // Unpicking clears the image's sticker and crop edits, just as deleting it from
                // the strip does.
                if (listSelect != -1) { // 이미 선택된 이미지가 있는
                    selectImageList.removeAt(listSelect)
                    selectImagePositionList.removeAt(listSelect)
                    selectImageAdapter.notifyItemRemoved(listSelect)

                    if (selectImageList.size == 0) { // 선택된 이미지가 0개
                        val size = resources.getDimension(R.dimen.collection_write_media_image_select)
                        collectionMediaImageSelectAnim(false, size, binding.vSelect, binding.rvSelect)
                    }

                    for (stickerEditImage in stickerEditImageList) {
                        if (stickerEditImage.imageUri == image.image.imageUri) {
                            stickerEditImage.stickerMatrixList = null
                            stickerEditImage.stickerImageUri = null
                            stickerEditImage.cropImageUri = null
                            break
                        }
                    }

                    folderImageAdapter.notifyItemChanged(position)
                    folderImageFullAdapter.notifyItemChanged(position)
                } else { // 새로 선택
                    // Full when picks here plus those already in the post reach the limit: with
                    // totalCount 20 and nowCount 5, the 16th tap lands here.
                    if (totalCount == selectImagePositionList.size + nowCount) { // 이미 사용할 이미지가 다 차있을 경우
                        // In fanLog, subscribers get a toast about the larger limit and others the
                        // subscribe popup; other callers get a plain toast.
                        if (where == "fanLog") {
                            setFirebaseAnalyticsByPOPUP_CannotAddMoreImage("imageSelector")
                            if (isSubscribed) {
                                onToastCustom(getString(R.string.str_subscribe_fanlog_image_max))
                            } else {
                                val centerSubscribeImageDialogFragment =
                                    CenterSubscribeImageDialogFragment.newInstance(
                                        this
                                    )
                                centerSubscribeImageDialogFragment.show(
                                    supportFragmentManager,
                                    "subscribe_image"
                                )
                            }
                        } else {
                            onToastCustom(getString(R.string.str_content_add_false))
                        }
                    } else {
                        selectImageList.add(
                            DeviceImageUri(
                                image.image,
                                image.position,
                                false
                            )
                        )
                        selectImagePositionList.add(image.position)
                        // The strip scrolls to the new pick, and the pager is kept on the tapped
                        // page.
                        selectImageAdapter.notifyItemInserted(selectImageList.size - 1)
                        binding.rvSelect.smoothScrollToPosition(selectImageList.size - 1) // 끝으로 스크롤

                        if (selectImageList.size == 1) { // 선택된 이미지가 1개
                            val size = resources.getDimension(R.dimen.collection_write_media_image_select)
                            collectionMediaImageSelectAnim(true, size, binding.vSelect, binding.rvSelect)
                        }

                        folderImageAdapter.notifyItemChanged(position)
                        folderImageFullAdapter.notifyItemChanged(position)
                        binding.rvImageFull.scrollToPosition(position)
                    }
                }
                // Both count labels, grid and pager, show the picks made on this screen, without
                // nowCount.
                binding.tvSelectCount.text = selectImagePositionList.size.toString()
                binding.tvSelectCountFull.text = selectImagePositionList.size.toString()
            } else {
                val centerInfoDialogFragment: CenterInfoDialogFragment =
                    CenterInfoDialogFragment.newInstance(getString(R.string.str_dialog_image_size_limit_title))
                centerInfoDialogFragment.show(supportFragmentManager, "info")
            }
        }
    }

    /**
     * Editing is for subscribers only; others go to the subscribe screen with a where label chosen
     * by caller context. Every press is logged with 1 or 0 for the subscription state.
     */
    override fun folderImageEditItemClick(position: Int) { // 이미지 편집
        if (isSubscribed) {
            val image = folderImageList[position]
            // An image with isLoadImage false gets the same extension error toast as an animated
            // image.
            if (image.isLoadImage) {
                image.image.imageUri?.let {
                    if (isImageUriAnimate(this, it)) {
                        onToastCustom(getString(R.string.str_content_image_extension_error))
                    } else {
                        // Stored edits for this URI are copied into the new StickerEditImage so
                        // the editor can resume them; with no break, the last matching entry wins.
                        val stickerEditImage = StickerEditImage(it)
                        for (stickerEditImageData in stickerEditImageList) {
                            if (stickerEditImageData.imageUri == it) {
                                stickerEditImage.stickerMatrixList = stickerEditImageData.stickerMatrixList
                                stickerEditImage.stickerImageUri = stickerEditImageData.stickerImageUri
                                stickerEditImage.cropImageUri = stickerEditImageData.cropImageUri
                            }
                        }
                        val intent = Intent(this, ImageEditMenuActivity::class.java)
                        intent.putExtra("stickerEditImage", stickerEditImage)
                        // The position comes back in the result so the edited image can be found
                        // in folderImageList and picked.
                        intent.putExtra("position", position)
                        imageEditMenuActivityLauncher.launch(intent)
                    }
                }
            } else {
                onToastCustom(getString(R.string.str_content_image_extension_error))
            }
        } else {
            subscribe("imageEdit", if (where == "fanLog") "registerFanLog" else "registerGallery")
        }
        setFirebaseAnalyticsBySuperBlipImageEditButtonPressed(if (isSubscribed) 1 else 0, where)
    }

    /**
     * Called by the sticker-edit-cancel dialog to drop the pick of the image at position together
     * with its edits. The image must be picked, since an indexOf of -1 would make removeAt throw.
     */
    override fun confirmClick(position: Int) {
        val image = folderImageList[position]

        val listSelect =
            selectImagePositionList.indexOf(image.position) // 선택한 이미지의 position

        selectImageList.removeAt(listSelect)
        selectImagePositionList.removeAt(listSelect)
        selectImageAdapter.notifyItemRemoved(listSelect)

        if (selectImageList.size == 0) { // 선택된 이미지가 0개
            val size = resources.getDimension(R.dimen.collection_write_media_image_select)
            collectionMediaImageSelectAnim(false, size, binding.vSelect, binding.rvSelect)
        }

        for (stickerEditImage in stickerEditImageList) {
            if (stickerEditImage.imageUri == image.image.imageUri) {
                stickerEditImage.stickerMatrixList = null
                stickerEditImage.stickerImageUri = null
                stickerEditImage.cropImageUri = null
                break
            }
        }

        folderImageAdapter.notifyItemChanged(position)
        folderImageFullAdapter.notifyItemChanged(position)

        binding.tvSelectCount.text = selectImagePositionList.size.toString()
        binding.tvSelectCountFull.text = selectImagePositionList.size.toString()
        // Refreshes the check mark of the current pager page, which may be the image just dropped.
        onImageFullSelected(fullPosition)
    }

    /**
     * The popup's type picks the where label: "gif" becomes cannotAddGif, anything else
     * cannotAddMoreImage.
     */
    override fun popupMoveClick(subscribeType: String) {
        subscribe(
            subscribeType,
            if (subscribeType == "gif") "cannotAddGif" else "cannotAddMoreImage"
        )
    }

    /**
     * The where parameter shadows the field of the same name, so the argument is what gets sent.
     */
    fun subscribe(subscribeType: String, where: String) {
        val intent = Intent(this@CollectionMediaImageActivity, SubscribeActivity::class.java)
        intent.putExtra("subscribeType", subscribeType)
        intent.putExtra("where", where)
        subscribeActivityLauncher.launch(intent)
    }

    /**
     * A result counts as adult only when the first response's safeSearchAnnotation.adult is
     * exactly "VERY_LIKELY"; a null or empty response list gives no annotation, and the picks are
     * returned.
     */
    override fun visionNext(data: VisionData, imageUri: String) {
        val responses = if (data.responses?.isNotEmpty() == true) data.responses else arrayListOf()

        val annotation = if (responses?.size != 0)
            responses?.get(0)?.safeSearchAnnotation
        else
            null

        val isAdult = annotation?.adult == "VERY_LIKELY"

        // On an adult result the URI is recorded, an info dialog is shown and the screen stays
        // open with the picks unchanged.
        if (isAdult) {
            visionDetectFailList.add(imageUri)

            val centerInfoTitleDialogFragment =
                CenterInfoTitleDialogFragment.newInstance()
            centerInfoTitleDialogFragment.show(supportFragmentManager, "info")
            loading(false)
            setFirebaseAnalyticsByThreadRefuseToRegister(grillId, userId, "image")
        } else {
            loading(false)
            val intent = Intent()
            intent.putExtra("isCancel", false)
            intent.putParcelableArrayListExtra("selectImageList", selectImageList)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow)
            onShowLoading(this)
        else
            onHideLoading()
    }

    /**
     * An error of type "vision" returns the picks just as a passing check does; any other error
     * hides loading and shows its message.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if (type.type == "vision") {
            loading(false)
            val intent = Intent()
            intent.putExtra("isCancel", false)
            intent.putParcelableArrayListExtra("selectImageList", selectImageList)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            loading(false)
            onToastCustom(data.message)
        }
    }

    override fun crash() {
        loading(false)
    }

    /**
     * Hides loading and shows a delay toast; the screen stays open.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * The subscription may change while away, such as on the subscribe screen, so the flag, the
     * fanLog limit and the subscribe banner are refreshed here.
     */
    override fun onResume() {
        super.onResume()
        isSubscribed = hawkIsSubscribed()

        if (where == "fanLog" && isSubscribed) {
            totalCount = 30
        }

        if (isImageEdit) {
            binding.cvSubscribe.visibility = if (isSubscribed) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroy() {
        // EventBus 해제
        EventBus.getDefault().unregister(this)

        // presenter is lateinit but always set, since start() runs from onCreate.
        presenter.disposablesClear()

        super.onDestroy()
    }

    /**
     * In full mode this only leaves the pager; otherwise it finishes with RESULT_OK, isCancel true
     * and no selection.
     */
    fun onBackProcess() {
        if (isFullMode) {
            onFullMode(false)
        } else {
            val intent = Intent()
            intent.putExtra("isCancel", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The hidden layout is set INVISIBLE rather than GONE, so it keeps its layout space while the
     * other layout is shown.
     */
    private fun onFullMode(isFullMode: Boolean) {
        this.isFullMode = isFullMode
        binding.clImage.visibility = if (isFullMode) View.INVISIBLE else View.VISIBLE
        binding.clFull.visibility = if (isFullMode) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Data and click handlers are set up first; the presenter is created last and given this
     * activity as its view.
     */
    override fun start() {
        onData()
        onClick()

        presenter = CollectionMediaImagePresenter(this)
        presenter.view = this
    }

    /**
     * Reads the caller's limits, loads all device images through getBucketImageUri and builds
     * every list and adapter. With no images it shows a toast and calls finish(), which only
     * schedules the close. start() then still wires clicks and creates the presenter, while the
     * folder lists and adapters stay unset.
     */
    private fun onData() {
        totalCount = intent.getIntExtra("totalCount", 20)
        nowCount = intent.getIntExtra("nowCount", 0)
        where = intent.getStringExtra("where") ?: ""

        isImageEdit = intent.getBooleanExtra("isImageEdit", false)
        isSubscribed = hawkIsSubscribed()

        binding.ivImageEdit.visibility = if (isImageEdit) View.VISIBLE else View.GONE

        if (isImageEdit) {
            binding.cvSubscribe.visibility = if (isSubscribed) View.GONE else View.VISIBLE
        }

        stickerEditImageList = arrayListOf()

        visionDetectFailList = arrayListOf()
        bucketImages = getBucketImageUri(this@CollectionMediaImageActivity, true)

        selectImageList = arrayListOf()
        selectImagePositionList = arrayListOf()
        // The strip adapter is given selectImageList, the list every pick handler edits.
        selectImageAdapter = SelectImageUriAdapter().apply {
            list = selectImageList
            listener = this@CollectionMediaImageActivity
        }
        with(binding.rvSelect) {
            adapter = selectImageAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
        }

        if (bucketImages.totalImageList.size == 0) {
            onToastCustom("이미지가 존재하지 않습니다")
            finish()
        } else {
            folderImageList = arrayListOf()
            folderImagePositionList = arrayListOf()

            for (i in 0 until bucketImages.totalImageList.size) {
                val image = bucketImages.totalImageList[i]
                folderImageList.add(DeviceImageUri(image, i, false))
                folderImagePositionList.add(i)
            }

            // The grid and pager adapters are given folderImageList and selectImagePositionList to
            // draw cells and their pick state; the pager adapter also gets stickerEditImageList.
            folderImageAdapter = FolderImageUriAdapter().apply {
                holderFolderImageList = folderImageList
                holderIsImageEdit = isImageEdit
                holderSelectImagePositionList = selectImagePositionList
                listener = this@CollectionMediaImageActivity
            }

            // Change animations are off on both lists, so the notifyItemChanged after a tap
            // redraws a cell without the default cross-fade.
            with(binding.rvImage) {
                adapter = folderImageAdapter
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, 3)
                addItemDecoration(
                    FolderImageGridDecoration(
                        dp2px(2F, context).toInt(),
                        dp2px(1F, context).toInt()
                    )
                )
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            folderImageFullAdapter = FolderImageUriFullAdapter().apply {
                holderFolderImageFullList = folderImageList
                holderIsImageEdit = isImageEdit
                holderSelectImagePositionList = selectImagePositionList
                holderStickerEditImageList = stickerEditImageList
                listener = this@CollectionMediaImageActivity
            }
            with(binding.rvImageFull) {
                adapter = folderImageFullAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }


            // PagerSnapHelper makes the pager settle one image per page. The scroll listener
            // reports the snapped page, which becomes fullPosition, is shown 1-based in tvNow and
            // drives the check mark.
            val pagerSnapHelper = PagerSnapHelper().apply {
                attachToRecyclerView(binding.rvImageFull)
            }
            val snapPagerScrollListener = SnapPagerScrollListener(
                pagerSnapHelper,
                0,
                true,
                SnapPagerScrollListener.OnChangeListener { position ->
                    fullPosition = position
                    binding.tvNow.text = (position + 1).toString()
                    onImageFullSelected(position)
                }
            )
            binding.rvImageFull.addOnScrollListener(snapPagerScrollListener)

            // Folders with more images come first.
            bucketImages.folderImageList.sortWith { o1, o2 ->
                when {
                    o1.imageList.size < o2.imageList.size -> 1
                    o1.imageList.size > o2.imageList.size -> -1
                    else -> 0
                }
            }

            // Orders folderList by the character code of each name's first character, highest
            // first; this order is separate from folderImageList, which the menu built below
            // follows.
            bucketImages.folderList.sortWith { o1, o2 ->
                when {
                    o1[0].toInt() < o2[0].toInt() -> 1
                    o1[0].toInt() > o2[0].toInt() -> -1
                    else -> 0
                }
            }

            // "Camera" 폴더를 맨 앞으로 이동
            bucketImages.folderList.indexOf("Camera").let { index ->
                if (index != -1) {
                    // Adding at index 0 shifts the old entry up by one, so it is removed at
                    // imageIndex + 1: Camera at 3 is copied to 0, and the old entry, now at 4, is
                    // removed.
                    val imageIndex = bucketImages.folderImageList.indexOfFirst { it.folder == "Camera" }
                    if (imageIndex != -1) {
                        bucketImages.folderImageList[imageIndex].apply {
                            bucketImages.folderImageList.add(0, this)
                            bucketImages.folderImageList.removeAt(imageIndex + 1)
                        }
                    }
                    bucketImages.folderList[index].apply {
                        bucketImages.folderList.add(0, this)
                        bucketImages.folderList.removeAt(index + 1)
                    }
                }
            }

            // Entry 0 is the "all images" entry with the first image as cover. The entries after
            // it follow folderImageList order, which is what lets the folder result read
            // folderImageList[position - 1]. Each folder's first image is read as its cover, so
            // every folder needs at least one image.
            folderList = arrayListOf()
            folderList.add(
                DeviceFolderUri(
                    bucketImages.totalImageList[0],
                    getString(R.string.str_collection_write_image_folder_all),
                    bucketImages.totalImageList.size
                )
            )
            for (image in bucketImages.folderImageList) {
                folderList.add(
                    DeviceFolderUri(
                        image.imageList[0].image,
                        image.folder,
                        image.imageList.size
                    )
                )
            }
            binding.tvTotal.text = bucketImages.totalImageList.size.toString()
            // No pick number is shown until the pager first reports a page.
            binding.tvNumber.text = ""
        }
    }

    /**
     * Maps a pager index to its image position, then shows whether that image is picked and its
     * 1-based pick order: the third image picked shows "3". An index past the end of the current
     * folder is ignored.
     */
    private fun onImageFullSelected(position: Int) {
        if (folderImagePositionList.size > position) {
            val selectImage = folderImagePositionList[position]
            val selectImagePosition =
                selectImagePositionList.indexOf(selectImage)

            binding.ivCheck.isSelected = selectImagePosition != -1
            if (selectImagePosition == -1) {
                binding.tvNumber.text = ""
            } else {
                binding.tvNumber.text = (selectImagePosition + 1).toString()
            }
        }
    }

    /**
     * The four send controls of grid and pager share onClickIvWrite, and both the close and back
     * buttons go through onBackProcess.
     */
    private fun onClick() {
        binding.ivClose.setOnClickListener {
            onBackProcess()
        }

        binding.clHeader.setOnBlockShortClick(onClickClHeader)

        binding.ivWrite.setOnBlockClick(onClickIvWrite)

        binding.vSend.setOnBlockClick(onClickIvWrite)

        binding.ivBack.setOnClickListener {
            onBackProcess()
        }

        binding.vSubscribe.setOnClickListener {
            subscribe("imageEdit", if (where == "fanLog") "registerFanLog" else "registerGallery")
        }

        binding.ivWriteFull.setOnBlockClick(onClickIvWrite)

        binding.vSendFull.setOnBlockClick(onClickIvWrite)

        // Toggles the pick of the current pager page and refreshes its mark right away.
        binding.ivCheck.setOnClickListener {
            folderImageItemSelectClick(fullPosition)
            onImageFullSelected(fullPosition)
        }

        binding.ivImageEdit.setOnClickListener {
            folderImageEditItemClick(fullPosition)
        }
    }

    /**
     * Any posted ActivityFinishEvent closes this screen on the main thread without setting a
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
