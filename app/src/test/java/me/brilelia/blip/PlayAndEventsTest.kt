package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.TargetTracker
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.dialog.CenterMessageDialogFragment
import me.brilelia.blip.dialog.PlayBookQuestRewardDialogFragment
import me.brilelia.blip.dialog.QuestSuccessBottomSheet
import me.brilelia.blip.adapter.playbook.PlaySystemCategoryAdapter
import me.brilelia.blip.model.EventScheduleQuizData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.EventScheduleActivity
import me.brilelia.blip.view.EventScheduleQuizActivity
import me.brilelia.blip.view.EventScheduleRouletteActivity
import me.brilelia.blip.view.FanLogWriteActivity
import me.brilelia.blip.view.FortuneActivity
import me.brilelia.blip.view.InWebActivity
import me.brilelia.blip.view.InviteFriendActivity
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.RadarDetailActivity
import me.brilelia.blip.view.ShareCardShareActivity
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardFortune
import me.brilelia.blip.view.playbook.PlayBookFragment
import me.brilelia.blip.view.playbook.PlayBookQuestViewPagerFragment
import me.brilelia.blip.view.playbook.PlayBookRewardActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The play-system tab and the event screens against the stand-in server: quests, fortune, schedule quiz, invite reward. */
@RunWith(RobolectricTestRunner::class)
class PlayAndEventsTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StandInServer.startForApp()
        turnAnimationsOff()
    }

    @After
    fun stop() {
        forgetEarlierTestsImages() // the fortune tests' late Glide callbacks run here, with their own test's folders
        server.stop()
        stopKoin()
    }

    @Test
    fun playTabShowsQuestsAndRankAndACompletedQuestShowsItsSheet() {
        server.logInAsUser("player")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.vp.setCurrentItem(2, false)
        val playBook = main.supportFragmentManager.fragments.filterIsInstance<PlayBookFragment>().single()
        val categories = { (playBook.binding.rvCategory.adapter as PlaySystemCategoryAdapter).currentList }
        waitFor { categories().isNotEmpty() && playBook.binding.tvPlanet.text.isNotEmpty() }
        assertEquals(listOf("Daily", "Web & ads"), categories().map { it.name })
        assertEquals(6, playBook.info.quests.size)
        assertTrue(playBook.binding.tvPlanet.text.startsWith("1"))

        // Starting the radar quest from its row, then reading a radar news completes it
        val quest = playBook.info.quests.first { it.name == "Read today's radar" }
        playBook.questClick(quest)
        waitFor { server.state.userQuests[quest.userQuestId]!!.state == 0 }
        val radar = server.state.contents.values.first { it.kind == "radarContents" && it.unitId == 1 }
        val data = Gson().fromJson("""{"contentId":${radar.id},"source":1,"title":"News","content":"","path":"web/radar/${radar.id}",
            "medias":[],"pinCount":0,"myPinState":0,"unitId":1}""", RadarsData::class.java)
        val detail = Robolectric.buildActivity(RadarDetailActivity::class.java, Intent(app, RadarDetailActivity::class.java).putExtra("data", data)).setup().get()
        waitFor { detail.supportFragmentManager.findFragmentByTag("success") is QuestSuccessBottomSheet }
        // The sheet asks for the reward: the quest is rewarded and its points counted
        waitFor { server.state.userQuests[quest.userQuestId]!!.state == 2 }
        assertEquals(quest.point, server.state.questPoints.values.single())

        /** A finger on the quest's row in the tab's list, the header scrolled away and the list scrolled to the row, as a finger does. */
        fun tapRow(main: MainActivity, tab: PlayBookFragment, list: RecyclerView, name: String) {
            tab.binding.appBarLay.setExpanded(false, false)
            val row = waitForValue("$name's row") {
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> shownTextViews(row).any { it.text == name } }
                    .also { if (it == null) list.scrollBy(0, list.height / 2) }
            }
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            tapByFinger(main, row.findViewById<View>(R.id.contentLay)!!)
        }
        // A finger on the "Write a fan log" row starts the quest and opens the fan-log writer with it;
        // a log written there by finger is stored and completes the quest on the stand-in
        val fanLog = playBook.info.quests.first { it.name == "Write a fan log" }
        main.binding.vp.setCurrentItem(2, false) // back on the play tab (the radar quest's link moved to the home tab)
        tapRow(main, playBook, waitForValue("the quests' page") { playBook.childFragmentManager.fragments.filterIsInstance<PlayBookQuestViewPagerFragment>().firstOrNull() }.binding.rvMain, fanLog.name)
        val write = startedBy(main, FanLogWriteActivity::class.java)
        assertEquals(fanLog.userQuestId, write.getIntExtra("userQuestId", 0))
        val writer = Robolectric.buildActivity(FanLogWriteActivity::class.java, write).setup().get()
        writer.binding.etDesc.setText("My quest's fan log")
        shadowOf(Looper.getMainLooper()).idle()
        tapByFinger(writer, writer.binding.ivWrite)
        waitFor("the fan log stored") { server.state.contents.values.any { it.kind == "fanLogs" && it.body.toString().contains("My quest's fan log") } }
        waitFor("the fan-log quest done") { server.state.userQuests[fanLog.userQuestId]!!.state == 1 }

        // Quests done but not rewarded, on the tab as the app opens again: a finger on each row opens the reward screen,
        // which claims the reward; under "Reward" each shown icon (bling, star) has a size and its figure under it
        val figures = mapOf("Like a schedule" to listOf("20"), "Write a fan log" to listOf("30", "1"))
        server.state.userQuests[playBook.info.quests.first { it.name == "Like a schedule" }.userQuestId]!!.apply { state = 1; count = 1 } // the fan log's done above
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        again.binding.vp.setCurrentItem(2, false)
        val tab = again.supportFragmentManager.fragments.filterIsInstance<PlayBookFragment>().single()
        val page = waitForValue("the done quests on the tab") {
            tab.childFragmentManager.fragments.filterIsInstance<PlayBookQuestViewPagerFragment>()
                .firstOrNull { tab.info.quests.count { it.state == 1 } == 2 && it.binding.rvMain.childCount > 1 }
        }
        for ((name, shown) in figures) {
            tapRow(again, tab, page.binding.rvMain, name)
            val started = startedBy(again, PlayBookRewardActivity::class.java)
            val reward = Robolectric.buildActivity(PlayBookRewardActivity::class.java, started).setup().get().binding
            waitFor("$name rewarded") { server.state.userQuests[started.getIntExtra("userQuestId", 0)]!!.state == 2 }
            val icons = listOf(reward.ivBling to reward.tvBling, reward.ivStar to reward.tvStar).filter { it.first.isShown }
            assertEquals(listOf("Reward") + shown, listOf(reward.tvReward.text.toString()) + icons.map { it.second.text.toString() })
            for ((icon, figure) in icons) {
                val place = windowRect(icon)
                assertTrue("$name: icon at $place, Reward at ${windowRect(reward.tvReward)}, figure at ${windowRect(figure)}", !place.isEmpty
                    && place.top >= windowRect(reward.tvReward).bottom && windowRect(figure).top >= place.bottom)
            }
        }
    }

    /** On a phone-sized screen a finger's tap on the play tab's cheering heart likes the cheering board. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun cheeringBoardIsLikedByATapOnItsHeart() {
        server.logInAsUser("cheerer")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.vp.setCurrentItem(2, false)
        val playBook = main.supportFragmentManager.fragments.filterIsInstance<PlayBookFragment>().single()
        waitFor { playBook.binding.tvCheeringLike.text.isNotEmpty() }
        tapByFinger(main, playBook.binding.vCheering)
        waitFor("like stored") { server.state.cheerings.single { it.unitId == 1 && it.userId == null }.likes.isNotEmpty() }
        assertEquals(2, main.binding.vp.currentItem)
    }

    /** The web quest opened by a deep link (openQuestId), done on its page, opens its reward screen on the way back. */
    @Test
    fun aQuestOpenedByDeepLinkOpensItsRewardOnTheWayBack() {
        server.logInAsUser("linked")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding.vp.setCurrentItem(2, false)
        val playBook = main.supportFragmentManager.fragments.filterIsInstance<PlayBookFragment>().single()
        val quiz = waitForValue("the quests") { playBook.info.quests.firstOrNull { it.name == "Bling quiz" } }
        // as MainActivity gets a deep link's intent (CLEAR_TOP | SINGLE_TOP): paused, then the new intent
        controller.pause().newIntent(Intent(app, MainActivity::class.java)
            .putExtra("isNeedOpenPlaySystem", true).putExtra("openQuestId", quiz.userQuestId)).resume()
        assertEquals(quiz.userQuestId, startedBy(main, InWebActivity::class.java).getIntExtra("userQuestId", 0))
        shadowOf(Looper.getMainLooper()).idle()
        server.state.userQuests[quiz.userQuestId]!!.state = 1 // the quiz answered on the web page
        controller.pause().resume() // back from the web page
        assertEquals(quiz.userQuestId, startedBy(main, PlayBookRewardActivity::class.java).getIntExtra("userQuestId", 0))
    }

    /**
     * The play tab's five header links and the web quest open, by a finger, InWebActivity on pages the stand-in
     * builds from the user's data, under the language InWebActivity puts before market and full-screen paths.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun playTabHeaderLinksAndTheWebQuestOpenPagesWithTheUsersFigures() {
        val id = server.logInAsUser("reader")
        server.state.questPoints["$id:1"] = 120
        server.state.questStars["$id:1"] = 3
        server.state.cheerings.first { it.unitId == 1 && it.userId == null }.likes.add(id)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.vp.setCurrentItem(2, false)
        val playBook = main.supportFragmentManager.fragments.filterIsInstance<PlayBookFragment>().single()
        waitFor("the header's figures") { playBook.binding.tvBling.text.toString() == "120" && playBook.binding.tvPlanet.text.isNotEmpty() }
        // The page InWebActivity loads for what the finger started, as its web view asks for it with the user's cookie
        fun pageOpenedBy(view: View): String {
            tapByFinger(main, view)
            // (MainActivity opens its notification guide on its own meanwhile)
            val started = startedBy(main, InWebActivity::class.java)
            val web = Robolectric.buildActivity(InWebActivity::class.java, started).setup().get()
            val url = shadowOf(web.binding.wvMain).lastLoadedUrl
            assertTrue(url, url.toHttpUrl().encodedPath.startsWith("/en/web/"))
            val cookie = CookieManager.getInstance().getCookie(url)
            // on the stand-in's port, as the app's own requests are moved to it (onStandInPort)
            val request = Request.Builder().url(url.toHttpUrl().newBuilder().port(server.port()).build()).header("Cookie", cookie).build()
            return OkHttpClient().newCall(request).execute().use { assertEquals(url, 200, it.code); it.body!!.string() }
        }
        val figures = "Starlight Nine: 120 bling, 3 stars"
        assertTrue(pageOpenedBy(playBook.binding.vBlingInfo).contains(figures))
        assertTrue(pageOpenedBy(playBook.binding.cheeringTextClickView).contains("Cheer for Starlight Nine today!: 1 like, yours among them"))
        assertTrue(pageOpenedBy(playBook.binding.tvPlanet).contains("1. reader (Starlight Nine): 120"))
        assertTrue(pageOpenedBy(playBook.binding.tvBling).contains("Starlight Nine: 120 bling in all"))
        assertTrue(pageOpenedBy(playBook.binding.marketLay).contains(figures))

        // The web quest, from its row on the 'Web & ads' page
        tapByFinger(main, waitForValue("the 'Web & ads' tab") { playBook.binding.rvCategory.findViewHolderForAdapterPosition(1)?.itemView })
        val page = waitForValue("the web quests' page") {
            playBook.childFragmentManager.fragments.filterIsInstance<PlayBookQuestViewPagerFragment>()
                .firstOrNull { it.isResumed && it.binding.rvMain.childCount > 1 }
        }
        val quiz = playBook.info.quests.first { it.name == "Bling quiz" }
        val row = (0 until page.binding.rvMain.childCount).map { page.binding.rvMain.getChildAt(it) }
            .first { row -> shownTextViews(row).any { it.text == quiz.name } }
        val quizPage = pageOpenedBy(row.findViewById<View>(R.id.contentLay)!!)
        assertTrue(quizPage, quizPage.contains("Starlight Nine, Bling quiz: +10 bling, in progress"))
        assertTrue(quizPage.contains(figures))
    }

    /** A link on the cheering page to another host opens in an outside browser, not in the web view with the app's bridge; its own links load there. */
    @Test
    @Suppress("DEPRECATION")
    fun aLinkToAnotherHostOpensOutsideTheWebViewWithTheAppsBridge() {
        server.logInAsUser("surfer")
        // as the play tab's cheering link opens it (PlayBookFragment.moveWeb)
        val web = Robolectric.buildActivity(InWebActivity::class.java, Intent(app, InWebActivity::class.java)
            .putExtra("url", app.getString(R.string.url_play_system_cheering)).putExtra("where", "playBook").putExtra("isFullWebView", true)).setup().get()
        val view = web.binding.wvMain
        // what the web view asks its client as the user taps a link on the page
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, app.getString(R.string.url_play_system_rank)))
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "http://other.example/"))
        val outside = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("http://other.example/", outside.dataString)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fortuneCookieShowsADrawnItem() {
        server.logInAsUser("fortune")
        val fortune = Robolectric.buildActivity(FortuneActivity::class.java).setup().get()
        // By finger, as a user opens one: the first cookie, then the open button under the cookies, in the window.
        shadowOf(Looper.getMainLooper()).idle()
        tapByFinger(fortune, fortune.binding.clFortune1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("open button at ${windowRect(fortune.binding.tvFortuneOpen)}", fortune.binding.tvFortuneOpen.isSelected)
        tapByFinger(fortune, fortune.binding.tvFortuneOpen)
        // The drawn item in and the cookie's opening played, its share card opens the share screen (within this test, whose folders it saves in)
        until("the share screen") { shadowOf(fortune).peekNextStartedActivity()?.component?.className == ShareCardShareActivity::class.java.name }
        assertEquals(server.state.fortuneDraws.values.single(), fortune.data!!.item)
        assertEquals(fortune.data!!.item, fortune.fortuneHistory1!!.item)
    }

    /**
     * Two fortunes of each category, drawn from FortuneActivity's cookies on two phones, show their own words on the
     * share card the screen makes (read from the card Glide loads the tier background into, as the screen made it).
     */
    @Test
    fun fortunesShowTheirOwnWordsOnTheShareCard() {
        forgetEarlierTestsImages()
        val rounds = listOf(mapOf(1 to 2, 2 to 9), mapOf(1 to 12, 2 to 4))
        val words = mapOf(1 to 2 to R.string.str_fortune_category_1_2, 1 to 12 to R.string.str_fortune_category_1_12,
            2 to 9 to R.string.str_fortune_category_2_9, 2 to 4 to R.string.str_fortune_category_2_4)
        for ((round, items) in rounds.withIndex()) {
            Hawk.deleteAll() // another phone: no fortune opened there today
            server.logInAsUser("fortune-$round")
            val fortune = Robolectric.buildActivity(FortuneActivity::class.java).setup().get()
            for ((category, item) in items) {
                server.state.fortunes[category] = listOf(item)
                // By the controls the code listens to (fortuneCookieShowsADrawnItem opens one by finger); the open
                // button, setOnBlockShortClick, takes one tap in 0.3 s
                Thread.sleep(400)
                (if (category == 1) fortune.binding.clFortune1 else fortune.binding.clFortune2).performClick()
                fortune.binding.tvFortuneOpen.performClick()
                val title = app.getString(if (category == 1) R.string.str_fortune_share_card_title_1 else R.string.str_fortune_share_card_title_2)
                val card = waitForValue("card of category $category") {
                    ReflectionHelpers.getField<TargetTracker>(Glide.with(fortune), "targetTracker").all
                        .mapNotNull { runCatching { ReflectionHelpers.getField<Any>(it, "this\$0") }.getOrNull() as? ShareCardFortune }
                        .lastOrNull { it.findViewById<TextView>(R.id.tvTitle)!!.text == title }
                }
                assertEquals(app.getString(words.getValue(category to item)), card.findViewById<TextView>(R.id.tvDesc)!!.text.toString())
            }
        }
    }

    @Test
    fun scheduleQuizAnsweredSpinsTheRouletteToThePointsWon() {
        server.logInAsUser("quiz")
        Hawk.put("devSplashYN", true)
        Hawk.put("devSplashTime", QUIZ_DAY)
        val schedule = Robolectric.buildActivity(EventScheduleActivity::class.java).setup().get()
        schedule.binding.tvQuiz.performClick()
        val quizIntent = waitForStart(schedule)
        val quiz = Robolectric.buildActivity(EventScheduleQuizActivity::class.java, quizIntent).setup().get()
        val seeded = server.state.quizzes[quizIntent.getParcelableExtra<EventScheduleQuizData>("data")!!.id]!!
        quiz.scheduleQuizItemClick(seeded.answer - 1)
        quiz.binding.tvConfirm.performClick()
        val rouletteIntent = waitForStart(quiz)
        val point = rouletteIntent.getIntExtra("point", 0)
        assertTrue(point in listOf(10000, 5000, 3000, 1000, 500, 300, 200, 100))
        assertEquals(point, server.state.quizAnswers.values.single())

        val roulette = Robolectric.buildActivity(EventScheduleRouletteActivity::class.java, rouletteIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(roulette.supportFragmentManager.findFragmentByTag("message") is CenterMessageDialogFragment)
    }

    @Test
    fun inviteRewardIsStored() {
        val inviterId = server.logInAsUser("inviter")
        val invited = ""","inviteUserId":"$inviterId","inviteUnitId":1"""
        server.signUp("friend-1", extra = invited)
        server.signUp("friend-2", extra = invited)
        Hawk.put("devSplashYN", true)
        Hawk.put("devSplashTime", INVITE_DAY)
        val invite = Robolectric.buildActivity(InviteFriendActivity::class.java).setup().get()
        invite.inviteFriendRewardItemClick("GIFT_5")
        val concat = shadowOf(invite).nextStartedActivityForResult
        shadowOf(invite).receiveResult(concat.intent, Activity.RESULT_OK, Intent().putExtra("reward", "GIFT_5").putExtra("concat", "01012345678"))
        waitFor { server.state.inviteRewards.isNotEmpty() }
        assertEquals("GIFT_5" to "01012345678", server.state.inviteRewards[0].item to server.state.inviteRewards[0].contact)
    }

    private fun waitForStart(activity: Activity): Intent = waitForValue { shadowOf(activity).nextStartedActivity }

    private companion object {
        /** Days inside the campaigns' periods (EventUtil): the schedule quiz and invite friends. */
        const val QUIZ_DAY = 1728097200000L
        const val INVITE_DAY = 1725937200000L
    }

    /** The quest reward dialog over the play tab, open while the main screen turns, still shows the points won. */
    @Test
    fun theQuestRewardDialogKeepsItsPointsOnRotation() {
        server.logInAsUser("rewarded")
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        mainScreen.get().binding.vp.setCurrentItem(2, false)
        // Nothing in the app shows it yet; shown here on the play tab's activity.
        PlayBookQuestRewardDialogFragment("30").show(mainScreen.get().supportFragmentManager, "questReward")
        shadowOf(Looper.getMainLooper()).idle()
        val main = mainScreen.recreate().get()
        val reward = waitForValue("the reward dialog") { (main.supportFragmentManager.findFragmentByTag("questReward") as PlayBookQuestRewardDialogFragment?)?.takeIf { it.isResumed } }
        assertEquals("광석 30개를 획득했어요 🎉", reward.binding.tvTitle.text.toString())
        mainScreen.pause().stop().destroy()
    }
}
