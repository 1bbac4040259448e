/*
 * Shows the quest board for the artist unit stored in Hawk under "unitId": a header with star,
 * bling and rank figures, a message board that rotates every ten seconds, category tabs, and a
 * ViewPager of quest pages. onResume calls getData, which asks the shared presenter for fresh
 * data. The LiveData observers registered once in onCreate write the results into the views. The
 * main info observer also reads and removes one-shot launch arguments that open a quest, a
 * challenge or a photo card. Quest starts go through questClick and moveQuest, which dispatch by
 * type to an EventBus post, an offer wall, a rewarded ad or InWebActivity. Activity results, ad
 * callbacks and reward emissions then trigger another data request.
 */
package me.brilelia.blip.view.playbook

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.appbar.AppBarLayout
import com.orhanobut.hawk.Hawk
import com.tnkfactory.offerrer.TnkAdManager

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.brilelia.blip.R
import me.brilelia.blip.adapter.playbook.CheeringAdapter
import me.brilelia.blip.adapter.playbook.PlayBookQuestAdapter
import me.brilelia.blip.adapter.playbook.PlaySystemCategoryAdapter
import me.brilelia.blip.adapter.playbook.QuestClickListener
import me.brilelia.blip.databinding.ActivityPlaybookBinding
import me.brilelia.blip.databinding.FragmentPlayBookQuestRewardBinding
import me.brilelia.blip.databinding.ToastCustomBinding
import me.brilelia.blip.eventbus.BottomNavigationAnimationEventBus
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.MainArtistChangeEvent
import me.brilelia.blip.eventbus.NotificationUnreadEvent
import me.brilelia.blip.eventbus.ParentFragmentAndChildMoveTop
import me.brilelia.blip.eventbus.PlayBookChallengeCollectionOpen
import me.brilelia.blip.eventbus.PlayBookChallengeWriteOpen
import me.brilelia.blip.eventbus.PlayBookCollectionOpen
import me.brilelia.blip.eventbus.PlayBookQuestOpenEvent
import me.brilelia.blip.eventbus.PlayBookQuestScrollEvent
import me.brilelia.blip.eventbus.PlaySystemEventBus
import me.brilelia.blip.listener.PlaySystemCategoryEventListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.PlaySystemLank
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.model.playbook.PhotoCard
import me.brilelia.blip.model.playbook.PlaySystemCategory
import me.brilelia.blip.model.playbook.PlaySystemInfo
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.nonePlaySystemFace
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFirebaseAnalyticsByMenuButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.util.setFirebasePlayBookBling_Transaction
import me.brilelia.blip.util.setFirebasePlayBookMARKET_Menu_Button_Pressed
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.ChallengeDayAllListActivity
import me.brilelia.blip.view.FanLogWriteActivity
import me.brilelia.blip.view.InWebActivity
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The binding is inflated by BaseFragmentV2 from ActivityPlaybookBinding::inflate. Implementing
 * both listener interfaces lets the adapters and the EventBus subscribers below send taps back
 * into this fragment.
 */
class PlayBookFragment :
    BaseFragmentV2<ActivityPlaybookBinding>(ActivityPlaybookBinding::inflate),
    QuestClickListener,
    PlaySystemCategoryEventListener {

    /**
     * Koin's sharedViewModel scopes the presenter to the host activity, so any fragment in that
     * activity that asks for PlayBookPresenter gets this same instance and its LiveData.
     */
    private val presenter by sharedViewModel<PlayBookPresenter>()
    /**
     * The adapter gets this fragment as its QuestClickListener. rewardActivityLauncher refreshes
     * its first row when the reward screen returns code 100.
     */
    internal val questAdapter by lazy { PlayBookQuestAdapter(this) }
    /**
     * Holds the category tabs. Their isClick flags are set in the info observer and in click().
     */
    internal val categoryAdapter by lazy { PlaySystemCategoryAdapter(this@PlayBookFragment) }
    private val cheeringAdapter by lazy { CheeringAdapter() }

    /**
     * Read from Hawk in setUi with 0 as the fallback, and sent with every presenter request and
     * analytics event on this screen.
     */
    internal var unitId = 0
    /**
     * Replaced by info.adTimer on each info emission. After an ad reward it is multiplied by 100
     * to give the reload delay argument: the default 60 gives 6000.
     */
    private var defaultRemainTime = 60
    private var unitData: ArtistUnitsData? = null
    private var unitArtist: UnitArtist? = null
    /**
     * Null until the first info emission picks the first tab. After that only click() changes it,
     * and later emissions re-mark the tab with the same id.
     */
    private var currentCategory: PlaySystemCategory? = null
    /**
     * Makes sure the daily-maximum toast appears at most once per fragment instance, even though
     * info is reloaded on every resume.
     */
    private var isNeedShowEmptyPoint = true

    /**
     * Set when an ad or web quest is launched. The next info emission looks up this quest's new
     * state and opens the reward screen if it reached QUEST_SUCCESS.
     */
    internal var currentQuest: Quest? = null

    private val profile by lazy { Profile("") }
    /**
     * Evaluated once when the fragment is constructed, so a subscription change is reflected only
     * in a new instance.
     */
    val isSuper = hawkIsSubscribed()
    /**
     * Latest PlaySystemInfo from the presenter. click() filters its quests, and the analytics
     * events read its planet level.
     */
    var info = PlaySystemInfo()
    /**
     * After each tick of the rotation loop, holds the index of the next message to show. It always
     * stays within 0..lastIndex of the list that was passed in.
     */
    private var cheeringIndex = 0
    private var cheeringJob: Job? = null
    /**
     * Shown when the server sends no rotation list. Like updates are written into it in that case.
     */
    private var cheeringDefaultInfo = CheeringInfo()

    /**
     * Empty means default mode, so the like handlers test this list to choose between the default
     * message and the rotating one.
     */
    private var cheeringList = arrayListOf<CheeringInfo>()

    /**
     * The animator spans the full Int range with a duration of Long.MAX_VALUE, so it effectively
     * never ends. Each frame scrolls cheeringRc 40px to the right. onDestroyView and onDestroy
     * cancel it, and setUi starts it again with each new view.
     */
    private val cheeringAnimator =
        ValueAnimator.ofInt(0, Int.MAX_VALUE).apply {
            duration = Long.MAX_VALUE
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (!isDetached) {
                    binding.cheeringRc.smoothScrollBy(40, 0)
                }
            }
        }
    /**
     * Replaced on every info emission. Landing arguments, reward results and addCommonItem look
     * cards up in it by id.
     */
    private var photoCardList = listOf<PhotoCard>()
    /**
     * Used only by pointClick. A RESULT_OK return reloads the quest list and top figures; cheering
     * data is not reloaded.
     */
    private val resultActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            presenter.getQuestList(unitId)
            presenter.getQuestTopInfo(unitId)
        }
    }
    /**
     * Keeps the PAGE_Quest analytics event to one send per fragment instance.
     */
    private var isFirstEventSend = false
    /**
     * Observers are registered here against the fragment lifecycle, not in onViewCreated, so they
     * are added once per fragment rather than once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setObserve()
    }

    /**
     * setUi needs the binding, so it runs here. Registration must stay paired with the unregister
     * in onDestroyView, because greenrobot EventBus throws if the same subscriber registers twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUi()
        EventBus.getDefault().register(this)
    }

    /**
     * Stops the scrolling animator and the rotation coroutine before the view goes away, since
     * both write to binding views on every tick.
     */
    override fun onDestroyView() {
        cheeringAnimator.cancel()
        cheeringJob?.cancel()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only sends the requests. Results arrive asynchronously through the observers set up in
     * setObserve.
     */
    private fun getData() {
        presenter.getQuestList(unitId)
        presenter.getQuestTopInfo(unitId)
        presenter.getCheeringInfo(unitId)
    }

    /**
     * Reloads each time the screen returns to the foreground, including after InWebActivity or a
     * full-screen ad closes, so quest states and header figures are refreshed.
     */
    override fun onResume() {
        super.onResume()
        getData()
        setNotification()
    }

    /**
     * The badge shows when some unit other than the current one has unread items and the artist
     * bottom sheet has not been entered. For example, units (3, count 2) and (current, count 5)
     * show it. If only the current unit has unread items, it stays hidden.
     */
    private fun setNotification() {
        binding.cvArtistNew.isVisible =
            BaseApplication.unreadModel.unitNotifications.filter { it.unitId != unitId }
                .any { it.count > 0 } && !BaseApplication.isEnterArtistBottomSheet
    }

    private fun setTotalPoint(point: String) {
        binding.tvBling.text = point
    }

    /**
     * A null rank shows 0 and no badge, because rankChange falls back to -1. A currentRank of 2
     * reads "2nd" in English and "2위" in Korean. The badge needs a rankChange above zero.
     */
    private fun setLank(rank: PlaySystemLank?) {
        val currentRank = rank?.currentRank ?: 0
        binding.tvPlanet.text =
            "$currentRank${getRankWord(currentRank)}"
        binding.cvLankUnread.isVisible = (rank?.rankChange ?: -1) > 0
    }

    private fun setUserStar(starCount: Int) {
        binding.tvStar.text = setConvertStar(starCount)
    }

    private fun setHeaderPlanet(image: Image) {
        binding.ivPlanet.loadImage(image, R.drawable.img_play_system_lank, R.drawable.img_play_system_lank)
    }

    /**
     * Runs only for quests that are not started or not yet successful, unless isForce is true;
     * questClick forces completed or locked quests only when they carry a challenge. The quest
     * type picks the route: native posts the link on EventBus, Int.MAX_VALUE opens the Tnk offer
     * wall, ad shows a rewarded ad, and web opens InWebActivity. Any other type does nothing.
     */
    private fun moveQuest(quest: Quest, isForce: Boolean = false) {
        if (quest.state == Quest.QUEST_NOT_START || quest.state == Quest.QUEST_NOT_SUCCESS || isForce) {
            when (quest.questType) {
                Quest.QUEST_TYPE_NATIVE -> {
                    Dlog.e("rowan dsfsf " + quest.link)
                    EventBus.getDefault().post(
                        PlaySystemEventBus(quest.link ?: "", quest.userQuestId)
                    )
                }

                // This branch does not set currentQuest, so returning from the offer wall never
                // opens the reward screen automatically.
                Int.MAX_VALUE -> {
                    TnkAdManager.start(requireActivity())
                }

                Quest.QUEST_TYPE_AD -> {
                    // Chooses the ad kind. A quest with point 0 and an ordinary questId (for
                    // example 5) earns stars through the star ad. One with point 10 uses the bling
                    // ad.
                    val isStar = quest.point == 0 && quest.questId != Int.MAX_VALUE
                    // Recorded before the ad so that the next info emission can check this quest
                    // for QUEST_SUCCESS.
                    currentQuest = quest
                    val userQuestId = quest.userQuestId
                    val type = quest.type
                    if (isStar) {
                        rewardAdStarShow(userQuestId, type)
                    } else {
                        rewardAdBlingShow(userQuestId, type)
                    }
                }

                Quest.QUEST_TYPE_WEB -> {
                    // If the link carries a "url" query parameter, its decoded value is opened.
                    // Otherwise the whole link is opened as-is.
                    var url = Uri.parse(quest.link).getQueryParameter("url") ?: ""
                    if (url.isEmpty()) {
                        url = quest.link ?: ""
                    }

                    // Links containing innerWithNavi open in a non-full web view with a close
                    // button. All other links open full-screen.
                    val isInnerUrl = quest.link?.contains("innerWithNavi") ?: false
                    // Quiz links skip the PAGE_QuestDetail event. Every other web quest logs it
                    // with the current unit, planet level and quest id.
                    val isAnalyticsRecordUrl =
                        quest.link?.contains("/bling/quiz") ?: false
                    if (!isAnalyticsRecordUrl) {
                        setFirebaseAnalyticsMultiValue(
                            "PAGE_QuestDetail",
                            mapOf(
                                "artistUnitId" to unitId,
                                "artistUnitName" to (unitData?.unitArtist?.name ?: ""),
                                "planetLevel" to info.planetLevel.level,
                                "quest_id" to quest.questId,
                                "is_super" to isSuper
                            )
                        )
                    }

                    startActivity(
                        Intent(
                            mContext,
                            InWebActivity::class.java
                        ).apply {
                            putExtra("url", url)
                            putExtra("isFullWebView", !isInnerUrl)
                            putExtra("artistUnitId", unitId)
                            putExtra("where", "playBook")
                            if (isInnerUrl) {
                                putExtra("isNeedCloseButton", true)
                            }
                            putExtra("userQuestId", quest.userQuestId)
                            putExtra("questType", quest.type)
                            putExtra("point", quest.point)
                            putExtra("superblipPoint", quest.superblipPoint)
                            putExtra("star", quest.star)
                            putExtra("superblipStar", quest.superblipStar)
                            // Finds the day entry whose day equals the challenge's current day.
                            // The write flag is true only if that entry exists and isOpen; no
                            // matching day gives false.
                            if (quest.challenge != null) {
                                val day =
                                    quest.challenge?.days?.find { it.day == quest.challenge?.day }

                                putExtra("challenge", quest.challenge)
                                putExtra("isWriteChallenge", day?.isOpen ?: false)
                            }
                            // Runs inside apply while the Intent is being built, so currentQuest
                            // is already set when startActivity is called.
                            currentQuest = quest
                        }
                    )
                }
            }
        }
    }

    /**
     * Works on a copy of the list. The notificationQuestId argument is removed right after it is
     * read, so later info reloads do not act on it again. A finished quest gets a toast, any other
     * matching quest is started through the presenter, and an unknown id does nothing.
     */
    private fun checkNotification(questList: List<Quest>) {
        val quests = questList.toList()
        val notificationQuestId = arguments?.getInt("notificationQuestId", 0) ?: 0
        arguments?.remove("notificationQuestId")
        if (notificationQuestId == 0) {
            return
        } else {
            val quest = quests.firstOrNull { it.questId == notificationQuestId }
            if (quest != null) {
                if (quest.state in listOf(Quest.QUEST_AND_REWARD_SUCCESS, Quest.QUEST_SUCCESS)) {
                    onNewToastCustom(getString(R.string.challenge_joined_toast))
                } else {
                    presenter.nextStart(unitId, quest.userQuestId, quest)
                }
            }
        }
    }

    /**
     * Turns photo cards into Quest rows. Cards whose end time is still ahead go to the front in
     * their original order, cards already ended go after the existing items, and an empty-space
     * row closes the list. A card ending exactly now is left out. Each endTime must have at least
     * 23 characters, or substring throws.
     */
    private fun addCommonItem(list: MutableList<Quest>) {
        // No locale or time zone is given, so the first 23 characters of endTime are read in the
        // device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        val date = Date()
        list.addAll(
            0,
            photoCardList.filter {
                sdf.parse(
                    it.endTime.substring(
                        0,
                        23
                    )
                ).time > date.time
            }.map {
                Quest(it.id).apply {
                    photoCollection = it
                }
            }
        )
        list.addAll(
            photoCardList.filter {
                sdf.parse(
                    it.endTime.substring(
                        0,
                        23
                    )
                ).time < date.time
            }.map {
                Quest(it.id).apply {
                    photoCollection = it
                }
            }
        )
        list.add(Quest(Quest.TYPE_EMPTY_SPACE))
    }

    /**
     * Opens a photo card only when the landing id matches a card. The default -1 matches nothing
     * unless some card has id -1.
     */
    private fun setQuestListAndOfferWall(list: ArrayList<Quest>, photoCardList: List<PhotoCard>, photoCardId: Int) {
        val photoCard = photoCardList.find { it.id == photoCardId }
        if (photoCard != null) {
            collectionClick(photoCard)
        }
    }

    fun calculateCurrentIndex(currentTime: Long, itemSize: Int): Int {
        // Maps wall-clock time to a slot so the rotation starts where the clock says rather than
        // always at the first item. For example, itemSize 3 and currentTime 12345 give 12345 % 30000
        // = 12345, and 12345 / 10000 = index 1. The result is always in 0 until itemSize. itemSize 0 would
        // divide by zero, so it is called only from the non-empty branch of setCheeringLoop.
        val timeInCycle = currentTime % (10000L * itemSize) // 현재 시간에서 총 주기만큼을 나눠 현재 시간이 속한 주기 내 시간을 구함
        return (timeInCycle / 10000).toInt() // 각 아이템의 표시 시간인 10초로 나누어 현재 인덱스 계산
    }

    /**
     * Cancels again here because the rotation job and the animator can be restarted by setUi after
     * a view is recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownJob?.cancel()
        cheeringJob?.cancel()
        cheeringAnimator.cancel()
    }

    /**
     * An empty list stops the rotation and shows the default message. Otherwise the rotation
     * starts at the index calculateCurrentIndex derives from the clock, shows one message every 10
     * seconds and wraps to 0. The coroutine runs in its own IO scope that is not tied to the
     * lifecycle. That is why it is cancelled by hand on view and fragment destruction, and why it
     * checks isDetached.
     */
    private fun setCheeringLoop(list: ArrayList<CheeringInfo>, defaultInfo: CheeringInfo) {
        if (list.isEmpty()) {
            cheeringJob?.cancel()
            cheeringList.clear()
            cheeringDefaultInfo = defaultInfo
            setCheeringBoard(defaultInfo)
        } else {
            // Keeps a reference to the same list, so like updates written into cheeringList reach
            // the objects the loop shows next.
            cheeringList = list
            cheeringIndex = calculateCurrentIndex(System.currentTimeMillis(), list.size)
            var index = cheeringIndex
            cheeringJob?.cancel()
            // 10초 루프 돌기
            cheeringJob =
                CoroutineScope(Dispatchers.IO).launch {
                    while (isActive) { // isActive를 루프 조건으로 사용
                        if (!isDetached) {
                            // Reads the item off the main thread. Index and cheeringIndex are then
                            // advanced on Main after the board is updated.
                            val currentItem = list[index]
                            withContext(Dispatchers.Main) {
                                setCheeringBoard(currentItem)
                                // Wraps around the list: with 3 items the order is 0, 1, 2, 0.
                                index =
                                    if (index + 1 <= list.lastIndex) index + 1 else 0
                                cheeringIndex = index
                            }
                            delay(10000)
                        } else {
                            cheeringJob?.cancel()
                            break
                        }
                    }
                }
            // launch already started the coroutine, so Job.start returns false here and changes
            // nothing.
            cheeringJob?.start()
        }
    }

    private var countDownJob: Job? = null
    /**
     * The message on the board right now. The like observer compares against its id, and the like
     * button sends its id.
     */
    private var currentCheeringInfo: CheeringInfo = CheeringInfo()

    /**
     * Registers every presenter observer against the fragment lifecycle. Callbacks touch binding,
     * so they assume a view exists whenever the presenter emits.
     */
    @SuppressLint("SetText18n", "SetTextI18n")
    private fun setObserve() {
        // Updates the visible counter only when the response is for the message on screen. The
        // count is also stored into the cached list, or into the default message, so the new value
        // shows when the rotation comes back to it.
        presenter.cheeringLikeLiveData.observe(this) { data ->
            if (data.contentId == currentCheeringInfo.id) {
                binding.tvCheeringLike.text = data.likeCount.toString()
                binding.ivCheeringLike.isSelected = data.isLike
            }

            if (cheeringList.isNotEmpty()) {
                val findIndex = cheeringList.indexOfFirst { it.id == data.contentId }
                if (findIndex > -1) {
                    cheeringList[findIndex].likeCount = data.likeCount
                    cheeringList[findIndex].myLikeState = if (data.isLike) 1 else 0
                }
            } else {
                cheeringDefaultInfo.myLikeState = if (data.isLike) 1 else 0
                cheeringDefaultInfo.likeCount = data.likeCount
            }
        }

        presenter.cheeringInfoLiveData.observe(this) { data ->
            setCheeringLoop(data.list, data.default)
        }

        // Fills the header stars, bling total and rank from one top-info response.
        presenter.questTopInfoLiveData.observe(this) { data ->
            setUserStar(data.userStars)
            setTotalPoint(data.totalPoint.toString())
            setLank(data.rank)
        }
        // Main data path. It consumes one-shot arguments, runs landing actions, stores info,
        // checks for a returned reward, updates tabs and counters, and creates the pager once.
        // Null emissions are ignored.
        presenter.infoLiveData.observe(this) {
            if (it == null) {
                return@observe
            }

            // Snapshot taken before the landing moveQuest calls below, which can overwrite
            // currentQuest.
            val returnedQuest = currentQuest
            // Each landing argument is removed right after reading, so it applies to only one
            // emission.
            val landingPhotoCardId = arguments?.getInt("landingPhotoCard", -1) ?: -1
            arguments?.remove("landingPhotoCard")

            val openQuestId = arguments?.getInt("openQuestId", -1) ?: -1
            arguments?.remove("openQuestId")

            val openQuestChallengeId = arguments?.getInt("openQuestChallengeId", -1) ?: -1
            arguments?.remove("openQuestChallengeId")

            // A landing id can match either the per-user quest id or the quest id. The normal
            // state gate still applies.
            it.playSystemInfo.quests.find {
                it.userQuestId == openQuestId || it.questId == openQuestId
            }?.let {
                moveQuest(it, false)
            }

            // Challenge landings are forced so that finished or locked challenge quests still
            // open.
            it.playSystemInfo.quests.find {
                it.challenge?.id == openQuestChallengeId
            }?.let {
                moveQuest(it, true)
            }

            info = it.playSystemInfo

            defaultRemainTime = info.adTimer

            if (!isFirstEventSend) {
                setFirebaseAnalyticsMultiValue(
                    "PAGE_Quest",
                    mapOf(
                        "artistUnitId" to unitId,
                        "artistUnitName" to (unitData?.unitArtist?.name ?: ""),
                        "planetLevel" to info.planetLevel.level
                    )
                )
                isFirstEventSend = true
            }

            // If the quest launched before this reload is now QUEST_SUCCESS, the reward screen
            // opens without a tap.
            returnedQuest?.let { currentQuest ->
                info.quests.find {
                    it.userQuestId == currentQuest.userQuestId
                }?.let {
                    if (it.state == Quest.QUEST_SUCCESS) {
                        openReward(it)
                    }
                }
            }
            // Cleared unless a landing argument has just started another quest, so the automatic
            // reward can fire at most once per quest launch.
            if (currentQuest === returnedQuest) currentQuest = null
            photoCardList = it.photoCardResponse?.list ?: arrayListOf()

            // The first emission selects the first tab. Later emissions copy the selection onto
            // the new tab objects by id.
            if (currentCategory == null) {
                currentCategory = it.tabs?.firstOrNull()
            } else {
                it.tabs?.forEach { category ->
                    category.isClick = currentCategory != null && category.id == currentCategory?.id
                }
            }
            // The callback runs after the diff is applied, so the scroll uses the new list. A
            // missing tab gives -1, and null tabs give 0.
            categoryAdapter.submitList(it.tabs) {
                val index = it.tabs?.indexOfFirst { it == currentCategory } ?: 0
                binding?.rvCategory?.scrollToPosition(index)
            }
            setQuestListAndOfferWall(info.quests, photoCardList, landingPhotoCardId)
            info.planetLevel.image?.let() { image ->
                setHeaderPlanet(image)
            }
            checkNotification(info.quests)
            // Both branches write the same counters; only the first pass also shows the
            // daily-maximum toast. Example: userPoint 30 and maxPoint 120 give progress 25.
            if (info.isEmptyPoint && isNeedShowEmptyPoint) {
                onNewToastCustom(getString(R.string.challenge_today_max_blig))
                isNeedShowEmptyPoint = false
                binding.tvCurrentBling.text = info.userPoint.toString()
                binding.tvMaxBling.text = info.maxPoint.toString()
                binding.pgMaxBling.progress = (info.userPoint.toDouble() / info.maxPoint * 100).toInt()
            } else {
                binding.tvCurrentBling.text = info.userPoint.toString()
                binding.tvMaxBling.text = info.maxPoint.toString()
                binding.pgMaxBling.progress = (info.userPoint.toDouble() / info.maxPoint * 100).toInt()
            }
            // The pager adapter is built from the first non-null emission only. Later emissions do
            // not recreate it.
            if (binding.questViewPager.adapter == null) {
                binding.questViewPager.adapter = QuestTabsAdapter(it, childFragmentManager, lifecycle)
                binding.questViewPager.registerOnPageChangeCallback(CategoryPageChangeCallback(this@PlayBookFragment))
            }
        }
        // A non-empty link in the pair's first item replaces the quest's link before the gated
        // moveQuest call.
        presenter.questStartLivedata.observe(this) {
            if (!it.first.link.isNullOrEmpty()) {
                it.second.link = it.first.link
            }
            moveQuest(it.second)
        }

        // The logged new total is the header text plus the reward: "120" and 30 give "150".
        // tvBling must therefore hold plain digits, or toInt throws. After the popup, the quest
        // list and header are reloaded.
        presenter.rewardLiveData.observe(this) {
            setFirebasePlayBookBling_Transaction(
                artistUnitId = unitId,
                artistUnitName = unitData?.unitArtist?.name ?: "",
                blings = (binding.tvBling.text.toString().toInt() + it.point).toString(),
                bling_amount = it.point.toString(),
                quest_id = it.questId.toString()
            )
            rewardPopup(it.point.toString())
            presenter.getQuestList(unitId)
            presenter.getQuestTopInfo(unitId)
        }
        // Null or empty messages are skipped. Any other message is shown in the custom toast
        // layout.
        presenter.errorLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                val binding = ToastCustomBinding.inflate(LayoutInflater.from(mContext))
                val toast = Toast(mContext)
                toast.view = binding.root
                binding.tvText.text = it
                toast.show()
            }
        }
    }

    /**
     * Shows the reward amount in a toast pinned to the top of the screen.
     */
    private fun rewardPopup(point: String = "") {
        // Layout Inflater로 Custom Toast View의 Layout 설정
        val binding = FragmentPlayBookQuestRewardBinding.inflate(LayoutInflater.from(mContext))

        with(binding) {
            tvTitle.text = getString(R.string.str_play_book_reward_toast, point)
        }
        // Custom Toast 생성
        val toast = Toast(mContext)
        toast.setGravity(android.view.Gravity.TOP, 0, 0)
        // Custom Toast View를 감싸는 Layout을 현재 Custom Toast View에 적용
        toast.view = binding.root

        // Custom Toast 출력
        toast.show()
    }

    /**
     * With no preloaded ad, it logs adFill 0, shows an error toast and asks the application to
     * load one. Otherwise it shows the ad. The trailing lambda runs when the reward is earned: it
     * resets the reload job, schedules the next load and reports quest progress. If the ad is
     * dismissed or fails without a reward while the app is in the foreground, checkProgress is
     * asked instead.
     */
    private fun rewardAdBlingShow(userQuestId: Int, type: String) {
        if (BaseApplication.instance.questRewardBlingAd == null) {
            setFirebaseAnalyticsMultiValue(
                "RewardadButtonPressed",
                mapOf(
                    "rewardType" to "bling",
                    "adFill" to 0
                )
            )
            onToastCustom(getString(R.string.str_common_error_1))
            BaseApplication.instance.jobLoadRewardBlingAdmob(requireActivity())
        } else {
            BaseApplication.instance.questRewardBlingAd?.let { ad ->
                var isAdEnd = false
                setFirebaseAnalyticsMultiValue(
                    "RewardadButtonPressed",
                    mapOf(
                        "rewardType" to "bling",
                        "adFill" to 1
                    )
                )
                ad.show(requireActivity()) {
                    BaseApplication.instance.resetPlaySystemRewardBlingJob()
                    BaseApplication.instance.jobLoadRewardBlingAdmob(
                        requireActivity(),
                        (defaultRemainTime * 100).toLong()
                    )
                    if (!isDetached) {
                        // Set only while attached, so a reward earned after detach still lets the
                        // dismiss callback call checkProgress.
                        isAdEnd = true
                        presenter.sendProgressQuest(unitId, userQuestId, type)
                    }
                }
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        if (!isAdEnd && BaseApplication.instance.isAppOnForeground()) {
                            presenter.checkProgress(unitId)
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        if (!isAdEnd && BaseApplication.instance.isAppOnForeground()) {
                            presenter.checkProgress(unitId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as rewardAdBlingShow but with the star ad. Here isAdEnd is set before the
     * isDetached check, so any earned reward stops the dismiss and failure callbacks from calling
     * checkProgress.
     */
    private fun rewardAdStarShow(userQuestId: Int, type: String) {
        if (BaseApplication.instance.questRewardStarAd == null) {
            setFirebaseAnalyticsMultiValue(
                "RewardadButtonPressed",
                mapOf(
                    "rewardType" to "star",
                    "adFill" to 0
                )
            )
            onToastCustom(getString(R.string.str_common_error_1))
            BaseApplication.instance.jobLoadRewardStarAdmob(requireActivity())
        } else {
            var isAdEnd = false
            BaseApplication.instance.questRewardStarAd?.let { ad ->
                setFirebaseAnalyticsMultiValue(
                    "RewardadButtonPressed",
                    mapOf(
                        "rewardType" to "star",
                        "adFill" to 1
                    )
                )
                ad.show(requireActivity()) {
                    isAdEnd = true
                    BaseApplication.instance.resetPlaySystemRewardStarJob()
                    BaseApplication.instance.jobLoadRewardStarAdmob(
                        requireActivity(),
                        (defaultRemainTime * 100).toLong()
                    )
                    if (!isDetached) {
                        presenter.sendProgressQuest(unitId, userQuestId, type)
                    }
                }
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        if (!isAdEnd && BaseApplication.instance.isAppOnForeground()) {
                            presenter.checkProgress(unitId)
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        if (!isAdEnd && BaseApplication.instance.isAppOnForeground()) {
                            presenter.checkProgress(unitId)
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter holds one message and is scrolled back to its start, so the marquee restarts
     * with each message. The view fields are written only while attached. The header layout is
     * made visible in every case.
     */
    internal fun setCheeringBoard(info: CheeringInfo) {
        if (!isDetached && binding != null) {
            currentCheeringInfo = info
            cheeringAdapter.item = info
            cheeringAdapter.notifyDataSetChanged()
            binding.cheeringRc.scrollToPosition(0)
            binding.tvCheeringProfile.text =
                info.profile?.nickname ?: getString(R.string.cheering_blip)
            binding.ivCheeringProfile.loadImageCircle(
                info.profile?.image,
                nonePlaySystemFace(),
                nonePlaySystemFace()
            )
            binding.tvCheeringLike.text = info.likeCount.toString()
            binding.ivCheeringLike.isSelected = info.myLikeState == 1
        }
        binding.headerLay.visibility = View.VISIBLE
    }

    /**
     * Reads unitId and unitData from Hawk each time, because ChangeTabDataSetEvent calls this
     * again after the unit changes. It rebinds the adapters and click listeners, adds the offset
     * listener and starts the marquee animator.
     */
    private fun setUi() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get<ArtistUnitsData>("unitData")
        unitData?.unitArtist?.let { unitArtist ->
            cheeringAdapter.setArtistName(getString(
                R.string.challenge_support_default_title,
                unitArtist.getArtistNameByLanguage(getLanguage())
            ))
        }
        binding.rvCategory.apply {
            adapter = categoryAdapter
            itemAnimator = null
        }
        binding.appBarLay.addOnOffsetChangedListener(onOffsetChangedListener)
        binding.vBlingInfo.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    InWebActivity::class.java
                ).apply {
                    putExtra("url", getString(R.string.url_bling_info))
                    putExtra("isFullWebView", true)
                }
            )
        }
        unitData?.unitArtist?.let { unitArtist ->
            this.unitArtist = unitArtist

            binding.tvArtistName.text = String.format(
                getString(R.string.str_mypage_user_title),
                unitArtist.getArtistNameByLanguage(getLanguage())
            )

            // Marks the arrow selected and asks the host to open the artist picker through
            // MainArtistChangeEvent.
            binding.vArtistName.setOnClickListener {
                binding.ivArrow.isSelected = true
                EventBus.getDefault().post(MainArtistChangeEvent())
            }
        }
        cheeringAnimator.start()
        binding.cheeringRc.adapter = cheeringAdapter

        // Local helper that opens a full-screen web page tagged with where=playBook.
        fun moveWeb(url: String, buttonName: String) {
            startActivity(
                Intent(
                    mContext,
                    InWebActivity::class.java
                ).apply {
                    putExtra("url", url)
                    putExtra("where", "playBook")
                    putExtra("isFullWebView", true)
                }
            )
        }

        // Goes through resultActivity so that a RESULT_OK return reloads the bling figures.
        fun pointClick() {
            resultActivity.launch(
                Intent(
                    mContext,
                    InWebActivity::class.java
                ).apply {
                    putExtra("url", getString(R.string.url_market_bling))
                    putExtra("where", "playBook")
                }
            )
            setFirebaseAnalyticsByMenuButtonPressed("market", "top")
        }
        binding.cheeringTextClickView.setOnClickListener {
            setFirebaseAnalyticsSingleString(
                "PAGE_CheerBoard",
                "from",
                "PAGE_Quest",
            )
            moveWeb(getString(R.string.url_play_system_cheering), "cheering")
        }
        binding.tvPlanet.setOnClickListener {
            moveWeb(getString(R.string.url_play_system_rank), "rank")
        }
        // Sends the opposite of the heart's current selected state. It targets the default message
        // when there is no rotation list, and the message on screen otherwise.
        binding.vCheering.setOnBlockShortClick {
            val isLike = binding.ivCheeringLike.isSelected
            if (cheeringList.isEmpty()) {
                presenter.setCheeringLike(unitId, cheeringDefaultInfo.id, !isLike)
            } else {
                if (cheeringList.lastIndex >= cheeringIndex) {
                    presenter.setCheeringLike(unitId, currentCheeringInfo.id, !isLike)
                }
            }
        }
        // Pager height is the screen height minus 108dp on API 35 and above, or 52dp below that.
        // At density 3 on a 2400px screen, that gives 2076px or 2244px.
        binding.questViewPager.layoutParams = binding.questViewPager.layoutParams.apply {
            height = requireActivity().resources.displayMetrics.heightPixels - (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    108f
                } else {
                    52f
                }
                ).dp2px(mContext).toInt()
        }

        binding.tvBling.setOnClickListener {
            pointClick()
        }

        // Passes the current bling text, unit id and unit name to the market page and logs the
        // same values.
        binding.marketLay.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    InWebActivity::class.java
                ).apply {
                    putExtra("url", getString(R.string.url_market_point_maket))
                    putExtra("where", "playSystem")
                    putExtra("bling", binding.tvBling.text.toString())
                    putExtra("artistUnitId", unitId)
                    putExtra("artistUnitName", unitData?.unitArtist?.name)
                }
            )
            setFirebasePlayBookMARKET_Menu_Button_Pressed(
                unitId,
                unitData?.unitArtist?.name ?: "",
                binding.tvBling.text.toString()
            )
        }
    }

    /**
     * An offset of 0 means expanded, and an offset equal to the total scroll range means
     * collapsed; anything else is state 2. The bottom-navigation event is posted only when the
     * host's page 2 is current and the state changed. The host must be MainActivity, or the cast
     * throws.
     */
    private val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
        val scrollRange = appBarLayout.totalScrollRange
        var newState = 2

        when {
            i == 0 -> newState = 0 // Expanded
            abs(i) == scrollRange -> newState = 1 // Collapsed
        }
        var isMainHomeResumed =
            (requireActivity() as MainActivity).currentViewPagerFragment(2)

        // 이전 상태와 현재 상태가 다를 때만 애니메이션 실행
        if (isMainHomeResumed && newState != currentState) {
            currentState = newState

            when (newState) {
                0 -> EventBus.getDefault().post(BottomNavigationAnimationEventBus(false)) // Expanded
                1 -> EventBus.getDefault().post(BottomNavigationAnimationEventBus(true)) // Collapsed
                2 -> {} // 중간 상태는 여기서는 처리하지 않음
            }
        }
    }

    /**
     * Starts at -1, so the first expanded or collapsed state always posts. State 2 is stored but
     * posts nothing.
     */
    private var currentState: Int = -1

    /**
     * Japanese and Korean use a fixed suffix. Otherwise only exactly 1, 2 and 3 get st, nd and rd;
     * every other value, including 0, gets th.
     */
    private fun getRankWord(st: Int): String {
        return if (getLanguage() == "ja") {
            "位"
        } else if (getLanguage() == "ko") {
            "위"
        } else {
            if (st == 1) {
                "st"
            } else if (st == 2) {
                "nd"
            } else if (st == 3) {
                "rd"
            } else {
                "th"
            }
        }
    }

    // 보상
    private val OPEN_PHOTO_CARD_WEB = 101
    private val RESULT_PHOTO_CARD_WEB = 100
    /**
     * Handles results from the reward screen. Code 101 with a photoCardId opens that card. Code
     * 100 refreshes the first row of the quest adapter. Other codes are ignored.
     */
    private val rewardActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            OPEN_PHOTO_CARD_WEB -> {
                val photoCardId = result.data?.getIntExtra("photoCardId", -1) ?: -1
                photoCardList.find { it.id == photoCardId }?.let {
                    collectionClick(it)
                }
            }
            RESULT_PHOTO_CARD_WEB -> {
                questAdapter.notifyItemChanged(0)
            }
        }
    }
    /**
     * Routes a tap by state. Not-successful quests launch directly. Successful ones open the
     * reward screen. Not-started ones go through presenter.nextStart, whose result comes back
     * through questStartLivedata. Finished or locked quests open only when they have a challenge.
     * Any other state is ignored.
     */
    override fun questClick(quest: Quest) {
        when (quest.state) {
            Quest.QUEST_NOT_SUCCESS -> {
                moveQuest(quest)
            }
            Quest.QUEST_SUCCESS -> {
                // Reward
                openReward(quest)
            }
            Quest.QUEST_NOT_START -> {
                presenter.nextStart(unitId, quest.userQuestId, quest)
                isInStart = true
            }
            Quest.QUEST_AND_REWARD_SUCCESS, Quest.QUEST_LOCKED -> {
                if (quest.challenge != null) {
                    moveQuest(quest, true)
                }
            }
        }
    }

    private var isInStart = false

    /**
     * Launched through rewardActivityLauncher so that the result codes above are handled when the
     * reward screen closes.
     */
    internal fun openReward(quest: Quest) {
        rewardActivityLauncher.launch(
            Intent(
                mContext,
                PlayBookRewardActivity::class.java
            ).apply {
                putExtra("where", "playSystem")
                putExtra("userQuestId", quest.userQuestId)
                putExtra("unitId", unitId)
                putExtra("superblipPoint", quest.superblipPoint)
                putExtra("superblipStar", quest.superblipStar)
                putExtra("point", quest.point)
                putExtra("star", quest.star)
            }
        )
    }
    /**
     * Waits 500 ms on an IO scope that is not tied to the lifecycle, then opens the card's path in
     * InWebActivity on the main thread.
     */
    override fun collectionClick(collection: PhotoCard) {
        CoroutineScope(Dispatchers.IO).async {
            delay(500)
            withContext(Dispatchers.Main) {
                startActivity(
                    Intent(
                        mContext,
                        InWebActivity::class.java
                    ).apply {
                        putExtra("url", collection.path)
                    }
                )
            }
        }
    }

    /**
     * EventBus delivers these on the main thread, and only between onViewCreated and onDestroyView
     * while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayBookCollectionOpen(event: PlayBookCollectionOpen) {
        collectionClick(event.collection)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayBookChallengeWriteOpen(event: PlayBookChallengeWriteOpen) {
        challengeWriteClick(event.quest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayBookChallengeCollectionOpen(event: PlayBookChallengeCollectionOpen) {
        challengeCollectionClick(event.quest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayBookQuestOpenEvent(event: PlayBookQuestOpenEvent) {
        questClick(event.quest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayBookQuestScrollEvent(event: PlayBookQuestScrollEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParentFragmentAndChildMoveTop(event: ParentFragmentAndChildMoveTop) {
        if (!isDetached) {
        }
    }
    /**
     * Reruns setUi and getData so the screen picks up the unit now stored in Hawk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        setUi()
        getData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationUnread(event: NotificationUnreadEvent) {
        setNotification()
    }

    /**
     * Tabs are matched by position in the adapter's current list, and the pager page with the same
     * position is shown. Tapping the selected tab does nothing. Otherwise the old tab's flag is
     * cleared, both rows are redrawn and the list scrolls to the new tab.
     */
    override fun click(item: PlaySystemCategory) {
        val currentItem = categoryAdapter.currentList.indexOf(currentCategory)
        val targetItem = categoryAdapter.currentList.indexOf(item)
        if (currentItem == targetItem) return
        if (currentItem > -1) {
            categoryAdapter.currentList[currentItem].isClick = false
            categoryAdapter.notifyItemChanged(currentItem)
        }
        currentCategory = item
        categoryAdapter.notifyItemChanged(targetItem)

        val quests =
            info.quests
                .filter { it.categoryId == currentCategory?.id }
        addCommonItem(quests.toMutableList())
        binding.rvCategory.smoothScrollToPosition(targetItem)
        binding.questViewPager.currentItem = targetItem
    }

    /**
     * A challenge with status 2 opens the fan-log writer. Any other quest goes through the normal
     * state-gated moveQuest.
     */
    override fun challengeWriteClick(quest: Quest) {
        if (quest.challenge?.status == 2) {
            startActivity(
                Intent(
                    mContext,
                    FanLogWriteActivity::class.java
                ).apply {
                    putExtra("fanLogChallenge", quest.challenge)
                }
            )
        } else {
            moveQuest(quest)
        }
    }

    /**
     * A quest with no challenge puts null for both extras.
     */
    override fun challengeCollectionClick(quest: Quest) {
        val goal = quest.challenge?.goal
        val challengeId = quest.challenge?.id
        startActivity(
            Intent(
                mContext, ChallengeDayAllListActivity::class.java
            ).apply {
                putExtra("goal", goal)
                putExtra("challengeId", challengeId)
            })
    }
}
