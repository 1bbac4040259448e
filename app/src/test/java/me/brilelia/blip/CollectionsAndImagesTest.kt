package me.brilelia.blip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import me.brilelia.blip.adapter.CollectionMainAdapterV2
import me.brilelia.blip.dialog.MediaMoreDialogFragment
import me.brilelia.blip.model.CollectionWriteReq
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.CollectionDetailActivity
import me.brilelia.blip.view.CollectionFragment
import me.brilelia.blip.view.CollectionTagActivity
import me.brilelia.blip.view.CommentDetailActivity
import me.brilelia.blip.view.CollectionMediaLinkActivity
import me.brilelia.blip.view.CollectionMediaLinkSearchFragment
import me.brilelia.blip.view.CollectionShareActivity
import me.brilelia.blip.view.ChitchatWriteActivity
import me.brilelia.blip.view.CollectionWriteActivity
import me.brilelia.blip.view.GrillCommentDetailActivity
import me.brilelia.blip.view.ImageStickerActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.math.abs

/** Collections against the stand-in server: modify and delete, a YouTube link, and a picture sticker on an image, saved at its size. */
@RunWith(RobolectricTestRunner::class)
class CollectionsAndImagesTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.startForApp()
        storeUnit()
        logInWithProfile("collector")
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun aCollectionCanBeModifiedAndDeletedAndLeavesTheTab() {
        val req = Gson().fromJson("""{"title":"Stage photos","artistIds":[1],"tags":[],"coverImage":{"fileId":"c1"},
            "medias":[{"mediaType":"I","image":{"fileId":"p1"}},{"mediaType":"I","image":{"fileId":"p2"}},{"mediaType":"I","image":{"fileId":"p3"}}]}""",
            CollectionWriteReq::class.java)
        val written = MainService.create(app).postCollections(1, req).blockingGet().data.collection
        val id = written.collectionId

        // As CollectionDetailActivity's "modify" opens the writer.
        val writer = Robolectric.buildActivity(CollectionWriteActivity::class.java, Intent(app, CollectionWriteActivity::class.java)
            .putExtra("type", "2").putExtra("data", written).putExtra("mediaImageCount", 3)).setup().get()
        writer.binding.etCollectionTitle.setText("Best stage photos")
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        writer.binding.ivWrite.performClick()
        until("modified") { writer.isFinishing }
        val stored = MainService.create(app).getCollection(1, id).blockingGet().data
        assertEquals("Best stage photos", stored.title)
        assertEquals(listOf("p1", "p2", "p3"), stored.medias.map { it.image?.fileId })

        // The collection tab lists it; the detail screen it opens deletes it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setContentView(FrameLayout(host).apply { this.id = R.id.flMain })
        val tab = CollectionFragment()
        host.supportFragmentManager.beginTransaction().add(R.id.flMain, tab).commitNow()
        until("the tab's list") { (tab.binding.rvMain.adapter?.itemCount ?: 0) > 0 && tab.isResumed }
        // No blank round button; the list starts at the tab's top
        assertFalse(tab.binding.fab.isShown)
        assertEquals(windowRect(tab.requireView()).top, windowRect(tab.binding.srl).top)
        // The last row is the collection; with none left it is the empty row.
        fun lastRow() = tab.binding.rvMain.adapter!!.run { getItemViewType(itemCount - 1) }
        until("the collection") { lastRow() == CollectionMainAdapterV2.TYPE_IMAGE }
        val detail = Robolectric.buildActivity(CollectionDetailActivity::class.java, Intent(app, CollectionDetailActivity::class.java)
            .putExtra("data", stored).putExtra("where", "collectionNew")).setup().get()
        // What the delete dialog's confirm calls.
        detail.confirmClick(id)
        until("deleted") { detail.isFinishing }
        assertEquals(CollectionMainAdapterV2.TYPE_EMPTY, lastRow())
    }

    /** The gallery detail by finger on a phone: the cover's "#Stage" opens its tag page, and like and comment, in the bar
     *  at the foot under the list, take a finger. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCollectionsTagLikeAndCommentTakeAFinger() {
        val req = Gson().fromJson("""{"title":"Stage photos","artistIds":[1],"tags":["Stage"],"coverImage":{"fileId":"c1"},
            "medias":[{"mediaType":"I","image":{"fileId":"p1"}}]}""", CollectionWriteReq::class.java)
        val written = MainService.create(app).postCollections(1, req).blockingGet().data.collection
        // As the collection tab opens it
        val detail = Robolectric.buildActivity(CollectionDetailActivity::class.java, Intent(app, CollectionDetailActivity::class.java)
            .putExtra("data", written).putExtra("where", "collectionNew")).setup().get()
        val tag = waitForValue("#Stage") {
            detail.binding.rvMain.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvTag)?.takeIf { it.isShown && it.width > 0 }
        }
        assertEquals("#Stage", tag.text.toString())
        tapByFinger(detail, tag)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(detail).nextStartedActivity
        assertEquals(CollectionTagActivity::class.java.name, page?.component?.className)

        tapByFinger(detail, detail.binding.vLike)
        waitFor("the like stored") { server.state.contents[written.collectionId]!!.likes.isNotEmpty() }
        tapByFinger(detail, detail.binding.vComment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CommentDetailActivity::class.java.name, shadowOf(detail).nextStartedActivity?.component?.className)
    }

    @Test
    fun aYouTubeLinkCanBeSearchedAndAdded() {
        // As CollectionWriteActivity's "link" media button opens it.
        val links = Robolectric.buildActivity(CollectionMediaLinkActivity::class.java).setup().get()
        links.binding.etSearch.setText("https://youtu.be/sNineGlim01?si=share")
        links.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        val search = links.supportFragmentManager.findFragmentByTag("mediaLinkSearch") as CollectionMediaLinkSearchFragment
        until("the video") { search.binding.rvLink.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, search.binding.rvLink.adapter!!.itemCount)

        search.binding.rvLink.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.vMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = links.supportFragmentManager.findFragmentByTag("collection_media_link_more") as MediaMoreDialogFragment
        more.binding.tvAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(links.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(links).resultCode)
        val media = shadowOf(links).resultIntent.getParcelableExtra("media", Media::class.java)!!
        assertEquals("https://www.youtube.com/watch?v=sNineGlim01", media.path)
        assertEquals(222, media.duration)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureStickerIsAddedAndThePictureSavedAtItsSize() {
        val file = File(app.cacheDir, "picked.png")
        FileOutputStream(file).use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // As ImageEditMenuActivity opens the sticker editor.
        val sticker = Robolectric.buildActivity(ImageStickerActivity::class.java, Intent(app, ImageStickerActivity::class.java)
            .putExtra("stickerEditImage", StickerEditImage(imageUri = Uri.fromFile(file)))).setup().get()
        until("the picture") { (sticker.binding.ivMain.drawable?.intrinsicWidth ?: 0) > 24 }
        // What a tap on the first picture of the third sticker pack calls.
        sticker.imageStickerItemClick(2, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sticker.binding.svMain.stickerCount)

        sticker.binding.ivWrite.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val saved = shadowOf(sticker).resultIntent.getParcelableExtra("stickerImage", Image::class.java)!!
        val picture = ImageIO.read(File(saved.imageUri!!.path!!))
        assertTrue("${picture.width}x${picture.height}", picture.width > 24 && picture.height > 24)
    }

    /** A picture in the app's cache as the image editors save one: a JPEG behind a file:// Uri. */
    @Test
    fun aBackspaceAfterTappingTheTagFieldHighlightsTheLastTagAgainInsteadOfDeletingIt() {
        val writer = Robolectric.buildActivity(CollectionWriteActivity::class.java, Intent(app, CollectionWriteActivity::class.java)
            .putExtra("type", "1").putExtra("mediaImageCount", 3)).setup().get()
        val field = writer.binding.etTag.editText
        field.requestFocus() // the user types there
        "stage live ".forEach { field.append("$it") }
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) // highlights "#live"
        tapByFinger(writer, field)
        shadowOf(Looper.getMainLooper()).idle()
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals(listOf("stage", "live"), writer.binding.etTag.getTagList())
    }

    private fun picture(name: String, width: Int, height: Int): Uri = File(app.cacheDir, name).also { file ->
        FileOutputStream(file).use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }.let(Uri::fromFile)

    /** What the picture pickers answer with the pictures chosen. */
    private fun picked(vararg pictures: Uri) = Intent().putExtra("isCancel", false)
        .putParcelableArrayListExtra("selectImageList", ArrayList(pictures.mapIndexed { i, uri -> DeviceImageUri(Image(imageUri = uri), i, true) }))

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureCommentShowsInTheThreadAndIsStored() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // As TodayFragmentV3.grillNext opens it
        val grill = MainService.create(app).getGrillList(1).blockingFirst().data.first()
        val thread = Robolectric.buildActivity(GrillCommentDetailActivity::class.java, Intent(app, GrillCommentDetailActivity::class.java)
            .putExtra("data", grill)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        thread.binding.ivPhoto.performClick()
        shadowOf(thread).receiveResult(shadowOf(thread).nextStartedActivity, Activity.RESULT_OK, picked(picture("stage.jpg", 300, 200)))

        val comments = thread.grillCommentDetailAdapter.holderGrillCommentList
        waitFor("the picture comment") { comments.any { !it.images.isNullOrEmpty() } }
        val fileId = comments.first { !it.images.isNullOrEmpty() }.images!!.single().fileId
        assertTrue(server.state.files[fileId]!!.bytes!!.isNotEmpty())
    }

    /** A chitchat whose first post the server refuses is stored, when written again, with its one picture once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChitchatPostedAgainAfterAFailureCarriesItsPictureOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // As ChitchatFragment's write button opens it
        val writer = Robolectric.buildActivity(ChitchatWriteActivity::class.java, Intent(app, ChitchatWriteActivity::class.java)
            .putExtra("type", "1")).setup().get()
        writer.binding.etTalkTitle.setText("Encore outfits")
        writer.selectImageSchedulePlusItemClick()
        shadowOf(writer).receiveResult(shadowOf(writer).nextStartedActivity, Activity.RESULT_OK, picked(picture("outfit.jpg", 300, 200)))
        shadowOf(Looper.getMainLooper()).idle()
        // The first post meets a server error (its unit is missing for that while); the picture is uploaded all the same.
        val unit = server.state.units.remove(1)!!
        tapByFinger(writer, writer.binding.ivWrite)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "no artist unit 1" }
        server.state.units[1] = unit
        Thread.sleep(1600) // the write button takes one tap in 1.5 s
        tapByFinger(writer, writer.binding.ivWrite)
        val stored = waitForValue("the chitchat") { server.state.contents.values.firstOrNull { it.kind == "chitchats" && it.body.toString().contains("Encore outfits") } }
        assertEquals(1, stored.body["images"].asJsonArray.size())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGalleryWithAnEditedPictureAsItsCoverIsStored() {
        forgetEarlierTestsImages() // the detail's pictures load here, not in an earlier test's Glide
        // The test's server off the config's 18080, so its pictures reach Glide only through blip.server.port
        server.stop()
        server = StandInServer(server.state).start(0).also { System.setProperty(StandInServer.PORT_PROPERTY, "${it.port()}") }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // As CommunityFragment's media collection button opens it
        val writer = Robolectric.buildActivity(CollectionWriteActivity::class.java, Intent(app, CollectionWriteActivity::class.java)
            .putExtra("type", "1").putExtra("mediaImageCount", 3)).setup().get()
        writer.binding.etCollectionTitle.setText("Concert night")
        "stage encore live ".forEach { writer.binding.etTag.editText.append("$it") } // a space ends each tag
        // The writer's confirmed tags read "#stage" "#encore" "#live" apart, and a finger picks one
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("#stage", "#encore", "#live"), tagsSideBySide(writer.binding.etTag, writer.binding.etTag) { it !is EditText })
        val picked = shownTextViews(writer.binding.etTag).first()
        tapByFinger(writer, picked)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picked.isSelected)
        // The chosen tag's white words read on a fill unlike the one a second finger leaves it with, unchosen
        val fill = { tag: TextView -> Bitmap.createBitmap(tag.width, tag.height, Bitmap.Config.ARGB_8888).also { tag.draw(Canvas(it)) }.getPixel(0, 0) }
        val (chosenFill, chosenWords) = fill(picked) to picked.currentTextColor
        tapByFinger(writer, picked)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(picked.isSelected)
        assertTrue(chosenFill != fill(picked) && ColorUtils.calculateContrast(chosenWords, chosenFill) >= 4.5)
        // The media dialog's "image": three pictures and one cropped and given a sticker in the editor.
        writer.mediaClick("image")
        val edited = picture("edited.jpg", 313, 313)
        shadowOf(writer).receiveResult(shadowOf(writer).nextStartedActivity, Activity.RESULT_OK,
            picked(picture("g1.jpg", 400, 300), picture("g2.jpg", 300, 400), edited, picture("g3.jpg", 500, 500)))
        // The cover picker answers the edited picture itself.
        writer.binding.tvCollectionCoverAdd.performClick()
        shadowOf(writer).receiveResult(shadowOf(writer).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("selectImage", Image(imageUri = edited)).putExtra("coverFrom", "media"))

        writer.binding.ivWrite.performClick()
        until("written") { writer.isFinishing }
        // The detail screen it opens shows the stored gallery: four uploaded pictures and the cover.
        val opened = shadowOf(writer).nextStartedActivity
        val detail = opened.getParcelableExtra("data", CollectionsData::class.java)!!
        // The share screen started over it titles its icons with sharing words
        val share = Robolectric.buildActivity(CollectionShareActivity::class.java, shadowOf(writer).nextStartedActivity).setup().get()
        assertEquals("Share", share.binding.tvMessage.text.toString())
        // The three tags stand side by side on the share card and on the detail screen
        assertEquals(listOf("#stage", "#encore", "#live"), tagsSideBySide(share.binding.rvTag, share.binding.cvMain))
        val page = Robolectric.buildActivity(CollectionDetailActivity::class.java, opened).setup().get()
        // The cover's tags as shown now: the cover is bound again, with new tag views, as the comments come in
        val tags = { waitForValue("the cover's tags") {
            page.binding.rvMain.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ViewGroup>(R.id.rvTag)?.takeIf { it.childCount > 0 && !it.isLayoutRequested }
        } }
        assertEquals(listOf("#stage", "#encore", "#live"), tagsSideBySide(tags(), page.window.decorView))
        // A finger on each of its tags opens the tag page, which lists this gallery
        for (name in listOf("#stage", "#encore", "#live")) {
            val tag = shownTextViews(tags()).first { it.text == name }
            tapByFinger(page, tag)
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(page).nextStartedActivity
            assertEquals(CollectionTagActivity::class.java.name, started?.component?.className)
            val tagPage = Robolectric.buildActivity(CollectionTagActivity::class.java, started).setup().get()
            val shown = waitForValue("${tag.text}'s page") { shownTextViews(tagPage.binding.rvMain).map { it.text.toString() }.takeIf { it.isNotEmpty() } }
            assertTrue("${tag.text}: $shown", "Concert night" in shown && "Nothing here yet" !in shown)
        }
        val stored = MainService.create(app).getCollection(1, detail.collectionId).blockingGet().data
        // Each picture's row is as high as the uploaded picture drawn across it at its aspect, not 24 px
        for ((i, media) in stored.medias.withIndex()) {
            page.binding.rvMain.scrollToPosition(i + 1)
            val row = waitForValue("picture ${i + 1}") { page.binding.rvMain.findViewHolderForAdapterPosition(i + 1)?.itemView?.findViewById<ImageView>(R.id.ivMain)?.takeIf { it.drawable != null } }
            val uploaded = ImageIO.read(server.state.files[media.image!!.fileId]!!.bytes!!.inputStream())
            val drawn = RectF(row.drawable.bounds).also { row.imageMatrix.mapRect(it) }
            assertTrue("$drawn in ${windowRect(row)}", drawn.width() > row.width * 0.9f && abs(drawn.height() - row.height) < 1
                && abs(row.height - drawn.width() * uploaded.height / uploaded.width) < 1.5f)
        }
        assertEquals(4, stored.medias.count { server.state.files[it.image?.fileId]?.bytes != null })
        assertTrue(server.state.files[stored.coverImage.fileId]?.bytes != null)
    }
}
