package me.brilelia.blip

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService

import me.brilelia.blip.eventbus.OtherPushProcessEvent
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.receiver.NotificationDeleteReceiver
import me.brilelia.blip.service.MyFirebaseMessagingService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.SplashActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/** A push handed to the service becomes a notification that opens SplashActivity with it. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()


    @Test
    fun pushPostsNotificationOpeningSplash() {
        val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("title", "New notice")
            .putExtra("body", "Starlight Nine posted a notice")
            .putExtra("data", """{"type":3,"unitId":1,"transferId":77,"action":{"type":"openNoticeDetail"}}""")
        // The messaging-event action makes the service treat the intent as an incoming message;
        // start id 1 and flags 0 stand for a single plain start.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails when the push posted no notification or more than one, so this also
        // checks that exactly one was posted.
        val notification = shadowOf(manager).allNotifications.single()
        // savedIntent is the intent the PendingIntent was built from, so its extras are read
        // without sending it.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component?.className)
        assertTrue(open.getBooleanExtra("isNotification", false))
        // The nested JSON comes back parsed into typed fields: "transferId" as a Long and
        // "action.type" as a string.
        val data = open.getParcelableExtra("notificationData", NotificationsData::class.java)!!
        assertEquals("New notice", data.title)
        assertEquals(1, data.unitId)
        assertEquals(77L, data.data?.transferId)
        assertEquals("openNoticeDetail", data.data?.action?.type)

        val delete = shadowOf(notification.deleteIntent).savedIntent
        assertEquals(NotificationDeleteReceiver::class.java.name, delete.component?.className)
        // The delete receiver gets the push's transferId, 77, as its notification id; the default
        // of 0 would show the extra was missing.
        assertEquals(77L, delete.getLongExtra("notificationId", 0))
    }

    /**
     * With the main screen open, a trivia push (a quotation) the user opens, handed on by SplashActivity, switches the
     * main screen to the artist tab; the main screen stays open.
     */
    @Test
    fun anOpenedTriviaPushSwitchesTheOpenMainScreenToTheArtistTab() {
        val server = StandInServer.startForApp()
        turnAnimationsOff()
        // The finally block stops the server even when an assertion or the wait fails.
        try {
            server.logInAsUser("trivia-reader")
            val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "Today's quotation")
                .putExtra("body", "A new quotation from Starlight Nine")
                .putExtra("data", """{"type":3,"unitId":1,"action":{"type":"openTrivia","params":{"category":"quotation"}}}""")
            Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
            val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val open = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
            val data = open.getParcelableExtra("notificationData", NotificationsData::class.java)!!

            // The main screen is built after the push is posted and after login, so it already
            // runs when the opened push reaches it.
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val main = controller.get()
            // As SplashActivity.startProcess hands the opened push to the running main screen
            controller.newIntent(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("pushEvent", OtherPushProcessEvent(data.unitId ?: 0, data)))
            // Index 1 of the main pager is the artist tab.
            until("the artist tab") { main.binding.vp.currentItem == 1 }
            // The screen must handle the push in place rather than finish and restart.
            assertFalse(main.isFinishing)
        } finally {
            server.stop()
        }
    }
}
