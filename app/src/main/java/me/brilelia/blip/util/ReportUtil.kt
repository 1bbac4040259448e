package me.brilelia.blip.util

import android.content.Context

import java.util.ArrayList

import me.brilelia.blip.R
import me.brilelia.blip.model.ReportModel

/** One choice of a reason list: text by language, unchecked. */
private fun reason(type: Int, ko: String, ja: String, en: String): ReportModel =
    ReportModel(type, false, when (getLanguage()) {
        "ko" -> ko
        "ja" -> ja
        else -> en
    })

/** The "Other" choice, whose text the screens compare with str_report_type_7 and which asks for a description. */
private fun otherReason(type: Int, context: Context): ReportModel =
    ReportModel(type, false, context.getString(R.string.str_report_type_7))

/**
 * Reasons to report a content (sent as ReportReq types). Type 6 is "Other" and needs a description.
 */
@Suppress("UNUSED_PARAMETER")
fun getReportList(contentType: Int, context: Context): ArrayList<ReportModel> = arrayListOf(
    reason(1, "스팸 / 광고성 게시물", "スパム・広告", "Spam or advertising"),
    reason(2, "음란성 / 선정적인 내용", "わいせつ・不適切な内容", "Sexual or obscene content"),
    reason(3, "욕설 / 비방 / 혐오 표현", "暴言・誹謗中傷・ヘイト表現", "Abuse, slander or hate speech"),
    reason(4, "저작권 침해 / 불법 정보", "著作権侵害・違法な情報", "Copyright infringement or illegal content"),
    reason(5, "개인정보 노출", "個人情報の露出", "Exposure of personal information"),
    otherReason(6, context)
)

/** Reasons to report a comment. Type 106 is "Other" and needs a description. */
fun getReportCommentList(context: Context): ArrayList<ReportModel> = arrayListOf(
    reason(101, "스팸 / 광고성 댓글", "スパム・広告", "Spam or advertising"),
    reason(102, "음란성 / 선정적인 내용", "わいせつ・不適切な内容", "Sexual or obscene content"),
    reason(103, "욕설 / 비방 / 혐오 표현", "暴言・誹謗中傷・ヘイト表現", "Abuse, slander or hate speech"),
    reason(104, "도배 / 게시물과 관계없는 내용", "連続投稿・投稿と関係のない内容", "Flooding or off-topic"),
    reason(105, "개인정보 노출", "個人情報の露出", "Exposure of personal information"),
    otherReason(106, context)
)

/**
 * What is wrong with a schedule: 1 date, 2 channel, 3 members, 4 content, 5 cancelled,
 * 6 duplicate, 7 other (needs a description). ReportScheduleActivity tags the message by type.
 */
fun getReportSchedule(context: Context): ArrayList<ReportModel> = arrayListOf(
    reason(1, "날짜 / 시간이 달라요", "日付・時間が違います", "Wrong date or time"),
    reason(2, "채널이 달라요", "チャンネルが違います", "Wrong channel"),
    reason(3, "출연 멤버가 달라요", "出演メンバーが違います", "Wrong members"),
    reason(4, "내용이 달라요", "内容が違います", "Wrong details"),
    reason(5, "취소된 일정이에요", "キャンセルされたスケジュールです", "The schedule was cancelled"),
    reason(6, "중복된 일정이에요", "重複したスケジュールです", "Duplicate schedule"),
    otherReason(7, context)
)

/** Reasons to report a user. Type 106 is "Other" and needs a description. */
fun getReportUserList(context: Context): ArrayList<ReportModel> = arrayListOf(
    reason(101, "스팸 / 광고", "スパム・広告", "Spam or advertising"),
    reason(102, "음란성 / 선정적인 프로필", "わいせつ・不適切なプロフィール", "Sexual or obscene profile"),
    reason(103, "욕설 / 비방 / 괴롭힘", "暴言・誹謗中傷・嫌がらせ", "Abuse, slander or harassment"),
    reason(104, "사칭", "なりすまし", "Impersonation"),
    reason(105, "개인정보 노출", "個人情報の露出", "Exposure of personal information"),
    otherReason(106, context)
)

/** What an artist board suggestion is about (sent as its categoryId; 0 is none). */
fun getArtistBoardSuggestList(context: Context): ArrayList<ReportModel> = arrayListOf(
    reason(1, "아티스트 정보", "アーティスト情報", "Artist information"),
    reason(2, "링크", "リンク", "Links"),
    reason(3, "앨범", "アルバム", "Albums"),
    reason(4, "배지", "バッジ", "Badges"),
    otherReason(5, context)
)

/**
 * Why the user leaves before signing up (type "guide" or "login", used for analytics only).
 * BreakawayActivity maps types 1 to 6 to its event labels; 7 is "Other" and needs a description.
 */
@Suppress("UNUSED_PARAMETER")
fun getBreakawayList(type: String, context: Context): ArrayList<ReportModel> = arrayListOf(
    reason(1, "어떤 앱인지 잘 모르겠어요", "どんなアプリかよく分かりません", "I'm not sure what this app is"),
    reason(2, "기대했던 앱이 아니에요", "期待していたアプリではありません", "It's not what I expected"),
    reason(3, "잘 안 쓸 것 같아요", "あまり使わないと思います", "I don't think I'll use it much"),
    reason(4, "SNS 로그인 정보를 제공하고 싶지 않아요", "SNSのログイン情報を提供したくありません", "I don't want to share my social login"),
    reason(5, "로그인 할 수 있는 계정이 없어요", "ログインできるアカウントがありません", "I don't have an account to log in with"),
    reason(6, "로그인 과정에서 오류가 발생했어요", "ログイン中にエラーが発生しました", "An error occurred while logging in"),
    otherReason(7, context)
)

/** Why the user deletes the account (sent with the leave request). Type 7 is "Other" and needs a description. */
fun getLeaveReasonList(context: Context): ArrayList<ReportModel> = arrayListOf(
    reason(1, "자주 사용하지 않아요", "あまり使いません", "I don't use it often"),
    reason(2, "원하는 아티스트 정보가 부족해요", "欲しいアーティスト情報が足りません", "Not enough about my artists"),
    reason(3, "앱 사용이 불편해요", "アプリが使いにくいです", "The app is hard to use"),
    reason(4, "알림이 너무 많아요", "通知が多すぎます", "Too many notifications"),
    reason(5, "개인정보가 걱정돼요", "個人情報が心配です", "I'm worried about my privacy"),
    reason(6, "새 계정을 만들고 싶어요", "新しいアカウントを作りたいです", "I want to make a new account"),
    otherReason(7, context)
)

/** Kinds of trivia to write: 1 TMI ("tmi"), 2 quotation ("quotation"). */
@Suppress("UNUSED_PARAMETER")
fun getTriviaSuggestList(context: Context): ArrayList<ReportModel> = arrayListOf(
    reason(1, "TMI", "TMI", "TMI"),
    reason(2, "어록", "名言", "Quotes")
)
