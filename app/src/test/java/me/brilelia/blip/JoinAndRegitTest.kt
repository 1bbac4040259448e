/*
 * Drives the app's start, join, artist-registration, invite-code, SMS, vote and login screens
 * under Robolectric against a StandInServer made for each test, and checks both what the screens
 * show and what ends up in server.state. Most tests first run signIn, which posts an OAuth login
 * through call and copies the returned user and cookie into Hawk and BaseApplication.cookie, so
 * screens built afterwards act for that user. Screens are built as real activities or dropped into
 * a bare FragmentActivity by host. Progress is read back from the current navigation step, the
 * latest toast or the next started activity. start must run before each test and stop after it.
 */
package me.brilelia.blip

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.JoinArtistAdapter
import me.brilelia.blip.adapter.RegitArtistMainAdapterV2
import me.brilelia.blip.adapter.holder.CommonVoteYoutubeViewHolder
import me.brilelia.blip.dialog.CenterNoticeDialogFragment
import me.brilelia.blip.dialog.CenterVoteYoutubeConfirmDialogFragment
import me.brilelia.blip.model.Agreements
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.ArtistSuggestNextResultActivity
import me.brilelia.blip.view.ArtistSuggestStateActivity
import me.brilelia.blip.view.BrowseActivity
import me.brilelia.blip.view.CommonVoteYoutubeFragment
import me.brilelia.blip.view.JoinActivity
import me.brilelia.blip.view.JoinArtistSelectFragment
import me.brilelia.blip.view.JoinInviteCodeFunnelFragment
import me.brilelia.blip.view.JoinNicknameFunnelFragment
import me.brilelia.blip.view.JoinOptionalFunnelFragment
import me.brilelia.blip.view.LoginOtherActivity
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.PhoneVerificationNumberFragment
import me.brilelia.blip.view.RegitActivity
import me.brilelia.blip.view.RegitArtistFragment
import me.brilelia.blip.view.RegitArtistSearchFragment
import me.brilelia.blip.view.RegitInviteCodeFunnelFragment
import me.brilelia.blip.view.RegitNicknameFunnelFragment
import me.brilelia.blip.view.VoteYoutubeShareActivity
import me.brilelia.blip.view.base.BaseApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** Start, sign-up and artist registration against the stand-in server, as a new user goes through them. */
@RunWith(RobolectricTestRunner::class)
class JoinAndRegitTest {
    /**
     * Assigned in start before every test; tests read and edit its state directly to set up cases
     * and to check results.
     */
    private lateinit var server: StandInServer
    /**
     * Used only by call, for the test's own requests to the server.
     */
    private val http = OkHttpClient()
    /**
     * A getter, so each access returns the application of the test now running rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // A new server for each test, so accounts, votes and SMS codes from one test do not carry
        // into the next.
        server = StandInServer.startForApp()
        turnAnimationsOff()
    }

    @After
    fun stop() {
        server.stop()
        // Koin's global context outlives the Robolectric application, so it is stopped here; a
        // context left running would clash with the one the next test's application starts.
        stopKoin()
    }

    @Test
    fun newUserJoinsWithTwoArtistsAndAWrongInviteCodeIsRefused() {
        // A fresh provider account; its id is the key used below to read the registered record
        // from server.state.users.
        val (user, _) = signIn("join-account")
        // Marks the session as a social login, the way the login flow leaves it.
        Hawk.put("isSocialLogin", true)
        // The launcher activity decides where a signed-in user without registration goes; its
        // intent to JoinActivity is captured and reused, so the join screen starts with the extras
        // the launcher gave it.
        val join = Robolectric.buildActivity(JoinActivity::class.java, nextActivity(launch(), JoinActivity::class.java)).setup().get()

        // The block returns null until the navigation step is the artist picker and its list holds
        // at least five rows, meaning the units have loaded.
        val select = waitForValue { (join.step() as? JoinArtistSelectFragment)?.takeIf { (it.binding.rvArtist.adapter?.itemCount ?: 0) >= 5 } }
        val rv = select.binding.rvArtist
        // Finds the unit's adapter position by unitId and then that position's view holder; this
        // is null while the row is not laid out, so the lookup is retried.
        fun row(unit: Int): View = waitForValue("unit $unit's row") { rv.findViewHolderForAdapterPosition((rv.adapter as JoinArtistAdapter).currentList.indexOfFirst { it.unitId == unit })?.itemView }
        // Units 1 and 2 are tapped through touch dispatch, not performClick, so the row's real
        // touch handling does the selecting.
        listOf(1, 2).forEach { tapByFinger(join, row(it)) }
        // Each picked row, and no other, shows its mark over the artist's picture, and dims the picture
        val units = (rv.adapter as JoinArtistAdapter).currentList.map { it.unitId }
        // The !! fails the test outright if the row's layout lacks the asked-for view.
        fun part(unit: Int, id: Int) = row(unit).findViewById<View>(id)!!
        fun picture(unit: Int) = windowRect(part(unit, R.id.ivMain))
        // A mark counts only when it is shown, has non-empty on-screen bounds lying wholly inside
        // the picture's bounds, and has a drawable; a mark drawn beside the picture or with no
        // image fails.
        assertEquals(setOf(1, 2), units.filter { u -> part(u, R.id.ivCheck).let { it.isShown && !windowRect(it).isEmpty && picture(u).contains(windowRect(it)) && (it as ImageView).drawable != null } }.toSet())
        // The dim overlay must be shown and cover the whole picture, not just part of it.
        assertEquals(setOf(1, 2), units.filter { u -> part(u, R.id.vCheckDeem).let { it.isShown && windowRect(it).contains(picture(u)) } }.toSet())
        select.binding.btDone.performClick()
        val nickname = waitForValue { join.step() as? JoinNicknameFunnelFragment }
        nickname.binding.etName.setText("Mina")
        nickname.binding.btNext.performClick()
        // The invite step is shown once the server says invitations are on.
        val optional = waitForValue { (join.step() as? JoinOptionalFunnelFragment)?.takeIf { it.binding.pgLay.pgCl4.visibility == View.VISIBLE } }
        optional.binding.cvFemale.performClick()
        // Reflection reaches the picker's setValueInternal with true as its second argument, so
        // the change is announced to the picker's listener the way a user's scroll would be; 1999
        // is checked later as the stored birth year.
        ReflectionHelpers.callInstanceMethod<Unit>(optional.binding.npMain, "setValueInternal",
            ClassParameter.from(Int::class.javaPrimitiveType, 1999), ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        optional.binding.btNext.performClick()

        val invite = waitForValue { join.step() as? JoinInviteCodeFunnelFragment }
        invite.binding.etInviteCode.setText("WRONG123")
        invite.binding.btNext.performClick()
        // The refusal is read from the custom toast's text and must match the invite-code error
        // string exactly.
        waitForValue { toast()?.takeIf { it == app.getString(R.string.str_invite_regit_info_code_error) } }
        // The refused code registered nothing: the user still has no favourite units on the
        // server.
        assertTrue(server.state.users[user.id]!!.favs.isEmpty())

        // With the field emptied, Next registers without a code and the funnel moves on to
        // MainActivity.
        invite.binding.etInviteCode.setText("")
        Thread.sleep(1600) // the button takes one tap in 1.5 s
        invite.binding.btNext.performClick()
        nextActivity(join, MainActivity::class.java)
        // The registration reached the server with the nickname, the two tapped units and the
        // picked birth year.
        val registered = server.state.users[user.id]!!
        assertEquals("Mina", registered.nickname)
        assertEquals(setOf(1, 2), registered.favs.keys)
        assertEquals(1999, registered.birthYear)
    }

    @Test
    fun newUserJoinsWithAFriendsInviteCode() {
        // The first element of signUp's result is passed below as the Cookie header, so the code
        // fetched is the one issued to that account.
        val friend = server.signUp("invite-friend").first
        // The friend's own invite code, read with the friend's session.
        val code = call("GET", "invitation/code", null, friend).first.asJsonObject["code"].asString
        val (user, _) = signIn("invited-account")
        // The join screen opens straight at the invite step, with the artist ids that step
        // receives in its data bundle.
        val join = Robolectric.buildActivity(JoinActivity::class.java, Intent(app, JoinActivity::class.java)
            .putExtra("startDestination", R.id.join_invite).putExtra("data", bundleOf("artistIdList" to arrayListOf(101)))).setup().get()
        join.req.favoriteArtistUnit = arrayListOf(FavoriteArtistUnit(1, arrayListOf(101), "Mina")) // what the funnel's earlier steps chose

        val invite = waitForValue { join.step() as? JoinInviteCodeFunnelFragment }
        invite.binding.etInviteCode.setText(code)
        invite.binding.btNext.performClick()
        // The registration sent with the friend's code has stored favourite units for the invited
        // user.
        waitFor("registered") { server.state.users[user.id]!!.favs.isNotEmpty() }
        // The friend's invite count is now 1, so the code was credited to the account that issued
        // it.
        assertEquals(1, call("GET", "invitation/invitationInfo", null, friend).first.asJsonObject["inviteCount"].asInt)
    }

    /** A refused invite code leaves the invite step usable: its toast shows and no loading spinner stays over the screen. */
    @Test
    fun aRefusedInviteCodeLeavesNoSpinnerOverTheStep() {
        signIn("refused-code-account")
        val join = Robolectric.buildActivity(JoinActivity::class.java, Intent(app, JoinActivity::class.java)
            .putExtra("startDestination", R.id.join_invite).putExtra("data", bundleOf("artistIdList" to arrayListOf(101)))).setup().get()
        join.req.favoriteArtistUnit = arrayListOf(FavoriteArtistUnit(1, arrayListOf(101), "Mina")) // what the funnel's earlier steps chose

        val invite = waitForValue { join.step() as? JoinInviteCodeFunnelFragment }
        invite.binding.etInviteCode.setText("WRONG123")
        // Tapped through touch dispatch, the path that raises the loading dialog while the code is
        // checked.
        tapByFinger(join, invite.binding.btNext)
        waitForValue { toast()?.takeIf { it == app.getString(R.string.str_invite_regit_info_code_error) } }
        // Every dialog Robolectric recorded as shown must be closed by now; a loading dialog still
        // showing fails the test.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aWrongInviteCodeWhileAddingAnArtistTakesTheSpinnerAway() {
        signIn("regit-invite-account")
        // As RegitOptionalFunnelFragment opens the invite step once nickname and details are in.
        val units = arrayListOf(Gson().fromJson("""{"unitId":1,"unitArtist":{"artistId":100,"name":"Starlight Nine"}}""", ArtistUnitsData::class.java))
        // The RegitReq carries both agreements as true and one favourite for unit 1, as the
        // earlier registration steps would have filled it.
        val invite = host(RegitInviteCodeFunnelFragment.newInstance(units, arrayListOf(), null,
            RegitReq(Agreements(true, true), arrayListOf(FavoriteArtistUnit(1, arrayListOf(), "Mina")))))
        // Lets the fragment's queued main-thread work run before the code is typed.
        shadowOf(Looper.getMainLooper()).idle()

        invite.binding.etInviteCode.setText("WRONG123")
        tapByFinger(invite.requireActivity(), invite.binding.btNext)
        waitForValue { toast()?.takeIf { it == app.getString(R.string.str_invite_regit_info_code_error) } }
        // The refused code left the spinner up for good, and the screen took no more taps.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aNicknameTypedPastTwentyCharactersGoesBackToItsFirstTwenty() {
        signIn("regit-nickname-account")
        // The same single unit as the invite test, for the nickname step's factory.
        val units = arrayListOf(Gson().fromJson("""{"unitId":1,"unitArtist":{"artistId":100,"name":"Starlight Nine"}}""", ArtistUnitsData::class.java))
        val nickname = host(RegitNicknameFunnelFragment.newInstance(units, arrayListOf(), null))
        shadowOf(Looper.getMainLooper()).idle()

        "MinaLovesStarlightNine".forEach { nickname.binding.etName.append(it.toString()) } // typed key by key
        // The typed name has 22 characters; the expected text keeps the first 20 and drops the
        // trailing "ne".
        tapByFinger(nickname.requireActivity(), nickname.binding.btNext)
        shadowOf(Looper.getMainLooper()).idle()
        // The too-long name was replaced by an empty field instead of what fitted.
        assertEquals("MinaLovesStarlightNi", nickname.binding.etName.text.toString())
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        // Asks the server to issue a code for this phone and provider user id; the server keeps it
        // in smsCodes under that id.
        call("POST", "sms/code", """{"phoneNumber":"01055551234","providerUserId":"sms-account"}""", null)
        // A six-digit code that surely differs from the issued one: 000000, unless that is the
        // issued code, in which case 111111.
        val wrong = if (server.state.smsCodes["sms-account"] == "000000") "111111" else "000000"
        // The user count beforehand, so the last assertion can show that a refused code created no
        // account.
        val users = server.state.users.size
        val req = LoginReq(4, "sms-account", "t", "r", "", "KR", "en")
        // The arguments the verification step reads: the count left, the phone number, its country
        // number and the login request.
        val step = host(PhoneVerificationNumberFragment().apply {
            arguments = bundleOf("leftCount" to 4, "phoneNumber" to "01055551234", "isoNumber" to "82", "loginReq" to req)
        })
        val boxes = listOf(step.binding.code1, step.binding.code2, step.binding.code3, step.binding.code4, step.binding.code5, step.binding.code6)
        // Each of the six boxes gets one digit of the wrong code, in order.
        boxes.forEachIndexed { i, box -> box.setText(wrong[i].toString()) }
        step.binding.btDone.performClick()
        // The block returns null while the error field is empty, so the first non-empty error text
        // is taken and must read exactly this.
        assertEquals("wrong verification code", waitForValue { step.binding.tvError.text.toString().ifEmpty { null } })
        assertEquals(users, server.state.users.size)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words measured in their font, as on a phone
    fun artistSearchListsAMatchAndTheEmptyRowForAMiss() {
        // The unit list is fetched without a session; the TypeToken keeps the list's element type,
        // which Gson would otherwise lose to erasure.
        val units: ArrayList<ArtistUnitsData> = Gson().fromJson(call("GET", "artistUnits", null, null).first,
            object : TypeToken<ArrayList<ArtistUnitsData>>() {}.type)
        // The search fragment gets the full unit list and otherwise empty lists.
        val search = host(RegitArtistSearchFragment.newInstance("2", 5, arrayListOf(), units, arrayListOf(), arrayListOf(), arrayListOf(), false, arrayListOf()))
        val adapter = search.binding.rvMain.adapter as RegitArtistMainAdapterV2

        // "Kites" must bring up the row for unit 4.
        search.binding.etSearch.setText("Kites")
        waitForValue { adapter.currentList.firstOrNull { (it.data as? RegitArtistUnitsData)?.artistUnitsData?.unitId == 4 } }
        assertTrue(adapter.itemCount > 0)
        // "zzzz" matches no unit; the list then holds a row of view type 11, whose position is
        // taken.
        search.binding.etSearch.setText("zzzz")
        val row = waitForValue { adapter.currentList.indexOfFirst { it.type == 11 }.takeIf { it >= 0 } }
        // The empty row reads "No artists found" whole, 16dp from the window's sides
        val empty = waitForValue("the empty row") { search.binding.rvMain.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.tvTitle) }
        val words = windowRect(empty)
        assertEquals(app.getString(R.string.str_regit_artist_search_empty_tv_title), empty.text.toString())
        // No density qualifier is given, so Robolectric's default mdpi makes a pixel equal a dp
        // and 320 - 16 = 304 is the right bound; the title must also stay on one line and its
        // measured width must fit the view's content width, so no word is cut.
        assertTrue("$words", words.left >= 16 && words.right <= 320 - 16 && empty.lineCount == 1 && empty.paint.measureText(empty.text.toString()) <= empty.width - empty.totalPaddingLeft - empty.totalPaddingRight)
    }

    /** A unit announced and not open yet shows among the units to add; its row opens the "is next!" screen, whose Confirm a finger reaches on a phone. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the unit's picture decoded at its size, as on a phone
    fun comingUnitOpensItsNextScreenAndConfirmEndsIt() {
        server.logInAsUser("next-account")
        // The name of the first unit the server marks disabled, the one the list should offer as
        // coming.
        val coming = server.state.units.values.first { it.disabled }.name
        // As MainActivity opens the artist list to follow another unit.
        val regit = Robolectric.buildActivity(RegitActivity::class.java, Intent(app, RegitActivity::class.java).putExtra("type", "2")).setup().get()
        // RegitActivity holds a fragment tagged "regitArtist" whose child fragments include the
        // artist list.
        val rv = waitForValue("the artist list") {
            regit.supportFragmentManager.findFragmentByTag("regitArtist")?.childFragmentManager?.fragments?.filterIsInstance<RegitArtistFragment>()?.firstOrNull()
        }.binding.rvMain
        val adapter = waitForValue("its adapter") { rv.adapter as RegitArtistMainAdapterV2? }
        // The first row whose RegitArtistUnitsData has type 3 is the one checked below to show the
        // coming unit's name.
        val row = waitForValue("the coming unit's row") { adapter.currentList.indexOfFirst { (it.data as? RegitArtistUnitsData)?.type == 3 }.takeIf { it >= 0 } }
        // The user scrolls until the row lies in the window, clear of the Done button that floats over the list's foot.
        val window = regit.window.decorView.let { Rect(0, 0, it.width, it.height) }
        val done = regit.findViewById<View>(R.id.btDone)!!
        // Non-null only when the row is laid out, lies wholly inside the window and does not
        // overlap the Done button.
        fun shown() = rv.findViewHolderForAdapterPosition(row)?.itemView?.takeIf { window.contains(windowRect(it)) && !Rect.intersects(windowRect(it), windowRect(done)) }
        // At most 80 steps of 40 px, 3200 px in all; scrolling stops as soon as the row lies
        // clear.
        repeat(80) { if (shown() == null) { rv.scrollBy(0, 40); shadowOf(Looper.getMainLooper()).idle() } }
        val item = shown() ?: throw AssertionError("the coming unit's row never lies clear in the window")
        assertTrue(shownTextViews(item).any { it.text.toString() == coming })
        // Tapping the row's main area must start ArtistSuggestNextResultActivity with the unit's
        // name as its "name" extra.
        tapByFinger(regit, item.findViewById<View>(R.id.clMain)!!)
        val opened = nextActivity(regit, ArtistSuggestNextResultActivity::class.java)
        assertEquals(coming, opened.getStringExtra("name"))

        // The next screen is built from the captured intent, so it gets exactly the extras the
        // list sent.
        val next = Robolectric.buildActivity(ArtistSuggestNextResultActivity::class.java, opened).setup().get()
        assertEquals(app.getString(R.string.str_suggest_next_result_title, coming), next.binding.tvTitle.text.toString())
        waitFor("the unit's picture") { next.binding.ivMain.drawable != null }
        // Twenty rounds of idling and 50 ms sleeps give the screen about one second of real time
        // to settle before the tap.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        tapByFinger(next, next.binding.tvConfirm)
        shadowOf(Looper.getMainLooper()).idle()
        // Confirm closes the screen with RESULT_OK and a "move" extra of true for the screen that
        // opened it.
        assertTrue(next.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(next).resultCode)
        assertTrue(shadowOf(next).resultIntent.getBooleanExtra("move", false))
    }

    @Test
    fun initNoticeShowsAndOkGoesOn() {
        // Set before launch, so the launcher finds a notice on its first request.
        server.state.initNotice = "Maintenance tonight at 2"
        val splash = launch()
        val notice = waitForValue { splash.supportFragmentManager.findFragmentByTag("init") as? CenterNoticeDialogFragment }
        assertEquals("Maintenance tonight at 2", notice.binding.tvTitle.text.toString())
        notice.binding.tvConfirm.performClick()
        // Confirming the notice lets the launcher move on and start some activity.
        assertNotNull(waitForValue { shadowOf(app).nextStartedActivity })
    }

    @Test
    fun lookAroundReachesMain() {
        // BrowseActivity picks one of the first five units at random; it moves on after at least 2 s.
        repeat(3) {
            // A fresh BrowseActivity each round, since the unit it picks is random each time.
            val browse = Robolectric.buildActivity(BrowseActivity::class.java).setup().get()
            // Advances the paused main looper's clock by 2 s, so the delayed move runs without
            // waiting real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            nextActivity(browse, MainActivity::class.java)
        }
    }

    @Test
    fun statusPageShowsASubmittedRequest() {
        val (_, cookie) = signIn("suggest-account")
        // The request is posted with this user's session, so the status page for the same user
        // should list it.
        call("POST", "artistUnits/suggestion", """{"name":"Lumen Six","email":"a@b.c","description":"please"}""", cookie)
        val page = Robolectric.buildActivity(ArtistSuggestStateActivity::class.java, Intent(app, ArtistSuggestStateActivity::class.java).putExtra("type", "2")).setup().get()
        // Passes once any shown text view reads the submitted name.
        waitForValue { shownTextViews(page.window.decorView).firstOrNull { it.text.toString() == "Lumen Six" } }
    }

    @Test
    fun voteIsStoredAndItsShareScreenOpens() {
        val (user, cookie) = signIn("vote-account")
        // Registers the user with unit 1 straight through the API, skipping the join screens.
        call("POST", "users/${user.id}/registration", """{"agreements":{},"favoriteArtistUnit":[{"unitId":1,"memberIds":[],"nickname":"Voter"}]}""", cookie)
        // The login flag and unit id the vote page reads from Hawk.
        Hawk.put("isLogin", true)
        Hawk.put("unitId", 1)
        // The first three category-0 candidates in the server map's order.
        val ids = server.state.votes.values.filter { it.category == 0 }.take(3).map { it.id }
        val page = host(CommonVoteYoutubeFragment.newInstance(0, "2", "youtube"))
        // More than three rows must load, so three can be picked with the list still full.
        waitForValue { (page.binding.rvMain.adapter?.itemCount ?: 0).takeIf { it > 3 } }
        // the rows lie within the phone's width: the list's padding takes the widening its decoration gives each row
        val rows = page.binding.rvMain.run { (0 until childCount).map { windowRect(getChildAt(it)) } }
        // Each laid-out row's on-screen bounds must lie between 0 and the window's width.
        assertTrue(rows.toString(), rows.isNotEmpty() && rows.all { it.left >= 0 && it.right <= page.requireActivity().window.decorView.width })

        // Ticks each candidate through the page's item callback directly, without touch.
        ids.forEach { page.commonVoteYoutubeItemClick(it, true) }
        page.binding.clVote.performClick()
        // The confirm sheet is found by its tag in the page's fragment manager.
        val confirm = waitForValue { page.parentFragmentManager.findFragmentByTag("bottom_string_list") as? CenterVoteYoutubeConfirmDialogFragment }
        confirm.binding.tvConfirm.performClick()
        nextActivity(page.requireActivity(), VoteYoutubeShareActivity::class.java)
        // Each of the three picks was counted once on the server.
        ids.forEach { assertEquals(1, server.state.votes[it]!!.count) }
    }

    /** A vote the server refuses (a pick was withdrawn meanwhile) does not count as today's vote; three other picks the same day are stored. */
    @Test
    fun aRefusedVoteLeavesTheDayOpenForAnotherVote() {
        val (user, cookie) = signIn("vote-again-account")
        call("POST", "users/${user.id}/registration", """{"agreements":{},"favoriteArtistUnit":[{"unitId":1,"memberIds":[],"nickname":"Voter"}]}""", cookie)
        Hawk.put("isLogin", true)
        Hawk.put("unitId", 1)
        val page = host(CommonVoteYoutubeFragment.newInstance(0, "2", "youtube"))
        val activity = page.requireActivity()
        val rv = page.binding.rvMain
        val window = activity.window.decorView.let { Rect(0, 0, it.width, it.height) }
        waitForValue("the list") { (rv.adapter?.itemCount ?: 0).takeIf { it > 3 } }
        // The vote rows whose check lies in the window, clear of the vote button over the list.
        fun rows() = (0 until rv.childCount).mapNotNull { rv.getChildViewHolder(rv.getChildAt(it)) as? CommonVoteYoutubeViewHolder }
            .filter { window.contains(windowRect(it.binding.ivCheck)) && !Rect.intersects(windowRect(it.binding.ivCheck), windowRect(page.binding.clVote)) }
        // Scrolls 40 px and idles so the list lays out its new rows before they are read.
        fun scroll() { rv.scrollBy(0, 40); shadowOf(Looper.getMainLooper()).idle() }
        // Keeps ids in the order first seen and drops ids seen again on later scroll steps.
        val ids = LinkedHashSet<Long>()
        // Up to 200 scroll steps, collecting until four ids are known; the destructuring below
        // needs four.
        repeat(200) { if (ids.size < 4) { rows().forEach { ids.add(it.data.id) }; scroll() } }
        // The user scrolls from the top down to a row and ticks it.
        fun pick(id: Long) {
            // Each pick starts from the top, so a row is reached the same way whatever the list's
            // scroll was.
            rv.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            repeat(200) { if (rows().none { it.data.id == id }) scroll() }
            // first throws if 200 steps never brought the row clear of the vote button.
            tapByFinger(activity, rows().first { it.data.id == id }.binding.ivCheck)
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun send() {
            tapByFinger(activity, page.binding.clVote)
            val confirm = waitForValue("the confirm sheet") { page.parentFragmentManager.findFragmentByTag("bottom_string_list") as? CenterVoteYoutubeConfirmDialogFragment }
            // The confirm button lives in the dialog's own window, so the tap is dispatched
            // through that window's decor view.
            tapByFinger(activity, confirm.binding.tvConfirm, confirm.requireDialog().window!!.decorView)
        }

        // The first four ids collected: one to withdraw and three to vote for.
        val (withdrawn, a, b, c) = ids.toList()
        listOf(withdrawn, a, b).forEach { pick(it) }
        // Removed from the server's candidates after it was picked, so the vote the app sends
        // names a candidate the server no longer has.
        synchronized(server.state) { server.state.votes.remove(withdrawn) }
        send()
        // The refusal toast names the withdrawn id.
        waitFor("the refusal") { ShadowToast.showedToast("no vote candidate $withdrawn") }
        listOf(a, b, c).forEach { pick(it) }
        // The new picks must leave the vote button shown and selected before it is sent.
        assertTrue("three picked", page.binding.clVote.isShown && page.binding.clVote.isSelected)
        Thread.sleep(1600) // the vote button takes one tap in 1.5 s
        send()
        nextActivity(activity, VoteYoutubeShareActivity::class.java)
        // After the refusal, the three picks of the second vote were each counted once.
        listOf(a, b, c).forEach { assertEquals(1, server.state.votes[it]!!.count) }
    }

    @Test
    fun loginPromptShowsItsLabelsAndIcons() {
        val prompt = Robolectric.buildActivity(LoginOtherActivity::class.java).setup().get()
        val b = prompt.binding
        // Labels are compared in screen order against their string resources.
        assertEquals(listOf(R.string.str_login_kakao, R.string.str_login_apple, R.string.str_login_facebook, R.string.str_login_naver, R.string.str_login_google).map { app.getString(it) },
            listOf(b.tvKakao, b.tvApple, b.tvFacebook, b.tvNaver, b.tvGoogle).map { it.text.toString() })
        // A positive intrinsic width shows that each icon's drawable loaded.
        listOf(b.ivKakao, b.ivApple, b.ivFacebook, b.ivNaver, b.ivGoogle).forEach { assertTrue(it.drawable.intrinsicWidth > 0) }
    }

    /** Signs a provider account in on the server and keeps what the app keeps after a social login. */
    private fun signIn(account: String): Pair<LoginData, String> {
        // An OAuth login with provider 4 and the given provider user id; the server returns the
        // user and a session cookie.
        val (body, cookie) = call("POST", "users/sessions?method=OAuth",
            """{"providerId":4,"providerUserId":"$account","accessToken":"t","refreshToken":"r","countryCode":"KR","languageCode":"en"}""", null)
        // call has already unwrapped the "data" field, so the body is the login object holding
        // "user".
        val user = Gson().fromJson((body as JsonObject)["user"], LoginData::class.java)
        Hawk.put("isFirst", true)
        Hawk.put("socialLoginData", user)
        Hawk.put("loginData", user)
        // The !! fails the sign-in if the server set no cookie; both the stored cookie set and
        // BaseApplication.cookie carry it into the app's own requests.
        Hawk.put("cookie", setOf(cookie!!))
        BaseApplication.cookie = setOf(cookie)
        // Returns the user and the cookie, which tests pass back to call for authorised requests.
        return user to cookie
    }

    private fun call(method: String, path: String, json: String?, cookie: String?): Pair<JsonElement, String?> {
        // A null json leaves the request without a body, which OkHttp requires for GET; POST calls
        // always pass json, since OkHttp rejects a POST without a body.
        val request = Request.Builder().url(server.url(path)).method(method, json?.toRequestBody("application/json".toMediaType()))
        // The Cookie header is added only for a session call.
        cookie?.let { request.header("Cookie", it) }
        // use closes the response once the body is read.
        http.newCall(request.build()).execute().use {
            val body = JsonParser.parseString(it.body!!.string())
            // Unwraps a "data" envelope when present: {"data":{"code":"X"}} yields {"code":"X"},
            // while a body without "data" is returned whole; the Set-Cookie header is null when
            // absent.
            return (if (body.isJsonObject && body.asJsonObject.has("data")) body.asJsonObject["data"] else body) to it.header("Set-Cookie")
        }
    }

    /** Starts the manifest's launcher activity. */
    private fun launch(): FragmentActivity {
        // The launcher intent declared in the manifest; the !! fails if none is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Robolectric's nextStartedActivity removes each intent it returns, so started intents for
     * other classes are consumed and dropped while waiting for the wanted one.
     */
    private fun nextActivity(from: Activity, type: Class<out Activity>): Intent =
        waitForValue { shadowOf(from.application).nextStartedActivity?.takeIf { it.component?.className == type.name } }

    private fun <F : Fragment> host(fragment: F): F {
        // A bare FragmentActivity whose content is a FrameLayout with the id the fragment is added
        // to.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.flMain })
        // commitNow runs the transaction at once, so the fragment's views and binding exist when
        // it is returned.
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, fragment).commitNow()
        return fragment
    }

    private fun JoinActivity.step(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Reads the tvText view of the latest toast's custom layout; null when no toast has shown or
     * the toast lacks that view.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvText)?.text?.toString()


}
