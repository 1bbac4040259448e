package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import me.brilelia.blip.dialog.CenterImageCropCancelDialogFragment
import me.brilelia.blip.dialog.CenterImageStickerCancelDialogFragment
import me.brilelia.blip.dialog.CenterRegitArtistDisableDialogFragment
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.model.StickerMatrix
import me.brilelia.blip.view.ArtistSuggestStateActivity
import me.brilelia.blip.view.ImageCropActivity
import me.brilelia.blip.view.ImageEditMenuActivity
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
}
