/*
 * Builds the form for creating or editing a talk topic for one unit and sends it through
 * TopicTalkWritePresenter. start reads the unit from Hawk and the intent, binds two horizontal
 * lists (talk types and members) to this activity's own ArrayLists, sets up the duration pickers,
 * and asks the presenter for talk types and, for a group unit, for members. The presenter answers
 * through the *Next callbacks, which fill those lists and preselect either the edited talk's
 * choices or the first entry. onWrite checks the form and calls modify or write. writeNext posts
 * refresh events and closes the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.MemberGroupWriteAdapter
import me.brilelia.blip.adapter.TalkTypeGroupAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkWriteBinding
import me.brilelia.blip.eventbus.TopicDetailRefreshEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TalkTypeGroupClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.TopicResultData
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicTalkType
import me.brilelia.blip.model.TopicTalkTypeFilter
import me.brilelia.blip.model.TopicTalkWriteReq
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.presenter.TopicTalkWritePresenter
import me.brilelia.blip.presenter.contract.TopicTalkWriteContract
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.memberGroupItemClickFunc
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus

/**
 * Writes ("type" "1") or edits ("type" "2" with the TopicTalk in "data") a talk topic: talk type,
 * members, title, body and how long it stays open. A new talk opens TopicTalkDetailActivity.
 */
class TopicTalkWriteActivity : BaseActivityV2<ActivityTopicTalkWriteBinding>(ActivityTopicTalkWriteBinding::inflate),
    TopicTalkWriteContract.View, MemberGroupAddClickListener, TalkTypeGroupClickListener {

    companion object {
        /**
         * Bounds both the day picker's maximum in setPickers and the upper clamp in duration(), so
         * changing it moves both.
         */
        private const val MAX_DAYS = 30
    }

    /**
     * Created at the end of start, so onDestroy checks isInitialized before clearing its
     * disposables.
     */
    private lateinit var presenter: TopicTalkWritePresenter
    private var unitId = 0
    private lateinit var unitArtist: UnitArtist
    /**
     * When true, the artist row is hidden and unitArtist.artistId becomes the only artist id, with
     * no member request.
     */
    private var isSolo = true
    /**
     * Is "2" only for editing. onWrite also needs a non-null data to call modify, and writeNext
     * shows the modified toast for "2". Any other value writes a new talk.
     */
    private var type = "1"
    /**
     * Taken from the intent with a default of 21, sent as the first field of TopicTalkWriteReq and
     * forwarded to the detail screen.
     */
    private var dataType = 21
    /**
     * Is null for a new talk. When set, its subtype preselects the talk type and its artistIds
     * preselect the members.
     */
    private var data: TopicTalk? = null

    /**
     * Each entry carries its own isCheck flag.
     */
    private val memberGroupList = ArrayList<MemberFilter>()
    /**
     * Holds the ids of the checked members and is sent as-is in the request.
     * memberGroupItemClickFunc gets it together with memberGroupList.
     */
    private val artistIdList = ArrayList<Int>()
    /**
     * Exactly one entry is checked after talkTypeGroupItemClick, and at most one after
     * topicTalkTypeNext.
     */
    private val talkTypeList = ArrayList<TopicTalkTypeFilter>()
    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter
    private lateinit var talkTypeAdapter: TalkTypeGroupAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.disposablesClear()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun start() {
        val unitData = Hawk.get<ArtistUnitsData>("unitData")
        unitArtist = unitData.unitArtist
        isSolo = unitData.isSolo
        // A positive intent extra wins. An extra of 0 or a missing one falls back to Hawk's stored
        // "unitId", which defaults to 0.
        unitId = intent.getIntExtra("unitId", 0).takeIf { it > 0 } ?: Hawk.get("unitId", 0)
        type = intent.getStringExtra("type") ?: "1"
        dataType = intent.getIntExtra("dataType", 21)
        // API 33+ uses the typed getParcelableExtra. Older versions use the untyped call, which is
        // why the deprecation warning is suppressed.
        data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", TopicTalk::class.java) else intent.getParcelableExtra("data")

        memberGroupWriteAdapter = MemberGroupWriteAdapter().apply {
            // The adapters share the activity's lists, so callbacks change those lists in place
            // and then notify, rather than handing the adapters new lists.
            list = memberGroupList
            listener = this@TopicTalkWriteActivity
        }
        binding.rvMember.adapter = memberGroupWriteAdapter
        binding.rvMember.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        talkTypeAdapter = TalkTypeGroupAdapter().apply {
            list = talkTypeList
            listener = this@TopicTalkWriteActivity
        }
        binding.rvTalkType.adapter = talkTypeAdapter
        binding.rvTalkType.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A group unit shows the row here, but membersNext hides it again if the member answer is
        // empty.
        binding.clArtist.visibility = if (isSolo) View.GONE else View.VISIBLE

        setPickers()
        // The hidden pickers still hold their default of 7 days, and onWrite still sends
        // duration() in the edit request.
        data?.let {
            binding.etTalkTitle.setText(it.title)
            binding.etTalkDesc.setText(it.content ?: "")
            // An open talk keeps its end time, so the duration is fixed while editing.
            binding.clDuration.visibility = View.GONE
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.clParent.setOnClickListener { hideKeyboard(this) }
        // The bar toggles the picker panel open and shut.
        binding.vDurationTop.setOnClickListener {
            binding.clDurationPicker.visibility = if (binding.clDurationPicker.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.ivWrite.setOnBlockShortClick { onWrite() }

        presenter = TopicTalkWritePresenter(this)
        presenter.view = this
        presenter.topicTalkType()
        // A solo unit never gets a membersNext call, so memberGroupList stays empty and
        // artistIdList holds just the one id.
        if (isSolo) artistIdList.add(unitArtist.artistId) else presenter.members(unitId)
    }

    /**
     * Days 0–30, hours 0–23 and minutes in 5-minute steps; starts at 7 days.
     */
    private fun setPickers() {
        // Wrapping is off so the day wheel stops at 0 and 30 instead of jumping between them.
        binding.npDay.apply { minValue = 0; maxValue = MAX_DAYS; value = 7; wrapSelectorWheel = false }
        binding.npHour.apply { minValue = 0; maxValue = 23; value = 0 }
        binding.npMin.apply {
            // The minute picker's value is an index from 0 to 11. displayedValues shows index×5,
            // so index 11 reads "55", and duration() counts each step as 300 seconds.
            minValue = 0; maxValue = 11; value = 0
            displayedValues = Array(12) { (it * 5).toString() }
        }
        listOf(binding.npDay, binding.npHour, binding.npMin).forEach { picker ->
            picker.setOnValueChangedListener { _, _, _ -> setDurationText() }
        }
        // Run once so the summary matches the starting 7 days before any wheel moves.
        setDurationText()
    }

    /**
     * Returns seconds clamped to 5 minutes through 30 days. For example, 7/0/0 gives 604800. 0/0/0
     * gives 0, which is raised to 300. 30 days, 23 hours and index 11 give 2678100, which is cut
     * to 2592000.
     */
    private fun duration(): Int {
        val seconds = binding.npDay.value * 86400 + binding.npHour.value * 3600 + binding.npMin.value * 300
        return seconds.coerceIn(300, MAX_DAYS * 86400)
    }

    private fun setDurationText() {
        // Days and hours are shown as stored, but minutes are the index times 5, matching
        // displayedValues.
        binding.tvDurationDesc.text = "${binding.npDay.value}${getString(R.string.str_topic_write_vote_day)} " +
            "${binding.npHour.value}${getString(R.string.str_topic_write_vote_hour)} " +
            "${binding.npMin.value * 5}${getString(R.string.str_topic_write_vote_min)}"
    }

    /**
     * Keeps types that allow creation, plus the edited talk's current subtype even if it no longer
     * does. When editing, the matching type is checked; otherwise the first kept entry is. If the
     * current subtype is absent, nothing is checked and onWrite shows the error until the user
     * picks one.
     */
    override fun topicTalkTypeNext(data: ArrayList<TopicTalkType>) {
        talkTypeList.clear()
        val current = this.data?.subtype
        data.filter { it.allowCreation || it.type == current }.forEachIndexed { index, it ->
            talkTypeList.add(TopicTalkTypeFilter(it.type, it.name, if (current != null) it.type == current else index == 0))
        }
        talkTypeAdapter.notifyDataSetChanged()
    }

    override fun talkTypeGroupItemClick(position: Int) {
        // Single choice: checks the tapped position and clears every other entry.
        talkTypeList.forEachIndexed { index, it -> it.isCheck = index == position }
        talkTypeAdapter.notifyDataSetChanged()
    }

    /**
     * With no members the row is hidden and artistIdList stays empty, so the request goes out with
     * no artist ids.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        if (dataList.isEmpty()) {
            binding.clArtist.visibility = View.GONE
            return
        }
        memberGroupList.addAll(getMemberDefault(unitArtist, dataList, isSolo))
        // The edited talk's artistIds are checked first. If none match, or this is a new talk, the
        // first member is checked instead.
        val selected = data?.artistIds
        memberGroupList.forEach {
            if (selected?.contains(it.artistId) == true) {
                it.isCheck = true
                artistIdList.add(it.artistId)
            }
        }
        if (artistIdList.isEmpty()) memberGroupList.firstOrNull()?.let {
            it.isCheck = true
            artistIdList.add(it.artistId)
        }
        memberGroupWriteAdapter.notifyDataSetChanged()
    }

    override fun memberGroupItemClick(position: Int) {
        // The adapter is redrawn only when memberGroupItemClickFunc returns true. It is handed
        // both the member list and the id list.
        if (memberGroupItemClickFunc(position, memberGroupList, artistIdList)) memberGroupWriteAdapter.notifyDataSetChanged()
    }

    override fun memberGroupAddItemClick() {}

    private fun onWrite() {
        hideKeyboard(this)
        // Trimming makes a title or body of only spaces count as empty.
        val title = binding.etTalkTitle.text.toString().trim()
        val content = binding.etTalkDesc.text.toString().trim()
        val subtype = talkTypeList.firstOrNull { it.isCheck }?.type
        // The layout's error line names the required fields: a talk type, a title and a body.
        val isValid = subtype != null && title.isNotEmpty() && content.isNotEmpty()
        binding.tvError.visibility = if (isValid) View.GONE else View.VISIBLE
        binding.ivError.visibility = binding.tvError.visibility
        if (!isValid) return
        // isValid has already ruled out a null subtype. The image list is always empty here.
        val req = TopicTalkWriteReq(dataType, subtype!!, artistIdList, title, content, duration(), arrayListOf<ScheduleImage>())
        loading(true)
        val current = data
        // Type "2" without a talk in "data" falls through to write. The local copy lets Kotlin
        // treat data as non-null for topicId.
        if (type == "2" && current != null) presenter.modify(unitId, current.topicId, req) else presenter.write(unitId, req)
    }

    override fun writeNext(data: TopicResultData) {
        loading(false)
        // TopicRefreshEvent goes out for both writes and edits. An edit also posts
        // TopicDetailRefreshEvent for the open detail screen.
        EventBus.getDefault().post(TopicRefreshEvent())
        if (type == "2") {
            onToastCustom(getString(R.string.str_common_content_modify))
            EventBus.getDefault().post(TopicDetailRefreshEvent())
        } else {
            // The answer's item is cast to TopicTalk and given this unitId before the detail
            // screen opens. A different item type leaves talk null, and the intent carries a null
            // "data".
            val talk = data.topic.item as? TopicTalk
            talk?.unitId = unitId
            startActivity(Intent(this, TopicTalkDetailActivity::class.java).apply {
                putExtra("data", talk)
                putExtra("dataType", dataType)
                putExtra("where", "register")
            })
        }
        // Both branches close the form, so going back does not return to it.
        finish()
    }

    override fun uploadImageRequestNext(data: UploadImageRequestData) {}
    override fun uploadFileNext() {}
    override fun uploadPatchNext() {}

    override fun noticeNext(data: NoticesData) {
        // Opens the notice detail with the received notice.
        startActivity(Intent(this, NoticeDetailActivity::class.java).apply { putExtra("data", data) })
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        // These three codes send the user to SplashActivity. finishAffinity closes this activity
        // and those below it in the task.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        }
    }

    /**
     * Only the loading state is reset; no message is shown.
     */
    override fun crash() = loading(false)

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }
}
