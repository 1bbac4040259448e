/*
 * Lets the user place text and image stickers over an image, rebuilding any stickers already
 * placed from the incoming StickerEditImage extra, and returns their matrices plus a rendered
 * bitmap. onCreate registers with EventBus and the back dispatcher, then start runs onData (load
 * the image, restore stickers, build the paged sticker groups) and onClick (wire the buttons). Tab
 * taps and pager snaps share stickerPosition, which onShowSticker and onHideSticker keep in step
 * with the tab selection and the sliding panel. Save stores each sticker's 3x3 matrix values,
 * while back or close asks for confirmation through a dialog when stickers exist or were restored.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import java.io.FileNotFoundException
import kotlin.math.ceil
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ImageStickerGroupAdapter
import me.brilelia.blip.databinding.ActivityImageStickerBinding
import me.brilelia.blip.dialog.CenterImageStickerCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.ImageStickerClickListener
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.model.StickerGroup
import me.brilelia.blip.model.StickerMatrix
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getImageCacheUri
import me.brilelia.blip.util.getStickerList
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.editor.sticker.sticker.DrawableSticker
import me.brilelia.blip.view.custom.editor.sticker.sticker.TextSticker
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageStickerActivity : BaseActivityV2<ActivityImageStickerBinding>(ActivityImageStickerBinding::inflate), ImageStickerClickListener, CenterImageStickerCancelDialogFragment.ImageStickerConfirmClickListener {
	private lateinit var imageStickerGroupAdapter: ImageStickerGroupAdapter
	/**
	 * Counts only the stickers restored from the extra; onBackProcess uses it so that deleting
	 * every restored sticker still asks for confirmation.
	 */
	private var selectStickerCount: Int= 0

	private lateinit var stickerGroupList: ArrayList<StickerGroup>
	private val stickerGroupLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }
	/**
	 * -1 means no group is selected; 0 to 4 is the shown group, in the tab order decorate, emoji,
	 * blip, number, alphabet.
	 */
	private var stickerPosition: Int = -1

	/**
	 * Enabled from the start, so every system back press goes through onBackProcess instead of
	 * finishing directly.
	 */
	private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			onBackProcess()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Paired with the unregister in onDestroy so the subscriber does not outlive the activity.
		EventBus.getDefault().register(this)
		onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
		start()
	}

	override fun onDestroy() {
		EventBus.getDefault().unregister(this)
		super.onDestroy()
	}

	fun start() {
		setStatusBar(this, this, R.color.colorBlack, false)

		onData()

		onClick()
	}

	fun onData() {
		// API 33 and later use the typed getter; older versions use the untyped one with a safe
		// cast. A missing or wrong-typed extra finishes the activity and returns from onData only,
		// so start still calls onClick.
		val stickerEditImage: StickerEditImage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("stickerEditImage", StickerEditImage::class.java)
		} else {
			intent.getParcelableExtra<Parcelable>("stickerEditImage") as? StickerEditImage
		} ?: run {
			finish()
			return
		}

		// The cropped image is preferred and the original is used only when no crop exists.
		binding.ivMain.loadUri(stickerEditImage.cropImageUri ?: stickerEditImage.imageUri, thumb150(), thumb150())

		selectStickerCount = 0
		stickerEditImage.stickerMatrixList?.let {
			for (stickerSvgMatrix in it) {
				// A non-empty emoji marks a text sticker, otherwise a uri marks an image sticker;
				// entries with neither are skipped and not counted.
				if (stickerSvgMatrix.stickerEmoji.isNotEmpty()) {
					selectStickerCount++
					val drawable: Drawable? = if (stickerSvgMatrix.packId == 9999) {
						GradientDrawable().apply {
							shape = GradientDrawable.RECTANGLE
							cornerRadius = dp2px(4f, this@ImageStickerActivity)
							setColor(ContextCompat.getColor(this@ImageStickerActivity, R.color.colorBlack))
							setSize(stickerSvgMatrix.drawableWidth, stickerSvgMatrix.drawableHeight)
						}
					} else {
						ContextCompat.getDrawable(this, R.drawable.background_sticker_transparent)
					}
					val textSticker = TextSticker(this, drawable, stickerSvgMatrix.packId, stickerSvgMatrix.stickerId)
						.setText(stickerSvgMatrix.stickerEmoji)
						.setMaxTextSize(365f)
						.resizeText()
					// points holds the nine matrix values saved by the write button, passed back
					// to restore the sticker's placement.
					binding.svMain.addSticker(textSticker, stickerSvgMatrix.points)
				} else if (stickerSvgMatrix.stickerUri != null) {
					try {
						// use closes the stream; the drawable is null if no stream opens or
						// decoding fails, and then the sticker is neither added nor counted. Only
						// FileNotFoundException is caught and logged here.
						val drawable = contentResolver.openInputStream(stickerSvgMatrix.stickerUri!!)?.use { Drawable.createFromStream(it, stickerSvgMatrix.stickerUri.toString()) }
						if (drawable != null) {
							selectStickerCount++
							binding.svMain.addSticker(DrawableSticker(drawable, stickerSvgMatrix.stickerUri, stickerSvgMatrix.packId, stickerSvgMatrix.stickerId), stickerSvgMatrix.points)
						}
					} catch (e: FileNotFoundException) {
						Dlog.e("e: $e")
					}
				}
			}
		}

		stickerGroupList = arrayListOf()
		// Five groups are loaded by ids 1 to 5; the second value becomes the group's spanCount,
		// which imageStickerItemClick passes to addSticker.
		stickerGroupList.add(StickerGroup(getStickerList(1, this), 7))
		stickerGroupList.add(StickerGroup(getStickerList(2, this), 7))
		stickerGroupList.add(StickerGroup(getStickerList(3, this), 4))
		stickerGroupList.add(StickerGroup(getStickerList(4, this), 7))
		stickerGroupList.add(StickerGroup(getStickerList(5, this), 7))
		imageStickerGroupAdapter = ImageStickerGroupAdapter()
		imageStickerGroupAdapter.list = stickerGroupList
		imageStickerGroupAdapter.listener = this

		binding.rvSticker.apply {
			adapter = imageStickerGroupAdapter
			setHasFixedSize(true)
			layoutManager = stickerGroupLayoutManager
			itemAnimator = DefaultItemAnimator()
		}
		// The snap helper pages one group at a time, and the listener reports a page change once
		// scrolling ends, so swiping moves the tab selection through onShowSticker.
		val snapHelper = PagerSnapHelper()
		snapHelper.attachToRecyclerView(binding.rvSticker)
		val snapPagerScrollListener = SnapPagerScrollListener(
			snapHelper = snapHelper,
			defaultPosition = 0,
			isSnapAfterScrollEnded = true,
			pagingListener = object : SnapPagerScrollListener.PagingListener {
				override fun onPageChanged(newPosition: Int) {
					onShowSticker(newPosition)
				}
			}
		)
		binding.rvSticker.addOnScrollListener(snapPagerScrollListener)

		// The panel slides in at start while stickerPosition stays -1, so no tab is selected until
		// a swipe or tab tap.
		onViewVisible(true)

		stickerGroupLayoutManager.scrollToPositionWithOffset(0, 0)
	}

	private fun onClick() {
		binding.ivClose.setOnClickListener {
			onBackProcess()
		}

		binding.ivWrite.setOnBlockClick {
			// With no stickers the result is RESULT_OK with an empty Intent and no extras.
			if (binding.svMain.stickers.size > 0) {
				val stickerList = arrayListOf<StickerMatrix>()
				for (sticker in binding.svMain.stickers) {
					// Text stickers keep their text and drawable intrinsic size so a pack 9999
					// background can be rebuilt at the same size; image stickers keep their uri
					// instead.
					if (sticker.stickerText.isNotEmpty()) {
						// Matrix.getValues fills exactly nine floats, the full 3x3 matrix.
						val points = FloatArray(9)
						sticker.matrix.getValues(points)
						stickerList.add(StickerMatrix(
							packId = sticker.packId,
							stickerId = sticker.stickerId,
							stickerEmoji = sticker.stickerText,
							points = points,
							drawableWidth = sticker.drawable.intrinsicWidth,
							drawableHeight = sticker.drawable.intrinsicHeight,
						))
					} else {
						val points = FloatArray(9)
						sticker.matrix.getValues(points)
						stickerList.add(StickerMatrix(
							stickerUri = sticker.uri,
							packId = sticker.packId,
							stickerId = sticker.stickerId,
							points = points,
						))
					}
				}

				val widthView: Int = binding.ivMain.width
				val heightView: Int = binding.ivMain.height
				val widthBitmap: Int = binding.ivMain.drawable.intrinsicWidth
				val heightBitmap: Int = binding.ivMain.drawable.intrinsicHeight

				// The capture region is the drawable's intrinsic size, offset by half the size
				// difference with the view, rounded up. For example, a 1920 high view and 1440
				// high drawable give ceil(480 / 2) = 240, and a difference of 1 gives ceil(0.5) =
				// 1.
				val widthOffset: Int = ceil((widthView - widthBitmap) / 2.0f).toInt()
				val heightOffset: Int = ceil((heightView - heightBitmap) / 2.0f).toInt()

				// The rendered bitmap is written to the cache and its uri is returned as the
				// stickerImage extra.
				val stickerImageUri = getImageCacheUri(this, binding.svMain.createBitmap(widthOffset, heightOffset, widthBitmap, heightBitmap))
				setResult(
					RESULT_OK, Intent().apply {
						putExtra("stickerMatrixList", stickerList)
						putExtra("stickerImage", Image(imageUri = stickerImageUri))
					}
				)
				finish()
			} else {
				setResult(RESULT_OK, Intent())
				finish()
			}
		}

		// An empty listener makes the menu clickable so taps on it are consumed and do not reach
		// views beneath.
		binding.clMenu.setOnClickListener { }

		// Tapping the active tab hides the panel; any other tab shows its group and scrolls the
		// pager to that page.
		binding.tvDecorate.setOnClickListener {
			if (stickerPosition == 0) {
				onHideSticker()
			} else {
				onShowSticker(0)
				stickerGroupLayoutManager.scrollToPositionWithOffset(0, 0)
			}
		}

		binding.tvEmoji.setOnClickListener {
			if (stickerPosition == 1) {
				onHideSticker()
			} else {
				onShowSticker(1)
				stickerGroupLayoutManager.scrollToPositionWithOffset(1, 0)
			}
		}

		binding.tvBlip.setOnClickListener {
			if (stickerPosition == 2) {
				onHideSticker()
			} else {
				onShowSticker(2)
				stickerGroupLayoutManager.scrollToPositionWithOffset(2, 0)
			}
		}

		binding.tvNumber.setOnClickListener {
			if (stickerPosition == 3) {
				onHideSticker()
			} else {
				onShowSticker(3)
				stickerGroupLayoutManager.scrollToPositionWithOffset(3, 0)
			}
		}

		binding.tvAlphabet.setOnClickListener {
			if (stickerPosition == 4) {
				onHideSticker()
			} else {
				onShowSticker(4)
				stickerGroupLayoutManager.scrollToPositionWithOffset(4, 0)
			}
		}
	}

	// region sticker list
	private fun onViewVisible(isVisible: Boolean) {
		if (isVisible) {
			// Showing slides the panel back to its resting position, and hiding moves it down by
			// its own height; visibility is never changed.
			binding.clSticker.animate()
				.translationY(0f)
				.setInterpolator(DecelerateInterpolator(2f))
				.start()
		} else {
			binding.clSticker.animate()
				.translationY(binding.clSticker.height.toFloat())
				.setInterpolator(AccelerateInterpolator(2f))
				.start()
		}
	}


	override fun imageStickerItemClick(parentPosition: Int, position: Int) {
		val totalSticker = binding.svMain.stickerCount
		// When the sticker view holds 50 stickers, a toast is shown and nothing is added.
		if (totalSticker == 50) {
			onToastCustom(getString(R.string.str_content_add_false))
		} else {
			val imageStickerGroup = stickerGroupList[parentPosition]
			val imageSticker = imageStickerGroup.stickerList[position]

			if (imageSticker.text.isNotEmpty()) {
				binding.svMain.addSticker(
					TextSticker(
						this,
						ContextCompat.getDrawable(this, R.drawable.background_sticker_transparent),
						imageSticker.packId,
						imageSticker.stickerId
					).setText(imageSticker.text)
						.setMaxTextSize(365f)
						.resizeText(),
					imageStickerGroup.spanCount
				)
			} else if (imageSticker.image != null) {
				try {
					// As in restore, a null drawable adds nothing and only FileNotFoundException
					// is caught.
					val drawable = contentResolver.openInputStream(imageSticker.image)?.use { Drawable.createFromStream(it, imageSticker.image.toString()) }
					if (drawable != null) {
						binding.svMain.addSticker(
							DrawableSticker(
								drawable,
								imageSticker.image,
								imageSticker.packId,
								imageSticker.stickerId
							),
							imageStickerGroup.spanCount
						)
					}
				} catch (e: FileNotFoundException) {
					Dlog.e("e: $e")
				}
			}
		}
		// Runs after every item tap, including when the limit is reached or decoding fails.
		onHideSticker()
	}

	private fun onHideSticker() {
		stickerPosition = -1

		binding.tvDecorate.isSelected = false
		binding.tvEmoji.isSelected = false
		binding.tvBlip.isSelected = false
		binding.tvNumber.isSelected = false
		binding.tvAlphabet.isSelected = false

		onViewVisible(false)
	}

	private fun onShowSticker(curPosition: Int) {
		// Only the hidden state (-1) triggers the slide in, so switching groups while the panel is
		// open does not animate again.
		if (stickerPosition == -1) onViewVisible(true)
		stickerPosition = curPosition

		binding.tvDecorate.isSelected = false
		binding.tvEmoji.isSelected = false
		binding.tvBlip.isSelected = false
		binding.tvNumber.isSelected = false
		binding.tvAlphabet.isSelected = false
		when(curPosition) {
			1 -> binding.tvEmoji.isSelected = true
			2 -> binding.tvBlip.isSelected = true
			3 -> binding.tvNumber.isSelected = true
			4 -> binding.tvAlphabet.isSelected = true
			else -> binding.tvDecorate.isSelected = true
		}

		// Also slides in if the panel is GONE, which nothing in this class sets.
		if (binding.clSticker.visibility == View.GONE) {
			onViewVisible(true)
		}
	}
	// endregion

	// region dialog
	override fun imageStickerCancelClick() {
		// Confirming in the cancel dialog discards the edits and finishes without setting a
		// result.
		finish()
	}
	// endregion

	fun onBackProcess() {
		// && binds tighter than ||, so the dialog shows when stickers are present, or when none
		// are but some were restored. Restoring two stickers and deleting both gives 0 and 2,
		// which still asks; a fresh session with no stickers finishes at once.
		if (binding.svMain.stickerCount > 0 || binding.svMain.stickerCount == 0 && selectStickerCount > 0) {
			val imageStickerCancelDialogFragment = CenterImageStickerCancelDialogFragment.newInstance("", this)
			imageStickerCancelDialogFragment.show(supportFragmentManager, "cancel")
		} else {
			finish()
		}
	}

	/**
	 * Any posted ActivityFinishEvent finishes this activity on the main thread, without setting a
	 * result.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onActivityFinishEvent(activityFinishEvent: ActivityFinishEvent) {
		Dlog.e("event: $activityFinishEvent")
		finish()
	}
}
