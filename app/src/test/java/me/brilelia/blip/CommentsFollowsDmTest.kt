/*
 * Robolectric tests that drive the app's comment sheet, profile and follow pages, highlight row,
 * search deep links, pinned fan-log writer and direct-message request and phone verification
 * screens against a server started for each test. Each test logs users in, seeds data through
 * MainService calls or by writing into server.state, and builds activities with Robolectric. It
 * then acts through clicks or touches dispatched to the window and waits with until, waitFor or
 * waitForValue for a view or server condition. The server, the Hawk store (profile, blockData) and
 * the default EventBus are shared by the screens and the test. start must run before each test,
 * and the server and Koin are stopped after it.
 */
package me.brilelia.blip

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.eventbus.VerificationDmEvent
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.FanlogHighlightSendBody
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.Chat.ChatRequestBody
import me.brilelia.blip.model.Chat.VerificationSendModel
import me.brilelia.blip.model.UserBlock
import me.brilelia.blip.network.MainService
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.view.CommentDetailBottomActivity
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.FanLogActivity
import me.brilelia.blip.view.FanLogBottomCommentFragment
import me.brilelia.blip.view.FanLogBottomLikeFragment
import me.brilelia.blip.view.FanlogFixedWriteActivity
import me.brilelia.blip.view.PhoneVerificationFragment
import me.brilelia.blip.view.PhoneVerificationNumberFragment
import me.brilelia.blip.view.ProfileFragment
import me.brilelia.blip.view.ProfileModifyActivity
import me.brilelia.blip.view.SearchActivity
import me.brilelia.blip.view.chat.ChatActivity
import me.brilelia.blip.view.chat.ChatJoinProfileListActivity
import me.brilelia.blip.view.chat.ChatListActivity
import me.brilelia.blip.view.chat.ChatPhoneVerificationActivity
import me.brilelia.blip.view.chat.ChatRequestDialogFragment

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Calendar

/** Comments and replies, follows, search deep links, pinned fan logs and the DM phone verification, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CommentsFollowsDmTest {
    /**
     * Assigned anew in start before each test; tests read server.state to check what a screen
     * sent, write into it to seed data, and some call stop on it mid-test so requests fail.
     */
    private lateinit var server: StandInServer
    /**
     * A getter, so each use reads the Robolectric application of the running test; it is the
     * Context for intents, string lookups and MainService.create.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each test starts with a fresh server.
     */
    @Before
    fun start() {
        // Started before storeUnit, which runs against it; the tests pass unit id 1 throughout.
        server = StandInServer.startForApp()
        storeUnit()
    }

    /**
     * Runs after every test, including those that already stopped the server to cut the network.
     */
    @After
    fun stop() {
        server.stop()
        // Clears the global Koin context, since Koin refuses a second start while one is running
        // and the next test's application starts it again.
        stopKoin()
    }


    /**
     * Posts two comments and a reply to the first, checks where each lands on screen and on the
     * server, and checks that a tap on the likes count leaves the sheet open.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun twoCommentsAndAReplyShowInPlaceAndTheReplyBarClears() {
        // The profile logged in here writes the fan log and every comment below.
        logInWithProfile("comment-writer", "Mina")
        // blockingGet makes the post finish before the sheet opens; its data is the server's fan
        // log, passed on as the "data" extra.
        val fanLog = MainService.create(app).postFanLog(1, FanLogWriteReq("Concert day", arrayListOf(), null, "{}", true,
            getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data
        // As FanLogListFragment opens a fan log's comments.
        val intent = Intent(app, CommentDetailBottomActivity::class.java).putExtra("data", fanLog).putExtra("type", "fanLog")
            .putExtra("mode", "write").putExtra("viewType", "comment").putExtra("unitId", 1)
        // setup runs create, start and resume, so the sheet is on screen when it returns.
        val activity = Robolectric.buildActivity(CommentDetailBottomActivity::class.java, intent).setup().get()
        // The comment page's binding is only read once the fragment is resumed.
        until("the comment page") { activity.supportFragmentManager.fragments.any { it is FanLogBottomCommentFragment && it.isResumed } }
        // single fails the test if the sheet holds no comment page or more than one.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FanLogBottomCommentFragment>().single().binding
        // Row 0 is the order filter; comments follow, newest first.
        fun row(i: Int): View? {
            // Adapter position i + 1 skips the order row, so row(0) is the newest comment;
            // scrolling first makes the holder get laid out, and the 50 ms of looper time let that
            // layout run; the result is null while the row is not yet bound.
            page.rvComment.scrollToPosition(i + 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            return page.rvComment.findViewHolderForAdapterPosition(i + 1)?.itemView
        }
        // Newest first, so each new text is awaited at row(0); after the loop row(0) is "Second!"
        // and row(1) is "First!".
        for (text in listOf("First!", "Second!")) {
            page.etDesc.setText(text)
            page.ivEnter.performClick()
            until(text) { row(0)?.let { row -> shownTextViews(row).any { it.text.toString() == text } } == true }
            // Real time passes between the two sends, apart from the paused looper clock.
            Thread.sleep(350)
        }

        // 'Reply' by finger: it lies in the row's action line, not on the writer's picture.
        tapByFinger(activity, row(1)!!.findViewById<View>(R.id.tvCommentChildren)!!)
        // Runs what the tap posted to the main thread before the bar is checked.
        shadowOf(Looper.getMainLooper()).idle()
        until("the reply bar") { page.clCommentChildren.isShown }
        // The bar shows the name of the comment being answered.
        assertTrue(page.tvCommentChildrenName.isShown)
        // The likes page beside it replies to nothing; both pages' titles and the counts over the pages lie on the screen.
        val likes = activity.supportFragmentManager.fragments.filterIsInstance<FanLogBottomLikeFragment>().single().binding
        // Each page has its own reply-name view; only the comment page's shows.
        assertFalse(likes.tvCommentChildrenName.isShown)
        // A bottom edge from 1 up to the window height means the view was laid out and ends inside
        // the screen; 0 would mean it has no height or sits above the top.
        assertTrue(listOf(page.tvTitle, likes.tvTitle, activity.binding.tvLikeCount).all { windowRect(it).bottom in 1..activity.window.decorView.height })
        // Appended, not set, so any text the reply bar put in the field stays; hence the check
        // below uses endsWith.
        page.etDesc.append("Welcome")
        page.ivEnter.performClick()
        // The reply shows inside the child list (clv) of row(1), the "First!" comment.
        until("the reply") { row(1)?.findViewById<View>(R.id.clv)?.let { shownTextViews(it) }?.any { it.text.endsWith("Welcome") } == true }

        // Waits until only row(1) has its child area shown, so the reply was not also drawn under
        // "Second!".
        until("the reply under the first comment only") {
            row(1)?.findViewById<View>(R.id.clCommentView)?.isShown == true && row(0)?.findViewById<View>(R.id.clCommentView)?.isShown == false
        }
        // Sending the reply hides the reply bar's name again.
        assertFalse(page.tvCommentChildrenName.isShown)
        // single throws unless exactly one top-level "First!" and exactly one reply exist on the
        // server, and the reply's parent must be that comment.
        val first = server.state.comments.values.single { it.parentId == null && it.message == "First!" }
        assertEquals(first.id, server.state.comments.values.single { it.parentId != null }.parentId)
        // A finger on the likes count does not land on the tap-to-close area.
        tapByFinger(activity, activity.binding.tvLikeCount)
        assertFalse(activity.isFinishing)
    }

    /** A fan log with one comment more than a page: its comment sheet, scrolled to the foot, shows the next page below the first. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theCommentSheetScrolledToItsFootAppendsTheNextPage() {
        // The comments below are posted as this profile.
        logInWithProfile("many-comments", "Mina")
        // One service instance posts the fan log and every comment in turn, each blocked on so the
        // order on the server is the posting order.
        val service = MainService.create(app)
        val fanLog = service.postFanLog(1, FanLogWriteReq("Tour diary", arrayListOf(), null, "{}", true,
            getCalendarToUtcString(Calendar.getInstance()))).blockingGet().data
        // Newest first: "Comment 1" alone is on the second page.
        for (i in 1..server.state.itemsPerPage + 1) service.postFanLogComments(1, fanLog.id, CommentWriteReq("Comment $i")).blockingGet()
        // With itemsPerPage of 20, say, comments 1 to 21 are posted; newest first, page one holds
        // 21 down to 2 and page two holds only "Comment 1".
        val intent = Intent(app, CommentDetailBottomActivity::class.java).putExtra("data", fanLog).putExtra("type", "fanLog")
            .putExtra("mode", "write").putExtra("viewType", "comment").putExtra("unitId", 1)
        // Opened after every comment is on the server, so the first load sees all of them.
        val activity = Robolectric.buildActivity(CommentDetailBottomActivity::class.java, intent).setup().get()
        // The binding is read only once the comment page is resumed.
        until("the comment page") { activity.supportFragmentManager.fragments.any { it is FanLogBottomCommentFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FanLogBottomCommentFragment>().single().binding
        // The newest comment showing means the first page has loaded.
        until("the first page") { shownTextViews(page.rvComment).any { it.text.toString() == "Comment ${server.state.itemsPerPage + 1}" } }
        // Each check scrolls 200 px further before looking, so repeated checks walk the list to
        // its foot, where the next page is asked for and "Comment 1" appears.
        until("the next page at the foot") { page.rvComment.scrollBy(0, 200); shownTextViews(page.rvComment).any { it.text.toString() == "Comment 1" } }
        // With itemsPerPage of 20 the adapter holds 21 comments plus the order row: 22.
        assertEquals(server.state.itemsPerPage + 2, page.rvComment.adapter!!.itemCount) // the order row and every comment
    }

    /**
     * Follows and unfollows another user from their page and checks the label, the shown follower
     * count and the server's count after each tap.
     */
    @Test
    fun followingAnotherUserShowsFollowingAndASecondTapUnfollows() {
        // Registered first; only its id is kept, to open its page.
        val other = logInWithProfile("followed-user", "Glimmer")
        // Logged in last, so the page below is viewed by this follower.
        logInWithProfile("follower", "Mina")
        // As a fan log's author row opens the author's page.
        val intent = Intent(app, FanLogActivity::class.java).putExtra("userProfile", Profile(other, "Glimmer")).putExtra("unitId", 1)
        // The page comes from the "userProfile" and "unitId" extras, as the author row passes
        // them.
        val activity = Robolectric.buildActivity(FanLogActivity::class.java, intent).setup().get()
        // The fragment is looked up by its "fanLog" tag; profileLay is its profile header.
        val page = (activity.supportFragmentManager.findFragmentByTag("fanLog") as ProfileFragment).binding.profileLay
        val service = MainService.create(app)
        // Asks the server afresh on each call, so it gives the count after the last tap.
        fun followers() = service.getFanLogProfile(1, other).blockingFirst().data.followerCount
        // "Follow" shows once the profile of a user not yet followed has loaded.
        until("the profile") { page.tvFollow.text == app.getString(R.string.str_regit_artist_follow) }
        assertFalse(page.tvRecommend.isShown) // no recommendations: their section with its title is hidden
        // Both real time and looper time pass before the first tap, so pending loads from either
        // side settle first.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // First tap: one follower on the server and "1" on the page.
        page.tvFollow.performClick()
        until("following") { page.tvFollow.text == app.getString(R.string.str_regit_artist_following) }
        assertEquals(1, followers())
        assertEquals("1", page.tvFollowerCount.text.toString())

        // Second tap on the same button undoes the follow: back to 0.
        page.tvFollow.performClick()
        until("unfollowed") { page.tvFollow.text == app.getString(R.string.str_regit_artist_follow) }
        assertEquals(0, followers())
        assertEquals("0", page.tvFollowerCount.text.toString())
    }

    /** One's follower list, left for a follower's page by a finger on their row, shows the row again on back. */
    @Test
    fun theFollowerListShowsAgainOnBackFromAFollowersPage() {
        // signUp returns a pair whose second value is used as the new user's id; this user is
        // never logged in.
        val other = server.signUp("list-follower", "Glimmer").second
        // The list owner is logged in last, so the screen acts as this user.
        val me = logInWithProfile("list-owner", "Mina")
        // Written straight into the server: in unit 1 the other user follows the owner;
        // computeIfAbsent makes the set when that user follows no one yet.
        server.state.users[other]!!.following.computeIfAbsent(1) { HashSet() }.add(me)
        // As the follower count on one's fan-log page opens the list (ProfileFragment.startFanLogContain).
        val page = Robolectric.buildActivity(FanLogContainActivity::class.java, Intent(app, FanLogContainActivity::class.java)
            .putExtra("data", bundleOf("userProfile" to Profile(me, "Mina"), "type" to 2, "unitId" to 1, "isHot" to false))
            .putExtra("startDestination", R.id.fanlog_follow_state)).setup().get()
        // The first shown text anywhere in the window containing "Glimmer", or null while none
        // shows.
        fun row() = shownTextViews(page.window.decorView).firstOrNull { it.text.contains("Glimmer") }
        // waitForValue gives the first non-null row, which tapByFinger then touches.
        tapByFinger(page, waitForValue("the follower's row") { row() })
        // The list and the follower's page are destinations of this navigation host.
        val host = page.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment
        // fanlog_calendar is where the tap on the follower's row leads.
        waitFor("the follower's page") { host.navController.currentDestination?.id == R.id.fanlog_calendar }
        page.onBackPressedDispatcher.onBackPressed()
        // Back must return to the list destination, and the row must be shown again, not only the
        // destination restored.
        waitFor("the list again") { host.navController.currentDestination?.id == R.id.fanlog_follow_state }
        waitForValue("the follower's row again") { row() }
    }

    /**
     * A blocked user ends up in the server's block set for unit 1 after a finger on the more icon,
     * Block and confirm.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anotherUsersPageMoreIconBlocksThemByFinger() {
        // The page viewed belongs to this user; the second login is the one that blocks.
        val other = logInWithProfile("blocked-user", "Glimmer")
        val me = logInWithProfile("blocker", "Mina")
        // As a fan log's author row opens the author's page.
        val intent = Intent(app, FanLogActivity::class.java).putExtra("userProfile", Profile(other, "Glimmer")).putExtra("unitId", 1)
        // Opens the other user's page as the blocker.
        val activity = Robolectric.buildActivity(FanLogActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("fanLog") as ProfileFragment
        // "Follow" showing means the other user's profile has loaded.
        until("the profile") { page.binding.profileLay.tvFollow.text == app.getString(R.string.str_regit_artist_follow) }
        // The more icon shows, 24dp, within the window.
        val more = windowRect(page.binding.ivMore)
        // No density qualifier leaves Robolectric's default mdpi, where 1 dp is 1 px: the icon
        // must be 24 by 24 px and lie inside the 320 by 470 px window.
        assertTrue("$more", more.width() == 24 && more.height() == 24 && Rect(0, 0, 320, 470).contains(more))
        // A real touch, so the icon must be the view that gets it.
        tapByFinger(activity, page.binding.ivMore)
        // The menu dialog is added under the tag "user_report".
        until("the menu") { activity.supportFragmentManager.findFragmentByTag("user_report") is UserReportDialogFragment }
        (activity.supportFragmentManager.findFragmentByTag("user_report") as UserReportDialogFragment).binding.tvBlock.performClick()
        // The confirmation dialog's binding is read only once it is resumed.
        until("the confirmation") { activity.supportFragmentManager.fragments.any { it is CenterUserBlockConfirmDialogFragment && it.isResumed } }
        activity.supportFragmentManager.fragments.filterIsInstance<CenterUserBlockConfirmDialogFragment>().single().binding.tvConfirm.performClick()
        // blocks is keyed by unit id; the check fails until unit 1's set holds the other user.
        until("the block") { server.state.users[me]!!.blocks[1]?.contains(other) == true }
    }

    /**
     * On one's own page the pencil opens the profile editor, and with a stored restriction the
     * write button brings the notice that says what is still allowed.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEditPencilOnOnesOwnFanLogPageOpensTheProfileEditorByFinger() {
        // The own page is this profile's.
        logInWithProfile("pencil-owner", "Mina")
        // As MainActivity hosts its fan-log tab: the user's own page.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A bare activity with a container of id flMain stands where MainActivity hosts the tab.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.flMain })
        val fragment = ProfileFragment()
        // commitNow adds the fragment at once, so its binding can be read on the next line.
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, fragment, "fanLog").commitNow()
        val page = fragment.binding.profileLay
        // A name and a shown pencil mean the own profile has loaded.
        until("the profile") { page.tvName.text.isNotEmpty() && page.ivModify.isShown }
        tapByFinger(activity, page.ivModify)
        // Runs the work the tap posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The next activity started by the page must be the profile editor.
        assertEquals(ProfileModifyActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        // Restricted since an hour ago, as the splash stores it: the write button brings the notice, which says what is still allowed
        val hour = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        // Instant.toString gives ISO-8601 text; truncating to seconds drops the fraction. The
        // values run from an hour before now to a day after it (86400 s), with reason "abuse".
        Hawk.put("blockData", BlockData(UserBlock("${hour.minusSeconds(3600)}", null, "${hour.plusSeconds(86400)}", null, "abuse", "")))
        // The write button is tapped with the restriction already stored, so the page reads it on
        // this tap.
        tapByFinger(activity, fragment.binding.fbFanLog)
        // The notice is added under the tag "user_block".
        val notice = waitForValue("the notice") { activity.supportFragmentManager.findFragmentByTag("user_block") as? CenterUserBlockDialogFragment }
        // Waits until the notice's fourth description line is shown and returns its text.
        val words = waitForValue("its words") { notice.binding.tvDesc4.takeIf { it.isShown }?.text?.toString() }
        // The text is the assertion message, so a failure shows what the notice said.
        assertTrue(words, "read and like" in words && "not post, comment, edit or report" in words)
    }

    /** Ten highlights leave no room for the add item: the row that showed it at first shows the first cover without the plus sign. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun onesOwnTenHighlightsShowNoPlusSignOnTheirCovers() {
        // The ten highlights below are this profile's.
        logInWithProfile("highlight-owner", "Mina")
        val service = MainService.create(app)
        // execute sends each add synchronously, so all ten exist before the page loads.
        repeat(10) { service.addHighlight(1, FanlogHighlightSendBody("Tour $it", "cover-$it")).execute() }
        // As MainActivity hosts its fan-log tab: the user's own page.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The same bare host as the pencil test; with no profile passed the page shows the user's
        // own.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.flMain })
        val fragment = ProfileFragment()
        // commitNow, so the binding is ready on the next line.
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, fragment, "fanLog").commitNow()
        val list = fragment.binding.profileLay.rvHighlight
        // Only children laid out now count, and only those with a text starting "Tour", so the add
        // item is left out.
        fun covers() = (0 until list.childCount).map { list.getChildAt(it)!! }.filter { row -> shownTextViews(row).any { it.text.startsWith("Tour") } }
        // Waits until at least one cover is laid out.
        until("the highlights") { covers().isNotEmpty() }
        // ivDefault, the plus sign, must be hidden on every cover that shows.
        assertTrue(covers().none { it.findViewById<View>(R.id.ivDefault)!!.isShown })
    }

    @Test
    fun searchDeepLinksOpenTheTabTheirNamespaceNames() {
        // Each pair is a namespace in the link and the tab index it must open: 9996 to 2, 400 to
        // 0, 700 to 1.
        for ((namespace, page) in listOf(9996 to 2, 400 to 0, 700 to 1)) {
            // The link uses the app's own scheme; getDeepLinkType reads namespace and keyword from
            // it.
            val link = getDeepLinkType("${app.getString(R.string.str_app_scheme)}://search?namespace=$namespace", app)
            // As MainActivity opens a search deep link.
            val intent = Intent(app, SearchActivity::class.java).putExtra("namespace", link.namespace).putExtra("keyword", link.keyword)
            // A new activity per pair, so no tab choice carries over.
            val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
            // Runs what the activity posted before the pager's current tab is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The namespace goes in the message, so a failure names the pair.
            assertEquals("namespace $namespace", page, search.binding.cvp.currentItem)
        }
    }

    @Test
    fun aPinnedFanLogCannotBeSavedWithoutATitle() {
        // The writer screen opens under this profile.
        logInWithProfile("pinner", "Mina")
        // The item has no images, so only the title decides whether it can be saved.
        val item = Gson().fromJson("""{"id":71,"unitId":1,"contents":"Great day","images":[],"author":{"userId":"me","nickname":"Mina"}}""", FanLogData::class.java)
        // As FanlogFixedSelectActivity's Next opens it.
        val write = Robolectric.buildActivity(FanlogFixedWriteActivity::class.java,
            Intent(app, FanlogFixedWriteActivity::class.java).putExtra("selectItem", item)).setup().get()
        // Write is off with an empty title, on once a title is typed, and off again when it is
        // cleared.
        assertFalse(write.binding.tvWrite.isEnabled)
        write.binding.tvTitle.setText("My best day")
        assertTrue(write.binding.tvWrite.isEnabled)
        write.binding.tvTitle.setText("")
        assertFalse(write.binding.tvWrite.isEnabled)
    }

    @Test
    fun aPinnedFanLogWithAPictureButNoMetadataOpens() {
        // The writer screen opens under this profile.
        logInWithProfile("pinner-picture", "Mina")
        // The image carries only a path, with no other fields.
        val item = Gson().fromJson("""{"id":72,"unitId":1,"contents":"Great day","images":[{"path":"fanlog/72.jpg"}],"author":{"userId":"me","nickname":"Mina"}}""", FanLogData::class.java)
        // As FanlogFixedSelectActivity's Next opens it.
        val write = Robolectric.buildActivity(FanlogFixedWriteActivity::class.java,
            Intent(app, FanlogFixedWriteActivity::class.java).putExtra("selectItem", item)).setup().get()
        // The screen stays open rather than finishing on the missing fields.
        assertFalse(write.isFinishing)
        // With a title the write button turns on, as for a fan log without pictures.
        write.binding.tvTitle.setText("My best day")
        assertTrue(write.binding.tvWrite.isEnabled)
    }

    /**
     * A room whose only message is the request: once the asked user opens and accepts it, the
     * sender sees that message labelled read.
     */
    @Test
    fun theOnlyMessageOfARoomShowsReadToItsSenderOnceTheOtherUserHasSeenIt() {
        // The asked user; the writer is logged in second and sends the request.
        val other = logInWithProfile("dm-only-reader", "Glimmer")
        logInWithProfile("dm-only-writer", "Mina")
        // execute sends the request synchronously, so the server holds the room before any screen
        // opens.
        MainService.create(app).requestChat(requestChat = ChatRequestBody(1, arrayListOf(other), "Hi!")).execute()
        // single fails unless exactly one room exists.
        val room = server.state.chats.values.single()
        // As the chat icon opens the list and a tap on its first row opens the room.
        fun openFromTheList(account: String): ChatActivity {
            // The account is logged in again and stored as a verified profile, so the list is
            // opened as that user.
            Hawk.put("profile", Profile(logInOnStandIn(account), account).apply { verified = true })
            // A fresh list each call, loaded for the account just stored.
            val list = Robolectric.buildActivity(ChatListActivity::class.java).setup().get()
            // Waits until the first row is bound, then returns its holder.
            val row = waitForValue("$account's room") { list.binding.recycler.findViewHolderForAdapterPosition(0) }
            // The click goes on the row's swipeView, which starts the chat activity.
            row.itemView.findViewById<View>(R.id.swipeView)!!.performClick()
            // The started intent is read from the list and built into a real ChatActivity.
            return Robolectric.buildActivity(ChatActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        }
        val asked = openFromTheList("dm-only-reader")
        // lastRead maps a user id to the last message that user read; opening the room must record
        // the only message for the asked user.
        until("read by the asked user") { room.lastRead[other] == room.messages.single().id }
        asked.binding.tvAgree.performClick()
        // The room's status is 1 once accepted.
        until("accepted") { room.status == 1 }

        // The sender reopens the room from their own list after the acceptance.
        val sender = openFromTheList("dm-only-writer")
        // The first row is the single message.
        val label = waitForValue("the message row") { sender.binding.recycler.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tvRead)!!
        // The label must be shown and hold the read text.
        until("the read label") { label.isShown && label.text == app.getString(R.string.message_status_read) }
    }

    @Test
    fun aPhoneVerificationFromTheChatListLetsTheUserOn() {
        // An unverified profile, so the chat list asks for verification first.
        val me = logInWithProfile("dm-verifier", "Mina")
        val list = Robolectric.buildActivity(ChatListActivity::class.java).setup().get()
        // Without verification the add button opens the dialog tagged "verification" instead of a
        // new chat.
        list.binding.ivDmAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(list.supportFragmentManager.findFragmentByTag("verification"))

        // The dialog's Done opens the verification screen.
        val verify = Robolectric.buildActivity(ChatPhoneVerificationActivity::class.java).setup().get()
        // The number step and the code step are destinations of this navigation host.
        val nav = verify.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment
        // The first child fragment is the number step, the host's start.
        val number = nav.childFragmentManager.fragments.first() as PhoneVerificationFragment
        // An empty code means the country list has not loaded yet.
        until("the country list") { number.currentModel.code.isNotEmpty() }
        // What its "get code" does; here Retrofit answers on OkHttp's thread (no Android main-thread executor
        // outside Android), where that screen's own reply handler may not touch its views.
        val left = MainService.create(app).sendVerificationCode(VerificationSendModel("01012341234", number.currentModel.code))
            .execute().body()!!.data.leftCount
        // Goes to the code step with the arguments the number step passes once a code was sent.
        nav.navController.navigate(R.id.verification_code, bundleOf("leftCount" to left, "phoneNumber" to "01012341234",
            "isoNumber" to number.currentModel.code))
        // Runs the code step's setup, which shows the toast checked next.
        shadowOf(Looper.getMainLooper()).idle()
        // The toast on a sent code tells the tries left, not that a code was wrong.
        assertEquals("$left tries left.", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvText)!!.text.toString())
        // The server keeps the code it sent per user, so the test types the right one.
        val code = server.state.smsCodes[me]!!
        // After the navigation the host's first child is the code step.
        val entry = (nav.childFragmentManager.fragments.first() as PhoneVerificationNumberFragment).binding
        // Each of the six boxes gets one character: for a code "123456", box one gets "1" and box
        // six gets "6".
        listOf(entry.code1, entry.code2, entry.code3, entry.code4, entry.code5, entry.code6).forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
        entry.btDone.performClick()
        // The verification screen finishes once the code is accepted.
        until("verified") { verify.isFinishing }

        // A second tap on the same list, now verified, opens the chat partner list instead of the
        // dialog.
        list.binding.ivDmAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatJoinProfileListActivity::class.java.name, shadowOf(list).nextStartedActivity?.component?.className)
    }

    /** With the network down, the number screen's "get code" says under the number that it failed. */
    @Test
    fun aCodeAskedForWithoutNetworkSaysSoUnderTheNumber() {
        // The number step opens under this profile.
        logInWithProfile("dm-offline-asker", "Mina")
        // As the verification dialog's Done opens it
        val verify = Robolectric.buildActivity(ChatPhoneVerificationActivity::class.java).setup().get()
        // The host's first child is the number step.
        val number = (verify.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment)
            .childFragmentManager.fragments.first() as PhoneVerificationFragment
        // Waits until a country code is set, so the request can carry one.
        until("the country list") { number.currentModel.code.isNotEmpty() }
        // A number is typed so Done sends a request.
        number.binding.etNumber.setText("01012341234")
        // The server stops only after the country list loaded, so only the code request fails.
        server.stop()
        tapByFinger(verify, number.binding.btDone)
        // The failure text shows under the number field.
        waitFor("the error under the number") { number.binding.tvErrorPhoneNumber.text.toString() == app.getString(R.string.str_common_error_1) }
    }

    /** With the network down, the code screen's Done and its resend each say that they failed, and mark the code boxes. */
    @Test
    fun aCodeSentOrResentWithoutNetworkSaysSo() {
        // The code step opens under this profile.
        logInWithProfile("dm-offline-verifier", "Mina")
        val verify = Robolectric.buildActivity(ChatPhoneVerificationActivity::class.java).setup().get()
        // The code step is reached through this navigation host.
        val nav = verify.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment
        // As the number screen's "get code" opens the code screen once a code was sent.
        nav.navController.navigate(R.id.verification_code, bundleOf("leftCount" to 4, "phoneNumber" to "01012341234", "isoNumber" to "82"))
        // Runs the navigation so the code step is the host's child.
        shadowOf(Looper.getMainLooper()).idle()
        val entry = (nav.childFragmentManager.fragments.first() as PhoneVerificationNumberFragment).binding
        // The six boxes, in order.
        val boxes = listOf(entry.code1, entry.code2, entry.code3, entry.code4, entry.code5, entry.code6)
        // Every box filled, so Done sends a six-digit code.
        boxes.forEach { it.setText("1") }
        // The server stops after the boxes are filled, so both requests below fail.
        server.stop()
        val failed = app.getString(R.string.str_common_error_1)
        tapByFinger(verify, entry.btDone)
        // The failed Done shows the error and selects every box.
        waitFor("the error under the code") { entry.tvError.text.toString() == failed && boxes.all { it.isSelected } }
        tapByFinger(verify, entry.tvResend) // clears the error and the marks before it asks again
        // After the resend fails the error shows again, with every box selected and now empty.
        waitFor("the error after the resend") { entry.tvError.text.toString() == failed && boxes.all { it.isSelected && it.text.isEmpty() } }
    }

    @Test
    fun theVerificationDialogOfARecreatedChatListClosesOnceTheUserIsVerified() {
        // An unverified profile, so the add button opens the dialog.
        val me = logInWithProfile("dm-verifier-rotated", "Mina")
        // The controller is kept, so the same activity can be recreated below.
        val screen = Robolectric.buildActivity(ChatListActivity::class.java).setup()
        screen.get().binding.ivDmAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate rebuilds the activity as on a rotation; the dialog is restored with it, as the
        // next line checks.
        val list = screen.recreate().get()
        assertNotNull(list.supportFragmentManager.findFragmentByTag("verification"))
        // As PhoneVerificationNumberFragment does on a right code.
        Hawk.put("profile", Profile(me, "Mina").apply { verified = true })
        // The recreated list must still get this event on the default bus to close its dialog.
        EventBus.getDefault().post(VerificationDmEvent(true))
        // Runs what the event posted before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(list.supportFragmentManager.findFragmentByTag("verification"))
    }

    @Test
    fun messageOnAnotherUsersPageStartsARequestTheOtherUserAccepts() {
        // The asked user; its id opens its page below.
        val other = logInWithProfile("dm-invitee", "Glimmer")
        // The requester, logged in last and stored as verified so the page lets it send.
        val me = logInWithProfile("dm-requester", "Mina")
        Hawk.put("profile", Profile(me, "Mina").apply { verified = true })
        // As an author row opens another user's fan-log page.
        val page = Robolectric.buildActivity(FanLogContainActivity::class.java, Intent(app, FanLogContainActivity::class.java)
            .putExtra("data", bundleOf("userId" to other, "unitId" to 1, "where" to "fanLog"))).setup().get()
        // The host's first child is the other user's fan-log page.
        val profile = ((page.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment)
            .childFragmentManager.fragments.first() as ProfileFragment).binding.profileLay
        // The click is repeated on each check, so a tap before the profile has loaded does not end
        // the test; it stops once the dialog tagged "request" exists.
        until("the request dialog") {
            profile.cvDm.performClick()
            page.supportFragmentManager.findFragmentByTag("request") != null
        }
        val request = page.supportFragmentManager.findFragmentByTag("request") as ChatRequestDialogFragment
        // A non-empty message, so send goes out.
        request.binding.inputEdt.setText("Hi, Glimmer!")
        request.binding.ivSend.performClick()
        // The room lists the requester first and the asked user second.
        until("the request") { server.state.chats.values.any { it.userIds == listOf(me, other) } }
        // single fails unless this is the only room.
        val room = server.state.chats.values.single()

        // The other user opens the requester's page and its "Message" button (state 3) opens the room.
        logInWithProfile("dm-invitee", "Glimmer")
        // Opened with the requester's profile and isCheckRoom, as the "Message" button on the
        // requester's page opens it.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)
            .putExtra("userProfile", Profile(me, "Mina")).putExtra("isCheckRoom", true).putExtra("where", "fanlog")).setup().get()
        // The asked user sees the accept bar.
        until("the accept bar") { chat.binding.requestLay.isShown }
        chat.binding.tvAgree.performClick()
        // The room's status is 1 once accepted.
        until("accepted") { room.status == 1 }
    }

    @Test
    fun aRequestWaitsWithTheAcceptBarInTheAskedUsersChatListAndReachesItsSenderOnceAccepted() {
        // The asked user; the asker is logged in second and sends the request.
        val other = logInWithProfile("dm-asked", "Glimmer")
        logInWithProfile("dm-asker", "Mina")
        // execute sends the request synchronously, before any list opens.
        MainService.create(app).requestChat(requestChat = ChatRequestBody(1, arrayListOf(other), "Hi!")).execute()
        // As the chat icon opens the list and a tap on its row opens the room; null when the list has no room.
        fun openFromTheList(account: String): ChatActivity? {
            // The account is logged in again and stored as a verified profile before its list
            // opens.
            Hawk.put("profile", Profile(logInOnStandIn(account), account).apply { verified = true })
            // A fresh list each call, loaded for the account just stored.
            val list = Robolectric.buildActivity(ChatListActivity::class.java).setup().get()
            // Done once the room list has loaded and is either empty or has its first row bound.
            until("$account's list") { list.presenter.roomListLiveData.value?.let { it.second.isEmpty() ||
                list.binding.recycler.findViewHolderForAdapterPosition(0) != null } == true }
            // An empty list returns null, with nothing to open.
            val row = list.binding.recycler.findViewHolderForAdapterPosition(0) ?: return null
            row.itemView.findViewById<View>(R.id.swipeView)!!.performClick()
            return Robolectric.buildActivity(ChatActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        }
        // Before acceptance the request does not show in its sender's list.
        assertNull("the request in its sender's list", openFromTheList("dm-asker"))

        // The asked user's list holds the room.
        val asked = openFromTheList("dm-asked")!!
        // The asked user sees the accept bar and no input bar.
        assertTrue(asked.binding.requestLay.isShown)
        assertFalse(asked.binding.inputLay.isShown)
        asked.binding.tvAgree.performClick()
        // The single room's status turns to 1 on the server.
        until("accepted") { server.state.chats.values.single().status == 1 }

        // After acceptance the room reaches the sender's list, now with the input bar and without
        // the accept bar.
        val sender = openFromTheList("dm-asker")!!
        assertTrue(sender.binding.inputLay.isShown)
        assertFalse(sender.binding.requestLay.isShown)
    }

    @Test
    fun theVerificationScreensBackArrowClosesItOnItsFirstStep() {
        // The screen opens under this profile.
        logInWithProfile("dm-verifier", "Mina")
        // As the verification dialog's Done opens it
        val verify = Robolectric.buildActivity(ChatPhoneVerificationActivity::class.java).setup().get()
        // On the number step the back arrow closes the whole screen.
        tapByFinger(verify, verify.binding.ivBack)
        // Runs the work the tap posted before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(verify.isFinishing)
    }

    @Test
    fun anEmptyRequestMessageIsNotSent() {
        // The user whose page is opened.
        val other = logInWithProfile("dm-invitee", "Glimmer")
        // The requester logs in and is stored verified in one step, so its id goes straight into
        // the profile.
        Hawk.put("profile", Profile(logInWithProfile("dm-requester", "Mina"), "Mina").apply { verified = true })
        val page = Robolectric.buildActivity(FanLogContainActivity::class.java, Intent(app, FanLogContainActivity::class.java)
            .putExtra("data", bundleOf("userId" to other, "unitId" to 1, "where" to "fanLog"))).setup().get()
        // The host's first child is the other user's fan-log page.
        val profile = ((page.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment)
            .childFragmentManager.fragments.first() as ProfileFragment).binding.profileLay
        // Repeats the click until the dialog tagged "request" exists, as in the request test.
        until("the request dialog") {
            profile.cvDm.performClick()
            page.supportFragmentManager.findFragmentByTag("request") != null
        }
        val request = page.supportFragmentManager.findFragmentByTag("request") as ChatRequestDialogFragment
        request.binding.ivSend.performClick() // the field is empty: send shows deselected
        // Runs any work the click posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // With nothing typed the dialog stays open.
        assertTrue(request.dialog?.isShowing == true)
    }

    /** The country sheet, open while the verification screen turns, closes and leaves the screen up. */
    @Test
    fun theCountrySheetOpenOnRotationLeavesTheVerificationScreen() {
        // The screen opens under this profile.
        logInWithProfile("dm-verifier-turning", "Mina")
        // As the verification dialog's Done opens it
        val screen = Robolectric.buildActivity(ChatPhoneVerificationActivity::class.java).setup()
        // The number step is the first child of this navigation host.
        val nav = screen.get().supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment
        val number = nav.childFragmentManager.fragments.first() as PhoneVerificationFragment
        // The sheet lists countries, so it is opened only after they loaded.
        until("the country list") { number.currentModel.code.isNotEmpty() }
        // The sheet opened by cvLocalNumber is tagged "verification".
        tapByFinger(screen.get(), number.binding.cvLocalNumber)
        waitFor("the country sheet") { screen.get().supportFragmentManager.findFragmentByTag("verification")?.isAdded == true }
        // Passed the controller, so the same activity is recreated.
        turnsAndClosesTheSheet(screen, "verification")
    }

    /** The delete sheet of a highlight held by finger on one's own page, open while the screen turns, closes and leaves the page up. */
    @Test
    fun theHighlightDeleteSheetOpenOnRotationLeavesTheFanLogPage() {
        // The page opened is the user's own, with one highlight titled "Best".
        val me = logInWithProfile("highlight-owner", "Mina")
        // execute adds it synchronously, before the page loads.
        MainService.create(app).addHighlight(1, FanlogHighlightSendBody("Best")).execute()
        // As a fan log's author row opens the author's page, here one's own.
        val intent = Intent(app, FanLogActivity::class.java).putExtra("userProfile", Profile(me, "Mina")).putExtra("unitId", 1)
        // The controller is kept for the recreation below.
        val screen = Robolectric.buildActivity(FanLogActivity::class.java, intent).setup()
        // The page fragment is looked up by its "fanLog" tag.
        val page = screen.get().supportFragmentManager.findFragmentByTag("fanLog") as ProfileFragment
        // Waits until the title "Best" shows in the highlight row.
        val title = waitForValue("the highlight") { shownTextViews(page.binding.profileLay.rvHighlight).firstOrNull { it.text.toString() == "Best" } }
        // Walks up from the title to the child of the highlight list that holds it; the centre of
        // that item, in window coordinates, is where the finger goes.
        val place = windowRect(generateSequence<View>(title) { it.parent as? View }.first { it.parent == page.binding.profileLay.rvHighlight })
        // Both events share this down time, so the system reads them as one gesture.
        val down = SystemClock.uptimeMillis()
        // Dispatched to the window's root view, so the touch goes to whatever view lies at that
        // point.
        screen.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0))
        // One second of looper time passes the platform's long-press timeout before the finger
        // lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // held
        screen.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0))
        // The held touch opens the sheet tagged "deleteHighlightBottom".
        waitFor("the delete sheet") { screen.get().supportFragmentManager.findFragmentByTag("deleteHighlightBottom")?.isAdded == true }
        // Passed the controller, so the same activity is recreated.
        turnsAndClosesTheSheet(screen, "deleteHighlightBottom")
    }

    /** The message-request sheet on another user's page, open while the screen turns, closes and leaves the page up. */
    @Test
    fun theRequestSheetOpenOnRotationLeavesTheOtherUsersPage() {
        // The user whose page is opened.
        val other = logInWithProfile("dm-invitee-turning", "Glimmer")
        // The requester, logged in last and stored as verified so the page allows a request.
        val me = logInWithProfile("dm-requester-turning", "Mina")
        Hawk.put("profile", Profile(me, "Mina").apply { verified = true })
        // As an author row opens another user's fan-log page.
        val screen = Robolectric.buildActivity(FanLogContainActivity::class.java, Intent(app, FanLogContainActivity::class.java)
            .putExtra("data", bundleOf("userId" to other, "unitId" to 1, "where" to "fanLog"))).setup()
        // The host's first child is the other user's fan-log page.
        val profile = ((screen.get().supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment)
            .childFragmentManager.fragments.first() as ProfileFragment).binding.profileLay
        // Taps by finger on each check until the sheet tagged "request" is added, so a tap before
        // the page loaded does not end the test.
        until("the request sheet") {
            tapByFinger(screen.get(), profile.cvDm)
            screen.get().supportFragmentManager.findFragmentByTag("request")?.isAdded == true
        }
        // Passed the controller, so the same activity is recreated.
        turnsAndClosesTheSheet(screen, "request")
    }

    /** Turns the screen while the sheet tagged tag is open: the recreated screen stays up without it. */
    private fun turnsAndClosesTheSheet(screen: ActivityController<out FragmentActivity>, tag: String) {
        // recreate rebuilds the same activity, as a rotation does, and returns the new instance.
        val again = screen.recreate().get()
        // Runs what the recreation posted before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet must be gone from the new instance.
        assertNull(again.supportFragmentManager.findFragmentByTag(tag))
        // The recreated screen itself stays up.
        assertFalse(again.isFinishing)
    }
}
