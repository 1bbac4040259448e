/*
 * Lets the user pick one image from the device gallery, preview it and return it to the calling
 * screen as an activity result. onCreate registers for EventBus and calls onData, which loads the
 * gallery, fills the grid and folder lists, and previews the first image through onNewImage. Still
 * images go through a scaled and rotated bitmap in a zoomable crop view. Animated images are shown
 * in a separate GIF view instead. folderImageList, folderImagePositionList and
 * selectImagePositionList are handed to the adapter by reference and changed in place, so each
 * change must be followed by a notify call. The folder picker result rebuilds the grid, and the
 * write button returns the selection with setResult and finish.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.io.InputStream
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FolderImageUriProfileAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbImageBinding
import me.brilelia.blip.dialog.CenterInfoDialogFragment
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
import me.brilelia.blip.util.getImageMetadata
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.isImageUriAnimate
import me.brilelia.blip.util.isUploadImageSizeLimit
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import me.brilelia.blip.view.custom.recylcerview.decoration.FolderImageGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements FolderImageClickListener so that grid taps from FolderImageUriProfileAdapter come
 * back to folderImageItemClick.
 */
class TopicAOrBImageActivity : BaseActivityV2<ActivityTopicAorbImageBinding>(ActivityTopicAorbImageBinding::inflate), FolderImageClickListener {

    /**
     * Tracks whether the top panel is shown, so the scroll listener starts a show or hide
     * animation only when the state actually flips.
     */
    private var isShow = true
    /**
     * Set to true only after a preview has loaded; the write button shows an error toast while it
     * is false.
     */
    private var isLoadImage = false

    /**
     * Running sum of vertical scroll deltas; it is reset to 0 whenever a new folder is loaded and
     * the grid jumps to the top.
     */
    private var recyclerScrollY = 0
    /**
     * Holds the decoded bitmap, which onNewImageAfter then replaces with the resized and rotated
     * copy.
     */
    private var scaleBitmap :Bitmap? = null
    private var selectBitmap :Bitmap? = null

    /**
     * Index into folderList, where 0 is the all-images entry and any n > 0 maps to
     * bucketImages.folderImageList[n - 1].
     */
    private var folderPosition = 0

    private lateinit var imageType : String
    private lateinit var selectImageType : String

    private lateinit var bucketImages : BucketImageUri
    private lateinit var folderList : ArrayList<DeviceFolderUri>
    /**
     * Holds the totalImageList index of the selected image; folderImageItemClick keeps at most one
     * entry in it.
     */
    private lateinit var selectImagePositionList :ArrayList<Int>

    private lateinit var folderImageList :ArrayList<DeviceImageUri>
    /**
     * Parallel to folderImageList: entry i is the totalImageList index of grid item i, used to
     * find the grid row of an earlier selection.
     */
    private lateinit var folderImagePositionList :ArrayList<Int>
    private lateinit var folderImageProfileAdapter: FolderImageUriProfileAdapter

    private lateinit var selectImage : Image

    override fun onDestroy() {
        // Pairs with the register call in onCreate so that this activity stops receiving finish
        // events once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData runs first because it sets the lateinit lists that the click handlers from onClick
     * read later.
     */
    fun start(){
        onData()
        onClick()
    }

    private fun onData() {
        // Defaults to "A" and is passed back unchanged in the result intent.
        imageType = intent.getStringExtra("imageType") ?: "A"

        bucketImages = getBucketImageUri(this , true)
        // Starts with index 0 selected, which matches selectImage being set to the first image at
        // the end of onData.
        selectImagePositionList = arrayListOf(0)
        // With no images the screen closes here, before any list or the adapter is initialised.
        if (bucketImages.totalImageList.size == 0){
            onToastCustom("이미지가 존재하지 않습니다")
            finish()
            return
        }
        folderImageList = ArrayList()
        folderImagePositionList = ArrayList()
        // Each grid item stores its own index in totalImageList, so positions in the all-images
        // grid equal total positions.
        for (position in bucketImages.totalImageList.indices) {
            folderImageList.add(DeviceImageUri(bucketImages.totalImageList[position], position, false))
            folderImagePositionList.add(position)
        }

        folderImageProfileAdapter = FolderImageUriProfileAdapter().also {
            it.holderFolderImageList = folderImageList
            it.holderSelectImagePositionList = selectImagePositionList
            it.listener = this
        }

        val deviceImageSize = getDeviceWidth(1f, this)
        // Top padding equal to the preview size reserves room for the preview panel above the
        // first row of the grid.
        binding.rvImage.setPadding(0, deviceImageSize.toInt(), 0, 0)

        binding.rvImage.run {
            adapter = folderImageProfileAdapter
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                FolderImageGridDecoration(
                    dp2px(2f, context).toInt(),
                    dp2px(1f, context).toInt()
                )
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: with deviceImageSize 1080, scrolling to a total of 1100 hides the
                    // panel and scrolling back to 1000 shows it; exactly 1080 changes nothing.
                    recyclerScrollY += dy
                    if (recyclerScrollY > deviceImageSize && isShow) {
                        onViewVisible(false)
                        isShow = false
                    }
                    if (recyclerScrollY < deviceImageSize && !isShow) {
                        onViewVisible(true)
                        isShow = true
                    }
                }
            })
        }

        // Both lists are sorted by folder name, and the Camera move below relies on index i naming
        // the same folder in each.
        bucketImages.folderImageList.sortWith { p0, p1 ->
            p0.folder.compareTo(p1.folder)
        }
        bucketImages.folderList.sortWith { p0, p1 ->
            p0.compareTo(p1)
        }
        // Move the "Camera" folder to the front
        val camera = bucketImages.folderList.indexOf("Camera")
        if (camera  != -1){
            // Example: with Camera at index 3, inserting at 0 pushes the old copy to index 4,
            // which removeAt(camera + 1) then deletes; the same steps run on both lists.
            bucketImages.folderImageList.add(0 , bucketImages.folderImageList[camera])
            bucketImages.folderImageList.removeAt(camera + 1)
            bucketImages.folderList.add(0 ,  bucketImages.folderList[camera])
            bucketImages.folderList.removeAt(camera + 1)
        }
        folderList = ArrayList()
        // Entry 0 is the all-images choice, with the first image as its cover and the total count,
        // so every later folderList index is one more than its folderImageList index.
        folderList.add(DeviceFolderUri(bucketImages.totalImageList[0] , getString(R.string.str_collection_write_image_folder_all), bucketImages.totalImageList.size))
        for (pair in bucketImages.folderImageList){
            // Each folder uses its first image as the cover and its image count as the size.
            folderList.add(DeviceFolderUri(pair.imageList[0].image , pair.folder , pair.imageList.size))
        }

        selectImage = folderImageList[0].image
        onNewImage()
    }

    /**
     * Hides the panel by sliding clTop up by the height of cvMain and shows it by sliding it back
     * to 0.
     */
    private fun onViewVisible(isVisible : Boolean) {
        if (isVisible)
            binding.clTop.animate().translationY(0f)
                .setInterpolator(DecelerateInterpolator(2f)).start()
        else
            binding.clTop.animate().translationY(-binding.cvMain.height.toFloat())
                .setInterpolator(AccelerateInterpolator(2f)).start()
    }

    /**
     * If imageUri is null, nothing changes and the previous preview and flags stay as they were.
     */
    private fun onNewImage() {
        setFirebaseLog("onNewImage selectImage: $selectImage")
        selectImage.imageUri?.let {
            val isAnimate = isImageUriAnimate(this , it)
            Dlog.e("isAnimate: $isAnimate")
            if (isAnimate) {
                selectImageType = "GIF"
                binding.clCropView.visibility = View.INVISIBLE
                binding.clGifView.visibility = View.VISIBLE
                binding.ivGif.loadUri(it , thumb150(), thumb150())
                isLoadImage = true
            } else {
                selectImageType = "IMAGE"
                binding.clCropView.visibility = View.VISIBLE
                binding.clGifView.visibility = View.INVISIBLE
                try {
                    scaleBitmap =  getImageUriBitmap(this , it)
                    onNewImageAfter()
                }catch (e :Exception){
                    setFirebaseLog("onNewImage selectImage e: $e")
                    onToastCustom(getString(R.string.str_content_image_extension_error))
                    binding.cvMain.setImageBitmap(null)
                    isLoadImage = false
                }
            }
        }
    }

    private fun onNewImageAfter(){
        scaleBitmap?.let { scaleBitmap ->
            val deviceImageSize = getDeviceWidth(1f,this)
            // Scales the longer side down to the device width. Example: a 4000x3000 bitmap at
            // width 1080 gives scale 3.70 and a 1080x810 resize.
            val max = scaleBitmap.width.coerceAtLeast(scaleBitmap.height)
            val scale: Float = max / (deviceImageSize.toFloat() )
            var exifDegree  = 0
            // From API 28 on, exifDegree stays 0, so no rotation is applied here.
            if (Build.VERSION.SDK_INT<  Build.VERSION_CODES.P) {
                // Below API 28, read the rotation from the EXIF orientation tag
                var inputStream: InputStream? = null
                var exif: ExifInterface? = null
                selectImage.imageUri?.let { imageUri ->
                    inputStream = contentResolver.openInputStream(imageUri)
                    if (inputStream != null)
                        // The stream is closed in finally even when ExifInterface throws.
                        exif = try { ExifInterface(inputStream!!) } finally { inputStream?.close() }
                    exif?.let {
                        val orientation = it.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        // Any other orientation value, such as the flip or transpose cases, leaves
                        // exifDegree at 0.
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> exifDegree = 90
                            ExifInterface.ORIENTATION_ROTATE_180 -> exifDegree = 180
                            ExifInterface.ORIENTATION_ROTATE_270 -> exifDegree = 270
                        }
                    }
                }
            }
            val resize = Bitmap.createScaledBitmap(
                scaleBitmap,
                (scaleBitmap.width / scale).toInt(),
                (scaleBitmap.height / scale).toInt(),
                true
            )
            // Rotation runs after scaling, so a 90 or 270 degree image becomes 810x1080 in the
            // example above.
            this.scaleBitmap = BitmapUtils.rotateBitmap(resize , exifDegree)
            binding.cvMain.setImageBitmap(this.scaleBitmap)
            isLoadImage = true
            // The max zoom needs cvMain's measured width, so it waits for the next pre-draw and
            // removes the listener first so that it runs only once.
            this.binding.cvMain.viewTreeObserver.addOnPreDrawListener(object :  ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.cvMain.viewTreeObserver.removeOnPreDrawListener(this)
                    // Example: if cvMain is as wide as the device, the max zoom is 5.
                    binding.cvMain.setMaxZoom((binding.cvMain.width  * 5) / deviceImageSize.toFloat()  )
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
     * Sends the full folder list and the current position to the folder picker, which returns the
     * chosen position.
     */
    private var onClickClHeader = View.OnClickListener {
        val intent = Intent(this, CollectionMediaImageFolderActivity::class.java)
        intent.putParcelableArrayListExtra("folderList" , folderList)
        intent.putExtra("folderPosition" ,  folderPosition)
        profileModifyImageFolderActivityLauncher.launch(intent)
    }

    /**
     * Registered as a property initialiser, so it is created while the activity is constructed,
     * before it starts, as the Activity Result API requires.
     */
    private var profileModifyImageFolderActivityLauncher : ActivityResultLauncher<Intent> =   registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val changePosition = result.data!!.getIntExtra("folderPosition" , 0)
            // Picking the folder that is already shown rebuilds nothing.
            if (folderPosition != changePosition){
                folderPosition = changePosition
                binding.tvHeader.text = folderList[changePosition].folder
                folderImageList.clear()
                folderImagePositionList.clear()
                // The all-images case builds fresh DeviceImageUri items; other folders reuse the
                // folder's own items and take each item's position as its total index.
                if (folderPosition == 0){
                    for (position in bucketImages.totalImageList.indices) {
                        folderImageList.add(DeviceImageUri(bucketImages.totalImageList[position], position, false))
                        folderImagePositionList.add(position)
                    }

                    folderImageProfileAdapter.notifyDataSetChanged()
                    binding.rvImage.scrollToPosition(0)
                }else{
                    for (position in bucketImages.folderImageList[folderPosition - 1].imageList.indices) {
                        folderImageList.add(bucketImages.folderImageList[folderPosition - 1].imageList[position])
                        folderImagePositionList.add(bucketImages.folderImageList[folderPosition - 1].imageList[position].position)
                    }
                    folderImageProfileAdapter.notifyDataSetChanged()
                    binding.rvImage.scrollToPosition(0)
                }
                // Resets scroll tracking after the jump to the top and brings the preview panel
                // back into view.
                recyclerScrollY = 0
                onViewVisible(true)
                isShow = true
            }
        }
    }

    /**
     * Still images are returned through metaImage; GIFs are returned directly if they are within
     * the upload size limit, or else an info dialog is shown.
     */
    private var onClickIvWrite = View.OnClickListener {
        if (isLoadImage){
            if (selectImageType == "IMAGE") {
                // While the crop view is adjusting or being touched, the tap is ignored with no
                // message.
                if (!binding.cvMain.mImageView.isAdjusting && !binding.cvMain.mImageView.isTouch)
                    metaImage()
            } else {
                if (isUploadImageSizeLimit(this,  selectImage.imageUri)) {
                    val intent = Intent()
                    intent.putExtra("imageType", imageType)
                    intent.putExtra("selectImage" ,  selectImage)
                    intent.putExtra("selectImageType", selectImageType)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    val dialog = CenterInfoDialogFragment.newInstance(getString(R.string.str_dialog_image_size_limit_title))
                    dialog.show(supportFragmentManager, "info")
                }

            }
        }else{
            onToastCustom(getString(R.string.str_content_image_extension_error))
        }
    }


    private fun metaImage(){
        // Turns the crop view's current display size and position into image metadata that is
        // returned with the selection.
        val style = binding.cvMain.metadata
        val imageMetaData = getImageMetadata(style.display.size , style.display.display)
        Dlog.e("imageMetadata: $imageMetaData")
        val intent = Intent()
        intent.putExtra("imageType", imageType)
        intent.putExtra("selectImage" ,  selectImage)
        intent.putExtra("selectImageType", selectImageType)
        intent.putExtra("imageMetadata" , imageMetaData)
        setResult(RESULT_OK, intent)
        finish()
    }

    //FolderImageClickListener item 클릭 시
    override fun folderImageItemClick(position: Int) {
        // position is a grid index and is turned into a total index; tapping the image already
        // selected does nothing, and any tap shows the top panel.
        onViewVisible(true)
        isShow = true
        val selectImagePosition = folderImageList[position].position
        if (selectImagePositionList.indexOf(selectImagePosition) == -1) {
            if (selectImagePositionList.size > 0){

                val removeProfilePosition = selectImagePositionList[0]
                selectImagePositionList.clear()
                // The earlier selection may lie outside the current folder, in which case indexOf
                // returns -1 and there is no row to refresh.
                val removeGridPosition = folderImagePositionList.indexOf(removeProfilePosition)
                if (removeGridPosition  != -1 )
                    folderImageProfileAdapter.notifyItemChanged(removeGridPosition)
            }
            selectImagePositionList.add(selectImagePosition)
            folderImageProfileAdapter.notifyItemChanged(position)
            selectImage = folderImageList[position].image
            onNewImage()
        }
    }

    //FolderImageClickListener item check 클릭 시
    override fun folderImageItemSelectClick(position: Int) {
    }

    //FolderImageClickListener item Edit 클릭 시
    override fun folderImageEditItemClick(position: Int) {

    }

    /**
     * Any posted ActivityFinishEvent closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    fun onActivityFinishEvent(event: ActivityFinishEvent){
        Dlog.e("event: $event")
        finish()
    }
}
