/*
 * Opens each content detail screen the way the lists do, with an Intent carrying the item under
 * the "data" extra, then checks what the screen shows and where its bottom-bar taps lead. The
 * first two tests build the item from JSON with Gson and need no server. The other three start a
 * StandInServer and seed it through raw OkHttp posts carrying another account's cookie. They then
 * log in as a reader, fetch the item through MainService and drive the screen. Each server test
 * stops its server in a finally block, and stopKoin runs after every test.
 */
package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.os.Looper

import com.google.gson.Gson

import me.brilelia.blip.adapter.GrillCommentDetailAdapter
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.view.CollectionDetailActivity
import me.brilelia.blip.view.CommentDetailActivity
import me.brilelia.blip.view.GrillCommentDetailActivity
import me.brilelia.blip.view.RadarDetailActivity
import me.brilelia.blip.view.TriviaDetailActivity

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/** Content detail screens as the lists open them ("data" extra), with their bottom bar. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /**
     * A getter, so each read asks Robolectric again and gets the Application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun collectionDetailShowsMediaAndReachesItsHandlers() {
        // Gson fills CollectionsData straight from JSON, so no server is involved. The cover, the
        // single image in medias and the comment block give the three rows checked below.
        val data = Gson().fromJson("""{"collectionId":31,"type":10,"title":"Stage photos","unitId":1,
            "coverImage":{"path":"http://127.0.0.1/cover.png"},"tags":[],"regTime":"2024-01-01T00:00:00.000Z",
            "medias":[{"mediaType":"I","image":{"path":"http://127.0.0.1/1.png"}}],
            "author":{"userId":"someone-else","nickname":"Glimmer"},"likeCount":2,"commentCount":0}""", CollectionsData::class.java)
        val intent = Intent(app, CollectionDetailActivity::class.java).putExtra("data", data).putExtra("where", "collectionNew")
        // setup() drives the activity through create, start, resume and visible, so the binding's
        // views exist and are laid out before the assertions.
        val activity = Robolectric.buildActivity(CollectionDetailActivity::class.java, intent).setup().get()

        // Cover, one image, the comment block.
        assertEquals(3, activity.binding.rvMain.adapter?.itemCount)
        assertEquals("2", activity.binding.tvLikeCount.text.toString())

        // Feeds a like answer straight to the handler, as if it had come from the server. With
        // these values the shown count moves from 2 to 3.
        activity.contentLikeNext(ContentLikeData(31, 3, 1), 31)
        assertEquals("3", activity.binding.tvLikeCount.text.toString())
        assertTrue(activity.binding.ivLike.isSelected)

        activity.binding.ivMore.performClick()
        // The more tap shows its dialog through a fragment transaction, which only commits once
        // the main looper runs. Without this idle, the lookup by tag finds nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("content_detail_more_report") as? ContentMoreReportDialogFragment)

        activity.binding.tvWrite.performClick()
        // nextStartedActivity pops the Intent the write tap started, which carries the
        // collection's id 31 as a long and the type "collection".
        val comment = shadowOf(activity).nextStartedActivity
        assertEquals(CommentDetailActivity::class.java.name, comment.component?.className)
        assertEquals(31L, comment.getLongExtra("contentId", 0))
        assertEquals("collection", comment.getStringExtra("type"))
    }

    @Test
    fun triviaDetailShowsThePost() {
        // The category is given as the key "tmi", not as display text.
        val data = Gson().fromJson("""{"id":41,"artistId":101,"category":"tmi","unitId":1,"message":"Aria loves tea",
            "source":"Radio","likeCount":0,"commentCount":0,"author":{"userId":"someone-else","nickname":"Glimmer"}}""", TriviaData::class.java)
        val intent = Intent(app, TriviaDetailActivity::class.java).putExtra("data", data)
        val activity = Robolectric.buildActivity(TriviaDetailActivity::class.java, intent).setup().get()

        // The message and the author's nickname are shown as they came in the JSON.
        assertEquals("Aria loves tea", activity.binding.tvDesc.text.toString())
        assertEquals("Glimmer", activity.binding.tvName.text.toString())
        // The category key "tmi" reads as the trivia list's rows name it
        assertEquals("TMI", activity.binding.tvType.run { transformationMethod?.getTransformation(text, this) }.toString())
    }

    /** Back from the comment screen, the post's comment count counts the comment just written there. */
    @Test
    fun aCommentWrittenFromTheTriviaPostCountsOnItOnReturn() {
        // A fresh server for this test only. The finally below stops it even when an assertion
        // fails.
        val server = StandInServer.startForApp()
        try {
            // The first part of the signUp pair is used as a Cookie header, so the trivia is
            // posted as trivia-author outside the app's clients.
            val author = server.signUp("trivia-author").first
            OkHttpClient().newCall(Request.Builder().url(server.url("artistUnits/1/trivia")).header("Cookie", author)
                .post("""{"artistId":101,"category":"tmi","message":"Aria loves tea","source":"Radio"}""".toRequestBody("application/json".toMediaType()))
                .build()).execute().close()
            // From here on, the app acts as a second account, so the comment is written by someone
            // other than the author.
            server.logInAsUser("trivia-reader")
            // As the trivia list opens it
            val id = server.state.contents.values.first { it.kind == "trivia" }.id
            // The item comes through MainService, so the Intent carries the server's own shape of
            // it, with its comment count of 0.
            val data = MainService.create(app).getTrivia(1, id).blockingGet().data
            val activity = Robolectric.buildActivity(TriviaDetailActivity::class.java, Intent(app, TriviaDetailActivity::class.java).putExtra("data", data)).setup().get()
            // The count must show 0 before anything is written, so a later 1 can only come from
            // the new comment.
            waitFor("the post") { activity.binding.tvCommentCount.text.toString() == "0" }

            tapByFinger(activity, activity.binding.tvWrite)
            // The Intent the tap started is used twice: to build the comment screen, and as the
            // request that the result below answers.
            val opened = startedBy(activity, CommentDetailActivity::class.java)
            val comments = Robolectric.buildActivity(CommentDetailActivity::class.java, opened).setup().get()
            comments.binding.etDesc.setText("Chamomile, always")
            tapByFinger(comments, comments.binding.ivEnter)
            waitFor("the comment on the server") { server.state.comments.values.any { it.contentId == id } }
            // Robolectric does not pass results between activities. After the comment screen
            // handles back, receiveResult delivers RESULT_OK to the trivia screen by hand.
            comments.onBackProcess()
            shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, Intent())
            // The new count has to come back from the server, so it is waited for rather than
            // asserted at once.
            waitFor("the count with the new comment") { activity.binding.tvCommentCount.text.toString() == "1" }
        } finally {
            server.stop()
        }
    }

    @Test
    fun openThreadShowsAnotherUsersNewMessageAfterAPollAndOwnCommentsAtOnce() {
        val server = StandInServer.startForApp()
        try {
            val other = server.signUp("thread-poll-other").first
            // Each call looks up unit 1's thread on the server and posts a message as the other
            // account, outside the app. The open screen can only learn of such a message by
            // loading again.
            fun post(text: String) = OkHttpClient().newCall(Request.Builder().url(server.url("artistUnits/1/thread/" +
                server.state.contents.values.first { it.kind == "thread" && it.unitId == 1 }.id + "/message")).header("Cookie", other)
                .post("""{"message":"$text","images":[]}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
            post("First!")
            server.logInAsUser("thread-poll-me")
            // As TodayFragmentV3.grillNext opens it
            val grill = MainService.create(app).getGrillList(1).blockingFirst().data.first()
            val activity = Robolectric.buildActivity(GrillCommentDetailActivity::class.java,
                Intent(app, GrillCommentDetailActivity::class.java).putExtra("data", grill)).setup().get()
            // Reads the messages the adapter holds, not the views, so a message counts as shown
            // once the adapter's list has it, whether or not its row is bound.
            val shown = { (activity.binding.rvMain.adapter as GrillCommentDetailAdapter).holderGrillCommentList.map { it.message } }
            waitFor("the first message") { "First!" in shown() }

            post("Who else is going?")
            // This message is posted after the screen has loaded, so only the screen's periodic
            // reload can bring it in.
            until("the other user's message, after the 3 s poll") { "Who else is going?" in shown() }
            for (text in listOf("Me, front row", "Me too")) {
                // The sleep is real time. Without it, a second send within 0.3 s of the first
                // would not be taken.
                Thread.sleep(400) // the send button takes one tap in 0.3 s
                activity.binding.etDesc.setText(text)
                activity.binding.ivEnter.performClick()
                // Own messages must appear without waiting for a poll.
                waitFor("own comment") { text in shown() }
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun radarDetailLoadsTheItemsPageOnTheServer() {
        val server = StandInServer.startForApp()
        try {
            server.logInAsUser("radar-page")
            val item = server.state.contents.values.first { it.kind == "radarContents" && it.unitId == 1 }
            // As MainActivity.radarNext opens it
            val data = MainService.create(app).getRadar(1, item.id).blockingGet().data.also { getRadarParsing(it) }
            val activity = Robolectric.buildActivity(RadarDetailActivity::class.java, Intent(app, RadarDetailActivity::class.java).putExtra("data", data)).setup().get()

            // Robolectric's WebView shadow records the last URL instead of loading it. Everything
            // after the server's port must be this item's radar page path.
            val url = shadowOf(activity.binding.wvMain).lastLoadedUrl
            assertEquals("/web/radar/${item.id}", url.substringAfter(":${server.port()}"))
            // The recorded URL is https and the server here is reached over http, so the scheme is
            // swapped before fetching. The page body is passed as the assertion message, so a
            // failure shows it.
            val page = OkHttpClient().newCall(Request.Builder().url(url.replace("https://", "http://")).build()).execute().use { it.body!!.string() }
            assertTrue(page, page.contains(item.body["title"].asString))
        } finally {
            server.stop()
        }
    }
}
