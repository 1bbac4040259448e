/*
 * Shows an image editing menu for a StickerEditImage and a position passed in by the launching
 * intent, and sends the user on to crop, sticker and text editors through activity result
 * launchers. Each launcher callback writes the returned crop or sticker data back into the shared
 * stickerEditImage and reloads the preview, so that object is the state carried between editors.
 * Cropping first discards the sticker list and sticker image. The write button returns the edited
 * object and position with RESULT_OK. Back and close ask for confirmation when stickers exist, and
 * an ActivityFinishEvent posted on EventBus closes the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityImageEditMenuBinding
import me.brilelia.blip.dialog.CenterImageCropCancelDialogFragment
import me.brilelia.blip.dialog.CenterImageStickerCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.model.StickerMatrix
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByDidEndSuperBlipImageEditing
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both dialog listener interfaces so the cancel dialogs call back into
 * imageStickerCancelClick and imageCropConfirmClick.
 */
class ImageEditMenuActivity :
    BaseActivityV2<ActivityImageEditMenuBinding>(ActivityImageEditMenuBinding::inflate),
    CenterImageStickerCancelDialogFragment.ImageStickerConfirmClickListener,
    CenterImageCropCancelDialogFragment.ImageCropConfirmClickListener {

    /**
     * Stays null until onData reads the intent extra; a missing extra finishes the activity.
     */
    var stickerEditImage: StickerEditImage? = null
    /**
     * Passed back unchanged in the result intent, defaulting to 0 when the extra is absent.
     */
    var position: Int = 0
    /**
     * Holds the sticker count read at load time and is never updated later, so onBackProcess still
     * sees stickers that a crop has since cleared.
     */
    private var selectStickerCount: Int = 0

    /**
     * Unregistering here pairs with the register call in onCreate, so finish events stop reaching
     * this instance once it is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Enabled from construction, so system back always goes through onBackProcess instead of
     * finishing directly.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Example: launched with 2 stickers, the user crops and the list becomes null, so size is 0
     * but selectStickerCount is 2 and the dialog still appears. Confirming it finishes without
     * setting a result.
     */
    fun onBackProcess() {
        val size = stickerEditImage?.stickerMatrixList?.size ?: 0
        if (size > 0 || selectStickerCount > 0) {
            val centerImageStickerCancelDialogFragment = CenterImageStickerCancelDialogFragment
                .newInstance(
                    "",
                    this
                )
            centerImageStickerCancelDialogFragment.show(supportFragmentManager, "cancel")
        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )

        start()
    }

    fun start() {
        setStatusBar(this, this, R.color.colorBlack, false)

        onData()
        onClick()
    }

    fun onData() {
        // API 33 and above use the typed overload; older versions use the untyped call with a safe
        // cast, so an extra of another type gives null.
        stickerEditImage = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("stickerEditImage", StickerEditImage::class.java) else intent.getParcelableExtra<Parcelable>("stickerEditImage") as? StickerEditImage
        position = intent.getIntExtra("position", 0)

        if (stickerEditImage != null) {
            val size = stickerEditImage?.stickerMatrixList?.size ?: 0
            selectStickerCount = size

            // Show the most recent edit: sticker image, then cropped image, then the original
            val imageUri = stickerEditImage?.stickerImageUri ?: stickerEditImage?.cropImageUri ?: stickerEditImage?.imageUri
            binding.ivMain.loadUri(imageUri, thumb150(), thumb150())
        } else {
            // The return only leaves onData; start still wires the click handlers on an activity
            // that is already finishing.
            finish()
            return
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            onBackProcess()
        }

        binding.ivWrite.setOnBlockClick {
            val size = stickerEditImage?.stickerMatrixList?.size ?: 0

            // packs keeps distinct pack ids and stickers keeps distinct "packId.stickerId"
            // strings. Stickers (3,7), (3,7), (3,9) give packs [3], stickers ["3.7", "3.9"] and
            // size 3, because size counts duplicates.
            var packs = ArrayList<Int>()
            var stickers = ArrayList<String>()
            stickerEditImage?.stickerMatrixList?.forEach { stickerMatrix ->
                val key: Int = stickerMatrix.packId
                val value = stickerMatrix.packId.toString() + "." + stickerMatrix.stickerId
                if(!packs.contains(key))
                    packs.add(stickerMatrix.packId)
                if(!stickers.contains(value))
                    stickers.add(value)
            }
            setFirebaseAnalyticsByDidEndSuperBlipImageEditing(size, packs, stickers)

            // The result carries the whole edited object plus the incoming position, letting the
            // caller put it back in the same slot.
            val intent = Intent().apply {
                Dlog.e("stickerEditImage: ${stickerEditImage}")
                putExtra("stickerEditImage", stickerEditImage)
                putExtra("position", position)
            }

            setResult(RESULT_OK, intent)

            finish()
        }

        binding.vCrop.setOnClickListener {
            val size = stickerEditImage?.stickerMatrixList?.size ?: 0

            // With stickers present, a dialog asks first and its confirm callback is
            // imageCropConfirmClick, the same method called directly when there are none.
            if (size > 0) {
                val centerImageCropCancelDialogFragment = CenterImageCropCancelDialogFragment.newInstance(
                    "",
                    this
                )
                centerImageCropCancelDialogFragment.show(supportFragmentManager, "cancel")
            } else imageCropConfirmClick()
        }

        // The sticker editor gets the current state, and its answer is applied in
        // imageStickerActivityLauncher.
        binding.vSticker.setOnClickListener {
            val intent = Intent(this, ImageStickerActivity::class.java).apply {
                putExtra("stickerEditImage", stickerEditImage)
            }
            imageStickerActivityLauncher.launch(intent)
        }

        binding.vText.setOnClickListener {
            val intent = Intent(this, ImageTextActivity::class.java).apply {
                putExtra("stickerEditImage", stickerEditImage)
            }
            imageTextActivityLauncher.launch(intent)
        }
    }

    /**
     * Called from the sticker cancel dialog; finishing without setResult leaves the caller with
     * RESULT_CANCELED.
     */
    override fun imageStickerCancelClick() {
        finish()
    }

    /**
     * An empty or missing list means the stickers were removed: sticker data is cleared and the
     * preview falls back to the cropped image, or to the original.
     */
    private val imageStickerActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val stickerMatrixList = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent?.getParcelableArrayListExtra("stickerMatrixList", StickerMatrix::class.java) ?: ArrayList()
            else
                intent?.getParcelableArrayListExtra<StickerMatrix>("stickerMatrixList") ?: ArrayList()

            if (stickerMatrixList.size > 0) {
                stickerEditImage?.stickerMatrixList = stickerMatrixList

                val stickerImage = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // The non-null assertion holds because a null intent yields an empty list and
                    // never reaches this branch.
                    intent!!.getParcelableExtra<Image>("stickerImage", Image::class.java)
                else
                    intent!!.getParcelableExtra<Parcelable>("stickerImage") as? Image

                // When no stickerImage comes back, the list is updated but the preview and
                // stickerImageUri keep their earlier values.
                stickerImage?.let {
                    val itemSize = thumb150()
                    binding.ivMain.loadUri(it.imageUri, itemSize, itemSize)
                    stickerEditImage?.stickerImageUri = it.imageUri
                }
            } else {
                stickerEditImage?.stickerMatrixList = null
                stickerEditImage?.stickerImageUri = null

                val imageUri = stickerEditImage?.cropImageUri ?: stickerEditImage?.imageUri
                val itemSize = thumb150()
                binding.ivMain.loadUri(imageUri, itemSize, itemSize)
            }
        }
    }

    /**
     * Unlike the sticker callback, an empty list here leaves the previous sticker state untouched
     * instead of clearing it.
     */
    private val imageTextActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data

            intent?.let {
                val stickerMatrixList = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelableArrayListExtra("stickerMatrixList", StickerMatrix::class.java) ?: ArrayList()
                else
                    it.getParcelableArrayListExtra<StickerMatrix>("stickerMatrixList") ?: ArrayList()

                if (stickerMatrixList.size > 0) {
                    stickerEditImage?.stickerMatrixList = stickerMatrixList

                    val textImage = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getParcelableExtra<Image>("stickerImage", Image::class.java)
                    else
                        it.getParcelableExtra<Parcelable>("stickerImage") as? Image

                    textImage?.let {
                        val itemSize = thumb150()
                        binding.ivMain.loadUri(it.imageUri, itemSize, itemSize)
                        stickerEditImage?.stickerImageUri = it.imageUri
                    }
                }
            }
        }
    }

    /**
     * Clears stickers before cropping and reloads the cropped or original image, so the preview no
     * longer shows the sticker image while the cropper opens.
     */
    override fun imageCropConfirmClick() {
        stickerEditImage?.stickerMatrixList = null
        stickerEditImage?.stickerImageUri = null

        val imageUri = stickerEditImage?.let {
            it.cropImageUri ?: it.imageUri
        }

        val itemSize = thumb150()
        binding.ivMain.loadUri(imageUri, itemSize, itemSize)

        // The cropper receives the object with stickers already removed; its answer arrives in
        // imageCropActivityLauncher.
        val intent = Intent(this, ImageCropActivity::class.java).apply {
            putExtra("stickerEditImage", stickerEditImage)
        }
        imageCropActivityLauncher.launch(intent)
    }

    private val imageCropActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data

            val cropImage = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent!!.getParcelableExtra<Image>("cropImage", Image::class.java)
            else
                intent!!.getParcelableExtra<Parcelable>("cropImage") as? Image

            if (cropImage != null) {
                stickerEditImage?.cropImageUri = cropImage.imageUri
                binding.ivMain.loadUri( stickerEditImage?.cropImageUri, thumb150(), thumb150() )
            } else {
                // A RESULT_OK without a crop image removes any earlier crop and shows the original
                // image again.
                stickerEditImage?.cropImageUri = null
                binding.ivMain.loadUri(stickerEditImage?.imageUri, thumb150(), thumb150() )
            }
        }
    }

    /**
     * Delivered on the main thread; any ActivityFinishEvent posted while this instance is
     * registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: ${event}")
        finish()
    }
}
