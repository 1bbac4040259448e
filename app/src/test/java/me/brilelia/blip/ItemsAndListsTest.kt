package me.brilelia.blip

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.adapter.RegitArtistMainAdapterV2
import me.brilelia.blip.adapter.TopicMainAdapterV2
import me.brilelia.blip.adapter.ScheduleAdapter
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterScheduleWritePreviewDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ScheduleTypeFilterDialogFragment
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicTalkWriteReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.view.ArchiveFullActivity
import me.brilelia.blip.view.CollectionCoverImageActivity
import me.brilelia.blip.view.CollectionMediaImageActivity
import me.brilelia.blip.view.DailyScheduleActivity
import me.brilelia.blip.view.EventScheduleActivity
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.FanLogDetailFragment
import me.brilelia.blip.view.FanLogListFragment
import me.brilelia.blip.view.ProfileImageActivity
import me.brilelia.blip.view.RegitActivity
import me.brilelia.blip.view.RegitArtistFragment
import me.brilelia.blip.view.RegitInfoFragmentV2
import me.brilelia.blip.view.ScheduleDetailActivity
import me.brilelia.blip.view.ScheduleFragment
import me.brilelia.blip.view.SplashActivity
import me.brilelia.blip.view.TopicAOrBImageActivity
import me.brilelia.blip.view.TopicFragment

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.imageio.ImageIO
import kotlin.math.abs

/** Sharing an image, picking one, the fan-log day list, the archive count, schedule filters, the topic list, the schedule preview and a follow from the artist list. */
@RunWith(RobolectricTestRunner::class)
class ItemsAndListsTest {
    private var server: StandInServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun storeTheUserAndUnit() {
        Hawk.put("profile", Profile("me", "Mina"))
        storeUnit()
    }

    @After
    fun stop() {
        server?.stop()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Logs in on the stand-in server as LoginPresenter does and stores the user as the app does. */
    private fun logIn(account: String): String {
        server = StandInServer.startForApp()
        return logInWithProfile(account)
    }

    private fun talk(title: String): Long = (MainService.createTopicResult(app)
        .postTopicTalk(1, TopicTalkWriteReq(21, "free", arrayListOf(1), title, "Tell me", 86400, arrayListOf()))
        .blockingGet().data.topic.item as TopicTalk).topicId

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        it.setContentView(FrameLayout(it).apply { id = R.id.flMain })
    }

    /** A finger on a schedule row's heart likes it on the stand-in and shows the selector's red heart; a second takes the like back and greys it. */
    private fun heartTakesAFinger(activity: Activity, heart: ImageView) {
        for (on in listOf(true, false)) {
            tapByFinger(activity, heart); idle()
            waitFor("the like ${if (on) "stored" else "taken back"}") { server!!.state.schedules.values.any { it.likes.isNotEmpty() } == on }
            assertEquals("heart red", on, (heart.drawable as? StateListDrawable)?.let { it.current === it.getStateDrawable(it.findStateDrawableIndex(intArrayOf(android.R.attr.state_selected))) })
        }
    }

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded at their size, as on a phone
    fun artistListFollowsAUnitFromItsLowerRows() {
        server = StandInServer.startForApp()
        val me = server!!.logInAsUser("items-regit")
        // As MainActivity opens the artist list to follow another unit.
        val activity = Robolectric.buildActivity(RegitActivity::class.java, Intent(app, RegitActivity::class.java).putExtra("type", "2")).setup().get()
        val list = waitForValue("the artist list") {
            activity.supportFragmentManager.findFragmentByTag("regitArtist")?.childFragmentManager?.fragments?.filterIsInstance<RegitArtistFragment>()?.firstOrNull()
        }
        val rv = list.binding.rvMain
        val adapter = waitForValue("its adapter") { rv.adapter as RegitArtistMainAdapterV2? }
        // The last unit a user can add among rows 4-9.
        val row = waitForValue("units to add") {
            (3..8).lastOrNull { (adapter.currentList.getOrNull(it)?.data as? RegitArtistUnitsData)?.type == 2 }
        }
        val unitId = (adapter.currentList[row].data as RegitArtistUnitsData).artistUnitsData.unitId

        // The user sees the list with its pictures (Glide's loads come back), scrolls until the row lies in the window and taps it.
        repeat(20) { idle(); Thread.sleep(50) }
        val window = activity.window.decorView.let { Rect(0, 0, it.width, it.height) }
        // Each word lies across the window and its own row or column (full-width rows stood 15dp past the window's edges,
        // so "Following" lost its first letters; an added unit's name and Bonus ran past its column)
        for (t in shownTextViews(rv)) {
            val r = windowRect(t)
            val row = windowRect(rv.findContainingItemView(t)!!).apply { intersect(window) }
            assertTrue("'${t.text}' at $r, row $row", r.left >= row.left && r.right <= row.right)
        }
        fun shown() = rv.findViewHolderForAdapterPosition(row)?.itemView
            ?.takeIf { v -> window.contains(windowRect(v)) }
        repeat(60) { if (shown() == null) { rv.scrollBy(0, 20); idle() } }
        val item = shown() ?: throw AssertionError("row ${row + 1} never lies in the window")
        item.findViewById<View>(R.id.clMain)!!.performClick()
        idle()
        // The picked unit's outline (cvMain, which the holder strokes) frames its picture and name (it was an empty card below the row)
        val picked = rv.findViewHolderForAdapterPosition(row)!!.itemView
        val outline = windowRect(picked.findViewById<View>(R.id.cvMain)!!)
        for (id in listOf(R.id.ivProfile, R.id.tvArtistName)) assertTrue("outline $outline", outline.contains(windowRect(picked.findViewById<View>(id)!!)))
        list.binding.btDone.performClick()
        idle()

        val info = activity.supportFragmentManager.findFragmentByTag("nickName") as RegitInfoFragmentV2
        info.binding.etName.setText("Mina")
        info.binding.tvRegit.performClick()
        waitFor("the follow") { server!!.state.users[me]!!.favs.containsKey(unitId) }
    }

    @Test
    fun quizShareHandsTheImageToTheOtherAppThroughTheFileProvider() {
        val activity = Robolectric.buildActivity(EventScheduleActivity::class.java).setup().get()
        activity.binding.ivTwitter.performClick()

        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        @Suppress("DEPRECATION")
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("me.brilelia.blip.fileprovider", image.authority)
        // The provider's "images" path is the cache folder the screen wrote the PNG to.
        val head = File(app.cacheDir, "images/" + image.lastPathSegment).readBytes()
        assertEquals("PNG", String(head, 1, 3))
    }

    /** The device gallery: six pictures in one folder (two rows of the picker's grid). */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)).apply {
                if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) (6L downTo 1L).forEach { addRow(arrayOf<Any>(it, "Camera")) }
            }
        override fun getType(uri: Uri): String = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun galleryPickerAcceptsAPickedPicture() {
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(130, 100, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        (1L..6L).forEach {
            shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$it")) { png.inputStream() }
        }
        // As FanLogWriteActivity opens it for an unsubscribed writer (who may not add a GIF).
        val intent = Intent(app, CollectionMediaImageActivity::class.java).putExtra("totalCount", 20).putExtra("nowCount", 0)
            .putExtra("isImageEdit", true).putExtra("where", "fanLog")
        val activity = Robolectric.buildActivity(CollectionMediaImageActivity::class.java, intent).setup().get()
        idle()

        // By finger on a phone: a picture of the grid's first row, then, with the strip of chosen pictures open, one of its second row.
        fun pick(at: Int) = tapByFinger(activity, activity.binding.rvImage.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.vCheck)!!)
        pick(1)
        until("the strip open") { activity.binding.vSelect.height == app.resources.getDimension(R.dimen.collection_write_media_image_select).toInt() }
        pick(4)
        idle()
        assertEquals("2", activity.binding.tvSelectCount.text.toString())
        assertNull(activity.supportFragmentManager.findFragmentByTag("info"))
        assertNull(activity.supportFragmentManager.findFragmentByTag("subscribe_image"))
    }

    /** The A-or-B picture screen, as TopicAorBWriteFragment opens it, on a gallery of red pictures width x height. */
    private fun aOrBPictureScreen(width: Int, height: Int): TopicAOrBImageActivity {
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val png = ByteArrayOutputStream().also { out -> ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            .also { it.createGraphics().run { color = java.awt.Color.RED; fillRect(0, 0, width, height) } }, "png", out) }.toByteArray()
        (1L..6L).forEach {
            shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$it")) { png.inputStream() }
        }
        val screen = Robolectric.buildActivity(TopicAOrBImageActivity::class.java, Intent(app, TopicAOrBImageActivity::class.java)
            .putExtra("imageType", "A")).setup().get()
        until("the picture laid out") { screen.binding.cvMain.mImageView.drawable != null && !screen.binding.cvMain.mImageView.isLayoutRequested }
        return screen
    }

    /** A picture a little less wide than the 2:1 frame fills the frame at its least zoom: the frame lies within the picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAOrBPictureFillsItsFrame() {
        val meta = aOrBPictureScreen(370, 200).binding.cvMain.metadata.display
        val frame = meta.display.display
        assertTrue("$frame in ${meta.size}", frame.x >= 0 && frame.x + frame.width <= meta.size[0])
    }

    /** The A-or-B frame shows the picture in it clear, not under the grey veil outside it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAOrBFrameShowsThePictureClear() {
        val crop = aOrBPictureScreen(400, 400).binding.cvMain
        val shown = Bitmap.createBitmap(crop.width, crop.height, Bitmap.Config.ARGB_8888).also { crop.draw(Canvas(it)) }
        assertEquals(Integer.toHexString(Color.RED), Integer.toHexString(shown.getPixel(crop.width / 2, crop.height / 2)))
    }

    /** In landscape each picture cropper (the A-or-B picture, the profile face and background, the gallery cover) draws the
     *  picture over its whole frame, not at no size or unscaled in the corner, and a finger's tap leaves it at that zoom. */
    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inLandscapeEachPictureCropperDrawsThePictureOverItsFrame() {
        fun check(what: String, screen: Activity, work: ImageView, frame: (w: Float, h: Float) -> RectF) {
            until("$what laid out") { work.drawable != null && !work.isLayoutRequested }
            fun scale() = FloatArray(9).also { work.imageMatrix.getValues(it) }[Matrix.MSCALE_X]
            val scale = scale()
            val hole = frame(work.width.toFloat(), work.height.toFloat())
            val drawn = RectF(work.drawable.bounds).also { work.imageMatrix.mapRect(it) }
            assertTrue("$what: scale $scale, $drawn over $hole", scale.isFinite() && scale > 0 && drawn.left <= hole.left + 1
                && drawn.top <= hole.top + 1 && drawn.right >= hole.right - 1 && drawn.bottom >= hole.bottom - 1)
            tapByFinger(screen, work)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(what, scale, scale(), scale * 0.01f)
        }
        // Each frame as its hole view draws it over the work view, from the work view's size.
        val aOrBFrame = { w: Float, h: Float -> (w / 18).let { m -> RectF(m, (h - (w - 2 * m) / 2) / 2, w - m, (h + (w - 2 * m) / 2) / 2) } }
        val wide = aOrBPictureScreen(940, 200)
        check("the wide A-or-B picture", wide, wide.binding.cvMain.mImageView, aOrBFrame)
        // As ProfileModifyActivity opens it for the face, then for the background.
        val face = Robolectric.buildActivity(ProfileImageActivity::class.java, Intent(app, ProfileImageActivity::class.java)
            .putExtra("profileImageType", "face")).setup().get()
        check("the profile face", face, face.binding.cvMainFace.mImageView) { w, h -> ((w - w / 9) / 2).let { r -> RectF(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r) } }
        val background = Robolectric.buildActivity(ProfileImageActivity::class.java, Intent(app, ProfileImageActivity::class.java)
            .putExtra("profileImageType", "background")).setup().get()
        check("the profile background", background, background.binding.cvMainBg.mImageView) { w, h -> RectF(0f, h * 0.1875f, w, h * 0.8125f) }
        val tall = aOrBPictureScreen(200, 940)
        check("the tall A-or-B picture", tall, tall.binding.cvMain.mImageView, aOrBFrame)
        // As CollectionWriteActivity opens it for a gallery with no pictures of its own yet.
        val cover = Robolectric.buildActivity(CollectionCoverImageActivity::class.java, Intent(app, CollectionCoverImageActivity::class.java)
            .putExtra("uploadMediaList", arrayListOf<Media>())).setup().get()
        check("the gallery cover", cover, cover.binding.cvMain.mImageView) { w, _ -> RectF(w * 0.09f, 0f, w * 0.91f, w) }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded at their size, as on a phone
    fun fanLogDayListOpensAndDeletesTheTappedLogAndComesBack() {
        val me = logIn("items-fanlog")
        val service = MainService.create(app)
        val now = Calendar.getInstance()
        // The morning log has four pictures, the evening log five, the night log one (ids the stand-in serves its placeholder for).
        val morning = service.postFanLog(1, FanLogWriteReq("Morning show", ArrayList((1..4).map { ScheduleImage("morning-$it") }), null, "{}", true,
            getCalendarToUtcString(now))).blockingGet().data
        Thread.sleep(1100)
        val evening = service.postFanLog(1, FanLogWriteReq("Evening show", ArrayList((1..5).map { ScheduleImage("evening-$it") }), null, "{}", true,
            getCalendarToUtcString(now))).blockingGet().data
        Thread.sleep(1100)
        val night = service.postFanLog(1, FanLogWriteReq("Night show", arrayListOf(ScheduleImage("night-1")), null, "{}", true, getCalendarToUtcString(now))).blockingGet().data

        // As ProfileFragment opens a calendar day.
        val bundle = bundleOf("timeInMillis" to now.timeInMillis, "userProfile" to Profile(me, "Mina"), "isKeep" to false, "unitId" to 1, "isHot" to false)
        val intent = Intent(app, FanLogContainActivity::class.java).putExtra("data", bundle).putExtra("startDestination", R.id.fanlog_detail_list)
        val activity = Robolectric.buildActivity(FanLogContainActivity::class.java, intent).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment
        val list = navHost.childFragmentManager.fragments.first() as FanLogListFragment
        val rows = { list.binding.rvMain.also { it.layOut() } }
        // The three logs, oldest first, and the write row.
        waitFor("the day's logs") { list.binding.rvMain.adapter?.itemCount == 4 }
        fun drawnOverItsCell(cell: ImageView) {
            val drawn = RectF(waitForValue("the picture") { cell.drawable as? BitmapDrawable }.bounds).also { cell.imageMatrix.mapRect(it) }
            assertTrue("picture drawn at $drawn in a ${cell.width}x${cell.height} cell", drawn.contains(RectF(0f, 0f, cell.width.toFloat(), cell.height.toFloat())))
        }
        // Each of the morning row's four pictures is drawn over its whole cell, as the detail's grid draws them (fitted, it left bands beside it).
        for (id in listOf(R.id.ivMainLeftTop, R.id.ivMainRightTop, R.id.ivMainLeftBottom, R.id.ivMainRightBottom))
            drawnOverItsCell(waitForValue("the morning row") { list.binding.rvMain.findViewHolderForAdapterPosition(0) }.itemView.findViewById(id)!!)
        // The night row's one (square) picture shows at its aspect, not cropped by a card wider than the code sizes it for.
        val one = waitForValue("the night row's picture") { list.binding.rvMain.apply { scrollToPosition(2) }.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<ImageView>(R.id.ivMain)?.takeIf { it.drawable != null && it.width > 0 } }
        assertTrue("${one.width}x${one.height}", abs(one.height - one.width) <= 2)

        rows().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.clMain)!!.performClick()
        idle()
        assertEquals(R.id.fanlog_detail, navHost.navController.currentDestination?.id)
        @Suppress("DEPRECATION")
        assertEquals(evening.id, navHost.navController.currentBackStackEntry?.arguments?.getParcelable<FanLogData>("data")?.id)
        // The evening log's five pictures in the detail's grid, and the morning log's card under "Hot content",
        // are drawn over their whole cells (fitted, they left white bands)
        val detail = navHost.childFragmentManager.fragments.filterIsInstance<FanLogDetailFragment>().single().binding
        waitFor("the detail's five pictures") { detail.rvImage.childCount == 5 }
        detail.rvImage.children.forEach { drawnOverItsCell(it.findViewById(R.id.ivMain)!!) }
        drawnOverItsCell(waitForValue("the morning log's hot content card") {
            detail.rvMain.children.firstOrNull { card -> shownTextViews(card).any { it.text.toString() == "Morning show" } } }.findViewById(R.id.ivMain)!!)
        // Each hot content card (the logs' and the radar text ones) shows its picture or its source's colour in the box its holder sizes,
        // then its words under it within the card; the morning card's title, scrolled to, stands within the window.
        val cards = detail.rvMain.children.toList()
        assertEquals(setOf(R.id.ivMain, R.id.vBackground), cards.map { c -> listOf(R.id.ivMain, R.id.vBackground).first { c.findViewById<View>(it) != null } }.toSet())
        for (card in cards) {
            val box = windowRect(card.findViewById(R.id.clHeight)!!)
            val words = windowRect(card.findViewById(R.id.tvDesc)!!)
            assertEquals("${shownTextViews(card).map { it.text }}", box, windowRect(card.findViewById(R.id.ivMain) ?: card.findViewById(R.id.vBackground)!!))
            assertTrue("words at $words, box at $box, card at ${windowRect(card)}", box.height() > 0 && words.top >= box.bottom && windowRect(card).contains(words))
        }
        val morningTitle = shownTextViews(detail.rvMain).first { it.text.toString() == "Morning show" }
        detail.nsv.scrollBy(0, windowRect(morningTitle).top - windowRect(detail.nsv).top); idle()
        assertTrue("title at ${windowRect(morningTitle)}", windowRect(detail.nsv).contains(windowRect(morningTitle)))

        navHost.navController.popBackStack()
        waitFor("the list again") { list.view != null && list.binding.rvMain.adapter?.itemCount == 4 }

        rows().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivMore)!!.performClick()
        idle()
        (list.parentFragmentManager.findFragmentByTag("content_detail_more_modify") as ContentMoreModifyDialogFragment).binding.tvDelete.performClick()
        idle()
        (list.parentFragmentManager.findFragmentByTag("content_delete") as CenterContentDeleteDialogFragment).binding.tvConfirm.performClick()
        waitFor("the deletion") { list.binding.rvMain.adapter?.itemCount == 3 }

        val from = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        val to = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        assertEquals(listOf(night.id, morning.id), service.getFanLogs(1, getCalendarToUtcString(from), getCalendarToUtcString(to)).blockingGet().data.map { it.id })
    }

    @Test
    fun archiveHeaderShowsThePinCount() {
        logIn("items-archive")
        val topics = MainService.create(app)
        listOf(talk("Best stage?"), talk("Best song?")).forEach { topics.postTopicMark(1, it).blockingGet() }

        // As MainActivity opens the archive of one kind.
        val activity = Robolectric.buildActivity(ArchiveFullActivity::class.java, Intent(app, ArchiveFullActivity::class.java).putExtra("page", "TOPIC")).setup().get()
        waitFor("the count") { activity.binding.tvHeaderCount.text.toString() == "2" }
        assertEquals(View.VISIBLE, activity.binding.tvHeaderCount.visibility)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scheduleTypeFilterShowsJustTheChosenType() {
        logIn("items-schedule")
        val activity = host()
        val schedule = ScheduleFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, schedule).commitNow()
        // The seeded month of unit 1: five schedules of three types.
        waitFor("the month's schedules") { schedule.binding.tvTotal.text.toString() == "5" }
        // The weekday labels head the month grid in one row; today's empty state (words and its suggest button) is hidden while its list holds two.
        val days = with(schedule.binding.weekTitle) { listOf(tv1, tv2, tv3, tv4, tv5, tv6, tv7) }.map { windowRect(it) }
        assertEquals(listOf(days[0].top), days.map { it.top }.distinct())
        assertEquals(days[0].bottom, windowRect(schedule.binding.cmpvMain).top)
        assertEquals(listOf(false, false), listOf(schedule.binding.tvTodayEmptyTitle, schedule.binding.tvSuggest).map { it.isShown })
        heartTakesAFinger(activity, schedule.binding.rvToday.findViewById<ImageView>(R.id.ivLike)!!)

        schedule.binding.vTypeFilter.performClick()
        idle()
        val filter = activity.supportFragmentManager.findFragmentByTag("schedule_type_filter") as ScheduleTypeFilterDialogFragment
        val sheet = filter.requireDialog().window!!.decorView
        val rows = filter.binding.rvMain
        // "All" once, then the eight types, each one line; Confirm stands under them within the sheet's window.
        assertEquals(9, rows.adapter?.itemCount)
        val confirm = windowRect(filter.binding.tvConfirm)
        assertTrue("Confirm at $confirm, rows end at ${windowRect(rows).bottom}", confirm.top >= windowRect(rows).bottom && confirm.bottom <= sheet.height)
        fun finger(v: View) = windowRect(v).let { r ->
            val now = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, r.exactCenterX(), r.exactCenterY(), 0))
            idle()
        }
        finger((0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvText)?.text?.toString() == app.getString(R.string.str_schedule_type_name_1) })
        finger(filter.binding.tvConfirm)
        idle()

        assertEquals("1", schedule.binding.tvTotal.text.toString())
        val shown = (schedule.binding.rvToday.adapter as ScheduleAdapter).list + (schedule.binding.rvComing.adapter as ScheduleAdapter).list
        assertEquals(listOf("Starlight Nine Live stream"), shown.mapNotNull { it.title }.distinct())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share card drawn as on a phone
    fun dailySchedulesHideTheEmptyStateUnderTheDaysRowsAndItsShortcutsTakeAFinger() {
        logIn("daily")
        forgetEarlierTestsImages() // the card's picture goes through FileProvider, which keeps an earlier test's folders
        // As AlarmActivity opens it from an openDailySchedules notice: the type and the notice's day.
        fun daily(days: Int, type: Int = 0): DailyScheduleActivity = Robolectric.buildActivity(DailyScheduleActivity::class.java, Intent(app, DailyScheduleActivity::class.java)
            .putExtra("dailyScheduleType", type).putExtra("regTime", SimpleDateFormat("yy.MM.dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Calendar.getInstance().apply { add(Calendar.DATE, days) }.time))).setup().get()
        // Three days on there are none: a finger on 'Other' or on 'Nothing here yet' leads to the schedule tab.
        val later = daily(3)
        until("the empty state laid out") { later.findViewById<View>(R.id.tvEmptyOther)?.let { it.isShown && it.height > 0 } == true }
        for (area in listOf(R.id.vOther, R.id.vEmptyOther)) {
            tapByFinger(later, later.findViewById<View>(area)!!); idle()
            assertEquals("schedule", shadowOf(later).nextStartedActivity?.getStringExtra("subType"))
        }
        // Today holds the seeded fan sign and live stream, and the empty state's tap area is hidden with its words.
        val today = daily(0)
        waitFor("today's two schedules") { shownTextViews(today.binding.rvMain).count { it.text.startsWith("Starlight Nine ") } == 2 }
        assertFalse(today.findViewById<View>(R.id.vEmptyOther)!!.isShown)
        // A finger on a row's title opens that row's schedule.
        val title = shownTextViews(today.binding.rvMain).first { it.id == R.id.tvTitle && it.text.startsWith("Starlight Nine ") }
        tapByFinger(today, title); idle()
        val started = shadowOf(today).nextStartedActivity
        assertEquals(ScheduleDetailActivity::class.java.name, started?.component?.className)
        assertEquals(title.text.toString(), started.getParcelableExtra<ScheduleData>("data")?.title)
        heartTakesAFinger(today, today.binding.rvMain.findViewById<ImageView>(R.id.ivLike)!!)
        // The card a finger on the share control exports shows the logo, the titles from its top and both rows whole inside it
        tapByFinger(today, today.binding.clShare)
        val card = waitForValue("the share screen") { shadowOf(today).nextStartedActivity }.getParcelableExtra("shareCardData", ShareCardData::class.java)!!
        val shot = app.contentResolver.openInputStream(card.uri!!)!!.use { BitmapFactory.decodeStream(it) }
        val drawn = (0 until shot.height).map { y -> (0 until shot.width).count { x -> shot.getPixel(x, y) ushr 24 >= 0x80 } } // drawn pixels a line
        val top = drawn.indexOfFirst { it > 0 }
        val logo = (0 until shot.height).first { y -> (0 until shot.width).any { x -> shot.getPixel(x, y) == 0xFFC8C8C8.toInt() } } // the placeholder logo's grey
        assertTrue("logo from y $logo, drawn from y $top", logo - top < 10)
        val rows = Regex("1+").findAll(drawn.joinToString("") { if (it > shot.width / 2) "1" else "0" }).map { it.range }.toList() // the rows' cards, full width
        assertTrue("drawn from y $top, rows at $rows in ${shot.height} px", top < shot.height / 10
            && rows.size == 2 && rows.last().last < shot.height - 1 && abs(rows[0].count() - rows[1].count()) <= 3)
        // Type 1 (broadcasts) lists today's live stream in the one-row layout: its title and heart take a finger too.
        val live = daily(0, 1)
        val liveTitle = waitForValue("the live stream") { shownTextViews(live.binding.rvMain).firstOrNull { it.id == R.id.tvTitle && it.text.toString() == "Starlight Nine Live stream" } }
        live.binding.nestScroll.scrollBy(0, windowRect(liveTitle).bottom - live.window.decorView.height); idle() // the row's foot scrolled into the window
        tapByFinger(live, liveTitle); idle()
        assertEquals("Starlight Nine Live stream", shadowOf(live).nextStartedActivity?.getParcelableExtra<ScheduleData>("data")?.title)
        heartTakesAFinger(live, live.binding.rvMain.findViewById<ImageView>(R.id.ivLike)!!)
    }

    /** Opened from an openDailySchedules notice while no unit is cached, it starts over at the splash screen instead of crashing. */
    @Test
    fun dailySchedulesWithNoCachedUnitStartOverAtTheSplash() {
        logIn("daily-no-unit")
        Hawk.delete("unitData")
        val daily = Robolectric.buildActivity(DailyScheduleActivity::class.java, Intent(app, DailyScheduleActivity::class.java)
            .putExtra("dailyScheduleType", 0).putExtra("regTime", SimpleDateFormat("yy.MM.dd").format(Date()))).setup().get()
        idle()
        assertTrue(daily.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(daily).nextStartedActivity?.component?.className)
    }

    @Test
    fun aLikedCheeringBannerUnlikedByAFingerCountsTheLikeOff() {
        val me = logIn("cheer-unliker")
        server!!.state.cheerings.first { it.unitId == 1 && it.userId == null }.likes.add(me)
        // As the play tab caches the cheering board for the unit.
        Hawk.put("KEY_CHEERING_RESPONSE_MODEL1", MainService.create(app).getCheeringList(1).execute().body()!!.data)
        val daily = Robolectric.buildActivity(DailyScheduleActivity::class.java, Intent(app, DailyScheduleActivity::class.java)
            .putExtra("dailyScheduleType", 0).putExtra("regTime", SimpleDateFormat("yy.MM.dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Calendar.getInstance().apply { add(Calendar.DATE, 3) }.time))).setup().get()
        val count = waitForValue("the cheering banner's count") { daily.binding.rvMain.findViewById<TextView>(R.id.tvCheeringLike)?.takeIf { it.text.toString() == "1" } }
        tapByFinger(daily, daily.binding.rvMain.findViewById<View>(R.id.cvLike)!!); idle()
        assertEquals("0", count.text.toString())
    }

    @Test
    fun topicListShowsTalksAndAnOrderChangeReordersThem() {
        logIn("items-topic")
        val topics = MainService.create(app)
        val liked = talk("Best stage?")
        Thread.sleep(5)
        val viewed = talk("Best song?")
        topics.postTopicLike(1, liked).blockingGet()
        // Views raise the newer talk above the liked one among the hot topics.
        repeat(4) { topics.postTopicView(1, viewed).blockingGet() }

        val activity = host()
        val topic = TopicFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, topic).commitNow()
        val shown = { (topic.binding.rvMain.adapter as? TopicMainAdapterV2)?.holderTopicList?.map { (it.item as TopicTalk).title } }
        waitFor("the talks") { shown() == listOf("Best song?", "Best stage?") }
        // A talk in the popular strip shows no unfilled "Name"
        val popular = waitForValue("a popular talk") { topic.binding.rvMain.children.mapNotNull { it.findViewById<RecyclerView>(R.id.rvMain) }.flatMap { it.children }
            .firstOrNull { it.findViewById<TextView>(R.id.tvTalkType)?.text?.startsWith("TALK") == true } }
        assertFalse(popular.findViewById<View>(R.id.tvNameTmp)!!.isShown)

        // The order dialog's choice: most liked first.
        topic.topicOrderClick("popularity", 0, 0)
        waitFor("the new order") { shown() == listOf("Best stage?", "Best song?") }
    }

    @Test
    fun schedulePreviewNamesTheArtist() {
        val activity = host()
        // As ScheduleWriteActivity shows it before a schedule is proposed.
        CenterScheduleWritePreviewDialogFragment.newInstance("Starlight Nine", "Fan meeting", "05.01 10:00",
            object : CenterScheduleWritePreviewDialogFragment.ScheduleWriteConfirmClickListener { override fun scheduleWriteConfirmClick() {} })
            .show(activity.supportFragmentManager, "cancel")
        idle()
        val preview = activity.supportFragmentManager.findFragmentByTag("cancel") as CenterScheduleWritePreviewDialogFragment
        assertEquals("Add a schedule for Starlight Nine", preview.binding.tvConfirm.text.toString())
        assertNotNull(preview.binding.tvTitle.text.toString().takeIf { it.contains("Fan meeting") })
    }
}
