/*
 * Shows a list of media items in two views that share the same mediaList: a four-column grid and a
 * horizontal pager that moves one page at a time. Tapping a grid cell scrolls the pager to that
 * item and reveals it. Back or close first hides the pager, unless the screen was opened with type
 * "2", which starts in the pager and closes outright. A long press or the download button stores
 * the URL to save and opens a save dialog. The chosen option then passes an account gate
 * (onActionCheck) and a storage permission check, and a worker thread downloads each file through
 * Glide and writes it to storage. A downward fling or a posted ActivityFinishEvent closes the
 * screen.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlin.math.abs
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.TopicTalkImageAllAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkImageAllBinding
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.TopicTalkImageAllClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.constants.ActionConstants
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getImageCacheFile2Uri
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener
import me.brilelia.blip.view.custom.recylcerview.decoration.CollectionImageFullGridDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicTalkImageAllActivity : BaseActivityV2<ActivityTopicTalkImageAllBinding>({ ActivityTopicTalkImageAllBinding.inflate(it) }), TopicTalkImageAllClickListener,
	CollectionImageFullClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
	CenterFollowArtistDialogFragment.FollowArtistClickListener,
	GestureDetector.OnGestureListener {
	
	// Read from the intent, defaulting to "1"; "2" opens straight into the pager and makes back
	// close the screen instead of returning to the grid.
	private lateinit var type: String
	// Both adapters hold this same list, so every index from either adapter, fullPosition and
	// position all point into it.
	private lateinit var mediaList: ArrayList<Media>
	private lateinit var topicTalkImageAllAdapter: TopicTalkImageAllAdapter
	// Starting index from the intent, used only when type is "2".
	private var position: Int = 0
	private var contentType: String = ""
	private var contentId: Long = 0L
	private var unitId: Int = 0
	private var shareUrl: String = ""
	private var topicTalkType: String = ""
	// Matches the action of the broadcast PendingIntent handed to the chooser, so shareReceiver
	// gets the chooser's callback.
	private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1026")
	
	private var isPreview = false
	private var isLogin = false
	private var isSubscribed = false
	private var isSocialLogin = false
	
	// Label sent with save analytics; set to "longPress" or "downloadButton" by whichever action
	// opened the save dialog.
	private var method = "longPress"
	// Current pager page, updated on snap and on grid taps; the download button saves this item.
	private var fullPosition = 0
	private var isFullMode = false
	
	// Set by onImageDownload before the dialog opens and read later by permissionStorageCheckAfter
	// for a single save.
	private var imageUrl = ""
	// 0 means save one and 1 means save all; it is set before the permission check because the
	// grant can arrive asynchronously and must still know which save to run.
	private var permissionType = 0
	// Becomes true once more than one "I" item is seen; it is passed to the save dialog and
	// chooses the "all saved" toast.
	private var isAllVisible = false
	
	private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter
	// One URL per image item, in list order, built in onData; "save all" downloads exactly these.
	private lateinit var imageUrlList: ArrayList<String>
	
	private lateinit var gestureDetector: GestureDetectorCompat
	
	// Request code 12005 matches the permissionStorage call below. A grant continues the pending
	// save. On denial, the fixed toast appears only when the system no longer shows a rationale,
	// which after a denial means the user must change it in settings.
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			12005 -> {
				if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					permissionStorageCheckAfter()
				} else {
					val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						Manifest.permission.READ_MEDIA_IMAGES
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						Manifest.permission.READ_EXTERNAL_STORAGE
					} else {
						Manifest.permission.WRITE_EXTERNAL_STORAGE
					}
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
						onToastCustom("\uc571 > \uad8c\ud55c\uc5d0\uc11c \ubcc0\uacbd\ud560 \uc218 \uc788\uc5b4\uc694")
					}
				}
			}
		}
	}
	
	// The receiver is registered only once a share starts, so unregistering may throw and that is
	// swallowed; EventBus unregister pairs with the register in onCreate.
	override fun onDestroy() {
		try {
			unregisterReceiver(shareReceiver)
		} catch (e: Exception) {}
		
		EventBus.getDefault().unregister(this)
		
		super.onDestroy()
	}
	
	private val onBackPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			onBackProcess()
		}
	}
	
	// In the pager this returns to the grid, with one exception: with type "2" there is no grid to
	// go back to, so it finishes directly.
	fun onBackProcess() {
		if (type == "2") {
			finish()
		} else {
			if (isFullMode) {
				onFullMode(false)
			} else {
				finish()
			}
		}
	}
	
	// gestureDetector is assigned after start() because the pager's touch listener reads it only
	// when a touch arrives, which happens after onCreate returns.
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		EventBus.getDefault().register(this)
		
		onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
		
		start()
		
		gestureDetector = GestureDetectorCompat(this, this)
	}
	
	fun start() {
		onData()
		onClick()
	}
	
	// Fills all state from Hawk and the intent, then wires both RecyclerViews and builds the
	// save-all URL list. unitId from the intent wins only when positive: with an extra of 0 or
	// below, the stored Hawk value stays.
	private fun onData() {
		unitId = Hawk.get("unitId", 0)
		isSubscribed = hawkIsSubscribed()
		val intentUnitId = intent.getIntExtra("unitId", 0)
		unitId = if (intentUnitId <= 0) unitId else intentUnitId
		
		// API 33+ uses the typed overload; a missing extra becomes an empty list so the size and
		// loops below still work.
		mediaList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableArrayListExtra("mediaList", Media::class.java)
		} else {
			intent.getParcelableArrayListExtra<Media>("mediaList")
		} ?: ArrayList()
		type = intent.getStringExtra("type") ?: "1"
		position = intent.getIntExtra("position", 0)
		contentType = intent.getStringExtra("contentType") ?: ""
		shareUrl = intent.getStringExtra("shareUrl") ?: ""
		contentId = intent.getLongExtra("contentId", 0L)
		topicTalkType = intent.getStringExtra("topicTalkType") ?: ""
		
		isSocialLogin = Hawk.get("isSocialLogin", false)
		isPreview = Hawk.get("isPreview", false)
		isLogin = Hawk.get("isLogin", false)
		
		topicTalkImageAllAdapter = TopicTalkImageAllAdapter().apply {
			list = mediaList
			listener = this@TopicTalkImageAllActivity
		}
		binding.rvMain.apply {
			adapter = topicTalkImageAllAdapter
			layoutManager = GridLayoutManager(context, 4)
			addItemDecoration(
				CollectionImageFullGridDecoration(
					dp2px(1F, context).toInt(),
					dp2px(0.5F, context).toInt()
				)
			)
			
			(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			// The header line shows only when the grid is scrolled away from the top; at offset 0
			// it is hidden.
			addOnScrollListener(
				object : RecyclerView.OnScrollListener() {
					override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
						super.onScrolled(recyclerView, dx, dy)
						val vVisibility: Int
						val offset = recyclerView.computeVerticalScrollOffset()
						vVisibility = if (offset > 0) {
							View.VISIBLE
						} else {
							View.INVISIBLE
						}
						binding.vHeaderLine.visibility = vVisibility
					}
				}
			)
		}
		
		collectionImageFullAdapter = CollectionImageFullAdapter().apply {
			list = mediaList
			listener = this@TopicTalkImageAllActivity
		}
		binding.rvImageFull.apply {
			adapter = collectionImageFullAdapter
			layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			
			// PagerSnapHelper settles the pager on a single page. SnapPagerScrollListener reports
			// the snapped index, which becomes fullPosition and the 1-based counter (index 2 shows
			// "3").
			val linearSnapHelper = PagerSnapHelper()
			linearSnapHelper.attachToRecyclerView(binding.rvImageFull)
			
			this.addOnScrollListener(
				SnapPagerScrollListener(linearSnapHelper, 0, true, object : SnapPagerScrollListener.OnChangeListener{
					override fun onSnapped(position: Int) {
						fullPosition = position
						binding.tvNowPage.text = "${position + 1}"
					}
				})
			)
			// Passes pager touches to the gesture detector for the fling-to-close check, but
			// returns false so the RecyclerView still handles its own horizontal scrolling.
			binding.rvImageFull.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
				override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
					gestureDetector.onTouchEvent(e)
					return false
				}
				
				override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
				
				override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
			})
		}
		// The total counts every media item, videos included.
		binding.tvTotalPage.text = "${mediaList.size}"
		binding.tvNowPage.text = "1"
		
		// The page counter is hidden when the screen was opened for timeline zoom.
		val isTimeLineZoom = intent.getBooleanExtra("isTimeLineZoom", false)
		binding.countGroup.visibility = if (isTimeLineZoom) {
			View.GONE
		} else {
			View.VISIBLE
		}
		
		// With type "2" and position 3, the counter shows "4" and the pager opens on the fourth
		// item.
		if (type == "2") {
			binding.tvNowPage.text = "${position + 1}"
			fullPosition = position
			binding.rvImageFull.scrollToPosition(position)
			onFullMode(true)
		}
		
		// Uses path when non-empty, else the url_image_file string plus fileId, else "". An empty
		// URL is still added and counted, and isAllVisible turns on with the second image item.
		imageUrlList = arrayListOf()
		var imageCheckCount = 0
		for (i in mediaList.indices) {
			val media = mediaList[i]
			if (media.mediaType == "I") {
				media.image?.let { image ->
					val url = if (!image.path.isNullOrEmpty()) {
						image.path!!
					} else {
						image.fileId?.let { fileId ->
							getString(R.string.url_image_file) + fileId
						} ?: ""
					}
					imageUrlList.add(url)
					imageCheckCount++
					if (imageCheckCount > 1) {
						isAllVisible = true
					}
				}
			}
		}
	}
	
	// Both close buttons go through onBackProcess, so the pager is hidden before the screen
	// closes.
	private fun onClick() {
		binding.apply {
			ivClose.setOnClickListener {
				onBackProcess()
			}
			ivCloseFull.setOnClickListener {
				onBackProcess()
			}
			
			ivDown.setOnBlockClick(onClickIvDown)
			vMore.setOnClickListener {
				// do nothing
			}
		}
	}
	
	// Branches on contentType. The two detail types share shareUrl as text through a chooser and
	// do nothing when it is empty. "stanningRecordMediaDetail" shares the current pager image as a
	// file. Any other type does nothing.
	private val onClickIvShare = View.OnClickListener {
		when (contentType) {
			"topicMediaDetail" -> {
				if (shareUrl.isNotEmpty()) {
					val share = Intent(Intent.ACTION_SEND).apply {
						setType("text/plain")
						putExtra(Intent.EXTRA_TEXT, shareUrl)
					}
					
					val context = this@TopicTalkImageAllActivity
					// From API 31 a PendingIntent must state its mutability; it is mutable so the
					// chooser can add the picked app. Request code 1026 with FLAG_UPDATE_CURRENT
					// reuses one PendingIntent for every share.
					val label = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
						PendingIntent.FLAG_UPDATE_CURRENT
					} else {
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
					}
					val pendingIntent =
						PendingIntent.getBroadcast(context, 1026, Intent("com.my.app.CHOOSER_ACTION1026").setPackage(context.packageName),
						                           label)
					startActivity(
						Intent.createChooser(share, "Blip",
						                     pendingIntent.intentSender)
					)
					// Unregister first so repeated shares never register the same receiver twice;
					// runCatching covers the first share, when nothing is registered yet.
					runCatching { unregisterReceiver(shareReceiver) }
					ContextCompat.registerReceiver(context,
					                               shareReceiver,
					                               intentFilter,
					                               ContextCompat.RECEIVER_NOT_EXPORTED)
				}
			}
			"chitchatMediaDetail" -> {
				if (shareUrl.isNotEmpty()) {
					val share = Intent(Intent.ACTION_SEND).apply {
						setType("text/plain")
						putExtra(Intent.EXTRA_TEXT, shareUrl)
					}
					
					val context = this@TopicTalkImageAllActivity
					val label = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
						PendingIntent.FLAG_UPDATE_CURRENT
					} else {
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
					}
					val pendingIntent =
						PendingIntent.getBroadcast(context, 1026, Intent("com.my.app.CHOOSER_ACTION1026").setPackage(context.packageName),
						                           label)
					startActivity(
						Intent.createChooser(share, "Blip",
						                     pendingIntent.intentSender)
					)
					runCatching { unregisterReceiver(shareReceiver) }
					ContextCompat.registerReceiver(context,
					                               shareReceiver,
					                               intentFilter,
					                               ContextCompat.RECEIVER_NOT_EXPORTED)
				}
			}
			"stanningRecordMediaDetail" -> {
				// The !! on image sits inside try, so an item without an image is only logged.
				try {
					val image = mediaList[fullPosition].image!!
					val imageUrl = image.getImageUrl(this@TopicTalkImageAllActivity)
					object : Thread() {
						override fun run() {
							getImageDownload(imageUrl)
						}
					}.start()
				} catch (e: Exception) {
					Dlog.e("e: $e")
				}
			}
		}
	}
	
	
	// Receives the chooser's broadcast, carrying EXTRA_CHOSEN_COMPONENT, and logs share analytics
	// with the chosen package for the two detail types. A missing component, or any other
	// contentType, logs nothing.
	var shareReceiver: BroadcastReceiver = object: BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent) {
			val extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
			} else {
				intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
			}
			
			if (extras != null) {
				val packageName = extras.packageName
				Dlog.e("packageName: $packageName")
				when (contentType) {
					"topicMediaDetail" -> {
						// An empty topicTalkType is sent as "none".
						setFirebaseAnalyticsByShare(
							200, 21, -1, contentId, "os", packageName,
							topicTalkType.ifEmpty { "none" }
						)
					}
					"chitchatMediaDetail" -> {
						setFirebaseAnalyticsByShare(500, -1, -1, contentId, "os", packageName)
					}
				}
			}
		}
	}
	
	// Saves the page the pager currently shows, not the one last long-pressed.
	private val onClickIvDown = View.OnClickListener {
		method = "downloadButton"
		onImageDownload(fullPosition)
	}
	
	// Re-reads the subscription flag each time the screen returns to the foreground.
	override fun onResume() {
		super.onResume()
		
		isSubscribed = hawkIsSubscribed()
	}
	
	// Glide's submit().get() blocks for up to 60000 ms, so callers run this on a worker thread.
	// The cached file's MIME type selects a content Uri; a null Uri shares nothing. The read-grant
	// flag lets the chosen app open that Uri. Failures are logged only.
	private fun getImageDownload(result: String) {
		try {
			val imageFile = GlideApp.with(this).downloadOnly().load(result).timeout(60000).submit().get()
			
			imageFile.let { file ->
				val type = file.getFile2MimeType()
				
				val uri = applicationContext.getImageCacheFile2Uri(file, type)
				uri?.also { imageUri ->
					val share = Intent(Intent.ACTION_SEND).apply {
						setType("image/*")
						setDataAndType(imageUri, "image/*")
						putExtra(Intent.EXTRA_STREAM, imageUri)
						addFlags(
							Intent.FLAG_GRANT_READ_URI_PERMISSION
						)
					}
					
					val context = this@TopicTalkImageAllActivity
					val label = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
						PendingIntent.FLAG_UPDATE_CURRENT
					} else {
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
					}
					val pendingIntent =
						PendingIntent.getBroadcast(context, 1026, Intent("com.my.app.CHOOSER_ACTION1026").setPackage(context.packageName), label)
					startActivity(
						Intent.createChooser(share, "Blip",
						                     pendingIntent.intentSender)
					)
					runCatching { unregisterReceiver(shareReceiver) }
					ContextCompat.registerReceiver(context,
					                               shareReceiver,
					                               intentFilter,
					                               ContextCompat.RECEIVER_NOT_EXPORTED)
				}
			}
		} catch (e: Exception) {
			Dlog.e("e: $e")
		}
	}
	
	// Only RESULT_OK from PermissionActivity goes on to the system prompt (code 12005, answered in
	// onRequestPermissionsResult); any other result drops the pending save.
	private val topicTalkImageAllPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			permissionStorage(this, 12005)
		}
	}
	
	// INVISIBLE rather than GONE keeps the pager's layout space while it is hidden.
	private fun onFullMode(isFullMode: Boolean) {
		this.isFullMode = isFullMode
		binding.clFull.visibility = if (isFullMode) {
			View.VISIBLE
		} else {
			View.INVISIBLE
		}
	}
	
	/** topicTalkImageAll Click */
	override fun topicTalkImageAllItemClick(position: Int) {
		// fullPosition is set directly so the download button targets the tapped item.
		fullPosition = position
		binding.rvImageFull.scrollToPosition(position)
		onFullMode(true)
	}
	
	/** collectionImageFull click */
	override fun collectionImageFullItemClick(position: Int) {
		// Only "V" items react, opening their path in InWebActivity; taps on images do nothing.
		val media = mediaList[position]
		Dlog.e("media: $media")
		if (media.mediaType == "V") {
			val intent = Intent(this@TopicTalkImageAllActivity, InWebActivity::class.java)
			intent.putExtra("url", media.path)
			startActivity(intent)
		}
	}
	
	override fun collectionImageFullItemLongClick(position: Int) {
		method = "longPress"
		onImageDownload(position)
	}
	
	// Recounts image items only to turn isAllVisible on, never off. Unlike onData, an item with
	// neither path nor fileId, or with no image, opens no dialog here.
	private fun onImageDownload(position: Int) {
		var imageCheckCount = 0
		for (media in mediaList) {
			if (media.mediaType == "I") {
				imageCheckCount++
				if (imageCheckCount > 1) {
					isAllVisible = true
					break
				}
			}
		}
		
		mediaList[position].image?.let { image ->
			if (!image.path.isNullOrEmpty()) {
				imageUrl = image.path!!
				onImageSaveDialog()
			} else {
				image.fileId?.let { fileId ->
					imageUrl = getString(R.string.url_image_file) + fileId
					onImageSaveDialog()
				}
			}
		}
	}
	
	// Only ACTION_OK continues; any other code means onActionCheck has already shown a dialog or
	// screen. The permission checked is READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE from
	// 29 to 32, and WRITE_EXTERNAL_STORAGE below. When it is missing, PermissionActivity is shown
	// before the system prompt.
	private fun permissionStorageCheck() {
		if (onActionCheck() == ActionConstants.ACTION_OK) {
			val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				Manifest.permission.READ_MEDIA_IMAGES
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				Manifest.permission.READ_EXTERNAL_STORAGE
			} else {
				Manifest.permission.WRITE_EXTERNAL_STORAGE
			}
			
			if (ContextCompat.checkSelfPermission(this@TopicTalkImageAllActivity, permission) != PackageManager.PERMISSION_GRANTED) {
				val intent = Intent(this, PermissionActivity::class.java)
				topicTalkImageAllPermission.launch(intent)
			} else {
				permissionStorageCheckAfter()
			}
		}
	}
	
	// A single save wraps imageUrl in a one-item list, and save-all passes imageUrlList, so one
	// downloader serves both. Analytics fire as soon as the thread starts, before any download
	// finishes.
	private fun permissionStorageCheckAfter() {
		if (permissionType == 0) {
			val tempList = arrayListOf<String>().apply {
				add(imageUrl)
			}
			object : Thread() {
				override fun run() {
					getImageDownload(tempList)
				}
			}.start()
			
			setFirebaseAnalyticsBySHEET_SaveImage("saveImage", contentType, contentId, 0, method)
			setFirebaseAnalyticsBySaveImage(method, contentType, contentId)
		} else {
			object : Thread() {
				override fun run() {
					getImageDownload(imageUrlList)
				}
			}.start()
			
			setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", contentType, contentId, 0, method)
			setFirebaseAnalyticsBySaveAllImages(method, contentType, contentId)
		}
	}
	
	private fun onActionCheck(): Int {
		return if (isPreview || isLogin) {
			if (isPreview) {
				val bottomSheetDialog = CenterLoginOtherDialogFragment.newInstance(this)
				bottomSheetDialog.show(supportFragmentManager, "login_other_simple")
				
				ActionConstants.ACTION_PREVIEW // preview
			} else {
				if (!isMyArtist(unitId)) {
					val intent = Intent(this, RegitActivity::class.java)
					intent.putExtra("type", "3")
					intent.putExtra("deepLinkUnitId", unitId)
					intent.putExtra(
						"deepLinkUri", "${getString(R.string.str_app_scheme)}://home/topic?unitId=$unitId&id=$contentId"
					)
					startActivity(intent)
					ActionConstants.ACTION_NOT_FOLLOWER // no my artist
				} else {
					ActionConstants.ACTION_OK // subscribed artist
				}
			}
		} else {
			if (isSocialLogin) {
				val bottomSheetDialog = CenterFollowArtistDialogFragment.newInstance(this)
				bottomSheetDialog.show(supportFragmentManager, "follow_artist")
				
				ActionConstants.ACTION_GO_FOLLOW // social
			} else {
				val bottomSheetDialog = CenterLoginOtherDialogFragment.newInstance(this)
				bottomSheetDialog.show(supportFragmentManager, "login_other_simple")
				
				ActionConstants.ACTION_PREVIEW // not logged in
			}
		}
	}
	
	private fun onImageSaveDialog() {
		// isAllVisible is passed in so the dialog knows whether more than one image exists.
		val bottomSheetDialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
		bottomSheetDialog.show(supportFragmentManager, "download")
	}
	
	/** ImageDownloadCallBack */
	override fun imageSaveClick() {
		// permissionType is set before the check because the save may resume later from a
		// permission callback.
		permissionType = 0
		permissionStorageCheck()
	}
	
	override fun imageSaveAllClick() {
		permissionType = 1
		permissionStorageCheck()
	}
	
	// Downloads one by one on the caller's thread. A failed URL is logged and skipped, and the
	// error toast is shown after the loop if any download failed. The "all saved" text needs
	// isAllVisible and more than one URL, so a single save keeps the single message.
	fun getImageDownload(imageUrlList: ArrayList<String>) {
		// Runs on a worker thread, which is why the toast goes through runOnUiThread. With 3 URLs
		// and one failure, savedCount is 2, which is less than 3, so the error toast shows.
		val glide = GlideApp.with(this)
		var savedCount = 0
		for (count in imageUrlList.indices) {
			val result = imageUrlList[count]
			try {
				val imageFile = glide.downloadOnly().load(result).timeout(60000).submit().get()
				
				imageFile.let { file ->
					val type = file.getFile2MimeType()
					
					// The MIME result is prefixed with a dot and used as the file extension.
					downloadFileStorage(this@TopicTalkImageAllActivity, file, ".$type")
				}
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
		
		runOnUiThread {
			if (savedCount < imageUrlList.size) {
				onToastCustom(getString(R.string.str_common_error_1))
			} else if (isAllVisible && imageUrlList.size > 1) {
				onToastCustom(getString(R.string.str_main_toast_image_save_all))
			} else {
				onToastCustom(getString(R.string.str_main_toast_image_save))
			}
		}
	}
	
	override fun imageSaveCancelClick() {
		// Cancel is logged under the same method label as the save that opened the dialog.
		setFirebaseAnalyticsBySHEET_SaveImage("cancel", contentType, contentId, 0, method)
	}
	
	/** LoginOtherSimpleCallBack */
	override fun loginClick(deepLinkUri: String) {
		// Only unitId is passed on; the deepLinkUri argument is not used here.
		val intent = Intent(this, LoginOtherActivity::class.java)
		intent.putExtra("unitId", unitId)
		startActivity(intent)
	}
	
	override fun followClick() {
		// type "6" with unitId opens RegitActivity for following.
		val intent = Intent(this, RegitActivity::class.java)
		intent.putExtra("type", "6")
		intent.putExtra("unitId", unitId)
		startActivity(intent)
	}
	
	// Delivered on the main thread; any posted ActivityFinishEvent closes this screen while it is
	// registered (from onCreate until onDestroy).
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onActivityFinishEvent(event: ActivityFinishEvent) {
		Dlog.e("event: $event")
		finish()
	}
	
	/** gesture */
	override fun onDown(e: MotionEvent): Boolean {
		// Both callers ignore the detector's return value, so this result affects nothing else.
		return true
	}
	
	override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
		if (e1 != null) {
			// Closes on a downward drag longer than 200 px with a vertical speed above 100 px/s:
			// from y 300 to y 550 is 250, so it closes. Upward flings give a negative distance and
			// never close. A null start event is ignored. The slide-out animation is applied only
			// below API 34.
			if (e2.y - e1.y > 200 && abs(velocityY) > 100) {
				finish()
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					overridePendingTransition(0, R.anim.slide_out_down)
				}
				return true
			}
		}
		return false
	}
	
	override fun onLongPress(e: MotionEvent) {}
	
	override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
		return false
	}
	
	override fun onShowPress(e: MotionEvent) {}
	
	override fun onSingleTapUp(e: MotionEvent): Boolean {
		return false
	}
	
	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Touches that reach the activity also feed the detector, so a downward fling there closes
		// the screen as well.
		gestureDetector.onTouchEvent(event)
		return super.onTouchEvent(event)
	}
}
