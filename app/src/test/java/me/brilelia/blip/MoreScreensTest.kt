package me.brilelia.blip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.adapter.holder.RadarFilterGroupViewHolder
import me.brilelia.blip.adapter.playbook.QuestClickListener
import me.brilelia.blip.dialog.AfterFollowAdFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FortuneData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.Song
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.ViewCount
import me.brilelia.blip.model.playbook.PhotoCard
import me.brilelia.blip.model.playbook.PlaySystemCategory
import me.brilelia.blip.model.playbook.PlaySystemInfo
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.model.playbook.QuestTotalInfo
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.standin.StandInServer
import me.brilelia.blip.view.MyActivity
import me.brilelia.blip.view.AlarmSettingActivity
import me.brilelia.blip.view.ArtistBadgeDetailActivity
import me.brilelia.blip.view.ChitchatDetailActivity
import me.brilelia.blip.view.ChitchatShareActivity
import me.brilelia.blip.view.CommentDetailActivity
import me.brilelia.blip.view.CustomerActivity
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.FanLogListFragment
import me.brilelia.blip.view.InquiryActivity
import me.brilelia.blip.view.RadarFragment
import me.brilelia.blip.view.ScheduleDetailActivity
import me.brilelia.blip.view.ScheduleFragment
import me.brilelia.blip.view.SearchActivity
import me.brilelia.blip.view.StanningRecordWriteActivity
import me.brilelia.blip.view.SearchScheduleFragment
import me.brilelia.blip.view.ShareCardShareActivity
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardExceedBadgeView
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardFortuneView
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardMusicVideoView
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardScheduleDetailViewV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardTriviaView
import me.brilelia.blip.view.playbook.PlayBookQuestViewPagerFragment
import me.brilelia.blip.view.playbook.QuestTabsAdapter

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.net.ServerSocket
import java.util.Date
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Screens opened as their callers open them: a chitchat post, the schedule tab, the fan-log day list, a quest page, the follow-ad
 * wait; and against the stand-in server the radar channel filter, the notification switches, the FAQ chips, an inquiry's picture and a badge's share card.
 */
@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {
    /** Each test creates the Application, which starts Koin; the next one starts it again. */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /** What the app stores at login: the user and the chosen artist unit, which the screens read. */
    @Before
    fun storeTheUserAndUnit() {
        Hawk.put("profile", Profile("me", "Mina"))
        Hawk.put("unitId", 1)
        Hawk.put("unitData", ArtistUnitsData(1, null, UnitArtist(1, "Starlight Nine", null, null), false, null, null, null, null, null, null, null))
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private var server: StandInServer? = null

    @After
    fun stopTheServer() { server?.stop() }

    @Before
    @After
    fun forgetEarlierTests() = forgetEarlierTestsImages()

    /** Starts the stand-in server and signs a user up as the app stores it, with the profile and members the screens read; the user id. */
    private fun signedIn(account: String): String {
        val id = StandInServer.startForApp().also { server = it }.logInAsUser(account)
        val context = MainService.create(app).getFavoriteArtistUnitsContext(1).blockingFirst().data
        Hawk.put("profile", context.profile)
        Hawk.put("memberList", context.members)
        return id
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    /** The view showing exactly text under root. */
    private fun withText(root: View, text: String): View? = when (root) {
        is TextView -> root.takeIf { it.text.toString() == text }
        is ViewGroup -> root.children.firstNotNullOfOrNull { withText(it, text) }
        else -> null
    }

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        it.setContentView(FrameLayout(it).apply { id = R.id.flMain })
    }

    @Test
    fun chitchatDetailShowsLikesAndOpensTheCommentWriter() {
        val data = Gson().fromJson("""{"chitchatId":51,"unitId":1,"title":"Best stage?","content":"Tell me","viewCount":0,
            "likeCount":2,"commentCount":0,"myLikeState":0,"myPinState":0,"author":{"userId":"someone-else","nickname":"Glimmer"}}""", ChitchatData::class.java)
        val intent = Intent(app, ChitchatDetailActivity::class.java).putExtra("data", data)
        val activity = Robolectric.buildActivity(ChitchatDetailActivity::class.java, intent).setup().get()
        assertEquals("2", activity.binding.tvLikeCount.text.toString())
        // ChitchatWriteActivity.writeNext opens the share screen over the detail with the same data: its icons' title
        val share = Robolectric.buildActivity(ChitchatShareActivity::class.java, Intent(app, ChitchatShareActivity::class.java).putExtra("data", data)).setup().get()
        assertEquals("Share", share.binding.tvMessage.text.toString())

        activity.contentLikeNext(ContentLikeData(51, 3, 1), 51)
        assertEquals("3", activity.binding.tvLikeCount.text.toString())
        assertTrue(activity.binding.ivLike.isSelected)

        activity.binding.tvWrite.performClick()
        val comment = shadowOf(activity).nextStartedActivity
        assertEquals(CommentDetailActivity::class.java.name, comment.component?.className)
        assertEquals(51L, comment.getLongExtra("contentId", 0))
        assertEquals("chitchat", comment.getStringExtra("type"))
    }

    /** The group a finger chose, still shown chosen after the screen turns, is the category the record is stored with. */
    @Test
    fun aStanningRecordKeepsTheGroupChosenBeforeTheScreenTurns() {
        signedIn("stanning-writer")
        // As MyActivity's write button opens it
        val screen = Robolectric.buildActivity(StanningRecordWriteActivity::class.java, Intent(app, StanningRecordWriteActivity::class.java)
            .putExtra("type", "1")).setup()
        screen.get().binding.rvCategory.scrollToPosition(1) // the chips' strip scrolled to the second one
        until("the second group") { screen.get().binding.rvCategory.findViewHolderForAdapterPosition(1) != null }
        tapByFinger(screen.get(), screen.get().binding.rvCategory.findViewHolderForAdapterPosition(1)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val writer = screen.get()
        writer.binding.etTitle.setText("First fan sign")
        writer.binding.etDesc.setText("She remembered my name")
        tapByFinger(writer, writer.binding.ivWrite)
        val record = waitForValue("the record") { server!!.state.contents.values.firstOrNull { it.kind == "stanningLog" } }
        assertEquals("2", record.body["category"].asString)
    }

    @Test
    fun aChitchatShareWhoseLinkRequestFailsTakesItsSpinnerAway() {
        val data = Gson().fromJson("""{"chitchatId":51,"unitId":1,"title":"Best stage?","content":"Tell me","viewCount":0,
            "likeCount":2,"commentCount":0,"myLikeState":0,"myPinState":0,"author":{"userId":"someone-else","nickname":"Glimmer"}}""", ChitchatData::class.java)
        val share = Robolectric.buildActivity(ChitchatShareActivity::class.java, Intent(app, ChitchatShareActivity::class.java).putExtra("data", data)).setup().get()
        // Nothing answers on this port, so the share-link request fails.
        val before = System.getProperty(StandInServer.PORT_PROPERTY)
        System.setProperty(StandInServer.PORT_PROPERTY, "${ServerSocket(0).use { it.localPort }}")
        try {
            val shownBefore = ShadowDialog.getShownDialogs().size
            tapByFinger(share, share.binding.ivLink)
            shadowOf(Looper.getMainLooper()).idle()
            // The failure may already have come back within idle(), so the spinner is seen as shown at all.
            assertTrue(ShadowDialog.getShownDialogs().size > shownBefore)
            waitFor("the spinner taken away") { ShadowDialog.getLatestDialog()?.isShowing != true }
        } finally {
            if (before == null) System.clearProperty(StandInServer.PORT_PROPERTY) else System.setProperty(StandInServer.PORT_PROPERTY, before)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scheduleTabListsComingSchedulesAndOpensSearch() {
        val activity = host()
        val schedule = ScheduleFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, schedule).commitNow()

        val data = Gson().fromJson("""{"scheduleId":61,"typeId":1,"title":"Fan meeting","isAllday":false,"isEndTimeHidden":false,
            "startTime":"2099-05-01T10:00:00.000Z","endTime":"2099-05-01T12:00:00.000Z","members":[],"membersString":"","todayType":0}""", ScheduleData::class.java)
        schedule.schedulesNext(arrayListOf(data))
        assertEquals("1", schedule.binding.tvTotal.text.toString())
        // The schedule and the suggest row.
        assertEquals(2, schedule.binding.rvComing.adapter?.itemCount)

        schedule.binding.ivSearch.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        assertEquals(400, search.getIntExtra("namespace", 0))

        // Typed and searched by finger, "re" finds the seeded live stream and new single release (no pictures): a finger on each title opens it.
        signedIn("schedule-searcher")
        val page = Robolectric.buildActivity(SearchActivity::class.java, search).setup().get()
        // The unit's tags stand side by side in the window, each as wide as its words
        val tags = page.binding.rvTag
        until("the unit's tags") { tags.childCount > 0 }
        assertEquals(listOf("#Stage", "#Photo", "#Tip"), tagsSideBySide(tags, page.window.decorView))
        page.binding.etSearch.setText("re")
        tapByFinger(page, page.binding.ivSearch)
        val found = page.supportFragmentManager.fragments.filterIsInstance<SearchScheduleFragment>().single().binding.rvMain
        fun title(i: Int): TextView? {
            found.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            return found.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.tvTitle)?.takeIf { it.text.startsWith("Starlight Nine") }
        }
        until("the found schedules") { title(0) != null }
        assertEquals(2, found.adapter?.itemCount)
        for (i in 0..1) {
            val title = title(i)!!
            found.scrollBy(0, (windowRect(title).bottom - page.window.decorView.height).coerceAtLeast(0)) // the title in the window
            tapByFinger(page, title)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(title.text.toString(), shadowOf(page).nextStartedActivity?.takeIf { it.component?.className == ScheduleDetailActivity::class.java.name }
                ?.getParcelableExtra<ScheduleData>("data")?.title)
        }
        // A finger on the last tag searches it
        tapByFinger(page, shownTextViews(tags).last())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("#Tip", page.binding.etSearch.text.toString())
    }

    @Test
    fun fanLogDayListShowsTheDaysLogsAndBackClosesTheContainer() {
        // As ProfileFragment opens a calendar day: FanLogContainActivity with the list as start destination.
        val bundle = bundleOf("timeInMillis" to System.currentTimeMillis(), "userProfile" to Profile("me", "Mina"),
            "isKeep" to false, "unitId" to 1, "isHot" to false)
        val intent = Intent(app, FanLogContainActivity::class.java).putExtra("data", bundle).putExtra("startDestination", R.id.fanlog_detail_list)
        val activity = Robolectric.buildActivity(FanLogContainActivity::class.java, intent).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.hostNav) as NavHostFragment
        val list = navHost.childFragmentManager.fragments.first() as FanLogListFragment

        val fanLog = Gson().fromJson("""{"id":71,"unitId":1,"contents":"Great day","likeCount":0,"commentCount":0,"accessLevel":0,
            "author":{"userId":"me","nickname":"Mina"},"images":[]}""", FanLogData::class.java)
        list.fanLogNext(arrayListOf(fanLog), Paging())
        // The log and, on one's own list, the write row.
        assertEquals(2, list.binding.rvMain.adapter?.itemCount)

        list.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Stands in for PlayBookFragment, the QuestClickListener that hosts QuestTabsAdapter's pages. */
    class QuestHost : Fragment(), QuestClickListener {
        val clicked = ArrayList<Quest>()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.flMain }
        override fun collectionClick(collection: PhotoCard) {}
        override fun questClick(quest: Quest) { clicked.add(quest) }
        override fun challengeCollectionClick(quest: Quest) {}
        override fun challengeWriteClick(quest: Quest) {}
    }

    @Test
    fun questPageShowsItsTabsQuestsAndPassesClicksToPlayBook() {
        val activity = host()
        val playBook = QuestHost()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, playBook).commitNow()
        val info = QuestTotalInfo(null, PlaySystemInfo(quests = arrayListOf(Quest(questId = 1, name = "Cheer", categoryId = 7),
            Quest(questId = 2, name = "Vote", categoryId = 8))), listOf(PlaySystemCategory(id = 7, name = "Daily")))
        val page = QuestTabsAdapter(info, playBook.childFragmentManager, playBook.lifecycle).createFragment(0) as PlayBookQuestViewPagerFragment
        playBook.childFragmentManager.beginTransaction().add(R.id.flMain, page).commitNow()

        // What PlayBookPresenter.getQuestList posts, on the presenter shared through the activity.
        (activity.viewModel<PlayBookPresenter>().value.infoLiveData as MutableLiveData).value = info
        shadowOf(Looper.getMainLooper()).idle()
        // The tab's one quest and the closing blank row.
        assertEquals(2, page.binding.rvMain.adapter?.itemCount)

        page.binding.rvMain.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.contentLay)!!.performClick()
        assertEquals(listOf("Cheer"), playBook.clicked.map { it.name })
    }

    @Test
    fun afterFollowAdWaitIgnoresTapsAndBackUntilTheHostCloses() {
        val activity = host()
        val wait = AfterFollowAdFragment()
        wait.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wait.dialog!!.isShowing)

        wait.binding.root.performClick()
        wait.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wait.dialog!!.isShowing)

        wait.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(wait.isAdded)
    }

    @Test
    fun aRadarChannelChosenInTheFilterListsOnlyItsItemsAndShowsCheckedOnReopening() {
        signedIn("radar-channel-fan")
        val activity = host()
        val radar = RadarFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.flMain, radar).commitNow()
        val rows = radar.binding.rvMain
        fun rowsFrom(first: (RadarMainAdapterV2) -> Int, last: (RadarMainAdapterV2) -> Int): List<RecyclerView.ViewHolder> {
            val adapter = rows.adapter as? RadarMainAdapterV2 ?: return emptyList()
            return (first(adapter) until last(adapter)).mapNotNull { p ->
                rows.scrollToPosition(p)
                shadowOf(Looper.getMainLooper()).idle()
                rows.findViewHolderForAdapterPosition(p)
            }
        }
        // Below the header rows, the radar items.
        fun items() = rowsFrom({ it.holderRadarMainDataList.size }, { it.itemCount }).flatMap { texts(it.itemView) }.joinToString(" | ")
        fun openFilter(): RadarOrderChannelDialogFragment {
            val group = rowsFrom({ 0 }, { it.holderRadarMainDataList.size }).first { it is RadarFilterGroupViewHolder }
            (group.itemView as ViewGroup).children.single { it.id == R.id.vFilter }.performClick()
            return waitForValue("the filter") { activity.supportFragmentManager.findFragmentByTag("radar_order") as? RadarOrderChannelDialogFragment }
        }
        // a row as the sheet lays it out when it opens (the three channels need no scroll, and a scroll would lay the sheet out again)
        fun channel(filter: RadarOrderChannelDialogFragment, name: String): View = waitForValue(name) {
            filter.binding.rvChannel.children.firstOrNull { withText(it, name) != null }
        }
        until("both channels' items") { items().let { "Starlight Nine news 1" in it && "Starlight Nine news 2" in it } }

        // on the sheet's first open, an order-only change: Confirm stands under the channel list, within the window
        val first = openFilter()
        channel(first, "News")
        for (control in listOf(first.binding.tvLike, first.binding.tvConfirm)) {
            shadowOf(Looper.getMainLooper()).idle()
            tapByFinger(activity, control, first.requireDialog().window!!.decorView)
        }
        until("the order confirmed") { !first.isAdded }
        Thread.sleep(350)

        val filter = openFilter()
        // by finger on the sheet's window, once it has slid up: the channel list has room under the order choices
        val sheet = filter.requireDialog().window!!.decorView
        for (control in listOf(channel(filter, "News"), filter.binding.tvConfirm)) {
            shadowOf(Looper.getMainLooper()).idle()
            tapByFinger(activity, control, sheet)
        }
        until("only the news items") { items().let { "Starlight Nine news 1" in it && "Starlight Nine news 2" !in it } }

        // The filter button takes one tap in 0.3 s.
        Thread.sleep(350)
        val again = openFilter()
        assertTrue(channel(again, "News").findViewById<View>(R.id.ivCheck)!!.isSelected)
        assertFalse(channel(again, "Social").findViewById<View>(R.id.ivCheck)!!.isSelected)
        assertTrue(again.binding.tvLike.isSelected)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFaqsFirstChipListsEveryFaqAgainAfterAnotherChip() {
        signedIn("faq-reader")
        val faq = Robolectric.buildActivity(CustomerActivity::class.java).setup().get() // as the settings' Customer service opens it
        fun shown() = texts(faq.binding.rvMain).joinToString(" | ")
        fun chip(name: String) = waitForValue(name) { withText(faq.binding.rvFaq, name) }
        until("every FAQ") { "How do I write a fan log?" in shown() && "How do I follow a fan?" in shown() }
        tapByFinger(faq, chip("Artists"))
        until("the first category's FAQ alone") { "How do I follow a fan?" !in shown() }
        tapByFinger(faq, chip("All"))
        until("every FAQ again") { "How do I write a fan log?" in shown() && "How do I follow a fan?" in shown() }
        // A category without FAQs: its empty line stands 16dp clear of each window edge
        tapByFinger(faq, chip("Payment"))
        val empty = waitForValue("the empty line") { faq.binding.rvMain.findViewById<View>(R.id.tvEmpty)?.takeIf { it.isShown } }
        val edge = (16 * faq.resources.displayMetrics.density).toInt()
        val place = windowRect(empty)
        assertTrue("the empty line at $place", place.left == edge && place.right <= faq.window.decorView.width - edge)
    }

    /** One picture the gallery answers as its result's data, with no clip, shows as the attachment and is sent with the inquiry. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSinglePickedPictureIsAttachedToTheInquiry() {
        signedIn("asking-fan")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val file = File(app.cacheDir, "images/receipt.jpg").apply { parentFile!!.mkdirs() }
        FileOutputStream(file).use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val picture = FileProvider.getUriForFile(app, "me.brilelia.blip.fileprovider", file)
        // As the customer service screen's inquiry button opens it
        val inquiry = Robolectric.buildActivity(InquiryActivity::class.java).setup().get()
        tapByFinger(inquiry, inquiry.binding.ivUpload)
        val gallery = waitForValue("the gallery") { shadowOf(inquiry).nextStartedActivity }
        shadowOf(inquiry).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picture))
        until("the attachment") { inquiry.binding.rvUpload.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        inquiry.binding.etEmail.setText("fan@example.com")
        inquiry.binding.etInqeryContent.setText("My photo card came bent")
        tapByFinger(inquiry, inquiry.binding.tvConfirm)
        val sent = waitForValue("the inquiry") { server!!.state.inquiries.firstOrNull() }
        val fileId = sent["fileIds"].asJsonArray.single().asString
        assertTrue(server!!.state.files[fileId]!!.bytes!!.isNotEmpty())
    }

    /** The my page, opened as the home screen's my-page button opens it, shows the user's name. */
    @Test
    fun myPageOpensWithTheUsersName() {
        signedIn("my-page-fan")
        val my = Robolectric.buildActivity(MyActivity::class.java, Intent(app, MyActivity::class.java).putExtra("where", "mainMenu")).setup().get()
        until("the name") { shownTextViews(my.window.decorView).any { it.text.contains("my-page-fan") } }
    }

    @Test
    fun aNotificationCategorySwitchedOffAndOnAgainIsOnAtTheServer() {
        val me = signedIn("switching-fan")
        val activity = Robolectric.buildActivity(AlarmSettingActivity::class.java).setup().get()
        var row = waitForValue("the Comments row") { withText(activity.window.decorView, "Comments") }
        while (!row.hasOnClickListeners()) row = row.parent as View
        fun stored() = server!!.state.users[me]!!.preferences["1:2"]

        row.performClick()
        until("stored off") { stored() == false }
        row.performClick()
        until("stored on") { stored() == true }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card drawn and its words measured as on a phone
    fun aBadgesShareCardIsTitledWithTheArtistsName() {
        signedIn("badge-sharer")
        val badges = MainService.create(app).getNotificationsBadgeUnit(1, 0, 0, 1).blockingGet().data
        // As the artist board opens a video badge's details.
        val detail = Robolectric.buildActivity(ArtistBadgeDetailActivity::class.java, Intent(app, ArtistBadgeDetailActivity::class.java)
            .putParcelableArrayListExtra("badge", badges).putExtra("badgeTypeId", 1)).setup().get()
        // The badge's row (after the header row), scrolled whole into the window
        fun badge(i: Int): View = detail.binding.rvMain.let { list ->
            list.scrollToPosition(i + 1)
            var row: View? = null
            until("badge $i in the window") { row = list.findViewHolderForAdapterPosition(i + 1)?.itemView; row != null && windowRect(list).contains(windowRect(row!!)) }
            row!!
        }
        // By finger, two badges in a row and the first again each open their card, back between
        fun shareOpensItsCard(i: Int) {
            Thread.sleep(1500) // a user's pause: a share icon takes one tap per 1.5 s
            tapByFinger(detail, badge(i).findViewById(R.id.ivShare)!!)
            val share = waitForValue("the share screen of badge $i") { shadowOf(detail).nextStartedActivity }
            val screen = Robolectric.buildActivity(ShareCardShareActivity::class.java, share).setup().get()
            assertEquals("Starlight Nine hit a new record!", screen.binding.tvTitle.text.toString())
            assertEquals("Share", screen.binding.tvMessage.text.toString()) // Not "Message"
            screen.onBackPressedDispatcher.onBackPressed()
            assertTrue(screen.isFinishing)
        }
        // As on a phone once a badge's card was shown, the cards' type icon is in Glide's memory and comes at once, before the
        // logo (the test JVM's collector drops a card's own hold on it between taps, so the test holds it)
        val icon = Glide.with(detail).asBitmap().load(R.drawable.img_sharecard_youtube_round_120).submit()
        waitFor("the icon in memory") { icon.isDone }
        shareOpensItsCard(0)
        shareOpensItsCard(1)
        shareOpensItsCard(0)
        Glide.with(detail).clear(icon)
        // The first badge's card as getShareCard makes it, exported 1125x1125 from its 375dp width: it is as
        // tall as wide (not squashed), and the logo, type icon, title, badge name and song line lie in it, the words wider than tall, in one or two lines
        var shared: ShareCardData? = null
        val card = ShareCardExceedBadgeView(detail).apply { initView(badges[0], "Starlight Nine", 1, object : ShareCardResultListener { override fun shareCardSuccess(data: ShareCardData) { shared = data } }) }.cardView
        waitFor("the badge card") { shared?.uri != null }
        assertEquals("card width x height", card.width, card.height)
        for (v in listOf(R.id.ivLogo, R.id.ivType, R.id.tvTitle, R.id.tvTitleRight, R.id.tvDesc).map { card.findViewById<View>(it)!! }) {
            val at = Rect(0, 0, v.width, v.height).also { card.offsetDescendantRectToMyCoords(v, it) }
            assertTrue("${app.resources.getResourceEntryName(v.id)} at $at", !at.isEmpty && Rect(0, 0, card.width, card.height).contains(at) && (v !is TextView || v.width > v.height && v.lineCount <= 2))
        }
        // A finger on a badge's picture opens the in-app web view on the stand-in's page of its music video
        tapByFinger(detail, badge(0).findViewById(R.id.ivMain)!!)
        val song = server!!.state.songs.first { it.title == badges[0].name }
        assertEquals("http://127.0.0.1:${server!!.port()}/web/mv/${song.id}", webPageOpened(detail))
    }

    @Test
    fun aBadgeSharesItsCardThoughTheArtistsPictureDoesNotLoad() {
        signedIn("badge-sharer")
        // The artist's picture is an outside link that is gone (the server answers 404).
        Hawk.put("unitData", ArtistUnitsData(1, null, UnitArtist(1, "Starlight Nine", Image(path = "${server!!.state.origin}/gone.png"), null), false, null, null, null, null, null, null, null))
        val badges = MainService.create(app).getNotificationsBadgeUnit(1, 0, 0, 1).blockingGet().data
        val detail = Robolectric.buildActivity(ArtistBadgeDetailActivity::class.java, Intent(app, ArtistBadgeDetailActivity::class.java)
            .putParcelableArrayListExtra("badge", badges).putExtra("badgeTypeId", 1)).setup().get()
        val list = detail.binding.rvMain.apply { scrollToPosition(1) }
        val row = waitForValue("badge 0 in the window") { list.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { windowRect(list).contains(windowRect(it)) } }
        tapByFinger(detail, row.findViewById(R.id.ivShare)!!)
        waitForValue("the share screen") { shadowOf(detail).nextStartedActivity }
    }

    @Test
    fun aBadgeNamedWithAPercentSignHeadsItsDetails() {
        signedIn("percent-fan")
        val badges = MainService.create(app).getNotificationsBadgeUnit(1, 0, 0, 1).blockingGet().data
        badges[0].badgeName = "Top 1% Fan"
        // As the artist board opens a badge's details.
        val detail = Robolectric.buildActivity(ArtistBadgeDetailActivity::class.java, Intent(app, ArtistBadgeDetailActivity::class.java)
            .putParcelableArrayListExtra("badge", badges).putExtra("badgeTypeId", 1)).setup().get()
        waitForValue("the badge's name in the header") { withText(detail.binding.rvMain, "Top 1% Fan (${badges.size})") }
    }

    @Test
    fun theFortuneShareCardIsDrawnSquare() {
        // As FortuneActivity.getShareCard makes it; the share screen shows its picture 1:1.
        var shared: ShareCardData? = null
        val card = ShareCardFortuneView(app).apply { initView(FortuneData(1, 3), object : ShareCardResultListener { override fun shareCardSuccess(data: ShareCardData) { shared = data } }) }
        waitFor("the card's picture") { shared?.uri != null }
        assertEquals(card.cardView.width, card.cardView.height)
    }

    /** The artist's picture (and a milestone song's) fails to load, nothing listening there: the card still comes, without it. */
    private val gone = Image(path = "http://127.0.0.1:9/gone.png")
    private fun cardComesWithoutThePicture(make: (ShareCardResultListener) -> Unit) {
        Hawk.put("unitData", ArtistUnitsData(1, null, UnitArtist(1, "Starlight Nine", gone, null), false, null, null, null, null, null, null, null))
        var shared: ShareCardData? = null
        make(object : ShareCardResultListener { override fun shareCardSuccess(data: ShareCardData) { shared = data } })
        waitFor("the card's picture") { shared?.uri != null }
    }

    @Test // as LaboratoryFragment.getShareCard makes a status 0 milestone's card
    fun aFrozenMilestonesCardComesWhenItsPicturesFail() = cardComesWithoutThePicture {
        ShareCardMusicVideoView(app).initView(MusicVideo(Song(1, 1, "First Light", arrayListOf(), gone), ViewCount(), 0.0, 0, null, null, 0, null, null, null), it)
    }

    @Test // as ScheduleDetailActivity.getShareCard makes it
    fun aSchedulesCardComesWhenTheArtistsPictureFails() = cardComesWithoutThePicture {
        ShareCardScheduleDetailViewV2(app).initView(ScheduleData(1, null, 2, "Fan sign", isAllday = false, isEndTimeHidden = false, startTime = "",
            endTime = "", startDate = Date(), endDate = Date(), members = arrayListOf(), membersString = "", todayType = 0), "Starlight Nine", it)
    }

    @Test // as TriviaWriteActivity.writeNext makes it; only the card hides its spinner and opens the trivia
    fun aWrittenTriviasCardComesWhenTheArtistsPictureFails() = cardComesWithoutThePicture {
        ShareCardTriviaView(app).initView(TriviaData(1, 1, "tmi", null, "A fact", "", 0, 0, 0, 0, null, null, 1), it)
    }
}
