package me.brilelia.blip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import me.brilelia.blip.dialog.CenterAlarmAgreeDialogFragment
import me.brilelia.blip.dialog.CenterBackPressPopupDialogFragment
import me.brilelia.blip.dialog.CenterImageCropCancelDialogFragment
import me.brilelia.blip.dialog.CenterImageStickerCancelDialogFragment
import me.brilelia.blip.dialog.CenterRegitArtistDisableDialogFragment
import me.brilelia.blip.model.GuideData
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.model.StickerMatrix
import me.brilelia.blip.view.ArtistSuggestStateActivity
import me.brilelia.blip.view.GuideActivityV2
import me.brilelia.blip.view.ImageCropActivity
import me.brilelia.blip.view.ImageEditMenuActivity
import me.brilelia.blip.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.koin.core.context.stopKoin

/** Center dialogs shown by the screens that use them: each button reaches that screen's listener. */
@RunWith(RobolectricTestRunner::class)
class CenterDialogTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T> FragmentActivity.dialog(tag: String): T {
        idle()
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun imageEditorAsksBeforeDroppingStickers() {
        val image = StickerEditImage(Uri.parse("file:///blip/a.png"), arrayListOf(StickerMatrix(points = FloatArray(8), packId = 1, stickerId = 2)))
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageEditMenuActivity::class.java).putExtra("stickerEditImage", image)
        val activity = Robolectric.buildActivity(ImageEditMenuActivity::class.java, intent).setup().get()

        // Cropping an image with stickers asks first: cancel keeps them and opens nothing.
        activity.binding.vCrop.performClick()
        activity.dialog<CenterImageCropCancelDialogFragment>("cancel").binding.tvCancel.performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        // Confirm drops them and opens the crop screen.
        activity.binding.vCrop.performClick()
        activity.dialog<CenterImageCropCancelDialogFragment>("cancel").binding.tvConfirm.performClick()
        idle()
        assertEquals(ImageCropActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(activity.isFinishing)

        // Leaving an image that came with stickers asks too; confirm closes the editor.
        activity.binding.ivClose.performClick()
        activity.dialog<CenterImageStickerCancelDialogFragment>("cancel").binding.tvConfirm.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disabledArtistNoticeReturnsToTheCaller() {
        val activity = Robolectric.buildActivity(ArtistSuggestStateActivity::class.java).setup().get()

        activity.artistSuggestStateDisableItemClick(0, "Alpha Unit")
        val dialog = activity.dialog<CenterRegitArtistDisableDialogFragment>("regit_artist")
        assertTrue(dialog.binding.tvTitle.text.contains("Alpha Unit"))
        dialog.binding.tvConfirm.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("move", false))
    }

    /** Back on the main screen asks to close the app, and the guide's notification step asks to allow notifications: each question above its buttons. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun exitPopupAndNotificationAgreeAskTheirQuestionAboveTheirButtons() {
        val server = StandInServer.startForApp()
        try {
            server.logInAsUser("asker")
            turnAnimationsOff()
            fun assertAsks(question: TextView, words: Int, buttons: List<View>) {
                assertTrue(question.isShown)
                assertEquals(question.context.getString(words), question.text.toString())
                buttons.forEach { assertTrue(windowRect(question).bottom <= windowRect(it).top) }
            }
            val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
            val main = mainScreen.get()
            main.onBackPressedDispatcher.onBackPressed()
            val exit = main.dialog<CenterBackPressPopupDialogFragment>("user_report")
            assertAsks(exit.requireView().findViewById<TextView>(R.id.tvTitle)!!, R.string.str_main_exit_question, listOf(exit.binding.tvCancel, exit.binding.tvConfirm))
            mainScreen.pause().stop().destroy() // as on leaving the app: its tabs' banner timers stop and it hears no later test's events

            // As MainActivity opens the guide for a user who has not agreed to notifications yet, the permission granted
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val step = GuideData("notification", "Welcome to Blip", "Every schedule of your artist in one place.", R.drawable.on_boarding_01_alarm)
            val guide = Robolectric.buildActivity(GuideActivityV2::class.java,
                Intent(RuntimeEnvironment.getApplication(), GuideActivityV2::class.java).putExtra("guideList", arrayListOf(step))).setup().get()
            tapByFinger(guide, guide.binding.tvButton)
            val agree = guide.dialog<CenterAlarmAgreeDialogFragment>("api_error")
            assertAsks(agree.requireView().findViewById<TextView>(R.id.tvTitle)!!, R.string.notification_agree_desc, listOf(agree.binding.tvCancel, agree.binding.tvConfirm))
        } finally {
            server.stop()
        }
    }
}
