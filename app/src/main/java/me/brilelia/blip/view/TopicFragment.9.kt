package me.brilelia.blip.view

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentTopicBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.TopicOrderDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ArtistTabChangeEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.TimelineTabChangeEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.getScheduleIntentDate
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus

class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(), TopicContract.View,
    SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener,
    TopicWriteDialogFragment.WriteClickListener, TopicClickListener,
    TopicFilterClickListener, TopicOrderDialogFragment.TopicOrderClickListener,
    TopicTypeClickListener, TopicEmptyClickListener, ContentBannerClickListener,
    TranslateTitleClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {
    private lateinit var presenter: TopicPresenter

    private var unitId = 0

    // subscribe
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    private var isPreview = false

    // Routes a deep link result code to a screen, a tab event or a presenter request.
    // An idType of 1 addresses the target by hash, 2 by numeric id.
    private fun onDeepLinkData(data: DeepLinkData) {
        when (data.resultCode) {
            51001 -> {
                EventBus.getDefault().post(MainNaviMenuEvent(0))
            }
            51002 -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(0))
            }
            51003 -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(4))
            }
            51004 -> {
                val intent = Intent(mContext, ArtistboardActivity::class.java)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
            51005 -> {
                EventBus.getDefault().post(MainNaviMenuEvent(4))
                EventBus.getDefault().post(TimelineTabChangeEvent(1))
            }
            51006 -> {
                EventBus.getDefault().post(MainNaviMenuEvent(4))
                EventBus.getDefault().post(TimelineTabChangeEvent(0))
            }
            51007 -> {
                EventBus.getDefault().post(MainNaviMenuEvent(4))
                EventBus.getDefault().post(TimelineTabChangeEvent(2))
            }
            52002 -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(1))
            }
            52004 -> {
                EventBus.getDefault().post(ArtistTabChangeEvent(2))
            }
            51000 -> {
                if (isPreview) {
                    val otherDialogFragment = CenterLoginOtherDialogFragment.newInstance(
                        this@TopicFragment,
                        2
                    )
                    otherDialogFragment.show(
                        parentFragmentManager,
                        "login_other_simple"
                    )
                } else {
                    data.uri?.let {
                        val splashIntent = Intent(context, SplashActivity::class.java)
                        splashIntent.data = it
                        startActivity(splashIntent)
                        activity?.finishAffinity()
                    }
                }
            }
            50999 -> {
                val otherDialogFragment = CenterLoginOtherDialogFragment.newInstance(
                    this@TopicFragment
                )
                otherDialogFragment.show(
                    parentFragmentManager,
                    "login_other_simple"
                )
            }
            53015 -> startActivity(Intent(mContext, NoticeActivity::class.java))
            54033 -> startActivity(
                Intent(
                    context,
                    FortuneActivity::class.java
                )
            )
            54032 -> {
                val subscriptIntent = Intent(context, SubscribeActivity::class.java)
                subscriptIntent.putExtra("where", "deepLink")
                subscribeActivityLauncher.launch(subscriptIntent)
            }
            54010 -> startActivity(Intent(context, CustomerActivity::class.java))
            54009 -> startActivity(Intent(context, InquiryActivity::class.java))
            54015 -> {
                val i = Intent(context, RegitActivity::class.java)
                i.putExtra("type", "2")
                startActivity(i)
            }
            54004 -> startActivity(
                Intent(
                    context,
                    SettingAppActivity::class.java
                )
            )
            53001 -> {
                if (data.idType == 2) {
                    presenter.radar(unitId, data.id)
                }
            }
            53009 -> {
                if (data.idType == 2) {
                    presenter.fanLog(unitId, data.id)
                }
            }
            54030 -> {
                val i = Intent(context, FanLogWriteActivity::class.java)
                i.putExtra("where", "deepLink")
                startActivity(i)
            }
            53008 -> {
                if (data.idType == 1) {
                    presenter.chitchatIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.chitchat(unitId, data.id)
                }
            }
            53002 -> {
                if (data.idType == 1) {
                    presenter.topicIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.topic(unitId, data.id)
                }
            }
            53003 -> {
                if (data.idType == 1) {
                    presenter.collectionIdHash(unitId, data.idHash)
                } else if (data.idType == 2) {
                    presenter.collection(unitId, data.id)
                }
            }
            53004 -> {
                if (data.idType == 2) {
                    presenter.schedule(unitId, data.id)
                }
            }
            53006 -> {
                if (data.idType == 2) {
                    presenter.trivia(unitId, data.id)
                }
            }
            53007 -> {
                if (data.idType == 2) {
                    presenter.grill(unitId, data.id)
                }
            }
            53005 -> {
                if (data.idType == 2) {
                    presenter.notice(data.id)
                }
            }
            54012 -> startActivity(Intent(context, AlarmSettingActivity::class.java))
            54007 -> {
                data.param?.let {
                    val intent = Intent(context, InWebActivity::class.java)
                    intent.putExtra("url", it)
                    startActivity(intent)
                }
            }
            54008 -> {
                val i = Intent(context, ScheduleWriteActivity::class.java)
                val cal = Calendar.getInstance()
                i.putExtra("date", cal.getScheduleIntentDate(0))
                startActivity(i)
            }
            54001 -> startActivity(
                Intent(
                    context,
                    MusicVideoFullActivity::class.java
                )
            )
            54002 -> startActivity(Intent(context, ExceedFullActivity::class.java))
            52001 -> {
                EventBus.getDefault().post(MainNaviMenuEvent(0))
            }
            54003 -> {
                EventBus.getDefault().post(MainNaviMenuEvent(3))
            }
            54005 -> {
                val i = Intent(context, AlarmActivity::class.java)
                i.putExtra("alarmWelcomeType", "none")
                startActivity(i)
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            54006 -> {
                startActivity(
                    Intent(context, ArtistSuggestStateActivity::class.java).apply {
                        putExtra(
                            "type",
                            "2"
                        )
                    }
                )
            }
            54016 -> {
                if (isInviteFriendStartTimeAndEndTimeRange()) {
                    startActivity(
                        Intent(
                            context,
                            InviteFriendActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            context,
                            InviteActivity::class.java
                        )
                    )
                }
            }
            54017 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "commonPage")
                )
            }
            54018 -> {
                startActivity(Intent(context, CommonContentActivity::class.java))
            }
            54019 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                )
            }
            54020 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "youtube")
                )
            }
            54021 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "content")
                )
            }
            54022 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "music")
                )
            }
            54023 -> {
                startActivity(
                    Intent(context, RegitActivity::class.java)
                        .putExtra("type", "2")
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "state")
                )
            }
            54024 -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                )
            }
            54025 -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "youtube")
                )
            }
            54026 -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "content")
                )
            }
            54027 -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "music")
                )
            }
            54028 -> {
                startActivity(
                    Intent(context, CommonContentActivity::class.java)
                        .putExtra("tab", "votePage")
                        .putExtra("subType", "state")
                )
            }
            54037 -> {
                Intent(context, EventOliveActivity::class.java).apply {
                    subscribeActivityLauncher.launch(this)
                }
            }
            54036 -> {
                startActivity(Intent(context, EventScheduleActivity::class.java))
            }
            54035 -> {
                startActivity(
                    Intent(context, SearchActivity::class.java).apply {
                        putExtra("namespace", data.namespace)
                        putExtra("keyword", data.keyword)
                    }
                )
            }
            54038 -> {
                startActivity(Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", data.url)
                })
            }
            54039 -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            54040 -> {
                startActivity(Intent(context, InWebActivity::class.java).apply {
                    putExtra("url", data.url)
                    putExtra("isFullWebView", true)
                })
            }
        }
    }

}
