package me.brilelia.blip

import com.orhanobut.hawk.Hawk
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicTalkWriteReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.view.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/**
 * The app's own Retrofit clients and Gson deserializers against the stand-in server: log in as
 * LoginPresenter does, then write content as the write presenters do and read it back through the
 * calls the list and detail presenters make.
 */
@RunWith(RobolectricTestRunner::class)
class ServerRoundTripTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StandInServer.startForApp()
    }

    @After
    fun stopServer() {
        server.stop()
        stopKoin()
    }

    /** LoginPresenter.login: the session cookie the reply sets is what the app keeps for later calls. */
    private fun logIn(account: String) {
        assertTrue(logInOnStandIn(account).isNotEmpty())
        assertTrue(BaseApplication.cookie.single().startsWith("sid="))
        assertEquals(BaseApplication.cookie, Hawk.get<Set<String>>("cookie"))
    }

    @Test
    fun fanLogWrittenComesBackInListAndDetail() {
        logIn("round-trip-fanlog")
        val service = MainService.create(app)
        val now = Calendar.getInstance()
        val text = "Concert day, front row"
        // FanLogWritePresenter.write
        val written = service.postFanLog(UNIT, FanLogWriteReq(text, arrayListOf(), null, "{}", true, getCalendarToUtcString(now))).blockingGet().data
        assertEquals(text, written.contents)
        // FanLogPresenter.fanLog over the day around now, as the calendar asks; FanLogDetailPresenter for the one
        val from = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        val to = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        val listed = service.getFanLogs(UNIT, getCalendarToUtcString(from), getCalendarToUtcString(to)).blockingGet().data
        assertEquals(listOf(text), listed.map { it.contents })
        assertEquals(text, service.getFanLog(UNIT, written.id).blockingGet().data.contents)
    }

    @Test
    fun talkWrittenComesBackInDetail() {
        logIn("round-trip-talk")
        val title = "Best stage outfit?"
        val content = "Tell me yours"
        // TopicTalkWritePresenter.write, with the type TopicTalkWriteActivity sends for a talk
        val reply = MainService.createTopicResult(app)
            .postTopicTalk(UNIT, TopicTalkWriteReq(21, "free", arrayListOf(), title, content, 86400, arrayListOf())).blockingGet().data
        val written = reply.topic.item as TopicTalk
        assertEquals(title, written.title)
        // TopicTalkDetailPresenter.topic
        val read = MainService.createTopic(app).getTopic(UNIT, written.topicId).blockingGet().data
        assertEquals(21, read.type)
        val talk = read.item as TopicTalk
        assertEquals(title to content, talk.title to talk.content)
    }

    @Test
    fun commentWrittenComesBackInCommentList() {
        logIn("round-trip-comment")
        val service = MainService.create(app)
        val fanLog = service.postFanLog(UNIT, FanLogWriteReq("A fan log to comment on", arrayListOf(), null, "{}", true,
            getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data
        val text = "Same here!"
        // CommentPresenter.commentWrite for a fan log
        val written = service.postFanLogComments(UNIT, fanLog.id, CommentWriteReq(text)).blockingGet().data.comment
        assertEquals(text, written.message)
        // FanLogDetailPresenter.comments
        val comments = service.getFanLogComments(UNIT, fanLog.id, "new").blockingGet().data
        assertEquals(listOf(written.commentId to text), comments.map { it.commentId to it.message })
    }

    private companion object {
        const val UNIT = 1
    }
}
