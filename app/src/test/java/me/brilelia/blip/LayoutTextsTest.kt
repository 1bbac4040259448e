package me.brilelia.blip

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.dialog.FanlogWriteCalendarModeBottomSheet
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.Subscription
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBWriteReq
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollWriteReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.adapter.RegitArtistMainAdapterV2
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getFanLogHeaderDate
import me.brilelia.blip.view.CommonContentFragment
import me.brilelia.blip.view.CommonVoteFragment
import me.brilelia.blip.view.CommunityFragment
import me.brilelia.blip.view.EventOliveActivity
import me.brilelia.blip.view.EventScheduleQuizEndActivity
import me.brilelia.blip.view.LaboratoryActivity
import me.brilelia.blip.view.LeaveActivity
import me.brilelia.blip.view.RegitActivity
import me.brilelia.blip.view.RegitArtistFragment
import me.brilelia.blip.view.SubscribeActivity
import me.brilelia.blip.view.SubscribeFloatingActivity
import me.brilelia.blip.view.TopicAOrBDetailActivity
import me.brilelia.blip.view.TopicPollDetailActivity
import me.brilelia.blip.view.TopicShareActivity
import me.brilelia.blip.view.widget.FanLogMonthWidgetProvider
import me.brilelia.blip.view.widget.GalleyWidgetProvider
import me.brilelia.blip.view.widget.ScheduleWidgetProvider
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import java.text.SimpleDateFormat
import java.util.Calendar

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
        // writeNext then opens the share screen: its icons' title
        val share = Robolectric.buildActivity(TopicShareActivity::class.java, Intent(app, TopicShareActivity::class.java)
            .putExtra("dataType", 20).putExtra("data", poll)).setup().get()
        assertEquals("Share", share.binding.tvMessage.text.toString())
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
        // The first ranking card shows its rank, song and artist within its own page (they were chained below it, cut off)
        val pager = lab.findViewById<View>(R.id.vpTop)!!
        idleUntil("a ranking card") { pager.findViewById<TextView>(R.id.tvName)?.text?.isNotEmpty() == true }
        val card = pager.findViewById<View>(R.id.clParent)!!
        for (id in listOf(R.id.tvRank, R.id.tvTitle, R.id.tvName)) {
            val text = card.findViewById<TextView>(id)!!
            assertTrue("'${text.text}' at ${windowRect(text)}, card ${windowRect(card)}", windowRect(card).contains(windowRect(text)))
        }
        // Its back shows the hourly graph, whose hour cells take the graph's height to be tapped (they were 0 px high)
        card.findViewById<View>(R.id.fab)!!.performClick()
        val hours = card.findViewById<RecyclerView>(R.id.rvSelect)!!
        idleUntil("the hour cells") { hours.childCount > 0 && hours.isShown }
        assertEquals(hours.height, hours.getChildAt(0).height)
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured at their width, as on a phone
    fun subscribeRowAndQuizEndShowTheirWords() {
        logIn()
        // Following two units, unsubscribed: the artist list offers Super Blip's unlimited follows (MainActivity opens it with type 2)
        MainService.create(app).postUnit(FavoriteArtistUnit(2, arrayListOf(), "Mina")).blockingGet()
        Hawk.put("unitList", Hawk.get<ArrayList<ArtistUnitsData>>("unitList") + ArtistUnitsData(2, null, UnitArtist(2, "Moss & Ember", null, null), false, null, null, null, null, null, null, null))
        val regit = Robolectric.buildActivity(RegitActivity::class.java, Intent(app, RegitActivity::class.java).putExtra("type", "2")).setup().get()
        val list = waitForValue("the artist list") {
            regit.supportFragmentManager.findFragmentByTag("regitArtist")?.childFragmentManager?.fragments?.filterIsInstance<RegitArtistFragment>()?.firstOrNull()
        }.binding.rvMain
        val row = waitForValue("the subscribe row") {
            (list.adapter as RegitArtistMainAdapterV2?)?.currentList?.indexOfFirst { it.type == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_SUBSCRIBE }?.takeIf { it >= 0 }
                ?.let { list.findViewHolderForAdapterPosition(it)?.itemView }
        }
        assertEquals(listOf(app.getString(R.string.str_subscribe_item_title_5), app.getString(R.string.str_subscribe_item_description_5)),
            shownTextViews(row).map { it.text.toString() })
        // the description under its title, not beside it past the screen's edge
        assertTrue(shownTextViews(row).all { windowRect(it).right <= regit.window.decorView.width })
        // EventScheduleActivity opens the quiz's end screen with the quiz day; the reminder's title and button are not 'Alarm'
        val end = Robolectric.buildActivity(EventScheduleQuizEndActivity::class.java, Intent(app, EventScheduleQuizEndActivity::class.java).putExtra("date", "20240101")).setup().get()
        val words = shownTextViews(end.window.decorView).map { it.text.toString() }
        assertTrue(words.toString(), app.getString(R.string.str_quiz_schedule_alarm_title) in words && "Alarm" !in words)
    }

    @Test
    @Config(shadows = [WidgetUpdatesKeepingViews::class])
    fun todayWidgetSaysNoSchedulesInItsEmptyGroup() {
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(ScheduleWidgetProvider::class.java, R.layout.widget_layout_today_schedule)
        // As TodayScheduleWidgetServicePresenter answers a day without schedules; llEmpty is shown only then.
        ScheduleWidgetProvider().schedulesNext(arrayListOf(), app, manager, intArrayOf(id))
        val empty = shadowOf(manager).getViewFor(id).findViewById<View>(R.id.llEmpty)!!
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("No schedules today", empty.findViewById<TextView>(R.id.tvEmpty)?.text?.toString())
    }

    /** The fan log month widget's back arrow turns it to the month before, whose photo log shows its photo. */
    @Test
    fun fanLogMonthWidgetTurnsBackAMonthByItsArrowWithItsPhoto() {
        val me = server.logInAsUser("widget-month")
        Hawk.put("profile", Profile(me, "Mina"))
        Hawk.put("loginData", Hawk.get<LoginData>("loginData").apply { subscriptions = arrayListOf(Subscription("trial")) })
        val now = Calendar.getInstance()
        val before = (now.clone() as Calendar).apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 15) }
        // The month before as FanLogWidgetServicePresenter keeps it (fetched just now), with a photo log on the 15th
        val photoLog = Gson().fromJson("""{"id":7,"type":1,"images":[{"fileId":"f7"}],"metadata":"{}","displayTime":"${getCalendarToUtcString(before)}"}""", FanLogData::class.java)
        Hawk.put("fanLogMonthHistoryList${Hawk.get<Int>("unitId")}$me", arrayListOf(FanLogMonthHistory(SimpleDateFormat("yyMM").format(before.time).toInt().toString(), now.timeInMillis, arrayListOf(photoLog))))
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(FanLogMonthWidgetProvider::class.java, R.layout.widget_layout_fanlog_month)
        val month = { shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.tvDate)!!.text.toString() }
        waitFor("this month") { month() == getFanLogHeaderDate(now, now) }
        shadowOf(manager).getViewFor(id).findViewById<View>(R.id.ivPrev)!!.performClick()
        waitFor("the month before") { month() == getFanLogHeaderDate(now, before) }
        fun photos(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { photos(v.getChildAt(it)) }
            else listOfNotNull(v.takeIf { it.id == R.id.ivMain && (it as ImageView).drawable != null })
        assertEquals(1, photos(shadowOf(manager).getViewFor(id)).size)
    }

    /** A gallery widget whose saved picture can't be loaded still draws itself with its count. */
    @Test
    fun galleyWidgetWhosePictureFailsStillShowsItsCount() {
        Hawk.put("loginData", LoginData("u", subscriptions = arrayListOf(Subscription("trial"))))
        Hawk.put("galleryWidgetSaveUrl", arrayListOf("http://127.0.0.1:1/gone.jpg")) // a host that no longer answers
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(GalleyWidgetProvider::class.java, R.layout.widget_layout_galley)
        waitFor("the count") { shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.tvCount)!!.text.toString() == "1/1" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as a phone draws them
    fun tabStripsShowEachWordOnOneLineWithinThePhone() {
        storeUnit()
        // The content tabs of the regit preview (RegitCommonFragment), the community tabs and, in the vote weeks (the
        // developer clock), the vote page's four tabs, as their pages host them
        val pages = listOf<() -> Fragment>({ CommonContentFragment.newInstance("fanLog") }, { CommunityFragment() }, {
            Hawk.put("devSplashYN", true)
            Hawk.put("devSplashTime", 1730678400000L) // 2024-11-04
            CommonVoteFragment.newInstance("2", "youtube")
        })
        for (make in pages) {
            val page = make()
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

    /** The content page's tabs lie at the top of the window, the pager below them; a finger on a tab opens its page. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aContentTabOpensItsPageByFinger() {
        storeUnit()
        // As the regit preview (RegitCommonFragment) hosts it
        val page = CommonContentFragment.newInstance("fanLog")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setContentView(FrameLayout(host).apply { id = R.id.flMain })
        host.supportFragmentManager.beginTransaction().add(R.id.flMain, page).commitNow()
        val tabs = page.requireView().findViewById<TabLayout>(R.id.tlMainReverse)!!
        waitFor("the tabs") { tabs.tabCount > 2 }
        shadowOf(Looper.getMainLooper()).idle()
        tapByFinger(host, tabs.getTabAt(2)!!.view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page.requireView().findViewById<ViewPager>(R.id.cvp)!!.currentItem)
    }

    private companion object {
        const val UNIT = 1
    }
}

/** ScheduleWidgetProvider clears its widgets (updateAppWidget with null views) before updating them, which Robolectric's manager can't take. */
@Implements(AppWidgetManager::class)
class WidgetUpdatesKeepingViews : ShadowAppWidgetManager() {
    @Implementation
    override fun updateAppWidget(appWidgetIds: IntArray, views: RemoteViews?) { if (views != null) super.updateAppWidget(appWidgetIds, views) }
}
