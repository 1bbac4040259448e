/*
 * Lets the user pick one device image from a grid, preview it in a crop view and return it to the
 * caller as a URI. onCreate registers with EventBus and runs onData, which loads the device images
 * grouped by folder, builds the grid and the folder list, and previews the first image. Tapping a
 * cell swaps the preview through onNewImage. Still images are scaled to the device width, rotated
 * by EXIF on older SDKs and cropped on write into a cached URI, while animated images skip
 * cropping and return their own URI. The folder chooser activity reports back either a folder
 * change, which rebuilds the grid in place, or a write request.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlin.math.max
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FolderImageUriProfileAdapter
import me.brilelia.blip.databinding.ActivityProfileImageBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.model.BucketImageUri
import me.brilelia.blip.model.DeviceFolderUri
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getBucketImageUri
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getImageCacheUri
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.isImageUriAnimate
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapResult
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import me.brilelia.blip.view.custom.layoutview.crop.CropState
import me.brilelia.blip.view.custom.recylcerview.decoration.FolderImageGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileImageActivity : BaseActivityV2<ActivityProfileImageBinding>(ActivityProfileImageBinding::inflate), FolderImageClickListener {

    /**
     * All device images; the index into totalImageList is the global position that every
     * DeviceImageUri and selection entry refers to.
     */
    private lateinit var bucketImages: BucketImageUri
    /**
     * Parallel to folderImageList: the global position of each grid row, used to map a previously
     * selected image back to its adapter index.
     */
    private lateinit var folderImagePositionList: ArrayList<Int>
    /**
     * Holds at most one global position and is shared with the adapter so it can mark the selected
     * cell; it starts as 0 to match the first image previewed.
     */
    private lateinit var selectImagePositionList: ArrayList<Int>
    /**
     * The same list instance is handed to the adapter, so a folder change clears and refills it
     * rather than replacing it.
     */
    private lateinit var folderImageList: ArrayList<DeviceImageUri>
    private lateinit var folderImageProfileAdapter: FolderImageUriProfileAdapter
    private lateinit var folderList: ArrayList<DeviceFolderUri>

    private lateinit var selectBitmap: Bitmap
    private lateinit var selectImage: Image
    private lateinit var selectImageType: String

    /**
     * "face" selects cvMainFace; any other value selects cvMainBg, both for display and for
     * cropping.
     */
    private var profileImageType = ""
    /**
     * True only once a preview has loaded; the write button checks it before cropping.
     */
    private var isLoadImage = false
    private var scaleBitmap: Bitmap? = null

    /**
     * 0 means all images, and n > 0 means bucketImages.folderImageList[n - 1], matching the order
     * in which folderList is built.
     */
    private var folderPosition = 0

    /**
     * Sum of scroll dy since the last reset, compared against the device width to hide or show the
     * top bar.
     */
    private var recyclerScrollY = 0
    private var isShow = true

    /**
     * Unregisters the subscription made in onCreate so the bus no longer delivers finish events to
     * a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    private fun onData() {
        // A missing extra falls back to "face".
        profileImageType = intent.getStringExtra("profileImageType") ?: "face"
        binding.cvMainFace.visibility = if (profileImageType == "face") View.VISIBLE else View.GONE
        binding.cvMainBg.visibility = if (profileImageType != "face") View.VISIBLE else View.GONE

        bucketImages = getBucketImageUri(this, false)

        selectImagePositionList = ArrayList()
        selectImagePositionList.add(0)

        // Must run before totalImageList[0] and folderImageList[0] are read below, which would
        // throw on an empty device.
        if (bucketImages.totalImageList.size == 0) {
            onToastCustom("이미지가 존재하지 않습니다")
            finish()
            return
        }

        folderImageList = ArrayList()
        folderImagePositionList = ArrayList()
        for (i in bucketImages.totalImageList.indices) {
            folderImageList.add(DeviceImageUri(bucketImages.totalImageList[i], i, false))
            folderImagePositionList.add(i)
        }
        // The adapter receives the lists by reference, so later in-place edits plus notify calls
        // are all it needs.
        folderImageProfileAdapter = FolderImageUriProfileAdapter().apply {
            holderFolderImageList = folderImageList
            holderSelectImagePositionList = selectImagePositionList
            listener = this@ProfileImageActivity
        }

        val layoutManager = GridLayoutManager(binding.rvImage.context, 3)

        val width = getDeviceWidth(1f, this)

        // Top padding equal to the device width puts the first grid row below a square area the
        // height of the screen width.
        binding.rvImage.setPadding(
            0,
            width.toInt(),
            0,
            0
        )

        binding.rvImage.apply {
            adapter = folderImageProfileAdapter
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            addItemDecoration(FolderImageGridDecoration(dp2px(2f, this.context).toInt(), dp2px(1f, this.context).toInt()))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // With a device width of 1080, the bar hides once the running total passes
                    // 1080 and shows again when it drops below; exactly 1080 changes nothing.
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

        // Sort folders by name
        bucketImages.folderImageList.sortWith { folderImageUri1, folderImageUri2 -> folderImageUri1.folder.compareTo(folderImageUri2.folder) }

        // Both lists are sorted by folder name so that, for the same names, index n in one matches
        // index n in the other, which the Camera move below relies on.
        bucketImages.folderList.sortWith { s1, s2 -> s1.compareTo(s2) }

        // Moves "Camera" to the front: inserting a copy at 0 shifts the original from index to
        // index + 1, which is then removed; for index 2 the copy goes to 0 and the old entry at 3
        // is dropped.
        val index = bucketImages.folderList.indexOf("Camera")
        if (index != -1) {
            bucketImages.folderImageList.add(0, bucketImages.folderImageList[index])
            bucketImages.folderImageList.removeAt(index + 1)
            bucketImages.folderList.add(0, bucketImages.folderList[index])
            bucketImages.folderList.removeAt(index + 1)
        }

        folderList = ArrayList()
        // Entry 0 is the all-images folder, using the first image as its cover and the total
        // count; each real folder follows with its first image and size.
        folderList.add(DeviceFolderUri(bucketImages.totalImageList[0], getString(R.string.str_collection_write_image_folder_all), bucketImages.totalImageList.size))
        for (folderImageUri in bucketImages.folderImageList) {
            val image = folderImageUri.imageList[0].image
            folderList.add(DeviceFolderUri(image, folderImageUri.folder, folderImageUri.imageList.size))
        }

        selectImage = folderImageList[0].image
        onNewImage()
    }

    /**
     * true slides clTop back to its rest position; false moves it up by clImage's current height.
     */
    private fun onViewVisible(view: Boolean) {
        if (view) {
            binding.clTop
                .animate().translationY(0f).setInterpolator(DecelerateInterpolator(2f)).start()
        } else {
            val height = binding.clImage.height
            binding.clTop
                .animate().translationY(-height.toFloat()).setInterpolator(AccelerateInterpolator(2f)).start()
        }
    }

    /**
     * A null imageUri returns with the previous preview and flags untouched. Animated images go to
     * the GIF view and count as loaded without a bitmap; still images are decoded, and a decode
     * failure clears both crop views and marks nothing loaded.
     */
    private fun onNewImage() {
        setFirebaseLog("onNewImage selectImage: $selectImage")

        val imageUri = selectImage.imageUri ?: return
        val isAnimate = isImageUriAnimate(this@ProfileImageActivity, imageUri)
        Dlog.e("isAnimate: $isAnimate")
        if (isAnimate) {
            selectImageType = "GIF"

            binding.clCropView.visibility = View.INVISIBLE
            binding.clGifView.visibility = View.VISIBLE

            binding.ivGif.loadUri(imageUri, thumb150(), thumb150())
            isLoadImage = true
        } else {
            selectImageType = "IMAGE"

            binding.clCropView.visibility = View.VISIBLE
            binding.clGifView.visibility = View.INVISIBLE

            try {
                scaleBitmap = getImageUriBitmap(this, imageUri)
                onNewImageAfter()
            } catch (e: Exception) {
                setFirebaseLog("onNewImage selectImage e: $e")
                onToastCustom(getString(R.string.str_content_image_extension_error))
                binding.cvMainFace.setImageBitmap(null)
                binding.cvMainBg.setImageBitmap(null)
                isLoadImage = false
            }
        }
    }

    /**
     * Scales the longest side to the device width: a 4000x3000 bitmap on a 1080-wide screen gives
     * scaleMax ≈ 3.704 and a 1080x810 result.
     */
    private fun onNewImageAfter() {
        scaleBitmap?.let { bitmap ->
            val width = getDeviceWidth(1f, this)
            val maxSrc = max(bitmap.width, bitmap.height).toFloat()
            val scaleMax = maxSrc / width
            var orientation = ExifInterface.ORIENTATION_UNDEFINED

            val path = selectImage.path ?: ""
            // EXIF is read only for non-http paths and only below Android P; otherwise orientation
            // stays undefined and no rotation is applied.
            if (!(path.isNotEmpty() && (path.startsWith("https://") || path.startsWith("http://")))) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                } else {
                    selectImage.imageUri?.let { uri ->
                        val exif = contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
                        exif?.let { exif ->
                            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        }
                    }
                }
            }

            var matOrientation = 0
            // Normal, undefined and flipped orientations all leave the rotation at 0.
            when(orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matOrientation = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> matOrientation = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> matOrientation = 270
            }

            // Scaling happens before rotation, so a 90 or 270 rotation swaps the scaled width and
            // height.
            scaleBitmap = BitmapUtils.rotateBitmap(Bitmap.createScaledBitmap(bitmap, (bitmap.width / scaleMax).toInt(), (bitmap.height / scaleMax).toInt(), true), matOrientation)
            binding.cvMainFace.setImageBitmap(scaleBitmap)
            binding.cvMainBg.setImageBitmap(scaleBitmap)
            isLoadImage = true

            // The view has no width until it is laid out, so max zoom is set on the first pre-draw
            // and the listener removes itself to run only once; a 1080-wide view on a 1080 screen
            // gets a max zoom of 5.
            binding.cvMainFace.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.cvMainFace.viewTreeObserver
                        .removeOnPreDrawListener(this)
                    binding.cvMainFace.setMaxZoom(binding.cvMainFace.width * 5 / width.toFloat())
                    return true
                }
            })

            binding.cvMainBg.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.cvMainBg.viewTreeObserver
                        .removeOnPreDrawListener(this)
                    binding.cvMainBg.setMaxZoom(binding.cvMainBg.width * 5 / width.toFloat())
                    return true
                }
            })
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.clHeader.setOnBlockShortClick(onClickClHeader)

        binding.ivWrite.setOnBlockClick(onClickIvWrite)
    }

    /**
     * Sends the folder list and current position to the chooser, whose result is handled by the
     * launcher below.
     */
    private val onClickClHeader = View.OnClickListener {
        val intent = Intent(this, CollectionMediaImageFolderActivity::class.java)
        intent.putParcelableArrayListExtra("folderList", folderList)
        intent.putExtra("folderPosition", folderPosition)
        profileModifyImageFolderActivityLauncher.launch(intent)
    }

    /**
     * Declared as a field initializer because the Activity Result API needs registration before
     * the activity starts.
     */
    private val profileModifyImageFolderActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                when (data.getStringExtra("type")) {
                    "change" -> {
                        val newPosition = data.getIntExtra("folderPosition", 0)
                        // Choosing the folder already shown does nothing.
                        if (folderPosition != newPosition) {
                            folderPosition = newPosition

                            binding.tvHeader.text = folderList[folderPosition].folder

                            // Cleared in place because the adapter holds these same instances.
                            folderImageList.clear()
                            folderImagePositionList.clear()
                            // The all-images folder is rebuilt with fresh global indices; a real
                            // folder reuses its DeviceImageUri entries, whose stored position is
                            // that global index.
                            if (folderPosition == 0) {
                                for (i in bucketImages.totalImageList.indices) {
                                    folderImageList.add(DeviceImageUri(bucketImages.totalImageList[i], i, false))
                                    folderImagePositionList.add(i)
                                }
                                folderImageProfileAdapter.notifyDataSetChanged()
                                binding.rvImage.scrollToPosition(0)
                            } else {
                                val folderImageUri = bucketImages.folderImageList[folderPosition - 1]
                                for (deviceImageUri in folderImageUri.imageList) {
                                    folderImageList.add(deviceImageUri)
                                    folderImagePositionList.add(deviceImageUri.position)
                                }
                                folderImageProfileAdapter.notifyDataSetChanged()
                                binding.rvImage.scrollToPosition(0)
                            }

                            // The list was scrolled to the top, so the scroll total is reset and
                            // the bar shown to keep them consistent.
                            recyclerScrollY = 0
                            onViewVisible(true)
                            isShow = true
                        }
                    }

                    "write" -> {
                        // Writes straight away, without the loaded and gesture checks the write
                        // button does.
                        write()
                    }
                }
            }
        }
    }

    /**
     * Writes only for a loaded still image whose active crop view is neither adjusting nor
     * touched; during a gesture the tap is ignored with no message, and animated images get an
     * error toast.
     */
    private val onClickIvWrite = View.OnClickListener {
        if (isLoadImage) {
            if (selectImageType == "IMAGE") {
                if (profileImageType == "face") {
                    if (!binding.cvMainFace.mImageView.isAdjusting && !binding.cvMainFace.mImageView.isTouch) {
                        write()
                    }
                } else {
                    if (!binding.cvMainBg.mImageView.isAdjusting && !binding.cvMainBg.mImageView.isTouch) {
                        write()
                    }
                }
            } else {
                onToastCustom(getString(R.string.str_content_image_gif_error))
            }
        } else {
            onToastCustom(getString(R.string.str_content_image_extension_error))
        }
    }

    /**
     * Any exception while cropping logs, shows an error and closes without setting a result;
     * animated images return their original URI unchanged.
     */
    private fun write() {
        if (selectImageType == "IMAGE") {
            try {
                cropImage()
            } catch (e: Exception) {
                setFirebaseLog("write e: $e")
                onToastCustom(getString(R.string.str_common_error_1))
                finish()
            }
        } else {
            val intent = Intent()
            intent.putExtra("selectImageUri", selectImage.imageUri)
            intent.putExtra("profileImageType", profileImageType)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Crops from whichever view matches profileImageType. A gesture in progress returns quietly
     * and leaves the screen open; a successful crop is saved to a cache URI and returned with the
     * type.
     */
    private fun cropImage() {
        val bitmapResult: BitmapResult = if (profileImageType == "face") {
            binding.cvMainFace.croppedBitmap
        } else {
            binding.cvMainBg.croppedBitmap
        }

        if (bitmapResult.state == CropState.FAILURE_GESTURE_IN_PROCESS) {
            Dlog.e("error: unable to crop. Gesture in progress.")
            return
        }

        bitmapResult.bitmap?.let {
            selectBitmap = it

            val width = selectBitmap.width
            Dlog.e("bitmap.width: $width, bitmap.height: ${selectBitmap.height}")
            val uri = getImageCacheUri(this, selectBitmap)
            Dlog.e("uri: $uri")
            selectImage = Image(imageUri = uri)

            val resultIntent = Intent()
            resultIntent.putExtra("selectImageUri", uri)
            resultIntent.putExtra("profileImageType", profileImageType)
            setResult(RESULT_OK, resultIntent)
            finish()
        } ?: run {
            onToastCustom(getString(R.string.str_content_image_extension_error))
            return
        }
    }

    /**
     * position is the adapter index, while selection is tracked by global position. Re-tapping the
     * selected image does nothing; otherwise the old cell is refreshed only if it appears in the
     * current folder (indexOf gives -1 when it does not), then the new one is marked and
     * previewed.
     */
    override fun folderImageItemClick(position: Int) {
        onViewVisible(true)
        isShow = true

        val selectImageUri = folderImageList[position]
        if (selectImagePositionList.indexOf(selectImageUri.position) == -1) {
            if (selectImagePositionList.size > 0) {
                val preSelectPosition = selectImagePositionList[0]
                selectImagePositionList.clear()
                folderImagePositionList.indexOf(preSelectPosition)
                    .takeIf { it != -1 }?.let {
                        folderImageProfileAdapter.notifyItemChanged(it)
                    }
            }
            selectImagePositionList.add(selectImageUri.position)
            folderImageProfileAdapter.notifyItemChanged(position)

            selectImage = folderImageList[position].image
            onNewImage()
        }
    }

    override fun folderImageEditItemClick(position: Int) {
    }

    override fun folderImageItemSelectClick(position: Int) {
    }

    /**
     * Any ActivityFinishEvent posted while the activity is registered closes it on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
