/*
 * Shows a collection's cover and media as a four-column grid, with a horizontally paging
 * full-screen viewer layered over it, and lets the user save one image or all of them. onData
 * reads intent extras and stored Hawk flags, puts the cover at index 0 of one shared list, and
 * binds that list to both adapters, so a grid index and a pager index point to the same item. A
 * grid tap opens the pager at that index. A long press or the download button goes through
 * onImageDownload, the save dialog, onActionCheck and the storage permission check, and then
 * permissionStorageCheckAfter starts a background download thread. Back, the close icons, a
 * downward fling and an ActivityFinishEvent either leave full mode or finish the screen.
 */
package me.brilelia.blip.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ExecutionException

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageAllAdapter
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.databinding.ActivityCollectionImageAllBinding
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.CollectionImageAllClickListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener
import me.brilelia.blip.view.custom.recylcerview.decoration.CollectionImageFullGridDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionImageAllActivity :
    BaseActivityV2<ActivityCollectionImageAllBinding>(ActivityCollectionImageAllBinding::inflate),
    CollectionImageAllClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    GestureDetector.OnGestureListener
{
    // Set in onData: the intent extra when it is positive, otherwise the Hawk value, otherwise 0.
    // It is passed to isMyArtist and to the registration and login screens.
    private var unitId = 0
    private lateinit var collectionCover: Image
    // After onData, index 0 holds the cover and the detail media start at index 1. Both adapters
    // hold this same list instance.
    private lateinit var collectionDetailList: ArrayList<Media>
    // Read from the intent, with "1" when the extra is missing. Value "2" opens straight into full
    // mode and makes back finish the screen instead of returning to the grid.
    private lateinit var type: String
    private var position = 0
    // Index of the pager page now shown. Snap callbacks and grid taps update it, and the download
    // button reads it.
    private var fullPosition = 0
    private var shareUrl = ""
    private var collectionId = 0L
    private var isSocialLogin = false
    private var isPreview = false
    private var isLogin = false
    private var isSubscribed = false
    private lateinit var collectionImageAllAdapter: CollectionImageAllAdapter
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter
    private var isFullMode = false
    // 0 saves only imageUrl; any other value saves every entry of imageUrlList. The dialog
    // callbacks set it before calling permissionStorageCheck.
    private var permissionType = 0
    private var imageUrl = ""
    // Passed to the save dialog and checked again for the final toast. It becomes true once a
    // second "I" media item after the cover is found.
    private var isAllVisible = false
    // Image URLs of the items after index 0, built once in onData and used by save-all.
    private lateinit var imageUrlList: ArrayList<String>
    // Analytics label naming the entry point, "longPress" or "downloadButton". The click handler
    // that starts a save sets it.
    private var method = "longPress"
    private lateinit var gestureDetector: GestureDetectorCompat

    // Launches PermissionActivity. The runtime request with code 13004 is made only when that
    // screen returns RESULT_OK; the answer then arrives in onRequestPermissionsResult.
    private val collectionAllPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                permissionStorage(this, 13004)
            }
        }

    // Enabled from creation, so every system back press goes through onBackProcess.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackProcess()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant, the pending save continues. On a denial, the same per-API-level permission
        // as in permissionStorageCheck is checked, and a toast is shown when the system will no
        // longer show a rationale, as after a permanent denial.
        when (requestCode) {
            13004 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    permissionStorageCheckAfter()
                else {
                    val permission = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            Manifest.permission.READ_MEDIA_IMAGES
                        }
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        }
                        else -> {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                        onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    //공유하기 receiver
    var shareReceiver = object : BroadcastReceiver() {
        // Handles a chooser callback intent: it reads the component the user picked and logs its
        // package name to share analytics together with collectionId.
        override fun onReceive(context: Context, intent: Intent) {

            // API 33 and up use the typed getParcelableExtra. Older versions use the untyped one
            // with a safe cast, which gives null when the extra is absent or has another type.
            val clickedComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
            } else {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            clickedComponent?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShare(
                    100,
                    -1,
                    -1,
                    collectionId,
                    "os",
                    it.packageName
                )
            }
        }
    }

    override fun onDestroy() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException in
            // Android; the empty catch swallows it so teardown continues.
            unregisterReceiver(shareReceiver)
        } catch (e: Exception){

        }

        // Pairs with the register call in onCreate, so finish events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        binding.root.removeAllViews()
        super.onDestroy()
    }

    fun onBackProcess() {
        // In type "2" the grid is never the entry view, so back leaves the screen. Otherwise the
        // first back only closes full mode.
        when(type){
            "2"->{
                finish()
            }
            else->{
                if(isFullMode)
                    onFullMode(false)
                else
                    finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // gestureDetector is assigned after start() even though onData installs the touch listener
        // that uses it. This works because the listener reads the field only when a touch arrives,
        // which happens after onCreate returns.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
        gestureDetector = GestureDetectorCompat(this, this)
    }

    fun start() {
        onData()
        onClick()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        isSubscribed = hawkIsSubscribed()

        // A positive intent value overrides the stored one. For example, extra 0 with stored 7
        // gives 7.
        unitId = intent.getIntExtra("unitId", 0).takeIf { it > 0 } ?: unitId
        collectionDetailList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(
                "collectionDetailList",
                Media::class.java
            ) ?: ArrayList()
        } else {
            intent.getParcelableArrayListExtra("collectionDetailList") ?: ArrayList()
        }
        val cover = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "collectionCover",
                Image::class.java
            )
        } else {
            intent.getParcelableExtra("collectionCover") as? Image
        }
        // Without a cover the screen finishes at once, and the rest of the setup runs only when a
        // cover exists.
        if (cover == null) {
            finish()
        } else {
            collectionCover = cover
            type = intent.getStringExtra("type") ?: "1"
            position = intent.getIntExtra("position", 0)
            shareUrl = intent.getStringExtra("shareUrl") ?: ""
            collectionId = intent.getLongExtra("collectionId", 0L)
            isSocialLogin = Hawk.get("isSocialLogin", false)
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)

            // The cover is wrapped as an "I" media and inserted at index 0, shifting the other
            // items. Three detail items give a list of size 4, with those items at indices 1 to 3.
            collectionDetailList.add(0, Media("I", collectionCover, null, 0, null, null))
            collectionImageAllAdapter = CollectionImageAllAdapter().apply {
                list = collectionDetailList
                listener = this@CollectionImageAllActivity
            }
            binding.rvMain.apply {
                adapter = collectionImageAllAdapter
                layoutManager = GridLayoutManager(context, 4)
                addItemDecoration(
                    CollectionImageFullGridDecoration(
                        dp2px(1f, context).toInt(),
                        dp2px(0.5f, context).toInt()
                    )
                )
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int
                    ) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The header divider appears only once the grid has scrolled away from its
                        // top.
                        binding.vHeaderLine.visibility =
                            if (recyclerView.computeVerticalScrollOffset() > 0) View.VISIBLE else View.INVISIBLE
                    }
                })
            }
            collectionImageFullAdapter = CollectionImageFullAdapter().apply {
                list = collectionDetailList
                listener = this@CollectionImageAllActivity
            }
            binding.rvImageFull.apply {
                adapter = collectionImageFullAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(binding.rvImageFull)
                // Paired with the PagerSnapHelper, it reports the index of the page that settled.
                val snapPagerScrollListener = SnapPagerScrollListener(
                    snapHelper,
                    0,
                    true,
                    object : SnapPagerScrollListener.OnChangeListener {
                        override fun onSnapped(position: Int) {
                            fullPosition = position
                            // The label shows the raw index. Because the cover sits at 0, the
                            // third detail item shows "3" out of the total of size minus one.
                            binding.tvNowPage.text = "$position"
                        }
                    })
                addOnScrollListener(snapPagerScrollListener)
                // Every touch is fed to the gesture detector so a downward fling can close the
                // screen. Returning false lets the pager keep scrolling and its items keep getting
                // taps.
                addOnItemTouchListener(object : RecyclerView.OnItemTouchListener{
                    override fun onInterceptTouchEvent(
                        rv: RecyclerView,
                        e: MotionEvent
                    ): Boolean {
                        // Pass the touch event to GestureDetector
                        gestureDetector.onTouchEvent(e)
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                    }

                })
            }

            // The counter appears only when at least one item exists besides the cover, and the
            // total leaves the cover out: a list of size 4 shows "3".
            binding.countGroup.isVisible = collectionDetailList.size - 1 > 0
            binding.tvTotalPage.text = "${collectionDetailList.size - 1}"
            binding.tvNowPage.text = "${1}"
            // Jumps the pager to the requested index and shows full mode right away.
            if (type == "2") {
                binding.tvNowPage.text = "$position"
                binding.rvImageFull.scrollToPosition(position)
                onFullMode(true)
            }

            var imageCount = 0
            imageUrlList = ArrayList()
            // Starting at 1 skips the cover; the loop variable hides the position field. The URL
            // is the image path when it is non-empty, else the url_image_file string followed by
            // fileId.
            for (position in 1..collectionDetailList.lastIndex) {
                val media = collectionDetailList[position]
                if (media.mediaType == "I") {
                    media.image?.let { image ->
                        val url =
                            if (image.path.isNullOrEmpty()) (image.fileId?.let { fileId ->
                                getString(R.string.url_image_file) + fileId
                            } ?: "") else image.path!!
                        imageUrlList.add(url)
                        // Becomes true at the second image. For [cover, I, V, I] the count reaches
                        // 2 at index 3.
                        if (++imageCount > 1)
                            isAllVisible = true
                    } ?: run {

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on each resume, since the subscription state can change while another screen
        // is in front.
        isSubscribed = hawkIsSubscribed()

    }

    override fun onPause() {
        super.onPause()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onClick() {
        binding.ivClose.setOnClickListener {
            // Both close icons behave like the system back button.
            onBackProcess()
        }
        binding.ivCloseFull.setOnClickListener {
            onBackProcess()
        }
        //이미지저장
        binding.ivDown.setOnBlockClick(onClickIvDown)
        binding.vMore.setOnClickListener {

        }
    }

    // INVISIBLE hides the full-screen layer while keeping its layout, so the pager keeps its
    // scroll position between openings.
    private fun onFullMode(isFullMode: Boolean) {
        this.isFullMode = isFullMode
        binding.clFull.visibility = if (isFullMode) View.VISIBLE else View.INVISIBLE
    }

    override fun collectionImageAllItemClick(position: Int) {
        // Setting fullPosition directly means the download button targets the tapped item even
        // before any snap callback runs.
        fullPosition = position
        binding.rvImageFull.scrollToPosition(position)
        onFullMode(true)
    }

    override fun collectionImageFullItemClick(position: Int) {
        val media = collectionDetailList[position]
        Dlog.e("media: $media")
        // Only "V" media react to a tap, opening InWebActivity with the media path. Images do
        // nothing here.
        if (media.mediaType == "V") {
            val intent = Intent(this, InWebActivity::class.java)
            intent.putExtra("url", media.path)
            startActivity(intent)
        }
    }

    override fun collectionImageFullItemLongClick(position: Int) {
        method = "longPress"
        onImageDownload(position)
    }

    // At position 0 (the cover) the "save all" option is hidden. Otherwise "I" items from index 1
    // are counted until a second one sets isAllVisible. The tapped item's URL is resolved as in
    // onData. An item with no image, or one with neither a path nor a fileId, returns without
    // opening the dialog.
    private fun onImageDownload(position: Int) {
        var imageCount = 0
        if (position != 0) {
            for (i in 1..collectionDetailList.lastIndex) {
                val media = collectionDetailList[i]
                if (media.mediaType == "I") {
                    if (++imageCount > 1) {
                        isAllVisible = true
                        break
                    }
                }
            }
        } else
            isAllVisible = false

        val media = collectionDetailList[position]
        media.image?.let { image ->
            val imageUrl = if (image.path.isNullOrEmpty()) (image.fileId?.let { fileId ->
                getString(R.string.url_image_file) + fileId
            } ?: return) else image.path!!
            this.imageUrl = imageUrl
            onImageSaveDialog()
        }
    }

    private fun permissionStorageCheck() {
        // The check continues only on 4: logged in, not in preview, and isMyArtist(unitId). Every
        // other result has already shown a dialog or started a screen inside onActionCheck.
        if (onActionCheck() == 4) {
            val permission = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    Manifest.permission.READ_MEDIA_IMAGES
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
                else -> {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
            }
            // The permission is chosen by API level: READ_MEDIA_IMAGES from 33,
            // READ_EXTERNAL_STORAGE from 29, WRITE_EXTERNAL_STORAGE below that. If it is missing,
            // PermissionActivity is shown first, and the request follows only on RESULT_OK.
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val intent = Intent(this, PermissionActivity::class.java)
                collectionAllPermission.launch(intent)
            } else
                permissionStorageCheckAfter()
        }
    }

    private fun permissionStorageCheckAfter() {
        when (permissionType) {
            0 -> {
                //이미지저장
                val imageList = ArrayList<String>().apply {
                    add(imageUrl)
                }
                // Glide's submit().get() blocks, so downloads run on a new thread. The analytics
                // calls below fire right away, before any download finishes.
                object : Thread() {
                    override fun run() {
                        getImageDownload(imageList)
                    }
                }.start()
                setFirebaseAnalyticsBySHEET_SaveImage(
                    "saveImage",
                    "collectionMediaDetail",
                    collectionId,
                    method = method
                )
                setFirebaseAnalyticsBySaveImage(
                    method,
                    "collectionMediaDetail",
                    collectionId
                )
            }
            else -> {
                //이미지 모두 저장
                object : Thread() {
                    override fun run() {
                        getImageDownload(imageUrlList)
                    }
                }.start()
                setFirebaseAnalyticsBySHEET_SaveImage(
                    "saveAllImages",
                    "collectionMediaDetail",
                    collectionId,
                    method = method
                )
                setFirebaseAnalyticsBySaveAllImages(
                    method,
                    "collectionMediaDetail",
                    collectionId
                )
            }
        }
    }

    private fun onActionCheck(): Int {
        // Preview is checked first, so it wins over isLogin. isSocialLogin matters only when the
        // user is neither in preview nor logged in. Results: 1 means the follow-artist dialog was
        // shown, 2 a login dialog, 3 the registration screen with a deep link back to this
        // collection, and 4 that saving may proceed.
        return when {
            isPreview || isLogin -> {
                if (isPreview) {
                    //미리보기 모드
                    CenterLoginOtherDialogFragment.newInstance(
                        this
                    ).show(supportFragmentManager, "login_other_simple")
                    2
                } else {
                    if (isMyArtist(unitId)) 4
                    else {
                        val intent = Intent(this, RegitActivity::class.java)
                        intent.putExtra("type", "3")
                        intent.putExtra(
                            "deepLinkUri",
                            "${getString(R.string.str_app_scheme)}://home/collection?unitId=$unitId&id=$collectionId"
                        )
                        intent.putExtra("deepLinkUnitId", unitId)
                        startActivity(intent)
                        3
                    }
                }
            }
            isSocialLogin -> {
                CenterFollowArtistDialogFragment.newInstance(this).show(
                    supportFragmentManager,
                    "follow_artist"
                )
                1
            }
            else -> {
                CenterLoginOtherDialogFragment.newInstance(
                    this
                ).show(supportFragmentManager, "login_other_simple")
                2
            }
        }
    }

    private fun onImageSaveDialog() {
        // The dialog calls back imageSaveClick, imageSaveAllClick or imageSaveCancelClick on this
        // activity.
        ImageDownloadDialogFragment.newInstance(isAllVisible, this)
            .show(supportFragmentManager, "download")
    }

    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    fun getImageDownload(imageUrlList: ArrayList<String>) {
        // Runs on the worker thread. Each URL is fetched in turn with Glide downloadOnly and a
        // 60-second timeout. The blocking get returns the cached file, whose extension comes from
        // getFile2MimeType before downloadFileStorage saves it.
        val glide = GlideApp.with(this)
        imageUrlList.indices.forEach{ i ->
            val url=imageUrlList[i]
            try{
                glide
                    .downloadOnly()
                    .load(url)
                    .timeout(60_000)
                    .submit()
                    .get()
                    .apply {
                        val extension=getFile2MimeType(this)
                        downloadFileStorage(this@CollectionImageAllActivity, this, ".$extension")
                    }
            }catch (e: ExecutionException){
                e.printStackTrace()
                Dlog.e("ExecutionException")
            }catch (e: InterruptedException){
                e.printStackTrace()
                Dlog.e("InterruptedException")
            }catch (e: IOException){
                e.printStackTrace()
                Dlog.e("IOException")
            }catch (e: Exception){
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }
        // The toast goes back to the UI thread and appears once after the loop, whether or not any
        // download failed. The "all" message needs isAllVisible and more than one URL.
        runOnUiThread {
            if (isAllVisible && imageUrlList.size > 1)
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            else
                onToastCustom(getString(R.string.str_main_toast_image_save))
        }
    }

    override fun imageSaveCancelClick() {
        // Cancelling only records the analytics event.
        setFirebaseAnalyticsBySHEET_SaveImage(
            "cancel",
            "collectionMediaDetail",
            collectionId,
            method = method
        )
    }

    override fun loginClick(deepLinkUri: String) {
        // Opens LoginOtherActivity with unitId.
        val intent = Intent(this, LoginOtherActivity::class.java)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    override fun followClick() {
        // Opens RegitActivity with type "6" and unitId for the follow flow.
        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    // Every down event is reported as handled.
    override fun onDown(p0: MotionEvent): Boolean = true

    override fun onFling( e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Closes the screen when the finger travels more than 200 px downward and the vertical
        // speed is above 100 px/s. For example, y 300 to 650 at 800 px/s closes it. Upward flings
        // return false, as do sideways page swipes that drift 200 px or less down.
        if (e1 != null && (e2.y - e1.y) > 200 && Math.abs(velocityY) > 100) {
            finish()
            // The slide-down exit animation is applied only below API 34, through the deprecated
            // overridePendingTransition.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                @Suppress("DEPRECATION")
                overridePendingTransition(0, R.anim.slide_out_down)
            }
            return true
        }
        return false
    }

    override fun onLongPress(p0: MotionEvent) {

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches that reach the activity itself also go to the detector, so flings outside the
        // pager are caught too.
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean = false

    override fun onShowPress(p0: MotionEvent) {

    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean = false

    // Saves the page now shown in the pager and labels the analytics as "downloadButton".
    private var onClickIvDown = View.OnClickListener {
        method = "downloadButton"
        onImageDownload(fullPosition)
    }
}
