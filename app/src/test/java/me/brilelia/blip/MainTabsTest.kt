/*
 * Robolectric tests drive MainActivity's today and timeline tabs, and the writer, picker, calendar
 * and detail screens those tabs open. Each test either adds a tab fragment to a bare host activity
 * or builds MainActivity itself, then acts by click or by tapByFinger and checks the on-screen
 * layout. Tests that need data start StandInServer first, keep it in `server`, log in, and post
 * content through the UI or directly through MainService. They then assert on `server.state`. Hawk
 * holds the chosen unit, written before every test, and teardown stops the server and Koin so the
 * next test's Application can start again.
 */
package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.TimelineChallengeMainAdapter
import me.brilelia.blip.adapter.TodayMainAdapterV2
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollWriteReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.logoutSetting
import me.brilelia.blip.view.CommentDetailBottomActivity
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.FanLogWriteActivity
import me.brilelia.blip.view.FanlogCalendarViewActivity
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.ScheduleChoiceActivity
import me.brilelia.blip.view.SearchActivity
import me.brilelia.blip.view.TimelineChallengeFragment
import me.brilelia.blip.view.TimelineFragment
import me.brilelia.blip.view.TimelineListFragment
import me.brilelia.blip.view.TodayFragmentV3

import com.orhanobut.hawk.Hawk

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.koin.core.context.stopKoin

import java.util.Calendar
import kotlin.math.abs

/** MainActivity's "today" and "timeline" tabs, hosted the way its pager hosts them. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() {
        // The safe call covers tests that never start a server, which leave `server` null.
        server?.stop()
        stopKoin()
    }

    /** Started by the tests that read the stand-in server. */
    private var server: StandInServer? = null

    /** What the app stores at login for the chosen artist unit, which the tabs read. */
    @Before
    fun storeTheChosenUnit() {
        // Written before each test because the tabs read these Hawk keys as they build; unit 1 is
        // also the unitId the tests pass when they post and when they look up stored schedules.
        Hawk.put("unitId", 1)
        Hawk.put("unitData", ArtistUnitsData(1, null, UnitArtist(1, "Starlight Nine", null, null), false, null, null, null, null, null, null, null))
    }

    /**
     * `setup()` takes the activity through create, start and resume before its content is replaced
     * by a FrameLayout carrying `R.id.flMain`, the container id every test adds its fragment to.
     */
    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        it.setContentView(FrameLayout(it).apply { id = R.id.flMain })
    }

    /**
     * No screen qualifiers are set here, yet the writer's views are still checked against a
     * 320x470 window.
     */
    @Test
    fun todayShowsItsRowsAndOpensTheFanLogWriter() {
        Hawk.put("fixedNudgeData", NudgeWriteData(1, arrayListOf(NudgeWriteData.Nudge(1, en = "Leave a fan log"))))
        val activity = host()
        val today = TodayFragmentV3()
        // `commitNow` runs the transaction at once, so `binding` can be read on the next line.
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, today).commitNow()

        // Two separator rows are pushed straight into the fragment, with no server involved, so
        // the adapter must report exactly 2 items.
        today.todayNext(arrayListOf(Today(TodayMainAdapterV2.TYPE_TODAY_SEPARATOR), Today(TodayMainAdapterV2.TYPE_TODAY_SEPARATOR)))
        assertEquals(2, today.binding.rvMain.adapter?.itemCount)
        // The fan-log nudge floats at the page's foot, drawn over the list, clear of the unit name in the header.
        shadowOf(Looper.getMainLooper()).idle()
        val nudge = today.binding.clFanLogNudge
        assertTrue("nudge at ${windowRect(nudge)}", windowRect(nudge).top >= windowRect(today.binding.appBarLay).bottom)
        // Within one parent, a child at a higher index is drawn later, so a larger index than
        // `lsrlv` means the nudge is painted over the list.
        assertTrue((nudge.parent as ViewGroup).indexOfChild(nudge) > (nudge.parent as ViewGroup).indexOfChild(today.binding.lsrlv))

        today.binding.tvFanLogWrite.performClick()
        // `nextStartedActivity` takes the intent off the shadow's queue, so a later call would
        // return the next start, not this one.
        val write = shadowOf(activity).nextStartedActivity
        assertEquals(FanLogWriteActivity::class.java.name, write.component?.className)

        // The writer it opens has its header (title, Done) above the text and its option rows on the phone; a finger on Done posts the fan log.
        val standIn = StandInServer.startForApp().also { server = it }
        logInWithProfile("writer")
        // The writer is built from the very intent the tap started, so it sees the same extras the
        // today tab sent.
        val writer = Robolectric.buildActivity(FanLogWriteActivity::class.java, write).setup().get()
        writer.binding.etDesc.setText("Front row tonight")
        shadowOf(Looper.getMainLooper()).idle()
        // `Rect.contains(Rect)` is true only when the whole view lies inside the window, so a
        // header or option row pushed below 470 fails here.
        for (v in writer.binding.run { listOf(tvHeader, ivWrite, tvSchedule, tvPrivate) }) assertTrue("${windowRect(v)}", Rect(0, 0, 320, 470).contains(windowRect(v)))
        assertTrue(windowRect(writer.binding.ivWrite).bottom <= windowRect(writer.binding.etDesc).top)
        tapByFinger(writer, writer.binding.ivWrite)
        // The match is a substring search on the JSON text of each stored body, limited to
        // contents of kind "fanLogs".
        waitFor("the fan log on the server") { standIn.state.contents.values.any { it.kind == "fanLogs" && it.body.toString().contains("Front row tonight") } }
    }

    /** The writer as the today tab opens it, logged in on the stand-in, with its text typed. */
    private fun writer(text: String): FanLogWriteActivity {
        server = StandInServer.startForApp()
        logInWithProfile("writer")
        // Here the intent is built by hand instead of being taken from a tap on the today tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), FanLogWriteActivity::class.java).putExtra("where", "today").putExtra("unitId", 1)
        return Robolectric.buildActivity(FanLogWriteActivity::class.java, intent).setup().get().also {
            it.binding.etDesc.setText(text)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The fan log the stand-in stored with this text. */
    /** A finger on the writer's add button starts its picker for a result; the picker opened as the writer asks. */
    private fun <T : Activity> openFromWriter(writer: FanLogWriteActivity, add: View, type: Class<T>): Pair<ShadowActivity.IntentForResult, T> {
        tapByFinger(writer, add)
        shadowOf(Looper.getMainLooper()).idle()
        // Taking the for-result request keeps its intent, which `handBack` hands to
        // `receiveResult` so the result is routed to this request.
        val request = shadowOf(writer).nextStartedActivityForResult
        assertEquals(type.name, request.intent.component?.className)
        return request to Robolectric.buildActivity(type, request.intent).setup().get()
    }

    /** The picker closed on the pick and hands its result back to the writer. */
    private fun handBack(writer: FanLogWriteActivity, request: ShadowActivity.IntentForResult, picker: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        // A picker that has not finished itself after the pick fails here, before any result is
        // handed back.
        assertTrue(picker.isFinishing)
        shadowOf(writer).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null until a matching log is stored, which lets `waitForValue` keep trying. The `!!`
     * throws if the calling test never set `server`.
     */
    private fun stored(text: String) = server!!.state.contents.values.firstOrNull { it.kind == "fanLogs" && it.body.toString().contains(text) }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aScheduleFromThePickerIsAttachedToAFanLogByFinger() {
        val writer = writer("Signed my album")
        // The destructuring keeps the request so the picker's result can later be routed to the
        // writer.
        val (request, picker) = openFromWriter(writer, writer.binding.clScheduleAdd, ScheduleChoiceActivity::class.java)
        // Today's "Fan sign event" row, scrolled into the window within the picker's scroll view.
        val row = waitForValue("the fan sign row") {
            val list = picker.binding.rvToday
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> shownTextViews(r).any { it.text.endsWith("Fan sign event") } }
        }
        // The `true` asks the enclosing scroll view to bring the row's own bounds into view at
        // once, without animating.
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the centre of the row is required to be on screen, since that centre is where the
        // tap is checked to land.
        assertTrue("${windowRect(row)}", Rect(0, 0, 320, 470).contains(windowRect(row).centerX(), windowRect(row).centerY()))
        tapByFinger(picker, row)
        handBack(writer, request, picker)
        assertTrue(writer.binding.clSchedule.isShown)
        tapByFinger(writer, writer.binding.ivWrite)
        // `single` throws unless exactly one schedule of unit 1 carries that title, so duplicate
        // seeding would fail here rather than pass.
        val schedule = server!!.state.schedules.values.single { it.unitId == 1 && it.title == "Starlight Nine Fan sign event" }
        // A null anywhere in the chain compares unequal to the id, so the wait continues until the
        // log holds that scheduleId.
        waitFor("the fan log with its schedule") { stored("Signed my album")?.body?.get("scheduleId")?.asLong == schedule.id }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFanLogWrittenWithACalendarImageIsStoredWithIt() {
        forgetEarlierTestsImages()
        val writer = writer("My week")
        val (request, calendar) = openFromWriter(writer, writer.binding.clCalendarAdd, FanlogCalendarViewActivity::class.java)
        // The week picker: the first week row's check lies at the row's end, over its day cells' list, and takes the finger.
        val check = waitForValue("a week's check") { calendar.window.decorView.findViewById<View>(R.id.ivWeekCheck)?.takeIf { it.isShown && it.width > 0 } }
        tapByFinger(calendar, check)
        handBack(writer, request, calendar)
        assertTrue(writer.binding.calendarLay.isShown)
        // Toggling the private switch is why the stored body below must carry accessLevel 1.
        tapByFinger(writer, writer.binding.smPrivate)
        tapByFinger(writer, writer.binding.ivWrite)
        // The wait is satisfied only by the "My week" log whose body holds accessLevel 1, viewType
        // 1 and exactly one image.
        val log = waitForValue("the private fan log with its calendar image") { stored("My week")?.takeIf { it.body["accessLevel"]?.asInt == 1
            && it.body["viewType"]?.asInt == 1 && it.body["images"]?.asJsonArray?.size() == 1 } }
        // The detail the app then opens shows the one picture at its aspect; the own day list's and the timeline's rows show it
        val picture = server!!.state.files.getValue(log.body["images"].asJsonArray[0].asJsonObject["fileId"].asString).bytes
            .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val detail = Robolectric.buildActivity(FanLogContainActivity::class.java, startedBy(writer, FanLogContainActivity::class.java)).setup().get()
        val main = detail.findViewById<ImageView>(R.id.ivMain)!!
        waitFor("the detail's picture at its aspect") { main.isShown && main.drawable != null && main.width > 0
            && abs(main.height - main.width * picture.height / picture.width) <= 1 }
        // `timeInMillis` set to now points the day list at today, the day the log was just
        // written.
        val day = bundleOf("timeInMillis" to System.currentTimeMillis(), "userProfile" to Hawk.get<Profile>("profile"), "isKeep" to false, "unitId" to 1, "isHot" to false)
        val dayList = Robolectric.buildActivity(FanLogContainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FanLogContainActivity::class.java)
            .putExtra("data", day).putExtra("startDestination", R.id.fanlog_detail_list)).setup().get()
        // The timeline gets its own fresh host activity, apart from the detail and day-list
        // activities.
        val timeline = TimelineListFragment.newInstance("new").also { host().supportFragmentManager.beginTransaction().add(R.id.flMain, it).commitNow() }
        // As wide as the detail's, the width the code sizes it for (this 265x19 strip stands at the code's 70dp floor)
        for (list in listOf(dayList.window.decorView, timeline.requireView())) waitFor("the log's row with its picture as wide as the detail's") {
            // Climbs from the "My week" text view up its parents until it reaches the view whose
            // parent is the RecyclerView, which is the row itself. If no such ancestor exists,
            // `first` throws.
            val row = shownTextViews(list).firstOrNull { it.text.toString() == "My week" }?.let { words -> generateSequence<View>(words) { it.parent as? View }.first { it.parent is RecyclerView } }
            // `== true` turns a missing row or image into false, so the wait keeps going.
            row?.findViewById<ImageView>(R.id.ivMain)?.let { it.isShown && it.drawable != null && it.height > 0 && it.width == main.width && windowRect(row).contains(windowRect(it)) } == true
        }
    }

    /** A calendar picked again replaces the one attached before; the log is stored with the one calendar image. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCalendarPickedAgainIsTheFanLogsOnlyImage() {
        forgetEarlierTestsImages() // the calendar's picture goes through FileProvider, which keeps an earlier test's folders
        val writer = writer("My two weeks")
        // Two picks run back to back through one writer, and the assert below requires the stored
        // log to carry only one image.
        repeat(2) {
            val (request, calendar) = openFromWriter(writer, writer.binding.clCalendarAdd, FanlogCalendarViewActivity::class.java)
            val check = waitForValue("a week's check") { calendar.window.decorView.findViewById<View>(R.id.ivWeekCheck)?.takeIf { it.isShown && it.width > 0 } }
            tapByFinger(calendar, check)
            handBack(writer, request, calendar)
        }
        tapByFinger(writer, writer.binding.ivWrite)
        val log = waitForValue("the fan log") { stored("My two weeks") }
        assertEquals(1, log.body["images"].asJsonArray.size())
    }

    /** The calendar's mode sheet, open while the screen turns, leaves the screen up and its mode still chosen by finger. */
    @Test
    fun theCalendarModeSheetOpenOnRotationLeavesTheCalendarWorking() {
        val writer = writer("My month")
        tapByFinger(writer, writer.binding.clCalendarAdd)
        shadowOf(Looper.getMainLooper()).idle()
        // The controller is kept, not just the activity, so the same screen can be recreated
        // below.
        val calendarScreen = Robolectric.buildActivity(FanlogCalendarViewActivity::class.java, shadowOf(writer).nextStartedActivityForResult.intent).setup()
        tapByFinger(calendarScreen.get(), calendarScreen.get().binding.cvMode)
        waitFor("the mode sheet") { calendarScreen.get().supportFragmentManager.findFragmentByTag("selectMode")?.isAdded == true }
        calendarScreen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = calendarScreen.get()
        // After `recreate` the sheet tagged "selectMode" must not be restored into the new
        // activity.
        assertTrue(calendar.supportFragmentManager.findFragmentByTag("selectMode") == null)
        tapByFinger(calendar, calendar.binding.cvMode)
        val month = waitForValue("the mode sheet again") { calendar.supportFragmentManager.findFragmentByTag("selectMode")?.view?.findViewById<View>(R.id.tvMonth) }
        // `month.rootView` is passed along, the top of the hierarchy the month option sits in,
        // which is not necessarily the calendar activity's own decor view.
        tapByFinger(calendar, month, month.rootView)
        shadowOf(Looper.getMainLooper()).idle()
        // The filter label must read the monthly_button string, which shows the choice took effect
        // on the recreated screen.
        assertEquals(calendar.getString(R.string.monthly_button), calendar.binding.tvFilter.text.toString())
    }

    @Test
    fun timelineSwitchesPagesAndOpensSearch() {
        // The pages load from the stand-in as a user's do (a load failing late would show its toast in the next test's setup)
        StandInServer.startForApp().also { server = it }
        logInWithProfile("searcher")
        val activity = host()
        val timeline = TimelineFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, timeline).commitNow()

        // Idling lets the posted event reach the fragment, which must then move the pager to item
        // 2.
        EventBus.getDefault().post(TimelineTabChangeEvent(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, timeline.binding.cvp.currentItem)
        // `performClick` runs the handler synchronously, so the pager is already on item 1 when it
        // is checked.
        timeline.binding.tvFeed.performClick()
        assertEquals(1, timeline.binding.cvp.currentItem)

        timeline.binding.ivSearch.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        // `getIntExtra` falls back to 0, so a missing "namespace" extra fails the check just as a
        // wrong one does.
        assertEquals(700, search.getIntExtra("namespace", 0))
    }

    @Test
    fun challengeTabListsTheChallengesAndATapOpensTheStartDialog() {
        val standIn = StandInServer.startForApp().also { server = it }
        logInWithProfile("challenger")
        val activity = host()
        val tab = TimelineChallengeFragment.newInstance("challenge")
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, tab).commitNow()
        val list = tab.binding.rvMain
        // A bound holder at position 1 means at least two rows are shown, which `tapCount(1)`
        // later needs.
        waitFor("the seeded challenges") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(standIn.state.challenges.map { it.title }.toSet(),
            (list.adapter as TimelineChallengeMainAdapter).currentList.map { it.mainTitle }.toSet())
        // Each call clicks directly on the row's `clCount`, with no touch events. The `!!` throws
        // if that row is not bound.
        fun tapCount(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.clCount)!!.performClick()

        // The first tap starts that challenge and opens the fan log writer for it; with one running, a tap on another asks first.
        tapCount(0)
        assertEquals(FanLogWriteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tapCount(1)
        shadowOf(Looper.getMainLooper()).idle()
        // The second tap opens no writer; the dialog tagged "fanlog_challenge" is left in the
        // host's fragment manager instead.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("fanlog_challenge"))
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTimelineFanLogIsLikedAndItsLikesOpenByFinger() {
        val standIn = StandInServer.startForApp().also { server = it }
        logInWithProfile("timeline-writer", "Glimmer")
        // The log is posted as "timeline-writer" through MainService and `blockingGet`, so it
        // exists before the reader logs in and belongs to another user.
        val id = MainService.create(RuntimeEnvironment.getApplication()).postFanLog(1, FanLogWriteReq("Front row tonight",
            arrayListOf(), null, "{}", true, getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data.id
        // The value returned here is what the server's like set must contain after the tap.
        val me = logInWithProfile("timeline-reader", "Mina")
        val activity = host()
        val timeline = TimelineListFragment.newInstance("new")
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, timeline).commitNow()
        // The text fan log's row (item_fanlog_list_text), scrolled into the window.
        fun row(): View? {
            // `indexOfFirst` gives -1 when the id is absent, which `takeIf` turns into a null
            // return.
            val i = timeline.newAdapter.currentList.indexOfFirst { it.contentId == id }.takeIf { it >= 0 } ?: return null
            // Scrolling on every call makes the row's holder bound, since only rows near the
            // visible range have one.
            timeline.binding.rvMain.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            return timeline.binding.rvMain.findViewHolderForAdapterPosition(i)?.itemView
        }
        waitFor("the fan log's row") { row() != null }
        tapByFinger(activity, row()!!.findViewById<View>(R.id.ivLike)!!)
        // The like must appear in the server's state for this log id, not just in the row's view.
        waitFor("the like on the server") { me in standIn.state.contents.getValue(id).likes }
        // `vLike` is a separate view from the `ivLike` button, and tapping it must start the likes
        // screen.
        tapByFinger(activity, row()!!.findViewById<View>(R.id.vLike)!!)
        shadowOf(Looper.getMainLooper()).idle()
        val likes = shadowOf(activity).nextStartedActivity
        assertEquals(CommentDetailBottomActivity::class.java.name, likes?.component?.className)
        assertEquals("like", likes.getStringExtra("viewType"))
    }

    @Test
    fun aPollOnTheTimelineShowsNoFollowButtonToItsWriter() {
        StandInServer.startForApp().also { server = it }
        logInWithProfile("poll-writer", "Glimmer")
        // Posted as "poll-writer" and never logged out, so the timeline is viewed by the poll's
        // own writer. The `as` cast throws if the returned item is not a TopicPoll.
        val poll = MainService.createTopicResult(RuntimeEnvironment.getApplication())
            .postTopicPoll(1, TopicPollWriteReq(20, arrayListOf(), "Best b-side?", arrayListOf("Moonlight", "Echo"), false, 86400))
            .blockingGet().data.topic.item as TopicPoll
        val timeline = TimelineListFragment.newInstance("new")
        host().supportFragmentManager.beginTransaction().add(R.id.flMain, timeline).commitNow()
        fun row(): View? {
            val i = timeline.newAdapter.currentList.indexOfFirst { it.contentId == poll.topicId }.takeIf { it >= 0 } ?: return null
            timeline.binding.rvMain.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            return timeline.binding.rvMain.findViewHolderForAdapterPosition(i)?.itemView
        }
        waitFor("the poll's row") { row() != null }
        // `isShown` is false when the view or any ancestor is hidden, so the follow button must
        // not be on screen at all.
        assertFalse(row()!!.findViewById<View>(R.id.tvFollow)!!.isShown)
    }

    @Test
    fun aVisitorWithoutRecommendationsStillSeesTheTimeline() {
        StandInServer.startForApp().also { server = it }
        logInWithProfile("timeline-writer")
        val id = MainService.create(RuntimeEnvironment.getApplication()).postFanLog(1, FanLogWriteReq("Front row tonight",
            arrayListOf(), null, "{}", true, getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data.id
        // Signed out: the recommendation request answers 401, the timeline itself is open to visitors.
        logoutSetting(RuntimeEnvironment.getApplication())
        // The chosen unit is stored again after signing out, before the timeline is built.
        storeUnit()
        val timeline = TimelineListFragment.newInstance("new")
        host().supportFragmentManager.beginTransaction().add(R.id.flMain, timeline).commitNow()
        // Passes once the log posted before signing out reaches the adapter's list.
        waitFor("the fan log in the timeline") { timeline.newAdapter.currentList.any { it.contentId == id } }
    }

    @Test
    fun aUnitSwitchLeavesOnlyTheSecondUnitsTimeline() {
        StandInServer.startForApp().also { server = it }
        logInWithProfile("switcher")
        // Each call posts one public log to the given unit and returns its content id.
        fun write(unitId: Int, text: String) = MainService.create(RuntimeEnvironment.getApplication()).postFanLog(unitId,
            FanLogWriteReq(text, arrayListOf(), null, "{}", true, getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data.id
        val first = listOf(write(1, "Starlight morning"), write(1, "Starlight evening"))
        val second = listOf(write(2, "Moss morning"), write(2, "Moss evening"))
        val timeline = TimelineListFragment.newInstance("new")
        host().supportFragmentManager.beginTransaction().add(R.id.flMain, timeline).commitNow()
        // Only the four ids posted here are kept, so any other content in the timeline does not
        // affect the checks.
        fun shown() = timeline.newAdapter.currentList.map { it.contentId }.filter { it in first + second }
        waitFor("the first unit's fan logs") { shown().containsAll(first) }

        // UnitChoiceBottomDialogFragment -> MainActivity: the new unit is stored, then the tabs are told.
        storeUnit(2, "Moss & Ember")
        EventBus.getDefault().post(ChangeTabDataSetEvent(2))
        waitFor("the second unit's fan logs") { shown().containsAll(second) }
        // Equality of sets, not just containment, shows the first unit's logs are gone after the
        // switch.
        assertEquals(second.toSet(), shown().toSet())
    }

    /** The timeline's filter sheet, open while the main screen turns, closes and leaves the timeline up. */
    @Test
    fun theTimelineFilterSheetOpenOnRotationLeavesTheTimeline() {
        server = StandInServer.startForApp()
        // Here the login goes through the server's own `logInAsUser`, not `logInWithProfile`.
        server!!.logInAsUser("filterer")
        turnAnimationsOff() // the home tab's banners scroll on an animation that never ends otherwise
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // `false` switches to page 3 without a smooth scroll. The test then waits for a resumed
        // TimelineFragment.
        mainScreen.get().binding.vp.setCurrentItem(3, false)
        val timeline = waitForValue("the timeline tab") { mainScreen.get().supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull { it.isResumed } }
        tapByFinger(mainScreen.get(), timeline.binding.ivFilter)
        waitFor("the filter sheet") { timeline.childFragmentManager.findFragmentByTag("timeline_filter")?.isAdded == true }
        // `recreate` destroys the activity and builds a new one from its saved state; the check
        // that follows is that the filter sheet is not restored with it.
        val main = mainScreen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // `single` requires exactly one TimelineFragment after the rebuild.
        val again = main.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
        assertNull(again.childFragmentManager.findFragmentByTag("timeline_filter"))
        assertFalse(main.isFinishing)
        mainScreen.pause().stop().destroy() // as on leaving the app: its tabs' banner timers stop and it hears no later test's events
    }

    /** The unit picker, open while the main screen turns, closes and leaves the main screen up. */
    @Test
    fun theUnitPickerOpenOnRotationLeavesTheMainScreen() {
        server = StandInServer.startForApp()
        server!!.logInAsUser("picker")
        turnAnimationsOff()
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Goes to the same page, 3, as the filter test before tapping the unit name.
        mainScreen.get().binding.vp.setCurrentItem(3, false)
        val timeline = waitForValue("the timeline tab") { mainScreen.get().supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull { it.isResumed } }
        tapByFinger(mainScreen.get(), timeline.binding.vArtistName)
        // The picker is looked up in the activity's fragment manager, unlike the filter sheet,
        // which lives in the timeline's child fragment manager.
        waitFor("the unit picker") { mainScreen.get().supportFragmentManager.findFragmentByTag("unit")?.isAdded == true }
        val main = mainScreen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The tag "unit" must be absent from the recreated activity.
        assertNull(main.supportFragmentManager.findFragmentByTag("unit"))
        assertFalse(main.isFinishing)
        // Same teardown as the filter test: the activity is paused, stopped and destroyed.
        mainScreen.pause().stop().destroy()
    }
}
