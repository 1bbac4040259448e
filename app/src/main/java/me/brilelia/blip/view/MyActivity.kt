/*
 * Builds one user's profile page for the current artist unit as a single RecyclerView fed by
 * MyMainAdapter: fixed rows at the top, then title-plus-preview sections for stanning records,
 * written content and pinned archive items. onCreate registers on EventBus and calls start. start
 * reads cached state from Hawk and the launching intent, wires the header buttons and then asks
 * MyPresenter for the page. The presenter answers through myNext, loading, error, crash, delay and
 * blockUserNext. myNext rebuilds parallel item and id lists, and later EventBus events patch or
 * remove single rows by looking ids up in those same lists. The screen serves both the signed-in
 * user (isSelf) and another user, and that flag picks the presenter call, the header buttons and
 * the report/block menu.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MyMainAdapter
import me.brilelia.blip.databinding.ActivityMyBinding
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.dialog.UserReportDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ChitchatDetailEvent
import me.brilelia.blip.eventbus.ChitchatRefreshEvent
import me.brilelia.blip.eventbus.ChitchatRemoveEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CollectionRefreshEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.eventbus.MyStanningRecordCountEvent
import me.brilelia.blip.eventbus.PinRefreshEvent
import me.brilelia.blip.eventbus.ProfileModifyEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.StanningRecordDetailEvent
import me.brilelia.blip.eventbus.StanningRecordRefreshEvent
import me.brilelia.blip.eventbus.StanningRecordRemoveEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.eventbus.TriviaDetailEvent
import me.brilelia.blip.eventbus.TriviaRefreshEvent
import me.brilelia.blip.eventbus.TriviaRemoveEvent
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.listener.MyArchiveEmptyClickListener
import me.brilelia.blip.listener.MyArchiveTitleClickListener
import me.brilelia.blip.listener.MyContentEmptyClickListener
import me.brilelia.blip.listener.MyContentTitleClickListener
import me.brilelia.blip.listener.MyFollowerMemberClickListener
import me.brilelia.blip.listener.MyInfoClickListener
import me.brilelia.blip.listener.MyInviteClickListener
import me.brilelia.blip.listener.MyStanningRecordEmptyClickListener
import me.brilelia.blip.listener.MyStanningRecordTitleClickListener
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArchiveTitle
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTitle
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.MyData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.StanningProfile
import me.brilelia.blip.model.StanningRecordTitle
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.MyPresenter
import me.brilelia.blip.presenter.contract.MyContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getArchiveAllParsing
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getStanningRecordsParsing
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByChangeMemberFollowButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByEditStanningProfileButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByInviteFriendBannerPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_StanningProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByPullToRefresh
import me.brilelia.blip.util.setFirebaseAnalyticsByShowArtistTriviaDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowChitchatDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowStanningProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Collections

/**
 * Implements every listener the adapter rows and dialogs call back into, so all clicks, dialog
 * answers, presenter results and EventBus events land on this one instance and share its fields.
 */
class MyActivity : BaseActivityV2<ActivityMyBinding>(ActivityMyBinding::inflate), MyContract.View, MyInfoClickListener, MyInviteClickListener, MyFollowerMemberClickListener, MyStanningRecordTitleClickListener, MyStanningRecordEmptyClickListener, StanningRecordClickListener, MyContentTitleClickListener, MyContentEmptyClickListener, TopicWriteDialogFragment.WriteClickListener, MyArchiveTitleClickListener, MyArchiveEmptyClickListener, MyArchiveClickListener, SwipeRefreshLayout.OnRefreshListener, UserReportDialogFragment.MyMoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, CenterUserBlockDialogFragment.UserBlockClickListener {

    /**
     * Created in start after onData has run, so nothing may call presenter before start; onRefresh
     * and the delayed refresh runnable both rely on that order.
     */
    private lateinit var presenter: MyPresenter

    /**
     * Read from Hawk in onData and again in onFollowersChangeEvent. Remove events compare their
     * unitId against it, so a removal from another unit leaves these lists alone.
     */
    private var unitId = 0
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist
    private lateinit var profile: Profile
    private lateinit var userProfile: Profile
    /**
     * isSolo is copied from the cached unit data and handed to the adapter once in onData. isSelf
     * is true when the profile from the intent has the signed-in user's userId, and it also
     * defaults to true when no profile was passed.
     */
    private var isSolo = true
    private var isSelf = true



    private lateinit var profileBackground: ProfileBackground
    private lateinit var invite: Invite

    private lateinit var info: Info
    private lateinit var followerList: ArrayList<Member>

    private lateinit var memberListAll: ArrayList<Member>

    private lateinit var stanningRecordTitle: StanningRecordTitle
    private lateinit var stanningRecordList: ArrayList<StanningRecordsData>
    private lateinit var stanningRecordIdList: ArrayList<Long>

    private lateinit var contentTitle: ContentTitle
    private lateinit var contentList: ArrayList<ArchiveData>
    private lateinit var contentIdList: ArrayList<IdAndType>

    private lateinit var archiveTitle: ArchiveTitle
    private lateinit var archiveList: ArrayList<ArchiveData>
    private lateinit var archiveIdList: ArrayList<IdAndType>


    /**
     * Holds references to the title objects and lists below as they were at onData time. Later
     * updates mutate those same objects instead of reassigning the fields, which keeps the objects
     * handed to the adapter the ones that change.
     */
    private lateinit var myMainAdapter: MyMainAdapter

    /**
     * Fixed adapter row indexes: row 2 is the stanning record title, row 4 the content title, row
     * 6 the archive title, and archive items start at row 7. An archive item at list index i is
     * row i + archivePosition, so index 2 is row 9. These values reach the adapter only once in
     * onData, so a change here has to match the adapter's layout.
     */
    private var stanningRecordTitlePosition = 2
    private var contentTitlePosition = 4
    private var archiveTitlePosition = 6
    private var archivePosition = 7

    /**
     * Only read by inviteItemClick, where it selects the analytics value (0 while true, 1
     * otherwise); nothing in this class assigns it.
     */
    private var isWait = true

    private var isAdmin = false

    /**
     * Bound to the main looper so the runnable calls onRefresh on the UI thread. onDestroy removes
     * any pending run so a delayed refresh cannot reach the presenter after teardown.
     */
    private val refreshHandler: Handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable {
        onRefresh()
    }


    /**
     * Unregisters from EventBus first so no subscriber method runs on a dying activity, then drops
     * the presenter's subscriptions and any pending refresh before calling super.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        refreshHandler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    /**
     * The on-screen back arrow and the system back callback both use this path, so both close the
     * page with the same slide-out animation.
     */
    fun onBackProcess() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * EventBus registration happens before start so events posted while the first load is in
     * flight are not missed. The back callback is tied to this activity's lifecycle by passing
     * this as owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * Order matters: onData fills the lateinit fields and the adapter, onClick needs the views,
     * and the presenter is built last so its first result finds everything in place.
     * presenter.view is set explicitly as well as passed to the constructor.
     */
    override fun start() {
        onData()
        onClick()
        presenter = MyPresenter(this)
        presenter.view = this
        // The signed-in user's own page uses the plain my call; another user's page also sends
        // that user's userId.
        if (isSelf) presenter.my(unitId)
        else presenter.userMy(unitId, userProfile.userId)

    }


    /**
     * Loads everything the page shows before any network data arrives: unit and profile from Hawk,
     * the viewed profile from the intent, empty placeholders for every section, then the adapter
     * and header views.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo
        isAdmin = Hawk.get("blipContentAdmin", false)

        val intent = intent
        // On API 33 and later the typed getParcelableExtra is used; older versions take the
        // untyped call and a safe cast. If there is no extra, or it is not a Profile, the
        // signed-in profile is used, which makes this the user's own page.
        userProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("userProfile", Profile::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("userProfile") as? Profile
        } ?: profile

        // isSelf is decided only by comparing userIds, so opening another user's page with the
        // signed-in user's own profile still produces the self view with settings and edit
        // options.
        isSelf = profile.userId == userProfile.userId



        stanningRecordTitle = StanningRecordTitle(0)
        contentTitle = ContentTitle(0)


        // Only the user's own background is cached, keyed by the string "profileBackground"
        // followed by unitId and userId, so unit 3 and userId "abc" read "profileBackground3abc".
        // Other users start with an empty background until myNext sets one.
        profileBackground = if (isSelf) Hawk.get("profileBackground$unitId${profile.userId}", ProfileBackground(null))
        else ProfileBackground(null)
        invite = Invite(null, null, null, null, null)
        info = Info("", userProfile, 0, 0, false)


        // followerList is taken from the cached member list. onFollowersChangeEvent later refills
        // this same list object.
        followerList = Hawk.get<ArrayList<Member>>("memberList")
        memberListAll = Hawk.get("memberListAll$unitId", ArrayList<Member>())
        stanningRecordList = ArrayList()
        stanningRecordIdList = ArrayList()

        contentList = ArrayList()
        contentIdList = ArrayList()

        archiveTitle = ArchiveTitle(0)
        archiveList = ArrayList()
        archiveIdList = ArrayList()

        // Every section object and list is given to the adapter here, along with the fixed row
        // positions and this activity as each click listener. Code that updates a section must
        // keep using these same objects.
        myMainAdapter = MyMainAdapter().apply {
            holderInfo = info

            holderFollowerList = followerList
            holderInvite = invite

            holderStanningRecordTitle = stanningRecordTitle
            holderStanningRecordList = stanningRecordList

            holderContentTitle = contentTitle
            holderContentList = contentList

            holderArchiveTitle = archiveTitle
            holderArchiveList = archiveList


            holderIsSolo = isSolo
            holderIsSelf = isSelf

            // this@MyActivity is needed because inside apply the adapter has its own holder
            // properties of similar names.
            holderStanningRecordTitlePosition = this@MyActivity.stanningRecordTitlePosition
            holderContentTitlePosition = this@MyActivity.contentTitlePosition
            holderArchiveTitlePosition = this@MyActivity.archiveTitlePosition
            holderArchivePosition = this@MyActivity.archivePosition

            myInfoClickListener = this@MyActivity
            myFollowerMemberClickListener = this@MyActivity
            myInviteClickListener = this@MyActivity

            myStanningRecordTitleClickListener = this@MyActivity
            myStanningRecordEmptyClickListener = this@MyActivity
            stanningRecordClickListener = this@MyActivity

            myContentTitleClickListener = this@MyActivity
            myContentEmptyClickListener = this@MyActivity

            myArchiveTitleClickListener = this@MyActivity
            myArchiveEmptyClickListener = this@MyActivity
            myArchiveClickListener = this@MyActivity
        }
        // Change animations are turned off, so notifyItemChanged redraws a row in place without
        // the default cross-fade. That matters because rows are refreshed often by events.
        binding.rvMain.apply {
            adapter = myMainAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // computeVerticalScrollOffset is 0 only at the very top, so the header divider
                    // shows as soon as the list has moved at all and hides again when scrolled
                    // back up.
                    val scrollPosition = recyclerView.computeVerticalScrollOffset()
                    binding.vHeaderLine.visibility = if (scrollPosition > 0) View.VISIBLE else View.INVISIBLE
                }
            })
        }


        // The left header text and the settings icon appear only on the user's own page. The more
        // menu (report/block) appears only on someone else's page, so exactly one of ivSetting and
        // ivMore is visible.
        binding.tvHeaderLeft.visibility = if (isSelf) View.VISIBLE else View.GONE

        binding.tvHeader.text = String.format(getString(R.string.str_mypage_user_title), getArtistNameByLanguage(unitArtist, getLanguage()))
        // A TextView only runs a marquee while it is selected, so this lets a long artist title
        // scroll if the layout sets marquee ellipsizing.
        binding.tvHeader.isSelected = true
        binding.ivSetting.visibility = if (isSelf) View.VISIBLE else View.INVISIBLE
        binding.ivMore.visibility = if (isSelf) View.GONE else View.VISIBLE


        // Pull to refresh reaches onRefresh below. The spinner is stopped again in myNext or
        // loading(false).
        binding.ovsrl.setOnRefreshListener(this)

    }


    /**
     * Repeats the first load from start, choosing between my and userMy with the same isSelf rule.
     * The swipe gesture and the delayed refreshRunnable both call it, so both are logged as pull
     * to refresh.
     */
    override fun onRefresh() {
        if (isSelf) presenter.my(unitId)
        else presenter.userMy(unitId, userProfile.userId)
        setFirebaseAnalyticsByPullToRefresh("profile")
    }


    /**
     * setOnBlockClick is used for settings and more, while back uses a plain listener.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        // The click bodies are the property listeners at the end of the class. They are declared
        // after this method but are ready by the time onCreate runs, since property initializers
        // run at construction.
        binding.ivSetting.setOnBlockClick(onClickIvSetting)
        binding.ivMore.setOnBlockClick(onClickIvMore)
    }


    /////////////////////////////////////////////////////////// NEXT //////////////////////////////////////////////////////////////


    override fun myNext(data: MyData) {
        // Every section is reset before the new data is applied, so a field missing from the
        // response shows as 0 or empty rather than keeping the previous load's value.
        binding.ovsrl.isRefreshing = false

        // Lists are cleared and refilled rather than recreated, keeping the objects that onData
        // handed to the adapter.
        info.regTime = ""

        stanningRecordTitle.count = 0
        stanningRecordList.clear()
        stanningRecordIdList.clear()

        contentTitle.count = 0
        contentList.clear()
        contentIdList.clear()

        archiveTitle.count = 0
        archiveList.clear()
        archiveIdList.clear()


        // Each count is applied only when present. The content count is the sum of four kinds:
        // topicCount 2, collectionCount 1, no triviaCount and chitchatCount 4 give
        // contentTitle.count = 7. That total can be larger than the three preview items shown.
        data.regTime?.let {
            info.regTime = it
        }
        data.stanningLogCount?.let {
            stanningRecordTitle.count = it.toInt()
        }
        data.topicCount?.let {
            contentTitle.count = contentTitle.count + it.toInt()
        }
        data.collectionCount?.let {
            contentTitle.count = contentTitle.count + it.toInt()
        }
        data.triviaCount?.let {
            contentTitle.count = contentTitle.count + it.toInt()
        }
        data.chitchatCount?.let {
            contentTitle.count = contentTitle.count + it.toInt()
        }
        data.pinCount?.let {
            archiveTitle.count = it.toInt()
        }

        // The background is kept in memory for the edit screen, and for the user's own page it is
        // also written back to the Hawk key read in onData so the next open starts with it.
        profileBackground.image = data.backgroundImage
        if (isSelf) Hawk.put("profileBackground$unitId${profile.userId}", ProfileBackground(data.backgroundImage))

        // Missing stanning logs become an empty list. The parsed result carries dataList and
        // idList side by side, and at most the first 5 of each are kept so that index i of
        // stanningRecordList matches index i of stanningRecordIdList.
        val stanningRecordListAll = data.stanningLogs ?: ArrayList()
        val stanningRecordAll = getStanningRecordsParsing(stanningRecordListAll, stanningRecordIdList)
        if (stanningRecordAll.dataList.size > 5) {
            stanningRecordList.addAll(stanningRecordAll.dataList.subList(0, 5))
            stanningRecordIdList.addAll(stanningRecordAll.idList.subList(0, 5))

        } else {
            stanningRecordList.addAll(stanningRecordAll.dataList)
            stanningRecordIdList.addAll(stanningRecordAll.idList)
        }


        // Content preview: take up to three items per kind, so at most 12 candidates, then keep
        // the three newest overall.
        val contentListAll: ArrayList<ArchiveData> = ArrayList()
        val topics = data.contents.topics
        val collections = data.contents.collections
        val trivias = data.contents.trivia
        val chitchats = data.contents.chitchats

        // at most three items of each content kind
        for (i in topics.indices) {
            if (i == 3) break
            // Each kind is wrapped with its own first argument to ArchiveData: 200 for topics, 100
            // for collections, 800 for trivia and 500 for chitchats.
            contentListAll.add(ArchiveData(200, topics[i]))
        }
        for (i in collections.indices) {
            if (i == 3) break
            contentListAll.add(ArchiveData(100, collections[i]))
        }
        for (i in trivias.indices) {
            if (i == 3) break
            contentListAll.add(ArchiveData(800, trivias[i]))
        }
        for (i in chitchats.indices) {
            if (i == 3) break
            contentListAll.add(ArchiveData(500, chitchats[i]))
        }
        // The arguments are swapped (o2 before o1), so items sort newest regTime first.
        // compareValues ranks null below any value, so items without regTime end up last.
        // Collections.sort is stable, so ties keep kind order: topics, then collections, trivia
        // and chitchats.
        Collections.sort(contentListAll, object : Comparator<ArchiveData> {
            override fun compare(o1: ArchiveData, o2: ArchiveData): Int = compareValues(o2.regTime, o1.regTime)
        })

        val contentListOne: ArrayList<ArchiveData> = ArrayList()
        // For example, 2 topics, 3 collections and 1 trivia give 6 candidates, and only the three
        // newest survive.
        contentListOne.addAll(if (contentListAll.size > 3) contentListAll.subList(0, 3) else contentListAll)

        // contentIdList is passed into the parser; this method adds no ids to contentIdList or
        // archiveIdList itself. The click and event lookups rely on those id lists lining up index
        // for index with contentList and archiveList.
        val contentAll = contentListOne.getArchiveAllParsing(contentIdList)
        if (contentAll.dataList.size > 3) {
            contentList.addAll(contentAll.dataList.subList(0, 3))

        } else {
            contentList.addAll(contentAll.dataList)
        }


        // Pins go to the parser without a per-kind limit, unlike content. Only the first three
        // parsed items are shown, while archiveTitle.count still reflects pinCount.
        val archiveListAll = data.pins

        val archiveAll = archiveListAll.getArchiveAllParsing(archiveIdList)

        if (archiveAll.dataList.size > 3) {
            archiveList.addAll(archiveAll.dataList.subList(0, 3))

        } else {
            archiveList.addAll(archiveAll.dataList)

        }


        // A full refresh is used because every section and count may have changed at once.
        myMainAdapter.notifyDataSetChanged()




    }

    /**
     * Reached after userBlockConfirmClick's request succeeds. The BlockUserEvent it posts also
     * reaches onBlockUserEvent in this and any other registered screen, and this page closes right
     * after.
     */
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()

    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun loading(isShow: Boolean) {
        // Hiding also stops the pull-to-refresh spinner, so error, crash and delay, which all call
        // loading(false), never leave it spinning.
        if (isShow) onShowLoading(this)
        else {
            binding.ovsrl.isRefreshing = false
            onHideLoading()
        }

    }

    /**
     * The server message is always shown first. Codes 401, 465 and 466 then restart the app at
     * SplashActivity and close every activity in this task with finishAffinity; any other code
     * leaves the page open.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            else -> {}
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /////////////////////////////////////////////////////////// CLICK ////////////////////////////////////////////////////////////


    private val profileModifyActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Registered as a property initializer, which runs at construction and so before
                // the activity starts, as registerForActivityResult requires. Only RESULT_OK
                // results are handled.
                val data = result.data

                val profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("profile", Profile::class.java)
                } else {
                    data?.getParcelableExtra<Parcelable>("profile") as? Profile
                }
                // Only the nickname and image are copied into the profile the info row holds, and
                // a missing or wrongly typed extra changes nothing.
                profile?.let {
                    info.profile.nickname = profile.nickname
                    info.profile.image = profile.image

                }

                val profileBackgroundData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("profileBackground", ProfileBackground::class.java)
                } else {
                    data?.getParcelableExtra<Parcelable>("profileBackground") as? ProfileBackground
                }
                // A returned background replaces the field, so the next edit screen opens with it.
                // Row 0 is then redrawn, and ProfileModifyEvent tells other screens the profile
                // changed.
                profileBackgroundData?.let {
                    profileBackground = it
                }

                myMainAdapter.notifyItemChanged(0)

                EventBus.getDefault().post(ProfileModifyEvent())
            }
        }

    private val profileStateActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Nothing is read from the result; RESULT_OK just redraws row 0 and broadcasts the
                // profile change.
                myMainAdapter.notifyItemChanged(0)

                EventBus.getDefault().post(ProfileModifyEvent())
            }
        }


    private val profileBlipActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data

                val profileBlip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("profileBlip", StanningProfile::class.java)
                } else {
                    data?.getParcelableExtra<Parcelable>("profileBlip") as? StanningProfile
                }
                // Redraw and broadcast happen only when the result carries a StanningProfile under
                // "profileBlip", even when the result code is RESULT_OK.
                profileBlip?.let {
                    myMainAdapter.notifyItemChanged(0)

                    EventBus.getDefault().post(ProfileModifyEvent())
                }


            }
        }

    private val profileBlipWriteActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Every result code is ignored, so returning from the write screen does not update
                // this page by itself.
                Activity.RESULT_OK -> {}
                Activity.RESULT_CANCELED -> {}
                else -> {}
            }
        }


    override fun infoItemClick() {}

    override fun infoItemStateClick() {}

    /**
     * Only the user's own page opens the editor, passing the current background. The result comes
     * back through profileModifyActivityLauncher.
     */
    override fun infoItemModifyClick() {
        if (isSelf) {
            val intent = Intent(this, ProfileModifyActivity::class.java)
            intent.putExtra("profileBackground", profileBackground)
            profileModifyActivityLauncher.launch(intent)
            setFirebaseAnalyticsByMenuButtonPressed("editProfile", "profile")
        }
    }

    override fun infoItemFollowClick() {
        setFirebaseAnalyticsByChangeMemberFollowButtonPressed("profile")
        val intent = Intent(this, FollowersActivity::class.java)
        intent.putExtra("where", "profile")
        startActivity(intent)
    }

    /**
     * The section title and the value row open the same stanning profile screen and differ only in
     * the analytics source ("sectionTitle" versus "value"). The screen gets isSelf and the viewed
     * profile, and its result is handled by profileBlipActivityLauncher.
     */
    override fun infoItemTitleBlipProfileClick() {
        setFirebaseAnalyticsByShowStanningProfile("sectionTitle")
        setFirebaseAnalyticsByPAGE_StanningProfile("sectionTitle")
        val intent = Intent(this, StanningProfileActivity::class.java)
        intent.putExtra("isSelf", isSelf)
        intent.putExtra("profile", userProfile)
        profileBlipActivityLauncher.launch(intent)
    }

    override fun infoItemBlipProfileClick() {
        setFirebaseAnalyticsByShowStanningProfile("value")
        setFirebaseAnalyticsByPAGE_StanningProfile("value")
        val intent = Intent(this, StanningProfileActivity::class.java)
        intent.putExtra("isSelf", isSelf)
        intent.putExtra("profile", userProfile)
        profileBlipActivityLauncher.launch(intent)
    }


    /**
     * The type string from the row is passed through unchanged to the write screen.
     */
    override fun infoItemBlipProfileWriteClick(type: String) {
        setFirebaseAnalyticsByEditStanningProfileButtonPressed("emptyValue")
        val intent = Intent(this, StanningProfileWriteActivity::class.java)
        intent.putExtra("type", type)
        profileBlipWriteActivityLauncher.launch(intent)
    }

    override fun inviteItemClick() {
        // Row 1 is redrawn before the invite screen opens.
        setFirebaseAnalyticsByInviteFriendBannerPressed(if (isWait) 0 else 1, "profile")
        myMainAdapter.notifyItemChanged(1)
        val intent = Intent(this, InviteActivity::class.java)
        startActivity(intent)
    }

    override fun followerMemberItemClick(position: Int) {
        val intent = Intent(this, FollowersActivity::class.java)
        intent.putExtra("where", "profile")
        startActivity(intent)
    }

    override fun followerMemberAddItemClick() {
        val intent = Intent(this, FollowersActivity::class.java)
        intent.putExtra("where", "profile")
        startActivity(intent)
    }


    /**
     * The full list opens only when the server reported at least one record; a count of 0 makes
     * the title inert.
     */
    override fun stanningRecordTitleItemClick() {
        if (stanningRecordTitle.count > 0) {
            val intent = Intent(this, StanningRecordFullActivity::class.java)
            intent.putExtra("userProfile", userProfile)
            startActivity(intent)
        }
    }

    override fun stanningRecordEmptyWriteItemClick() {
        // When blockDataCheck is true, the user is restricted and a notice is shown instead of the
        // write screen. userReportClick uses the same three-way choice.
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            // Elvis binds tighter than ==, so a null reason becomes "" and fails the match. An
            // "accumulation_report" reason shows the report notice, which cannot be cancelled.
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                    show(supportFragmentManager, "user_report")
                }
            } else {
                val startTime = Hawk.get("blockStartTime${profile.userId}", "")
                // The block notice is shown until the user confirms it with the box checked.
                // confirmClick then stores this limitation's startTime, after which only a toast
                // appears. A new limitation with a different startTime shows the notice again.
                if (startTime != blockData.limitation?.startTime ?: "") {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                        show(supportFragmentManager, "user_block")
                    }
                } else onToastCustom(getString(R.string.str_user_block_toast))
            }
        } else {
            val intent = Intent(this, StanningRecordWriteActivity::class.java)
            intent.putExtra("type", "1")
            startActivity(intent)
        }

    }

    /**
     * The tapped id is looked up in stanningRecordIdList, and the record at the same index in
     * stanningRecordList is sent to the detail screen. This depends on both lists having been
     * filled in step by myNext and the events.
     */
    override fun stanningRecordItemClick(id: Long) {
        val index = stanningRecordIdList.indexOf(id)
        val data = stanningRecordList[index]
        Dlog.e("data: $data")
        val intent = Intent(this, StanningRecordDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    override fun stanningRecordItemFullClick() {
        val intent = Intent(this, StanningRecordFullActivity::class.java)
        intent.putExtra("userProfile", userProfile)
        startActivity(intent)
    }


    /**
     * The "page" extra comes from the first content item's type, uppercased. For example, a first
     * item of type "topic" sends "TOPIC". With no items, no page is sent, and "where" marks the
     * content section.
     */
    override fun contentTitleItemClick() {
        if (contentTitle.count > 0) {
            val intent = Intent(this, ArchiveFullActivity::class.java)
            if (contentIdList.size > 0) {
                val id = contentIdList[0]
                intent.putExtra("page", id.type.uppercase())
            }
            intent.putExtra("where", "content")
            intent.putExtra("userProfile", userProfile)
            startActivity(intent)
        }
    }

    /**
     * Leaves this page for the community topic tab. finishAffinity clears this task's activities,
     * so back does not return here.
     */
    override fun contentEmptyWriteItemClick() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tab", "community")
        intent.putExtra("subType", "topic")
        startActivity(intent)
        finishAffinity()
    }

    override fun writeClick(contentSubType: Int) {
        // Only subtypes 10, 20 and 21 open a write screen; any other value does nothing. Subtype
        // 21 also passes itself as dataType.
        when (contentSubType) {
            10 -> {
                val intent = Intent(this, TopicAOrBWriteActivity::class.java)
                intent.putExtra("type", "1")
                startActivity(intent)
            }
            20 -> {
                val intent = Intent(this, TopicPollWriteActivity::class.java)
                intent.putExtra("type", "1")
                startActivity(intent)
            }
            21 -> {
                val intent = Intent(this, TopicTalkWriteActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("dataType", 21)
                startActivity(intent)
            }
            else -> {}
        }
    }


    override fun archiveTitleItemClick() {
        if (archiveTitle.count > 0) {
            val intent = Intent(this, ArchiveFullActivity::class.java)
            if (archiveIdList.size > 0) {
                val id = archiveIdList[0]
                intent.putExtra("page", id.type.uppercase())
            }
            intent.putExtra("userProfile", userProfile)
            startActivity(intent)
        }
    }

    override fun archiveEmptyWriteItemClick() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tab", "artist")
        intent.putExtra("subType", "radar")
        startActivity(intent)
        finishAffinity()
    }

    //type : collection, radar, topic 등등
    override fun archiveItemClick(contentId: Long, type: String, where: String) {
        // where equal to "archive" picks archiveIdList and archiveList; any other value picks the
        // content lists. The detail screen and analytics receive "archive" or "my" to match. Each
        // branch finds the index by id and kind, then casts that row's item to the class for that
        // kind.
        when (type) {
            "collection" -> {
                val index = getArchiveIndex(contentId, if (where == "archive") archiveIdList else contentIdList, "collection")
                val data = (if (where == "archive") archiveList else contentList)[index].item as CollectionsData
                Dlog.e("data: $data")
                val intent = Intent(this, CollectionDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", if (where == "archive") "archive" else "my")
                startActivity(intent)
                setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, contentId, if (where == "archive") "archive" else "my")
            }
            "radar" -> {
                val index = getArchiveIndex(contentId, if (where == "archive") archiveIdList else contentIdList, "radar")
                val data = (if (where == "archive") archiveList else contentList)[index].item as RadarsData
                Dlog.e("data: $data")
                val intent = Intent(this, RadarDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", if (where == "archive") "archive" else "my")
                startActivity(intent)
                setFirebaseAnalyticsByShowRadarDetail(unitArtist.artistId, unitArtist.name, data.source, data.contentId, if (where == "archive") "archive" else "my")
            }
            "topic" -> {
                val index = getArchiveIndex(contentId, if (where == "archive") archiveIdList else contentIdList, "topic")
                val data = (if (where == "archive") archiveList else contentList)[index].item as TopicsData
                Dlog.e("data: $data")
                lateinit var intent: Intent
                var talkType = ""
                // The topic's own type picks the detail screen with the same numbers as
                // writeClick: 10 A-or-B, 20 poll, 21 talk. Only talk topics also send dataType and
                // set a talk subtype for analytics.
                when (data.type) {
                    10 -> {
                        intent = Intent(this, TopicAOrBDetailActivity::class.java)
                        intent.putExtra("data", data.item as TopicAOrB)
                    }
                    20 -> {
                        intent = Intent(this, TopicPollDetailActivity::class.java)
                        intent.putExtra("data", data.item as TopicPoll)
                    }
                    21 -> {
                        intent = Intent(this, TopicTalkDetailActivity::class.java)
                        intent.putExtra("data", data.item as TopicTalk)
                        intent.putExtra("dataType", data.type)
                        talkType = getTalkType((data.item as TopicTalk).subtype).type
                    }
                }
                intent.putExtra("where", if (where == "archive") "archive" else "my")
                startActivity(intent)

                // For non-talk topics talkType stays empty, and ifEmpty reports it as "none".
                setFirebaseAnalyticsByShowTopicDetail(unitArtist.artistId, unitArtist.name, data.type, contentId, if (where == "archive") "archive" else "my", talkType.ifEmpty { "none" })
            }
            "trivia" -> {
                val index = getArchiveIndex(contentId, if (where == "archive") archiveIdList else contentIdList, "trivia")
                val data = (if (where == "archive") archiveList else contentList)[index].item as TriviaData
                Dlog.e("data: $data")
                val intent = Intent(this, TriviaDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", if (where == "archive") "archive" else "my")
                startActivity(intent)
                setFirebaseAnalyticsByShowArtistTriviaDetail(unitArtist.artistId, unitArtist.name, data.id, data.category, if (where == "archive") "archive" else "my")
            }
            "chitchat" -> {
                val index = getArchiveIndex(contentId, if (where == "archive") archiveIdList else contentIdList, "chitchat")
                val data = (if (where == "archive") archiveList else contentList)[index].item as ChitchatData
                Dlog.e("data: $data")
                val intent = Intent(this, ChitchatDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("where", if (where == "archive") "archive" else "my")
                startActivity(intent)
                setFirebaseAnalyticsByShowChitchatDetail(unitArtist.artistId, unitArtist.name, contentId, if (where == "archive") "archive" else "my")
            }
        }
    }



    override fun fanLogMenuShareClick() {}


    override fun userContentClick(type: Int) {}


    /**
     * Same restriction check as stanningRecordEmptyWriteItemClick. Only an unrestricted user
     * reaches the report screen for the viewed user, with "where" set to "none".
     */
    override fun userReportClick() {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                    show(supportFragmentManager, "user_report")
                }
            } else {
                val startTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (startTime != blockData.limitation?.startTime ?: "") {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                        show(supportFragmentManager, "user_block")
                    }
                } else onToastCustom(getString(R.string.str_user_block_toast))
            }
        } else {
            val intent = Intent(this, ReportUserActivity::class.java)
            intent.putExtra("userId", userProfile.userId)
            intent.putExtra("nickname", userProfile.nicknameLtr)
            intent.putExtra("where", "none")
            startActivity(intent)
        }
    }

    override fun userBlockClick() {
        // The confirm dialog calls back into userBlockConfirmClick with this activity as listener.
        val dialog = CenterUserBlockConfirmDialogFragment.newInstance(userProfile.nicknameLtr, this)
        dialog.show(supportFragmentManager, "user_report")
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // The author argument is not used; the block always targets the viewed userProfile, and
        // nothing is sent when its userId is empty.
        if (userProfile.userId.isNotEmpty()) {
            presenter.blockUser(unitId, userProfile.userId, userProfile.nickname ?: "")
        }
    }

    /**
     * Records that this block notice was acknowledged only when the box was checked, using the
     * same key stanningRecordEmptyWriteItemClick and userReportClick read, so the notice is not
     * shown again for the same startTime. Unchecked, a toast explains this and nothing is stored.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        else Hawk.put("blockStartTime${profile.userId}", startTime)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////



    /////////////////////////////////////////////////// GLOBAL EVENT BUS ///////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyStanningRecordCountEvent(event: MyStanningRecordCountEvent) {
        // The title count is replaced by the event's value and only the title row is redrawn; the
        // preview list is left as it is.
        Dlog.e("event: $event")
        stanningRecordTitle.count = event.count
        myMainAdapter.notifyItemChanged(stanningRecordTitlePosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStanningRecordRefreshEvent(event: StanningRecordRefreshEvent) {
        // Each event posts another delayed run without removing one already pending, so several
        // refresh events within 800 ms each lead to their own onRefresh call. The five handlers
        // below behave the same way.
        Dlog.e("event: $event")
        //조금 딜레이를 주고 갱신을 한다
        refreshHandler.postDelayed(refreshRunnable, 800)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRefreshEvent(event: TopicRefreshEvent) {
        Dlog.e("event: $event")
        //조금 딜레이를 주고 갱신을 한다
        refreshHandler.postDelayed(refreshRunnable, 800)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefreshEvent(event: CollectionRefreshEvent) {
        Dlog.e("event: $event")
        //조금 딜레이를 주고 갱신을 한다
        refreshHandler.postDelayed(refreshRunnable, 800)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRefreshEvent(event: TriviaRefreshEvent) {
        Dlog.e("event: $event")
        //조금 딜레이를 주고 갱신을 한다
        refreshHandler.postDelayed(refreshRunnable, 800)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatRefreshEvent(event: ChitchatRefreshEvent) {
        Dlog.e("event: $event")
        //조금 딜레이를 주고 갱신을 한다
        refreshHandler.postDelayed(refreshRunnable, 800)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinRefreshEvent(event: PinRefreshEvent) {
        Dlog.e("event: $event")
        //조금 딜레이를 주고 갱신을 한다
        refreshHandler.postDelayed(refreshRunnable, 800)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStanningRecordDetailEvent(event: StanningRecordDetailEvent) {
        Dlog.e("data: ${event.data}")
        // Updates only when the edited record is among the previews shown; a record outside the
        // first five is ignored.
        val index = stanningRecordIdList.indexOf(event.data.id)
        if (index != -1) {
            stanningRecordList[index] = event.data
            myMainAdapter.onNotifyStanningRecordItem(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStanningRecordRemoveEvent(event: StanningRecordRemoveEvent) {
        Dlog.e("data: ${event.stanningRecordId}")
        // Removal applies only to this unit. The item and its id are removed at the same index to
        // keep the lists aligned, the adapter is told which preview row went away, and the title
        // count drops by one and is redrawn.
        if (unitId == event.unitId) {
            val index = stanningRecordIdList.indexOf(event.stanningRecordId)
            if (index != -1) {
                stanningRecordList.removeAt(index)
                stanningRecordIdList.removeAt(index)
                myMainAdapter.onNotifyStanningRecordItemRemove(index)
                stanningRecordTitle.count--
                myMainAdapter.notifyItemChanged(stanningRecordTitlePosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        Dlog.e("data: ${event.data}")
        // A collection can appear both in the content preview and in the pinned archive, so both
        // lists are searched. A content match goes through the adapter's content helper with the
        // list index, while an archive match is redrawn at index + archivePosition.
        var index = getArchiveIndex(event.data.collectionId, contentIdList, "collection")
        if (index != -1) {
            contentList[index].item = event.data
            myMainAdapter.onNotifyContentItem(index)
        }

        index = getArchiveIndex(event.data.collectionId, archiveIdList, "collection")
        if (index != -1) {
            archiveList[index].item = event.data
            // For example, an archive index of 1 is adapter row 8.
            myMainAdapter.notifyItemChanged(index + archivePosition)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        if (unitId == event.unitId) {
            var index = getArchiveIndex(event.contentId, contentIdList, "collection")
            if (index != -1) {
                contentList.removeAt(index)
                contentIdList.removeAt(index)
                myMainAdapter.onNotifyContentItemRemove(index)
                contentTitle.count--
                myMainAdapter.notifyItemChanged(contentTitlePosition)
            }

            index = getArchiveIndex(event.contentId, archiveIdList, "collection")
            if (index != -1) {
                archiveList.removeAt(index)
                archiveIdList.removeAt(index)
                myMainAdapter.notifyItemRemoved(index + archivePosition)

                archiveTitle.count--
                myMainAdapter.notifyItemChanged(archiveTitlePosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailEvent(event: TopicDetailEvent) {
        Dlog.e("data: ${event.data}")
        // The event's dataType decides the cast: 10 A-or-B and 20 poll; any other value is treated
        // as a talk topic. The new data replaces the inner item of the TopicsData already in the
        // list, not the list entry.
        val topicId = when (event.dataType) {
            10 -> (event.data as TopicAOrB).topicId
            20 -> (event.data as TopicPoll).topicId
            else -> (event.data as TopicTalk).topicId
        }


        var index = getArchiveIndex(topicId, contentIdList, "topic")
        if (index != -1) {
            (contentList[index].item as TopicsData).item = event.data
            myMainAdapter.onNotifyContentItem(index)
        }

        index = getArchiveIndex(topicId, archiveIdList, "topic")
        if (index != -1) {
            (archiveList[index].item as TopicsData).item = event.data
            myMainAdapter.notifyItemChanged(index + archivePosition)
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: ${event.topicId}")
        if (unitId == event.unitId) {
            var index = getArchiveIndex(event.topicId, contentIdList, "topic")
            if (index != -1) {
                contentList.removeAt(index)
                contentIdList.removeAt(index)
                myMainAdapter.onNotifyContentItemRemove(index)
                contentTitle.count--
                myMainAdapter.notifyItemChanged(contentTitlePosition)
            }

            index = getArchiveIndex(event.topicId, archiveIdList, "topic")
            if (index != -1) {
                archiveList.removeAt(index)
                archiveIdList.removeAt(index)
                myMainAdapter.notifyItemRemoved(index + archivePosition)

                archiveTitle.count--
                myMainAdapter.notifyItemChanged(archiveTitlePosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarDetailEvent(event: RadarDetailEvent) {
        Dlog.e("data: ${event.data}")
        // Only the archive list is searched, because myNext builds the content preview from
        // topics, collections, trivia and chitchats only.
        val index = getArchiveIndex(event.data.contentId, archiveIdList, "radar")
        Dlog.e("archiveIndex: $index")
        if (index != -1) {
            archiveList[index].item = event.data
            myMainAdapter.notifyItemChanged(index + archivePosition)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        // Unlike the other remove handlers, this one does not compare the event's unitId with this
        // page's.
        val index = getArchiveIndex(event.contentId, archiveIdList, "radar")
        if (index != -1) {
            archiveList.removeAt(index)
            archiveIdList.removeAt(index)
            myMainAdapter.notifyItemRemoved(index + archivePosition)

            archiveTitle.count--
            myMainAdapter.notifyItemChanged(archiveTitlePosition)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaDetailEvent(event: TriviaDetailEvent) {
        Dlog.e("data: ${event.data}")
        var index = getArchiveIndex(event.data.id, contentIdList, "trivia")
        if (index != -1) {
            contentList[index].item = event.data
            myMainAdapter.onNotifyContentItem(index)
        }

        index = getArchiveIndex(event.data.id, archiveIdList, "trivia")
        if (index != -1) {
            archiveList[index].item = event.data
            myMainAdapter.notifyItemChanged(index + archivePosition)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRemoveEvent(event: TriviaRemoveEvent) {
        Dlog.e("data: ${event.triviaId}")
        if (unitId == event.unitId) {
            var index = getArchiveIndex(event.triviaId, contentIdList, "trivia")
            if (index != -1) {
                contentList.removeAt(index)
                contentIdList.removeAt(index)
                myMainAdapter.onNotifyContentItemRemove(index)
                contentTitle.count--
                myMainAdapter.notifyItemChanged(contentTitlePosition)
            }

            index = getArchiveIndex(event.triviaId, archiveIdList, "trivia")
            if (index != -1) {
                archiveList.removeAt(index)
                archiveIdList.removeAt(index)
                myMainAdapter.notifyItemRemoved(index + archivePosition)

                archiveTitle.count--
                myMainAdapter.notifyItemChanged(archiveTitlePosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatDetailEvent(event: ChitchatDetailEvent) {
        Dlog.e("data: ${event.data}")
        var index = getArchiveIndex(event.data.chitchatId, contentIdList, "chitchat")
        if (index != -1) {
            contentList[index].item = event.data
            myMainAdapter.onNotifyContentItem(index)
        }

        index = getArchiveIndex(event.data.chitchatId, archiveIdList, "chitchat")
        if (index != -1) {
            archiveList[index].item = event.data
            myMainAdapter.notifyItemChanged(index + archivePosition)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatRemoveEvent(event: ChitchatRemoveEvent) {
        Dlog.e("data: ${event.chitchatId}")
        if (unitId == event.unitId) {
            var index = getArchiveIndex(event.chitchatId, contentIdList, "chitchat")
            if (index != -1) {
                contentList.removeAt(index)
                contentIdList.removeAt(index)
                myMainAdapter.onNotifyContentItemRemove(index)
                contentTitle.count--
                myMainAdapter.notifyItemChanged(contentTitlePosition)
            }

            index = getArchiveIndex(event.chitchatId, archiveIdList, "chitchat")
            if (index != -1) {
                archiveList.removeAt(index)
                archiveIdList.removeAt(index)
                myMainAdapter.notifyItemRemoved(index + archivePosition)

                archiveTitle.count--
                myMainAdapter.notifyItemChanged(archiveTitlePosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowersChangeEvent(event: FollowersChangeEvent) {
        Dlog.e("data: $event")
        // unitId is re-read from Hawk here, changing which unit later remove events and refreshes
        // target.
        unitId = Hawk.get("unitId", 0)
        val arrayList = Hawk.get<ArrayList<Member>>("memberList")
        // Cleared and refilled rather than reassigned, keeping the list object given to the
        // adapter in onData. A full redraw follows because the follower row layout may depend on
        // the count.
        followerList.clear()
        for (it: Member in arrayList) {
            followerList.add(it)
        }
        myMainAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            // Closes only when the blocked user in this unit is the one this page shows, so a
            // block made from this page also closes it through its own event. Any exception is
            // recorded to the crash log instead of being thrown.
            if (event.unitId == unitId && event.userId.isNotEmpty() && event.userId == userProfile.userId) finish()
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        // Any ActivityFinishEvent closes this page, with no condition on its contents.
        finish()
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Enabled from construction, so system back always goes through onBackProcess and its exit
        // animation.
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }
    /**
     * Opening settings comes before the analytics call, and it is reachable only on the user's own
     * page because ivSetting is hidden otherwise.
     */
    private val onClickIvSetting = View.OnClickListener {
        val intent = Intent(this, SettingAppActivity::class.java)
        startActivity(intent)
        setFirebaseAnalyticsByMenuButtonPressed("appSettings", "profile")
    }

    private val onClickIvMore = View.OnClickListener {
        // The menu dialog reports back through userReportClick and userBlockClick, since this
        // activity is passed as its listener along with the viewed profile.
        val dialog = UserReportDialogFragment.newInstance(userProfile, this)
        dialog.show(supportFragmentManager, "user_report")
    }
}
