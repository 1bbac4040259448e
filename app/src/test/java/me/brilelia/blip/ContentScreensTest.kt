/*
 * Drives the content screens against a StandInServer started fresh for each test, with the screens
 * built by Robolectric and the data written through the app's own MainService clients. start()
 * launches the server and calls storeUnit; stop() halts the server and Koin. signIn logs in,
 * registers for unit 1 and fills Hawk with what the screens read, so it must run before a screen
 * is built. Server answers arrive on the main looper, so shown and eventually alternate between
 * idling the looper and real sleeps until a condition holds, and fail after 100 rounds. Some tests
 * write into the server's state to seed it, or read that state back to check what a screen did.
 */
package me.brilelia.blip

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.view.AlarmActivity
import me.brilelia.blip.view.ArchiveFullActivity
import me.brilelia.blip.view.ChallengeListActivity
import me.brilelia.blip.view.DailyTrendActivity
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.RadarFragment
import me.brilelia.blip.view.TopicTalkWriteActivity
import me.brilelia.blip.view.TopicTalkDetailActivity
import me.brilelia.blip.view.TopicTalkImageAllActivity
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.view.CommentDetailActivity
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicTalkWriteReq
import me.brilelia.blip.view.AlarmSettingActivity
import me.brilelia.blip.view.TopicPollDetailActivity
import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollWriteReq
import android.graphics.Rect
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.view.ArtistboardActivity
import me.brilelia.blip.view.ChallengeDayAllListActivity
import me.brilelia.blip.view.ChitchatFragment
import me.brilelia.blip.model.ChitchatWriteReq
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.standin.State
import com.google.gson.JsonObject
import me.brilelia.blip.view.LaboratoryFragment
import me.brilelia.blip.view.ShareCardShareActivity
import me.brilelia.blip.adapter.LaboratoryMainAdapter
import me.brilelia.blip.databinding.ItemMusicVideoBinding
import me.brilelia.blip.model.ShareCardData
import android.graphics.drawable.BitmapDrawable
import android.graphics.BitmapFactory
import android.widget.ImageView
import me.brilelia.blip.adapter.ArtistboardMainAdapterV2
import me.brilelia.blip.view.ProfileBadgeDetailDialog
import me.brilelia.blip.view.ProfileBadgeListFragment
import me.brilelia.blip.view.ScheduleDetailActivity
import me.brilelia.blip.model.Chat.VerificationCoedSendModel
import me.brilelia.blip.model.Chat.VerificationSendModel
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.junit.Assert.assertFalse

import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.Calendar

/** Content screens against the stand-in server's seed: radar, daily trend, challenges, notifications, archive, talks. */
@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    /**
     * lateinit because start() makes a new server before each test and stop() ends it after.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Unit 1, "Starlight Nine", which signIn stores as the only entry of unitList. The other
     * fields are left null.
     */
    private val unit = ArtistUnitsData(1, null, UnitArtist(1, "Starlight Nine", null, null), false, null, null, null, null, null, null, null)

    @Before
    fun start() {
        server = StandInServer.startForApp()
        storeUnit()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    /** Logs in and registers for unit 1 through the app's clients, and stores what login stores for the screens. */
    private fun signIn(account: String): String {
        // logInOnStandIn gives the account's id. postRegit then registers it for unit 1 with
        // member 101, using the account name as the nickname.
        val id = logInOnStandIn(account)
        MainService.createRegit(app).postRegit(id, Gson().fromJson("""{"agreements":{},"favoriteArtistUnit":[{"unitId":1,
            "memberIds":[101],"nickname":"$account"}]}""", RegitReq::class.java)).blockingGet()
        // The unit context read back holds the profile and members that the screens take from
        // Hawk. isLogin and unitList complete what login stores.
        val context = MainService.create(app).getFavoriteArtistUnitsContext(1).blockingFirst().data
        Hawk.put("profile", context.profile)
        Hawk.put("memberList", context.members)
        Hawk.put("isLogin", true)
        Hawk.put("unitList", arrayListOf(unit))
        // The id lets tests check that a second signIn returns to the same account, and look the
        // account up in the server's users.
        return id
    }

    /**
     * Posts as whoever signed in last, with no pictures, and stamps the current time as a UTC
     * string.
     */
    private fun writeFanLog(text: String): FanLogData = MainService.create(app).postFanLog(1,
        FanLogWriteReq(text, arrayListOf(), null, "{}", true, getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data

    /**
     * Depth-first collection of every TextView's text under v. It is used only in failure
     * messages.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper (answers from the server arrive on it) until a view under root shows the text; that view. */
    private fun shown(root: () -> View, text: String): View {
        // Up to 100 rounds. Each round advances the looper clock by 50 ms and sleeps 50 ms of real
        // time so network threads can answer, so a missing text fails after roughly 5 s of real
        // time plus the work.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // root is a function, so the view tree is fetched anew each round, in case a screen
            // has replaced its content.
            find(root(), text)?.let { return it }
            Thread.sleep(50)
        }
        // The failure lists every text under the root so the report shows what was there instead.
        throw AssertionError("\"$text\" not shown; shown: ${texts(root())}")
    }

    /**
     * Only a visible TextView whose text contains the given part matches, so hidden copies are
     * passed over. The first match in depth-first child order wins.
     */
    private fun find(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.contains(text) && it.isShown }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * The same rounds as shown, for any condition, returning the first non-null value that what()
     * gives. Yes/no checks go through takeIf, so false maps to null and the wait goes on.
     */
    private fun <T> eventually(what: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("never happened")
    }

    private fun hosted(fragment: Fragment): FragmentActivity {
        // A bare FragmentActivity set up by Robolectric, given a FrameLayout with the flMain id to
        // hold the fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.flMain })
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, fragment).commitNow()
        return activity
    }

    /** The nearest view at or above v that takes taps. */
    private fun tappable(v: View): View {
        // Starts at v itself, so a view with its own click listener is returned unchanged.
        // Otherwise the climb stops at the first ancestor that has one.
        var row = v
        while (!row.hasOnClickListeners()) row = row.parent as View
        return row
    }

    @Test
    fun radarTabShowsTodayYesterdayAndKeywords() {
        signIn("radar-fan")
        // RadarFragment is hosted the same way hosted() does it, keeping a reference so its
        // binding's list can be read below.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.flMain })
        val radar = RadarFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, radar).commitNow()
        // Waits for today's first seeded item and climbs to its tappable row, so the footer
        // lookups below search within that single row.
        val item = tappable(shown({ activity.window.decorView }, "Starlight Nine news 1"))
        // An issue row shows its source once, in the radar's own footer group.
        assertEquals("News", item.findViewById<TextView>(R.id.tvSocial)!!.text.toString())
        assertFalse(item.findViewById<View>(R.id.tvSocialRadar)!!.isShown)
        // The earlier-issues row (yesterday's items first) comes below the issue row.
        val rows = radar.binding.rvMain
        // A RecyclerView binds only the rows near its window. The loop therefore scrolls to each
        // position, idles for layout and searches the bound views until yesterday's item turns up.
        val found = (0 until rows.adapter!!.itemCount).any { position ->
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            find(rows, "news from yesterday") != null
        }
        assertTrue("yesterday's radar item not shown: ${texts(rows)}", found)
    }

    @Test
    fun dailyTrendShowsTodaysPopularRadar() {
        signIn("trend-fan")
        // No extras: the screen works from what signIn stored and what the server answers.
        val activity = Robolectric.buildActivity(DailyTrendActivity::class.java).setup().get()
        shown({ activity.window.decorView }, "Starlight Nine news 1")
    }

    /** With more than ten radar items the list shows ten (3 more rows around them); an item beyond them removed on another screen is passed over without an error. */
    @Test
    fun aRadarItemBeyondTheShownTenRemovedElsewhereIsPassedOver() {
        signIn("trend-reader")
        // State.Content has a single declared constructor, made accessible, through which
        // reflection builds extra radar items. Its arguments are id, kind, unit, a null, a JSON
        // body with title and source, and the creation time.
        val make = State.Content::class.java.declaredConstructors.single().apply { isAccessible = true }
        // Ten more items, with ids 990001 to 990010, take unit 1 past ten radar items, so some of
        // them fall beyond the shown list.
        for (k in 1L..10L) server.state.contents[990_000 + k] = make.newInstance(990_000 + k, "radarContents", 1, null,
            JsonObject().apply { addProperty("title", "More news $k"); addProperty("source", 3) }, java.time.Instant.now()) as State.Content
        val activity = Robolectric.buildActivity(DailyTrendActivity::class.java).setup().get()
        // 13 rows are the ten items shown plus 3 other rows. itemCount reads 0 while no adapter is
        // set yet.
        until("ten radar rows") { (activity.binding.rvMain.adapter?.itemCount ?: 0) == 13 }
        // EventBus reports an exception thrown by a subscriber as a SubscriberExceptionEvent
        // instead of throwing it to the poster, so a collector is registered around the posts to
        // catch them.
        val failures = SubscriberFailures().also { EventBus.getDefault().register(it) }
        // One remove event for every unit 1 radar item on the server, including those beyond the
        // ten the list shows.
        server.state.contents.values.filter { it.kind == "radarContents" && it.unitId == 1 }.forEach { EventBus.getDefault().post(RadarRemoveEvent(it.id)) }
        EventBus.getDefault().unregister(failures)
        shadowOf(Looper.getMainLooper()).idle()
        // Only failures whose subscriber is this activity count. They are compared as a list of
        // throwables, so the report names them.
        assertEquals(emptyList<Throwable>(), failures.seen.filter { it.causingSubscriber === activity }.map { it.throwable })
    }

    /**
     * Keeps every exception event it receives, in order, while it is registered.
     */
    class SubscriberFailures {
        val seen = mutableListOf<SubscriberExceptionEvent>()
        @Subscribe fun on(event: SubscriberExceptionEvent) { seen += event }
    }

    @Test
    fun challengeListShowsTheUnitsChallenge() {
        signIn("challenger")
        val activity = Robolectric.buildActivity(ChallengeListActivity::class.java).setup().get()
        shown({ activity.window.decorView }, "7 days with Starlight Nine")
    }

    @Test
    fun commentNotificationOpensTheFanLog() {
        // commenter signs in first, so that account exists before the author writes.
        signIn("commenter")
        val author = signIn("author")
        val fanLog = writeFanLog("My first stage")
        signIn("commenter")
        MainService.create(app).postFanLogComments(1, fanLog.id, CommentWriteReq("Same here!")).blockingGet()
        // Signing in as author again must give back the same id, so the notifications are read by
        // the fan log's author.
        assertEquals(author, signIn("author"))

        val activity = Robolectric.buildActivity(AlarmActivity::class.java).setup().get()
        // A tap on the row showing the comment's text, not on the text itself.
        tappable(shown({ activity.window.decorView }, "Same here!")).performClick()
        // The start may come only after a network answer, so it is polled for.
        val opened = eventually { shadowOf(activity).nextStartedActivity }
        assertEquals(FanLogContainActivity::class.java.name, opened.component?.className)
        // FanLogContainActivity gets a Bundle under "data". That Bundle holds the fan log under
        // its own "data" key, with isCommentMove set.
        val data = opened.getBundleExtra("data")!!
        assertEquals(fanLog.id, (data.getParcelable<FanLogData>("data"))!!.id)
        assertTrue(data.getBoolean("isCommentMove"))
    }

    /** The read-all dialog of the notifications, open while the screen turns, closes and leaves the notifications up. */
    @Test
    fun theReadAllDialogOpenOnRotationLeavesTheNotifications() {
        signIn("reader")
        // Keeps the controller so that recreate() can rebuild the activity the way a rotation
        // does.
        val screen = Robolectric.buildActivity(AlarmActivity::class.java).setup()
        tapByFinger(screen.get(), screen.get().binding.tvAllRead)
        waitFor("the read-all dialog") { screen.get().supportFragmentManager.findFragmentByTag("readAllDialog")?.isAdded == true }
        // recreate gives a new activity instance from the same controller. The dialog must not
        // come back in it, and the screen must not be finishing.
        val again = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(again.supportFragmentManager.findFragmentByTag("readAllDialog"))
        assertFalse(again.isFinishing)
    }

    @Test
    fun archiveShowsTheUsersPinCount() {
        signIn("archivist")
        // Pins the first unit 1 radar item through the client, giving the archive exactly one pin
        // to count.
        val radar = server.state.contents.values.first { it.kind == "radarContents" && it.unitId == 1 }
        MainService.create(app).postRadarContentMark(1, radar.id).blockingGet()
        // userProfile is the Profile that signIn stored in Hawk.
        val intent = Intent(app, ArchiveFullActivity::class.java).putExtra("unitId", 1).putExtra("where", "archive")
            .putExtra("userProfile", Hawk.get<me.brilelia.blip.model.Profile>("profile"))
        val activity = Robolectric.buildActivity(ArchiveFullActivity::class.java, intent).setup().get()
        eventually { activity.binding.tvHeaderCount.text.toString().takeIf { it == "1" } }
    }

    @Test
    fun talkWriteOffersCreatableTypesAndIsStored() {
        signIn("talker")
        val activity = Robolectric.buildActivity(TopicTalkWriteActivity::class.java, Intent(app, TopicTalkWriteActivity::class.java)
            .putExtra("unitId", 1)).setup().get()
        // Waiting for "Free talk" makes sure the creatable types have loaded before the fields are
        // filled in.
        shown({ activity.window.decorView }, "Free talk")
        activity.binding.etTalkTitle.setText("Best stage?")
        activity.binding.etTalkDesc.setText("Tell me yours")
        activity.binding.ivWrite.performClick()
        // The talk is read back from the server's contents. Its JSON body must carry the subtype
        // "free" and the title typed in.
        val talk = eventually { server.state.contents.values.firstOrNull { it.kind == "topics" } }
        assertEquals("free", talk.body.get("subtype").asString)
        assertEquals("Best stage?", talk.body.get("title").asString)
    }

    /** The talk detail by finger on a phone: like and comment lie in the bar at the foot, under the list. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun talkDetailTakesLikeAndCommentByFinger() {
        signIn("talk-liker")
        // Writes a talk with two pictures through the topic client. The answer's item is cast to
        // TopicTalk, the type the screen's extra carries.
        val talk = MainService.createTopicResult(app)
            .postTopicTalk(1, TopicTalkWriteReq(21, "free", arrayListOf(1), "Best stage?", "Tell me", 86400, arrayListOf(ScheduleImage("stage-1"), ScheduleImage("stage-2"))))
            .blockingGet().data.topic.item as TopicTalk
        // As MainActivity.topicNext opens it
        val activity = Robolectric.buildActivity(TopicTalkDetailActivity::class.java, Intent(app, TopicTalkDetailActivity::class.java)
            .putExtra("data", talk).putExtra("dataType", 21)).setup().get()
        shown({ activity.window.decorView }, "Best stage?")
        tapByFinger(activity, activity.binding.vLike)
        // The like is confirmed on the server's record of the topic, not on the screen.
        eventually { server.state.contents[talk.topicId]!!.likes.takeIf { it.isNotEmpty() } }
        tapByFinger(activity, activity.binding.vComment)
        shadowOf(Looper.getMainLooper()).idle()
        // The comment screen is not started by Robolectric; only the Intent the tap produced is
        // checked.
        assertEquals(CommentDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // A finger on the talk's second picture opens the full view on it, counted from 1: "2 | 2"
        tapByFinger(activity, activity.binding.rvMain.findViewById<View>(R.id.ivMain2)!!)
        shadowOf(Looper.getMainLooper()).idle()
        val full = shadowOf(activity).nextStartedActivity
        assertEquals(TopicTalkImageAllActivity::class.java.name, full?.component?.className)
        // The picture screen is built from the Intent the tap produced, to read its page labels.
        val pictures = Robolectric.buildActivity(TopicTalkImageAllActivity::class.java, full).setup().get()
        assertEquals("2 | 2", "${pictures.binding.tvNowPage.text} | ${pictures.binding.tvTotalPage.text}")
    }

    @Test
    fun notificationPreferenceChangeIsStoredAndShownAgain() {
        val me = signIn("quiet-fan")
        val first = Robolectric.buildActivity(AlarmSettingActivity::class.java).setup().get()
        // A tap on the row that carries "Comments" switches that preference.
        tappable(shown({ first.window.decorView }, "Comments")).performClick()
        // The server's preference under "1:2" must become false. takeIf turns true into null, and
        // a missing entry stays null, so the wait goes on in both cases.
        eventually { server.state.users[me]!!.preferences["1:2"]?.takeIf { !it } }
        first.finish()

        val again = Robolectric.buildActivity(AlarmSettingActivity::class.java).setup().get()
        var row = shown({ again.window.decorView }, "Comments")
        // Climbs from the label to the list row, which is the RecyclerView's direct child. That
        // row must have exactly one CompoundButton among its children.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        val switch = (row as ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            .filterIsInstance<CompoundButton>().single()
        // The second screen loads the setting afresh, and it must show the switch off.
        assertFalse(switch.isChecked)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as a phone decodes them
    fun laboratoryShowsChartsOfTheUnitsSongs() {
        signIn("lab-fan")
        val lab = LaboratoryFragment()
        val activity = hosted(lab)
        shown({ activity.window.decorView }, "First Light")
        // the chart's first hour label, e.g. "09(시)", not the server's time as it came
        val firstHour = activity.window.decorView.findViewById<TextView>(R.id.v1)!!.text.toString()
        assertTrue(firstHour, firstHour.matches(Regex("\\d\\d\\(시\\)")))
        // The milestones: each row shows its speed icon and its song's picture (the stand-in's grey one, decoded);
        // a finger on a row's share icon opens the share screen with the milestone's card
        val list = lab.binding.rvMain
        // The adapter position of the music video row, found by its view type. It must be scrolled
        // to and bound before its inner list can be read.
        val at = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == LaboratoryMainAdapter.TYPE_MUSIC_VIDEO }
        list.scrollToPosition(at)
        // The row holds its own RecyclerView of milestones, also with the rvMain id.
        val milestones = eventually { list.findViewHolderForAdapterPosition(at) }.itemView.findViewById<RecyclerView>(R.id.rvMain)!!
        // Three milestones are checked. The third is checked only for its icon, picture and gauge,
        // since the loop breaks before its share.
        for (i in 0..2) {
            milestones.scrollToPosition(i)
            val row = ItemMusicVideoBinding.bind(eventually { milestones.findViewHolderForAdapterPosition(i) }.itemView)
            assertTrue("speed icon of milestone $i", row.ivSpeed.drawable != null)
            drawsStandInPicture(row.ivMain)
            // The gauge is drawn as a bar (not a spinner), wider than tall, with its progress of 1000 set
            val gauge = eventually { row.pbGauge.takeIf { it.progress > 0 || it.isIndeterminate } }
            assertTrue("gauge ${windowRect(gauge)}, indeterminate ${gauge.isIndeterminate}, ${gauge.progress}/${gauge.max}",
                !gauge.isIndeterminate && gauge.max == 1000 && gauge.progress > 0 && gauge.width > gauge.height)
            if (i == 2) break
            // Scrolls the outer list so that the share icon's centre sits at the window's middle,
            // where a finger tap can reach it.
            list.scrollBy(0, windowRect(row.ivShare).centerY() - activity.window.decorView.height / 2)
            if (i == 0) { // a finger on the first milestone's video opens the in-app web view on its song's page on the stand-in
                tapByFinger(activity, row.fab)
                // The expected page is that of the unit 1 song with the most views on the server.
                assertEquals("${server.state.origin}/web/mv/${server.state.songs.filter { it.unitId == 1 }.maxBy { it.views }.id}", webPageOpened(activity))
            }
            tapByFinger(activity, row.ivShare)
            val opened = eventually { shadowOf(activity).nextStartedActivity }
            assertEquals(ShareCardShareActivity::class.java.name, opened.component?.className)
            val card = opened.getParcelableExtra("shareCardData", ShareCardData::class.java)!!
            // Milestone 0 shares the 50M card and milestone 1 the 10M card. The index never
            // reaches 2 here because of the break above.
            val title = listOf("On the way to 50M views", "On the way to 10M views")[i]
            val share = Robolectric.buildActivity(ShareCardShareActivity::class.java, opened).setup().get()
            assertEquals(title, (shown({ share.window.decorView }, title) as TextView).text.toString())
            // the card as shared: the song's picture is drawn at a size (the stand-in's grey one, a 160dp circle on the
            // 375dp card exported 1125 px square), not as a dot, and round: as tall as wide, the card not squashed
            val shot = app.contentResolver.openInputStream(card.uri!!)!!.use { BitmapFactory.decodeStream(it) }
            // A pixel counts when its RGB is exactly 0x808080 and its alpha is at least 0x80.
            val grey = { x: Int, y: Int -> shot.getPixel(x, y).let { it and 0xFFFFFF == 0x808080 && it ushr 24 >= 0x80 } } // at least half drawn
            // Counts the grey pixels in the fullest row and in the fullest column, which for a
            // filled circle are its width and height.
            val greyWidth = (0 until shot.height).maxOf { y -> (0 until shot.width).count { x -> grey(x, y) } }
            val greyHeight = (0 until shot.width).maxOf { x -> (0 until shot.height).count { y -> grey(x, y) } }
            // 1125 * 150 / 375 = 450 px, a margin under the 480 px that a 160dp circle reaches at
            // 1125 / 375 = 3 px per dp. Width and height may differ by at most 2 px, so a squashed
            // card fails.
            assertTrue("grey $greyWidth x $greyHeight px", greyWidth >= 1125 * 150 / 375 && Math.abs(greyWidth - greyHeight) <= 2)
        }
    }

    /** Waits until the image view draws the stand-in's grey picture, decoded, not its fallback. */
    private fun drawsStandInPicture(iv: ImageView) =
        eventually { iv.takeIf { (it.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == 0xFF808080.toInt() } }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as a phone decodes them
    fun artistBoardShowsTheUnitsInfo() {
        signIn("board-fan")
        val intent = Intent(app, ArtistboardActivity::class.java).putExtra("artistId", 101)
        val activity = Robolectric.buildActivity(ArtistboardActivity::class.java, intent).setup().get()
        // "Glimmers" showing marks that the board has loaded.
        shown({ activity.window.decorView }, "Glimmers")
        // the board's badges show the stand-in's badge picture
        val board = activity.window.decorView.findViewById<RecyclerView>(R.id.rvMain)!!
        // The badge row and the album row are found by view type, and each is scrolled into
        // binding before its inner list is read.
        val at = (0 until board.adapter!!.itemCount).first { board.adapter!!.getItemViewType(it) == ArtistboardMainAdapterV2.TYPE_BADGE }
        board.scrollToPosition(at)
        val badges = eventually { board.findViewHolderForAdapterPosition(at) }.itemView.findViewById<RecyclerView>(R.id.rvBadge)!!
        drawsStandInPicture(eventually { badges.findViewHolderForAdapterPosition(0) }.itemView.findViewById(R.id.ivMain)!!)
        // the albums draw the stand-in's song picture, and a finger on one opens the in-app web view on its page on the stand-in
        val albumsAt = (0 until board.adapter!!.itemCount).first { board.adapter!!.getItemViewType(it) == ArtistboardMainAdapterV2.TYPE_ALBUM }
        board.scrollToPosition(albumsAt)
        val albums = eventually { board.findViewHolderForAdapterPosition(albumsAt) }.itemView.findViewById<RecyclerView>(R.id.rvMain)!!
        val album = eventually { albums.findViewHolderForAdapterPosition(0) }.itemView
        drawsStandInPicture(album.findViewById(R.id.ivMain)!!)
        // Brings the album's centre to the window's middle before the tap.
        board.scrollBy(0, windowRect(album).centerY() - activity.window.decorView.height / 2)
        tapByFinger(activity, album)
        // Here the first unit 1 song's page is expected, not the most-viewed one.
        assertEquals("${server.state.origin}/web/mv/${server.state.songs.first { it.unitId == 1 }.id}", webPageOpened(activity))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as a phone decodes them
    fun badgeListCountsAnEarnedBadgeAndItsDetailShowsTheLevel() {
        val me = signIn("badge-fan")
        // The fan log written right after sign-in is what the count of 1 below depends on.
        writeFanLog("A first fan log earns a badge")
        // The list fragment takes the user whose badges it shows from its arguments, under
        // "userId".
        val list = ProfileBadgeListFragment().apply { arguments = bundleOf("userId" to me) }
        val activity = hosted(list)
        eventually { list.binding.tvCount.text.toString().takeIf { it == "1" } }
        drawsStandInPicture(eventually { list.binding.rvMain.findViewHolderForAdapterPosition(0) }.itemView.findViewById(R.id.ivBadge)!!)
        // The tap on the first badge must add a ProfileBadgeDetailDialog to the hosting activity's
        // fragments.
        eventually { list.binding.rvMain.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val detail = eventually { activity.supportFragmentManager.fragments.filterIsInstance<ProfileBadgeDetailDialog>().firstOrNull() }
        eventually { detail.binding.tvLevel.text.toString().takeIf { it == "LV 1" } }
    }

    @Test
    fun challengeTimelineShowsTheFanLogsWrittenForIt() {
        signIn("challenge-writer")
        // The first unit 1 challenge on the server. Its id goes into the fan log's JSON field, and
        // both its id and goal go into the Intent.
        val challenge = server.state.challenges.first { it.unitId == 1 }
        MainService.create(app).postFanLog(1, FanLogWriteReq("Day three of the challenge", arrayListOf(), null,
            "{\"challengeId\":${challenge.id}}", true, getCalendarToUtcString(Calendar.getInstance()))).blockingGet()
        val intent = Intent(app, ChallengeDayAllListActivity::class.java).putExtra("challengeId", challenge.id).putExtra("goal", challenge.goal)
        val activity = Robolectric.buildActivity(ChallengeDayAllListActivity::class.java, intent).setup().get()
        shown({ activity.window.decorView }, "Day three of the challenge")
    }

    /** After a fan log is edited (the write screen posts FanLogDetailRefreshEvent), the all-days list reloads every day. */
    @Test
    fun challengeAllDaysListReloadsEveryDayAfterAnEdit() {
        signIn("challenge-editor")
        val challenge = server.state.challenges.first { it.unitId == 1 }
        fun write(text: String) = MainService.create(app).postFanLog(1, FanLogWriteReq(text, arrayListOf(), null,
            "{\"challengeId\":${challenge.id}}", true, getCalendarToUtcString(Calendar.getInstance()))).blockingGet()
        write("Day three of the challenge")
        val intent = Intent(app, ChallengeDayAllListActivity::class.java).putExtra("challengeId", challenge.id).putExtra("goal", challenge.goal)
        val activity = Robolectric.buildActivity(ChallengeDayAllListActivity::class.java, intent).setup().get()
        shown({ activity.window.decorView }, "Day three of the challenge")
        // The second fan log is written while the list is open. After the event both it and the
        // first must show, so the list has reloaded rather than kept its old rows.
        write("Day three, once more")
        EventBus.getDefault().post(FanLogDetailRefreshEvent())
        shown({ activity.window.decorView }, "Day three, once more")
        shown({ activity.window.decorView }, "Day three of the challenge")
    }

    /** A pull-to-refresh of the chitchat list that gets no answer (network down) stops the spinner. */
    @Test
    fun chitchatRefreshWithoutNetworkStopsTheSpinner() {
        signIn("chitchat-puller")
        MainService.create(app).postChitchat(1, ChitchatWriteReq("Best stage?", "Tell me", arrayListOf())).blockingGet()
        val chitchat = ChitchatFragment()
        val activity = hosted(chitchat)
        shown({ activity.window.decorView }, "Best stage?")
        // Stopping the server makes the next load get no answer.
        server.stop()
        // as the user's pull does: the spinner shows and the list's refresh listener runs
        chitchat.binding.srl.isRefreshing = true
        chitchat.onRefresh()
        eventually { true.takeIf { !chitchat.binding.srl.isRefreshing } }
    }

    /** The chitchat list shows again when its view is recreated, as on returning through the back stack. */
    @Test
    fun chitchatListShowsAgainWhenItsViewIsRecreated() {
        signIn("chitchat-returner")
        MainService.create(app).postChitchat(1, ChitchatWriteReq("Best stage?", "Tell me", arrayListOf())).blockingGet()
        val chitchat = ChitchatFragment()
        val activity = hosted(chitchat)
        shown({ activity.window.decorView }, "Best stage?")
        // Detach then attach destroys and recreates the fragment's view while keeping the fragment
        // itself.
        activity.supportFragmentManager.beginTransaction().detach(chitchat).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(chitchat).commitNow()
        shown({ activity.window.decorView }, "Best stage?")
    }

    /** Signed in as [account], unit 1's first schedule opened in ScheduleDetailActivity as the schedule list opens it; with its id. */
    private fun firstScheduleDetail(account: String): Pair<Long, ScheduleDetailActivity> {
        signIn(account)
        val id = server.state.schedules.values.first { it.unitId == 1 }.id
        // getScheduleParsing runs on the schedule with the tag ids before it goes into the Intent.
        val schedule = MainService.createSchedule(app).getSchedule(1, id).blockingFirst().data.also { getScheduleParsing(it, getScheduleTagId()) }
        val intent = Intent(app, ScheduleDetailActivity::class.java).putExtra("data", schedule).putExtra("unitId", 1)
        return id to Robolectric.buildActivity(ScheduleDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun scheduleKeepIsStoredAndListedWithTheSchedule() {
        val (id, activity) = firstScheduleDetail("keeper")
        // Tapping the keep block must write a fan log to the server.
        activity.binding.clFanLogKeep.performClick()
        eventually { server.state.contents.values.firstOrNull { it.kind == "fanLogs" } }
        eventually { activity.supportFragmentManager.findFragmentByTag("fanlog_keep")?.takeIf { it.isResumed } } // the keep dialog the answer opens
        // Read back as the schedule's fan-log list reads it.
        val kept = MainService.create(app).getScheduleFanLog(1, id).blockingFirst().data.single()
        assertEquals(400, kept.keepType)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scheduleDetailAlarmOpensTheAlarmSettingByFinger() {
        val (_, activity) = firstScheduleDetail("alarm-setter")
        // "Alarm" in the schedule's info row, within the window, takes the finger: the alarm's date picker opens
        // as a user waits for the screen's loads: the schedule translated and the loading spinner over the screen gone
        until("the loads done") { activity.binding.ivTranslate.isSelected && ShadowDialog.getShownDialogs().none { it.isShowing } }
        val alarm = eventually { activity.binding.rvMain.findViewById<TextView>(R.id.tvAlarm)?.takeIf { it.isShown && it.width > 0 } }
        // The Alarm label's bottom must lie within the window's height on this 320 x 470 dp
        // screen.
        assertTrue("Alarm at ${windowRect(alarm)}", windowRect(alarm).bottom <= activity.window.decorView.height)
        tapByFinger(activity, alarm)
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog must be the platform's DatePickerDialog.
        assertTrue(ShadowDialog.getLatestDialog() is android.app.DatePickerDialog)
    }

    @Test
    fun verifiedPhoneSurvivesAReload() {
        signIn("phone-owner")
        val service = MainService.create(app)
        // The server keeps the code sent in smsCodes under the account name, which the next call
        // reads back.
        service.sendVerificationCode(VerificationSendModel("01012345678", "KR", "phone-owner")).execute()
        // PhoneVerificationNumberFragment sends the code the phone received, with the account it was sent for.
        service.putVerificationCode(VerificationCoedSendModel(server.state.smsCodes["phone-owner"]!!, "phone-owner")).execute().body()?.close()
        // Reading the unit context again must show the profile as verified.
        assertTrue(service.getFavoriteArtistUnitsContext(1).blockingFirst().data.profile.verified == true)
    }

    /** TopicPollWriteActivity.writeNext: the poll just written opens its detail screen. */
    private fun openNewPoll(write: (TopicPoll) -> Unit = {}): FragmentActivity {
        // Posts a poll with the two options Moonlight and Echo through the topic client.
        val poll = MainService.createTopicResult(app)
            .postTopicPoll(1, TopicPollWriteReq(20, arrayListOf(), "Best b-side?", arrayListOf("Moonlight", "Echo"), false, 86400))
            .blockingGet().data.topic.item as TopicPoll
        // write runs after the poll exists and before its screen opens, so whatever it adds is
        // there at the first load.
        write(poll)
        return Robolectric.buildActivity(TopicPollDetailActivity::class.java, Intent(app, TopicPollDetailActivity::class.java)
            .putExtra("data", poll).putExtra("type", "2").putExtra("where", "register")).setup().get()
    }

    @Test
    fun pollVoteIsReachedByScrollingAndVotes() {
        signIn("voter")
        val activity = openNewPoll()
        // Chooses the Moonlight option by tapping its row before voting.
        tappable(shown({ activity.window.decorView }, "Moonlight")).performClick()
        val nsv = activity.findViewById<NestedScrollView>(R.id.nsv)!!
        val vote = activity.findViewById<TextView>(R.id.tvConfirm)!!
        // Adds up the tops of Vote and its ancestors up to the scroll view, giving Vote's offset
        // within the scrolled content. Leaving the tree without meeting the scroll view fails the
        // test.
        var top = 0
        var v: View = vote
        while (v !== nsv) {
            top += v.top
            v = v.parent as? View ?: throw AssertionError("Vote is not in the scroll view")
        }
        nsv.scrollTo(0, top)
        // the next frame's draw tells the screen of the scroll (Robolectric draws none); it shows the inline Vote for the floating one
        ReflectionHelpers.callInstanceMethod<Unit>(nsv.viewTreeObserver, "dispatchOnScrollChanged")
        shadowOf(Looper.getMainLooper()).idle()
        val seen = Rect()
        // Vote must be wholly visible: its visible rect exists, is as tall as the view and ends
        // within the window.
        assertTrue("Vote within the window after scrolling", vote.getGlobalVisibleRect(seen) && seen.height() == vote.height
            && seen.bottom <= activity.window.decorView.height)
        tapByFinger(activity, vote)
        // The vote must land as a non-empty answers list on the single topics content.
        eventually { server.state.contents.values.single { it.kind == "topics" }.answers.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun commentWithAllRepliesShownHasNoMoreRepliesRow() {
        signIn("commenter")
        // Animations are turned off before the poll is written with one comment and two replies to
        // it.
        turnAnimationsOff()
        val activity = openNewPoll { poll ->
            val comments = MainService.create(app)
            val first = comments.postTopicComments(1, poll.topicId, CommentWriteReq("First!")).blockingGet().data.comment
            listOf("Me too", "Same here").forEach { comments.postTopicCommentsChildren(1, poll.topicId, CommentChildrenWriteReq(it, first.commentId)).blockingGet() }
        }
        // Finds the list row holding "First!" anew on each call, since rows can be rebound.
        fun row(): View {
            var v = shown({ activity.window.decorView }, "First!")
            while (v.parent !is RecyclerView) v = v.parent as View
            return v
        }
        // commentsNext loads the replies of each comment it shows
        shown({ activity.window.decorView }, "Same here")
        // Once the last reply shows, no visible text containing "repl" may remain in that
        // comment's row.
        assertEquals(null, find(row(), "repl"))
    }
}
