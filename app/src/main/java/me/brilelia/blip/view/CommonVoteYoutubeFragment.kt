/*
 * Shows a searchable list of vote entries from which the user picks exactly three and submits
 * them. start() reads the login flags from Hawk and the fragment arguments, binds the RecyclerView
 * adapter to lists this fragment owns and changes in place, then asks the presenter for the
 * entries. The presenter answers through the contract callbacks: voteNext, scheduleNext, error,
 * crash and delay. req.items holds the selected ids and is also the vote request body, and every
 * change to it is followed by refreshing the clVote button and its "n/3" label. Each search edit
 * re-filters voteList into commonVoteDataList. Both a successful vote and a 409 vote error append
 * today's date to a per-type history list in Hawk.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonVoteYoutubeMainAdapter
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterVoteYoutubeConfirmDialogFragment
import me.brilelia.blip.databinding.FragmentCommonVoteYoutubeBinding
import me.brilelia.blip.eventbus.CommonVoteTabChangeEvent
import me.brilelia.blip.eventbus.RegitCommonChildFragMoveTopEvent
import me.brilelia.blip.eventbus.VoteStateRefreshEvent
import me.brilelia.blip.listener.CommonVoteTitleClickListener
import me.brilelia.blip.listener.CommonVoteYoutubeClickListener
import me.brilelia.blip.model.CommonVoteData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.model.VoteData
import me.brilelia.blip.model.VoteEndDate
import me.brilelia.blip.model.VoteHistory
import me.brilelia.blip.model.VoteReq
import me.brilelia.blip.model.VoteTitleView
import me.brilelia.blip.presenter.CommonVoteYoutubePresenter
import me.brilelia.blip.presenter.contract.CommonVoteYoutubeContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguageVote
import me.brilelia.blip.util.getCommonVoteYoutubeSearchParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getVoteParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getVoteEndTimeInMillis
import me.brilelia.blip.util.getVoteHistoryType
import me.brilelia.blip.util.searchFindYoutubeData
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.decoration.GradientCommonVoteYoutubeDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view and as the listener for adapter rows and for the three dialogs it
 * opens, so every user action and server answer ends up mutating the same fields below.
 */
class CommonVoteYoutubeFragment :  BaseFragmentV2<FragmentCommonVoteYoutubeBinding>(FragmentCommonVoteYoutubeBinding::inflate),
    CommonVoteYoutubeContract.View, CommonVoteTitleClickListener, CommonVoteYoutubeClickListener, CenterVoteYoutubeConfirmDialogFragment.VoteConfirmClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {
    /**
     * The adapter receives this list by reference in onData, and onApiResult clears and refills it
     * in place rather than replacing it, so the adapter always sees the current rows. Rows of type
     * 4 carry a VoteData, and a type 1 row at index 0 switches the search bar to its white style.
     */
    private lateinit var commonVoteDataList: ArrayList<CommonVoteData>
    private lateinit var commonVoteYoutubeMainAdapter: CommonVoteYoutubeMainAdapter
    private var isLogin = false
    private var isPreview = false
    private var isSocialLogin = false
    /**
     * Passed into req, so req.items is this same list of selected vote ids; the code keeps it at
     * three entries or fewer.
     */
    private lateinit var items: ArrayList<Long>
    /**
     * unitId passed to RegitActivity by followClick; it is set just before the follow-artist
     * dialog is shown.
     */
    private var nextUnitId = 0
    private lateinit var presenter: CommonVoteYoutubePresenter
    private lateinit var req: VoteReq
    private var unitId = 0
    private var viewPagerPosition = 0
    private lateinit var voteEndDate: VoteEndDate
    /**
     * Index i holds the id of voteList[i], and onClickClVote relies on that alignment to map
     * selected ids back to titles and names.
     */
    private lateinit var voteIdList: ArrayList<Long>
    private lateinit var voteList: ArrayList<VoteData>
    private lateinit var voteTitleView: VoteTitleView
    /**
     * Created once per fragment instance; onDestroyView only detaches it from rvMain, and onData
     * attaches the same instance again for a new view.
     */
    private val mainLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
    private var type = ""
    private var voteType = ""
    private var search = ""
    /**
     * True until the first onResume of each view; onDestroyView sets it back so a recreated view
     * registers, loads and requests again.
     */
    private var isFirst = true
    /**
     * The Seoul "yyyyMMdd" date taken when an entry is checked; it is sent with the vote and
     * written into the vote history.
     */
    private var voteDate = ""

    companion object {
        /**
         * Matched against RegitCommonChildFragMoveTopEvent so that only the vote screen's pages
         * react to it.
         */
        private const val parentFragName = "vote"
        /**
         * The arguments are read back in onData, where a missing viewPagerPosition becomes 0 and a
         * missing type or voteType becomes an empty string.
         */
        fun newInstance(viewPagerPosition: Int, type: String, voteType: String): CommonVoteYoutubeFragment {
            val args = Bundle()
            args.putInt("viewPagerPosition", viewPagerPosition)
            args.putString("type", type)
            args.putString("voteType", voteType)
            val fragment = CommonVoteYoutubeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration, loading and the first request run once per view. Later
        // resumes only refresh the vote timers shown by the adapter.
        if (isFirst) {
            EventBus.getDefault().register(this)
            loading(true)
            start()
            isFirst = false
        }
        else {
            commonVoteYoutubeMainAdapter.onVoteTimerRefresh()
        }
    }

    /**
     * onData must run before presenter.vote(), because the result callbacks write into the lists
     * and the adapter that onData creates.
     */
    override fun start() {
        onData()
        onClick()
        presenter = CommonVoteYoutubePresenter(mContext)
        presenter.view = this
        presenter.vote()
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        isSocialLogin = Hawk.get("isSocialLogin", false)
        isPreview = Hawk.get("isPreview", false)
        isLogin = Hawk.get("isLogin", false)
        viewPagerPosition = arguments?.getInt("viewPagerPosition", 0) ?: 0
        type = arguments?.getString("type") ?: ""
        voteType = arguments?.getString("voteType") ?: ""
        voteEndDate = VoteEndDate(getVoteEndTimeInMillis().let { Date(it) })
        voteList = ArrayList()
        voteIdList = ArrayList()
        // The title row is created with a flag that is true only when voteType is "youtube", and
        // commonVoteTitleInfoClick toggles its isOpen state.
        voteTitleView = VoteTitleView(voteType == "youtube")
        items = ArrayList()
        // "music" maps to 2, "content" to 1, and anything else, "youtube" included, to 0;
        // loginClick and followClick use the same mapping for the deep-link section.
        req = VoteReq(
            when (voteType) {
                "music" -> 2
                "content" -> 1
                else -> 0
            }, items)
        commonVoteDataList = ArrayList()
        // The adapter shares the fragment's end date, row list and title state by reference, so
        // changes made here show on the next notify call.
        commonVoteYoutubeMainAdapter = CommonVoteYoutubeMainAdapter().apply {
            holderVoteEndDate = voteEndDate
            holderCommonVoteDataList = commonVoteDataList
            holderVoteTitleView = voteTitleView
            holderVoteType = voteType
            commonVoteTitleClickListener = this@CommonVoteYoutubeFragment
            commonVoteYoutubeClickListener = this@CommonVoteYoutubeFragment
        }
        binding.rvMain.apply {
            adapter = commonVoteYoutubeMainAdapter
            layoutManager = mainLayoutManager
            // With no item animator, notifyItemChanged redraws a checked or unchecked row in place
            // instead of running the default change animation.
            itemAnimator = null
            addItemDecoration(GradientCommonVoteYoutubeDecoration(mContext,
                dp2px(16F, requireActivity()).toInt()))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The light search style applies only while row 0 is visible and is a type 1
                    // row; in every other case, including an empty list, the default gray style is
                    // used.
                    if (mainLayoutManager.findFirstVisibleItemPosition() == 0 && commonVoteDataList.size > 0 && commonVoteDataList[0].type == 1) {
                        binding.ivSearch.setImageResource(R.drawable.blip_ic_artist_search_white)
                        binding.etSearch.setHintTextColor(ContextCompat.getColor(context,
                            R.color.colorWhite))
                        binding.clSearch.setBackgroundResource(R.drawable.background_common_vote_youtube_search)
                    }
                    else {
                        binding.ivSearch.setImageResource(R.drawable.blip_ic_artist_search)
                        binding.etSearch.setHintTextColor(ContextCompat.getColor(context,
                            R.color.colorGray20))
                        binding.clSearch.setBackgroundResource(R.drawable.background_artist_search)
                    }
                }
            })
        }
    }

    private fun onClick() {
        binding.clVote.setOnBlockClick(onClickClVote)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit rebuilds the list, including the clear done by ivDelete. Typing "ab"
            // therefore runs onApiResult twice, and the delete icon shows only while the text is
            // non-empty.
            override fun afterTextChanged(s: Editable?) {
                search = binding.etSearch.text.toString()
                binding.ivDelete.visibility = if (search.isEmpty()) View.INVISIBLE else View.VISIBLE
                onApiResult()
            }
        })
        // The keyboard search action only hides the keyboard, because filtering has already
        // happened on each edit; other actions return false so the default handling applies.
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity?.let { hideKeyboard(it) }
                true
            }
            else {
                false
            }
        })
        binding.ivDelete.setOnClickListener {
            binding.etSearch.setText("")
        }
        binding.ivSearch.setOnClickListener {
            activity?.let { hideKeyboard(it) }
        }
    }

    /**
     * Handles the loaded entries: it drops any current selection, sorts the entries and rebuilds
     * the rows.
     */
    override fun voteNext(dataList: ArrayList<VoteData>) {
        loading(false)
        req.items.clear()
        // req.items was just cleared, so the button is hidden, its label has no count and it is
        // not selected.
        binding.clVote.visibility = if (req.items.size > 0) View.VISIBLE else View.GONE
        binding.tvVote.text = "${getString(R.string.str_common_vote_button)}${if (req.items.size > 0) " ${req.items.size}/3" else ""}"
        binding.clVote.isSelected = req.items.size == 3
        voteList.clear()
        voteIdList.clear()
        // The sort is case-insensitive on the name in the vote language, so "bravo" comes before
        // "Charlie" even though 'C' sorts before 'b' in plain code order.
        dataList.sortWith(Comparator { data1, data2 ->
            val name1 = data1.name.getArtistNameByLanguage(getLanguageVote())
            val name2 = data2.name.getArtistNameByLanguage(getLanguageVote())
            name1.lowercase().compareTo(name2.lowercase())
        })
        // getVoteParsing fills parallel data and id lists, which are copied into voteList and
        // voteIdList so their indexes stay aligned.
        val voteParsing = getVoteParsing(dataList, voteIdList)
        voteList.addAll(voteParsing.dataList)
        voteIdList.addAll(voteParsing.idList)
        onApiResult()
    }

    /**
     * Builds the visible rows from the vote type, all entries, the selected ids and the search
     * text, then jumps to the top. Every search edit and every reload therefore resets the scroll
     * position.
     */
    private fun onApiResult() {
        val result = getCommonVoteYoutubeSearchParsing(voteType, voteList, req.items, search)
        commonVoteDataList.apply {
            clear()
            addAll(result)
        }
        Dlog.e("commonVoteDataList: ${commonVoteDataList.size}")
        commonVoteYoutubeMainAdapter.notifyDataSetChanged()
        mainLayoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Success path of a submitted vote: it tells other screens to refresh, records today's vote in
     * the history, unchecks the rows and opens the share screen with the confirmed entries.
     */
    override fun voteNext(voteType: String, dataList: MessageData, voteDate: String, voteConfirmList: ArrayList<VoteConfirmData>) {
        loading(false)
        EventBus.getDefault().post(VoteStateRefreshEvent())
        (Hawk.get<ArrayList<VoteHistory>>("${voteType}HistoryList", ArrayList())).let {
            it.add(VoteHistory(voteDate))
            Hawk.put("${voteType}HistoryList", it)
        }
        clearVote()
        Intent(mContext, VoteYoutubeShareActivity::class.java).apply {
            putExtra("voteType", voteType)
            putExtra("voteDate", voteDate)
            putExtra("voteConfirmList", voteConfirmList)
            startActivity(this)
        }
    }

    /**
     * The unitId parameter shadows the field, so the extra carries the unit that the presenter
     * returned rather than the stored one.
     */
    override fun scheduleNext(data: ScheduleData, unitId: Int) {
        loading(false)
        getScheduleParsing(data, getScheduleTagId())
        Intent(context, ScheduleDetailActivity::class.java).let {
            it.putExtra("data", data)
            it.putExtra("where", "votePick")
            it.putExtra("isHot", true)
            it.putExtra("unitId", unitId)
            startActivity(it)
        }
    }

    /**
     * Unchecks every selected row it finds and removes that id from req.items, stopping early once
     * the selection is empty. Ids whose rows are not in commonVoteDataList stay in req.items. The
     * button is then refreshed the same way as after a click.
     */
    private fun clearVote() {
        for (i in 0 until commonVoteDataList.size) {
            val data = commonVoteDataList[i]
            if (data.type == 4) {
                val voteData = data.data as VoteData
                if (req.items.contains(voteData.id)) {
                    voteData.isCheck = false
                    commonVoteYoutubeMainAdapter.notifyItemChanged(i)
                    req.items.remove(voteData.id)
                }
            }
            if (req.items.size == 0) {
                break
            }
        }
        binding.clVote.visibility = if (req.items.size > 0) View.VISIBLE else View.GONE
        binding.tvVote.text = "${getString(R.string.str_common_vote_button)}${if (req.items.size > 0) " ${req.items.size}/3" else ""}"
        binding.clVote.isSelected = req.items.size == 3
    }

    override fun loading(isShow: Boolean) { if (isShow) onShowLoading(context) else onHideLoading() }

    /**
     * Branches on the kind of request that failed. Each branch hides the loading indicator first,
     * then applies the handling for that kind.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)
                when (data.code) {
                    // These codes send the user back to SplashActivity and close every activity in
                    // the task.
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    404 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "vote" -> {
                loading(false)
                // A 409 adds the same history entry as a successful vote, using the type and date
                // carried by the error, and the user then sees the overlap message instead of the
                // server text.
                if (data.code == 409) {
                    (Hawk.get<ArrayList<VoteHistory>>("${type.voteType}HistoryList", ArrayList())).let {
                        it.add(VoteHistory(type.voteDate))
                        Hawk.put("${type.voteType}HistoryList", it)
                    }
                }
                clearVote()
                when (data.code) {
                    409 -> {
                        onToastCustom(getString(R.string.str_common_vote_overlap_message))
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "translate" -> {
                loading(false)
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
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
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Toggles the shared title state, and redrawing the clicked row lets the adapter read the new
     * isOpen value.
     */
    override fun commonVoteTitleInfoClick(position: Int) {
        voteTitleView.isOpen = !voteTitleView.isOpen
        commonVoteYoutubeMainAdapter.notifyItemChanged(position)
    }

    /**
     * Finds the row with the given id and acts only when both its unitId and its scheduleId are
     * positive; rows that fail this test let the scan continue. A social-login user gets the
     * follow dialog, with nextUnitId set for followClick, and everyone else gets a schedule
     * request.
     */
    override fun commonVoteYoutubeScheduleItemClick(id: Long) {
        val iterator = commonVoteDataList.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.type == 4) {
                val data = item.data as VoteData
                if (data.id == id) {
                    if (data.unitId > 0 && data.scheduleId > 0) {
                        Dlog.e("data: $data")
                        // onActionCheck(false) returns 1 only for a social login that is neither
                        // preview nor logged in, and passing false stops it from opening its own
                        // dialogs.
                        if (onActionCheck(false) == 1) {
                            nextUnitId = data.unitId
                            CenterFollowArtistDialogFragment.newInstance(this).apply {
                                show(this@CommonVoteYoutubeFragment.parentFragmentManager, "follow_artist")
                            }
                        }
                        else {
                            presenter.schedule(data.unitId, data.scheduleId)
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Checking is refused once three ids are selected, since the size test fails from size 3.
     * Checking needs the history check for today to pass. Unchecking removes the id and either
     * redraws the row or drops it when it no longer matches the search.
     */
    override fun commonVoteYoutubeItemClick(id: Long, isCheck: Boolean) {
        if (isCheck && req.items.size > 2) {
            onToastCustom(getString(R.string.str_common_vote_max_count_message))
        }
        else if (isCheck) {
            // The date is taken in Asia/Seoul time, so the voting day changes at Seoul midnight
            // whatever the device time zone is.
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("Asia/Seoul")
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            dateFormat.timeZone = calendar.timeZone
            voteDate = dateFormat.format(calendar.time)
            // When this returns false, the check is refused with the overlap message and nothing
            // is added to req.items.
            if (getVoteHistoryType(voteDate, voteType)) {
                for (i in 0 until commonVoteDataList.size) {
                    val data = commonVoteDataList[i]
                    if (data.type == 4) {
                        val voteData = data.data as VoteData
                        if (voteData.id == id) {
                            voteData.isCheck = isCheck
                            req.items.add(id)
                            commonVoteYoutubeMainAdapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            } else {
                onToastCustom(getString(R.string.str_common_vote_overlap_message))
            }
        } else {
            for (i in 0 until commonVoteDataList.size) {
                val data = commonVoteDataList[i]
                if (data.type == 4) {
                    val voteData = data.data as VoteData
                    if (voteData.id == id) {
                        voteData.isCheck = isCheck
                        req.items.remove(id)
                        // If searchFindYoutubeData says the entry does not match the current
                        // search text, its row is removed from the list instead of redrawn.
                        if (searchFindYoutubeData(search, voteData)) {
                            commonVoteYoutubeMainAdapter.notifyItemChanged(i)
                        } else {
                            commonVoteDataList.removeAt(i)
                            commonVoteYoutubeMainAdapter.notifyItemRemoved(i)
                            commonVoteYoutubeMainAdapter.notifyItemRangeChanged(i, commonVoteDataList.size + 2)
                        }
                        break
                    }
                }
            }
        }

        // With 2 selected the label reads the button string followed by " 2/3". At 0 the button is
        // hidden, and it is marked selected only at exactly 3.
        binding.clVote.visibility = if (req.items.size > 0) View.VISIBLE else View.GONE
        binding.tvVote.text = "${getString(R.string.str_common_vote_button)}${if (req.items.size > 0) " ${req.items.size}/3" else ""}"
        binding.clVote.isSelected = req.items.size == 3
    }

    /**
     * Returns 2 for preview, or for no login and no social login; 4 for a full login; and 1 for a
     * social login only. Preview takes priority over login. isNextStep decides whether the
     * matching dialog is opened. In the social case, nextUnitId becomes the unit of the most
     * recently selected entry when that entry is still among the rows.
     */
    private fun onActionCheck(isNextStep: Boolean = true): Int {
        return if (isPreview || isLogin) {
            when {
                isPreview -> {
                    if (isNextStep) {
                        CenterLoginOtherDialogFragment.newInstance(this).apply {
                            show(this@CommonVoteYoutubeFragment.parentFragmentManager, "login_other_simple")
                        }
                    }
                    2
                }
                else -> {
                    isMyArtist(unitId)
                    4
                }
            }
        } else {
            when {
                isSocialLogin -> {
                    if (isNextStep) {
                        if (req.items.size > 0) {
                            for (i in 0 until commonVoteDataList.size) {
                                val item = commonVoteDataList[i]
                                if (item.type == 4) {
                                    val data = item.data as VoteData
                                    if (data.id == req.items[req.items.size - 1]) {
                                        nextUnitId = data.unitId
                                        break
                                    }
                                }
                            }
                        }
                        CenterFollowArtistDialogFragment.newInstance(this).apply {
                            show(this@CommonVoteYoutubeFragment.parentFragmentManager, "follow_artist")
                        }
                    }
                    1
                }
                else -> {
                    if (isNextStep) {
                        CenterLoginOtherDialogFragment.newInstance(this).apply {
                            show(this@CommonVoteYoutubeFragment.parentFragmentManager, "login_other_simple")
                        }
                    }
                    2
                }
            }
        }
    }

    /**
     * The vote is sent only if three ids are still selected when the confirm dialog answers.
     */
    override fun confirmClick(voteConfirmList: ArrayList<VoteConfirmData>) {
        if (req.items.size == 3) {
            presenter.vote(voteType, req, voteDate, voteConfirmList)
        }
    }

    /**
     * Opens the login screen with a deep link back to the vote page, with section 2, 1 or 0 chosen
     * by voteType as in req.
     */
    override fun loginClick(deepLinkUri: String) {
        Intent(context, LoginOtherActivity::class.java).apply {
            val page = when (voteType) {
                "music" -> 2
                "content" -> 1
                else -> 0
            }
            putExtra("unitId", unitId)
            putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://votePage?section=$page")
            startActivity(this)
        }
    }

    /**
     * Opens RegitActivity for nextUnitId with type "6" and the same vote-page deep link as
     * loginClick.
     */
    override fun followClick() {
        Intent(mContext, RegitActivity::class.java).apply {
            val page = when (voteType) {
                "music" -> 2
                "content" -> 1
                else -> 0
            }
            putExtra("type", "6")
            putExtra("unitId", nextUnitId)
            putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://votePage?section=$page")
            startActivity(this)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegitCommonChildFragMoveTopEvent(event: RegitCommonChildFragMoveTopEvent) {
        // Reacts only when both the parent name and this page's position match the event.
        if (event.parentFragName == parentFragName && event.commonVoteViewPagerPosition == viewPagerPosition) {
            // When more than 20 rows down, it first jumps to row 10, so the smooth scroll only has
            // to cover ten rows.
            if (mainLayoutManager.findFirstVisibleItemPosition() > 20) {
                mainLayoutManager.scrollToPositionWithOffset(10, 0)
                binding.rvMain.smoothScrollToPosition(0)
            }
            else {
                binding.rvMain.smoothScrollToPosition(0)
            }
            // The tab switch to 0 is posted only when the list is already at the top and the event
            // did not come from this tab's own button.
            if (binding.rvMain.computeVerticalScrollOffset() > 0 || (event.isSelfTabButton == true)) {
                return
            }
            EventBus.getDefault().post(CommonVoteTabChangeEvent(0))
        }
    }

    /**
     * Needs exactly three selected ids and a full login, where onActionCheck returns 4. Each id is
     * mapped through voteIdList to its entry, ids not found are skipped, and a null title becomes
     * an empty string.
     */
    private val onClickClVote = View.OnClickListener {
        if (req.items.size == 3) {
            if (onActionCheck() == 4) {
                val voteConfirmList = arrayListOf<VoteConfirmData>()
                for (item in req.items) {
                    val findIndex =  voteIdList.indexOf(item)
                    if (findIndex != -1) {
                        val data = voteList[findIndex]
                        VoteConfirmData(data.title ?: "", data.name.getArtistNameByLanguage(getLanguageVote())).apply {
                            voteConfirmList.add(this)
                        }
                    }
                }
                CenterVoteYoutubeConfirmDialogFragment.newInstance(voteType, voteConfirmList, this).apply {
                    show(this@CommonVoteYoutubeFragment.parentFragmentManager, "bottom_string_list")
                }
            }
        }
        else {
            onToastCustom(getString(R.string.str_common_vote_youtube_max_message))
        }
    }

    override fun onDestroyView() {
        // presenter is created in start(), which runs only on the first onResume of a view, so the
        // view may be destroyed before it exists.
        if (this@CommonVoteYoutubeFragment::presenter.isInitialized) {
            presenter.disposablesClear()
        }
        // Registration happens again on the next first onResume, since isFirst is reset below.
        EventBus.getDefault().unregister(this)
        // Detaching the layout manager lets onData attach the same lazy instance to the next
        // view's RecyclerView.
        binding.rvMain.layoutManager = null
        isFirst = true
        super.onDestroyView()
    }
}
