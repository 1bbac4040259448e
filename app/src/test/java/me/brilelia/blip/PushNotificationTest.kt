package me.brilelia.blip

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService

import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.receiver.NotificationDeleteReceiver
import me.brilelia.blip.service.MyFirebaseMessagingService
import me.brilelia.blip.view.SplashActivity

import org.junit.After
import org.junit.Assert.assertEquals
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
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component?.className)
        assertTrue(open.getBooleanExtra("isNotification", false))
        val data = open.getParcelableExtra("notificationData", NotificationsData::class.java)!!
        assertEquals("New notice", data.title)
        assertEquals(1, data.unitId)
        assertEquals(77L, data.data?.transferId)
        assertEquals("openNoticeDetail", data.data?.action?.type)

        val delete = shadowOf(notification.deleteIntent).savedIntent
        assertEquals(NotificationDeleteReceiver::class.java.name, delete.component?.className)
        assertEquals(77L, delete.getLongExtra("notificationId", 0))
    }
}
