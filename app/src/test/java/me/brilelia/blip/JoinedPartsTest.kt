package me.brilelia.blip

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.drariria.global.sdk.DraririaGlobalSdk
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import com.tnkfactory.offerrer.TnkAdManager

import java.time.Duration
import java.util.Date

import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterReportConfirmDialogFragment
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.InviteEvent
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.Profile
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.AgreeActivity
import me.brilelia.blip.view.GrillCommentDetailActivity
import me.brilelia.blip.view.GrillCommentResultActivity
import me.brilelia.blip.view.InviteActivity
import me.brilelia.blip.view.ReportActivity
import me.brilelia.blip.view.ReportGrillCommentActivity
import me.brilelia.blip.view.ReportResultContentActivity
import me.brilelia.blip.view.ScheduleFragment
import me.brilelia.blip.view.TimelineFragment
import me.brilelia.blip.view.TodayFragmentV3
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.chat.ChatActivity
import me.brilelia.blip.view.custom.layoutview.toast.ScreenshotToastView

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/**
 * Parts that each screen hands on to another: a unit switch reaching the today, schedule and
 * timeline tabs, thread comments, DM messages, the invite screen, the screenshot share and the
 * offerwall start, each run from its screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class JoinedPartsTest {
    private var server: StandInServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()

    /** As a phone with animations off: MainActivity's play tab scrolls its cheering strip on an animator that never ends. */
    @Before
    fun animationsOff() {
        turnAnimationsOff()
    }

    @After
    fun stop() {
        server?.stop()
        stopKoin()
    }

    private fun startServer(): StandInServer = StandInServer.startForApp().also { server = it }

    /** LoginPresenter.login through the app's client (its cookie is kept); the profile as the app stores it. */
    private fun logIn(account: String): String {
        val id = logInOnStandIn(account)
        Hawk.put("profile", Profile(id, "Mina", followingTime = "2020-01-01T00:00:00.000Z"))
        return id
    }

    /** Another user on another phone: a session of their own, outside the app. */
    private fun otherUser(account: String): Pair<String, String> {
        val (body, cookie) = call("POST", "users/sessions?method=OAuth",
            """{"providerId":4,"providerUserId":"$account","accessToken":"t","refreshToken":"r","countryCode":"KR","languageCode":"en"}""", null)
        return body["data"].asJsonObject["user"].asJsonObject["id"].asString to cookie!!
    }

    private fun call(method: String, path: String, json: String?, cookie: String?): Pair<JsonObject, String?> {
        val request = Request.Builder().url(server!!.url(path)).method(method, json?.toRequestBody("application/json".toMediaType()))
        cookie?.let { request.header("Cookie", it) }
        http.newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject to it.header("Set-Cookie") }
    }

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        it.setContentView(FrameLayout(it).apply { id = R.id.flMain })
    }

    /** Texts on screen under view; a list is scrolled through so every row is bound once. */
    private fun texts(view: View): Set<String> {
        val out = linkedSetOf<String>()
        fun collect(v: View) {
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        if (view is RecyclerView) for (i in 0 until (view.adapter?.itemCount ?: 0)) {
            view.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            collect(view)
        }
        return out
    }

    @Test
    fun unitSwitchReloadsTodayScheduleAndTimeline() {
        startServer()
        logIn("unit-switch")
        storeUnit(1, "Starlight Nine")
        val activity = host()
        val today = TodayFragmentV3()
        val schedule = ScheduleFragment()
        val timeline = TimelineFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, today).add(R.id.flMain, schedule).add(R.id.flMain, timeline).commitNow()
        waitFor("first unit's schedules") { "Starlight Nine Fan sign event" in texts(schedule.binding.rvToday) }

        // UnitChoiceBottomDialogFragment -> MainActivity: the new unit is stored, then the tabs are told.
        storeUnit(2, "Moss & Ember")
        EventBus.getDefault().post(ChangeTabDataSetEvent(2))

        waitFor("second unit in all three tabs") {
            "Moss & Ember Fan sign event" in texts(schedule.binding.rvToday) &&
                texts(today.binding.rvMain).any { "Moss & Ember" in it } &&
                texts(timeline.binding.tvArtistName).any { "Moss & Ember" in it }
        }
    }

    @Test
    fun threadListsBothCommentsAndClearsTheInput() {
        startServer()
        val otherCookie = server!!.signUp("thread-other", "Bora").first
        logIn("thread-me")
        storeUnit(1, "Starlight Nine")
        // As TodayFragmentV3.grillNext opens it
        val grill = MainService.create(app).getGrillList(1).blockingFirst().data.first()
        val intent = Intent(app, GrillCommentDetailActivity::class.java).putExtra("data", grill)
        val activity = Robolectric.buildActivity(GrillCommentDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        call("POST", "artistUnits/1/thread/${grill.id}/message", """{"message":"Who else is going?","images":[]}""", otherCookie)
        activity.binding.etDesc.setText("Me, front row")
        activity.binding.ivEnter.performClick()

        waitFor("both comments, input cleared") {
            activity.binding.etDesc.text.isNullOrEmpty() && texts(activity.binding.root).containsAll(listOf("Who else is going?", "Me, front row"))
        }
        // Neither comment quotes another or carries a link, so their rows show no quote or link card words.
        val cardWords = listOf(R.string.str_common_comment_children_message_item, R.string.str_common_link, R.string.str_common_link_description).map { app.getString(it) }
        assertTrue(shownTextViews(activity.binding.rvMain).none { it.text.toString() in cardWords })
        // The other's row draws its profile picture as a small square, not at the window's size.
        val rows = (0 until activity.binding.rvMain.childCount).map { activity.binding.rvMain.getChildAt(it) }
        assertTrue(rows.mapNotNull { it.findViewById<View>(R.id.ivProfile) }.let { p -> p.isNotEmpty() && p.all { it.height in 1..100 } })
        // The list fills the room between the header and the input bar at the foot, so the first comment's row shows above the input.
        val asked = rows.single { r -> shownTextViews(r).any { it.text.toString() == "Who else is going?" } }
        assertTrue(windowRect(asked).bottom in 1..windowRect(activity.binding.etDesc).top)
        // The header shows the thread's type and title within the window, above where the list starts showing rows (its top padding).
        val listTop = windowRect(activity.binding.rvMain).top + activity.binding.rvMain.paddingTop
        assertTrue(listOf(activity.binding.tvType, activity.binding.tvHeaderTitle).all { it.isShown && windowRect(it).let { r -> r.left >= 0 && r.right <= 320 && r.top >= 0 && r.bottom in 1..listTop } })
        // Who has joined the talk (the writers' names) shows in its strip between the list and the input
        assertTrue("${windowRect(activity.binding.tvJoinName)}", activity.binding.tvJoinName.let { it.isShown && it.text.contains("Bora") && windowRect(it).let { r -> r.top >= 0 && r.bottom <= 470 } })
        // The asked (older) row is the top one, partly under the header; the banner over the list's top is closed and the list scrolled to its start
        showThreadFromItsStart(activity)
        // A finger on the other's reply icon opens the reply bar above the input; one on its close shuts it
        tapByFinger(activity, asked.findViewById<View>(R.id.vReply)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.clCommentChildren.isShown)
        tapByFinger(activity, activity.binding.vCommentOtherClose)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.binding.clCommentChildren.isShown)
        // A finger on the header's arrow opens the thread's message under it
        tapByFinger(activity, activity.binding.vArrow)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.clMessage.isShown)
    }

    @Test
    fun aCongratulationInAnotherUsersThreadMessageShowsUnderlined() {
        startServer()
        val otherCookie = server!!.signUp("thread-cheerer", "Bora").first
        logIn("thread-cheered")
        storeUnit(1, "Starlight Nine")
        val grill = MainService.create(app).getGrillList(1).blockingFirst().data.first()
        call("POST", "artistUnits/1/thread/${grill.id}/message", """{"message":"Congrats on the show","images":[]}""", otherCookie)
        val activity = Robolectric.buildActivity(GrillCommentDetailActivity::class.java, Intent(app, GrillCommentDetailActivity::class.java).putExtra("data", grill)).setup().get()
        // The other's message, with no link in it, shows its keyword "Congrats" underlined
        val desc = waitForValue("the other's message") { shownTextViews(activity.binding.rvMain).firstOrNull { it.text.toString() == "Congrats on the show" } }
        val text = desc.text as? Spanned
        assertEquals(listOf(0 to 8), text?.getSpans(0, text.length, UnderlineSpan::class.java)?.map { text.getSpanStart(it) to text.getSpanEnd(it) })
    }

    /** Closes the banner over the thread list's top by a finger and scrolls the list to its start (its first rows lie under the header). */
    private fun showThreadFromItsStart(activity: GrillCommentDetailActivity) {
        tapByFinger(activity, activity.binding.vBannerClose)
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS)
        activity.binding.rvMain.scrollBy(0, -activity.binding.rvMain.height)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aThreadPictureOpensFullScreenAndClosesByFinger() {
        startServer()
        logIn("thread-viewer")
        storeUnit(1, "Starlight Nine")
        val grill = MainService.create(app).getGrillList(1).blockingFirst().data.first()
        call("POST", "artistUnits/1/thread/${grill.id}/message", """{"message":"","images":[{"fileId":"stage-1","size":[1920,1080],"mediaType":"I"}]}""", server!!.signUp("thread-shooter", "Bora").first)
        val activity = Robolectric.buildActivity(GrillCommentDetailActivity::class.java, Intent(app, GrillCommentDetailActivity::class.java).putExtra("data", grill)).setup().get()
        // The banner over the list's top closed and the list scrolled to its start, as in the thread test
        waitFor("the picture's row") { activity.binding.rvMain.childCount > 0 }
        showThreadFromItsStart(activity)
        val picture = waitForValue("the picture below the header") { (0 until activity.binding.rvMain.childCount).firstNotNullOfOrNull { activity.binding.rvMain.getChildAt(it).findViewById<View>(R.id.vMain)?.takeIf { v -> v.isShown && windowRect(v).top >= windowRect(activity.binding.clHeader).bottom } } }
        // A finger on the comment's picture shows it over the whole screen with its close button, and one on close goes back to the thread
        tapByFinger(activity, picture)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.clFull.isShown && windowRect(activity.binding.clFull) == windowRect(activity.binding.root))
        assertTrue(windowRect(activity.binding.rvImageFull.getChildAt(0)).let { it.top >= 0 && it.bottom <= 470 })
        tapByFinger(activity, activity.binding.ivCloseFull)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.binding.clFull.isShown || activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReportedThreadCommentReachesTheServerAndItsResultClosesByConfirm() {
        val server = startServer()
        logIn("thread-reporter")
        storeUnit(1, "Starlight Nine")
        val grill = MainService.create(app).getGrillList(1).blockingFirst().data.first()
        val spammer = server.signUp("thread-spammer", "Bora").first
        call("POST", "artistUnits/1/thread/${grill.id}/message", """{"message":"Cheap tickets here","images":[]}""", spammer)
        val messageId = synchronized(server.state) { server.state.contents.values.last { it.kind == "message" }.id }
        // As GrillCommentDetailActivity.commentReportClick opens it; a finger on the first reason, then on Post
        val report = Robolectric.buildActivity(ReportGrillCommentActivity::class.java, Intent(app, ReportGrillCommentActivity::class.java)
            .putExtra("grillId", grill.id).putExtra("commentId", messageId)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tapByFinger(report, report.binding.rvReport.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idle()
        tapByFinger(report, report.binding.ivWrite)
        waitFor("the report on the server") { synchronized(server.state) { server.state.reports.any { it["messageId"]?.asLong == messageId } } }
        val next = waitForValue("the result screen") { shadowOf(report).nextStartedActivity }
        assertEquals(ReportResultContentActivity::class.java.name, next.component?.className)
        val result = Robolectric.buildActivity(ReportResultContentActivity::class.java, next).setup().get()
        val b = result.binding
        // The title above the picture, no error words, and Confirm a 48dp button across the foot within the window
        assertTrue(b.tvTitle.isShown && windowRect(b.tvTitle).bottom <= windowRect(b.ivReport).top)
        // The picture shows, with a size, between the title and Confirm
        assertTrue(b.ivReport.drawable != null && b.ivReport.isShown && windowRect(b.ivReport).let { !it.isEmpty && it.bottom <= windowRect(b.tvConfirm).top })
        val shown = shownTextViews(b.root).sortedBy { windowRect(it).top }.map { it.text.toString() }
        assertEquals(listOf(app.getString(R.string.str_report_result_title), app.getString(R.string.button_confirm)), shown.filter { it.isNotEmpty() })
        assertAtTheFoot(b.tvConfirm, b.root)
        tapByFinger(result, b.tvConfirm)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result.isFinishing)

        // The report form of a chitchat, as ChitchatDetailActivity.reportClick opens it, shows no error line
        call("POST", "artistUnits/1/chitchats", """{"title":"Cheap tickets","content":"DM me"}""", spammer)
        val chitchatId = synchronized(server.state) { server.state.contents.values.last { it.kind == "chitchats" }.id }
        val form = Robolectric.buildActivity(ReportActivity::class.java, Intent(app, ReportActivity::class.java)
            .putExtra("id", chitchatId).putExtra("type", "chitchat").putExtra("where", "detail").putExtra("unitId", 1)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val error = app.getString(R.string.str_common_please_check_this_field)
        assertFalse("the error line on open", shownTextViews(form.binding.root).any { it.text.toString() == error })
        // Post with no reason asks why, in its own dialog
        tapByFinger(form, form.binding.ivWrite)
        val why = waitForValue("the reason dialog") { form.supportFragmentManager.findFragmentByTag("info") as CenterInfoDialogFragment? }
        assertEquals(app.getString(R.string.str_report_choice_title), why.binding.tvTitle.text.toString())
        tapByFinger(form, why.binding.tvConfirm, why.requireDialog().window!!.decorView)
        // A reason by finger, still no error line; Post and OK send it, and the form closes with its toast
        tapByFinger(form, form.binding.rvReport.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the error line with a reason", shownTextViews(form.binding.root).any { it.text.toString() == error })
        Thread.sleep(1600) // Post takes one tap in 1.5 s
        tapByFinger(form, form.binding.ivWrite)
        val send = waitForValue("the confirm dialog") { form.supportFragmentManager.findFragmentByTag("report") as CenterReportConfirmDialogFragment? }
        tapByFinger(form, send.binding.tvConfirm, send.requireDialog().window!!.decorView)
        waitFor("the chitchat's report on the server") { synchronized(server.state) { server.state.reports.any { it["contentId"]?.asLong == chitchatId } } }
        until("the form closed") { form.isFinishing }
        assertEquals(app.getString(R.string.str_report_content_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEndedThreadsScreenReadsTitleThenWordsAndClosesByFinger() {
        // As GrillCommentDetailActivity opens it once the thread has ended
        val activity = Robolectric.buildActivity(GrillCommentResultActivity::class.java, Intent(app, GrillCommentResultActivity::class.java)).setup().get()
        val b = activity.binding
        val inOrder = shownTextViews(b.root).sortedBy { windowRect(it).top }.map { it.text.toString() }
        assertEquals(listOf(R.string.str_grill_comment_end, R.string.str_grill_comment_banner_description, R.string.str_common_close).map { app.getString(it) }, inOrder)
        assertAtTheFoot(b.tvEnd, b.root)
        tapByFinger(activity, b.tvEnd)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** A 48dp button across the screen's foot (16dp from its edges), within the 320x470 window. */
    private fun assertAtTheFoot(button: View, root: View) {
        val r = windowRect(button)
        assertTrue("$r in ${windowRect(root)}", r.height() == 48 && r.left == 16 && r.right == 304 && r.bottom == windowRect(root).bottom - 16 && r.bottom <= 470)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dmSentAndReceivedShowInTheRoom() {
        val server = startServer()
        val (_, otherCookie) = otherUser("dm-other")
        val me = logIn("dm-me")
        storeUnit(1, "Starlight Nine")
        val chatId = call("POST", "api/chat/request", """{"unitId":1,"userIds":["$me"],"message":"Hi from row 3"}""", otherCookie)
            .first["data"].asJsonObject["chatId"].asInt
        call("PUT", "api/chat/response/$chatId", """{"state":1}""", BaseApplication.cookie.first())
        // As ChatListActivity opens a room
        val room = MainService.createSocket(app).dmRoomList(unitId = 1).execute().body()!!.data.single()
        val intent = Intent(app, ChatActivity::class.java).putExtra("dm", room)
            .putExtra("userProfile", room.profiles.firstOrNull()).putExtra("where", "list")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor("received message") { "Hi from row 3" in texts(activity.binding.recycler) }
        // The room's list lies between its header and the input row at the foot, so the received message shows above the input
        val received = shownTextViews(activity.binding.recycler).single { it.text.toString() == "Hi from row 3" }
        val input = windowRect(activity.binding.inputLay)
        assertTrue("${windowRect(received)} above $input", windowRect(received).let { it.top >= windowRect(activity.binding.headerLay).bottom && it.bottom <= input.top } && input.bottom <= 470)

        activity.binding.inputEdt.setText("See you there")
        activity.binding.ivSend.performClick()

        waitFor("sent message, on screen and on the server") {
            "See you there" in texts(activity.binding.recycler) &&
                synchronized(server.state) { server.state.chats[chatId]!!.messages.any { it.message == "See you there" } }
        }
        // Once the server answers, the own message shows its time (hour and minute) and no resend/delete mark
        val rv = activity.binding.recycler
        val mine = waitForValue("own message's time or fail mark") {
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { row ->
                row.findViewById<TextView>(R.id.tvText)?.text.toString() == "See you there" &&
                    (row.findViewById<View>(R.id.tvDate)!!.isShown || row.findViewById<View>(R.id.cvFailLay)!!.isShown)
            }
        }
        assertFalse("resend/delete mark", mine.findViewById<View>(R.id.cvFailLay)!!.isShown)
        val time = mine.findViewById<TextView>(R.id.tvDate)!!.text.toString()
        assertTrue(time, Regex("\\d{1,2}:\\d{2} [AP]M").matches(time))

        // Left by the phone's back and opened again from the list (which reloads its rooms), the room still shows the own message as own, at the right
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        val again = Robolectric.buildActivity(ChatActivity::class.java, Intent(intent)
            .putExtra("dm", MainService.createSocket(app).dmRoomList(unitId = 1).execute().body()!!.data.single())).setup().get()
        waitFor("own message after reopening") { "See you there" in texts(again.binding.recycler) }
        val rvAgain = again.binding.recycler
        val own = (0 until rvAgain.childCount).map { rvAgain.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvText)?.text.toString() == "See you there" }
        val ownText = windowRect(own.findViewById<View>(R.id.tvText)!!)
        assertTrue("$ownText in ${windowRect(rvAgain)}", own.findViewById<View>(R.id.cvFailLay) != null && ownText.centerX() > windowRect(rvAgain).centerX())
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inviteScreenShowsCodeAndInfo() {
        startServer()
        val me = logIn("invite-me")
        storeUnit(1, "Starlight Nine")
        val (friend, friendCookie) = otherUser("invite-friend")
        call("POST", "users/$friend/registration",
            """{"agreements":{},"favoriteArtistUnit":[{"unitId":1,"memberIds":[101],"nickname":"Juno"}],"inviteUserId":"$me","inviteUnitId":1}""", friendCookie)
        val code = call("GET", "invitation/code", null, BaseApplication.cookie.first()).first["data"].asJsonObject["code"].asString

        // As MyActivity opens it; the invite period comes as RegitArtistFragment posts it
        val activity = Robolectric.buildActivity(InviteActivity::class.java, Intent(app, InviteActivity::class.java)).setup().get()
        // Before the period comes, the waiting row's "Share" and its last icon stand 16dp clear of the window's edges
        val edge = (16 * activity.resources.displayMetrics.density).toInt()
        val waitShare = windowRect(waitForValue("the waiting row") { activity.binding.rvMain.findViewById<View>(R.id.tvShare) })
        val waitLast = windowRect(activity.binding.rvMain.findViewById<View>(R.id.ivEtc)!!)
        assertTrue("Share at $waitShare, last icon at $waitLast", waitShare.left == edge && waitLast.right <= activity.window.decorView.width - edge)
        val day = 86_400_000L
        val period = InviteEvent(Invite(null, "from", Date(System.currentTimeMillis() - day), "to", Date(System.currentTimeMillis() + day)))
        EventBus.getDefault().post(period)

        val invited = activity.resources.getQuantityString(R.plurals.str_invite_progress_person_1, 1, 1)
        waitFor("code $code and one invited friend") { texts(activity.binding.rvMain).containsAll(listOf(code, invited)) }

        // Back at the top, the code row's share icon lies in the window under the header, and a finger on it opens the share sheet
        activity.binding.rvMain.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val share = activity.binding.rvMain.findViewById<View>(R.id.ivEtc)!!
        val place = windowRect(share)
        assertTrue("share icon at $place", place.top >= windowRect(activity.binding.vHeader).bottom && place.bottom <= activity.window.decorView.height)
        tapByFinger(activity, share)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity?.action)

        // One stamp: the tip shows under the first reward row, below its "Get reward" and the header, and leaves "Copy" to the finger
        until("the tip") { activity.binding.tvMessage.isShown }
        val getReward = windowRect(activity.binding.rvMain.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.tvDesc)!!)
        val arrow = windowRect(activity.binding.ivArrow)
        assertTrue("tip's arrow at $arrow, Get reward at $getReward", arrow.top >= getReward.bottom && arrow.top >= windowRect(activity.binding.vHeader).bottom)
        // Scrolled so that "Copy" lies under the header's right side, a finger there copies nothing
        val copy = activity.binding.rvMain.findViewById<View>(R.id.tvCodeCopy)!!
        val under = windowRect(copy).centerY() - windowRect(activity.binding.vHeader).centerY()
        activity.binding.rvMain.scrollBy(0, under)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(windowRect(activity.binding.vHeader).contains(windowRect(copy).centerX(), windowRect(copy).centerY()))
        tapByFinger(activity, copy)
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertTrue("copied from under the header", clipboard.primaryClip == null)
        activity.binding.rvMain.scrollBy(0, -under)
        tapByFinger(activity, copy)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(code, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        // The header over the list still takes the finger: back closes the page
        tapByFinger(activity, activity.binding.ivBack)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)

        // Opened a second time, it shows what the first opening stored
        val again = Robolectric.buildActivity(InviteActivity::class.java, Intent(app, InviteActivity::class.java)).setup().get()
        EventBus.getDefault().post(period)
        waitFor("code and one invited friend again") { texts(again.binding.rvMain).containsAll(listOf(code, invited)) }
    }

    @Test
    fun screenshotBringsTheShareToast() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(app, AgreeActivity::class.java).putExtra("type", "policy")
        val activity = Robolectric.buildActivity(AgreeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // What the system's screenshot service writes
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Screenshot_20250301-101500.png")
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/Screenshots/")
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val decor = activity.window.decorView as ViewGroup
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it).let { v -> v is ScreenshotToastView && v.isShown } })
    }

    @Test
    fun offerwallStartsAndOpensOnTheStandIn() {
        val server = startServer()
        System.setProperty("drariria.server", "http://127.0.0.1:${server.port()}")
        val me = logIn("offerwall-me")
        val activity = host()
        // SplashActivity on the main path, then PlayBookFragment's offerwall quest
        TnkAdManager.setContext(activity)
        TnkAdManager.startOfferWall(me)
        waitFor("offerwall SDK started") { DraririaGlobalSdk.isInitialized() }
        TnkAdManager.start(activity)

        val paths = mutableListOf<String>()
        waitFor("offerwall unit asked for") {
            while (paths.size < server.requestCount()) paths += server.takeRequest().path!!
            "/gofferwall/gofferwall-unit/OFFERWALL" in paths
        }
    }

    /** Stands in for the system media store: keeps inserted rows and tells observers of each, as the real one does. */
    class MediaStoreStandIn : ContentProvider() {
        private val rows = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += values ?: ContentValues()
            return ContentUris.withAppendedId(uri, rows.size.toLong()).also { context!!.contentResolver.notifyChange(it, null) }
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            val row = rows[ContentUris.parseId(uri).toInt() - 1]
            return MatrixCursor(projection).apply { addRow(projection!!.map { row.get(it) }) }
        }
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
