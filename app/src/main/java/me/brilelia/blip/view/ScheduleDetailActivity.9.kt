package me.brilelia.blip.view

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ScheduleMediaDetail
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

/**
 *  일정 상세보기 화면
 *
 */
class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(),
    ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener,
    ScheduleAlarmClickListener,
    ContentMediaMessageClickListener,
    ContentMediaClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanLogContentClickListener,
    TodayMainPopularScheduleClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener
{
    private var isHot = false
    private var isPreview = false
    private lateinit var presenter: ScheduleDetailPresenter
    private lateinit var scheduleData: ScheduleData
    private var unitId = 0
    private lateinit var subscribeActivityLauncher: ActivityResultLauncher<Intent>

    // Routes a resolved deep link by its resultCode. Codes with no branch fall through the when
    // and do nothing. mediaType is read only by the 54007 branch.
    private fun onDeepLinkData(data: DeepLinkData, mediaType: Int) {
        when (data.resultCode) {
            // 0: 딥링크를 찾지 못함, 알 수 없는 코드는 무시
            0 -> onToastCustom(getString(R.string.str_common_deep_link_not_found))

            // idType 1: idHash, 2: id
            53001 -> {
                // Only idType 2 is accepted here, so a link that carries only an idHash (idType 1)
                // is dropped silently. The 53004, 53005, 53006, 53007 and 53009 branches follow
                // the same rule.
                if (data.idType == 2)
                    presenter.radar(this.unitId, data.id)
            }

            53002 -> {
                // Topic, collection and chitchat accept both forms: idType 1 looks up by idHash
                // and idType 2 by numeric id. Any other idType does nothing.
                if (data.idType == 1) {
                    presenter.topicIdHash(this.unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.topic(this.unitId, data.id)
                }
            }

            53003 -> {
                if (data.idType == 1) {
                    presenter.collectionIdHash(this.unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.collection(this.unitId, data.id)
                }
            }

            53004 -> {
                if (data.idType == 2)
                    presenter.schedule(this.unitId, data.id)
            }

            53005 -> {
                if (data.idType == 2)
                    // The notice lookup takes only the id, and unitId is not passed.
                    presenter.notice(data.id)
            }

            53006 -> {
                if (data.idType == 2)
                    presenter.trivia(this.unitId, data.id)
            }

            53007 -> {
                if (data.idType == 2)
                    presenter.grill(this.unitId, data.id)
            }

            53008 -> {
                if (data.idType == 1) {
                    presenter.chitchatIdHash(this.unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.chitchat(this.unitId, data.id)
                }
            }

            53009 -> {
                if (data.idType == 2)
                    presenter.fanLog(this.unitId, data.id)
            }

            54001 -> {
                startActivity(Intent(this, MusicVideoFullActivity::class.java))
            }

            54002 -> {
                startActivity(Intent(this, ExceedFullActivity::class.java))
            }

            54003 -> {
                val intentFanlog = Intent(this, MainActivity::class.java)
                intentFanlog.putExtra("tab", "fanLog")
                startActivity(intentFanlog)
                // finishAffinity finishes this activity and those below it in the task, so Back
                // from MainActivity does not return to this detail page. The other MainActivity
                // branches that call it rely on the same behaviour.
                finishAffinity()
            }

            53015 -> {
                startActivity(Intent(this, NoticeActivity::class.java))
            }

            54012 -> {
                startActivity(Intent(this, AlarmSettingActivity::class.java))
            }

            54004 -> {
                startActivity(Intent(this, SettingAppActivity::class.java))
            }

            51001 -> {
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }

            51002 -> {
                val intentScheduleTab = Intent(this, MainActivity::class.java)
                intentScheduleTab.putExtra("tab", "artist")
                intentScheduleTab.putExtra("subType", "schedule")
                startActivity(intentScheduleTab)
                finishAffinity()
            }

            51004 -> {
                val intentArtist = Intent(this, ArtistboardActivity::class.java)
                // unitId starts at 0. Whatever value it holds when the link arrives is passed here
                // and to every presenter call above.
                intentArtist.putExtra("unitId", this.unitId)
                startActivity(intentArtist)
            }

            51003 -> {
                val intentLaboratoryTab = Intent(this, MainActivity::class.java)
                intentLaboratoryTab.putExtra("tab", "artist")
                intentLaboratoryTab.putExtra("subType", "lab")
                startActivity(intentLaboratoryTab)
                finishAffinity()
            }

            51005 -> {
                val intentFeedTab = Intent(this, MainActivity::class.java)
                intentFeedTab.putExtra("tab", "timeline")
                intentFeedTab.putExtra("subType", "feed")
                startActivity(intentFeedTab)
                finishAffinity()
            }

            51006 -> {
                val intentNewTab = Intent(this, MainActivity::class.java)
                intentNewTab.putExtra("tab", "timeline")
                intentNewTab.putExtra("subType", "new")
                startActivity(intentNewTab)
                finishAffinity()
            }

            51007 -> {
                val intentChallengeTab = Intent(this, MainActivity::class.java)
                intentChallengeTab.putExtra("tab", "timeline")
                intentChallengeTab.putExtra("subType", "challenge")
                startActivity(intentChallengeTab)
                finishAffinity()
            }

            52002 -> {
                val intentRadarTab = Intent(this, MainActivity::class.java)
                intentRadarTab.putExtra("tab", "artist")
                intentRadarTab.putExtra("subType", "radar")
                startActivity(intentRadarTab)
                finishAffinity()
            }

            52003 -> {
                val intentTopicTab = Intent(this, MainActivity::class.java)
                intentTopicTab.putExtra("tab", "artist")
                intentTopicTab.putExtra("subType", "topic")
                startActivity(intentTopicTab)
                finishAffinity()
            }

            52004 -> {
                val intentCollectionTab = Intent(this, MainActivity::class.java)
                intentCollectionTab.putExtra("tab", "artist")
                intentCollectionTab.putExtra("subType", "collection")
                startActivity(intentCollectionTab)
                finishAffinity()
            }

            54008 -> {
                val intent = Intent(this, ScheduleWriteActivity::class.java)
                val calendar = Calendar.getInstance()
                // Offset 0 builds the date from the current calendar, so the write screen opens on
                // today.
                val date = getScheduleIntentDate(calendar, 0)
                intent.putExtra("date", date)
                startActivity(intent)
            }

            54009 -> {
                startActivity(Intent(this, InquiryActivity::class.java))
            }

            54010 -> {
                startActivity(Intent(this, CustomerActivity::class.java))
            }

            54015 -> {
                val intentContents = Intent(this, RegitActivity::class.java)
                intentContents.putExtra("type", "2")
                startActivity(intentContents)
            }

            54018 -> {
                val intentContentList = Intent(this, CommonContentActivity::class.java)
                startActivity(intentContentList)
            }

            54019 -> {
                val intentVoteContents = Intent(this, RegitActivity::class.java)
                intentVoteContents.putExtra("type", "2")
                intentVoteContents.putExtra("tab", "votePage")
                startActivity(intentVoteContents)
            }

            // 투표 > 영상만 골라서
            54020 -> {
                val tabVoteYoutubeContents = Intent(this, RegitActivity::class.java)
                tabVoteYoutubeContents.putExtra("type", "2")
                tabVoteYoutubeContents.putExtra("tab", "votePage")
                tabVoteYoutubeContents.putExtra("subType", "youtube")
                startActivity(tabVoteYoutubeContents)
            }

            // 투표 > 사국명대회
            54021 -> {
                val tabVoteCompetitionContents = Intent(this, RegitActivity::class.java)
                tabVoteCompetitionContents.putExtra("type", "2")
                tabVoteCompetitionContents.putExtra("tab", "votePage")
                tabVoteCompetitionContents.putExtra("subType", "content")
                startActivity(tabVoteCompetitionContents)
            }

            // 투표 > 음원만 골라서
            54022 -> {
                val tabVoteMusicContents = Intent(this, RegitActivity::class.java)
                tabVoteMusicContents.putExtra("type", "2")
                tabVoteMusicContents.putExtra("tab", "votePage")
                tabVoteMusicContents.putExtra("subType", "music")
                startActivity(tabVoteMusicContents)
            }

            // 투표 > 선호도
            54023 -> {
                val tabVoteStateContents = Intent(this, RegitActivity::class.java)
                tabVoteStateContents.putExtra("type", "2")
                tabVoteStateContents.putExtra("tab", "votePage")
                tabVoteStateContents.putExtra("subType", "state")
                startActivity(tabVoteStateContents)
            }

            54024 -> {
                val intentContentList = Intent(this, CommonContentActivity::class.java)
                // The 54019 to 54023 branches open RegitActivity with type "2". These 54024 to
                // 54028 branches send the same tab and subType values to CommonContentActivity
                // with no type.
                intentContentList.putExtra("tab", "votePage")
                startActivity(intentContentList)
            }

            // 투표 > 영상만 골라서
            54025 -> {
                val intentYoutube = Intent(this, CommonContentActivity::class.java)
                intentYoutube.putExtra("tab", "votePage")
                intentYoutube.putExtra("subType", "youtube")
                startActivity(intentYoutube)
            }

            // 투표 > 사국명대회
            54026 -> {
                val intentCompetition = Intent(this, CommonContentActivity::class.java)
                intentCompetition.putExtra("tab", "votePage")
                intentCompetition.putExtra("subType", "content")
                startActivity(intentCompetition)
            }

            // 투표 > 음원만 골라서
            54027 -> {
                val intentMusic = Intent(this, CommonContentActivity::class.java)
                intentMusic.putExtra("tab", "votePage")
                intentMusic.putExtra("subType", "music")
                startActivity(intentMusic)
            }

            // 투표 > 선호도
            54028 -> {
                val intentState = Intent(this, CommonContentActivity::class.java)
                intentState.putExtra("tab", "votePage")
                intentState.putExtra("subType", "state")
                startActivity(intentState)
            }

            54005 -> {
                val intent = Intent(this, AlarmActivity::class.java)
                intent.putExtra("alarmWelcomeType", "none")
                startActivity(intent)
                // overridePendingTransition applies to the transition just started, so it must
                // follow startActivity directly.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            54006 -> {
                val intent = Intent(this, ArtistSuggestStateActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            }

            54016 -> {
                // The screen depends on whether now falls within the invite-friend period: true
                // opens InviteFriendActivity and false opens InviteActivity.
                val timeDifference = isInviteFriendStartTimeAndEndTimeRange()
                if (timeDifference) {
                    val intent = Intent(this, InviteFriendActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, InviteActivity::class.java)
                    startActivity(intent)
                }
            }

            54017 -> {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("tab", "commonPage")
                startActivity(intent)
            }

            54038 -> {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                startActivity(intent)
            }

            54037 -> {
                val intent = Intent(this, EventOliveActivity::class.java)
                // Launched through subscribeActivityLauncher rather than startActivity so the
                // result comes back to this screen. The launcher is lateinit and must be
                // registered before a deep link reaches this branch.
                subscribeActivityLauncher.launch(intent)
            }

            54036 -> {
                startActivity(Intent(this, EventScheduleActivity::class.java))
            }

            54040 -> {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", data.url)
                intent.putExtra("isFullWebView", true)
                startActivity(intent)
            }

            54032 -> {
                val intent = Intent(this, SubscribeActivity::class.java)
                intent.putExtra("where", "deepLink")
                // Uses the same launcher as 54037, so both screens report back through one result
                // callback.
                subscribeActivityLauncher.launch(intent)
            }

            54035 -> {
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtra("namespace", data.namespace)
                intent.putExtra("keyword", data.keyword)
                startActivity(intent)
            }

            54039 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                // NEW_TASK opens the outside viewer in its own task rather than on top of this
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            54033 -> {
                startActivity(Intent(this, FortuneActivity::class.java))
            }

            54030 -> {
                val intent = Intent(this, FanLogWriteActivity::class.java)
                intent.putExtra("where", "deepLink")
                // Carries this screen's unitId and isHot into the write screen.
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                startActivity(intent)
            }

            55000 -> {
                val uri = data.uri
                val questId = uri?.getQueryParameter("questId") ?: ""

                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and hands this
                // intent to it instead of stacking a new one. Unlike the finishAffinity branches,
                // this screen is not finished here.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("isNeedOpenPlaySystem", true)
                // A missing questId parameter yields "", and "" or any non-numeric value becomes
                // null here, so openQuestId is null rather than 0. For example, "?questId=12"
                // gives 12 and "?questId=abc" gives null.
                intent.putExtra("openQuestId", questId.toIntOrNull())
                startActivity(intent)
            }

            55003 -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("isNeedOpenPlaySystem", true)
                startActivity(intent)
            }

            56000 -> {
                // This only posts an event, and nothing changes unless a subscriber on the default
                // bus handles MainNaviMenuEvent.
                EventBus.getDefault().post(MainNaviMenuEvent(2))
            }

            52001 -> {
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }

            50999 -> {
                val otherFragment = CenterLoginOtherDialogFragment.newInstance(this)
                otherFragment.show(supportFragmentManager, "login_other_simple")
            }

            51000 -> {
                // In preview mode the link is not followed. Instead, the login dialog is shown
                // with argument 2, unlike the no-argument dialog of 50999.
                if (isPreview) {
                    val fragment =
                        CenterLoginOtherDialogFragment.newInstance(
                            this,
                            2
                        )
                    fragment.show(supportFragmentManager, "login_other_simple")
                } else {
                    val uri = data.uri
                    // The raw uri is handed to SplashActivity to be resolved again from a fresh
                    // start. A null uri leaves the screen as it is.
                    uri?.let {
                        val intent = Intent(this, SplashActivity::class.java)
                        intent.data = uri
                        startActivity(intent)
                        finishAffinity()
                    }
                }
            }

            54007 -> {
                val url = data.param
                // A null param skips the whole branch, so no web page opens and no analytics event
                // is sent.
                url?.let {
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)

                    if (mediaType != 3) {
                        // Screens opened with mediaType 3 send no event. scheduleData is lateinit
                        // and must be assigned before a link reaches this call, or reading it
                        // throws.
                        setFirebaseAnalyticsByPAGE_ScheduleMediaDetail(
                            this@ScheduleDetailActivity.scheduleData.typeId,
                            this@ScheduleDetailActivity.scheduleData.scheduleId,
                            mediaType
                        )
                    }
                }
            }
        }
    }
}
