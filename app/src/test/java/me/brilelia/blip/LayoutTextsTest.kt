package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.dialog.FanlogWriteCalendarModeBottomSheet
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBWriteReq
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollWriteReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.CommonContentFragment
import me.brilelia.blip.view.CommunityFragment
import me.brilelia.blip.view.EventOliveActivity
import me.brilelia.blip.view.LaboratoryActivity
import me.brilelia.blip.view.LeaveActivity
import me.brilelia.blip.view.SubscribeActivity
import me.brilelia.blip.view.SubscribeFloatingActivity
import me.brilelia.blip.view.TopicAOrBDetailActivity
import me.brilelia.blip.view.TopicPollDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Labels and buttons that show their words from the layouts, and the screens whose layouts or strings kept them from opening. */
@RunWith(RobolectricTestRunner::class)
class LayoutTextsTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StandInServer.startForApp()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    /** Logged in on the stand-in server, following unit 1, as the login and artist steps leave it. */
    private fun logIn() {
        val login = MainService.createRegit(app)
            .postLogin("OAuth", LoginReq(4, "layout-texts", "t", "r", countryCode = "KR", languageCode = "en")).blockingGet()
        MainService.create(app).postUnit(FavoriteArtistUnit(UNIT, arrayListOf(), "Mina")).blockingGet()
        Hawk.put("loginData", LoginData(login.data.user.id, "Mina", "mina@example.com"))
        Hawk.put("isLogin", true)
        Hawk.put("unitId", UNIT)
        Hawk.put("unitList", arrayListOf(ArtistUnitsData(UNIT, null, UnitArtist(UNIT, "Starlight Nine", null, null), false, null, null, null, null, null, null, null)))
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun answers() = server.state.contents.values.single { it.kind == "topics" }.answers

    @Test
    fun pollIsVotedFromItsDetailScreen() {
        logIn()
        // TopicPollWriteActivity.writeNext: the poll just written opens its detail screen
        val poll = MainService.createTopicResult(app)
            .postTopicPoll(UNIT, TopicPollWriteReq(20, arrayListOf(), "Best b-side?", arrayListOf("Moonlight", "Echo"), false, 86400))
            .blockingGet().data.topic.item as TopicPoll
        val activity = Robolectric.buildActivity(TopicPollDetailActivity::class.java, Intent(app, TopicPollDetailActivity::class.java)
            .putExtra("data", poll).putExtra("type", "2").putExtra("where", "register")).setup().get()
        val options = activity.findViewById<RecyclerView>(R.id.rvOption)!!
        idleUntil("the options") { (options.adapter?.itemCount ?: 0) > 0 }
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val confirm = activity.findViewById<TextView>(R.id.tvConfirm)!!
        assertEquals(app.getString(R.string.str_topic_vote), confirm.text.toString())
        confirm.performClick()
        idleUntil("the vote on the server") { answers().isNotEmpty() }
        assertEquals(1, answers().values.single().asJsonArray.size())
    }

    @Test
    fun aOrBIsVotedFromItsDetailScreen() {
        logIn()
        // TopicAorBWriteFragment: the A-or-B just written opens its detail screen
        val aOrB = MainService.createTopicResult(app)
            .postTopicAOrB(UNIT, TopicAOrBWriteReq(10, arrayListOf(), "Stage or studio?", "Stage", "", "Studio", "", 86400))
            .blockingGet().data.topic.item as TopicAOrB
        val activity = Robolectric.buildActivity(TopicAOrBDetailActivity::class.java, Intent(app, TopicAOrBDetailActivity::class.java)
            .putExtra("data", aOrB).putExtra("type", "2").putExtra("where", "register")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.vAMain)!!.performClick()
        activity.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        idleUntil("the vote on the server") { answers().isNotEmpty() }
        assertEquals("A", answers().values.single().asString)
    }

    @Test
    fun leaveAndSubscribeScreensOpen() {
        logIn()
        val leave = Robolectric.buildActivity(LeaveActivity::class.java).setup().get()
        assertTrue(leave.findViewById<TextView>(R.id.tvDesc1)!!.text.contains("Starlight Nine"))
        // MainActivity opens the subscribe screen with the subscribe type and where it came from, the other two with none
        val subscribe = Intent(app, SubscribeActivity::class.java).putExtra("subscribeType", "").putExtra("where", "none")
        open(SubscribeActivity::class.java, subscribe)
        open(SubscribeFloatingActivity::class.java, Intent(app, SubscribeFloatingActivity::class.java))
        open(EventOliveActivity::class.java, Intent(app, EventOliveActivity::class.java))
    }

    @Test
    fun floatingOfferButtonShowsItsWord() {
        logIn()
        // MainActivity opens the offer with no extras; the billing stand-in offers no plan, so none has a trial
        val offer = Robolectric.buildActivity(SubscribeFloatingActivity::class.java, Intent(app, SubscribeFloatingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = windowRect(offer.findViewById(R.id.btStart)!!)
        // the words on the button: its own text and the shown labels that lie on it
        val words = shownTextViews(offer.window.decorView).filter { it.text.isNotBlank() && button.contains(windowRect(it)) }.map { it.text.toString() }
        assertTrue(words.toString(), app.getString(R.string.str_common_subscribe) in words)
    }

    private fun <T : Activity> open(screen: Class<T>, intent: Intent) {
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the banner pager shows its first page
        val pager = activity.findViewById<ViewPager2>(R.id.vp)!!
        val pages = pager.getChildAt(0) as RecyclerView
        assertTrue(screen.simpleName, pages.childCount > 0)
        // on the subscribe screens it scrolls with the plans, below them, not over them at the screen's foot
        activity.findViewById<View>(R.id.yearLay)?.let { assertSame(screen.simpleName, it.parent, pager.parent) }
    }

    @Test
    fun labChartsListShowsOnScreen() {
        logIn()
        Hawk.put("unitData", Hawk.get<ArrayList<ArtistUnitsData>>("unitList").first())
        // As MainActivity's "openLabMusicRanking" action opens it
        val lab = Robolectric.buildActivity(LaboratoryActivity::class.java,
            Intent(app, LaboratoryActivity::class.java).putExtra("sourceId", 0).putExtra("songId", 0)).setup().get()
        val list = lab.findViewById<RecyclerView>(R.id.rvMain)!!
        idleUntil("the lab's rows") { list.childCount > 0 }
        assertTrue("list at ${windowRect(list)}", windowRect(list.getChildAt(0)).top < lab.window.decorView.height)
    }

    @Test
    fun calendarModeSheetShowsItsWords() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = FanlogWriteCalendarModeBottomSheet { }
        sheet.show(host.supportFragmentManager, "mode")
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        assertEquals("Monthly", view.findViewById<TextView>(R.id.tvMonth)!!.text.toString())
        assertEquals("Weekly", view.findViewById<TextView>(R.id.tvWeek)!!.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as a phone draws them
    fun tabStripsShowEachWordOnOneLineWithinThePhone() {
        storeUnit()
        // The content tabs of the regit preview (RegitCommonFragment) and the community tabs, as their pages host them
        for (page in listOf(CommonContentFragment.newInstance("fanLog"), CommunityFragment())) {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            host.setContentView(FrameLayout(host).apply { id = R.id.flMain })
            host.supportFragmentManager.beginTransaction().add(R.id.flMain, page).commitNow()
            val tabs = page.requireView().findViewById<TabLayout>(R.id.tlMainReverse)!!
            waitFor("the tabs") { tabs.tabCount > 0 }
            for (tab in (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }) {
                val word = shownTextViews(tab).single()
                assertEquals(word.text.toString(), 1, word.lineCount)
                assertTrue("${word.text} at ${windowRect(tab)}", windowRect(tab).right <= host.window.decorView.width)
            }
        }
    }

    private companion object {
        const val UNIT = 1
    }
}
