package me.brilelia.blip.view

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesResponseListener
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityMainBinding
import me.brilelia.blip.dialog.CenterBackPressPopupDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePopupDialogFragment
import me.brilelia.blip.dialog.CenterWelcomePreviewDialogFragment
import me.brilelia.blip.dialog.GuideTypeDialogFragment
import me.brilelia.blip.dialog.UnitChoiceBottomDialogFragment
import me.brilelia.blip.dialog.WelcomeDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.OpenAlarmEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.MainPresenter
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.hostLowercase
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebasePlayBookQuestButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivityV2<ActivityMainBinding>(),
    MainContract.View,
    UnitChoiceBottomDialogFragment.UnitChoiceClickListener,
    WelcomeDialogFragment.WelcomeClickListener,
    CenterWelcomePreviewDialogFragment.WelcomePreviewClickListener,
    CenterWelcomePopupDialogFragment.WelcomePopupClickListener,
    MarkArchiveClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    BillingClientStateListener,
    PurchasesResponseListener,
    AcknowledgePurchaseResponseListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    GuideTypeDialogFragment.GuideTypeFilterClickListener,
    CenterBackPressPopupDialogFragment.BackPressPopupClickListener {

    companion object

    private var deepLinkUri: String? = null
    private var isPreview = false

    private lateinit var presenter: MainPresenter

    /**
     * UNIT
     */
    private var unitArtist: UnitArtist? = null
    internal lateinit var unitData: ArtistUnitsData
    internal var unitId: Int = 0

    // 탭, 서브타입
    private var tab: String? = null
    private var subType: String? = null

    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val flag = result.data?.getBooleanExtra("isBuySuccess", false) ?: false
                if (flag) {
                    restart()
                }
            }
        }

    private fun onDeepLinkData(data: DeepLinkData, type: Int = 0, where: String) {
        when (data.resultCode) {
            // 데이터 인식 불가
            0 -> {
                onToastCustom(getString(R.string.str_common_deep_link_not_found))
            }

            // 비로그인 or 프리뷰모드 접근
            50999 -> {
                val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                fragment.show(supportFragmentManager, "login_other_simple")
            }

            // 비로그인 접근
            51000 -> {
                // 프리뷰 모드 딥링크 처리
                if (isPreview) {
                    val fragment = CenterLoginOtherDialogFragment.newInstance(this, 2)
                    fragment.show(supportFragmentManager, "login_other_simple")
                } else {
                    if (data.unitId > 0) {
                        val intent = Intent(this, RegitActivity::class.java)
                        intent.putExtra("type", "3")
                        intent.putExtra("deepLinkUnitId", data.unitId)
                        intent.putExtra("deepLinkUri", deepLinkUri)
                        startActivity(intent)
                    }
                }
            }

            // 홈
            51001 -> {
                if (type == 2) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                } else {
                    tab = "home"
                }
            }
            // 아티스트 > 스케줄 페이지
            51002 -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "schedule")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "schedule"
                    onTabSubType()
                }
            }
            // 아티스트 > 게시판 페이지
            51003 -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "lab")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "lab"
                    onTabSubType()
                }
            }
            // 아티스트 현황판 페이지
            51004 -> {
                val intent = Intent(this, ArtistboardActivity::class.java)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
            // 타임라인 > 팬들의 타임라인
            51005 -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "feed")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "timeline"
                    subType = "feed"
                    onTabSubType()
                }
            }
            // 타임라인 > 새 글
            51006 -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "new")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "timeline"
                    subType = "new"
                    onTabSubType()
                }
            }
            // 데일리 챌린지 > 데일리 챌린지 페이지
            51007 -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "timeline")
                    intent.putExtra("subType", "challenge")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "timeline"
                    subType = "challenge"
                    onTabSubType()
                }
            }

            // 독서실(공지형)
            52001 -> {
                if (type == 2) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                } else {
                    tab = "home"
                }
            }
            // 앨범 수집 > 앨범 수집 페이지
            52002 -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "radar")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "radar"
                    onTabSubType()
                }
            }
            // 아티스트 > 굿즈박스
            52003 -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "topic")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "topic"
                    onTabChange("artist")
                    onTabSubType()
                }
            }
            // 아티스트 > 보관함(아카이브) > 링크 아카이브
            52004 -> {
                if (type == 2) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("tab", "artist")
                    intent.putExtra("subType", "collection")
                    startActivity(intent)
                    finishAffinity()
                } else {
                    tab = "artist"
                    subType = "collection"
                    onTabSubType()
                }
            }

            // 앨범 수집 상세(type = 2 : id)
            53001 -> {
                if (data.idType == 2) {
                    presenter.radar(unitId, data.id)
                }
            }
            // 굿즈박스
            53002 -> {
                if (data.idType == 1) {
                    presenter.topicIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.topic(unitId, data.id)
                }
            }
            // 보관함
            53003 -> {
                if (data.idType == 1) {
                    presenter.collectionIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.collection(unitId, data.id)
                }
            }
            // 스케줄
            53004 -> {
                if (data.idType == 2) {
                    presenter.schedule(unitId, data.id)
                }
            }
            // 공지사항
            53005 -> {
                if (data.idType == 2) {
                    presenter.notice(data.id, where)
                }
            }
            // 트리비아
            53006 -> {
                if (data.idType == 2) {
                    presenter.trivia(unitId, data.id)
                }
            }
            // 요청사항
            53007 -> {
                if (data.idType == 2) {
                    presenter.grill(unitId, data.id)
                }
            }
            // 비밀의방
            53008 -> {
                if (data.idType == 1) {
                    presenter.chitchatIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.chitchat(unitId, data.id)
                }
            }
            // 팬로그
            53009 -> {
                if (data.idType == 2) {
                    presenter.fanLog(unitId, data.id)
                }
            }

            // 공지사항 목록
            53015 -> {
                startActivity(Intent(this, NoticeActivity::class.java))
            }


            // MV 풀스크린
            54001 -> {
                startActivity(Intent(this, MusicVideoFullActivity::class.java))
            }

            // 엑시드 풀스크린
            54002 -> {
                startActivity(Intent(this, ExceedFullActivity::class.java))
            }

            // 팬로그 fanLogContainActivity
            // where=deepLink&userId=2'
            54003 -> {
                val userId = data.uri?.getQueryParameter("userId")
                // userId 값이 있다면
                if (!userId.isNullOrEmpty()) {
                    val intent =
                        Intent(this, FanLogContainActivity::class.java)
                    intent.putExtra("data", bundleOf("userId" to userId))
                    startActivity(intent)
                } else {
                    if (type == 2) {
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("tab", "fanLog")
                        startActivity(intent)
                        finishAffinity()
                    } else {
                        tab = "fanLog"
                    }
                }
            }

            // 알림 설정 활성화
            54004 -> {
                val intent = Intent(this, SettingAppActivity::class.java)
                intent.putExtra("isNotification", true)
                startActivity(intent)
            }

            // 알람
            54005 -> {
                EventBus.getDefault().post(ActivityFinishEvent())
                val intent = Intent(this, AlarmActivity::class.java)
                intent.putExtra("alarmWelcomeType", "none")
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            // 아티스트 추천 신청
            54006 -> {
                val intent = Intent(this, ArtistSuggestStateActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            }

            // 인웹뷰
            54007 -> {

                val url = data.param
                url?.let {
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
            }

            // 일정 생성 페이지
            54008 -> {
                val intent = Intent(this, ScheduleWriteActivity::class.java)
                val calendar = Calendar.getInstance()
                intent.putExtra("date", getScheduleIntentDate(calendar, 0))
                startActivity(intent)
            }

            // 1:1 문의
            54009 -> {
                startActivity(Intent(this, InquiryActivity::class.java))
            }

            // 팬톡
            54010 -> {
                startActivity(Intent(this, CustomerActivity::class.java))
            }

            // 알림 설정
            54012 -> {
                startActivity(Intent(this, AlarmSettingActivity::class.java))
            }


            // 이메일 회원가입 페이지
            54015 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            }

            // 팬초대 공유 (이벤트 기간 여부에 따라 화면 분기)
            54016 -> {
                if (isInviteFriendStartTimeAndEndTimeRange()) {
                    startActivity(Intent(this, InviteFriendActivity::class.java))
                } else {
                    startActivity(Intent(this, InviteActivity::class.java))
                }
            }

            // 회원가입(다른 페이지에서 딥링크 접근 시)
            54017 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "commonPage")
                startActivity(intent)
            }

            // 이벤트 썸네일 리스트
            54018 -> {
                startActivity(Intent(this, CommonContentActivity::class.java))
            }

            // 클립 이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            54019 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                startActivity(intent)
            }

            // 클립 이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            54020 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "youtube")
                startActivity(intent)
            }

            // 콘텐츠_전체 이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            54021 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "content")
                startActivity(intent)
            }

            // 음악+휼리화보 팬투표 이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            54022 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "music")
                startActivity(intent)
            }

            // 응원법이벤트 회원가입(다른 페이지에서 딥링크 접근 시)
            54023 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "state")
                startActivity(intent)
            }

            // 클립이벤트 리스트 (피드)
            54024 -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                startActivity(intent)
            }

            // 클립이벤트 리스트 (유튜브)
            54025 -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "youtube")
                startActivity(intent)
            }

            // 콘텐츠_전체 이벤트 리스트
            54026 -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "content")
                startActivity(intent)
            }

            // 음악+휼리화보 팬투표 리스트
            54027 -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "music")
                startActivity(intent)
            }

            // 응원법 리스트
            54028 -> {
                val intent = Intent(this, CommonContentActivity::class.java)
                intent.putExtra("tab", "votePage")
                intent.putExtra("subType", "state")
                startActivity(intent)
            }

            // 프로필 공유
            54029 -> {
                if (data.idType == 1) {
                    presenter.profileIdHash(data.idHash)
                }
            }

            // 팬로그 작성 및 팬로그 챌린지 클릭
            54030 -> {
                val intent = Intent(this, FanLogWriteActivity::class.java)
                val userQuestId = data.uri?.getQueryParameter("userQuestId") ?: "0"
                val scheduleId = data.uri?.getQueryParameter("scheduleId")
                val challengeId = data.uri?.getQueryParameter("challengeId")
                val fileId =  data.uri?.getQueryParameter("fileId")
                val tag = data.uri?.getQueryParameters("tag")?.map { "#${it}" }
                var tagApply :String = ""
                tag?.forEach {
                    tagApply += it
                }
                if (!scheduleId.isNullOrEmpty()) {
                    intent.putExtra("scheduleId",scheduleId)
                }
                if (!challengeId.isNullOrEmpty()) {
                    intent.putExtra("challengeId",challengeId)
                }
                if (!fileId.isNullOrEmpty()) {
                    intent.putExtra("fileId",fileId ?: "")
                }
                if (!tag.isNullOrEmpty()) {
                    intent.putExtra("text",tagApply)
                }
                if (userQuestId.toInt() > 0) {
                    intent.putExtra("userQuestId",userQuestId.toInt())
                }
                if(data.timeInMillis > 0L){
                    intent.putExtra("timeInMillis",data.timeInMillis)
                }

                if(data.fanLogChallenge!=null){
                    intent.putExtra("fanLogChallenge",data.fanLogChallenge as Parcelable?)
                }
                intent.putExtra("where","deepLink")
                startActivity(intent)
            }

            // 팬로그(날짜지정)
            54031 -> {
                val intent = Intent(this, FanLogContainActivity::class.java)
                intent.putExtra("data", bundleOf("timeInMillis" to data.timeInMillis))
                startActivity(intent)

            }

            // subscribeActivityLauncher
            54032 -> {
                val intent = Intent(this, SubscribeActivity::class.java)
                intent.putExtra("subscribeType", data.subscribeType)
                intent.putExtra("where", "deepLink")
                subscribeActivityLauncher.launch(intent)
            }

            //포춘쿠키
            54033 -> {
                startActivity(Intent(this, FortuneActivity::class.java))
            }

            // 아티스트 검색 결과
            54035 -> {
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtra("namespace", data.namespace)
                intent.putExtra("keyword", data.keyword)
                startActivity(intent)
            }
            //  이달의 이벤트 페이지
            54036 -> {
                val intent = Intent(this, EventScheduleActivity::class.java)
                startActivity(intent)
            }
            //  올리브 이벤트 페이지
            54037 -> {
                val intent = Intent(this, EventOliveActivity::class.java)
                subscribeActivityLauncher.launch(intent)
            }

            //  인앱 딥링크
            54038 -> {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                startActivity(intent)
            }

            //  외부 인터넷 딥링크
            54039 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            //  풀뷰 인앱 딥링크
            54040 -> {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                intent.putExtra("isFullWebView", true)
                startActivity(intent)
            }

            // 퀘스트 미션 홈화면 > 플레이북으로 탭 이동하기
            55000 -> {
                val artistName = this.unitData.unitArtist?.name ?: ""
                setFirebasePlayBookQuestButtonPressed(this.unitId, artistName, "PAGE_Notification")

                var questId = data.uri?.getQueryParameter("questId") ?: ""
                // notificationQuestId 먼저 넣어주기
                if (questId.isNotEmpty()) {
                    this.getPlayBookFragment().arguments = bundleOf(
                        "notificationQuestId" to questId.toIntOrNull()
                    )
                }
                onTabChange("playSystem")
            }

            56000 -> {
                openChatList()
            }
            56001 -> {
                data.uri?.getQueryParameter(hostLowercase("unitId"))
                val chatId = data.uri?.getQueryParameter(hostLowercase("chatId"))
                val unitId = chatId?.toIntOrNull()
                openChatList(unitId)
            }

            // 앱스토어, 플레이스토어 딥링크
            57000 -> {
                EventBus.getDefault().post(OpenAlarmEvent())
            }

            //  챌린지 전체 목록
            58001 -> {
                val challenge = Hawk.get<FanLogChallenge>("questChallenge${this.unitId}", null)
                val intent = Intent(this, ChallengeDayAllListActivity::class.java)
                intent.putExtra("goal", challenge.goal)
                intent.putExtra("challengeId", challenge.id)
                startActivity(intent)
            }
        }
    }
}
