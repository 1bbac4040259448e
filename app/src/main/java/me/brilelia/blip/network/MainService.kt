/*
 * Declares one Retrofit interface for the app's REST backends and a companion factory that turns
 * it into working clients. Each factory builds a new OkHttpClient from getHttpClient or
 * blipAnalysisHttpClient, attaches the process-wide Cache from getCache, and wires it into a
 * Retrofit with the async RxJava2 adapter, a Gson converter and one base URL, then returns the
 * proxy. Factories differ only in host, interceptor flags and the registered Gson deserializer, so
 * one endpoint can parse differently depending on the instance it runs on. Relative paths sit
 * under the base URL, leading-slash paths under the host root, and @Url methods take a ready
 * address.
 */
package me.brilelia.blip.network

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import me.brilelia.blip.R
import me.brilelia.blip.model.ActionLinkBody
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.AppSessionsEventReq
import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.AppleLoginReq
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistLimitsData
import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistSuggestReq
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ArtistUnitsStateData
import me.brilelia.blip.model.ArtistboardWriteReq
import me.brilelia.blip.model.ArtistsData
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.BillingTokenData
import me.brilelia.blip.model.BlackListData
import me.brilelia.blip.model.BlipAnalysisData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChallengeData
import me.brilelia.blip.model.ChallengeDataSingle
import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Chat.ChatReportBody
import me.brilelia.blip.model.Chat.ChatRequestBody
import me.brilelia.blip.model.Chat.ChatRespondRequest
import me.brilelia.blip.model.Chat.ResponseNewDmProfile
import me.brilelia.blip.model.Chat.UserChatCheckModel
import me.brilelia.blip.model.Chat.VerificationCoedSendModel
import me.brilelia.blip.model.Chat.VerificationLeftCount
import me.brilelia.blip.model.Chat.VerificationSendModel
import me.brilelia.blip.model.ChatRoom
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ChitchatResultData
import me.brilelia.blip.model.ChitchatWriteReq
import me.brilelia.blip.model.CollectionResultData
import me.brilelia.blip.model.CollectionType
import me.brilelia.blip.model.CollectionWriteReq
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CommentsData
import me.brilelia.blip.model.CommonApiKey
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.DailyTopImageInfo
import me.brilelia.blip.model.DesignData
import me.brilelia.blip.model.DesignReq
import me.brilelia.blip.model.EventScheduleQuizData
import me.brilelia.blip.model.EventScheduleQuizPoint
import me.brilelia.blip.model.EventScheduleQuizReq
import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogDisplayReq
import me.brilelia.blip.model.FanLogTag
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.FanlogHighlightResponse
import me.brilelia.blip.model.FanlogHighlightSendBody
import me.brilelia.blip.model.FaqCategory
import me.brilelia.blip.model.FaqData
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.FollowersReq
import me.brilelia.blip.model.FortuneData
import me.brilelia.blip.model.FortuneReq
import me.brilelia.blip.model.GoodsData
import me.brilelia.blip.model.GoogleOauthData
import me.brilelia.blip.model.GoogleOauthReq
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentChildrenWriteReq
import me.brilelia.blip.model.GrillCommentData
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.InitData
import me.brilelia.blip.model.InquiryReq
import me.brilelia.blip.model.InvitationMetadata
import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.model.InviteRewardReq
import me.brilelia.blip.model.LaboratoryData
import me.brilelia.blip.model.LimitsData
import me.brilelia.blip.model.LocalizationData
import me.brilelia.blip.model.LocalizationReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyChitchatData
import me.brilelia.blip.model.MyCollectionsData
import me.brilelia.blip.model.MyFanlogData
import me.brilelia.blip.model.MyListTotalCountData
import me.brilelia.blip.model.MyRadarData
import me.brilelia.blip.model.MyScheduleData
import me.brilelia.blip.model.MyStanningRecordsData
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.MyTriviaData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.NoticesNewData
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NotificationReadReq
import me.brilelia.blip.model.NotificationUnreadModel
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NotificationsReadReq
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.PostmanReq
import me.brilelia.blip.model.PreferencesData
import me.brilelia.blip.model.PreferencesReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileAlbumResponse
import me.brilelia.blip.model.ProfileAlbumSendBody
import me.brilelia.blip.model.ProfileBadgeDetailResponse
import me.brilelia.blip.model.ProfileBadgeResponse
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ProfileMemberSendBody
import me.brilelia.blip.model.ProfileReq
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RadarsPopularData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.RegitData
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.ReportMyUserReq
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.model.ReportScheduleReq
import me.brilelia.blip.model.ReportUserReq
import me.brilelia.blip.model.ReportsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ResponseDataArray
import me.brilelia.blip.model.ResponseDataV2
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleLikeModel
import me.brilelia.blip.model.ScheduleWriteReq
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.StanningProfileReq
import me.brilelia.blip.model.StanningRecordResultData
import me.brilelia.blip.model.StanningRecordWriteReq
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.model.SuggestionsData
import me.brilelia.blip.model.SystemEventInviteFriend
import me.brilelia.blip.model.SystemPayment
import me.brilelia.blip.model.ThreadKeywordData
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TodayData
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicAOrBResultData
import me.brilelia.blip.model.TopicAOrBWriteReq
import me.brilelia.blip.model.TopicChatWriteReq
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.TopicPollResultData
import me.brilelia.blip.model.TopicPollWriteReq
import me.brilelia.blip.model.TopicResultData
import me.brilelia.blip.model.TopicTalkType
import me.brilelia.blip.model.TopicTalkWriteReq
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TotalRespondentsData
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.model.TrackReq
import me.brilelia.blip.model.TranslateData
import me.brilelia.blip.model.TranslateReq
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TranslationTextReq
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.TriviaResultData
import me.brilelia.blip.model.TriviaWriteReq
import me.brilelia.blip.model.UnitRemoveData
import me.brilelia.blip.model.UnitRemoveReq
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadLinkData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadMediaLinkReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.model.VisionData
import me.brilelia.blip.model.VisionReq
import me.brilelia.blip.model.VoteData
import me.brilelia.blip.model.VoteReq
import me.brilelia.blip.model.WelcomeLoginData
import me.brilelia.blip.model.WorldviewData
import me.brilelia.blip.model.WorldviewReq
import me.brilelia.blip.model.YoutubeApiKeyData
import me.brilelia.blip.model.YoutubeErrorReq
import me.brilelia.blip.model.YoutubeSearchData
import me.brilelia.blip.model.YoutubeVideoData
import me.brilelia.blip.model.playbook.AdCheckQuest
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.model.playbook.CheeringLikeInfo
import me.brilelia.blip.model.playbook.HasQuest
import me.brilelia.blip.model.playbook.PhotoCardResponse
import me.brilelia.blip.model.playbook.PlaySystemCategoryResponse
import me.brilelia.blip.model.playbook.PlaySystemInfo
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.model.playbook.QuestStartResponse
import me.brilelia.blip.model.playbook.QuestTopInfo
import me.brilelia.blip.model.playbook.Reward
import me.brilelia.blip.model.playbook.questProgressBody
import me.brilelia.blip.util.TotalContentDeserializer
import me.brilelia.blip.view.base.BaseApplication

import okhttp3.Cache
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * Every factory in the companion returns this same interface, so every endpoint below can be
 * called on every instance. The factory only fixes the base URL, the OkHttp client and the Gson
 * adapters. Calling a method on an instance built for a different host sends the request to that
 * host and parses the reply with that instance's Gson.
 */
interface MainService {
    /**
     * Because the companion is named Factory, callers may write MainService.create(context) or
     * MainService.Factory.create(context). Every factory call builds a new OkHttpClient, and each
     * such client gets its own connection pool and dispatcher. Only the Cache object is shared
     * between them, so services built by repeated calls do not reuse each other's connections.
     */
    companion object Factory {
        /**
         * 1_073_741_824 bytes is 2^30, so the cap is 1 GiB. Once the stored responses exceed it,
         * OkHttp evicts the least recently used entries.
         */
        private const val HTTP_CACHE_SIZE = 1_073_741_824L // 1 GB

        @Volatile
        private var sharedCache: Cache? = null

        /**
         * One Cache is built on the first call, over context.cacheDir with the same cap, and then
         * reused, so every client built by the factories below shares that instance and directory.
         */
        fun getCache(context: Context): Cache =
            sharedCache ?: synchronized(this) {
                // The second check inside the lock covers two threads that both read null outside
                // it. The thread that enters second finds the first one's Cache instead of opening
                // a second Cache over the same directory. After that, calls never read the context
                // argument, so only the first caller's cacheDir is ever used.
                sharedCache ?: Cache(context.cacheDir, HTTP_CACHE_SIZE).also { sharedCache = it }
            }

        /**
         * This client differs from getHttpClient. Only BlipAnalysisHttpHeader is installed, with
         * no HttpHeaderDefault and no cookie interceptors, and retryOnConnectionFailure stays at
         * OkHttp's default of true. Its timeouts match getHttpClient.
         */
        fun blipAnalysisHttpClient(): OkHttpClient.Builder {
            // A fresh builder is made on each call, so any timeout or interceptor a caller adds to
            // the returned builder stays on that one client.
            val builder = OkHttpClient.Builder()
            val interceptor = HttpLoggingInterceptor()
            if (BaseApplication.debug) {
                interceptor.level = HttpLoggingInterceptor.Level.BODY
            } else {
                interceptor.level = HttpLoggingInterceptor.Level.NONE
            }

            builder.addInterceptor(BlipAnalysisHttpHeader.getInstance())
            // Connecting and each socket write give up after 20 s. Each read of the response may
            // wait up to 30 s.
            builder.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
            // The builder is left unbuilt so that createBlipAnalysis can attach the shared cache
            // and then call build().
            return builder
        }

        /**
         * The builder is returned unbuilt so each factory can attach the cache before build().
         * isCommonKey is handed to HttpHeaderDefault and isWidget to CookiesInterceptor. Only
         * createRegit clears the first, and only createWidget sets the second.
         */
        fun getHttpClient(isCommonKey: Boolean = true, isWidget: Boolean = false): OkHttpClient.Builder {
            // A new builder is made on each call, so the isCommonKey and isWidget values one
            // factory passes never reach a client made by another.
            val builder = OkHttpClient.Builder()
            // The logger's level is set once below from BaseApplication.debug. Changing that flag
            // later does not alter clients that were already built.
            val interceptor = HttpLoggingInterceptor()

            // BODY writes the headers and full bodies of every exchange to the log. Builds with
            // debug off get NONE and log nothing.
            if (BaseApplication.debug) {
                interceptor.level = HttpLoggingInterceptor.Level.BODY
            } else {
                interceptor.level = HttpLoggingInterceptor.Level.NONE
            }

            // Application interceptors run in the order they are added. The header interceptor
            // runs before the logger, so the headers it sets appear in the debug log. The two
            // cookie interceptors run after the logger, so whatever they add to the request is not
            // logged. On the way back, the logger sees the response only after
            // ReceivedCookiesInterceptor has handled it.
            builder.interceptors().add(HttpHeaderDefault(isCommonKey))
            builder.addInterceptor(interceptor)

            // The inner parentheses only group the expression; the Boolean reaches the constructor
            // unchanged.
            builder.interceptors().add(CookiesInterceptor((isWidget)))
            // As an application interceptor it runs once per call. It sees the final response
            // after OkHttp has followed any redirects, and it also runs when the reply is served
            // from the cache.
            builder.interceptors().add(ReceivedCookiesInterceptor())

            // No callTimeout is set, so OkHttp puts no cap on the whole exchange. Only each
            // connect, write and read step is bounded.
            builder.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)

            // With retries off, OkHttp does not resend a request after a connection failure. The
            // error reaches the caller instead, so a POST that may already have reached the server
            // is not sent a second time by the client.
            builder.retryOnConnectionFailure(false)

            return builder
        }

        /**
         * Retrofit requires a base URL ending in '/', so each string resource read by these three
         * helpers, and by the factories that read resources directly, must end with one or build()
         * throws.
         */
        private fun getUrlApiBaseV1(context: Context): String =
            context.getString(R.string.url_api_base_v1)

        /**
         * Read by createV2, createMyData and createArtistboardData; the same trailing-slash rule
         * applies to this resource.
         */
        private fun getUrlApiBaseV2(context: Context): String =
            context.getString(R.string.url_api_base_v2)

        /**
         * Read only by createMarket.
         */
        private fun getUrlApiMarket(context: Context): String =
            context.getString(R.string.url_api_market)

        /**
         * Builds a v1 instance whose Gson also adapts TimeLineContents; in every other respect it
         * matches create.
         */
        fun createTotalContents(context: Context): MainService {
            // These are the default flags: HttpHeaderDefault gets isCommonKey = true and
            // CookiesInterceptor gets isWidget = false. The cache must be set before build(),
            // because a built OkHttpClient cannot be changed.
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // Only TimeLineContents is adapted here. The ResponseData envelope and the list around
            // it still use reflective mapping, and each element goes through
            // TotalContentDeserializer. getTotalTimeLine, getTotalTimeLinedMore and
            // getTimeLineSearchContents get this parsing only when they are called on an instance
            // from this factory.
            val gson = GsonBuilder().registerTypeAdapter(TimeLineContents::class.java, TotalContentDeserializer()).create()

            // createAsync makes Single and Observable enqueue the call on OkHttp's dispatcher, so
            // subscribing never blocks the subscribing thread. Results arrive on OkHttp threads
            // unless the caller observes elsewhere. Methods declared to return Call bypass this
            // adapter entirely.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            // Retrofit reads each method's annotations lazily, on that method's first invocation.
            // A malformed declaration in this interface therefore throws only when that method is
            // first called on the proxy, not at this line.
            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a plain v1 instance: default Gson, with HttpHeaderDefault given isCommonKey =
         * true.
         */
        fun create(context: Context): MainService {
            // The client setup is the same as in createTotalContents. The only difference between
            // the two factories is the Gson handed to the converter.
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // GsonConverterFactory.create() with no argument wraps a default Gson. Replies are
            // mapped onto model fields by name, honouring any @SerializedName, with no custom
            // adapter involved.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Same as create, but against the v2 base URL. Paths that start with '/' still resolve to
         * the host root, not under the v2 path.
         */
        fun createV2(context: Context): MainService {
            // The client is identical to the one in create; only the base URL differs. For
            // example, the relative path users/me resolves to the v2 base plus users/me, while a
            // path written as /v3/... still goes to the host root.
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getUrlApiBaseV2(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Identical to create, except that HttpHeaderDefault receives isCommonKey = false.
         */
        fun createRegit(context: Context): MainService {
            // Only isCommonKey changes here. isWidget stays false, so CookiesInterceptor receives
            // the same argument as in create.
            val builder = getHttpClient(isCommonKey = false)
                .cache(getCache(context))
                .build()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * type only chooses the Gson setup; the base URL is always v1.
         */
        fun createWidget(context: Context, type: String = ""): MainService {
            // isWidget = true reaches CookiesInterceptor only from here; every other factory
            // leaves the default false.
            val builder = getHttpClient(isWidget = true)
                .cache(getCache(context))
                .build()
            // The schedules deserializer is installed only when type is exactly "schedules". Any
            // other value gives a plain Gson, so ResponseData bodies from that widget instance are
            // mapped reflectively.
            val gson = GsonBuilder().apply {
                if (type=="schedules") registerTypeAdapter(ResponseData::class.java, SchedulesDataDeserializer())
            }.create()

            // This converter uses the Gson built above, plain or with the schedules adapter, for
            // every reply on the instance.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a default-Gson instance on the market base URL.
         */
        fun createMarket(context: Context): MainService {
            // This uses the full getHttpClient stack and the shared cache, so the headers and
            // cookies those interceptors add are sent to the market host as well.
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getUrlApiMarket(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * This client still runs HttpHeaderDefault and the cookie interceptors, so whatever they
         * add is sent to this host as well. postGoogleOauth reads the reply straight into
         * GoogleOauthData, with no ResponseData envelope.
         */
        fun createGoogleOauth(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // postGoogleOauth's relative path, token, is appended to R.string.url_google_oauth.
            // That resource must therefore end in '/' like the other base URLs.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.url_google_oauth))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a default-Gson instance on R.string.url_upload_image, with the standard
         * interceptors and the shared cache. The relative path of any endpoint called on it, such
         * as uploadRequest, resolves against that host.
         */
        fun createImage(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.url_upload_image))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v2 instance, unlike most deserializer factories here, which use v1.
         */
        fun createMyData(context: Context): MainService {
            // The client is the standard one. Only the deserializer registered below and the v2
            // base URL set this factory apart from create.
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()
            // Registering against the raw ResponseData class makes Gson use MyDataDeserializer for
            // every ResponseData<T> on this instance, whatever T is. Endpoints that return
            // ResponseDataV2, ResponseDataArray or a bare type are untouched by it.
            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, MyDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV2(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance; every ResponseData reply is parsed by MyArchiveDataDeserializer.
         */
        fun createMyArchiveData(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // Same raw-class registration as createMyData, so ResponseData<T> for any T goes
            // through this deserializer.
            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, MyArchiveDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance whose ResponseData replies all pass through TopicDataDeserializer,
         * including list endpoints called on it.
         */
        fun createTopic(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // A new TopicDataDeserializer is constructed on every createTopic call, so no
            // deserializer object is shared between two services.
            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, TopicDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Same shape as createTopic, with TopicsDataDeserializer handling every ResponseData
         * reply.
         */
        fun createTopics(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, TopicsDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance; TopicResultDataDeserializer handles every ResponseData reply.
         */
        fun createTopicResult(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, TopicResultDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance; MyTopicDataDeserializer handles every ResponseData reply.
         */
        fun createMyTopicData(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, MyTopicDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v2 instance; ArtistboardDataDeserializer handles every ResponseData reply.
         */
        fun createArtistboardData(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, ArtistboardDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV2(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance with ScheduleDataDeserializer. The single-schedule and list
         * variants below differ only in the deserializer.
         */
        fun createSchedule(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // The adapter is registered on the raw ResponseData class, so both
            // ResponseData<ScheduleData> from getSchedule and
            // ResponseData<ArrayList<ScheduleData>> from getSchedules go through
            // ScheduleDataDeserializer on this instance.
            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, ScheduleDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance with SchedulesDataDeserializer, the same adapter createWidget
         * installs for type "schedules".
         */
        fun createSchedules(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // The adapter is installed the same way as in createWidget with type "schedules", so
            // the two instances parse ResponseData identically. They differ only in the isWidget
            // flag given to CookiesInterceptor.
            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, SchedulesDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance with ArchiveScheduleDataDeserializer.
         */
        fun createArchiveSchedules(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, ArchiveScheduleDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance with NoticeDataDeserializer; createNotices uses a different
         * deserializer for the same envelope class.
         */
        fun createNotice(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, NoticeDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance whose ResponseData replies all pass through
         * NoticesDataDeserializer, where createNotice uses NoticeDataDeserializer. The client and
         * the shared cache are otherwise the same as in create.
         */
        fun createNotices(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, NoticesDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance with TodayDataDeserializer.
         */
        fun createTodayData(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()
            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, TodayDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance like createTodayData; only the deserializer differs.
         */
        fun createTodayDataV2(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()
            // Like createTodayData, this factory targets the v1 base URL. The V2 in the
            // deserializer's name does not change the host.
            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, TodayDataV2Deserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a v1 instance with HotContentsDataDeserializer.
         */
        fun createHotContentsData(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()
            val gson = GsonBuilder().registerTypeAdapter(ResponseData::class.java, HotContentsDataDeserializer()).create()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getUrlApiBaseV1(context))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds an instance on the translate host. postGoogleTranslateApi passes the key per
         * request as a query parameter.
         */
        fun createGoogleTranslate(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // postGoogleTranslateApi's relative path, language/translate/v2, is appended to this
            // base. The client is the full getHttpClient stack.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.url_google_translate_api))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds an instance on the vision host. postGoogleVisionApi passes the key per request as
         * a query parameter and reads a bare VisionData.
         */
        fun createGoogleVision(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // postGoogleVisionApi's relative path, v1/images:annotate, is appended to this base
            // URL.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.url_google_vision_api))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds an instance on the hook host; postHook posts to a fixed path on it.
         */
        fun createPostman(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            // postHook's fixed path is appended to R.string.url_postman_hook.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.url_postman_hook))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a default-Gson instance on the playbook host.
         */
        fun createPlaybook(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.url_playbook_url))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Builds a default-Gson instance on the socket session host.
         */
        fun createSocket(context: Context): MainService {
            val builder = getHttpClient()
                .cache(getCache(context))
                .build()

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.url_socket_session))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }

        /**
         * Uses blipAnalysisHttpClient, so neither HttpHeaderDefault nor the cookie interceptors
         * run on this instance. The shared 1 GiB cache is still attached.
         */
        fun createBlipAnalysis(context: Context): MainService {
            // The analysis builder has no header-default or cookie interceptors, yet the same
            // shared Cache object is attached. Analysis replies therefore share the 1 GiB limit
            // with every other service.
            val builder = blipAnalysisHttpClient()
                .cache(getCache(context))
                .build()

            // R.string.url_analysis is the base, and blipAnalysisLog's relative path, event-log,
            // resolves under it.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(context.getString(R.string.url_analysis))
                .client(builder)
                .build()

            return retrofit.create(MainService::class.java)
        }
    }

    // region GET
    @GET("conference/worldviews")
    fun getWorldviews(): Single<ResponseData<ArrayList<WorldviewData>>>

    /**
     * getWorldviews, getDesigns and getTracks each have a POST on the same path further down:
     * postWorldviews, postDesigns and postTracks. All three POSTs answer with MessageData.
     */
    @GET("conference/designs")
    fun getDesigns(): Single<ResponseData<ArrayList<DesignData>>>

    /**
     * A Single reports a non-2xx reply through onError with an HttpException. That exception
     * carries the status code and the unread error body.
     */
    @GET("conference/tracks")
    fun getTracks(): Single<ResponseData<ArrayList<TrackData>>>

    /**
     * The reply is wrapped in ResponseData, so on a deserializer instance it passes through that
     * instance's adapter.
     */
    @GET("common/apiKey")
    fun getApiKey(): Observable<ResponseData<CommonApiKey>>

    /**
     * unitId is a query value, so 7 produces common/apiRevision?unitId=7.
     */
    @GET("common/apiRevision")
    fun getApiRevision(@Query("unitId") unitId: Int): Observable<ResponseData<RevisionData>>

    /**
     * This Call twin can be run with execute(), which blocks; Android throws if that happens on
     * the main thread. The Observable version above always goes through the async adapter.
     */
    @GET("common/apiRevision")
    fun getApiRevisionCall(@Query("unitId") unitId: Int): Call<ResponseData<RevisionData>>

    // GET > Top
    @GET("common/contentChannels")
    fun getContentChannels(@Query("unitId") unitId: Int): Observable<ResponseData<ArrayList<ContentChannel>>>

    @GET("artistUnits/next")                    // 트렌드, 그릴 등의 게시물이 작성되지 않은 다음 아티스트 유닛 정보
    fun getArtistUnitsNext(): Single<ResponseData<ArrayList<ArtistUnitsData>>>

    @GET("artistUnits/disabled")                // 게시물이 작성되지 않은 다음 아티스트 유닛 정보 + 기존 아티스트 유닛 정보
    fun getArtistUnitsDisabled(): Single<ResponseData<ArrayList<ArtistUnitsData>>>

    /**
     * The reply is one ArtistUnitsStateData object, not a list.
     */
    @GET("artistUnits/suggestion/statistics")   // 아티스트 구독 유저수, 아티스트 요청 수
    fun getArtistUnitsSuggestionStatistics(): Single<ResponseData<ArtistUnitsStateData>>

    @GET("artistUnits")                         // 구독가능한 아티스트 리스트
    fun getArtistUnits(): Single<ResponseData<ArrayList<ArtistUnitsData>>>

    /**
     * On a createNotices or createNotice instance, the registered deserializer parses this
     * envelope. On a default-Gson instance it is mapped reflectively.
     */
    @GET("customer/notices")
    fun getNotices(): Single<ResponseData<ArrayList<NoticesData>>>
    @GET
    fun getNoticesLoadMore(@Url url: String): Single<ResponseData<ArrayList<NoticesData>>>

    /**
     * The reply is a single NoticesNewData object, not a list.
     */
    @GET("customer/notices/new")
    fun getNoticesNew(): Single<ResponseData<NoticesNewData>>

    /**
     * noticeId is a Long written in decimal, so 1024 yields customer/notices/1024.
     */
    @GET("customer/notices/{noticeId}")
    fun getNotice(@Path("noticeId") noticeId: Long): Single<ResponseData<NoticesData>>
    // endregion

    // region TopFavorite
    @GET("favoriteArtistUnits")                 // 구독중인 아티스트 리스트
    fun getFavoriteArtistUnits(): Observable<ResponseData<ArrayList<ArtistUnitsData>>>

    /**
     * Retrofit's Observable emits one response and then completes; it does not repeat the request.
     */
    @GET("favoriteArtistUnits/{unitId}/context") // 아티스트별 홈화면, 전체 아티스트 홈화면 통일
    fun getFavoriteArtistUnitsContext(@Path("unitId") unitId: Int): Observable<ResponseData<ArtistUnitsContextData>>

    /**
     * This is the Call form of the same request, for callers that enqueue or execute it
     * themselves.
     */
    @GET("favoriteArtistUnits/{unitId}/context") // 아티스트별 홈화면, 전체 아티스트 홈화면 통일
    fun getFavoriteArtistUnitsContextCall(@Path("unitId") unitId: Int): Call<ResponseData<ArtistUnitsContextData>>

    /**
     * getUserMy below uses the same path with a trailing userId segment.
     */
    @GET("favoriteArtistUnits/{unitId}/my")      // 마이블립
    fun getMy(@Path("unitId") unitId: Int): Single<ResponseData<ProfileData>>

    /**
     * userId is a String that Retrofit percent-encodes as a path value. A value containing '/'
     * becomes %2F and stays a single segment.
     */
    @GET("favoriteArtistUnits/{unitId}/my/{userId}")
    fun getUserMy(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<ProfileData>>
    // endregion

    // region TopToday
    @GET("artistUnits/{unitId}/today")          // 오늘의 트랙
    fun getTodayContents(@Path("unitId") unitId: Int): Single<ResponseData<ArrayList<TodayData>>>

    /**
     * This is an Observable even though only one reply arrives. HotContentsDataDeserializer parses
     * it only when it is called on a createHotContentsData instance.
     */
    @GET("artistUnits/{unitId}/hotContents")
    fun getHotContents(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<ArchiveData>>>
    // endregion

    // region TopArtistBoard
    @GET("artistUnits/{unitId}/banners")        // 아티스트 홈 하단 인기글 추천 및 메뉴 버튼 리스트
    fun getArtistUnitsBanner(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<ArtistBannerData>>>

    /**
     * Disposing the subscription cancels the underlying OkHttp call, so a caller that stops
     * listening before the reply also stops the request.
     */
    @GET("artistUnits/{unitId}/quickComments")
    fun getArtistQuickComments(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<ArtistQuickCommentData>>>

    /**
     * getMembersCall below requests the same path and returns a Call.
     */
    @GET("artistUnits/{unitId}/members")
    fun getMembers(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<Member>>>

    /**
     * A Call runs only once. Calling execute() or enqueue() a second time throws
     * IllegalStateException, so a retry needs clone().
     */
    @GET("artistUnits/{unitId}/members")
    fun getMembersCall(@Path("unitId") unitId: Int): Call<ResponseData<ArrayList<Member>>>

    /**
     * unitId and artistId are both Int path values. Swapping the two arguments still builds a
     * valid URL, but for a different item, and the compiler cannot catch the mistake.
     */
    @GET("favoriteArtistUnits/{unitId}/artists/{artistId}")
    fun getArtists(@Path("unitId") unitId: Int, @Path("artistId") artistId: Int): Single<ResponseData<ArtistsData>>

    /**
     * The reply is a single object for the unit. getExceeds and getMusicVideos below fetch lists
     * under the same lab path.
     */
    @GET("artistUnits/{unitId}/lab")            // 메모리얼 등 정보
    fun getLaboratory(@Path("unitId") unitId: Int): Single<ResponseData<LaboratoryData>>

    /**
     * Returns the first page only; getExceedsLoadMore takes the next-page address.
     */
    @GET("artistUnits/{unitId}/lab/exceeds")    // 메모리얼 상세정보
    fun getExceeds(@Path("unitId") unitId: Int): Single<ResponseData<ArrayList<Exceed>>>

    @GET
    fun getExceedsLoadMore(@Url url: String): Single<ResponseData<ArrayList<Exceed>>>

    @GET("artistUnits/{unitId}/lab/musicVideos") // 아티스트보드 주요 뮤직 비디오
    fun getMusicVideos(@Path("unitId") unitId: Int): Single<ResponseData<ArrayList<MusicVideo>>>
    // endregion

    // region TopArtistBoardTopic
    @GET("artistUnits/{unitId}/topics")         // 토픽 > 토픽탭
    fun getTopicNewContents(@Path("unitId") unitId: Int, @Query("artistId") artistId: ArrayList<Int>, @Query("type") type: ArrayList<Int>, @Query("orderBy") orderBy: String, @Query("inProgress")inProgress: Int?, @Query("involved")involved: Int?): Single<ResponseData<ArrayList<TopicsData>>>

    /**
     * This takes the next-page URL for the topic list. The artistId, type, orderBy and progress
     * filters are not added again, so they must already be in the string.
     */
    @GET
    fun getTopicContentsLoadMore(@Url url: String): Single<ResponseData<ArrayList<TopicsData>>>

    /**
     * Retrofit repeats artistId once per list element; for example, [3, 7] sends
     * artistId=3&artistId=7. An empty list sends no artistId at all.
     */
    @GET("artistUnits/{unitId}/topics/hot")     // 토픽 > 핫글 리스트
    fun getTopicTopContents(
        @Path("unitId") unitId: Int,
        @Query("artistId") artistId: ArrayList<Int>,
    ): Single<ResponseData<ArrayList<TopicsData>>>

    /**
     * This looks a topic up by numeric id, while getTopicIdHash below uses the hash string in its
     * own path segment.
     */
    @GET("artistUnits/{unitId}/topics/{topicId}")         // 토픽 상세
    fun getTopic(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long): Single<ResponseData<TopicsData>>

    /**
     * idHash is percent-encoded as a path value, so reserved characters in the hash cannot split
     * the path into extra segments.
     */
    @GET("artistUnits/{unitId}/topics/hash/{idHash}")
    fun getTopicIdHash(@Path("unitId") unitId: Int, @Path("idHash") idHash: String): Single<ResponseData<TopicsData>>

    /**
     * topicId is a Long path value. The reply is one TotalRespondentsData, not a list.
     */
    @GET("artistUnits/{unitId}/topics/{topicId}/totalRespondents")
    fun getTotalRespondents(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long): Single<ResponseData<TotalRespondentsData>>

    /**
     * orderBy is required and non-null, so it is always sent. An empty string sends orderBy= with
     * no value rather than leaving the parameter out.
     */
    @GET("artistUnits/{unitId}/topics/{topicId}/comments") // 토픽 > 댓글 리스트
    fun getTopicComments(
        @Path("unitId") unitId: Int,
        @Path("topicId") topicId: Long,
        @Query("orderBy") orderBy: String
    ): Single<ResponseData<ArrayList<Comments>>>

    /**
     * Three path values are needed: unitId, topicId, and then the parent commentId whose replies
     * are listed.
     */
    @GET("artistUnits/{unitId}/topics/{topicId}/comments/{commentId}/children")
    fun getTopicCommentsChildren(
        @Path("unitId") unitId: Int,
        @Path("topicId") topicId: Long,
        @Path("commentId") commentId: Long
    ): Single<ResponseData<ArrayList<Comments>>>

    /**
     * getCommentsLoadMore and getCommentsChildrenLoadMore have the same signature. The name only
     * tells which list a next-page address belongs to.
     */
    @GET
    fun getCommentsLoadMore(@Url url: String): Single<ResponseData<ArrayList<Comments>>>

    @GET
    fun getCommentsChildrenLoadMore(@Url url: String): Single<ResponseData<ArrayList<Comments>>>
    // endregion

    // region feature
    @GET("commonPage/collections")
    fun getCommonCollectionContents(): Single<ResponseData<ArrayList<CollectionsData>>>

    /**
     * No unitId appears anywhere in this request; the commonPage path alone selects the list.
     */
    @GET("commonPage/fanLogs")
    fun getCommonFanLogsContents(): Single<ResponseData<ArrayList<FanLogData>>>

    @GET("commonPage/radarContents")
    fun getCommonRadarContents(): Single<ResponseData<ArrayList<RadarsData>>>

    @GET("commonPage/topics")
    fun getCommonTopicContents(): Single<ResponseData<ArrayList<TopicsData>>>

    /**
     * category is a non-null String, so it is always sent, even when empty.
     */
    @GET("commonPage/trivia")
    fun getCommonTriviaContents(@Query("category") category: String): Single<ResponseData<ArrayList<TriviaData>>>

    @GET("artistUnits/{unitId}/chitchats")
    fun getChitchatNewContents(@Path("unitId") unitId: Int): Single<ResponseData<ArrayList<ChitchatData>>>

    @GET
    fun getChitchatContentsLoadMore(@Url url: String): Single<ResponseData<ArrayList<ChitchatData>>>

    /**
     * The parameter named topicId fills the {chitchatId} segment.
     */
    @GET("artistUnits/{unitId}/chitchats/{chitchatId}")
    fun getChitchat(@Path("unitId") unitId: Int, @Path("chitchatId") topicId: Long): Single<ResponseData<ChitchatData>>

    @GET("artistUnits/{unitId}/chitchats/{chitchatId}/comments")
    fun getChitchatComments(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Query("orderBy") orderBy: String): Single<ResponseData<ArrayList<Comments>>>

    @GET("artistUnits/{unitId}/chitchats/{chitchatId}/comments/{commentId}/children")
    fun getChitchatCommentsChildren(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Path("commentId") commentId: Long): Single<ResponseData<ArrayList<Comments>>>

    /**
     * This looks a chitchat up by hash, parallel to getChitchat's numeric id.
     */
    @GET("artistUnits/{unitId}/chitchats/hash/{idHash}")
    fun getChitchatIdHash(@Path("unitId") unitId: Int, @Path("idHash") idHash: String): Single<ResponseData<ChitchatData>>

    /**
     * startTime and endTime are passed exactly as the caller formats them. Retrofit only
     * percent-encodes them, so a space becomes %20.
     */
    @GET("artistUnits/{unitId}/fanLogs")
    fun getFanLogs(@Path("unitId") unitId: Int, @Query("startTime") startTime: String, @Query("endTime") endTime: String): Single<ResponseData<ArrayList<FanLogData>>>

    /**
     * keyword is percent-encoded by Retrofit: a space becomes %20, and non-ASCII text is sent as
     * percent-encoded UTF-8 bytes.
     */
    @GET("artistUnits/{unitId}/fanLogs/search")
    fun getFanLogSearchContents(@Path("unitId") unitId: Int, @Query("keyword") keyword: String): Single<ResponseData<ArrayList<FanLogData>>>

    /**
     * This uses the same startTime and endTime window as getFanLogs, applied to the fan logs of
     * the user named in the path.
     */
    @GET("artistUnits/{unitId}/fanLogs/users/{userId}")
    fun getUserFanLogs(@Path("unitId") unitId: Int, @Path("userId") userId: String, @Query("startTime") startTime: String, @Query("endTime") endTime: String): Single<ResponseData<ArrayList<FanLogData>>>

    /**
     * Call twin of getUserFanLogs, with the same four parameters.
     */
    @GET("artistUnits/{unitId}/fanLogs/users/{userId}")
    fun getUserFanLogsCall(@Path("unitId") unitId: Int, @Path("userId") userId: String, @Query("startTime") startTime: String, @Query("endTime") endTime: String): Call<ResponseData<ArrayList<FanLogData>>>

    @GET("artistUnits/{unitId}/fanLogs/{fanLogId}")
    fun getFanLog(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long): Single<ResponseData<FanLogData>>

    /**
     * On Android, enqueue() delivers its callback on the main thread by default. The Single
     * version instead delivers on an OkHttp thread through the async adapter.
     */
    @GET("artistUnits/{unitId}/fanLogs/{fanLogId}")
    fun getFanLogCall(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long): Call<ResponseData<FanLogData>>

    /**
     * Returns the Profile list of likers; getFanLogLikesLoadMore fetches the pages after it.
     */
    @GET("artistUnits/{unitId}/fanLogs/{fanLogId}/likeUsers")
    fun getFanLogLikes(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long): Single<ResponseData<ArrayList<Profile>>>

    @GET
    fun getFanLogLikesLoadMore(@Url url: String): Single<ResponseData<ArrayList<Profile>>>

    @GET("artistUnits/{unitId}/fanLogs/{fanLogId}/comments")
    fun getFanLogComments(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Query("orderBy") orderBy: String): Single<ResponseData<ArrayList<Comments>>>

    @GET("artistUnits/{unitId}/fanLogs/{fanLogId}/comments/{commentId}/children")
    fun getFanLogCommentsChildren(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Path("commentId") commentId: Long): Single<ResponseData<ArrayList<Comments>>>

    /**
     * orderBy is nullable here and is left out when null; the tip variant below requires it. Both
     * lists repeat per element, so tagId [2, 5] sends tagId=2&tagId=5.
     */
    @GET("artistUnits/{unitId}/collections")
    fun getCollectionNewContents(@Path("unitId") unitId: Int, @Query("artistId") artistId: ArrayList<Int>, @Query("tagId") tagId: ArrayList<Int>, @Query("orderBy") orderBy: String?): Single<ResponseData<ArrayList<CollectionsData>>>

    /**
     * Same path as getCollectionNewContents; the only addition is the type query.
     */
    @GET("artistUnits/{unitId}/collections")
    fun getCollectionNewContentsTip(@Path("unitId") unitId: Int, @Query("artistId") artistId: ArrayList<Int>, @Query("tagId") tagId: ArrayList<Int>, @Query("orderBy") orderBy: String, @Query("type") type: Int): Single<ResponseData<ArrayList<CollectionsData>>>

    @GET
    fun getCollectionContentsLoadMore(@Url url: String): Single<ResponseData<ArrayList<CollectionsData>>>

    /**
     * On this endpoint the search text goes in title, not keyword.
     */
    @GET("artistUnits/{unitId}/collections/search")
    fun getCollectionSearchContents(@Path("unitId") unitId: Int, @Query("title") title: String): Single<ResponseData<ArrayList<CollectionsData>>>

    @GET("artistUnits/{unitId}/collections/hot")
    fun getCollectionTopContents(
        @Path("unitId") unitId: Int,
        @Query("artistId") artistId: ArrayList<Int>
    ): Single<ResponseData<ArrayList<CollectionsData>>>

    /**
     * Returns CollectionType entries, filtered by the same repeated artistId list as the hot
     * collections.
     */
    @GET("artistUnits/{unitId}/collections/tags")
    fun getCollectionTags(
        @Path("unitId") unitId: Int,
        @Query("artistId") artistId: ArrayList<Int>
    ): Single<ResponseData<ArrayList<CollectionType>>>

    @GET("artistUnits/{unitId}/collections/{collectionId}")
    fun getCollection(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long): Single<ResponseData<CollectionsData>>

    @GET("artistUnits/{unitId}/collections/{collectionId}/comments")
    fun getCollectionComments(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Query("orderBy") orderBy: String): Single<ResponseData<ArrayList<Comments>>>

    @GET("artistUnits/{unitId}/collections/{collectionId}/comments/{commentId}/children")
    fun getCollectionCommentsChildren(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Path("commentId") commentId: Long): Single<ResponseData<ArrayList<Comments>>>

    @GET("artistUnits/{unitId}/collections/hash/{idHash}") // 디프링크
    fun getCollectionIdHash(@Path("unitId") unitId: Int, @Path("idHash") idHash: String): Single<ResponseData<CollectionsData>>

    /**
     * isHot is nullable. When it is null, Retrofit leaves the parameter out of the URL instead of
     * sending an empty value.
     */
    @GET("artistUnits/{unitId}/trivia")
    fun getTriviaContents(@Path("unitId") unitId: Int, @Query("artistId") artistId: ArrayList<Int>, @Query("category") category: String?, @Query("orderBy") orderBy: String, @Query("isHot") isHot: Int?): Single<ResponseData<ArrayList<TriviaData>>>

    @GET
    fun getTriviaLoadMore(@Url url: String): Single<ResponseData<ArrayList<TriviaData>>>

    /**
     * category may be null and is then left out of the query. artistId is always a list.
     */
    @GET("artistUnits/{unitId}/trivia/hot")
    fun getTriviaTopContents(@Path("unitId") unitId: Int, @Query("artistId") artistId: ArrayList<Int>, @Query("category") category: String?): Single<ResponseData<ArrayList<TriviaData>>>

    /**
     * The segment here is {trivia}, not {triviaId} as in the comment paths below.
     */
    @GET("artistUnits/{unitId}/trivia/{trivia}")
    fun getTrivia(@Path("unitId") unitId: Int, @Path("trivia") trivia: Long): Single<ResponseData<TriviaData>>

    @GET("artistUnits/{unitId}/trivia/{triviaId}/comments")
    fun getTriviaComments(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Query("orderBy") orderBy: String): Single<ResponseData<ArrayList<Comments>>>

    @GET("artistUnits/{unitId}/trivia/{triviaId}/comments/{commentId}/children")
    fun getTriviaCommentsChildren(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Path("commentId") commentId: Long): Single<ResponseData<ArrayList<Comments>>>

    /**
     * The first page comes as an Observable, while getTimelineLoadMore below returns a Single.
     * Each emits one reply.
     */
    @GET("artistUnits/{unitId}/timeline")
    fun getTimeline(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<FanLogData>>>

    @GET
    fun getTimelineLoadMore(@Url url: String): Single<ResponseData<ArrayList<FanLogData>>>

    @GET("artistUnits/{unitId}/timeline/new")
    fun getTimelineNew(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<FanLogData>>>

    /**
     * FanLogTag is a single object inside the envelope; getTimelineTagsCall is the Call form of
     * the same request.
     */
    @GET("artistUnits/{unitId}/timeline/tags")
    fun getTimelineTags(@Path("unitId") unitId: Int): Observable<ResponseData<FanLogTag>>

    @GET("artistUnits/{unitId}/timeline/tags")
    fun getTimelineTagsCall(@Path("unitId") unitId: Int): Call<ResponseData<FanLogTag>>

    /**
     * TimeLineContents elements are parsed by TotalContentDeserializer only when this is called on
     * a createTotalContents instance.
     */
    @GET("artistUnits/{unitId}/timeline/contents/search")
    fun getTimeLineSearchContents(@Path("unitId") unitId: Int, @Query("keyword") keyword: String): Call<ResponseData<ArrayList<TimeLineContents>>>

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path the
     * base URL carries. namespace is an IntArray, repeated per element; for example, [1, 4] sends
     * namespace=1&namespace=4.
     */
    @GET("/artistUnits/{unitId}/timeline/contents")
    fun getTotalTimeLine(@Path("unitId") unitId: Int, @Query("filter") filter: Int, @Query("namespace") namespace: IntArray): Call<ResponseData<ArrayList<TimeLineContents>>>

    /**
     * Next-page twin of getTotalTimeLine. TimeLineContents elements get TotalContentDeserializer
     * only on a createTotalContents instance, exactly as on the first page.
     */
    @GET
    fun getTotalTimeLinedMore(@Url url: String): Call<ResponseData<ArrayList<TimeLineContents>>>

    /**
     * Three return shapes of one request: Single, Call and Observable. The reply is
     * ResponseDataV2, so no ResponseData deserializer registered on an instance touches it.
     */
    @POST("uploadRequest")
    fun postUploadImageRequest(@Body req: UploadMediaImageReq): Single<ResponseDataV2<UploadImageRequestData>>

    /**
     * In the Call form, a reply that is not successful still reaches onResponse, with body() null
     * and errorBody() set. Only network or conversion failures reach onFailure.
     */
    @POST("uploadRequest")
    fun postUploadImageRequestCall(@Body req: UploadMediaImageReq): Call<ResponseDataV2<UploadImageRequestData>>

    @POST("uploadRequest")
    fun postUploadImageRequestObservable(@Body req: UploadMediaImageReq): Observable<ResponseDataV2<UploadImageRequestData>>

    /**
     * Retrofit applies this Content-Type to the body, overriding whatever media type the
     * RequestBody was created with. The PUT goes to the address given in uploadUrl. The
     * ResponseBody comes back raw, and the subscriber must read or close it to release the
     * connection.
     */
    @PUT
    fun putUploadFileBinary(@Header("Content-Type") contentType: String, @Url uploadUrl: String, @Body resBody: RequestBody): Single<ResponseBody>

    /**
     * This is the Call form of putUploadFileBinary, with the same header override and the same
     * duty to close the body.
     */
    @PUT
    fun putUploadFileBinaryCall(@Header("Content-Type") contentType: String, @Url uploadUrl: String, @Body resBody: RequestBody): Call<ResponseBody>

    /**
     * This is the Observable form of putUploadFileBinary.
     */
    @PUT
    fun putUploadFileBinaryObservable(@Header("Content-Type") contentType: String, @Url uploadUrl: String, @Body resBody: RequestBody): Observable<ResponseBody>

    @Multipart
    @PUT
    fun putUploadFileMultipart(@Tag contentType: String, @Url uploadUrl: String, @Part file: MultipartBody.Part): Single<ResponseBody>

    /**
     * Three adapters for one PATCH; the fileId segment is a String, not a numeric id.
     */
    @PATCH("files/{fileId}")
    fun patchUploadFile(@Path("fileId") fileId: String, @Body req: UploadPatchReq): Single<ResponseData<MessageData>>

    /**
     * cancel() on this Call aborts the exchange, and the callback then receives the failure in
     * onFailure.
     */
    @PATCH("files/{fileId}")
    fun patchUploadFileCall(@Path("fileId") fileId: String, @Body req: UploadPatchReq): Call<ResponseData<MessageData>>

    @PATCH("files/{fileId}")
    fun patchUploadFileObservable(@Path("fileId") fileId: String, @Body req: UploadPatchReq): Observable<ResponseData<MessageData>>

    /**
     * Unlike the image upload request, this reply uses the ResponseData envelope, so any
     * ResponseData deserializer on the instance applies to it.
     */
    @POST("uploadUrl")
    fun postUploadUrl(@Body req: UploadMediaLinkReq): Single<ResponseData<UploadLinkData>>

    /**
     * category is repeated once per element; an empty list omits it.
     */
    @GET("artistUnits/{unitId}/stanningLog")
    fun getMyStanningRecords(
        @Path("unitId") unitId: Int,
        @Query("category") category: ArrayList<String>
    ): Single<ResponseData<MyStanningRecordsData>>

    /**
     * The next-page address must already carry the category values chosen for the first page.
     */
    @GET
    fun getMyStanningRecordsLoadMore(@Url url: String): Single<ResponseData<MyStanningRecordsData>>

    @GET("artistUnits/{unitId}/stanningLog/{stanningLogId}")
    fun getStanningRecord(@Path("unitId") unitId: Int, @Path("stanningLogId") stanningLogId: Long): Single<ResponseData<StanningRecordsData>>

    /**
     * This is the same repeated category query as getMyStanningRecords, with the target user's id
     * in the path.
     */
    @GET("artistUnits/{unitId}/stanningLog/user/{userId}")
    fun getUserMyStanningRecord(@Path("unitId") unitId: Int, @Path("userId") userId: String, @Query("category") category: ArrayList<String>): Single<ResponseData<MyStanningRecordsData>>

    /**
     * follower and following differ only in the last segment. Mixing them up returns the other
     * list with the same Profile type, so nothing fails visibly.
     */
    @GET("artistUnits/{unitId}/follow/{userId}/follower") // 프로필
    fun getUserFollower(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<ArrayList<Profile>>>

    @GET("artistUnits/{unitId}/follow/{userId}/following")
    fun getUserFollowing(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<ArrayList<Profile>>>

    /**
     * Here me is a literal path segment, not a parameter. getUserFollower fills the same position
     * with a userId.
     */
    @GET("artistUnits/{unitId}/follow/me/follower")
    fun getFollower(@Path("unitId") unitId: Int): Single<ResponseData<ArrayList<Profile>>>

    @GET("artistUnits/{unitId}/follow/me/following")
    fun getFollowing(@Path("unitId") unitId: Int): Single<ResponseData<ArrayList<Profile>>>

    /**
     * One next-page method serves all four follower and following lists, since they share the
     * Profile element type.
     */
    @GET
    fun getFollowStateLoadMore(@Url url: String): Single<ResponseData<ArrayList<Profile>>>

    @GET("artistUnits/{unitId}/follow/{userId}/recommendation") // search
    fun getRecommendation(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<ArrayList<Profile>>>

    /**
     * The element type here is RecommendFanLog, not the Profile used by getRecommendation, even
     * though both are recommendation paths.
     */
    @GET("artistUnits/{unitId}/follow/me/recommendation") // search
    fun getMyRecommendation(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<RecommendFanLog>>>

    @GET("artistUnits/{unitId}/follow/me/recommendation")
    fun getMyRecommendationCall(@Path("unitId") unitId: Int): Call<ResponseData<ArrayList<RecommendFanLog>>>
    // endregion

    // region Schedule
    @GET("artistUnits/{unitId}/schedules")
    fun getSchedules(@Path("unitId") unitId: Int, @Query("startTime") startTime: String, @Query("endTime") endTime: String): Single<ResponseData<ArrayList<ScheduleData>>>

    @GET
    fun getScheduleLoadMore(@Url url: String): Single<ResponseData<ArrayList<ScheduleData>>>

    @GET("artistUnits/{unitId}/schedules/hot")
    fun getPopularSchedules(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<ScheduleData>>>

    /**
     * This is an Observable of one ScheduleData. On a createSchedule instance,
     * ScheduleDataDeserializer parses it.
     */
    @GET("artistUnits/{unitId}/schedules/{scheduleId}")
    fun getSchedule(@Path("unitId") unitId: Int, @Path("scheduleId") scheduleId: Long): Observable<ResponseData<ScheduleData>>

    @GET("artistUnits/{unitId}/schedules/{scheduleId}")
    fun getScheduleCall(@Path("unitId") unitId: Int, @Path("scheduleId") scheduleId: Long): Call<ResponseData<ScheduleData>>

    /**
     * The leading slash resolves against the host root. The reply is a List<Profile>, not an
     * ArrayList like the other profile lists.
     */
    @GET("/artistUnits/{unitId}/schedules/{scheduleId}/likeUsers")
    fun getScheduleLikeUsers(@Path("unitId") unitId: Int, @Path("scheduleId") scheduleId: Long): Call<ResponseData<List<Profile>>>

    @GET("artistUnits/{unitId}/fanLogs/schedules/{scheduleId}")
    fun getScheduleFanLog(@Path("unitId") unitId: Int, @Path("scheduleId") scheduleId: Long): Observable<ResponseData<ArrayList<FanLogData>>>

    /**
     * showAll is sent as a string value; the same path without it is getScheduleFanLog.
     */
    @GET("artistUnits/{unitId}/fanLogs/schedules/{scheduleId}")
    fun getScheduleFanLogAll(@Path("unitId") unitId: Int, @Path("scheduleId") scheduleId: Long, @Query("showAll") showAll: String): Single<ResponseData<ArrayList<FanLogData>>>

    @GET
    fun getScheduleFanLogAllLoadMore(@Url url: String): Single<ResponseData<ArrayList<FanLogData>>>

    /**
     * keyword is required and always sent; getScheduleLoadMore-style paging is not tied to this
     * search.
     */
    @GET("artistUnits/{unitId}/schedules/search")
    fun getScheduleSearchContents(
        @Path("unitId") unitId: Int,
        @Query("keyword") keyword: String
    ): Single<ResponseData<ArrayList<ScheduleData>>>
    // endregion

    // region Radar
    @GET("artistUnits/{unitId}/radarContents/{contentId}")
    fun getRadar(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long): Single<ResponseData<RadarsData>>

    @GET("artistUnits/{unitId}/radarContents/{contentId}/comments")
    fun getRadarComments(
        @Path("unitId") unitId: Int,
        @Path("contentId") contentId: Long,
        @Query("orderBy") orderBy: String
    ): Single<ResponseData<ArrayList<Comments>>>

    @GET("artistUnits/{unitId}/radarContents/{contentId}/comments/{commentId}/children")
    fun getRadarCommentsChildren(
        @Path("unitId") unitId: Int,
        @Path("contentId") contentId: Long,
        @Path("commentId") commentId: Long
    ): Single<ResponseData<ArrayList<Comments>>>

    /**
     * artistId and channelId each repeat per element. With both lists empty, the request carries
     * no filter at all.
     */
    @GET("artistUnits/{unitId}/radarContents")
    fun getRadarContents(
        @Path("unitId") unitId: Int,
        @Query("artistId") artistId: ArrayList<Int>,
        @Query("channelId") channelId: ArrayList<Int>
    ): Single<ResponseData<ArrayList<RadarsData>>>

    @GET
    fun getRadarContentsLoadMore(@Url url: String): Single<ResponseData<ArrayList<RadarsData>>>

    /**
     * Only unitId is sent. The reply is one RadarsPopularData, not a list.
     */
    @GET("artistUnits/{unitId}/radarContents/popular")
    fun getRadarContentsPopular(
        @Path("unitId") unitId: Int
    ): Single<ResponseData<RadarsPopularData>>

    /**
     * The list parameter named array fills artistId; both lists are repeated per element.
     */
    @GET("artistUnits/{unitId}/radarContents/hot")
    fun getRadarHotContents(@Path("unitId") unitId: Int, @Query("artistId") array: ArrayList<Int>, @Query("channelId") channelId: ArrayList<Int>): Single<ResponseData<ArrayList<RadarsData>>>

    /**
     * Same path as getRadarContents, but filtered by keywordId instead of the artist and channel
     * lists.
     */
    @GET("artistUnits/{unitId}/radarContents")
    fun getRadarKeywordContents(@Path("unitId") unitId: Int, @Query("keywordId") keywordId: Long): Single<ResponseData<ArrayList<RadarsData>>>

    /**
     * Keyword results are paged separately from the plain radar list, through this method of their
     * own.
     */
    @GET
    fun getRadarKeywordContentsLoadMore(@Url url: String): Single<ResponseData<ArrayList<RadarsData>>>
    // endregion

    // region Blacklist
    @GET("artistUnits/suggestion/blackList")    // 클래스 명 존재여부 확인
    fun getBlackList(@Query("name") name: String): Single<ResponseData<BlackListData>>
    // endregion

    // region GoogleOauth
    @POST("token")
    fun postGoogleOauth(@Body req: GoogleOauthReq): Single<GoogleOauthData>
    // endregion

    @GET("v3/album/{unitId}")
    fun getProfileAlbum(@Header("Cache-Control") cacheControl: String = "no-cache",
                       @Path("unitId") unitId: Int
    ): Call<ResponseData<ProfileAlbumResponse>>
    /**
     * The default "no-cache" header makes OkHttp skip any stored copy and go to the network; the
     * fresh reply can still be stored.
     */
    @GET("/v3/user-badge/{unitId}/user/{userId}")
    fun getOtherBadgeList(@Header("Cache-Control") cacheControl: String = "no-cache",
                     @Path("unitId") unitId: Int, @Path("userId") userId: String
    ): Call<ResponseData<ProfileBadgeResponse>>

// V3 highlights
    @GET("/v3/profile/{unitId}/highlights")
    fun getHighlightList(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Path("unitId") unitId: Int
    ): Call<ResponseData<FanlogHighlightResponse>>
    /**
     * This overload adds /user/{userId} to the path; the one above has no userId segment.
     */
    @GET("/v3/profile/{unitId}/highlights/user/{userId}")
    fun getHighlightList(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Path("unitId") unitId: Int,
                         @Path("userId") userId: String
    ): Call<ResponseData<FanlogHighlightResponse>>
    /**
     * The leading slash resolves against the host root, like the other /v3 paths.
     */
    @DELETE("/v3/profile/{unitId}/highlights/{highlightId}")
    fun deleteHighlight(@Path("unitId") unitId: Int, @Path("highlightId") highlightId: Long): Call<ResponseData<Any>>

// V3 user Sync 로그
    @PUT("/v3/link/action")
    fun putActionLink(@Body actionLinkBody: ActionLinkBody): Call<ResponseData<Any>>

    //V3 fanlog fixed
    @GET("/artistUnits/{unitId}/fanLogs/list")
    fun getFixedFanlogList(@Path("unitId") unitId: Int): Call<ResponseData<ArrayList<FanLogData>>>
    @GET
    fun getFixedFanlogListMore(@Url url: String): Call<ResponseData<ArrayList<FanLogData>>>

    /**
     * dailyScheduleType is a required Int, so it is always sent.
     */
    @GET("/artistUnits/{unitId}/schedules/daily")
    fun getDailyNewTypeSchedule(@Path("unitId") unitId: Int, @Query("dailyScheduleType") dailyScheduleType: Int): Call<ResponseData<ArrayList<ScheduleData>>>
    /**
     * The leading slash resolves against the host root.
     */
    @GET("/artistUnits/{unitId}/schedules/daily/cover")
    fun getDailyCover(@Path("unitId") unitId: Int): Call<ResponseData<DailyTopImageInfo>>

//quest api
    @POST("/v3/profile/{unitId}")
    fun putProfile(@Path("unitId") unitId: Int,@Body req: ProfileReq): Single<ResponseData<Any>>
    /**
     * This path has no leading slash, so it stays under any base path.
     * /v3/quest/{unitId}/categories just below resolves from the host root.
     */
    @GET("v3/quest/{unitId}/mission")
    fun getQuestList(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Path("unitId") unitId: Int): Call<ResponseData<PlaySystemInfo>>

    /**
     * cacheControl defaults to "no-cache". Kotlin callers may omit it, because the compiler fills
     * in the default before the call reaches Retrofit. Java callers must pass it explicitly.
     */
    @GET("/v3/quest/{unitId}/categories")
    fun getPlaySystemCategory(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Path("unitId") unitId: Int): Call<ResponseData<PlaySystemCategoryResponse>>

    /**
     * Same PlaySystemInfo reply as getQuestList and getPlaySystemInfoAll, but under artistUnits
     * and with no Cache-Control header.
     */
    @GET("artistUnits/{unitId}/quest")
    fun getPlaySystemInfo(@Path("unitId") unitId: Int): Call<ResponseData<PlaySystemInfo>>

    /**
     * The reply type is the same PlaySystemInfo as getQuestList, but this path ends at the unit id
     * instead of /mission.
     */
    @GET("v3/quest/{unitId}")
    fun getPlaySystemInfoAll(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Path("unitId") unitId: Int): Call<ResponseData<PlaySystemInfo>>

    /**
     * Sent as POST with a questProgressBody; the reply is a single Quest.
     */
    @POST("artistUnits/{unitId}/quest/process")
    fun progressQuest(@Path("unitId") unitId: Int, @Body model: questProgressBody): Call<ResponseData<Quest>>

    /**
     * The plural rewards path under v3 carries no body. rewardQuest below uses the singular path
     * under artistUnits and needs an AdCheckQuest.
     */
    @PUT("v3/quest/{unitId}/userQuests/{userQuestId}/rewards")
    fun rewardsQuest(@Path("unitId") unitId: Int, @Path("userQuestId") userQuestId: Int): Call<ResponseData<Reward>>
    /**
     * The path segment is the singular reward. userQuestId is an Int path value, and the
     * AdCheckQuest body is required.
     */
    @PUT("artistUnits/{unitId}/quest/{userQuestId}/reward")
    fun rewardQuest(@Path("unitId") unitId: Int, @Path("userQuestId") userQuestId: Int, @Body model: AdCheckQuest): Call<ResponseData<Reward>>
    @GET("/v3/quest/{unitId}/info")
    fun getQuestTopInfo(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Path("unitId") unitId: Int): Call<ResponseData<QuestTopInfo>>

    /**
     * This starts a quest by its userQuestId under /v3 with no body, while startFirstQuest posts
     * an AdCheckQuest to artistUnits instead.
     */
    @PUT("/v3/quest/{unitId}/userQuests/{userQuestId}/start")
    fun startNextQuest(@Path("unitId") unitId: Int, @Path("userQuestId") userQuestId: Int): Call<ResponseData<QuestStartResponse>>
    /**
     * This POST carries a body and returns a Quest, whereas startNextQuest returns a
     * QuestStartResponse.
     */
    @POST("artistUnits/{unitId}/quest/start")
    fun startFirstQuest(@Path("unitId") unitId: Int,@Body model: AdCheckQuest): Call<ResponseData<Quest>>
    /**
     * unitId goes in the query string here, not the path.
     */
    @GET("/v3/challenges")
    fun getChallengeList(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Query("unitId") unitId: Int
    ): Call<ResponseData<ArrayList<FanLogChallenge>>>
    /**
     * challengeId goes in the path and unitId in the query. For example, 3 and 9 give
     * /v3/challenges/3/info?unitId=9.
     */
    @GET("/v3/challenges/{challengeId}/info")
    fun getChallengeInfo(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Path("challengeId") challengeId: Int,@Query("unitId") unitId: Int
    ): Call<ResponseData<FanLogChallenge>>
    /**
     * day is nullable and left out when null. The reply is ResponseDataArray, so no ResponseData
     * deserializer applies.
     */
    @GET("/v3/challenges/{challengeId}/fanLogs")
    fun getChallengeTimelineList(@Header("Cache-Control") cacheControl: String = "no-cache",
                               @Path("challengeId") challengeId: Int,
                                 @Query("day") day: Int?,
                                 @Query("unitId") unitId: Int
    ): Call<ResponseDataArray<FanLogData>>

    /**
     * The body is parsed into a JsonObject, so a top-level array or primitive fails conversion.
     */
    @GET("quest/zodiac/{fileName}")
    fun getPlayStarJson(@Path("fileName") fileName: String):Call<JsonObject>

//cheering api
    @GET("/artistUnits/{unitId}/quest/hasQuest")
    fun getHasQuest(@Path("unitId") unitId: Int): Single<ResponseData<HasQuest>>

    /**
     * Like and unlike share this path and differ only in POST versus DELETE.
     */
    @POST("/artistUnits/{unitId}/quest/cheering/{cheeringId}/likes")
    fun setCheeringLike(@Path("unitId") unitId: Int,@Path("cheeringId") cheeringId: Int):Call<ResponseData<CheeringLikeInfo>>
    /**
     * Same path as setCheeringLike, sent as a DELETE with no body.
     */
    @DELETE("/artistUnits/{unitId}/quest/cheering/{cheeringId}/likes")
    fun setCheeringUnLike(@Path("unitId") unitId: Int,@Path("cheeringId") cheeringId: Int):Call<ResponseData<CheeringLikeInfo>>
    @GET("/artistUnits/{unitId}/quest/cheering")
    fun getCheeringList(@Path("unitId") unitId: Int):Call<ResponseData<CheeringInfoResponse>>
    // endregion

    // region Artistboard
    @GET
    fun getInitCall(@Header("Cache-Control") cacheControl: String = "no-cache",@Url url: String): Call<ArrayList<InitData>>

    /**
     * There is no default here: the caller must supply the Cache-Control value. The reply is a
     * bare list with no ResponseData envelope.
     */
    @GET
    fun getInit(@Header("Cache-Control") cacheControl: String,@Url url: String): Single<ArrayList<InitData>>

    /**
     * The caller supplies both the Cache-Control value and the full URL; the reply is a bare list.
     */
    @GET
    fun getArtistNames(@Header("Cache-Control") cacheControl: String,@Url url: String): Observable<ArrayList<ArtistNamesData>>

    /**
     * The reply is a bare SystemEventInviteFriend with no envelope.
     */
    @GET
    fun getEventInvite(@Header("Cache-Control") cacheControl: String,@Url url: String): Observable<SystemEventInviteFriend>

    /**
     * As with getEventInvite, the caller passes both the Cache-Control value and the full URL. The
     * reply has no envelope, so no ResponseData deserializer touches it.
     */
    @GET
    fun getSystemPayment(@Header("Cache-Control") cacheControl: String,@Url url: String): Observable<SystemPayment>

    /**
     * ChallengeData is read bare here, whereas getChallenges wraps the same type in ResponseData.
     */
    @GET
    fun getFanLogChallenge(@Header("Cache-Control") cacheControl: String,@Url url: String): Observable<ChallengeData>

    @GET
    fun getFanLogNudge(@Header("Cache-Control") cacheControl: String,@Url url: String): Observable<NudgeWriteData>
    // endregion

    // region Provider
    @GET("common/challenges")
    fun getChallenges(): Observable<ResponseData<ChallengeData>>

    /**
     * The leading slash resolves against the host root; the reply type is ChallengeDataSingle, not
     * the ChallengeData used by getChallenges.
     */
    @GET("/common/challenges/{id}")
    fun getChallengeCall(@Path("id") id: Int): Call<ResponseData<ChallengeDataSingle>>
    //endregion

    // region ETC
    @GET("users/me/limits")
    fun getLimits(): Single<ResponseData<LimitsData>>

    @GET("favoriteArtistUnits/limit")
    fun getArtistLimits(): Single<ResponseData<ArtistLimitsData>>

    @GET("users/me/block")
    fun getBlock(): Observable<ResponseData<BlockData>>

    /**
     * getFaqs below narrows the same list by a categoryId path segment.
     */
    @GET("customer/faqs")
    fun getFaqsAll(): Single<ResponseData<ArrayList<FaqData>>>

    @GET("customer/faqs/{categoryId}")
    fun getFaqs(@Path("categoryId")categoryId: Int): Single<ResponseData<ArrayList<FaqData>>>

    @GET
    fun getFaqsLoadMore(@Url url: String): Single<ResponseData<ArrayList<FaqData>>>

    @GET("customer/faqs/categories")
    fun getCategory(): Single<ResponseData<ArrayList<FaqCategory>>>

    @GET("common/topicTalkType")
    fun getTopicTalkType(): Observable<ResponseData<ArrayList<TopicTalkType>>>

    @GET("common/youtubeApiKey")
    fun getYoutubeApiKey(): Single<ResponseData<YoutubeApiKeyData>>

    /**
     * Each map entry becomes one query parameter appended to the caller's URL; the reply is a bare
     * YoutubeSearchData.
     */
    @GET
    fun getYoutubeSearch(@Url url: String, @QueryMap params: HashMap<String, String>): Single<YoutubeSearchData>

    /**
     * Unlike getYoutubeSearch, this goes through the app's own path and returns a ResponseData
     * envelope.
     */
    @GET("common/youtubeList")
    fun getYoutubeList(@Query("searchWord") searchWord: String): Single<ResponseData<YoutubeSearchData>>

    @GET
    fun getYoutubeVideo(@Url url: String, @QueryMap params: HashMap<String, String>): Single<YoutubeVideoData>

    /**
     * The video id is sent as the id query value. The reply wraps YoutubeVideoData in
     * ResponseData, unlike getYoutubeVideo's bare body.
     */
    @GET("common/youtubeStatistics")
    fun getYoutubeStatistics(@Query("id") id: String): Single<ResponseData<YoutubeVideoData>>

    @GET("popup")
    fun getPopup(): Observable<ResponseData<PopupData>>

    /**
     * type is a required Int query, so a type of 2 requests banner?type=2.
     */
    @GET("banner")
    fun getBanner(@Query("type") type: Int): Observable<ResponseData<ArrayList<Banner>>>

    @GET("event/vote")
    fun getVote(): Single<ResponseData<ArrayList<VoteData>>>
    // endregion

    // region translation
    @POST("translation/{namespace}")
    fun postTranslation(@Path("namespace") namespace: Int, @Body req: TranslationReq): Observable<ResponseData<ArrayList<TranslationText>>>

    /**
     * namespace is an Int path segment, so 3 gives translation/3/detail.
     */
    @POST("translation/{namespace}/detail")
    fun postTranslationDetail(@Path("namespace") namespace: Int, @Body req: TranslationDetailReq): Single<ResponseData<ArrayList<String>>>

    /**
     * Call form of postTranslationDetail; body() is the list of strings inside the envelope.
     */
    @POST("translation/{namespace}/detail")
    fun postTranslationDetailCall(@Path("namespace") namespace: Int, @Body req: TranslationDetailReq): Call<ResponseData<ArrayList<String>>>

    /**
     * Posts to translation with no namespace segment; the TranslationTextReq body is the only
     * input.
     */
    @POST("translation")
    fun postTranslationText(@Body req: TranslationTextReq): Observable<ResponseData<ArrayList<String>>>

    /**
     * The key travels as the key query parameter; the reply is read as a ResponseData envelope.
     */
    @POST("language/translate/v2")
    fun postGoogleTranslateApi(@Query("key") key: String, @Body req: TranslateReq): Single<ResponseData<TranslateData>>

    /**
     * The reply is read straight into VisionData, with no envelope.
     */
    @POST("v1/images:annotate")
    fun postGoogleVisionApi(@Query("key") key: String, @Body req: VisionReq): Single<VisionData>
    // endregion

    // region POST
    @POST("users/sessions")
    fun postLogin(@Query("method") method: String, @Body req: LoginReq): Single<ResponseData<WelcomeLoginData>>

    /**
     * postLogin and this share one path; only the body class differs, and both take the method
     * query.
     */
    @POST("users/sessions")
    fun postAppleLogin(@Query("method") method: String, @Body req: AppleLoginReq): Single<ResponseData<WelcomeLoginData>>

    /**
     * This is an Observable of one LoginData envelope; getMeCall below is the Call form.
     */
    @GET("users/me")
    fun getMe(): Observable<ResponseData<LoginData>>

    /**
     * Call twin of getMe, for callers that enqueue or execute it directly.
     */
    @GET("users/me")
    fun getMeCall(): Call<ResponseData<LoginData>>

    /**
     * userId is a String path segment and is percent-encoded; the body is a RegitReq.
     */
    @POST("users/{userId}/registration")
    fun postRegit(@Path("userId") userId: String, @Body req: RegitReq): Single<ResponseData<RegitData>>

    /**
     * Call twin of postRegit; createRegit builds the instance whose HttpHeaderDefault gets
     * isCommonKey = false.
     */
    @POST("users/{userId}/registration")
    fun postRegitCall(@Path("userId") userId: String, @Body req: RegitReq): Call<ResponseData<RegitData>>

    @GET("users/me/notifications")
    fun getNotifications(@Query("unitId") unitId: Int): Single<ResponseData<ArrayList<NotificationsData>>>

    @GET
    fun getNotificationsLoadMore(@Url url: String): Single<ResponseData<ArrayList<NotificationsData>>>

    /**
     * ruleId and siteId are Long and badgeType is Int. All three are non-null and always sent.
     */
    @GET("favoriteArtistUnits/{unitId}/artists/{artistId}/badges")
    fun getNotificationsBadgeMember(@Path("unitId") unitId: Int,
                                    @Path("artistId") artistId: Int,
                                    @Query("ruleId") ruleId: Long,
                                    @Query("siteId") siteId: Long,
                                    @Query("badgeType") badgeType: Int
    ): Single<ResponseData<ArrayList<Badge>>>

    /**
     * Takes the same three queries as getNotificationsBadgeMember, without the artistId segment.
     */
    @GET("favoriteArtistUnits/{unitId}/artists/badges")
    fun getNotificationsBadgeUnit(@Path("unitId") unitId: Int,
                                  @Query("ruleId") ruleId: Long,
                                  @Query("siteId") siteId: Long,
                                  @Query("badgeType") badgeType: Int
    ): Single<ResponseData<ArrayList<Badge>>>

    /**
     * Sent as POST despite the name, with a NotificationReadReq body.
     */
    @POST("users/me/notifications/{notificationId}/read")
    fun getNotificationsRead(@Path("notificationId") notificationId: Long, @Body req: NotificationReadReq): Single<ResponseData<MessageData>>

    /**
     * Three methods share this path and differ only in the body class sent.
     */
    @POST("users/me/notifications/read")
    fun getNotificationsReadAll(@Body req: NotificationsReadReq): Single<ResponseData<MessageData>>

    @POST("users/me/notifications/read")
    fun getNotificationsTransferRead(@Body req: NotificationsTransferIdReadReq): Single<ResponseData<MessageData>>

    @POST("users/me/notifications/read")
    fun getNotificationsTransferReadCall(@Body req: NotificationsTransferIdReadReq): Call<ResponseData<MessageData>>

    /**
     * Observable of one reply; the DELETE below on the same path uses the same unitId query.
     */
    @GET("users/me/notifications/newNotificationArrival")
    fun getNewNotificationArrival(@Query("unitId") unitId: Int): Observable<ResponseData<NotificationArrivalData>>

    /**
     * A DELETE that carries only a query string and no body.
     */
    @DELETE("users/me/notifications/newNotificationArrival")
    fun deleteNewNotificationArrival(@Query("unitId") unitId: Int): Single<ResponseData<MessageData>>

    @GET("users/me/notificationPreferences/general")
    fun getAlarmGeneral(): Single<ResponseData<AlarmData>>

    @GET("users/me/notificationPreferences/general")
    fun getAlarmGeneralCall(): Call<ResponseData<AlarmData>>

    @GET("users/me/notificationPreferences/artistUnits/{unitId}")
    fun getNotificationsPreferences(@Path("unitId") unitId: Int): Single<ResponseData<PreferencesData>>

    /**
     * A PUT to onOff with an AlarmReq body and no unit id.
     */
    @PUT("users/me/notificationPreferences/onOff")
    fun putAlarm(@Body req: AlarmReq): Single<ResponseData<MessageData>>

    /**
     * categoryId is a Long path value, and the PreferencesReq body carries the new setting.
     */
    @PUT("users/me/notificationPreferences/artistUnits/{unitId}/categories/{categoryId}")
    fun putNotificationsPreferences(@Path("unitId") unitId: Int, @Path("categoryId") categoryId: Long, @Body req: PreferencesReq): Single<ResponseData<MessageData>>

    /**
     * A DELETE with no path parameter and no body.
     */
    @DELETE("users/sessions")
    fun deleteLogout(): Single<ResponseData<MessageData>>

    @HTTP(method = "DELETE", path = "users/{userId}", hasBody = true)
    fun deleteExit(@Path("userId") userId: String, @Body req: ReportReq): Single<ResponseData<MessageData>>

    @HTTP(method = "DELETE", path = "favoriteArtistUnits", hasBody = true)
    fun deleteUnit(@Body req: UnitRemoveReq): Single<ResponseData<UnitRemoveData>>

    @POST("favoriteArtistUnits")
    fun postUnit(@Body req: FavoriteArtistUnit): Single<ResponseData<MessageData>>

    /**
     * Replies with an ArtistUnitsContextData, the same type that getFavoriteArtistUnitsContext
     * returns.
     */
    @PUT("favoriteArtistUnits/{unitId}/followings")
    fun putMembers(@Path("unitId") unitId: Int, @Body req: FollowersReq): Single<ResponseData<ArtistUnitsContextData>>

    /**
     * A PUT with no body.
     */
    @PUT("favoriteArtistUnits/initFrames")
    fun putInitFrames(): Single<ResponseData<MessageData>>

    /**
     * extraUnitId is repeated once per element; an empty list omits it.
     */
    @GET("favoriteArtistUnits/{unitId}/nickname")
    fun getNickname(@Path("unitId") unitId: Int, @Query("nickname") nickname: String, @Query("extraUnitId") extraUnitIds: List<Int>): Single<ResponseData<NicknameData>>

    /**
     * Call twin of getNickname. nickname is always sent, and spaces in it are percent-encoded.
     */
    @GET("favoriteArtistUnits/{unitId}/nickname")
    fun getNicknameCall(@Path("unitId") unitId: Int, @Query("nickname") nickname: String, @Query("extraUnitId") extraUnitIds: List<Int>): Call<ResponseData<NicknameData>>

    @GET("favoriteArtistUnits/{unitId}/users/me/blocks") // settings
    fun getBlockUsers(@Path("unitId") unitId: Int): Single<ResponseData<ArrayList<Profile>>>

    /**
     * The counts come back as MyListTotalCountData, the same type that getMyLikeTotalCount and
     * getMyPinTotalCount return.
     */
    @GET("favoriteArtistUnits/{unitId}/my/contentCount") // me
    fun getMyContentTotalCount(@Path("unitId") unitId: Int): Single<ResponseData<MyListTotalCountData>>

    @GET("favoriteArtistUnits/{unitId}/my/chitchats")
    fun getMyChitchats(@Path("unitId") unitId: Int): Single<ResponseData<MyChitchatData>>

    @GET
    fun getMyChitchatsLoadMore(@Url url: String): Single<ResponseData<MyChitchatData>>

    @GET("favoriteArtistUnits/{unitId}/my/chitchats/{userId}")
    fun getUserMyChitchats(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<MyChitchatData>>

    @GET("favoriteArtistUnits/{unitId}/my/collections")
    fun getMyCollections(@Path("unitId") unitId: Int): Single<ResponseData<MyCollectionsData>>

    @GET
    fun getMyCollectionsLoadMore(@Url url: String): Single<ResponseData<MyCollectionsData>>

    @GET("favoriteArtistUnits/{unitId}/my/collections/{userId}")
    fun getUserMyCollections(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<MyCollectionsData>>

    @GET("favoriteArtistUnits/{unitId}/my/fanLogs")
    fun getMyFanlogs(@Path("unitId") unitId: Int): Single<ResponseData<MyFanlogData>>

    @GET
    fun getMyFanlogsMore(@Url url: String): Single<ResponseData<MyFanlogData>>

    /**
     * Five methods share this path. They differ only in the namespace value passed, named type
     * here, and in the class the body is mapped into. Pairing a value with the wrong method maps
     * one list's JSON into another list's class.
     */
    @GET("/favoriteArtistUnits/{unitId}/my/likes")
    fun getMyLikeCollectionList(@Path("unitId") unitId: Int, @Query("namespace") type: Int): Single<ResponseData<MyCollectionsData>>

    @GET
    fun getMyLikeCollectionListMore(@Url url: String): Single<ResponseData<MyCollectionsData>>

    @GET("/favoriteArtistUnits/{unitId}/my/likes")
    fun getMyLikeFanlogList(@Path("unitId") unitId: Int, @Query("namespace") type: Int): Single<ResponseData<MyFanlogData>>

    @GET
    fun getMyLikeFanlogListMore(@Url url: String): Single<ResponseData<MyFanlogData>>

    @GET("/favoriteArtistUnits/{unitId}/my/likes")
    fun getMyLikeScheduleList(@Path("unitId") unitId: Int, @Query("namespace") type: Int): Single<ResponseData<MyScheduleData>>

    @GET
    fun getMyLikeScheduleListMore(@Url url: String): Single<ResponseData<MyScheduleData>>

    @GET("/favoriteArtistUnits/{unitId}/my/likes")
    fun getMyLikeTopicList(@Path("unitId") unitId: Int, @Query("namespace") type: Int): Single<ResponseData<MyTopicsData>>

    @GET
    fun getMyLikeTopicListMore(@Url url: String): Single<ResponseData<MyTopicsData>>

    @GET("/favoriteArtistUnits/{unitId}/my/likes")
    fun getMyLikeTrendList(@Path("unitId") unitId: Int, @Query("namespace") type: Int): Single<ResponseData<MyRadarData>>

    @GET
    fun getMyLikeTrendListMore(@Url url: String): Single<ResponseData<MyRadarData>>

    /**
     * The leading slash resolves against the host root; likes and pins each have their own count
     * endpoint.
     */
    @GET("/favoriteArtistUnits/{unitId}/my/likeCount")
    fun getMyLikeTotalCount(@Path("unitId") unitId: Int): Single<ResponseData<MyListTotalCountData>>

    @GET("/favoriteArtistUnits/{unitId}/my/pinCount")
    fun getMyPinTotalCount(@Path("unitId") unitId: Int): Single<ResponseData<MyListTotalCountData>>

    /**
     * type is a required Int query and is always sent; getUserMyPins adds a userId segment.
     */
    @GET("favoriteArtistUnits/{unitId}/my/pins")
    fun getMyPins(@Path("unitId") unitId: Int, @Query("type") type: Int): Single<ResponseData<MyArchiveData>>

    @GET
    fun getMyPinsLoadMore(@Url url: String): Single<ResponseData<MyArchiveData>>

    @GET("favoriteArtistUnits/{unitId}/my/pins/{userId}")
    fun getUserMyPins(@Path("unitId") unitId: Int, @Path("userId") userId: String, @Query("type") type: Int): Single<ResponseData<MyArchiveData>>

    @GET("favoriteArtistUnits/{unitId}/my/topics")
    fun getMyTopics(@Path("unitId") unitId: Int): Single<ResponseData<MyTopicsData>>

    @GET
    fun getMyTopicsLoadMore(@Url url: String): Single<ResponseData<MyTopicsData>>

    @GET("favoriteArtistUnits/{unitId}/my/topics/{userId}")
    fun getUserMyTopics(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<MyTopicsData>>

    @GET("favoriteArtistUnits/{unitId}/my/trivia")
    fun getMyTrivia(@Path("unitId") unitId: Int): Single<ResponseData<MyTriviaData>>

    @GET
    fun getMyTriviaLoadMore(@Url url: String): Single<ResponseData<MyTriviaData>>

    @GET("favoriteArtistUnits/{unitId}/my/trivia/{userId}")
    fun getUserMyTrivia(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<MyTriviaData>>

    /**
     * A keyword search over users that returns Profile entries.
     */
    @GET("favoriteArtistUnits/{unitId}/search")
    fun getUserSearchContents(@Path("unitId") unitId: Int, @Query("keyword") keyword: String): Single<ResponseData<ArrayList<Profile>>>

    @GET("artistUnits/{unitId}/thread/badKeywords")
    fun getBadKeywords(@Path("unitId") unitId: Int): Observable<ResponseData<ThreadKeywordData>>

    @GET("artistUnits/{unitId}/thread")
    fun getGrillList(@Path("unitId") unitId: Int): Observable<ResponseData<ArrayList<GrillData>>>

    @GET("artistUnits/{unitId}/thread/{threadId}")
    fun getGrill(@Path("unitId") unitId: Int, @Path("threadId") threadId: Long): Single<ResponseData<GrillData>>

    /**
     * Wrapping in Response makes a non-2xx reply arrive in onSuccess instead of onError. The
     * caller must check isSuccessful() and read errorBody() itself. Only network or conversion
     * failures reach onError.
     */
    @GET("artistUnits/{unitId}/thread/{threadId}/message")
    fun getGrillComments(@Path("unitId") unitId: Int, @Path("threadId") threadId: Long): Single<Response<ResponseData<ArrayList<GrillComment>>>>

    /**
     * Uses the same Response wrapping as getGrillComments, so status checks stay with the caller
     * on later pages too.
     */
    @GET
    fun getGrillCommentsLoadMore(@Url url: String): Single<Response<ResponseData<ArrayList<GrillComment>>>>

    /**
     * Response-wrapped like the grill message lists; postGrillCommentChildren below shares this
     * path.
     */
    @POST("artistUnits/{unitId}/thread/{threadId}/message")
    fun postGrillComment(@Path("unitId") unitId: Int, @Path("threadId") threadId: Long, @Body req: GrillCommentWriteReq): Single<Response<ResponseData<GrillCommentData>>>

    /**
     * Same path as postGrillComment; only the body class differs.
     */
    @POST("artistUnits/{unitId}/thread/{threadId}/message")
    fun postGrillCommentChildren(@Path("unitId") unitId: Int, @Path("threadId") threadId: Long, @Body req: GrillCommentChildrenWriteReq): Single<Response<ResponseData<GrillCommentData>>>

    /**
     * Unlike the other grill message calls, this one is not Response-wrapped, so a non-2xx reply
     * surfaces as an HttpException.
     */
    @POST("artistUnits/{unitId}/thread/{threadId}/message/{messageId}/reports")
    fun postGrillCommentReports(@Path("unitId") unitId: Int, @Path("threadId") threadId: Long, @Path("messageId") messageId: Long, @Body req: ReportReq): Single<ResponseData<MessageData>>

    /**
     * Same path as getProfileShareUrl below; this one sends contentId, that one userId.
     */
    @GET("shares")
    fun getShareUrl(@Query("unitId") unitId: Int, @Query("type") type: Int, @Query("contentId") contentId: Long): Observable<ResponseData<ShareData>>

    /**
     * The Single form, with userId in the query instead of contentId; getShareUrl returns an
     * Observable.
     */
    @GET("shares")
    fun getProfileShareUrl(@Query("unitId") unitId: Int, @Query("type") type: Int, @Query("userId") userId: String): Single<ResponseData<ShareData>>

    /**
     * idHash is percent-encoded as a path value.
     */
    @GET("shares/profiles/{idHash}")
    fun getFanlogProfileIdHash(@Path("idHash") idHash: String): Single<ResponseData<ProfileData>>

    @GET("favoriteArtistUnits/{unitId}/my/{userId}/profile")
    fun getFanLogProfile(@Path("unitId") unitId: Int, @Path("userId") userId: String): Observable<ResponseData<ProfileData>>

    @GET("invitation/code")
    @Deprecated(message = "Deprecated API")
    fun getInviteCode(): Single<ResponseData<InviteCode>>

    /**
     * The body comes back raw and unparsed; the subscriber must read or close it.
     */
    @GET("invitation/code/verification")
    fun getInviteCodeVerification(@Query("code") code: String): Single<ResponseBody>

    /**
     * extraUnitIds repeats as extraUnitId. An empty list sends only unitId, for example
     * invitation/metadata?unitId=4.
     */
    @GET("invitation/metadata")
    fun getInvite(@Query("unitId") unitId: Int, @Query("extraUnitId") extraUnitIds: List<Int>): Single<ResponseData<InvitationMetadata>>

    @GET("invitation/invitationInfo")
    @Deprecated(message = "Deprecated API")
    fun getInviteInfo(): Single<ResponseData<InviteFriendInfo>>

    @PUT("invitation/reward")
    @Deprecated(message = "Deprecated API")
    fun putInviteReward(@Body req: InviteRewardReq): Single<ResponseData<InviteFriendInfo>>

    @GET("goods/blip/list/{unitId}")
    fun getGoods(@Path("unitId") unitId: Int): Single<ResponseData<ArrayList<GoodsData>>>

    /**
     * A POST with no body and no parameters.
     */
    @POST("payment/subscribeTrial")
    fun postPaymentSubscribeTrial(): Single<ResponseData<MessageData>>

    @POST("payment/subscribeAndroid")
    fun postPaymentSubscribeAndroid(@Body req: PaymentReq): Single<ResponseData<PaymentResultData>>

    /**
     * A POST with no body; the reply is BillingTokenData.
     */
    @POST("users/token")
    fun postUsersToken(): Single<ResponseData<BillingTokenData>>
    // endregion

    // DELETE
    // region bookmark
    @DELETE("artistUnits/{unitId}/topics/{topicId}/pins")
    fun deleteTopicMark(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long): Single<ResponseData<ContentMarkData>>

    /**
     * Each DELETE here sends no body. The reply type shows which state came back: ContentLikeData
     * for likes and ContentMarkData for pins.
     */
    @DELETE("artistUnits/{unitId}/topics/{topicId}/likes")
    fun deleteTopicLike(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long): Single<ResponseData<ContentLikeData>>

    /**
     * Deletes the topic itself and answers with MessageData.
     */
    @DELETE("artistUnits/{unitId}/topics/{topicId}")
    fun deleteTopic(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/topics/{topicId}/comments/{commentId}")
    fun deleteTopicComment(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Path("commentId") commentId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/topics/{topicId}/comments/{commentId}/likes")
    fun deleteTopicCommentLike(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @DELETE("artistUnits/{unitId}/fanLogs/{fanLogId}")
    fun deleteFanLog(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long): Single<ResponseData<MessageData>>

    /**
     * The path name here is contentId, while the fan-log comment paths use fanLogId; both fill the
     * same position after fanLogs.
     */
    @DELETE("artistUnits/{unitId}/fanLogs/{contentId}/likes")
    fun deleteFanLogContentLike(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long): Single<ResponseData<ContentLikeData>>

    @DELETE("artistUnits/{unitId}/fanLogs/{fanLogId}/comments/{commentId}")
    fun deleteFanLogComment(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Path("commentId") commentId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/fanLogs/{fanLogId}/comments/{commentId}/likes")
    fun deleteFanLogCommentLike(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @DELETE("artistUnits/{unitId}/collections/{collectionId}/pins")
    fun deleteCollectionMark(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long): Single<ResponseData<ContentMarkData>>

    @DELETE("artistUnits/{unitId}/collections/{collectionId}/likes")
    fun deleteCollectionLike(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long): Single<ResponseData<ContentLikeData>>

    @DELETE("artistUnits/{unitId}/collections/{collectionId}")
    fun deleteCollection(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/collections/{collectionId}/comments/{commentId}")
    fun deleteCollectionComment(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Path("commentId") commentId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/collections/{collectionId}/comments/{commentId}/likes")
    fun deleteCollectionCommentLike(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @DELETE("artistUnits/{unitId}/chitchats/{chitchatId}/pins")
    fun deleteChitchatMark(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long): Single<ResponseData<ContentMarkData>>

    @DELETE("artistUnits/{unitId}/chitchats/{chitchatId}/likes")
    fun deleteChitchatLike(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long): Single<ResponseData<ContentLikeData>>

    @DELETE("artistUnits/{unitId}/chitchats/{chitchatId}")
    fun deleteChitchat(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/chitchats/{chitchatId}/comments/{commentId}")
    fun deleteChitchatComment(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Path("commentId") commentId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/chitchats/{chitchatId}/comments/{commentId}/likes")
    fun deleteChitchatCommentLike(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    /**
     * Radar paths name the item contentId, as the fan-log like path does.
     */
    @DELETE("artistUnits/{unitId}/radarContents/{contentId}/pins")
    fun deleteRadarContentMark(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long): Single<ResponseData<ContentMarkData>>

    @DELETE("artistUnits/{unitId}/radarContents/{contentId}/likes")
    fun deleteRadarContentLike(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long): Single<ResponseData<ContentLikeData>>

    @DELETE("artistUnits/{unitId}/radarContents/{contentId}/comments/{commentId}")
    fun deleteRadarComment(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long, @Path("commentId") commentId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/radarContents/{contentId}/comments/{commentId}/likes")
    fun deleteRadarCommentLike(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @DELETE("artistUnits/{unitId}/trivia/{triviaId}/likes")
    fun deleteTriviaLike(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long): Single<ResponseData<ContentLikeData>>

    @DELETE("artistUnits/{unitId}/trivia/{triviaId}/pins")
    fun deleteTriviaMark(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long): Single<ResponseData<ContentMarkData>>

    @DELETE("artistUnits/{unitId}/trivia/{triviaId}")
    fun deleteTrivia(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/trivia/{triviaId}/comments/{commentId}")
    fun deleteTriviaComment(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Path("commentId") commentId: Long): Single<ResponseData<MessageData>>

    @DELETE("artistUnits/{unitId}/trivia/{triviaId}/comments/{commentId}/likes")
    fun deleteTriviaCommentLike(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @DELETE("artistUnits/{unitId}/stanningLog/{stanningLogId}")
    fun deleteStanningRecord(@Path("unitId") unitId: Int, @Path("stanningLogId") stanningLogId: Long): Single<ResponseData<MessageData>>

    /**
     * Undoes postFollow on the same path.
     */
    @DELETE("artistUnits/{unitId}/follow/{userId}")
    fun deleteFollow(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<MessageData>>

    /**
     * Undoes postBlockUser on the same path.
     */
    @DELETE("favoriteArtistUnits/{unitId}/users/{userId}/block")
    fun deleteBlockUser(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<MessageData>>

    // endregion

    // POST
    // region bookmark
    @GET("/api/chat")
    fun dmRoomList(@Header("Cache-Control") cacheControl: String = "no-cache",
                   @Query("unitId") unitId: Int,
                   @Query("lastMessageId")lastMessageId: Int? = null
    ):Call<ResponseData<ArrayList<ChatRoom>>>

    /**
     * The leading slash resolves against the host root.
     */
    @GET("/artistUnits/{unitId}/chat/users")
    fun getNewDmProfile(@Path("unitId") unitId:Int):Call<ResponseData<ResponseNewDmProfile>>

    /**
     * namespace is an Int path value placed after detail, so unit 2 and namespace 5 give
     * /v3/user-badge/2/detail/5.
     */
    @GET("/v3/user-badge/{unitId}/detail/{namespace}")
    fun getBadgeDetail(@Header("Cache-Control") cacheControl: String = "no-cache",
        @Path("unitId") unitId: Int, @Path("namespace") namespace: Int): Call<ResponseData<ProfileBadgeDetailResponse>>

    /**
     * getOtherBadgeList adds /user/{userId}; this path has no user segment.
     */
    @GET("/v3/user-badge/{unitId}")
    fun getBadgeList(@Header("Cache-Control") cacheControl: String = "no-cache",
        @Path("unitId") unitId: Int): Call<ResponseData<ProfileBadgeResponse>>

    /**
     * With no leading slash, this path stays under any base path, unlike the /v3 badge paths
     * above.
     */
    @GET("v3/photo-card/{unitId}/events")
    fun getPhotoCard(@Header("Cache-Control") cacheControl: String="no-cache",@Path("unitId")unitId: Int):Call<ResponseData<PhotoCardResponse>>

    /**
     * The payload is a bare Boolean inside ResponseData.
     */
    @GET("/api/chat/hasUnread")
    fun hasChatUnread(@Header("Cache-Control") cacheControl: String = "no-cache",
                      @Query("unitId") unitId: Int
    ):Call<ResponseData<Boolean>>

    @GET("/v3/notification/{unitId}/count")
    fun getTotalUnread(@Header("Cache-Control") cacheControl: String = "no-cache",
                       @Path("unitId") unitId: Int
    ):Call<ResponseData<NotificationUnreadModel>>

    /**
     * chatId and messageId are Int here, while most content ids in this interface are Long.
     */
    @POST("/artistUnits/{unitId}/chat/{chatId}/message/{messageId}/reports")
    fun postChatReport(@Path("unitId") unitId: Int,
                       @Path("chatId") chatId: Int,
                       @Path("messageId") messageId: Int,
                       @Body body: ChatReportBody
    ): Call<ResponseData<MessageData>>

    /**
     * A PUT with no body; chatId is an Int path value.
     */
    @PUT("/api/chat/exit/{chatId}")
    fun chatLeave(@Header("Cache-Control") cacheControl: String = "no-cache",@Path("chatId")chatId: Int):Call<ResponseData<UserChatCheckModel>>

    /**
     * unitId and userId both go in the query string.
     */
    @GET("/api/chat/user")
    fun getRoomVerification(@Header("Cache-Control") cacheControl: String = "no-cache",
                            @Query("unitId") unitId: Int, @Query("userId") userId: String):Call<ResponseData<UserChatCheckModel>>

    /**
     * messageId is nullable and left out of the query when null.
     */
    @GET("/api/chat/previousMessages")
    fun previousMessageList(@Header("Cache-Control") cacheControl: String = "no-cache",
                            @Query("unitId")unitId: Int,
                            @Query("chatId") chatId: Int,
                            @Query("messageId")messageId: Int?):Call<ResponseData<ArrayList<Chat>>>

    /**
     * Request, cancel and response use POST on /api/chat/request, DELETE on
     * /api/chat/request/{chatId} and PUT on /api/chat/response/{chatId}; all three return
     * UserChatCheckModel.
     */
    @POST("/api/chat/request")
    fun requestChat(@Header("Cache-Control") cacheControl: String = "no-cache",
                    @Body requestChat: ChatRequestBody):Call<ResponseData<UserChatCheckModel>>
    /**
     * A DELETE with no body; only the chatId path value identifies the request to cancel.
     */
    @DELETE("/api/chat/request/{chatId}")
    fun requestChatCancel(@Header("Cache-Control") cacheControl: String = "no-cache",
                          @Path("chatId") chatId: Int
    ):Call<ResponseData<UserChatCheckModel>>

    /**
     * A PUT whose ChatRespondRequest body carries the answer.
     */
    @PUT("/api/chat/response/{chatId}")
    fun requestChatResponse(@Header("Cache-Control") cacheControl: String = "no-cache",
                         @Path("chatId") chatId: Int,
                            @Body body: ChatRespondRequest
    ):Call<ResponseData<UserChatCheckModel>>

    /**
     * cheeringId is a Long here, while setCheeringLike and setCheeringUnLike take an Int for the
     * same segment.
     */
    @POST("/artistUnits/{unitId}/quest/cheering/{cheeringId}/reports")
    fun reportCheering(@Path("unitId") unitId: Int,@Path("cheeringId") cheeringId: Long, @Body req: ReportReq): Single<ResponseData<ReportsData>>


    /**
     * The path is fixed in the annotation and only the body varies. The reply is read as a String
     * through Gson.
     */
    @POST("services/PLACEHOLDER_WORKSPACE/PLACEHOLDER_CHANNEL/PLACEHOLDER_TOKEN")
    fun postHook(@Body req: PostmanReq): Single<String>

    /**
     * Uses the same path as getChitchatNewContents, POSTed with a ChitchatWriteReq.
     */
    @POST("artistUnits/{unitId}/chitchats")
    fun postChitchat(@Path("unitId") unitId: Int, @Body req: ChitchatWriteReq): Single<ResponseData<ChitchatResultData>>

    /**
     * An Observable of one MessageData envelope; the PushTokenReq body carries the token.
     */
    @POST("users/me/pushTokens")
    fun postPushToken(@Body req: PushTokenReq): Observable<ResponseData<MessageData>>

    @POST("artistUnits/{unitId}/chitchats/{chitchatId}/comments")
    fun postChitchatComments(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    /**
     * Same path as postChitchatComments; the CommentChildrenWriteReq body is the only difference.
     */
    @POST("artistUnits/{unitId}/chitchats/{chitchatId}/comments")
    fun postChitchatCommentsChildren(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Body req: CommentChildrenWriteReq): Single<ResponseData<CommentsData>>

    /**
     * Four methods POST to this path. Only the body class differs, so each request type's JSON
     * alone decides what kind of topic is created.
     */
    @POST("artistUnits/{unitId}/topics")
    fun postTopicAOrB(@Path("unitId") unitId: Int, @Body req: TopicAOrBWriteReq): Single<ResponseData<TopicResultData>>

    @POST("artistUnits/{unitId}/topics")
    fun postTopicPoll(@Path("unitId") unitId: Int, @Body req: TopicPollWriteReq): Single<ResponseData<TopicResultData>>

    @POST("artistUnits/{unitId}/topics")
    fun postTopicChat(@Path("unitId") unitId: Int, @Body req: TopicChatWriteReq): Single<ResponseData<TopicResultData>>

    @POST("artistUnits/{unitId}/topics")
    fun postTopicTalk(@Path("unitId") unitId: Int, @Body req: TopicTalkWriteReq): Single<ResponseData<TopicResultData>>

    @POST("artistUnits/{unitId}/topics/{topicId}/answers")
    fun postTopicAOrBAnswers(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: TopicAOrBReq): Single<ResponseData<TopicAOrBResultData>>

    /**
     * Shares the answers path with postTopicAOrBAnswers; the body and reply classes differ.
     */
    @POST("artistUnits/{unitId}/topics/{topicId}/answers")
    fun postTopicPollAnswers(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: TopicPollReq): Single<ResponseData<TopicPollResultData>>

    // region bookmark
    @POST("artistUnits/{unitId}/topics/{topicId}/pins")
    fun postTopicMark(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long): Single<ResponseData<ContentMarkData>>

    /**
     * Like, pin and view each have their own sub-path; the DELETE twins above undo pin and like.
     */
    @POST("artistUnits/{unitId}/topics/{topicId}/likes")
    fun postTopicLike(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long): Single<ResponseData<ContentLikeData>>

    /**
     * A POST with no body; the reply is ContentViewData.
     */
    @POST("artistUnits/{unitId}/topics/{topicId}/viewCount")
    fun postTopicView(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long): Single<ResponseData<ContentViewData>>

    /**
     * Content reports like this one answer with ReportsData, while the comment report endpoints
     * answer with MessageData. Both send a ReportReq body.
     */
    @POST("artistUnits/{unitId}/topics/{topicId}/reports")
    fun postReportTopic(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: ReportReq): Single<ResponseData<ReportsData>>

    @POST("artistUnits/{unitId}/topics/{topicId}/comments/{commentId}/likes")
    fun postTopicCommentLike(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @POST("artistUnits/{unitId}/topics/{topicId}/comments/{commentId}/reports")
    fun postTopicCommentReports(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Path("commentId") commentId: Long, @Body req: ReportReq): Single<ResponseData<MessageData>>

    /**
     * postTopicComments and postTopicCommentsChildren share this path, so the body class alone
     * marks a reply.
     */
    @POST("artistUnits/{unitId}/topics/{topicId}/comments")
    fun postTopicComments(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @POST("artistUnits/{unitId}/topics/{topicId}/comments")
    fun postTopicCommentsChildren(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: CommentChildrenWriteReq): Single<ResponseData<CommentsData>>

    /**
     * Replies with the created FanLogData itself rather than a MessageData.
     */
    @POST("artistUnits/{unitId}/fanLogs")
    fun postFanLog(@Path("unitId") unitId: Int, @Body req: FanLogWriteReq): Single<ResponseData<FanLogData>>

    @POST("artistUnits/{unitId}/fanLogs/{contentId}/likes")
    fun postFanLogContentLike(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long): Single<ResponseData<ContentLikeData>>

    @POST("artistUnits/{unitId}/fanLogs/{fanLogId}/comments/{commentId}/likes")
    fun postFanLogCommentLike(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @POST("artistUnits/{unitId}/fanLogs/{fanLogId}/comments/{commentId}/reports")
    fun postFanLogCommentReports(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Path("commentId") commentId: Long, @Body req: ReportReq): Single<ResponseData<MessageData>>

    @POST("artistUnits/{unitId}/fanLogs/{fanLogId}/comments")
    fun postFanLogComments(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @POST("artistUnits/{unitId}/fanLogs/{fanLogId}/comments")
    fun postFanLogCommentsChildren(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Body req: CommentChildrenWriteReq): Single<ResponseData<CommentsData>>

    @POST("artistUnits/{unitId}/fanLogs/{fanLogId}/reports")
    fun postReportFanlog(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Body req: ReportReq): Single<ResponseData<ReportsData>>

    /**
     * collections and collections/tips take the same CollectionWriteReq body; only the path
     * differs.
     */
    @POST("artistUnits/{unitId}/collections")
    fun postCollections(@Path("unitId") unitId: Int, @Body req: CollectionWriteReq): Single<ResponseData<CollectionResultData>>

    @POST("artistUnits/{unitId}/collections/tips")
    fun postCollectionsTip(@Path("unitId") unitId: Int, @Body req: CollectionWriteReq): Single<ResponseData<CollectionResultData>>

    @POST("artistUnits/{unitId}/collections/{collectionId}/pins")
    fun postCollectionMark(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long): Single<ResponseData<ContentMarkData>>

    @POST("artistUnits/{unitId}/collections/{collectionId}/likes")
    fun postCollectionLike(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long): Single<ResponseData<ContentLikeData>>

    @POST("artistUnits/{unitId}/collections/{collectionId}/viewCount")
    fun postCollectionView(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long): Single<ResponseData<ContentViewData>>

    @POST("artistUnits/{unitId}/collections/{collectionId}/reports")
    fun postReportCollection(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Body req: ReportReq): Single<ResponseData<ReportsData>>

    @POST("artistUnits/{unitId}/collections/{collectionId}/comments/{commentId}/likes")
    fun postCollectionCommentLike(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @POST("artistUnits/{unitId}/collections/{collectionId}/comments/{commentId}/reports")
    fun postCollectionCommentReports(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Path("commentId") commentId: Long, @Body req: ReportReq): Single<ResponseData<MessageData>>

    @POST("artistUnits/{unitId}/collections/{collectionId}/comments")
    fun postCollectionComments(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @POST("artistUnits/{unitId}/collections/{collectionId}/comments")
    fun postCollectionCommentsChildren(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Body req: CommentChildrenWriteReq): Single<ResponseData<CommentsData>>

    @POST("artistUnits/{unitId}/chitchats/{chitchatId}/pins")
    fun postChitchatMark(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long): Single<ResponseData<ContentMarkData>>

    @POST("artistUnits/{unitId}/chitchats/{chitchatId}/likes")
    fun postChitchatLike(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long): Single<ResponseData<ContentLikeData>>

    @POST("artistUnits/{unitId}/chitchats/{chitchatId}/viewCount")
    fun postChitchatView(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long): Single<ResponseData<ContentViewData>>

    @POST("artistUnits/{unitId}/chitchats/{chitchatId}/reports")
    fun postReportChitchat(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Body req: ReportReq): Single<ResponseData<ReportsData>>

    @POST("artistUnits/{unitId}/chitchats/{chitchatId}/comments/{commentId}/likes")
    fun postChitchatCommentLike(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @POST("artistUnits/{unitId}/chitchats/{chitchatId}/comments/{commentId}/reports")
    fun postChitchatCommentReports(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Path("commentId") commentId: Long, @Body req: ReportReq): Single<ResponseData<MessageData>>

    @POST("artistUnits/{unitId}/radarContents/{contentId}/pins")
    fun postRadarContentMark(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long): Single<ResponseData<ContentMarkData>>

    @POST("artistUnits/{unitId}/radarContents/{contentId}/likes")
    fun postRadarContentLike(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long): Single<ResponseData<ContentLikeData>>

    @POST("artistUnits/{unitId}/radarContents/{contentId}/viewCount")
    fun postRadarContentView(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long): Single<ResponseData<ContentViewData>>

    @POST("artistUnits/{unitId}/radarContents/{contentId}/reports")
    fun postReportRadar(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long, @Body req: ReportReq): Single<ResponseData<ReportsData>>

    @POST("artistUnits/{unitId}/radarContents/{contentId}/comments/{commentId}/likes")
    fun postRadarCommentLike(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @POST("artistUnits/{unitId}/radarContents/{contentId}/comments/{commentId}/reports")
    fun postRadarCommentReports(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long, @Path("commentId") commentId: Long, @Body req: ReportReq): Single<ResponseData<MessageData>>

    @POST("artistUnits/{unitId}/radarContents/{contentId}/comments")
    fun postRadarComments(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @POST("artistUnits/{unitId}/radarContents/{contentId}/comments")
    fun postRadarCommentsChildren(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long, @Body req: CommentChildrenWriteReq): Single<ResponseData<CommentsData>>

    @POST("artistUnits/{unitId}/trivia/{triviaId}/pins")
    fun postTriviaMark(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long): Single<ResponseData<ContentMarkData>>

    @POST("artistUnits/{unitId}/trivia/{triviaId}/likes")
    fun postTriviaLike(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long): Single<ResponseData<ContentLikeData>>

    /**
     * Trivia has separate likes and dislikes paths; both return ContentLikeData.
     */
    @POST("artistUnits/{unitId}/trivia/{triviaId}/dislikes")
    fun postTriviaDisLike(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long): Single<ResponseData<ContentLikeData>>

    /**
     * The path value is named trivia here, as in getTrivia, while the trivia comment paths use
     * triviaId.
     */
    @POST("artistUnits/{unitId}/trivia/{trivia}/reports")
    fun postReportTrivia(@Path("unitId") unitId: Int, @Path("trivia") trivia: Long, @Body req: ReportReq): Single<ResponseData<ReportsData>>

    @POST("artistUnits/{unitId}/trivia/{triviaId}/comments/{commentId}/likes")
    fun postTriviaCommentLike(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Path("commentId") commentId: Long): Single<ResponseData<CommentLikeData>>

    @POST("artistUnits/{unitId}/trivia/{triviaId}/comments/{commentId}/reports")
    fun postTriviaCommentReports(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Path("commentId") commentId: Long, @Body req: ReportReq): Single<ResponseData<MessageData>>

    @POST("artistUnits/{unitId}/trivia/{triviaId}/comments")
    fun postTriviaComments(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @POST("artistUnits/{unitId}/trivia/{triviaId}/comments")
    fun postTriviaCommentsChildren(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Body req: CommentChildrenWriteReq): Single<ResponseData<CommentsData>>

    /**
     * POSTs to the trivia list path with a TriviaWriteReq; putTriviaSuggestions edits one entry by
     * id.
     */
    @POST("artistUnits/{unitId}/trivia")
    fun postTriviaSuggestions(@Path("unitId") unitId: Int, @Body req: TriviaWriteReq): Single<ResponseData<TriviaResultData>>

    @POST("artistUnits/{unitId}/stanningLog")
    fun postStanningRecord(@Path("unitId") unitId: Int, @Body req: StanningRecordWriteReq): Single<ResponseData<StanningRecordResultData>>

    @POST("artistUnits/{unitId}/stanningLog/{stanningLogId}/reports")
    fun postReportStanningRecord(@Path("unitId") unitId: Int, @Path("stanningLogId") stanningLogId: Long, @Body req: ReportReq): Single<ResponseData<ReportsData>>

    /**
     * A POST with no body; deleteFollow undoes it on the same path.
     */
    @POST("artistUnits/{unitId}/follow/{userId}")
    fun postFollow(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<MessageData>>

    @POST("favoriteArtistUnits/{unitId}/users/{userId}/block")
    fun postBlockUser(@Path("unitId") unitId: Int, @Path("userId") userId: String): Single<ResponseData<MessageData>>

    /**
     * Call form of postBlockUser.
     */
    @POST("favoriteArtistUnits/{unitId}/users/{userId}/block")
    fun postBlockUserCall(@Path("unitId") unitId: Int, @Path("userId") userId: String): Call<ResponseData<MessageData>>

    /**
     * postReportUser and postReportMyUser share this path; only the body class differs.
     */
    @POST("favoriteArtistUnits/{unitId}/users/{userId}/report")
    fun postReportUser(@Path("unitId") unitId: Int, @Path("userId") userId: String, @Body req: ReportUserReq): Single<ResponseData<MessageData>>

    @POST("favoriteArtistUnits/{unitId}/users/{userId}/report")
    fun postReportMyUser(@Path("unitId") unitId: Int, @Path("userId") userId: String, @Body req: ReportMyUserReq): Single<ResponseData<MessageData>>

    @POST("event/fortune")
    fun postEventFortune(@Body req: FortuneReq): Single<ResponseData<FortuneData>>

    /**
     * A POST on the same path that getVote reads.
     */
    @POST("event/vote")
    fun postVote(@Body req: VoteReq): Single<ResponseData<MessageData>>

    /**
     * The path is relative, so the host comes from the instance this is called on.
     * createBlipAnalysis provides the client without HttpHeaderDefault.
     */
    @POST("event-log")
    fun blipAnalysisLog(@Body model: BlipAnalysisData): Call<ResponseData<Boolean>>

    @POST("conference/worldviews")
    fun postWorldviews(@Body req: WorldviewReq): Single<ResponseData<MessageData>>

    @POST("conference/designs")
    fun postDesigns(@Body req: DesignReq): Single<ResponseData<MessageData>>

    @POST("conference/tracks")
    fun postTracks(@Body req: TrackReq): Single<ResponseData<MessageData>>

    @POST("common/youtubeApiLog")
    fun postYoutubeApiLog(@Body req: YoutubeErrorReq): Single<ResponseData<MessageData>>

    /**
     * An Observable of one MessageData. postAppSessionsEvent below takes a String sessionId path
     * value.
     */
    @POST("appSessions")
    fun postAppSessions(@Body req: AppSessionsReq): Observable<ResponseData<MessageData>>

    @POST("appSessions/{sessionId}/events")
    fun postAppSessionsEvent(@Path("sessionId") sessionId: String, @Body req: AppSessionsEventReq): Single<ResponseData<MessageData>>

    @POST("artistUnits/suggestion")
    fun postArtistUnitsSuggestion(@Body req: ArtistSuggestReq): Single<ResponseData<MessageData>>

    @POST("favoriteArtistUnits/{unitId}/artists/{artistId}/suggestion")
    fun postArtistboardSuggestions(@Path("unitId") unitId: Int, @Path("artistId") artistId: Int, @Body req: ArtistboardWriteReq): Single<ResponseData<MessageData>>

    @POST("customer/inquiry")
    fun postInquiry(@Body req: InquiryReq): Single<ResponseData<MessageData>>

    /**
     * Like and unlike share this path and differ only in POST versus DELETE.
     */
    @POST("artistUnits/{unitId}/schedules/{scheduleId}/likes")
    fun scheduleLike(@Path("unitId") unitId: Int, @Path("scheduleId") scheduleId: Long): Single<ResponseData<ScheduleLikeModel>>

    @DELETE("artistUnits/{unitId}/schedules/{scheduleId}/likes")
    fun scheduleUnLike(@Path("unitId") unitId: Int, @Path("scheduleId") scheduleId: Long): Single<ResponseData<ScheduleLikeModel>>

    /**
     * Here suggestions is a literal segment; postReportSchedule appends a Long scheduleId to it.
     */
    @POST("artistUnits/{unitId}/schedules/suggestions")
    fun postSuggestions(@Path("unitId") unitId: Int, @Body req: ScheduleWriteReq): Single<ResponseData<SuggestionsData>>

    /**
     * A report is posted to the suggestions path with a ReportScheduleReq body.
     */
    @POST("artistUnits/{unitId}/schedules/suggestions/{scheduleId}")
    fun postReportSchedule(@Path("unitId") unitId: Int, @Path("scheduleId") scheduleId: Long, @Body req: ReportScheduleReq): Single<ResponseData<MessageData>>

    @GET("event/quiz")
    fun getEventQuiz(): Single<ResponseData<EventScheduleQuizData>>

    /**
     * Overload of getEventQuiz; the one above sends no date parameter at all.
     */
    @GET("event/quiz")
    fun getEventQuiz(@Query("date") key: String): Single<ResponseData<EventScheduleQuizData>>

    /**
     * Same path as getEventQuiz, POSTed with the answer body; the reply is EventScheduleQuizPoint.
     */
    @POST("event/quiz")
    fun postEventQuiz(@Body req: EventScheduleQuizReq): Single<ResponseData<EventScheduleQuizPoint>>

    /**
     * The leading slash resolves against the host root; the reply type is ResponseData<Any>.
     */
    @POST("/v3/profile/{unitId}/highlights")
    fun addHighlight(
        @Path("unitId") unitId: Int,
        @Body body: FanlogHighlightSendBody
    ): Call<ResponseData<Any>>

    // endregion

    // PUT
    // region bookmark
    @PUT("artistUnits/{unitId}/topics/{topicId}")
    fun putTopicAOrB(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: TopicAOrBWriteReq): Single<ResponseData<TopicResultData>>

    /**
     * As with the POSTs, four PUT methods share this path and only the body class tells them
     * apart.
     */
    @PUT("artistUnits/{unitId}/topics/{topicId}")
    fun putTopicPoll(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: TopicPollWriteReq): Single<ResponseData<TopicResultData>>

    @PUT("artistUnits/{unitId}/topics/{topicId}")
    fun putTopicChat(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: TopicChatWriteReq): Single<ResponseData<TopicResultData>>

    @PUT("artistUnits/{unitId}/topics/{topicId}")
    fun putTopicTalk(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Body req: TopicTalkWriteReq): Single<ResponseData<TopicResultData>>

    /**
     * The commentId segment selects the comment, and the body is the same CommentWriteReq used to
     * create one.
     */
    @PUT("artistUnits/{unitId}/topics/{topicId}/comments/{commentId}")
    fun putTopicComment(@Path("unitId") unitId: Int, @Path("topicId") topicId: Long, @Path("commentId") commentId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @PUT("artistUnits/{unitId}/fanLogs/{fanLogId}")
    fun putFanLog(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Body req: FanLogWriteReq): Single<ResponseData<FanLogData>>

    @PUT("artistUnits/{unitId}/collections/{collectionId}")
    fun putCollections(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Body req: CollectionWriteReq): Single<ResponseData<CollectionResultData>>

    /**
     * Here tips comes before the collectionId, as in tips/{collectionId}, whereas
     * postCollectionsTip ends at tips.
     */
    @PUT("artistUnits/{unitId}/collections/tips/{collectionId}")
    fun putCollectionsTip(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Body req: CollectionWriteReq): Single<ResponseData<CollectionResultData>>

    @PUT("artistUnits/{unitId}/collections/{collectionId}/comments/{commentId}")
    fun putCollectionComment(@Path("unitId") unitId: Int, @Path("collectionId") collectionId: Long, @Path("commentId") commentId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @PUT("artistUnits/{unitId}/fanLogs/{fanLogId}/comments/{commentId}")
    fun putFanLogComment(@Path("unitId") unitId: Int, @Path("fanLogId") fanLogId: Long, @Path("commentId") commentId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @PUT("artistUnits/{unitId}/chitchats/{chitchatId}")
    fun putChitchat(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Body req: ChitchatWriteReq): Single<ResponseData<ChitchatResultData>>

    @PUT("artistUnits/{unitId}/chitchats/{chitchatId}/comments/{commentId}")
    fun putChitchatComment(@Path("unitId") unitId: Int, @Path("chitchatId") chitchatId: Long, @Path("commentId") commentId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @PUT("artistUnits/{unitId}/radarContents/{contentId}/comments/{commentId}")
    fun putRadarComment(@Path("unitId") unitId: Int, @Path("contentId") contentId: Long, @Path("commentId") commentId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @PUT("artistUnits/{unitId}/trivia/{triviaId}/comments/{commentId}")
    fun putTriviaComment(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Path("commentId") commentId: Long, @Body req: CommentWriteReq): Single<ResponseData<CommentsData>>

    @PUT("artistUnits/{unitId}/stanningLog/{stanningLogId}")
    fun putStanningRecord(@Path("unitId") unitId: Int, @Path("stanningLogId") stanningLogId: Long, @Body req: StanningRecordWriteReq): Single<ResponseData<StanningRecordResultData>>

    @PUT("artistUnits/{unitId}/trivia/{triviaId}")
    fun putTriviaSuggestions(@Path("unitId") unitId: Int, @Path("triviaId") triviaId: Long, @Body req: TriviaWriteReq): Single<ResponseData<TriviaResultData>>

    /**
     * An Observable of one LocalizationData, sent as a PUT with a LocalizationReq body and no unit
     * id.
     */
    @PUT("users/localization")
    fun putLocalization(@Body req: LocalizationReq): Observable<ResponseData<LocalizationData>>

    /**
     * A PUT with a FanLogDisplayReq body on the template path.
     */
    @PUT("favoriteArtistUnits/{unitId}/template")
    fun putTemplate(@Path("unitId") unitId: Int, @Body req: FanLogDisplayReq): Single<ResponseData<MessageData>>

    @PUT("favoriteArtistUnits/{unitId}/stanningProfile") // 마이블립 입덕조 변경
    fun putStanningProfile(@Path("unitId") unitId: Int, @Body req: StanningProfileReq): Single<ResponseData<MessageData>>

    /**
     * The leading slash resolves against the host root; setProfileAlbum below does the same.
     */
    @PUT("/favoriteArtistUnits/{unitId}/stanningArtist")
    fun setProfileMember(@Path("unitId") unitId: Int, @Body body: ProfileMemberSendBody): Call<ResponseData<Any>>

    /**
     * Like setProfileMember, this replies with ResponseData<Any>. Under a default Gson the payload
     * becomes maps, lists, strings and booleans, and any number arrives as a Double.
     */
    @PUT("/favoriteArtistUnits/{unitId}/stanningDate")
    fun setProfileAlbum(@Path("unitId") unitId: Int, @Body body: ProfileAlbumSendBody): Call<ResponseData<Any>>
    // endregion

    // PUT
    @PUT("/sms/verification")
    fun putVerificationCode(@Body putModel: VerificationCoedSendModel): Call<ResponseBody>

    /**
     * Both SMS paths start with '/', so they resolve from the host root. The PUT above returns a
     * raw ResponseBody that the caller must close.
     */
    @POST("/sms/code")
    fun sendVerificationCode(@Body sendModel: VerificationSendModel): Call<ResponseData<VerificationLeftCount>>
}
