package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.eventbus.MemberCheckEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.RadarMainData
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.getChannelId
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.getRadarFilter
import me.brilelia.blip.util.memberGroupAddItemClickFunc
import me.brilelia.blip.util.setFirebaseAnalyticsByMemberFilterChanged
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.FollowersActivity
import me.brilelia.blip.view.SplashActivity
import org.greenrobot.eventbus.EventBus

class RadarFragment : BaseFragmentV2<FragmentRadarBinding>(),
    RadarContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    MemberGroupAddClickListener,
    RadarFilterClickListener,
    RadarOrderChannelDialogFragment.RadarOrderChannelClickListener,
    RadarClickListener,
    RadarKeywordClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    RadarIssueClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    RadarPreviewClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    private lateinit var radarMainAdapter: RadarMainAdapterV2
    private lateinit var radarMainDataList: ArrayList<RadarMainData>
    private lateinit var radarIdList: ArrayList<Long>
    private lateinit var radarList: ArrayList<RadarContentData>
    private lateinit var radarOrderFilter: RadarOrderFilter
    private lateinit var radarIssue: RadarIssue
    private lateinit var radarIssueBefore: RadarIssueBefore
    private lateinit var contentTranslateIssue: ContentTranslate
    private lateinit var contentTranslateIssueBefore: ContentTranslate
    private lateinit var channelIdList: ArrayList<Int>
    private lateinit var artistIdList: ArrayList<Int>

    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var contentChannelFilterList: ArrayList<ContentChannelFilter>

    private var translateCodeIssue: String? = null
    private var isTranslateIssueSuccess: Boolean = false
    private var translateCodeIssueBefore: String? = null
    private var isTranslateIssueBeforeSuccess: Boolean = false
    private var isRadarContentsApi: Boolean = false
    private var isRadarContentsPopularApi: Boolean = false
    private lateinit var unitArtist: UnitArtist
    private var unitId: Int = 0
    private var isApiFirst: Boolean = false
    private var isSolo: Boolean = false
    private val intentFilter = IntentFilter()
    lateinit var shareReceiver : BroadcastReceiver

    //프로필
    private lateinit var profile: Profile

    override fun radarContentChannelsNext(dataList: ArrayList<ContentChannel>, where: String) {
        // Channels are cached per unit; unit 7 is stored under "contentChannel7".
        Hawk.put("contentChannel$unitId", dataList)

        getRadarFilter(
            unitId,
            contentChannelFilterList,
            getString(R.string.str_radar_channel_all_title)
        )

        getChannelId(
            contentChannelFilterList, channelIdList
        )

        loading(false)

        // The loading indicator is hidden before the dialog opens so it does not sit over the
        // dialog.
        RadarOrderChannelDialogFragment.newInstance(radarOrderFilter.order, where, contentChannelFilterList, channelIdList, this)
            .show(parentFragmentManager, "radar_order")
    }

    override fun shareUrlNext(data: ShareData) {
        val url = data.url
        // A null URL ends the call silently: no chooser opens and no message is shown.
        if (url != null) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }

            // From Android S on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there. The fixed request code with FLAG_UPDATE_CURRENT means every share
            // reuses one PendingIntent.
            val chooserIntent = PendingIntent.getBroadcast(context, 1016,
                Intent("com.my.app.CHOOSER_ACTION1016"), if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The chooser sends the broadcast above through this IntentSender after the user picks
            // a target.
            startActivity(Intent.createChooser(shareIntent, "Blip", chooserIntent.intentSender))

            activity?.let {
                // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. The
                // receiver is registered after the chooser has started.
                ContextCompat.registerReceiver(it, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }

        }
    }

    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        langCode: String,
        where: String,
        position: Int
    ) {
        loading(false)

        for (data in dataList) {
            val id = data.contentId
            if (data.text.isNotEmpty()) {
                when (where) {
                    "list" -> if (radarIdList.indexOf(id) != -1
                        && radarList[radarIdList.indexOf(id)].data is RadarsData
                    ) {
                        val contentsData =
                            radarList[radarIdList.indexOf(id)].data as RadarsData
                        // Only one field receives the translation: the title when it has text,
                        // otherwise the content. If both are empty the text is dropped, but the
                        // row is still marked translated.
                        if (contentsData.title.isNotEmpty()) contentsData.titleTranslate =
                            data.text
                        else if (contentsData.content.isNotEmpty()) contentsData.contentTranslate =
                            data.text
                        contentsData.translateSuccess = true
                        contentsData.translate = true
                        contentsData.translateCode = langCode

                        // Adapter positions put the header rows of radarMainDataList ahead of the
                        // content rows, so a content index is shifted by that count. With 3 header
                        // rows, content at index 2 is adapter position 5.
                        radarMainAdapter.notifyItemChanged(radarIdList.indexOf(id) + radarMainDataList.size)
                    }
                    "radarIssue" -> {
                        val datum = radarIssue.radarList.find { id == it.contentId }
                        if (datum != null) {
                            if (datum.title.isNotEmpty()) datum.titleTranslate =
                                data.text
                            else if (datum.content.isNotEmpty()) datum.contentTranslate =
                                data.text
                        }
                    }
                    "radarIssueBefore" -> {
                        val datum1 = radarIssueBefore.yesterdayRadarList.find { id == it.contentId }
                        if (datum1 != null) {
                            if (datum1.title.isNotEmpty()) datum1.titleTranslate =
                                data.text
                            else if (datum1.content.isNotEmpty()) datum1.contentTranslate =
                                data.text
                        }

                        // The same content id may appear in both the yesterday and last-week
                        // lists, so both are searched and each match is updated.
                        val datum2 = radarIssueBefore.lastWeekRadarList.find { id == it.contentId }
                        if (datum2 != null) {
                            if (datum2.title.isNotEmpty()) datum2.titleTranslate =
                                data.text
                            else if (datum2.content.isNotEmpty()) datum2.contentTranslate =
                                data.text
                        }
                    }
                }
            }
        }

        // Issue rows are marked translated and refreshed as a whole once the loop ends, even when
        // every returned text was empty. The "list" path instead refreshes each matched row inside
        // the loop.
        when (where) {
            "radarIssue" -> {
                isTranslateIssueSuccess = true
                translateCodeIssue = langCode
                contentTranslateIssue.translate = true
                radarMainAdapter.notifyItemChanged(position)
            }
            "radarIssueBefore" -> {
                isTranslateIssueBeforeSuccess = true
                translateCodeIssueBefore = langCode
                contentTranslateIssueBefore.translate = true
                radarMainAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "content" -> {
                loading(false)
                when (data.code) {
                    // These codes restart the app at SplashActivity, and finishAffinity closes
                    // every activity of this task behind it.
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
            "grillDeep" -> {
                loading(false)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(context, SplashActivity::class.java))
                        activity?.finishAffinity()
                    }
                    // For "grillDeep", only these codes show a message; any other code just hides
                    // the loading indicator.
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                }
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
                // On the first load, a failure marks both content calls as finished so onApiResult
                // can continue instead of waiting for a result that will not arrive.
                if (isApiFirst) {
                    isRadarContentsApi = true
                    isRadarContentsPopularApi = true
                    onApiResult()
                }
            }
        }
    }

    override fun crash() {
        loading(false)
        // Same first-load completion as in error, so a crash does not block the initial result.
        if (isApiFirst) {
            isRadarContentsApi = true
            isRadarContentsPopularApi = true
            onApiResult()
        }
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
        // Same first-load completion as in error, applied after a timeout.
        if (isApiFirst) {
            isRadarContentsApi = true
            isRadarContentsPopularApi = true
            onApiResult()
        }
    }

    override fun memberGroupItemClick(position: Int) {
        if(memberGroupAddItemClickFunc(position, memberGroupList, artistIdList)) {
            onRefresh()
            // The key joins unitId and userId, so each unit and account keeps its own selection.
            // Only the first id in artistIdList is stored.
            Hawk.put("memberFilterArtistId" + unitId + profile.userId, artistIdList[0])
            radarMainAdapter.onNotifyMember()

            // Tagged "RADAR" so subscribers can tell where the member selection came from.
            EventBus.getDefault().post(MemberCheckEvent(memberGroupList, artistIdList, "RADAR"))

            //파이어베이스 멤버 필터 선택 로그
            for(memberFilter in getMemberFilter(unitArtist, Hawk.get("memberList"), unitId, isSolo)) {
                // Only the first checked member is logged.
                if (memberFilter.isCheck) {
                    setFirebaseAnalyticsByMemberFilterChanged(memberFilter.artistId, memberFilter.name, "radar")
                    break
                }
            }
        }
    }

    override fun memberGroupAddItemClick() {
        // In preview mode the click does nothing, and FollowersActivity is not opened.
        if(!onPreviewCheck()) {
            val intent = Intent(context, FollowersActivity::class.java)
            intent.putExtra("where", "trend")
            startActivity(intent)
        }
    }
}
