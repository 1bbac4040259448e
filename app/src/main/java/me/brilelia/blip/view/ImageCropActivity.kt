/*
 * Shows a crop screen for the image passed in the launching intent, lets the user pick one of
 * seven aspect ratios, and returns the cropped image's URI as the activity result. onCreate
 * registers for EventBus and the back callback, then start runs onData, which reads the extra,
 * wires the crop view and its listener and loads the image; onClick then binds the ratio buttons
 * and selects the free ratio. Confirming crops and sets RESULT_OK with an Image under "cropImage",
 * while close or back goes through a cancel dialog. A missing extra, a load failure or a crop
 * failure finishes without a result.
 */
package me.brilelia.blip.view

import android.net.Uri
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityImageCropBinding
import me.brilelia.blip.dialog.CenterImageStickerCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.editor.crop.callback.BitmapCropCallback
import me.brilelia.blip.view.custom.editor.crop.model.AspectRatio
import me.brilelia.blip.view.custom.editor.crop.view.GestureCropImageView
import me.brilelia.blip.view.custom.editor.crop.view.OverlayView
import me.brilelia.blip.view.custom.editor.crop.view.TransformImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the dialog's listener so that confirming cancel in
 * CenterImageStickerCancelDialogFragment calls back into imageStickerCancelClick.
 */
class ImageCropActivity : BaseActivityV2<ActivityImageCropBinding>(ActivityImageCropBinding::inflate), CenterImageStickerCancelDialogFragment.ImageStickerConfirmClickListener {
    var stickerEditImage: StickerEditImage? = null
    private lateinit var gestureCropImageView: GestureCropImageView
    private var overlayView: OverlayView? = null
    /**
     * Indices of ivArray and tvArray match aspectRatioList and ratioIndex; both arrays are
     * assigned only in onClick, so setRatio must not run before it.
     */
    private lateinit var ivArray: Array<ImageView>
    private lateinit var tvArray: Array<TextView>
    private val aspectRatioList = ArrayList<AspectRatio>()
    /**
     * Index into aspectRatioList of the selected ratio; 0 is the free ratio.
     */
    private var ratioIndex = 0

    /**
     * Eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent){
        Dlog.e("event: $event")
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start() {
        setStatusBar(this, this, R.color.colorBlack, false)
        onData()
        // When onData finished early because the extra was missing, gestureCropImageView was never
        // assigned, so continuing into onClick and setRatio(0) would throw on the lateinit access.
        if (isFinishing) return
        onClick()
    }

    //data
    fun onData() {
        // API 33 and later use the typed getParcelableExtra overload; older versions use the
        // untyped one with a safe cast.
        val data = when{
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->{
                intent.getParcelableExtra("stickerEditImage", StickerEditImage::class.java)
            }
            else -> {
                intent.getParcelableExtra<StickerEditImage>("stickerEditImage") as? StickerEditImage
            }
        }
        // A null extra finishes and returns from onData, skipping all view wiring and image
        // loading.
        stickerEditImage = data ?: return finish()
        gestureCropImageView = binding.ucv.cropImageView
        overlayView = binding.ucv.overlayView
        gestureCropImageView.setTransformImageListener(imageListener)
        setupAspectRatioWidget()
        setImageData()
    }

    /**
     * Configures the selectable aspect ratio values.
     */
    private fun setupAspectRatioWidget() {
        aspectRatioList.clear()
        // Index 0 (0, 0) marks the free ratio and is never divided, because setRatio handles index
        // 0 separately. The order must match clCrop1 to clCrop7 and the two view arrays.
        aspectRatioList.add(AspectRatio(0f, 0f))
        aspectRatioList.add(AspectRatio(3f, 5f))
        aspectRatioList.add(AspectRatio(1f, 1f))
        aspectRatioList.add(AspectRatio(3f, 4f))
        aspectRatioList.add(AspectRatio(4f, 3f))
        aspectRatioList.add(AspectRatio(9f, 16f))
        aspectRatioList.add(AspectRatio(16f, 9f))
    }

    private fun setImageData() {
        // Prefers an earlier crop result over the original image; if both URIs are null, nothing
        // is loaded.
        val uri = when{
            stickerEditImage?.cropImageUri != null -> stickerEditImage?.cropImageUri
            else -> stickerEditImage?.imageUri
        }?: return
        // Only exceptions thrown directly by setImageUri are caught here; load errors reported
        // later arrive through onLoadFailure.
        try {
            gestureCropImageView.setImageUri(uri)
        }catch (e: Exception){
            Dlog.e("setImageData: $e")
            finish()
        }
    }

    //click
    private fun onClick() {
        ivArray = arrayOf(binding.ivCrop1, binding.ivCrop2, binding.ivCrop3, binding.ivCrop4, binding.ivCrop5, binding.ivCrop6, binding.ivCrop7)
        tvArray = arrayOf(binding.tvCrop1, binding.tvCrop2, binding.tvCrop3, binding.tvCrop4, binding.tvCrop5, binding.tvCrop6, binding.tvCrop7)
        setRatio(0)
        binding.ivClose.setOnClickListener {
            onBackProcess()
        }
        binding.ivWrite.setOnBlockClick {
            // Finishing happens inside the callback, so the activity stays open until the crop
            // either succeeds or fails.
            gestureCropImageView.cropAndSaveImage(
                object: BitmapCropCallback{
                    override fun onBitmapCropped(resultUri: Uri) {
                        val result  = Image(imageUri = resultUri)
                        val intent = Intent()
                        intent.putExtra("cropImage", result)
                        setResult(RESULT_OK, intent)
                        finish()
                    }


                    override fun onCropFailure(t: Throwable) {
                        Dlog.e("onCropFailure: $t")
                        finish()
                    }
                }
            )
        }
        binding.clCrop1.setOnClickListener {
            // Skips re-selecting the current ratio, which for index 0 would otherwise cancel
            // animations and zoom out again.
            if(ratioIndex != 0){
                setRatio(0)
            }
        }
        binding.clCrop2.setOnClickListener {
            if(ratioIndex != 1){
                setRatio(1)
            }
        }
        binding.clCrop3.setOnClickListener {
            if(ratioIndex != 2){
                setRatio(2)
            }
        }
        binding.clCrop4.setOnClickListener {
            if(ratioIndex != 3){
                setRatio(3)
            }
        }
        binding.clCrop5.setOnClickListener {
            if(ratioIndex != 4){
                setRatio(4)
            }
        }
        binding.clCrop6.setOnClickListener {
            if(ratioIndex != 5){
                setRatio(5)
            }
        }
        binding.clCrop7.setOnClickListener {
            if(ratioIndex != 6){
                setRatio(6)
            }
        }
    }

    private fun setRatio(selectIndex : Int) {
        ratioIndex = selectIndex
        // The free ratio stops running animations, zooms out to minScale and sets a target ratio
        // of 0f.
        if(ratioIndex == 0) {
            gestureCropImageView.cancelAllAnimations()
            gestureCropImageView.zoomOutImage(gestureCropImageView.minScale)
            gestureCropImageView.targetAspectRatio = 0f

        }else{
            // Width divided by height, for example index 3 (3, 4) gives 0.75 and index 6 (16, 9)
            // gives about 1.78.
            gestureCropImageView.targetAspectRatio = (aspectRatioList[ratioIndex].aspectRatioX / aspectRatioList[ratioIndex].aspectRatioY)

        }

        // Assumes tvArray has the same length as ivArray; the selected icon gets full opacity and
        // the others 0.3.
        for (i in ivArray.indices) {
            if(i == selectIndex){
                ivArray[i].alpha = 1f
                tvArray[i].isSelected = true
            }else{
                ivArray[i].alpha = 0.3f
                tvArray[i].isSelected = false
            }
        }
    }


    fun onBackProcess(){
        // Back and close never finish directly; finishing only follows the dialog's confirm
        // callback.
        CenterImageStickerCancelDialogFragment.newInstance("", this).show(supportFragmentManager, "cancel")
    }

    override fun imageStickerCancelClick() {
        finish()
    }

    /**
     * Enabled from creation, so the system back gesture always routes to the cancel dialog.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    private val imageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {

        }

        override fun onScale(currentScale: Float) {

        }

        override fun onLoadComplete() {
            // Both animate() calls configure the view's single property animator, fading the crop
            // view in over 300 ms with an accelerating curve.
            binding.ucv.animate().alpha(1f).duration = 300
            binding.ucv.animate().setInterpolator(AccelerateInterpolator())
            // Makes the blocking view non-clickable only after loading, so touches reach the crop
            // view once the image is ready.
            binding.vBlock.isClickable = false
        }

        override fun onLoadFailure(e: Exception) {
            Dlog.e("onLoadFailure: $e")
            // Finishes without setting a result, so the caller receives no cropped image.
            finish()
        }
    }
}
