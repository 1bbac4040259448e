/*
 * Shows a searchable three-column grid of tracks, designs or worldviews, chosen by the voteType
 * argument, and lets the user pick up to three of them to submit as a vote through
 * CommonVoteTrackPresenter. On the first resume, start() reads the login flags from Hawk, builds
 * the adapter over a shared commonVoteDataList and asks the presenter for one category. The
 * matching *Next callback sorts and stores that data, and onApiResult rebuilds the shown list from
 * the category lists, the selected ids in req and the search text. Item clicks toggle ids in req
 * and the vote bar; tapping the bar opens a confirm dialog whose confirmClick calls
 * presenter.vote, and voteNext or a vote error records the vote date in Hawk history and clears
 * the selection. EventBus delivers scroll-to-top requests between registration in onResume and
 * unregistration in onDestroyView.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonVoteTrackMainAdapter
import me.brilelia.blip.databinding.FragmentCommonVoteTrackBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterVoteConfirmDialogFragment
import me.brilelia.blip.eventbus.CommonVoteTabChangeEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.VoteStateRefreshEvent
import me.brilelia.blip.listener.CommonVoteClickListener
import me.brilelia.blip.listener.CommonVoteTitleClickListener
import me.brilelia.blip.model.CommonVoteData
import me.brilelia.blip.model.DesignData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.model.VoteHistory
import me.brilelia.blip.model.VoteTitleView
import me.brilelia.blip.model.WorldviewData
import me.brilelia.blip.presenter.CommonVoteTrackPresenter
import me.brilelia.blip.presenter.contract.CommonVoteTrackContract
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.languageVote
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getCommonVoteTrackSearchParsing
import me.brilelia.blip.util.getDesignsParsing
import me.brilelia.blip.util.getTracksParsing
import me.brilelia.blip.util.getWorldviewsParsing
import me.brilelia.blip.util.getVoteHistoryType
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.searchFindDesignData
import me.brilelia.blip.util.searchFindTrackData
import me.brilelia.blip.util.searchFindWorldviewData
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.decoration.GradientCommonVoteDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the listener for adapter clicks, the vote confirm dialog and
 * the login dialog, so all these callbacks land on this one instance and share its fields.
 */
class CommonVoteTrackFragment : BaseFragmentV2<FragmentCommonVoteTrackBinding>(FragmentCommonVoteTrackBinding::inflate), CommonVoteTrackContract.View, CommonVoteTitleClickListener, CommonVoteClickListener, CenterVoteConfirmDialogFragment.VoteConfirmClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    /**
     * Its three spans match the IntArray(3) passed to findFirstVisibleItemPositions in the
     * scroll-to-top handler.
     */
    private val mainLayoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }

    private lateinit var commonVoteTrackMainAdapter: CommonVoteTrackMainAdapter
    /**
     * The adapter holds this same list instance, so it must only be changed in place (clear,
     * addAll, removeAt) and followed by a notify call; assigning a new list would leave the
     * adapter showing the old one.
     */
    private lateinit var commonVoteDataList: ArrayList<CommonVoteData>

    /**
     * Full, sorted results of the last load for each category; the shown list is rebuilt from
     * these on every search change.
     */
    private lateinit var worldviewList: ArrayList<WorldviewData>
    private lateinit var designList: ArrayList<DesignData>
    private lateinit var trackList: ArrayList<TrackData>

    /**
     * Each id list is filled together with its data list from the same parsing result, so index i
     * here names the item at index i of the matching data list; onClickClVote relies on that
     * pairing to turn a selected id back into its data.
     */
    private lateinit var worldviewIdList: ArrayList<Long>
    private lateinit var designIdList: ArrayList<Long>
    private lateinit var trackIdList: ArrayList<Long>

    private lateinit var voteTitleView: VoteTitleView

    private var viewPagerPosition: Int = 0
    private var type = ""
    private var voteType = ""

    /**
     * Turns false after the first onResume, so later resumes only refresh the adapter's vote timer
     * instead of registering and loading again.
     */
    private var isFirst = true

    /**
     * Set each time an item is checked, as an eight-digit yyyyMMdd string in the Asia/Seoul zone,
     * and sent with the vote in confirmClick.
     */
    private var voteDate: String = ""
    /**
     * Ids currently picked for the vote; commonVoteTrackItemClick keeps it to at most three, and
     * after each update the vote bar is shown only while it holds ids.
     */
    private lateinit var req: ArrayList<Long>
    private var search: String = ""

    private var isSocialLogin = false
    private var isPreview = false
    private var isLogin = false
    private var unitId = 0

    private lateinit var presenter: CommonVoteTrackPresenter

    /**
     * onData must run before the request because the *Next callbacks use the lists and adapter it
     * creates; a voteType other than the three listed issues no request.
     */
    override fun start() {
        onData()
        onClick()

        presenter = CommonVoteTrackPresenter(mContext)
        presenter.view = this

        when (voteType) {
            "track" -> presenter.tracks()
            "design" -> presenter.designs()
            "worldview" -> presenter.worldviews()
        }
    }

    private fun onData() {
        // These flags are read only here, and onData runs once per fragment through the first
        // onResume, so onActionCheck sees the values from that moment.
        unitId = Hawk.get("unitId", 0)

        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)

        // Arguments come from newInstance; missing values fall back to 0 and empty strings.
        viewPagerPosition = this.arguments?.getInt("viewPagerPosition", 0) ?: 0
        type = this.arguments?.getString("type") ?: ""
        voteType = this.arguments?.getString("voteType") ?: ""

        trackList = ArrayList()
        trackIdList = ArrayList()

        designList = ArrayList()
        designIdList = ArrayList()

        worldviewList = ArrayList()
        worldviewIdList = ArrayList()

        voteTitleView = VoteTitleView(voteType == "track")

        req = ArrayList()
        commonVoteDataList = ArrayList()

        // The adapter shares commonVoteDataList and voteTitleView by reference and reports title
        // and item clicks back to this fragment.
        commonVoteTrackMainAdapter = CommonVoteTrackMainAdapter().apply {
            holderCommonVoteDataList = commonVoteDataList
            holderVoteTitleView = voteTitleView
            holderVoteType = voteType

            commonVoteTitleClickListener = this@CommonVoteTrackFragment
            commonVoteClickListener = this@CommonVoteTrackFragment
        }
        binding.rvMain.apply {
            adapter = commonVoteTrackMainAdapter
            layoutManager = mainLayoutManager
            // With no item animator, notifyItemChanged rebinds rows in place without the default
            // change animation.
            itemAnimator = null
            // A spacing of 15 dp is converted to pixels for the decoration.
            addItemDecoration(GradientCommonVoteDecoration(mContext, dp2px(15f, requireActivity()).toInt()))
        }
    }

    private fun onClick() {
        // onClickClVote is a property declared further down, but it is already set here because
        // property initializers run at construction, before start is called.
        binding.clVote.setOnBlockClick(onClickClVote)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            // Every edit rebuilds and rescrolls the list, so filtering is live; the delete icon
            // keeps its layout space as INVISIBLE when the box is empty.
            override fun afterTextChanged(p0: Editable) {
                search = binding.etSearch.text.toString()
                binding.ivDelete.visibility = if (search.isEmpty()) View.INVISIBLE else View.VISIBLE
                onApiResult()
            }
        })
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                // The search key only closes the keyboard, since filtering already ran in
                // afterTextChanged; returning true consumes the action, and any other action falls
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity?.let { hideKeyboard(it) }
                    return true
                }
                return false
            }
        })

        // Clearing the text goes through afterTextChanged, which resets the filter and hides this
        // icon.
        binding.ivDelete.setOnClickListener { binding.etSearch.setText("") }
        binding.ivSearch.setOnClickListener { activity?.let { hideKeyboard(it) } }
    }

    /**
     * Builds one VoteConfirmData per selected id, in req order, by finding the id's index in the
     * category's id list and reading the data at that same index; ids that are not found are
     * skipped. Track and design entries carry the song or album name (empty when null) plus the
     * artist name for languageVote, while worldview entries carry only the artist name. Nothing
     * happens while req is empty.
     */
    private val onClickClVote = View.OnClickListener {
        if (req.isNotEmpty()) {
            val voteConfirmDataList = ArrayList<VoteConfirmData>()

            when (voteType) {
                "track" -> req.forEach { targetId ->
                    val index = trackIdList.indexOf(targetId)
                    if (index != -1) {
                        trackList[index].let {
                            voteConfirmDataList.add(
                                VoteConfirmData(
                                    it.songName ?: "",
                                    it.artistName.getArtistNameByLanguage(languageVote)
                                )
                            )
                        }
                    }
                }
                "design" -> req.forEach { targetId ->
                    val index = designIdList.indexOf(targetId)
                    if (index != -1) {
                        designList[index].let {
                            voteConfirmDataList.add(
                                VoteConfirmData(
                                    it.albumName ?: "",
                                    it.artistName.getArtistNameByLanguage(languageVote)
                                )
                            )
                        }
                    }
                }
                "worldview" -> req.forEach { targetId ->
                    val index = worldviewIdList.indexOf(targetId)
                    if (index != -1) {
                        worldviewList[index].let {
                            voteConfirmDataList.add(
                                VoteConfirmData(
                                    it.artistName.getArtistNameByLanguage(languageVote)
                                )
                            )
                        }
                    }
                }
            }

            val centerVoteConfirmDialogFragment = CenterVoteConfirmDialogFragment.newInstance(
                voteType,
                voteConfirmDataList,
                this@CommonVoteTrackFragment
            )
            // The dialog calls back confirmClick on this fragment, which sends the vote.
            centerVoteConfirmDialogFragment.show(parentFragmentManager, "bottom_string_list")
        }
    }

    /** tracksNext **/
    override fun tracksNext(dataList: ArrayList<TrackData>) {
        loading(false)

        // A fresh load drops any selection, and because req was just emptied the next line always
        // hides the vote bar.
        req.clear()

        binding.clVote.visibility = if (req.isNotEmpty()) View.VISIBLE else View.GONE

        trackList.clear()
        trackIdList.clear()

        // Sorts without regard to case, using Locale.ROOT so the order does not vary with the
        // device language; a null song name counts as empty and sorts first, e.g. null, "alpha",
        // "Beta".
        dataList.sortWith{ p1, p2 ->
            (p1.songName ?: "").lowercase(Locale.ROOT).compareTo((p2.songName ?: "").lowercase(Locale.ROOT))
        }
        // The data and id lists from the parsing result are appended together, which keeps the two
        // aligned by index.
        dataList.getTracksParsing(trackIdList).let {
            trackList.addAll(it.dataList)
            trackIdList.addAll(it.idList)
        }

        // Rebuilds the shown list with the current search text, so a filter typed before loading
        // finished still applies.
        onApiResult()
    }

    /** designsNext **/
    override fun designsNext(dataList: ArrayList<DesignData>) {
        loading(false)

        req.clear()

        binding.clVote.visibility = if (req.isNotEmpty()) View.VISIBLE else View.GONE

        designList.clear()
        designIdList.clear()

        // Same ordering as tracks, keyed on the album name.
        dataList.sortWith{ p1, p2 ->
            (p1.albumName ?: "").lowercase(Locale.ROOT).compareTo((p2.albumName ?: "").lowercase(Locale.ROOT))
        }
        dataList.getDesignsParsing(designIdList).let {
            designList.addAll(it.dataList)
            designIdList.addAll(it.idList)
        }

        onApiResult()
    }

    /** worldviewsNext **/
    override fun worldviewsNext(dataList: ArrayList<WorldviewData>) {
        loading(false)

        req.clear()

        binding.clVote.visibility = if (req.isNotEmpty()) View.VISIBLE else View.GONE

        worldviewList.clear()
        worldviewIdList.clear()

        // Worldviews sort by the artist name for languageVote, so the order follows the vote
        // language.
        dataList.sortWith{ p1, p2 ->
            p1.artistName.getArtistNameByLanguage(languageVote).lowercase(Locale.ROOT).compareTo(p2.artistName.getArtistNameByLanguage(languageVote).lowercase(Locale.ROOT))
        }
        dataList.getWorldviewsParsing(worldviewIdList).let {
            worldviewList.addAll(it.dataList)
            worldviewIdList.addAll(it.idList)
        }

        onApiResult()
    }

    private fun onApiResult() {
        // clear returns Unit, so the let block simply runs after the list is emptied; the new
        // contents come from getCommonVoteTrackSearchParsing given voteType, the three category
        // lists, req and search.
        commonVoteDataList.clear().let {
            commonVoteDataList.addAll(getCommonVoteTrackSearchParsing(voteType, trackList, designList, worldviewList, req, search))
            // A full refresh is used because the list may have changed in any way; afterwards the
            // grid jumps to its first row.
            commonVoteTrackMainAdapter.notifyDataSetChanged()

            mainLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    /** voteNext **/
    override fun voteNext(voteType: String, dataList: MessageData, voteDate: String, voteConfirmList: ArrayList<VoteConfirmData>) {
        // The voteType and voteDate parameters shadow the fields of the same names and carry the
        // values that were sent with the request.
        loading(false)

        // vote list api refresh
        EventBus.getDefault().post(VoteStateRefreshEvent())

        // vote history parsing
        Hawk.get(voteType + "HistoryList", ArrayList<VoteHistory>()).let {
            // Each vote appends its date to a per-category Hawk list keyed by voteType plus
            // HistoryList, e.g. designHistoryList, starting from an empty list when none is stored
            // yet.
            it.add(VoteHistory(voteDate))
            Hawk.put(voteType + "HistoryList", it)
        }

        // The selection is cleared before the share screen opens, so returning to this fragment
        // shows no checked items.
        clearVote()

        // vote share case
        startActivity(
            Intent(mContext, VoteShareActivity::class.java).also {
                // The share screen receives the category, the date and the confirmed entries from
                // the dialog.
                it.putExtra("voteType", voteType)
                it.putExtra("voteDate", voteDate)
                it.putExtra("voteConfirmList", voteConfirmList)
            }
        )
    }

    /**
     * Walks the shown list, unchecking and redrawing each row whose id is in req and removing that
     * id, and stops as soon as req is empty. Row types 3, 4 and 5 hold TrackData, DesignData and
     * WorldviewData, as the casts show.
     */
    private fun clearVote() {
        run loop@{
            commonVoteDataList.forEachIndexed { index, commonVoteData ->
                when (commonVoteData.type) {
                    3 -> (commonVoteData.data as TrackData).also { trackData ->
                        if (req.contains(trackData.id)) {
                            trackData.isCheck = false

                            commonVoteTrackMainAdapter.notifyItemChanged(index)
                            req.remove(trackData.id)
                        }
                    }

                    4 -> (commonVoteData.data as DesignData).also { designData ->
                        if (req.contains(designData.id)) {
                            designData.isCheck = false

                            commonVoteTrackMainAdapter.notifyItemChanged(index)
                            req.remove(designData.id)
                        }
                    }

                    5 -> (commonVoteData.data as WorldviewData).also { worldviewData ->
                        if (req.contains(worldviewData.id)) {
                            worldviewData.isCheck = false

                            commonVoteTrackMainAdapter.notifyItemChanged(index)
                            req.remove(worldviewData.id)
                        }
                    }
                }

                // return@loop leaves the run block and ends forEachIndexed early; with two ids
                // picked, the walk stops right after the second match.
                if (req.isEmpty()) {
                    return@loop
                }
            }
        }

        // Any ids still in req after the walk keep the vote bar visible.
        binding.clVote.visibility = if (req.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Maps the presenter's loading signal to the base fragment's show and hide calls.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    /** error **/
    override fun error(data: ErrorData, type: ErrorType) {
        // Branches on the ErrorType's type string: content, vote, translate, and a fallback for
        // everything else.
        when (type.type) {
            "content" -> {
                loading(false)

                when (data.code) {
                    // These codes send the user back to SplashActivity, and finishAffinity closes
                    // this activity and the ones below it in the task, so Back does not return
                    // here.
                    401, 465, 466 -> {
                        startActivity(
                            Intent(context, SplashActivity::class.java)
                        )
                        activity?.finishAffinity()
                    }

                    404 -> onToastCustom(data.message)

                    else -> onToastCustom(data.message)
                }
            }

            "vote" -> {
                // A failed vote updates local state the same way as a success: its date is added
                // to the Hawk history and the selection is cleared. A 409 then shows the overlap
                // message instead of the server text.
                loading(false)

                // vote history parsing
                Hawk.get(type.voteType + "HistoryList", ArrayList<VoteHistory>()).let {
                    it.add(VoteHistory(type.voteDate))
                    Hawk.put(type.voteType + "HistoryList", it)
                }

                clearVote()

                if (data.code == 409) onToastCustom(getString(R.string.str_common_vote_overlap_message)) else onToastCustom(data.message)
            }

            "translate" -> {
                // Translate errors only stop the loading indicator and show no message.
                loading(false)
            }

            else -> {
                // Unlike the content branch, this branch shows the message toast even for the
                // codes that restart at the splash screen.
                loading(false)

                onToastCustom(data.message)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(
                            Intent(context, SplashActivity::class.java)
                        )
                        activity?.finishAffinity()
                    }
                }
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        // A delay report closes loading and shows the common delay message; crash above only
        // closes loading.
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun commonVoteTitleInfoClick(position: Int) {
        // Flips the shared voteTitleView flag; the adapter reads the same object, so redrawing the
        // row at position shows the new state.
        voteTitleView.isOpen = !voteTitleView.isOpen

        commonVoteTrackMainAdapter.notifyItemChanged(position)
    }

    /**
     * Checking an item stamps the Asia/Seoul date and runs a history check before adding its id to
     * req; unchecking removes the id from req. In both cases the row is found in
     * commonVoteDataList by id.
     */
    override fun commonVoteTrackItemClick(id: Long, isCheck: Boolean) {
        // onActionCheck returns 4 when voting is allowed, 2 when the login dialog was shown
        when (onActionCheck()) {
            2 -> Unit

            4 -> {
                // req.size > 2 means three ids are already picked, so a fourth check is refused
                // with the max-count message; unchecking is always allowed.
                if (isCheck && req.size > 2) {
                    onToastCustom(getString(R.string.str_common_vote_max_count_message))
                } else {
                    if (isCheck) {
                        // The vote date is taken in the Asia/Seoul zone whatever the device zone
                        // is, and the formatter is set to that same zone so the day is not
                        // shifted.
                        val voteCalendar = Calendar.getInstance().also {
                            it.timeZone = TimeZone.getTimeZone("Asia/Seoul")
                        }
                        SimpleDateFormat("yyyyMMdd").apply { timeZone = voteCalendar.timeZone }.format(voteCalendar.time).let {
                            voteDate = it

                            // When getVoteHistoryType returns false for this date and category,
                            // nothing is checked and the overlap message is shown.
                            if (it.getVoteHistoryType(voteType)) {
                                // The first row with a matching id is checked and its id added,
                                // then return@loop ends the walk.
                                run loop@{
                                    commonVoteDataList.forEachIndexed { index, commonVoteData ->
                                        when (commonVoteData.type) {
                                            3 -> (commonVoteData.data as TrackData).also { trackData ->
                                                if (trackData.id == id) {
                                                    trackData.isCheck = isCheck
                                                    req.add(id)

                                                    commonVoteTrackMainAdapter.notifyItemChanged(index)
                                                    return@loop
                                                }
                                            }

                                            4 -> (commonVoteData.data as DesignData).also { designData ->
                                                if (designData.id == id) {
                                                    designData.isCheck = isCheck
                                                    req.add(id)

                                                    commonVoteTrackMainAdapter.notifyItemChanged(index)
                                                    return@loop
                                                }
                                            }

                                            5 -> (commonVoteData.data as WorldviewData).also { worldviewData ->
                                                if (worldviewData.id == id) {
                                                    worldviewData.isCheck = isCheck
                                                    req.add(id)

                                                    commonVoteTrackMainAdapter.notifyItemChanged(index)
                                                    return@loop
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                onToastCustom(getString(R.string.str_common_vote_overlap_message))
                            }
                        }
                    } else {
                        run loop@{
                            commonVoteDataList.forEachIndexed { index, commonVoteData ->
                                when (commonVoteData.type) {
                                    3 -> (commonVoteData.data as TrackData).also { trackData ->
                                        if (trackData.id == id) {
                                            trackData.isCheck = isCheck
                                            req.remove(id)

                                            // After unchecking, a row that still matches the
                                            // search is just redrawn; one that no longer matches
                                            // is removed from the shown list and the adapter is
                                            // told of the removal.
                                            if (searchFindTrackData(search, trackData)) {
                                                commonVoteTrackMainAdapter.notifyItemChanged(index)
                                            } else {
                                                commonVoteDataList.removeAt(index)

                                                commonVoteTrackMainAdapter.notifyItemRemoved(index)
                                                commonVoteTrackMainAdapter.notifyItemRangeChanged(index, commonVoteDataList.size + 1)
                                            }
                                            return@loop
                                        }
                                    }

                                    4 -> (commonVoteData.data as DesignData).also { designData ->
                                        if (designData.id == id) {
                                            designData.isCheck = isCheck
                                            req.remove(id)

                                            if (searchFindDesignData(search, designData)) {
                                                commonVoteTrackMainAdapter.notifyItemChanged(index)
                                            } else {
                                                commonVoteDataList.removeAt(index)

                                                commonVoteTrackMainAdapter.notifyItemRemoved(index)
                                                commonVoteTrackMainAdapter.notifyItemRangeChanged(index, commonVoteDataList.size + 1)
                                            }
                                            return@loop
                                        }
                                    }

                                    5 -> (commonVoteData.data as WorldviewData).also { worldviewData ->
                                        if (worldviewData.id == id) {
                                            worldviewData.isCheck = isCheck
                                            req.remove(id)

                                            if (searchFindWorldviewData(search, worldviewData)) {
                                                commonVoteTrackMainAdapter.notifyItemChanged(index)
                                            } else {
                                                commonVoteDataList.removeAt(index)

                                                commonVoteTrackMainAdapter.notifyItemRemoved(index)
                                                commonVoteTrackMainAdapter.notifyItemRangeChanged(index, commonVoteDataList.size + 1)
                                            }
                                            return@loop
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs for every outcome of an allowed click, including the max-count and overlap
                // refusals, so the bar always follows req.
                binding.clVote.visibility = if (req.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Preview mode, or neither login flag set, opens the login dialog and returns 2; every other
     * case lets the click go on and returns 4.
     */
    private fun onActionCheck(): Int {
        return when {
            isPreview || (!isLogin && !isSocialLogin) -> {
                CenterLoginOtherDialogFragment.newInstance(this@CommonVoteTrackFragment).also {
                    it.show(parentFragmentManager, "login_other_simple")
                }
                2
            }

            !isLogin -> 4

            else -> {
                isMyArtist(unitId)

                4
            }
        }
    }

    override fun confirmClick(voteConfirmList: ArrayList<VoteConfirmData>) {
        // Sends req with the voteDate stamped by the most recent check; an empty req sends
        // nothing.
        if (req.isNotEmpty()) {
            presenter.vote(voteType, req, voteDate, voteConfirmList)
        }
    }

    override fun loginClick(deepLinkUri: String) {
        // The deep link given to the login screen is built from the app scheme string and
        // voteType, e.g. the scheme followed by ://votePage/track, and unitId is passed along with
        // it.
        startActivity(
            Intent(context, LoginOtherActivity::class.java).also {
                it.putExtra("unitId", unitId)
                it.putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://votePage/$voteType")
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // Registration, the loading indicator and the first request happen only once; the
        // presenter's callbacks are what hide the indicator.
        if (isFirst) {
            EventBus.getDefault().register(this)

            loading(true)

            start()
            isFirst = !isFirst
        } else {
            // Later resumes keep the loaded data and only ask the adapter to refresh its vote
            // timer.
            commonVoteTrackMainAdapter.onVoteTimerRefresh()
        }
    }

    override fun onDestroyView() {
        // presenter is lateinit and exists only after the first onResume, so this check avoids an
        // UninitializedPropertyAccessException when the view is destroyed before then.
        if (this::presenter.isInitialized) {
            presenter.disposablesClear()
        }

        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    /**
     * Runs on the main thread and acts only on events aimed at the vote parent and at this page's
     * viewPagerPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonChildFragMoveTopEvent(event: RegitCommonChildFragMoveTopEvent) {
        if (event.parentFragName == parentFragName) {
            if (event.commonVoteViewPagerPosition == viewPagerPosition) {
                val findFirstVisibleItemPositions = IntArray(3)
                mainLayoutManager.findFirstVisibleItemPositions(findFirstVisibleItemPositions)

                // Beyond row 20 the grid first jumps to row 10, so the smooth scroll covers only a
                // short distance; from row 50, for instance, it jumps to 10 and then animates to
                // 0.
                if (findFirstVisibleItemPositions[0] > 20) {
                    mainLayoutManager.scrollToPositionWithOffset(10, 0)
                    binding.rvMain.smoothScrollToPosition(0)
                } else {
                    binding.rvMain.smoothScrollToPosition(0)
                }

                // The offset is read right after the scroll starts, so it is 0 only when the list
                // was already at the top; in that case, unless the request came from the page's
                // own tab button, CommonVoteTabChangeEvent(0) is posted.
                if (binding.rvMain.computeVerticalScrollOffset() <= 0 && event.isSelfTabButton != true) {
                    EventBus.getDefault().post(CommonVoteTabChangeEvent(0))
                }
            }
        }
    }

    companion object {
        /**
         * Compared with event.parentFragName, so that only scroll requests meant for the vote
         * screen are handled.
         */
        private const val parentFragName = "vote"

        /**
         * Packs the page position, type and voteType into the arguments that onData reads back.
         */
        fun newInstance(viewPagerPosition: Int, type: String, voteType: String): CommonVoteTrackFragment {
            val fragment = CommonVoteTrackFragment()
            val bundle = Bundle()

            bundle.putInt("viewPagerPosition", viewPagerPosition)
            bundle.putString("type", type)
            bundle.putString("voteType", voteType)

            fragment.arguments = bundle
            return fragment
        }
    }
}
