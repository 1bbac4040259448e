package me.brilelia.blip

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.adapter.RegitArtistMainAdapterV2
import me.brilelia.blip.dialog.AppleLoginCenterDialogFragment
import me.brilelia.blip.dialog.CenterBackPressPopupDialogFragment
import me.brilelia.blip.dialog.DmVerificationNationDialogFragment
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Chat.VerificationSendModel
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.EventScheduleQuizData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBWriteReq
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicTalkWriteReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.ArtistboardActivity
import me.brilelia.blip.view.ChitchatDetailActivity
import me.brilelia.blip.view.CommentDetailBottomActivity
import me.brilelia.blip.view.CommentDetailActivity
import me.brilelia.blip.view.EventScheduleActivity
import me.brilelia.blip.view.EventScheduleQuizActivity
import me.brilelia.blip.view.FanLogBottomCommentFragment
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.FanLogDisplaySettingActivity
import me.brilelia.blip.view.FanLogListActivity
import me.brilelia.blip.view.FanlogFixedSelectActivity
import me.brilelia.blip.view.FanlogFixedWriteActivity
import me.brilelia.blip.view.FirstFunctionDescriptionActivity
import me.brilelia.blip.view.LeaveActivity
import me.brilelia.blip.view.LoginActivityV2
import me.brilelia.blip.view.LoginOtherActivity
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.NoticeActivity
import me.brilelia.blip.view.ProfileFragment
import me.brilelia.blip.view.ProfileModifyActivity
import me.brilelia.blip.view.ScheduleDetailActivity
import me.brilelia.blip.view.PhoneVerificationFragment
import me.brilelia.blip.view.PhoneVerificationNumberFragment
import me.brilelia.blip.view.RegitActivity
import me.brilelia.blip.view.RegitArtistFragment
import me.brilelia.blip.view.RegitArtistSearchFragment
import me.brilelia.blip.view.RegitInfoFragmentV2
import me.brilelia.blip.view.SettingAppActivity
import me.brilelia.blip.view.SplashActivity
import me.brilelia.blip.view.SubscribeActivity
import me.brilelia.blip.view.TopicAOrBDetailActivity
import me.brilelia.blip.view.TopicTalkDetailActivity
import me.brilelia.blip.view.chat.ChatActivity
import me.brilelia.blip.view.chat.ChatListActivity
import me.brilelia.blip.view.base.BaseApplication

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

import java.util.Calendar

/** Views of a layout lie one below another, as on the onboarding screen SplashActivity opens. */
@RunWith(RobolectricTestRunner::class)
class LayoutPlacementTest {
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    private fun bounds(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    @Test
    fun onboardingTitleDescriptionAndNextDoNotOverlap() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FirstFunctionDescriptionActivity::class.java)
        val activity = Robolectric.buildActivity(FirstFunctionDescriptionActivity::class.java, intent).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }

        val page = activity.binding.viewPager
        val views = listOf<View>(page.findViewById<TextView>(R.id.tvTitle)!!, page.findViewById<TextView>(R.id.tvTitle2)!!, activity.binding.tvConfirm)
        val rects = views.map { bounds(it) }
        rects.forEach { assertTrue("$it is empty", it.width() > 0 && it.height() > 0) }
        for (i in rects.indices) for (j in i + 1 until rects.size)
            assertFalse("$rects: $i overlaps $j", Rect.intersects(rects[i], rects[j]))
    }

    /** A finger's tap on the view of this id name. */
    private fun tap(activity: Activity, name: String) =
        tap(activity, activity.window.decorView.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))!!)

    private fun tap(activity: Activity, view: View) {
        assertTrue("$view has no size", view.width > 0 && view.height > 0)
        // as a user scrolls a page until the control shows (a scrolling parent brings it into the window)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        repeat(2) { shadowOf(Looper.getMainLooper()).idle() }
        tapByFinger(activity, view)
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    /** Taps by touch on a phone-sized screen reach the controls the code listens to. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tapsReachTheirControls() {
        turnAnimationsOff()
        val server = StandInServer.startForApp()
        try {
            val app = RuntimeEnvironment.getApplication()
            val (otherCookie, _) = server.signUp("touch-other")
            server.logInAsUser("touch-user")
            val myCookie = BaseApplication.cookie.first()
            fun screen(cls: Class<out Activity>, extras: Intent.() -> Unit = {}) = open<Activity>(Intent(app, cls).apply(extras))

            val settings = screen(SettingAppActivity::class.java)
            tap(settings, "vNotice")
            assertEquals(NoticeActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
            tap(settings, "tvLogout")
            assertNotNull((settings as SettingAppActivity).supportFragmentManager.findFragmentByTag("logout"))

            val main = open<MainActivity>(shadowOf(open<Activity>(Intent(app, SplashActivity::class.java))).nextStartedActivity)
            for ((i, tab) in listOf("vToday", "vArtist", "vQuest", "vTimeline", "vFanLog").withIndex().drop(1) + IndexedValue(0, "vToday")) {
                tap(main, tab)
                assertEquals(tab, i, main.binding.vp.currentItem)
            }

            val http = OkHttpClient()
            fun call(path: String, body: String? = null) = http.newCall(Request.Builder().url(server.url(path))
                .header("Cookie", if (body != null) otherCookie else myCookie)
                .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()).execute().use { it.body!!.string() }
            val posted = JsonParser.parseString(call("artistUnits/1/chitchats", """{"title":"Best stage?","content":"Tell me"}""")).asJsonObject
            val id = posted["data"].asJsonObject["chitchat"].asJsonObject["chitchatId"].asLong
            val data = Gson().fromJson(JsonParser.parseString(call("artistUnits/1/chitchats/$id")).asJsonObject["data"], ChitchatData::class.java)
            val chitchat = screen(ChitchatDetailActivity::class.java) { putExtra("data", data) }
            tap(chitchat, "vLike")
            waitFor("like stored") { JsonParser.parseString(call("artistUnits/1/chitchats/$id")).asJsonObject["data"].asJsonObject["myLikeState"].asInt == 1 }
            tap(chitchat, "vMark") // Save shows the mark toast near the window's top, as on a talk
            val marked = waitForValue("the chitchat's mark toast") { (chitchat as ChitchatDetailActivity).binding.cmtv.takeIf { it.isShown } }
            assertTrue("toast ${windowRect(marked)}", windowRect(marked).top in 0..48 && windowRect(marked).height() in 1..96)

            val leave = screen(LeaveActivity::class.java) as LeaveActivity
            tap(leave, "tvAgree") // "I agree", the box's label
            assertTrue("the box shows its tick", leave.binding.ivAgree.isSelected && leave.binding.ivAgree.width > 0)

            val login = screen(LoginActivityV2::class.java)
            tap(login, "clSocial1")
            assertNotNull("Google sign-in", shadowOf(login).nextStartedActivityForResult)
            // "Continue with Facebook" reads white on the button's own blue; the moving artist strip stays in its clipped
            // band above the buttons, so the Apple icon and the Facebook label lie clear of it
            val facebook = login.findViewById<TextView>(R.id.tvSocial2)!!
            assertEquals(app.getString(R.string.str_login_facebook), facebook.text.toString())
            val blue = (login.findViewById<View>(R.id.clSocial2)!!.background as GradientDrawable).color!!.defaultColor
            assertTrue(ColorUtils.calculateContrast(facebook.currentTextColor, blue) >= 3.0)
            val band = login.findViewById<android.view.ViewGroup>(R.id.clArtist)!!
            assertTrue(band.clipChildren && login.findViewById<View>(R.id.ivArtist)!!.parent === band && login.findViewById<View>(R.id.ivArtist2)!!.parent === band)
            assertTrue(listOf(R.id.ivApple, R.id.tvSocial2).all { windowRect(login.findViewById(it)!!).top >= windowRect(band).bottom })
            tap(login, "clSocial2")
            assertNotNull("Facebook sign-in", shadowOf(login).nextStartedActivityForResult)
            tap(login, "ivApple")
            assertTrue(ShadowDialog.getLatestDialog() is AppleLoginCenterDialogFragment)

            val prompt = screen(LoginOtherActivity::class.java)
            tap(prompt, "clGoogle")
            assertNotNull("Google sign-in", shadowOf(prompt).nextStartedActivityForResult)
            ShadowDialog.getLatestDialog()?.dismiss()
            tap(prompt, "clApple")
            assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is AppleLoginCenterDialogFragment)
            tap(prompt, "ivClose")
            assertTrue(prompt.isFinishing)

            // A finger on a row of the fan-log day list (as the fan-log calendar opens a day) opens that log; the detail's like is stored.
            val myId = server.logInAsUser("touch-fanlog")
            Hawk.put("profile", Profile(myId, "touch-fanlog"))
            val log = MainService.create(app).postFanLog(1, FanLogWriteReq("Fan sign day", arrayListOf(), null, "{}", true,
                getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data
            val day = screen(FanLogListActivity::class.java) {
                putExtra("timeInMillis", System.currentTimeMillis()); putExtra("userProfile", Profile(myId, "touch-fanlog")); putExtra("unitId", 1)
            } as FanLogListActivity
            waitFor("the day's log") { (day.binding.rvMain.adapter?.itemCount ?: 0) > 0 && day.binding.rvMain.findViewById<View>(R.id.tvDesc)?.width ?: 0 > 0 }
            tap(day, "tvDesc")
            val opened = shadowOf(day).nextStartedActivity
            assertEquals(FanLogContainActivity::class.java.name, opened?.component?.className)
            @Suppress("DEPRECATION")
            assertEquals(log.id, opened.getBundleExtra("data")?.getParcelable<FanLogData>("data")?.id)
            val detail = open<Activity>(opened)
            // The detail's header, and its like and comment bar at the foot, lie in the window over the scrolling content.
            for (name in listOf("ivBack", "ivMore", "ivLikeBottom", "clBottom")) {
                val place = windowRect(detail.window.decorView.findViewById<View>(detail.resources.getIdentifier(name, "id", detail.packageName))!!)
                assertTrue("$name at $place", Rect(0, 0, 320, 470).contains(place))
            }
            tap(detail, "ivLikeBottom")
            waitFor("the like stored") { server.state.contents[log.id]?.likes?.contains(myId) == true }

            // A finger on a chat list row opens its room: another user's request waits in the asked user's list
            val chatUserId = server.logInAsUser("touch-user") // the start screens above signed out
            call("api/chat/request", """{"unitId":1,"userIds":["$chatUserId"],"message":"Hi!"}""")
            Hawk.put("profile", Profile(chatUserId, "touch-user").apply { verified = true })
            val chats = screen(ChatListActivity::class.java) as ChatListActivity
            waitFor("the room's row") { chats.binding.recycler.findViewHolderForAdapterPosition(0) != null }
            assertFalse("the empty list's words under a filled list", chats.binding.tvEmpty.isShown)
            tapByFinger(chats, chats.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.swipeView)!!)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ChatActivity::class.java.name, shadowOf(chats).nextStartedActivity?.component?.className)

            // A finger on a plan chooses it and the subscribe screen stays open; its buy button carries its word, clear of the title
            val subscribe = screen(SubscribeActivity::class.java) { putExtra("subscribeType", ""); putExtra("where", "none") } as SubscribeActivity
            tap(subscribe, "productMonthLay")
            assertTrue(subscribe.binding.rbMonth.isChecked && !subscribe.isFinishing)
            tap(subscribe, "productYearLay")
            assertTrue(subscribe.binding.rbYear.isChecked && !subscribe.isFinishing)
            val buy = windowRect(subscribe.binding.vSubscribe)
            assertTrue(buy.bottom <= 470 && !Rect.intersects(buy, windowRect(subscribe.binding.tvTitle)))
            assertTrue(shownTextViews(subscribe.window.decorView).any { it.text.toString() == app.getString(R.string.str_common_subscribe) && buy.contains(windowRect(it)) })

            // The chitchat above has no pictures: its picture slots lie in clImage, which the code hides
            assertFalse("a picture slot shows", chitchat.findViewById<View>(R.id.ivMain1)!!.isShown)

            // The A-or-B detail (as TopicAorBWriteFragment opens the one just written): side A, then Vote, the inline
            // button or its floating copy at the foot, whichever the screen shows; signed in again after the sign-in screens above
            server.logInAsUser("touch-voter")
            val aOrB = MainService.createTopicResult(app)
                .postTopicAOrB(1, TopicAOrBWriteReq(10, arrayListOf(), "Stage or studio?", "Stage", "", "Studio", "", 86400))
                .blockingGet().data.topic.item as TopicAOrB
            val aOrBDetail = screen(TopicAOrBDetailActivity::class.java) { putExtra("data", aOrB).putExtra("type", "2").putExtra("where", "register") }
            tap(aOrBDetail, "vAMain")
            tap(aOrBDetail, listOf("tvConfirm", "tvConfirmFab").single {
                aOrBDetail.findViewById<View>(aOrBDetail.resources.getIdentifier(it, "id", aOrBDetail.packageName))!!.isShown })
            waitFor("the vote stored") { server.state.contents[aOrB.topicId]!!.answers.isNotEmpty() }
            assertEquals("A", server.state.contents[aOrB.topicId]!!.answers.values.single().asString)

            // A schedule quiz answer by finger, on a day of the quiz campaign, as EventScheduleActivity opens the quiz
            // (signed in again: the login screens above leave no session)
            server.logInAsUser("touch-quiz")
            Hawk.put("devSplashYN", true)
            Hawk.put("devSplashTime", 1728097200000L)
            val event = screen(EventScheduleActivity::class.java)
            while (shadowOf(event).nextStartedActivity != null) Unit // the screens started above
            event.findViewById<View>(R.id.tvQuiz)!!.performClick()
            val quizIntent = waitForValue("the quiz") { shadowOf(event).nextStartedActivity }
            val quiz = open<EventScheduleQuizActivity>(quizIntent)
            val seeded = server.state.quizzes[quizIntent.getParcelableExtra<EventScheduleQuizData>("data")!!.id]!!
            tapByFinger(quiz, quiz.binding.rvQuiz.getChildAt(seeded.answer - 1))
            repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
            assertTrue("the answer is taken", quiz.binding.tvConfirm.isSelected)
            tap(quiz, "tvConfirm")
            waitFor("the answer stored") { server.state.quizAnswers.isNotEmpty() }

            // The profile editor as the edit pencil of one's own fan-log page opens it: the name field takes
            // its row in the window, its label above and its hint (the error's place) below; a new name and Done by finger are stored
            val editorId = server.logInAsUser("touch-editor")
            Hawk.put("profile", Profile(editorId, "touch-editor"))
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            host.setContentView(FrameLayout(host).also { it.id = R.id.flMain })
            val fanLog = ProfileFragment()
            host.supportFragmentManager.beginTransaction().add(R.id.flMain, fanLog, "fanLog").commitNow()
            waitFor("the pencil") { fanLog.binding.profileLay.ivModify.isShown }
            while (shadowOf(host).nextStartedActivity != null) Unit // the screens started above
            tapByFinger(host, fanLog.binding.profileLay.ivModify)
            val editor = open<ProfileModifyActivity>(waitForValue("the editor") { shadowOf(host).nextStartedActivity })
            val name = windowRect(editor.binding.etName)
            assertTrue("the name field at $name", name.width() >= 64 && Rect(0, 0, 320, 470).contains(name))
            assertTrue(windowRect(editor.binding.tvNameTitle).bottom <= name.top && windowRect(editor.binding.tvNameError).top >= name.bottom)
            tap(editor, "etName")
            editor.binding.etName.setText("Glimmer")
            tap(editor, "ivWrite")
            waitFor("the new name stored") { server.state.users[editorId]!!.favs[1]!!.nickname == "Glimmer" }

            // A finger types a comment into the comment bar at least 64 px wide, as the fan-log detail opens
            // its comments, and sends it; the chitchat detail above has its header icons in one row at the top
            val commenterId = server.logInAsUser("touch-comment")
            Hawk.put("profile", Profile(commenterId, "touch-comment"))
            val commented = MainService.create(app).postFanLog(1, FanLogWriteReq("Stage photos", arrayListOf(), null, "{}", true,
                getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data.apply { unitId = 1 }
            val logDetail = screen(FanLogContainActivity::class.java) {
                putExtra("data", bundleOf("data" to commented, "isHot" to false, "where" to "fanLogList")); putExtra("startDestination", R.id.fanlog_detail)
            }
            tap(logDetail, "clBottom")
            val comments = open<CommentDetailBottomActivity>(waitForValue("the comment page") { shadowOf(logDetail).nextStartedActivity })
            val bar = comments.supportFragmentManager.fragments.filterIsInstance<FanLogBottomCommentFragment>().single().binding
            val field = windowRect(bar.etDesc)
            assertTrue("the comment field at $field", field.width() >= 64 && Rect(0, 0, 320, 470).contains(field))
            tapByFinger(comments, bar.etDesc)
            assertTrue("the field takes the finger", bar.etDesc.isFocused)
            bar.etDesc.setText("Great stage!")
            tapByFinger(comments, bar.ivEnter)
            waitFor("the comment stored") { server.state.comments.values.any { it.contentId == commented.id && it.message == "Great stage!" } }
            val header = windowRect(chitchat.findViewById(R.id.ivBack)!!)
            for (icon in listOf(R.id.ivMark, R.id.ivTranslate, R.id.ivShare, R.id.ivMore))
                assertEquals("chitchat header icon ${app.resources.getResourceEntryName(icon)}", header.centerY(), windowRect(chitchat.findViewById(icon)!!).centerY())

            // A talk detail's comment writer reads the comment prompt and a finger on it opens the
            // comments; a chat room's received message shows its words beside the sender's picture and its time beside the words
            server.logInAsUser("touch-talk")
            val talk = MainService.createTopicResult(app)
                .postTopicTalk(1, TopicTalkWriteReq(21, "free", arrayListOf(1), "Best stage?", "Tell me", 86400, arrayListOf()))
                .blockingGet().data.topic.item as TopicTalk
            val talkDetail = screen(TopicTalkDetailActivity::class.java) { putExtra("data", talk).putExtra("dataType", 21) }
            // as a user finds it, by its words ("Add a comment"; it read "Done")
            tapByFinger(talkDetail, shownTextViews(talkDetail.window.decorView).single { it.text.toString() == app.getString(R.string.str_fanlog_detail_et_desc) })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(CommentDetailActivity::class.java.name, shadowOf(talkDetail).nextStartedActivity?.component?.className)
            val dmUserId = server.logInAsUser("touch-dm")
            call("api/chat/request", """{"unitId":1,"userIds":["$dmUserId"],"message":"Hello from touch-other"}""")
            Hawk.put("profile", Profile(dmUserId, "touch-dm").apply { verified = true })
            val dmList = screen(ChatListActivity::class.java) as ChatListActivity
            waitFor("the room's row") { dmList.binding.recycler.findViewHolderForAdapterPosition(0) != null }
            while (shadowOf(dmList).nextStartedActivity != null) Unit // the screens started above
            tapByFinger(dmList, dmList.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.swipeView)!!)
            val room = open<ChatActivity>(waitForValue("the room") { shadowOf(dmList).nextStartedActivity })
            val words = waitForValue("the received message") {
                shownTextViews(room.binding.recycler).firstOrNull { it.text.toString() == "Hello from touch-other" } }
            val row = room.binding.recycler.findContainingItemView(words)!!
            val picture = windowRect(row.findViewById(R.id.ivProfile)!!)
            val time = row.findViewById<TextView>(R.id.tvDate)!!
            assertTrue("words at ${windowRect(words)}, picture at $picture", windowRect(words).left >= picture.right && windowRect(words).top < picture.bottom)
            assertTrue("time at ${windowRect(time)}", time.isShown && windowRect(time).left >= windowRect(words).right && Rect(0, 0, 320, 470).contains(windowRect(time)))

            // The own fan-log tab's pinned-log add tile, its Followers and a day open as a finger taps them;
            // FanLogContainActivity gives each list the screen (a follower's row shows, the day's row opens its log), and
            // "Template 2" of the display setting lies within the scroll content's reach
            val fanId = server.logInAsUser("touch-fanlogtab")
            Hawk.put("profile", Profile(fanId, "touch-fanlogtab"))
            Hawk.put("devSplashYN", false) // today's own clock again, not the quiz campaign's day
            call("artistUnits/1/follow/$fanId", "{}") // touch-other follows
            repeat(7) { day -> MainService.create(app).postFanLog(1, FanLogWriteReq("Fan meeting", arrayListOf(), null, "{}", true,
                getCalendarToUtcString(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -day) }))).blockingGet() }
            // the screen of this class that the app started (MainActivity starts its own guide and popups too)
            fun opened(cls: Class<out Activity>) = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            open<Activity>(Intent(app, SplashActivity::class.java))
            val tab = open<MainActivity>(opened(MainActivity::class.java)!!)
            tap(tab, "vFanLog")
            tap(tab, "ivDefault")
            // With seven logs of seven days in the picker's grid, "Next" stays within the window and goes on to the next step
            val picker = open<FanlogFixedSelectActivity>(opened(FanlogFixedSelectActivity::class.java)!!)
            waitFor("the seven logs") { picker.binding.rvMain.adapter?.itemCount == 7 }
            tap(picker, picker.binding.rvMain.getChildAt(0))
            assertTrue("Next at ${windowRect(picker.binding.tvNext)}", Rect(0, 0, 320, 470).contains(windowRect(picker.binding.tvNext)))
            tap(picker, picker.binding.tvNext)
            assertNotNull(opened(FanlogFixedWriteActivity::class.java))
            tap(tab, "vFollower")
            val followers = open<FanLogContainActivity>(opened(FanLogContainActivity::class.java)!!)
            waitFor("a follower's row") { shownTextViews(followers.window.decorView).any {
                it.text.endsWith("touch-other") && Rect(0, 0, 320, 470).contains(windowRect(it)) && it.height > 0 } }
            val today = shownTextViews(tab.fanLogFragment.requireView()).first { it.id == R.id.tvDay && it.text.toString() == "${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}" }
            val cell = (today.parent as View).findViewById<View>(R.id.vMain)!!
            tap(tab, cell)
            val dayList = open<FanLogContainActivity>(opened(FanLogContainActivity::class.java)!!)
            waitFor("the day's row") { dayList.findViewById<View>(R.id.tvDesc)?.width ?: 0 > 0 }
            tap(dayList, "tvDesc")
            assertEquals(R.id.fanlog_detail, (dayList.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment).navController.currentDestination?.id)
            tap(tab, "tvSetting")
            val display = open<FanLogDisplaySettingActivity>(opened(FanLogDisplaySettingActivity::class.java)!!)
            fun template2() = shownTextViews(display.binding.rvTemplate).single { it.text.toString() == app.getString(R.string.str_fanlog_display_setting_template_2) }
            display.binding.nsv.scrollTo(0, display.binding.nsv.getChildAt(0).height) // a finger scrolls the page to its foot
            tap(display, template2())
            assertTrue("Template 2 chosen", template2().isSelected)

            // The exit popup is a phone dialog's width, its question above its two buttons side by side;
            // an alarm set by finger on the schedule detail shows its row within the alarm list, beside the "+" row; a pull reloads the artist board
            val dialogsUser = server.logInAsUser("touch-dialogs")
            Hawk.put("profile", Profile(dialogsUser, "touch-dialogs"))
            val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
            home.get().onBackPressedDispatcher.onBackPressed()
            val exit = waitForValue("the exit popup") { home.get().supportFragmentManager.findFragmentByTag("user_report") as? CenterBackPressPopupDialogFragment }
            val question = windowRect(exit.requireView().findViewById<TextView>(R.id.tvTitle)!!)
            val (cancel, exitOk) = windowRect(exit.binding.tvCancel) to windowRect(exit.binding.tvConfirm)
            assertTrue("the popup is ${exit.requireView().width} px wide", exit.requireView().width >= 240)
            assertTrue("$question above $cancel and $exitOk", question.bottom <= cancel.top && cancel.top == exitOk.top && cancel.right <= exitOk.left)
            exit.dismiss()
            home.pause().stop().destroy()

            val schedule = MainService.createSchedule(app).getSchedule(1, server.state.schedules.values.first { it.unitId == 1 }.id).blockingFirst().data
            getScheduleParsing(schedule, getScheduleTagId())
            val scheduleDetail = screen(ScheduleDetailActivity::class.java) { putExtra("data", schedule); putExtra("unitId", 1) }
            tap(scheduleDetail, "tvAlarm") // "Alarm" in the info row, where the list of alarms goes once one is set
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val alarms = waitForValue("the alarm list") { scheduleDetail.findViewById<RecyclerView>(R.id.rvAlarm)?.takeIf { it.isShown } }
            val alarmRow = waitForValue("the alarm's row") { alarms.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.width > 0 } }
            alarmRow.requestRectangleOnScreen(Rect(0, 0, alarmRow.width, alarmRow.height), true) // as a user scrolls the detail to it
            repeat(2) { shadowOf(Looper.getMainLooper()).idle() }
            assertTrue("row ${windowRect(alarmRow)} in ${windowRect(alarms)}", Rect(0, 0, 320, 470).contains(windowRect(alarmRow)) && windowRect(alarms).contains(windowRect(alarmRow)))

            val board = screen(ArtistboardActivity::class.java) { putExtra("unitId", 1) }
            waitFor("the board's fandom") { shownTextViews(board.window.decorView).any { it.text.contains("Glimmers") } }
            @Suppress("UNCHECKED_CAST")
            (server.state.unitInfo[1]!![0]["items"] as List<MutableMap<String, Any>>).single { it["value"] == "Glimmers" }["value"] = "Glowing Ones"
            val pull = windowRect(board.findViewById<View>(R.id.srl)!!)
            val start = SystemClock.uptimeMillis()
            for ((step, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
                board.window.decorView.dispatchTouchEvent(MotionEvent.obtain(start, start + 50L * step, action, pull.exactCenterX(), pull.top + 10f + 100f * minOf(step, 3), 0))
            // frames drawn as on a phone (the window's drawing time runs on): the spinner settles, and its settling's end starts the reload
            val (frame, attached) = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) to ReflectionHelpers.getField<Any>(board.window.decorView, "mAttachInfo")
            until("the board reloaded") {
                ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis())
                board.window.decorView.draw(frame)
                shownTextViews(board.window.decorView).any { it.text.contains("Glowing Ones") }
            }

            // A sign-up step laid over another covers it and takes the taps under it; the
            // code boxes, the country sheet's last row and the mark toast, by finger
            val layers = server.logInAsUser("touch-layers")
            // Save on a talk (as MainActivity.topicNext opens it): the mark toast is a bar holding its words and Archive, not the whole window
            val savedTalk = MainService.createTopicResult(app).postTopicTalk(1, TopicTalkWriteReq(21, "free", arrayListOf(1), "Saved stage", "Keep it", 86400,
                arrayListOf())).blockingGet().data.topic.item as TopicTalk
            val savedDetail = screen(TopicTalkDetailActivity::class.java) { putExtra("data", savedTalk).putExtra("dataType", 21) } as TopicTalkDetailActivity
            tap(savedDetail, "vMark") // Save in the header: the toast, now last in the layout, no longer holds the first vMark
            waitFor("the mark stored") { server.state.contents[savedTalk.topicId]!!.pins.isNotEmpty() }
            val toast = waitForValue("the mark toast") { savedDetail.binding.cmtv.takeIf { it.isShown } }
            val toastBar = windowRect(toast)
            assertTrue("toast $toastBar", toastBar.height() in 1..96 && toastBar.width() <= 320)
            for (id in listOf(R.id.tvText, R.id.tvArchive)) assertTrue(toastBar.contains(windowRect(toast.findViewById<View>(id)!!)))

            val req = LoginReq(4, "touch-layers", "t", "r", "", "KR", "en")
            val phone = screen(RegitActivity::class.java) { // as LoginActivityV2 opens phone sign-up
                putExtra("type", RegitActivity.TYPE_PHONE_REGIT_JOIN); putExtra("loginReq", req)
            } as RegitActivity
            val number = phone.supportFragmentManager.findFragmentByTag("phone") as PhoneVerificationFragment
            assertEquals(app.getString(R.string.phone_verification_button_getcode), number.binding.btDone.text.toString())
            until("the country list") { number.currentModel.code.isNotEmpty() }
            tap(phone, "cvLocalNumber")
            val nations = waitForValue("the country sheet") { phone.supportFragmentManager.findFragmentByTag("verification") as DmVerificationNationDialogFragment? }
            nations.binding.rv.scrollToPosition(nations.nationList.lastIndex)
            repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
            val lastRow = windowRect(nations.binding.rv.findViewHolderForAdapterPosition(nations.nationList.lastIndex)!!.itemView)
            assertTrue("last row $lastRow", windowRect(nations.requireView()).contains(lastRow))
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                nations.dialog!!.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, lastRow.exactCenterX(), lastRow.exactCenterY(), 0))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(nations.nationList.last(), number.currentModel)
            // the code step, as the number step adds it once the stand-in has sent the code
            val left = MainService.create(app).sendVerificationCode(VerificationSendModel("01012341234", "82")).execute().body()!!.data.leftCount
            assertTrue(server.state.smsCodes.isNotEmpty())
            phone.supportFragmentManager.beginTransaction().add(R.id.flMain, PhoneVerificationNumberFragment().apply {
                arguments = bundleOf("leftCount" to left, "phoneNumber" to "01012341234", "isoNumber" to "82", "loginReq" to req)
            }, "phoneVerificationNumber").addToBackStack("phoneVerificationNumber").commitAllowingStateLoss()
            val entry = waitForValue("the code step") { (phone.supportFragmentManager.findFragmentByTag("phoneVerificationNumber") as PhoneVerificationNumberFragment?)?.takeIf { it.isResumed } }
            repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
            val cover = entry.requireView()
            assertEquals(255, Color.alpha((cover.background as ColorDrawable).color))
            assertTrue("the number step's Get code under the code step", windowRect(cover).contains(windowRect(number.binding.btDone)))
            tap(phone, "cvLocalNumber")
            assertNull("the country sheet under the code step", phone.supportFragmentManager.findFragmentByTag("verification"))
            val title = windowRect(entry.binding.tvPhoneTitle)
            val verify = windowRect(entry.binding.btDone)
            assertTrue("title $title, Verify $verify", title.centerY() == verify.centerY() && title.right <= verify.left && verify.right <= 320)
            val boxes = with(entry.binding) { listOf(code1, code2, code3, code4, code5, code6) }.map { windowRect(it) }
            assertTrue("$boxes", boxes.all { it.width() >= 64 && Rect(0, 0, 320, 470).contains(it) })
            assertTrue("$boxes", boxes.chunked(3).all { row -> row.zipWithNext().all { (a, b) -> a.top == b.top && a.right <= b.left } })

            // The name form over the artist list (as RegitArtistFragment adds it for a unit of one member) hides the list
            val regit = screen(RegitActivity::class.java) { putExtra("type", "2") } as RegitActivity
            val artists = waitForValue("the artist list") {
                regit.supportFragmentManager.findFragmentByTag("regitArtist")?.childFragmentManager?.fragments?.filterIsInstance<RegitArtistFragment>()?.firstOrNull()
            }
            val unit = Hawk.get<ArtistUnitsData>("unitData")
            regit.supportFragmentManager.beginTransaction().add(R.id.flMain, RegitInfoFragmentV2.newInstance(unit, arrayListOf(unit.unitArtist.artistId), "2", 1, null), "regitInfo")
                .addToBackStack("regitInfo").commitAllowingStateLoss()
            val form = waitForValue("the name form") { (regit.supportFragmentManager.findFragmentByTag("regitInfo") as RegitInfoFragmentV2?)?.view }
            repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(255, Color.alpha((form.background as ColorDrawable).color))
            assertTrue(windowRect(form).contains(windowRect(artists.binding.btDone)))
            // The search page the list's search row opens covers the list and its Done (white), and still finds and follows a unit
            regit.supportFragmentManager.popBackStackImmediate()
            val rows = artists.binding.rvMain
            tap(regit, waitForValue("the search row") { rows.children.firstOrNull { rows.getChildViewHolder(it).itemViewType == RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_SEARCH } }.findViewById(R.id.clMain)!!)
            val search = waitForValue("the search page") { regit.supportFragmentManager.findFragmentByTag("artistSearch") as RegitArtistSearchFragment? }
            assertEquals(255, Color.alpha((search.requireView().background as ColorDrawable).color))
            assertTrue(windowRect(search.requireView()).contains(windowRect(artists.binding.btDone)))
            assertFalse("the delete icon beside the empty field", search.binding.ivDelete.isShown)
            search.binding.etSearch.setText("Kites")
            assertTrue("the delete icon once a letter is typed", search.binding.ivDelete.isShown)
            fun units() = (search.binding.rvMain.adapter as RegitArtistMainAdapterV2).currentList.map { (it.data as? RegitArtistUnitsData)?.artistUnitsData?.unitId }
            waitFor("the found unit on top") { units().firstOrNull() == 4 }
            tap(regit, waitForValue("its row") { search.binding.rvMain.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.clMain) })
            tap(regit, search.binding.btDone)
            val follow = waitForValue("the name form") { regit.supportFragmentManager.findFragmentByTag("nickName") as RegitInfoFragmentV2? }
            follow.binding.etName.setText("Mina")
            tap(regit, follow.binding.tvRegit)
            until("the follow") { server.state.users[layers]!!.favs.containsKey(4) }
        } finally {
            server.stop()
        }
    }
}
