/*
 * Builds two write screens from intents under Robolectric, with no server: profile editing and
 * talk writing. Each test sets the activity up, then checks its binding's views, the list it shows
 * or the activity a click starts. Koin, which each test's Application starts, is stopped after
 * each test so the next can start it again.
 */
package me.brilelia.blip

import android.content.Intent
import android.view.View

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicTalkType
import me.brilelia.blip.view.ProfileFrameActivity
import me.brilelia.blip.view.ProfileModifyActivity
import me.brilelia.blip.view.TopicTalkWriteActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/** Profile editing (from ProfileFragment) and talk writing (from TopicFragment). */
@RunWith(RobolectricTestRunner::class)
class WriteScreensTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun profileEditShowsTheProfileAndOpensTheFramePicker() {
        // The profile and the separate frameId extra both carry frame 4, which the intent to the
        // frame picker must carry again.
        val intent = Intent(app, ProfileModifyActivity::class.java)
            .putExtra("profile", Profile("me", "Glimmer", frameId = 4))
            .putExtra("introduction", "Hello")
            .putExtra("frameId", 4)
            .putExtra("unitId", 1)
        val activity = Robolectric.buildActivity(ProfileModifyActivity::class.java, intent).setup().get()

        // The name and introduction fields are filled from the profile and introduction extras
        // when the activity is set up.
        assertEquals("Glimmer", activity.binding.etName.text.toString())
        assertEquals("Hello", activity.binding.etIntroduce.text.toString())
        assertFalse("no error under a fine introduction", activity.binding.tvIntroduceError.isShown)
        activity.binding.ivProfileFrame.performClick()
        // Takes the intent the click started from the shadow's queue of started activities.
        val frame = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileFrameActivity::class.java.name, frame.component?.className)
        assertEquals(4, frame.getIntExtra("frameId", 0))
    }

    @Test
    fun talkWriteListsTypesAndAsksForTheRequiredFields() {
        // A solo unit (unitId 3) is stored before the activity is built; only the fields named in
        // the JSON are filled from it.
        Hawk.put("unitData", Gson().fromJson("""{"unitId":3,"isSolo":true,"unitArtist":{"artistId":301,"name":"Rae Sol"}}""", ArtistUnitsData::class.java))
        val intent = Intent(app, TopicTalkWriteActivity::class.java).putExtra("type", "1").putExtra("dataType", 21)
        val activity = Robolectric.buildActivity(TopicTalkWriteActivity::class.java, intent).setup().get()

        // Two types are handed in, and the list shows one of them: the one whose last flag is
        // true.
        activity.topicTalkTypeNext(arrayListOf(TopicTalkType("free", "Free talk", "", "", true), TopicTalkType("old", "Closed", "", "", false)))
        assertEquals(1, activity.binding.rvTalkType.adapter?.itemCount)

        // Nothing is typed before the write tap, so the required-field error has to show.
        activity.binding.ivWrite.performClick()
        assertEquals(View.VISIBLE, activity.binding.tvError.visibility)
    }
}
