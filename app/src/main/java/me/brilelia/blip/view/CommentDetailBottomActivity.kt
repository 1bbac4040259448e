/*
 * Shows one piece of content's comments and likes as two swipeable pages, with a count header for
 * each, and returns RESULT_OK to the caller when closed. onCreate registers with EventBus and the
 * back dispatcher, then start reads the stored unit and profile values from Hawk and the launch
 * Intent's extras, and builds both fragments and the ViewPager. If the "data" extra is missing, or
 * type or mode is empty, the activity finishes. The viewType field tracks the selected page. Page
 * changes and incoming EventBus events update viewType or the counts in data, then redraw both
 * headers.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerAdapter
import me.brilelia.blip.databinding.ActivityCommentDetailBottomBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.listener.ViewPagerOnPageSelectedListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_Reaction
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentDetailBottomActivity : BaseActivityV2<ActivityCommentDetailBottomBinding>(
    ActivityCommentDetailBottomBinding::inflate
) {

    /**
     * Set only when the "data" extra parses. The lazy fragments and both count views read it, so
     * none of them may run before onData has assigned it.
     */
    private lateinit var data: FanLogData
    private lateinit var type  : String
    private lateinit var mode  : String
    private var isHot : Boolean = false

    /**
     * Stay 0 unless mode is "modify". They are handed to the comment fragment unchanged.
     */
    private var modifyCommentId : Long = 0L
    private var modifyParentId : Long = 0L

    /**
     * Stay 0 unless mode is "reply".
     */
    private var replyCommentId : Long = 0L
    private var replyParentId : Long = 0L

    /**
     * Either "comment" or "like". It picks the starting page, the analytics subtype, and which
     * header gets the non-dim string. Any other value dims both headers.
     */
    private lateinit var viewType : String

    /**
     * Read from Hawk with no default, and dereferenced at once in onData.
     */
    private lateinit var unitData : ArtistUnitsData
    private var unitId : Int = 0
    private var unitArtist: UnitArtist?=  null

    private var profile : Profile?=null
    private var isSolo  : Boolean = true

    /**
     * Both stay -1 when the Intent does not carry them.
     */
    private var contentSubType : Int = -1
    private var contentSourceId : Int = -1

    /**
     * Numeric code derived from type in onData. It stays 0 for a type the mapping does not list.
     */
    private var contentType : Int = 0

    private var topicTalkType: String = ""

    private var isTab: Boolean = false
    private var category: String = ""

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Built on first access, which happens when onData builds the fragment list. It captures the
     * field values at that moment, so every field it takes must be assigned before that point.
     */
    private val fanLogBottomCommentFragment: FanLogBottomCommentFragment by lazy {
        FanLogBottomCommentFragment.newInstance(data, type, mode, topicTalkType,
            unitId, isHot,
            modifyCommentId, modifyParentId,
            replyCommentId, replyParentId,
            contentSubType, contentSourceId, isTab
        )
    }

    private val fanLogBottomLikeFragment: FanLogBottomLikeFragment by lazy {
        // The like page needs only the content id, the unit and the hot flag.
        FanLogBottomLikeFragment.newInstance(data.id, unitId, isHot)
    }

    //backbutton callback
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // Sends system back through onBackProcess, so back also reports RESULT_OK instead of
            // the default cancel.
            override fun handleOnBackPressed() {
                onBackProcess()
            }
        }

    override fun onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onBackProcess() {
        // Always RESULT_OK with an empty Intent. The caller learns only that the sheet closed.
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start so the subscriber methods are live once the pages exist.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorBlackOpa50)
        onData()
        onClick()
    }

    private fun onData() {
        // Hawk supplies the fallback unit id. A positive "unitId" extra overrides it below: an
        // extra of 0 with a stored 5 keeps 5, while an extra of 12 gives 12.
        unitId   = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        profile = hawkProfile()
        isSolo = unitData.isSolo

        // API 33 and up use the typed getter. Older versions fetch untyped and safe-cast, so a
        // wrong type becomes null and the activity finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", FanLogData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? FanLogData
        }?.also {
            data = it
            type = intent.getStringExtra("type") ?: ""
            mode = intent.getStringExtra("mode") ?: ""

            topicTalkType = intent.getStringExtra("topicTalkType") ?: ""

            unitId = with(intent.getIntExtra("unitId", 0)) {
                if(this <= 0) unitId else this
            }

            isHot = intent.getBooleanExtra("isHot", false)
            viewType = intent.getStringExtra("viewType") ?: "comment"

            val where = intent.getStringExtra("where") ?: "fanLog"

            // Both type and mode must be non-empty, or the activity finishes without building any
            // pages.
            if (type != "") {
                if (mode != "") {
                    // "focus" reads no ids, and an unknown mode is accepted the same way.
                    when (mode) {
                        "reply" -> {
                            replyCommentId = intent.getLongExtra("replyCommentId", 0L)
                            replyParentId = intent.getLongExtra("replyParentId", 0L)
                        }
                        "modify" -> {
                            modifyCommentId = intent.getLongExtra("modifyCommentId", 0L)
                            modifyParentId = intent.getLongExtra("modifyParentId", 0L)
                        }
                        "focus" -> {

                        }
                    }

                    // "tmi" and "quotation" share 800 and differ only by category. An unlisted
                    // type still continues with contentType 0.
                    when (type) {
                        "fanLog" -> {
                            contentType = 700
                        }
                        "topic" -> {
                            contentType = 200
                        }
                        "radar" -> {
                            contentType = 300
                        }
                        "collection" -> {
                            contentType = 100
                        }
                        "chitchat" -> {
                            contentType = 500
                        }
                        "tmi" -> {
                            contentType = 800
                            category    = "tmi"
                        }
                        "quotation" -> {
                            contentType = 800
                            category    = "quotation"
                        }
                    }

                    contentSubType = intent.getIntExtra("contentSubType", -1)
                    contentSourceId = intent.getIntExtra("contentSourceId", -1)
                    isTab = intent.getBooleanExtra("isTab", false)

                    // Titles are blank. The tab layout is driven by the pager but shows no text
                    // labels from the adapter.
                    val tabTitles = arrayListOf("","")
                    val fragments = arrayListOf<Fragment>(fanLogBottomCommentFragment, fanLogBottomLikeFragment)
                    viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, tabTitles, fragments)

                    binding.cvp.run {
                        // With two fragments this is 1, which keeps the other page alive while one
                        // is shown.
                        offscreenPageLimit = fragments.size - 1
                        adapter = viewPagerAdapter
                    }

                    with(binding.cvp) {
                        removeOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
                        addOnPageChangeListener(ViewPagerOnPageSelectedListener(::onPageSelected))
                    }
                    // Tabs follow the pager, so swiping and tab taps both reach onPageSelected.
                    binding.tlMainReverse.setupWithViewPager(binding.cvp)

                    //보기 설정
                    if(viewType == "comment"){

                    }else if(viewType == "like"){
                        // Opens on the likes page with animation. Any other viewType stays on page
                        // 0.
                        binding.cvp.setCurrentItem(1, true)
                    }

                    onCommentCountView()
                    onLikeCountView()

                    // Anything other than "comment" is logged as "likeUsers".
                    val subType = if(viewType == "comment"){
                        "comments"
                    }else {
                        "likeUsers"
                    }
                    setFirebaseAnalyticsByPAGE_Reaction(subType, where)
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } ?: run {
            finish()
        }
    }

    /**
     * A count of zero uses a dedicated string. Otherwise the plural resource gets the count both
     * as quantity and as format argument, so 3 selects the "other" form with 3 inserted. The
     * active comment page uses the non-dim variant.
     */
    private fun onCommentCountView(){
        with(data) {
            val fromHtml = if (commentCount == 0) {
                HtmlCompat.fromHtml(
                    if(this@CommentDetailBottomActivity.viewType == "comment") getString(R.string.str_comment_count_zero)
                    else                      getString(R.string.str_comment_count_zero_dim),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                HtmlCompat.fromHtml(
                    if(this@CommentDetailBottomActivity.viewType == "comment") resources.getQuantityString(R.plurals.str_comment_count,     commentCount, commentCount)
                    else                      resources.getQuantityString(R.plurals.str_comment_count_dim, commentCount, commentCount),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            binding.tvCommentCount.setText(fromHtml)
        }
    }
    /**
     * Mirrors the comment header. Here the non-dim variant is used only while viewType is "like".
     */
    private fun onLikeCountView(){
        with(data) {
            val fromHtml = if (likeCount == 0) {
                HtmlCompat.fromHtml(
                    if(this@CommentDetailBottomActivity.viewType == "like")  getString(R.string.str_like_count_zero)
                    else                    getString(R.string.str_like_count_zero_dim),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                HtmlCompat.fromHtml(
                    if(this@CommentDetailBottomActivity.viewType == "like")  resources.getQuantityString(R.plurals.str_like_count,     likeCount, likeCount)
                    else                    resources.getQuantityString(R.plurals.str_like_count_dim, likeCount, likeCount),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            binding.tvLikeCount.setText(fromHtml)
        }
    }

    private fun onClick() {
        // Tapping the area above the sheet, or the close icon, leaves the same way as back.
        binding.run {
            vpTop.setOnClickListener { onBackProcess() }
            ivClose.setOnClickListener { onBackProcess() }
        }
    }

    /**
     * Maps page 0 to comments and page 1 to likes. Any other position leaves viewType as it was.
     * Both headers are redrawn so the dim styling swaps.
     */
    fun onPageSelected(position : Int){
        when(position){
            0 ->{
                viewType = "comment"
            }
            1 ->{
                viewType = "like"
            }
        }

        onCommentCountView()
        onLikeCountView()
    }



    /*  이벤트 받기 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event : CommentCountEvent){
        //해당되는 게시물일경우만...
        Dlog.e("event: $event")

        // Reacts only to "fanLog" events for this content id. It updates data in place so later
        // redraws keep the new count.
        if(event.type == "fanLog") {
            if (data.id == event.contentId) {
                data.commentCount = event.commentCount
                onCommentCountView()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event : FanLogDetailEvent){
        Dlog.e("data: ${event.data.id}")

        // Copies just the like count from the event's data when the ids match, then redraws that
        // header.
        if (data.id == event.data.id) {
            data.likeCount = event.data.likeCount
            onLikeCountView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event : ActivityFinishEvent){
        Dlog.e("event: $event")
        // Finishes on any such event, with no check of which content it concerns.
        finish()
    }

    fun openFanLogFragment(profile: Profile, where: String, unitId: Int, isHot: Boolean) {
        // The values travel as one Bundle under the single "data" extra, not as separate extras,
        // so the receiver must unpack it.
        val bundle = bundleOf(
            "userId" to profile.userId,
            "where" to where,
            "unitId" to unitId,
            "isHot" to isHot,
        )

        val intent = Intent(this@CommentDetailBottomActivity, FanLogContainActivity::class.java)
        intent.putExtra("data", bundle)
        startActivity(intent)
    }
}
