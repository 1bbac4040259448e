/*
 * Lets the user choose a cover image, either from the uploaded media passed in the intent or from
 * the device gallery, shown in a three-column grid under a crop view. onCreate calls onData, which
 * builds the folder and grid lists, preselects the first item and calls onNewImage. onNewImage
 * previews the choice: animated images go to a GIF view and other images are scaled into the crop
 * view through onNewImageAfter. Remote images are first probed on a worker thread
 * (getImageExtension) and then loaded with Glide (onLoadBitmap). The write button returns either a
 * cache URI of the cropped bitmap or the animated image itself, together with "coverFrom". The
 * folder picker result rebuilds the grid lists in place; those lists are shared with the adapter.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FolderImageUriProfileAdapter
import me.brilelia.blip.databinding.ActivityCollectionCoverImageBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.model.BucketImageUri
import me.brilelia.blip.model.DeviceFolderUri
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.FolderImageUri
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getBucketImageUri
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getImageCacheUri
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.isImageUriAnimate
import me.brilelia.blip.util.isUploadImageSizeLimit
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapResult
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import me.brilelia.blip.view.custom.layoutview.crop.CropState
import me.brilelia.blip.view.custom.recylcerview.decoration.FolderImageGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.HttpURLConnection
import java.net.URL

/**
 * Implements FolderImageClickListener so that the grid adapter, whose listener is set to this
 * activity in onData, can report item taps back here.
 */
class CollectionCoverImageActivity : BaseActivityV2<ActivityCollectionCoverImageBinding>(ActivityCollectionCoverImageBinding::inflate), FolderImageClickListener {
    /**
     * Device gallery images. totalImageList backs the "all images" folder; folderImageList and
     * folderList are per-folder lists that onData sorts and reorders in step.
     */
    private lateinit var bucketImages: BucketImageUri
    /**
     * Read from the "uploadMediaList" extra; a non-empty list switches the screen into media mode
     * (isMedia).
     */
    private lateinit var uploadMediaList: ArrayList<Media>

    /**
     * Parallel to folderImageList: entry i is the selection position that grid row i stands for.
     * onData and the picker result fill it with i, or with the item's stored position for a bucket
     * folder. It maps a selected position back to an adapter row.
     */
    private lateinit var folderImagePositionList: ArrayList<Int>
    private lateinit var folderImageList: ArrayList<DeviceImageUri>
    /**
     * Entries handed to the folder picker; folderPosition indexes it. With media: 0 is the upload
     * folder, 1 is all images and 2+ are bucket folders. Without media: 0 is all images and 1+ are
     * bucket folders.
     */
    private lateinit var folderList: ArrayList<DeviceFolderUri>
    /**
     * One entry per uploaded media, in intent order, carrying its index as position.
     */
    private lateinit var folderUploadMediaList: ArrayList<DeviceImageUri>

    /**
     * Holds at most one selected position. The adapter receives this same list object, so changes
     * made here show up in the grid after a notify call.
     */
    private lateinit var selectImagePositionList: ArrayList<Int>
    private lateinit var folderImageProfileAdapter: FolderImageUriProfileAdapter

    /**
     * Either "GIF" or "IMAGE"; the write button decides between cropping and returning the
     * original image on this value.
     */
    private lateinit var selectImageType: String
    private lateinit var selectImage: Image
    private lateinit var selectBitmap: Bitmap

    /**
     * First holds the decoded bitmap, then the scaled and rotated copy that onNewImageAfter shows
     * in the crop view.
     */
    private var scaleBitmap: Bitmap? = null
    /**
     * Becomes true only once a preview is shown; until then the write button shows an error toast.
     */
    private var isLoadImage = false

    private var isMedia = false

    /**
     * Running total of vertical scroll deltas. It is reset to 0 whenever a new folder is shown and
     * the grid jumps to the top.
     */
    private var recyclerScrollY = 0
    /**
     * Tracks whether the top panel is shown, so the hide and show animations run only when the
     * scroll crosses the threshold, not on every scroll event.
     */
    private var isShow = true
    /**
     * Stays "none" until a grid item is tapped, which sets it to "media" or "external".
     */
    private var coverFrom: String = "none"

    private var folderPosition: Int = 0

    /**
     * Unregisters in step with the register call in onCreate, so the bus drops its reference when
     * the activity goes away.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before start(), so a finish event posted while onData runs is delivered.
        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        // API 33 offers the typed overload; older versions use the untyped one. A missing extra
        // becomes an empty list.
        uploadMediaList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("uploadMediaList", Media::class.java) ?: arrayListOf()
        } else {
            intent.getParcelableArrayListExtra("uploadMediaList") ?: arrayListOf()
        }

        val isRoundCrop = intent.getBooleanExtra("isRoundCrop", false)
        binding.cvMain.setCropType(isRoundCrop)

        if (uploadMediaList.size > 0) {
            isMedia = true

            folderUploadMediaList = arrayListOf()

            for (i in 0 until uploadMediaList.size) {
                val media = uploadMediaList[i]
                // A non-empty fileId means the media already exists remotely, so its URL is the
                // url_image_file string plus the fileId. Otherwise the media's own Image is used
                // as is. The loop index becomes the position.
                var isHttp = false
                (media.image!!.fileId)?.let {
                    if (it.isNotEmpty()) {
                        val imageFileUrl = getString(R.string.url_image_file) + media.image!!.fileId
                        val uri = DeviceImageUri(Image(imageFileUrl), i, false)
                        folderUploadMediaList.add(uri)
                        isHttp = true
                    }
                }

                if (isHttp == false) {
                    val uri = DeviceImageUri(media.image!!, i, false)
                    folderUploadMediaList.add(uri)
                }
            }
        } else {
            isMedia = false
        }

        bucketImages = getBucketImageUri(ImagePositionFolderShow = true)

        selectImagePositionList = arrayListOf()
        // Preselects position 0, which matches folderImageList[0]; onData previews that item as
        // selectImage.
        selectImagePositionList.add(0)

        // With no gallery images and no uploaded media there is nothing to choose from, so a toast
        // is shown and the activity finishes.
        if (bucketImages.totalImageList.size == 0 && isMedia == false) {
            onToastCustom("이미지가 존재하지 않습니다")
            finish()
        } else {
            folderImageList = arrayListOf()
            folderImagePositionList = arrayListOf()

            // The first grid shows the upload folder in media mode and all gallery images
            // otherwise, matching folderList[0] built below.
            if (isMedia) {
                for (i in 0 until folderUploadMediaList.size) {
                    val image = folderUploadMediaList[i]
                    folderImageList.add(image)
                    folderImagePositionList.add(i)
                }
            } else {
                for (i in 0 until bucketImages.totalImageList.size) {
                    folderImageList.add(DeviceImageUri(bucketImages.totalImageList[i], i, false))
                    folderImagePositionList.add(i)
                }
            }

            folderImageProfileAdapter = FolderImageUriProfileAdapter()
            folderImageProfileAdapter.holderFolderImageList = folderImageList
            folderImageProfileAdapter.holderSelectImagePositionList = selectImagePositionList
            folderImageProfileAdapter.listener = this

            // The top padding equals the device width, so the first grid row starts below the
            // square crop area that overlays the list. The same width is the scroll threshold
            // below.
            val width = getDeviceWidth(1f, this)
            binding.rvImage.apply {
                setPadding(0, width.toInt(), 0, 0)

                adapter = folderImageProfileAdapter

                layoutManager = GridLayoutManager(this.context, 3)
                addItemDecoration(FolderImageGridDecoration(dp2px(2f, context).toInt(), dp2px(1f, context).toInt()))
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // For example, with a width of 1080 px, scrolling down to a total of 1100
                        // hides the panel and scrolling back under 1080 shows it again. At exactly
                        // 1080 neither branch fires.
                        recyclerScrollY += dy

                        if (recyclerScrollY > width && isShow) {
                            onViewVisible(false)
                            isShow = false
                        }

                        if (recyclerScrollY < width && !isShow) {
                            onViewVisible(true)
                            isShow = true
                        }
                    }
                })
            }

            // both lists are sorted by folder name so their indices stay aligned
            bucketImages.folderImageList.sortWith { folderImage1, folderImage2 ->
                compareValues(folderImage1.folder, folderImage2.folder)
            }

            // Sorted with the same ordering as folderImageList above, so index k refers to the
            // same folder in both lists.
            bucketImages.folderList.sortWith { folder1, folder2 ->
                compareValues(folder1, folder2)
            }

            //Camera폴더 맨상단으로 올리기
            val cameraIndex = bucketImages.folderList.indexOf("Camera")
            // Moves Camera to the front in both lists. For example, with [A, Camera, Z] and
            // cameraIndex 1, add(0, …) gives [Camera, A, Camera, Z] and removeAt(2) gives [Camera,
            // A, Z]. Doing the same steps on both lists keeps them aligned.
            if (cameraIndex != -1) {
                bucketImages.folderImageList.add(0, bucketImages.folderImageList[cameraIndex])
                bucketImages.folderImageList.removeAt(cameraIndex + 1)

                bucketImages.folderList.add(0, bucketImages.folderList[cameraIndex])
                bucketImages.folderList.removeAt(cameraIndex + 1)
            }

            folderList = arrayListOf()

            if (isMedia) {
                // The upload folder entry takes the first uploaded media as its thumbnail, using
                // the same fileId rule as the grid items, and the upload count as its size.
                var isHttp = false

                (uploadMediaList[0].image!!.fileId)?.let {
                    if (it.isNotEmpty()) {
                        val imageFileUrl = getString(R.string.url_image_file) + it
                        folderList.add(DeviceFolderUri(Image(imageFileUrl), getString(R.string.str_collection_write_cover_image_folder), uploadMediaList.size))
                        isHttp = true
                    }
                }

                if (isHttp == false) {
                    val image = uploadMediaList[0].image!!
                    folderList.add(DeviceFolderUri(image, getString(R.string.str_collection_write_cover_image_folder), uploadMediaList.size))
                }
            }

            // The "all images" entry comes first among gallery entries, followed by one entry per
            // bucket folder, each using its first image as thumbnail. The cast assumes every
            // bucket item is a DeviceImageUri.
            if (bucketImages.totalImageList.size > 0) {
                folderList.add(DeviceFolderUri(bucketImages.totalImageList[0], getString(R.string.str_collection_write_image_folder_all), bucketImages.totalImageList.size))

                for (folderImage: FolderImageUri in bucketImages.folderImageList) {
                    folderList.add(DeviceFolderUri((folderImage.imageList[0] as DeviceImageUri).image, folderImage.folder, folderImage.imageList.size))
                }
            }

            // folderPosition starts at 0, so the header shows folderList[0]; the grid built above
            // holds the same images.
            binding.tvHeader.text = folderList[0].folder
            selectImage = folderImageList[0].image

            onNewImage()
        }
    }

    /**
     * Hiding slides clTop up by the crop view's height with an accelerating curve; showing returns
     * it to 0 with a decelerating curve.
     */
    private fun onViewVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.clTop.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2f)).start()
        } else {
            binding.clTop.animate().translationY(-binding.cvMain.height.toFloat()).setInterpolator(AccelerateInterpolator(2f)).start()
        }
    }

    private fun onNewImage() {
        setFirebaseLog("onNewImage selectImage: $selectImage")

        val imagePath = selectImage.path ?: ""

        // HTTP(S) paths need a network request, which Android does not allow on the main thread,
        // so the type probe runs on a new thread.
        if ((imagePath.isNotEmpty() && imagePath.startsWith("https://")) || imagePath.startsWith("http://")) {
            object: Thread() {
                override fun run() {
                    getImageExtension(imagePath)
                }
            }.start()
        } else {
            val uri = selectImage.imageUri
            // With a null imageUri nothing is loaded and isLoadImage keeps its previous value.
            if (uri != null) {
                val isAnimate = isImageUriAnimate(this@CollectionCoverImageActivity, uri)
                Dlog.e("isAnimate: $isAnimate")

                // Animated images skip the crop view entirely; the preview is ready as soon as
                // loading starts, so isLoadImage is set right away.
                if (isAnimate) {
                    selectImageType = "GIF"
                    binding.clCropView.visibility = View.INVISIBLE
                    binding.clGifView.visibility = View.VISIBLE

                    binding.ivGif.loadUri(uri, thumb150(), thumb150())

                    isLoadImage = true
                } else {
                    selectImageType = "IMAGE"
                    binding.clCropView.visibility = View.VISIBLE
                    binding.clGifView.visibility = View.INVISIBLE

                    // If decoding fails, the crop view is cleared and isLoadImage is set to false,
                    // so the write button only shows the error toast.
                    try {
                        scaleBitmap = getImageUriBitmap(this@CollectionCoverImageActivity, uri)
                        onNewImageAfter()
                    } catch (e: Exception) {
                        setFirebaseLog("onNewImage selectImage e: $e")
                        onToastCustom(getString(R.string.str_content_image_extension_error))
                        binding.cvMain.setImageBitmap(null)
                        isLoadImage = false
                    }
                }
            }
        }
    }

    /**
     * Runs on the worker thread started by onNewImage. The type defaults to ".jpg" and becomes
     * ".gif" if any response header value contains ".gif" or "/gif" (for example a Content-Type of
     * image/gif). View changes are posted with runOnUiThread.
     */
    private fun getImageExtension(imageUrl: String) {
        val url = URL(imageUrl)
        val connection = url.openConnection()
        var extension = ".jpg"
        // Only the header map is needed, so the connection is disconnected in finally whether or
        // not reading the headers succeeds.
        val headerFields = try { connection.headerFields } finally { (connection as? HttpURLConnection)?.disconnect() }

        // The key is nullable because HttpURLConnection reports the status line under a null key.
        for (key: String? in headerFields.keys) {
            for (value in headerFields[key]!!) {
                if (value.contains(".gif") || value.contains("/gif")) {
                    extension = ".gif"
                }
            }
        }


        if (extension.contains("gif")) {
            selectImageType = "GIF"

            runOnUiThread {
                // An exception thrown while updating the views is caught and dropped, leaving
                // isLoadImage unchanged.
                try {
                    binding.clCropView.visibility = View.INVISIBLE
                    binding.clGifView.visibility = View.VISIBLE

                    binding.ivGif.loadUrl(imageUrl, thumb150(), thumb150())

                    isLoadImage = true
                } catch (e: Exception) {
                }
            }
        } else {
            selectImageType = "IMAGE"

            runOnUiThread {
                try {
                    binding.clCropView.visibility = View.VISIBLE
                    binding.clGifView.visibility = View.INVISIBLE

                    onLoadBitmap(imageUrl)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Glide decodes the URL asynchronously with AUTOMATIC disk caching. onResourceReady passes the
     * bitmap into the same onNewImageAfter step used for local images. Nothing needs releasing
     * when the load is cleared.
     */
    private fun onLoadBitmap(url: String) {
        GlideApp.with(this).asBitmap().load(url).apply(
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).into(object: CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                scaleBitmap = resource
                onNewImageAfter()
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Scales the bitmap so its longer side equals the device width. For example, 4000×3000 with
     * width 1080 gives maxScale ≈ 3.704 and a result of 1080×810. A 540×540 image gives maxScale
     * 0.5 and is scaled up to 1080×1080.
     */
    private fun onNewImageAfter() {
        scaleBitmap?.let {
            val width = getDeviceWidth(1f, this)
            val maxScale = it.width.coerceAtLeast(it.height).toFloat() / width

            var degree = 0
            var exifInterface: ExifInterface? = null
            val imagePath = selectImage.path ?: ""

            // Remote images get no EXIF reading, so degree stays 0.
            if ((imagePath.isNotEmpty() && imagePath.startsWith("https://")) || imagePath.startsWith("http://")) {
                // http 인 경우 exifInterface null
            } else {
                // On API 28 and above degree stays 0. Below it, the orientation tag is read from
                // the content stream, and the "use" block closes that stream.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    // EXIF rotation is only applied below API 28
                } else {
                    val inputStream = selectImage.imageUri?.let { uri -> contentResolver.openInputStream(uri) }
                    if (inputStream != null) exifInterface = inputStream.use { stream -> ExifInterface(stream) }

                    if (exifInterface != null) {
                        val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        when (orientation) {
                            ExifInterface.ORIENTATION_NORMAL -> degree = 0
                            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                            else -> degree = 0
                        }
                    }
                }
            }

            // Scaling happens before rotation, so the 90° and 270° cases swap the scaled width and
            // height.
            scaleBitmap = BitmapUtils.rotateBitmap(Bitmap.createScaledBitmap(it, (it.width / maxScale).toInt(), (it.height / maxScale).toInt(), true), degree)
            binding.cvMain.setImageBitmap(scaleBitmap)
            isLoadImage = true

            // cvMain may have no width yet, so maxZoom is set on the next pre-draw. The listener
            // removes itself so it runs once per loaded image. For example, a view width of 1080
            // with a device width of 1080 gives maxZoom 5.
            binding.cvMain.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.cvMain.viewTreeObserver.removeOnPreDrawListener(this)

                    binding.cvMain.maxZoom = (binding.cvMain.width * 5).toFloat() / width

                    return true
                }
            })
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Opens the folder picker with the current list and position; the choice comes back
        // through profileModifyImageFolderActivityLauncher.
        binding.clHeader.setOnBlockShortClick {
            val intent = Intent(this, CollectionMediaImageFolderActivity::class.java)
            intent.putParcelableArrayListExtra("folderList", folderList)
            intent.putExtra("folderPosition", folderPosition)
            profileModifyImageFolderActivityLauncher.launch(intent)
        }
        binding.ivWrite.setOnBlockClick {
            if (isLoadImage) {
                // A still image is cropped only while no zoom adjustment or touch is active in the
                // crop view; otherwise the tap does nothing.
                if (selectImageType == "IMAGE") {
                    if (!binding.cvMain.mImageView.isAdjusting && !binding.cvMain.mImageView.isTouch) {
                        cropImage()
                    }
                } else {
                    // Animated images are returned uncropped as the original Image, but only if
                    // they pass the upload size check. Otherwise an info dialog is shown and the
                    // activity stays open.
                    if (isUploadImageSizeLimit(this@CollectionCoverImageActivity, selectImage.imageUri)) {
                        val intent = Intent()
                        intent.putExtra("selectImage", selectImage)
                        intent.putExtra("coverFrom", coverFrom)
                        setResult(Activity.RESULT_OK, intent)

                        finish()
                    } else {
                        val title = getString(R.string.str_dialog_image_size_limit_title)
                        val dialog = CenterInfoDialogFragment.newInstance(title)
                        dialog.show(supportFragmentManager, "info")
                    }
                }
            } else {
                onToastCustom(getString(R.string.str_content_image_extension_error))
            }
        }
    }

    // crop image
    private fun cropImage() {
        // While a gesture is in progress the tap is only logged. A null bitmap shows the error
        // toast. Otherwise the crop is written to a cache URI, which is returned as the new
        // selectImage.
        val result: BitmapResult = binding.cvMain.getCroppedBitmap()
        if (result.state == CropState.FAILURE_GESTURE_IN_PROCESS) {
            Dlog.e("error: unable to crop. Gesture in progress.")
        } else if (result.bitmap == null) {
            onToastCustom(getString(R.string.str_content_image_extension_error))
        } else {
            selectBitmap = result.bitmap!!

            Dlog.e("bitmap.width: ${selectBitmap.width}, bitmap.height: ${selectBitmap.height}")

            // get getImageCacheUri
            val uri = getImageCacheUri(this@CollectionCoverImageActivity, selectBitmap)
            Dlog.e("uri: $uri")

            selectImage = Image(imageUri = uri)

            val intent = Intent()
            intent.putExtra("selectImage", selectImage)
            intent.putExtra("coverFrom", coverFrom)
            setResult(Activity.RESULT_OK, intent)

            finish()
        }
    }


    /**
     * Every tap shows the top panel again. A tap on the already selected item does nothing more,
     * because its position is already in selectImagePositionList.
     */
    override fun folderImageItemClick(position: Int) {
        onViewVisible(true)
        isShow = true

        if (selectImagePositionList.indexOf(folderImageList[position].position) == -1) {
            if (selectImagePositionList.size > 0) {
                val previousPosition = selectImagePositionList[0]

                selectImagePositionList.clear()

                // Finds the grid row of the old selection so that only that row is redrawn. For
                // example, if the old position 7 sits at row 3, row 3 is notified. If the old
                // selection is not in the current folder, no row is notified.
                val index = folderImagePositionList.indexOf(previousPosition)
                if (index != -1) folderImageProfileAdapter.notifyItemChanged(index)
            }

            selectImagePositionList.add(folderImageList[position].position)
            folderImageProfileAdapter.notifyItemChanged(position)

            selectImage = folderImageList[position].image

            // "media" only when the tap came from the upload folder (position 0 in media mode);
            // every gallery folder reports "external".
            coverFrom = if (folderPosition == 0 && isMedia) {
                "media"
            } else {
                "external"
            }

            onNewImage()
        }
    }

    /**
     * The interface requires these handlers; this screen does not react to them.
     */
    override fun folderImageEditItemClick(position: Int) {
    }

    override fun folderImageItemSelectClick(position: Int) {
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val profileModifyImageFolderActivityLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val newFolderPosition = intent!!.getIntExtra("folderPosition", 0)

            if (folderPosition != newFolderPosition) {
                // Upload folder positions and gallery positions are both plain indices and could
                // collide. Leaving or entering the upload folder therefore sets the selection to
                // -1, which matches no item, so nothing stays highlighted.
                if (isMedia && (folderPosition == 0 || newFolderPosition == 0)) {
                    // 이미지 업로드 갤러리에서 아닌 곳으로 이동 또는 갤러리에서 아닌 이미지 업로드 곳으로 이동 = reset
                    // 이미지 업로드 갤러리에서 벗어나면 기존에 선택했던 미디어 리셋
                    selectImagePositionList[0] = -1
                }

                folderPosition = newFolderPosition
                binding.tvHeader.text = folderList[newFolderPosition].folder

                // The lists are cleared and refilled in place, because the adapter holds these
                // same list objects; notifyDataSetChanged then redraws the grid.
                folderImageList.clear()
                folderImagePositionList.clear()

                // With uploaded media, folderList holds the upload folder at 0 and "all images" at
                // 1, so bucket folder k is shown at k + 2 and is read back with -2. Without it,
                // "all images" is at 0, so bucket folder k is shown at k + 1 and read back with -1.
                val addPosition = if (isMedia) -2 else -1

                if (isMedia && folderPosition == 0) {
                    for (i in 0 until folderUploadMediaList.size) {
                        val deviceImageUri = folderUploadMediaList[i]
                        folderImageList.add(deviceImageUri)
                        folderImagePositionList.add(i)
                    }

                    folderImageProfileAdapter.notifyDataSetChanged()
                    binding.rvImage.scrollToPosition(0)
                } else if (isMedia && folderPosition == 1) {
                    for (i in 0 until bucketImages.totalImageList.size) {
                        val uri = bucketImages.totalImageList[i]
                        val deviceImageUri = DeviceImageUri(uri, i, false)
                        folderImageList.add(deviceImageUri)
                        folderImagePositionList.add(i)
                    }

                    folderImageProfileAdapter.notifyDataSetChanged()
                    binding.rvImage.scrollToPosition(0)
                } else if (!isMedia && folderPosition == 0) {
                    //folder 0 - 전체 사진 선택
                    for (i in 0 until bucketImages.totalImageList.size) {
                        val uri = bucketImages.totalImageList[i]
                        val deviceImageUri = DeviceImageUri(uri, i, false)
                        folderImageList.add(deviceImageUri)
                        folderImagePositionList.add(i)
                    }

                    folderImageProfileAdapter.notifyDataSetChanged()
                    binding.rvImage.scrollToPosition(0)
                } else {
                    // For example, in media mode folderPosition 3 reads bucket folder 1; without
                    // media, folderPosition 3 reads bucket folder 2.
                    for (i in 0 until bucketImages.folderImageList[folderPosition + addPosition].imageList.size) {
                        val deviceImageUri: DeviceImageUri = bucketImages.folderImageList[folderPosition + addPosition].imageList[i] as DeviceImageUri
                        folderImageList.add(deviceImageUri)
                        folderImagePositionList.add(deviceImageUri.position)
                    }

                    folderImageProfileAdapter.notifyDataSetChanged()
                    binding.rvImage.scrollToPosition(0)
                }

                // The grid was just scrolled to the top, so the scroll total restarts at 0 and the
                // panel is shown.
                recyclerScrollY = 0
                onViewVisible(true)
                isShow = true
            }
        }
    }

    /**
     * Delivered on the main thread. Any ActivityFinishEvent posted on the default bus closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        finish()
    }
}
