/*
 * Lets the user type a caption over an image that already carries stickers, then flattens the
 * image and all stickers into one cached picture. onCreate registers with EventBus and the back
 * callback, then start runs onData and onClick in that order. onData rebuilds the saved stickers
 * on svMain and builds a preview TextSticker on svText that follows tvText, and onClick wires the
 * input. write copies the preview sticker onto svMain, turns every sticker into a StickerMatrix,
 * renders the image area to a bitmap and returns both as the result. Leaving with typed text first
 * shows a confirm dialog.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import java.io.FileNotFoundException
import java.io.Serializable
import kotlin.math.ceil
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityImageTextV2Binding
import me.brilelia.blip.dialog.CenterImageStickerCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.model.StickerMatrix
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getImageCacheUri
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.editor.sticker.StickerView
import me.brilelia.blip.view.custom.editor.sticker.sticker.DrawableSticker
import me.brilelia.blip.view.custom.editor.sticker.sticker.Sticker
import me.brilelia.blip.view.custom.editor.sticker.sticker.TextSticker
import me.brilelia.blip.view.custom.keyboard.HeightProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the dialog's confirm listener so that the cancel dialog can close this screen through
 * imageStickerCancelClick.
 */
class ImageTextActivity : BaseActivityV2<ActivityImageTextV2Binding>({ ActivityImageTextV2Binding.inflate(it) }),
    CenterImageStickerCancelDialogFragment.ImageStickerConfirmClickListener {

    // One rounded black background, shared by the layout listener and the preview sticker, and
    // resized to tvText's current size on each layout pass.
    private lateinit var gradientDrawable: GradientDrawable
    // The single preview sticker on svText, assigned only in onData when the extra is present;
    // write later adds this same object to svMain.
    private lateinit var textSticker: TextSticker
    // Sends system back through the same path as the close button, so typed text is never dropped
    // without the dialog.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    // Unregisters before super to balance the register call in onCreate.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Any non-empty draft opens the cancel dialog, whose confirm finishes through
    // imageStickerCancelClick; an empty draft finishes at once.
    fun onBackProcess() {
        if (binding.etText.text.toString().isNotEmpty()) {
            val centerImageStickerCancelDialogFragment = CenterImageStickerCancelDialogFragment.newInstance("", this)
            centerImageStickerCancelDialogFragment.show(supportFragmentManager, "cancel")
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start runs, so a finish event can close the screen even while it is
        // being set up.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start() {
        setStatusBar(this, this, R.color.colorBlack, false)
        onData()
        onClick()
    }

    fun onData() {
        // API 33 and later use the typed getParcelableExtra; older versions cast, and a wrong type
        // becomes null and finishes the screen.
        val stickerEditImage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("stickerEditImage", StickerEditImage::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("stickerEditImage") as? StickerEditImage
        }
        if (stickerEditImage != null) {
            // A cropped image takes priority over the original one.
            val imageUri = stickerEditImage.cropImageUri ?: stickerEditImage.imageUri
            binding.ivMain.loadUri(imageUri, thumb150(), thumb150())
            stickerEditImage.stickerMatrixList?.forEach {
                // A non-empty stickerEmoji marks a text sticker; otherwise the sticker is decoded
                // from its uri.
                if (it.stickerEmoji.isNotEmpty()) {
                    val drawable: Drawable?
                    // Pack id 9999 marks a text sticker drawn on a rounded black background
                    if (it.packId == 9999) {
                        val textDrawable = GradientDrawable()
                        textDrawable.shape = GradientDrawable.RECTANGLE
                        textDrawable.cornerRadius = dp2px(4f, this)
                        textDrawable.setColor(ContextCompat.getColor(this, R.color.colorBlack))
                        // Restores the intrinsic size that write saved, so the rebuilt background
                        // matches the one the user saw.
                        textDrawable.setSize(it.drawableWidth, it.drawableHeight)
                        drawable = textDrawable
                    } else {
                        drawable = ContextCompat.getDrawable(this, R.drawable.background_sticker_transparent)
                    }
                    // points is the nine-value matrix saved by write, so the sticker comes back
                    // with the same position, scale and rotation.
                    binding.svMain.addSticker(
                        TextSticker(this, drawable, it.packId, it.stickerId)
                            .setText(it.stickerEmoji)
                            .setMaxTextSize(365f)
                            .resizeText(),
                        it.points
                    )
                } else {
                    val stickerUri = it.stickerUri
                    if (stickerUri != null) {
                        try {
                            // use closes the stream even if decoding fails; a null drawable is
                            // skipped, and only FileNotFoundException is caught.
                            val drawable = contentResolver.openInputStream(stickerUri).use { stream ->
                                Drawable.createFromStream(stream, stickerUri.toString())
                            }
                            if (drawable != null) {
                                binding.svMain.addSticker(DrawableSticker(drawable, stickerUri, it.packId, it.stickerId), it.points)
                            }
                        } catch (e: FileNotFoundException) {
                            Dlog.e("e: $e")
                        }
                    }
                }
            }

            // The bottom margin is set to the reported keyboard height, which keeps the reply bar
            // just above the keyboard.
            HeightProvider(this).init().setHeightListener {
                val params = binding.clBottomReply.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, it)
                binding.clBottomReply.layoutParams = params
            }
            // Runs once on the main looper after 300 ms to focus the field and open the keyboard.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    binding.etText.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this, binding.etText)
            }, 300)

            gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.cornerRadius = dp2px(4f, this)
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.colorBlack))
            // tvText may not be laid out yet, so this size can be zero; the layout listener below
            // sets the real size.
            gradientDrawable.setSize(binding.tvText.width, binding.tvText.height)
            textSticker = TextSticker(this, gradientDrawable, 9999, 1)
                .setText(binding.tvText.text.toString())
                .setMaxTextSize(365f)
                .resizeText()
            // Fires on every layout pass of tvText, including those caused by onTextChanged. The
            // first pass adds the preview sticker and later passes replace it, so svText holds one
            // copy.
            binding.tvText.viewTreeObserver.addOnGlobalLayoutListener {
                gradientDrawable.setSize(binding.tvText.width, binding.tvText.height)
                textSticker.setDrawable(gradientDrawable)
                textSticker.setText(binding.tvText.text.toString()).resizeText()

                if (binding.svText.isFindSticker(textSticker)) {
                    binding.svText.replace(textSticker)
                } else {
                    // The scale makes tvText's width fill the screen; for example, a device width
                    // of 1080 and a tvText width of 540 give a scale of 2.
                    val scale = getDeviceWidth(1f, this).toFloat() / binding.tvText.width.toFloat()
                    binding.svText.addSticker(textSticker, scale, 3f)
                }
            }

            // Locks svMain so the existing stickers stay fixed while the caption is edited.
            binding.svMain.setLocked(true)
            // finish runs only if setImageStickerMode returns null.
            binding.svText.setImageStickerMode(false) ?: finish()
        } else {
            finish()
        }
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener { onBackProcess() }
        // Writes when text exists; otherwise it behaves like the close button.
        binding.ivWrite.setOnBlockClick {
            if (binding.etText.text.toString().isNotEmpty()) {
                write()
            } else {
                onBackProcess()
            }
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            // An empty field shows the hint in tvText so the preview is never blank, and ivEnter
            // looks selected only while there is text.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val value = charSequence.toString()
                if (value.isEmpty()) {
                    binding.tvText.text = getString(R.string.str_image_sticker_text_hint)
                } else {
                    binding.tvText.text = value
                }
                binding.ivEnter.isSelected = value.isNotEmpty()
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // Unlike ivWrite, an empty field here does nothing.
        binding.ivEnter.setOnBlockClick {
            if (binding.etText.text.toString().isNotEmpty()) {
                write()
            }
        }
        // Tapping the inner area brings the focus and keyboard back after the keyboard was
        // dismissed.
        binding.vInside.setOnClickListener {
            try {
                binding.etText.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(this, binding.etText)
        }

        binding.svText.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerAdded(sticker: Sticker) {
            }

            override fun onStickerClicked(sticker: Sticker) {
            }

            // Deleting the preview sticker counts as backing out.
            override fun onStickerDeleted(sticker: Sticker) {
                onBackProcess()
            }

            override fun onStickerDragFinished(sticker: Sticker) {
            }

            override fun onStickerTouchedDown(sticker: Sticker) {
            }

            override fun onStickerZoomFinished(sticker: Sticker) {
            }
        })
    }

    fun write() {
        // svMain holds at most 50 stickers; at exactly 50 a toast replaces the write.
        if (binding.svMain.stickerCount == 50) {
            onToastCustom(getString(R.string.str_content_add_false))
        } else {
            // Copies the preview sticker's 3x3 matrix so that it lands on svMain with the same
            // transform it had on svText.
            val values = FloatArray(9)
            textSticker.matrix.getValues(values)
            binding.svMain.addSticker(textSticker.setMaxTextSize(365f).resizeText(), values)

            val stickerMatrixList: MutableList<StickerMatrix> = mutableListOf()
            val stickers = binding.svMain.stickers
            // An empty sticker list falls back to onBackProcess instead of returning a result.
            if (stickers.size > 0) {
                stickers.forEach {
                    // Text stickers store their text and the drawable's intrinsic size for onData
                    // to rebuild, while image stickers store their uri instead.
                    if (it.stickerText.isNotEmpty()) {
                        val _values = FloatArray(9)
                        it.matrix.getValues(_values)
                        stickerMatrixList.add(
                            StickerMatrix(
                                stickerEmoji = it.stickerText,
                                points = _values,
                                packId = it.packId,
                                stickerId = it.stickerId,
                                drawableWidth = it.drawable.intrinsicWidth,
                                drawableHeight = it.drawable.intrinsicHeight
                            )
                        )
                    } else {
                        val stickerUri = it.uri
                        val _values = FloatArray(9)
                        it.matrix.getValues(_values)
                        stickerMatrixList.add(
                            StickerMatrix(
                                stickerUri = stickerUri,
                                points = _values,
                                packId = it.packId,
                                stickerId = it.stickerId
                            )
                        )
                    }
                }

                val viewWidth = binding.ivMain.width
                val viewHeight = binding.ivMain.height
                val imageWidth = binding.ivMain.drawable.intrinsicWidth
                val imageHeight = binding.ivMain.drawable.intrinsicHeight
                // Offset of the centred image inside ivMain, rounded up. For example, a view 1080
                // wide and an image 1001 wide give 79 / 2 = 39.5, so diffX is 40; an image wider
                // than the view gives a negative offset.
                val diffX = ceil(((viewWidth - imageWidth) / 2f).toDouble()).toFloat().toInt()
                val diffY = ceil(((viewHeight - imageHeight) / 2f).toDouble()).toFloat().toInt()
                // The offset and the intrinsic size limit the rendered bitmap to the image area,
                // not the whole view.
                val bitmap = binding.svMain.createBitmap(diffX, diffY, imageWidth, imageHeight)
                val imageCacheUri = getImageCacheUri(this, bitmap)
                val image = Image(imageUri = imageCacheUri)
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // The list is cast to Serializable for the extra; the caller reads it
                        // under stickerMatrixList, and the flattened image under stickerImage.
                        putExtra("stickerMatrixList", stickerMatrixList as Serializable)
                        putExtra("stickerImage", image)
                    })
                finish()
            } else {
                onBackProcess()
            }
        }
    }

    // Confirming in the dialog discards the draft and closes the screen.
    override fun imageStickerCancelClick() {
        finish()
    }

    // Any ActivityFinishEvent closes this screen on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
