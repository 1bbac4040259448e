package me.brilelia.blip

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import me.brilelia.blip.databinding.*
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every binding class that was missing from the first commit inflates its own layout and finds
 * each of its views there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissingBindingsInflateTest {

    private val inflates: List<(LayoutInflater, ViewGroup?, Boolean) -> ViewBinding> = listOf(
        ActivityAlarmWelcomeBinding::inflate,
        ActivityAlarmWelcomeLastBinding::inflate,
        ActivityAlarmWelcomeOtherBinding::inflate,
        ActivityArchiveFullBinding::inflate,
        ActivityArtistBadgeDetailBinding::inflate,
        ActivityExceedFullBinding::inflate,
        ActivityFanlogBinding::inflate,
        ActivityFanlogCalendarViewBinding::inflate,
        ActivityFanlogContainerBinding::inflate,
        DialogBottomSscheduleLikeUserBinding::inflate,
        DialogDmCommonBinding::inflate,
        DialogFanLogWriteProgressBinding::inflate,
        FragmentDialogAppShareBinding::inflate,
        FragmentDialogBottomStringListBinding::inflate,
        FragmentDialogCenterAlarmAgreeBinding::inflate,
        FragmentDialogCenterApiErrorBinding::inflate,
        FragmentDialogCenterBackPressBinding::inflate,
        FragmentDialogCenterInviteBinding::inflate,
        FragmentDialogCenterInviteBlipAddOkBinding::inflate,
        FragmentDialogCenterInviteBlipAddWaitBinding::inflate,
        FragmentDialogCenterUserBlockBinding::inflate,
        FragmentDialogCenterUserReportBinding::inflate,
        FragmentDialogCenterVoteConfirmBinding::inflate,
        FragmentDialogCenterVoteYoutubeConfirmBinding::inflate,
        FragmentDialogGrillTextBinding::inflate,
        FragmentDialogGrillWelcomeBinding::inflate,
        FragmentDialogGuideTypeBinding::inflate,
        FragmentDialogImageDownloadBinding::inflate,
        FragmentDialogInWebMoreBinding::inflate,
        FragmentDialogInquiryCategoryBinding::inflate,
        FragmentDialogInviteInduceBinding::inflate,
        FragmentDialogLaboratoryFilterBinding::inflate,
        FragmentDialogUserReportBinding::inflate,
        FragmentDialogWelcomeBinding::inflate,
        FragmentDialogWelcomePreviewBinding::inflate,
        FragmentDmListBinding::inflate,
        ItemAdNativeBinding::inflate,
        ItemAlarmBinding::inflate,
        ItemAlarmDateBinding::inflate,
        ItemAlarmEmptyBinding::inflate,
        ItemAlarmSettingBinding::inflate,
        ItemAlarmSettingEmptyBinding::inflate,
        ItemAlarmSettingSectionBinding::inflate,
        ItemAlarmTabBinding::inflate,
        ItemAlbumBinding::inflate,
        ItemArchiveFullEmptyBinding::inflate,
        ItemArchiveFullTitleBinding::inflate,
        ItemArchiveGroupBinding::inflate,
        ItemArchiveObejctBinding::inflate,
        ItemArtistAlbumBinding::inflate,
        ItemArtistAlbumEmptyBinding::inflate,
        ItemArtistAlbumTitleBinding::inflate,
        ItemArtistBadgeBinding::inflate,
        ItemArtistBadgeEmptyBinding::inflate,
        ItemArtistBadgeTitleBinding::inflate,
        ItemArtistCollectionEmptyBinding::inflate,
        ItemArtistCollectionTitleBinding::inflate,
        ItemArtistHeaderEmptyBinding::inflate,
        ItemArtistInfoBinding::inflate,
        ItemArtistInfoItemBinding::inflate,
        ItemArtistInfoItemEmptyBinding::inflate,
        ItemArtistLinkBinding::inflate,
        ItemArtistboardBannerBinding::inflate,
        ItemBadgeFollowerBinding::inflate,
        ItemBadgeInfoBinding::inflate,
        ItemBadgeMovieBinding::inflate,
        ItemBadgeMusicBinding::inflate,
        ItemBadgeParentBinding::inflate,
        ItemBillingTestProductBinding::inflate,
        ItemBlockUserBinding::inflate,
        ItemBlockUserEmptyBinding::inflate,
        ItemBlockUserTitleBinding::inflate,
        ItemBottomStringListBinding::inflate,
        ItemChallengeAllDayTabBinding::inflate,
        ItemChallengeDayBinding::inflate,
        ItemChatBinding::inflate,
        ItemCommonVoteDesignBinding::inflate,
        ItemCommonVoteHeaderEmptyBinding::inflate,
        ItemCommonVoteSearchEmptyBinding::inflate,
        ItemCommonVoteTitleBinding::inflate,
        ItemCommonVoteTrackBinding::inflate,
        ItemCommonVoteWorldviewBinding::inflate,
        ItemHotContentRadarTextBinding::inflate,
        ItemHotContentTopicAorbBinding::inflate,
        ItemHotContentTopicPollBinding::inflate,
        ItemHotContentTopicTalkBinding::inflate,
        ItemImageStickerGroupBinding::inflate,
        ItemImageStickerImageBinding::inflate,
        ItemImageStickerTextBinding::inflate,
        ItemInfoItemParentBinding::inflate,
        ItemInquiryUploadBinding::inflate,
        ItemInviteFriendInfoBinding::inflate,
        ItemInviteFriendMainBinding::inflate,
        ItemInviteFriendProgress1Binding::inflate,
        ItemInviteFriendProgress2Binding::inflate,
        ItemInviteFriendResultAfterBinding::inflate,
        ItemInviteFriendResultBeforeBinding::inflate,
        ItemInviteFriendResultBinding::inflate,
        ItemInviteGiftBinding::inflate,
        ItemJoinArtistBinding::inflate,
        ItemJoinArtistSelectBinding::inflate,
        ItemJoinArtistSelectSmallBinding::inflate,
        ItemMediaLinkBinding::inflate,
        ItemMediaLinkEmptyBinding::inflate,
        ItemMediaLinkHistoryBinding::inflate,
        ItemMemberArtistBinding::inflate,
        ItemMemberGroupWriteBinding::inflate,
        ItemMemberTeamBinding::inflate,
        ItemMemberTextBinding::inflate,
        ItemMusicRankingGraphBinding::inflate,
        ItemMusicRankingGraphSelectBinding::inflate,
        ItemMyArchiveChitchatBinding::inflate,
        ItemMyArchiveCollectionImageBinding::inflate,
        ItemMyArchiveEmptyBinding::inflate,
        ItemMyArchiveRadarImageBinding::inflate,
        ItemMyArchiveRadarTextBinding::inflate,
        ItemMyArchiveTitleBinding::inflate,
        ItemMyArchiveTopicAorbBinding::inflate,
        ItemMyArchiveTopicPollBinding::inflate,
        ItemMyArchiveTopicTalkBinding::inflate,
        ItemMyArchiveTriviaQuotationBinding::inflate,
        ItemMyArchiveTriviaTmiBinding::inflate,
        ItemRadarIssueImageBinding::inflate,
        ItemScheduleTypeFilterBinding::inflate,
        ItemSearchCollectionTitleBinding::inflate,
        ItemSearchEmptyBinding::inflate,
        ItemSearchFanlogTitleBinding::inflate,
        ItemSearchPopularFanlogBinding::inflate,
        ItemSearchResultEmptyBinding::inflate,
        ItemSearchScheduleBinding::inflate,
        ItemSearchScheduleTitleBinding::inflate,
        ItemSearchUserTitleBinding::inflate,
        ItemSelectImageBinding::inflate,
        ItemStanningRecordGroupBinding::inflate,
        ItemStanningRecordTextBinding::inflate,
        ItemSubscribeBannerImageBinding::inflate,
        ItemSubscribeBannerLottieBinding::inflate,
        ItemSubscribeDotBinding::inflate,
        ItemTagMiniBinding::inflate,
        ItemTalkTypeGroupTextBinding::inflate,
        ItemTodayScheduleHotBinding::inflate,
        ItemTodayScheduleNewTypeBinding::inflate,
        ItemTodayScheduleV2Binding::inflate,
        PopupWindowEmotionBinding::inflate
    )

    @Test
    fun eachMissingBindingInflatesThroughItsInflate() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)
        for (inflate in inflates) {
            val binding = inflate(LayoutInflater.from(context), parent, true)
            assertSame(parent, binding.root.parent)
        }
    }
}
