package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.dialog.CenterMessageDialogFragment
import me.brilelia.blip.dialog.QuestSuccessBottomSheet
import me.brilelia.blip.adapter.playbook.PlaySystemCategoryAdapter
import me.brilelia.blip.model.EventScheduleQuizData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.EventScheduleActivity
import me.brilelia.blip.view.EventScheduleQuizActivity
import me.brilelia.blip.view.EventScheduleRouletteActivity
import me.brilelia.blip.view.FortuneActivity
import me.brilelia.blip.view.InviteFriendActivity
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.RadarDetailActivity
import me.brilelia.blip.view.playbook.PlayBookFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
        // One main-thread task at a time until the drawn item is on the screen; the share card made next
        // saves its picture through a FileProvider this branch's manifest does not register.
        val main = shadowOf(Looper.getMainLooper())
        repeat(100) { if (fortune.data == null) { if (main.isIdle) Thread.sleep(50) else main.runOneTask() } }
        assertEquals(server.state.fortuneDraws.values.single(), fortune.data!!.item)
        assertEquals(fortune.data!!.item, fortune.fortuneHistory1!!.item)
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
}
