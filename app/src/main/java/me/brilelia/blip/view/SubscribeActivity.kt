/*
 * Runs the subscription purchase screen: it shows a carousel of subscription benefits, loads
 * monthly and yearly subscription prices from Google Play Billing, and lets the user pick a plan
 * and buy it, or, when opened with where equal to "invite", claim an invite reward instead. A
 * purchase passes through a chain of callbacks. The subscribe button asks the presenter for
 * account data (meNext), billing() launches the Play flow tagged with the account token, the
 * purchases listener forwards each unacknowledged purchase to the presenter, paymentNext
 * acknowledges it, and a "result" refresh loads frames and the profile before the screen closes
 * with RESULT_OK. The free-trial flags and the four price strings are filled by
 * onProductDetailsResponse and read by priceRunnable, checkProduct and setPayInfo, so the price
 * views only carry real values after the product details arrive. Presenter errors, delays and
 * crashes all begin by hiding the loading indicator.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SubscribeBannerAdapter
import me.brilelia.blip.adapter.SubscribeDotAdapter
import me.brilelia.blip.databinding.ActivitySubscribeBinding
import me.brilelia.blip.dialog.CenterMessageDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ProfileFrameEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BillingTokenData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.model.InviteRewardReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PaymentPayload
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.SubscribeBanner
import me.brilelia.blip.model.SubscriptionNotification
import me.brilelia.blip.model.SystemPayment
import me.brilelia.blip.presenter.SubscribePresenter
import me.brilelia.blip.presenter.contract.SubscribeContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.allWidgetBroadcast
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByInviteFriendGetRewardSubmitButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_SubscribeSuperBlip
import me.brilelia.blip.util.setFirebaseAnalyticsBySubscribeSuperBlipButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.setPreviewBothSide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts both as the presenter's view and as the Play Billing listener for connection state,
 * purchase queries, product details and acknowledgements; the same instance is passed to
 * startConnection, queryPurchasesAsync, queryProductDetailsAsync and acknowledgePurchase.
 */
class SubscribeActivity : BaseActivityV2<ActivitySubscribeBinding>({ ActivitySubscribeBinding.inflate(it) }), SubscribeContract.View, BillingClientStateListener, PurchasesResponseListener, ProductDetailsResponseListener,
    AcknowledgePurchaseResponseListener {

    // Created at the end of start(); every server call and its matching Next callback go through
    // it.
    private lateinit var presenter: SubscribePresenter
    // Read from Hawk with default 0 and used only for the profile request in initFramesNext.
    private var unitId = 0
    // Only its size is used, as an analytics value for the page view and the subscribe tap.
    private lateinit var unitList: ArrayList<ArtistUnitsData>
    // Read from Hawk key "loginData"; tokenNext writes a newly issued token back into it and
    // stores it again.
    private lateinit var loginData: LoginData
    // Its userId feeds the profile request and the per-user Hawk key for invite info.
    private lateinit var profile: Profile
    // Index of the visible banner page, kept current by the page callback and sent to analytics
    // when subscribe is tapped.
    var innerPosition = 0
    // Also selects the starting banner page in onData and goes into the page analytics; a missing
    // or unknown value starts at page 0.
    private var subscribeType = ""                      // 프리미엄 구독하기 클릭 위치별 다른 텍스트 보여주기

    /**
     *      Billing
     */
    private var accountToken = ""

    // Set true when the first pricing phase of the monthly product's first offer costs zero
    // micros.
    private var isMonthFreeTrail = false            // 월간 무료 체험 여부
    // Same rule for the yearly product; both flags decide which layout, price and charge date the
    // views show.
    private var isYearFreeTrail = false            // 연간 무료 체험 여부
    private lateinit var subscribeBannerAdapter: SubscribeBannerAdapter
    private lateinit var subscribeDotAdapter: SubscribeDotAdapter
    // Built and connected in onBilling and disconnected in onDestroy.
    lateinit var billingClient: BillingClient
    // Replaced wholesale on each details response; billing() searches it by product id, so no
    // purchase flow can start before the response arrives.
    private lateinit var productDetails: ArrayList<ProductDetails>
    // Product ids that Play reports the user already holds, collected without duplicates by the
    // purchases listener and the purchase query; the "payment" path refuses to buy when either
    // subscription id is here.
    private lateinit var subscribeProductIdList: ArrayList<String>
    // Holds the monthly id then the yearly id after onData, and is the only input to
    // queryProductDetails.
    private val targetProductIdList = ArrayList<String>()
    // Its order matters: subscribeIdx in onData indexes into it and the checklist text repeats its
    // titles.
    lateinit var bannerList: ArrayList<SubscribeBanner>

    // Current monthly price text, built as a formatted price plus "/" plus a unit; with a trial it
    // is the trial phase price.
    private var monthCurrentPrice: String? = ""
    // Monthly price charged after the trial, taken from the second pricing phase; it stays empty
    // unless a monthly trial is found, which keeps the strikethrough hidden.
    private var monthOgPrice: String? = ""
    // With a yearly trial this is the promotion title plus the year unit; otherwise the first
    // phase price plus the year unit.
    private var yearCurrentPrice: String? = ""
    // Yearly price charged after the trial; set only when a yearly trial is found.
    private var yearOgPrice: String? = ""

    // Ends the billing connection, leaves the event bus, clears presenter disposables and drops
    // any pending priceRunnable so it cannot write to views after the activity is gone.
    override fun onDestroy() {
        billingClient.endConnection()
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        priceHandler.removeCallbacks(priceRunnable)
        super.onDestroy()
    }

    // Routes system back through onBackProcess so the back gesture, the close buttons and cancel
    // all produce the same result.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    fun onBackProcess() {
        // In invite mode the caller receives RESULT_OK with this activity's own launching intent,
        // even when no reward was claimed.
        if (where == "invite") setResult(RESULT_OK, intent)
        finish()
    }

    // Registers for ActivityFinishEvent before setup; start() loads data, connects billing and
    // wires clicks, then setUi selects the yearly plan.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
        setUi(binding)
    }

    // Fills the payment notice with the first charge date and amount: when the chosen plan has a
    // trial the date is one month ahead and the post-trial price is used, otherwise the date is
    // today and the current price is used.
    private fun setPayInfo(isMonth: Boolean) {
        val cal = Calendar.getInstance()
        if (isMonth) {
            if (isMonthFreeTrail) {
                cal.add(Calendar.MONTH, 1)
            }
        } else {
            if (isYearFreeTrail) {
                cal.add(Calendar.MONTH, 1)
            }
        }
        // Formatting as MM-dd and splitting on the dash hands the month and the day to the string
        // resource as two separate arguments.
        val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
        val dateStr = sdf.format(cal.time)
        val price = if(isMonth) {
            if(isMonthFreeTrail) monthOgPrice else monthCurrentPrice
        } else {
            if(isYearFreeTrail) yearOgPrice else yearCurrentPrice
        }
        binding.tvPayDec.text = getString(
            R.string.superblip_payment_notice,
            dateStr.split("-").first(),
            dateStr.split("-").last(),
            price
        )
    }

    // Bound to the main looper, so anything posted here runs on the UI thread.
    private val priceHandler = Handler(Looper.getMainLooper())
    // Copies the loaded prices into the price views; it is posted through priceHandler so the view
    // writes happen on the UI thread whichever thread delivers the product details, and it ends by
    // showing the yearly plan as selected.
    private val priceRunnable = Runnable {
        try {
            binding.tvMonthlyPrice.text = monthCurrentPrice
            binding.tvMonthDisCountPrice.apply {
                visibility = if (monthOgPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
                // OR-ing the flag keeps the view's other paint flags and leaves strikethrough set
                // when the runnable runs more than once.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = monthOgPrice
            }
            binding.tvYearlyPrice.text = yearCurrentPrice
            binding.tvYearDisCountPrice.apply {
                // The yearly comparison price is hidden when there is no monthly price or when the
                // year has a trial.
                visibility = if (monthCurrentPrice.isNullOrEmpty() || isYearFreeTrail) View.GONE else View.VISIBLE
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Shows twelve monthly payments, computed by multiplyCurrencyValue, as the
                // comparison price for a year.
                text = multiplyCurrencyValue(monthCurrentPrice ?: "", 12)
            }
            binding.tvYearDiscount.text =
                if (isYearFreeTrail) getString(R.string.superbli_promotion_desc) else "50% ${getString(R.string.superblip_yearly_discount)}"
            // Prefers the post-trial yearly price so the button and the note name the amount that
            // will be charged.
            val price = if (yearOgPrice.isNullOrEmpty()) yearCurrentPrice else yearOgPrice
            binding.tvSubscribePrice.text = price
            binding.tvImportantNote.text = getString(R.string.subscribe_important_note_dec, price)
            setPayInfo(false)

            // Re-applies the yearly selection so the visibilities match the trial flags that were
            // just loaded.
            checkProduct(binding, false)
        }catch (e: Exception){}
    }

    // Takes the first character that is neither a letter nor a digit as the currency symbol,
    // strips every non-digit character, multiplies the remaining digits as an Int and puts the
    // symbol in front. Example: "₩3,900" gives symbol '₩' and digits 3900, so multiplier 12
    // returns "₩46800". With no such symbol character, "Invalid Input" is returned.
    private fun multiplyCurrencyValue(priceString: String, multiplier: Int): String {
        var currencySymbol: Char? = null

        for (char in priceString) {
            if (!char.isLetterOrDigit()) {
                currencySymbol = char
                break
            }
        }

        return if (currencySymbol != null) {
            // toIntOrNull gives null for an empty digit string or for one too long for an Int, and
            // that case also returns "Invalid Input".
            val numericValue = priceString.replace("[^\\d]".toRegex(), "").toIntOrNull()

            if (numericValue != null) {
                val totalPrice = numericValue * multiplier

                "$currencySymbol$totalPrice"
            } else {
                "Invalid Input"
            }
        } else {
            "Invalid Input"
        }
    }


    /**
     *      Layout
     */
    private var isSystemPayment = true                  // 결제 가능 여부 -> API 에서 받아옴
    // Launch context from the "where" extra, "none" when absent; "invite" switches the screen to
    // reward-confirm mode.
    private var where = ""
    // Invite reward item name; the confirm button does nothing while it is empty.
    private var reward = ""
    // Latest invite info from the reward call; profileNext returns it to the caller only in invite
    // mode.
    private var inviteFriendInfo: InviteFriendInfo? = null

    // Starts with the yearly plan selected and wires the two plan rows so each tap updates the
    // selection and the payment notice together.
    fun setUi(subscribeBinding: ActivitySubscribeBinding) {
        checkProduct(subscribeBinding, false)
        subscribeBinding.productYearLay.setOnClickListener {
            checkProduct(subscribeBinding, false)
            setPayInfo(false)
        }
        subscribeBinding.productMonthLay.setOnClickListener {
            checkProduct(subscribeBinding, true)
            setPayInfo(true)
        }
    }

    // Switches every plan-dependent view to the chosen plan: the trial and paid blocks, the
    // selected state of both icon and radio pairs, the trial cards, the highlight line colours,
    // and the price and note text. The "payment" branch of meNext reads the radio state set here
    // to decide which product to buy.
    private fun checkProduct(subscribeBinding: ActivitySubscribeBinding, isMonth: Boolean) {
        binding.freeLay.visibility = if (if (isMonth) isMonthFreeTrail else isYearFreeTrail) View.VISIBLE else View.GONE
        binding.paidLay.visibility = if (if (isMonth) !isMonthFreeTrail else !isYearFreeTrail) View.VISIBLE else View.GONE

        subscribeBinding.ivYear.isSelected = !isMonth
        subscribeBinding.ivMonth.isSelected = isMonth

        subscribeBinding.rbYear.isChecked = !isMonth
        subscribeBinding.rbMonth.isChecked = isMonth

        subscribeBinding.cvMonthFree.visibility = if (isMonth && isMonthFreeTrail) View.VISIBLE else View.GONE
        subscribeBinding.cvYearFree.visibility = if (!isMonth && isYearFreeTrail) View.VISIBLE else View.GONE

        subscribeBinding.gNotFree.visibility =
            if (if (isMonth) !isMonthFreeTrail else !isYearFreeTrail) View.VISIBLE else View.GONE

        subscribeBinding.tvFreeTitle.visibility =
            if (if (isMonth) isMonthFreeTrail else isYearFreeTrail) View.VISIBLE else View.GONE

        // The month row's margin params are edited in place and assigned back at the end so the
        // layout picks up the change; the 16dp top margin applies only while the monthly trial
        // card is visible.
        var params = binding.productMonthLay.layoutParams as ViewGroup.MarginLayoutParams
        binding.tvNote.visibility = if (isMonth) View.GONE else View.VISIBLE
        if (isMonth) {
            subscribeBinding.vMonthCenterLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            subscribeBinding.vCenterLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGray14))

            // Shows the post-trial monthly price when known, else the current one.
            val tvSubscribePrice = if(!monthOgPrice.isNullOrEmpty()) {
                monthOgPrice
            } else {
                monthCurrentPrice
            }

            binding.tvSubscribePrice.text = tvSubscribePrice
            binding.tvImportantNote.text = getString(R.string.subscribe_important_note_dec_month)
            if (subscribeBinding.cvMonthFree.isVisible) {
                params.setMargins(0, dp2px(16f, this).toInt(), 0, 0)
            }
        } else {
            // Selecting the yearly plan always clears the month row margin.
            params.setMargins(0, 0, 0, 0)
            subscribeBinding.vMonthCenterLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGray14))
            subscribeBinding.vCenterLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            val tvSubscribePrice = if(!yearOgPrice.isNullOrEmpty()) {
                yearOgPrice
            } else {
                yearCurrentPrice
            }

            binding.tvSubscribePrice.text = tvSubscribePrice
            binding.tvImportantNote.text = getString(R.string.subscribe_important_note_dec, tvSubscribePrice)
        }
        binding.productMonthLay.layoutParams = params
    }

    private fun refreshBilling() {
    }

    // The order matters: onData fills the product id list and adapters that onBilling's queries
    // use, and onClick wires buttons that call the presenter created just below; last, it asks the
    // server whether purchasing is allowed.
    override fun start() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorBlackOpa50)

        onData()
        onBilling()
        onClick()

        /**
         *      Get System Payment Info
         */
        presenter = SubscribePresenter(this)
        presenter.view = this
        // The answer arrives in systemPaymentNext.
        presenter.systemPayment()
    }

    // Loads account state from Hawk, sets invite or subscribe mode from the intent extras, builds
    // the benefit banners, the dot indicator and the product id list, and logs the page view.
    private fun onData() {
        /**
         *      Account Info
         */
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()
        unitList = Hawk.get("unitList", ArrayList<ArtistUnitsData>())
        loginData = Hawk.get("loginData")
        // An empty token makes billing() fetch one through presenter.token before any purchase.
        accountToken = loginData.accountToken ?: ""

        subscribeType = intent.getStringExtra("subscribeType") ?: ""
        // Maps the entry point to a banner page index; the numbers follow the bannerList order
        // below (template is page 1, widget page 9), so reordering banners requires updating this
        // map.
        val subscribeIdx = when (subscribeType) {
            "template" -> 1
            "frame" -> 2
            "adRemove" -> 3
            "imageEdit" -> 4
            "imageAdd" -> 5
            "gif" -> 6
            "follow" -> 7
            "scheduleFilter" -> 8
            "widget" -> 9
            else -> 0
        }
        where = intent.getStringExtra("where") ?: "none"
        reward = intent.getStringExtra("reward") ?: ""
        // Invite mode swaps the title, hides the subscribe area and bottom bar, and shows the
        // cancel and confirm buttons.
        binding.tvTitle.text = getString(if (where == "invite") R.string.str_subscribe_title_2 else R.string.super_blip_subscribe_title)
        binding.clBottom.visibility = if (where == "invite") View.GONE else View.VISIBLE
        binding.clSubscribe.visibility = if (where == "invite") View.GONE else View.VISIBLE
        binding.tvCancel.visibility = if (where == "invite") View.VISIBLE else View.GONE
        binding.tvConfirm.visibility = if (where == "invite") View.VISIBLE else View.GONE

        /**
         *      ViewPager
         */
        bannerList = ArrayList()

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_00_banefit,
                title = getString(R.string.superblip_detail_image_title),
                description = getString(R.string.superblip_detail_image_desc)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_01_skin_template,
                title = getString(R.string.str_subscribe_item_title_1),
                description = getString(R.string.str_subscribe_item_description_1)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_02_profile_frame,
                title = getString(R.string.str_subscribe_item_title_2),
                description = getString(R.string.str_subscribe_item_description_2)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_09_ad_img,
                title = getString(R.string.str_subscribe_item_title_9),
                description = getString(R.string.str_subscribe_item_description_9)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_03_image_editor_i_os_only,
                title = getString(R.string.str_subscribe_item_title_3),
                description = getString(R.string.str_subscribe_item_description_3)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_04_image_add_30,
                title = getString(R.string.str_subscribe_item_title_4),
                description = getString(R.string.str_subscribe_item_description_4)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "gif",
                resId = R.drawable.super_blip_08_gif_img,
                title = getString(R.string.str_subscribe_item_title_8),
                description = getString(R.string.str_subscribe_item_description_8)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_05_follow_unlimited,
                title = getString(R.string.str_subscribe_item_title_5),
                description = getString(R.string.str_subscribe_item_description_5)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_06_schedule_filter,
                title = getString(R.string.str_subscribe_item_title_6),
                description = getString(R.string.str_subscribe_item_description_6)
            )
        )

        bannerList.add(
            SubscribeBanner(
                type = "image",
                resId = R.drawable.super_blip_07_widget_i_os_only,
                title = getString(R.string.str_subscribe_item_title_7),
                description = getString(R.string.str_subscribe_item_description_7)
            )
        )

        subscribeBannerAdapter = SubscribeBannerAdapter().apply {
            list = bannerList
        }

        binding.vp.adapter = subscribeBannerAdapter
        // The dot count is fixed to the banner count, here ten.
        subscribeDotAdapter = SubscribeDotAdapter().apply {
            totalSize = bannerList.size
        }
        // Change animations are off so the notifyDataSetChanged on every swipe redraws the dots
        // without a crossfade.
        binding.rvDot.apply {
            adapter = subscribeDotAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        binding.vp.setPreviewBothSide(dp2px(20f, this).toInt(), dp2px(30f, this).toInt())
        // Keeps innerPosition and the selected dot in step with the visible banner.
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                innerPosition = position
                subscribeDotAdapter.apply {
                    selectPosition = innerPosition
                    notifyDataSetChanged()
                }
                super.onPageSelected(position)
            }
        })

        // The page callback is already registered, so when this jump changes the page it also
        // updates innerPosition and the dots.
        binding.vp.setCurrentItem(subscribeIdx)

        /**
         *      Google Play Billing Library
         */
        productDetails = ArrayList()
        // Cleared before adding so the list holds exactly the monthly id followed by the yearly
        // id.
        targetProductIdList.clear()
        targetProductIdList.add(getString(R.string.subscribeProductForMonthId))      // 월 정기 결제
        targetProductIdList.add(getString(R.string.subscribeProductForYearId))       // 연 정기 결제

        // Starts empty; the billing callbacks fill it.
        subscribeProductIdList = ArrayList()

        // The checklist lines repeat the banner titles in the same order as every banner after the
        // first.
        binding.tvListDesc1.text = "✔️ ${getString(R.string.str_subscribe_item_title_1)}"
        binding.tvListDesc2.text = "✔️ ${getString(R.string.str_subscribe_item_title_2)}"
        binding.tvListDesc3.text = "✔️ ${getString(R.string.str_subscribe_item_title_9)}"
        binding.tvListDesc4.text = "✔️ ${getString(R.string.str_subscribe_item_title_3)}"
        binding.tvListDesc5.text = "✔️ ${getString(R.string.str_subscribe_item_title_4)}"
        binding.tvListDesc6.text = "✔️ ${getString(R.string.str_subscribe_item_title_8)}"
        binding.tvListDesc7.text = "✔️ ${getString(R.string.str_subscribe_item_title_5)}"
        binding.tvListDesc8.text = "✔️ ${getString(R.string.str_subscribe_item_title_6)}"
        binding.tvListDesc9.text = "✔️ ${getString(R.string.str_subscribe_item_title_7)}"

        setFirebaseAnalyticsByPAGE_SubscribeSuperBlip(subscribeType, unitList.size, where)
    }

    // Builds the client with a purchases listener and pending purchases enabled, then connects; a
    // successful setup loads the two subscription products and the user's existing subscriptions.
    private fun onBilling() {
        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                Dlog.e("billingResult: $billingResult, purchases: $purchases")

                // Every product in each reported purchase is recorded as owned; only
                // unacknowledged purchases whose account identifier equals accountToken are sent
                // to the server, which answers in paymentNext where the purchase is acknowledged.
                if (purchases != null) {
                    for (purchase in purchases) {
                        for (productId in purchase.products) {
                            Dlog.e("productId: $productId, purchase.isAcknowledged: ${purchase.isAcknowledged}")
                            if (!subscribeProductIdList.contains(productId)) {
                                subscribeProductIdList.add(productId)
                            }
                            if (!purchase.isAcknowledged) {
                                if (purchase.accountIdentifiers?.obfuscatedAccountId == accountToken) {
                                    val purchaseToken = purchase.purchaseToken
                                    // The request carries notification type 4, the purchase token
                                    // and the product id, wrapped with the package name.
                                    val notification = SubscriptionNotification(
                                        notificationType = 4,
                                        purchaseToken = purchaseToken,
                                        subscriptionId = productId
                                    )
                                    val payload = PaymentPayload(
                                        packageName = purchase.packageName,
                                        subscriptionNotification = notification
                                    )
                                    val req = PaymentReq(payload = payload)
                                    presenter.payment(req)
                                }
                            }
                        }
                    }
                    refreshBilling()
                }
            }.enablePendingPurchases()
            .build()
        // A failed setup or a disconnect is only logged here; queryPurchases and billing()
        // reconnect with the activity itself as listener.
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Dlog.e("onBillingSetupFinished billingResult: $billingResult")

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails(BillingClient.ProductType.SUBS)
                    queryPurchases(BillingClient.ProductType.SUBS)
                }
            }

            override fun onBillingServiceDisconnected() {
                Dlog.e("onBillingServiceDisconnected")
            }
        })
    }

    // Builds one Product entry per id in targetProductIdList, only for the SUBS type; results
    // arrive in onProductDetailsResponse.
    private fun queryProductDetails(productType: String) {
        val params = QueryProductDetailsParams.newBuilder()

        val productList = ArrayList<QueryProductDetailsParams.Product>()
        if (productType == BillingClient.ProductType.SUBS) {
            for (productId in targetProductIdList) {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
                productList.add(product)
            }
        }
        params.setProductList(productList)

        billingClient.queryProductDetailsAsync(params.build(), this)
    }

    // When the client is not ready it starts a reconnect with this activity as listener, whose
    // onBillingSetupFinished repeats both queries on success; the query below is issued in either
    // case and answers in onQueryPurchasesResponse.
    fun queryPurchases(productType: String) {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        billingClient.queryPurchasesAsync(params, this)
    }

    // Close, the top area and cancel leave through onBackProcess; terms and privacy open a web
    // page; restore and subscribe refresh account data through presenter.me, and the type string
    // decides what meNext does next.
    private fun onClick() {
        binding.vpTop.setOnClickListener { onBackProcess() }
        binding.ivClose.setOnClickListener { onBackProcess() }
        binding.tvAgree.setOnClickListener {
            val intent = Intent(this@SubscribeActivity, InWebSimpleActivity::class.java)
            intent.putExtra("url", getString(R.string.url_terms_use))
            intent.putExtra("title", getString(R.string.str_login_agree_title))
            startActivity(intent)
        }
        binding.tvPolicy.setOnClickListener {
            val intent = Intent(this@SubscribeActivity, InWebSimpleActivity::class.java)
            intent.putExtra("url", getString(R.string.url_privacy_terms))
            intent.putExtra("title", getString(R.string.str_login_policy_title))
            startActivity(intent)
        }

        binding.tvRestore.setOnBlockClick {
            presenter.me("restore")
        }

        binding.vSubscribe.setOnBlockClick {
            setFirebaseAnalyticsBySubscribeSuperBlipButtonPressed(innerPosition, unitList.size)
            presenter.me("payment")
        }

        binding.tvCancel.setOnClickListener {
            onBackProcess()
        }

        binding.tvConfirm.setOnBlockClick {
            // Reward "SUPER_BLIP_7" requests one stamp and any other reward three; a success
            // arrives in inviteRewardNext.
            if (reward.isNotEmpty()) {
                val rewardReq = InviteRewardReq(
                    item = reward,
                    stampCount = if (reward == "SUPER_BLIP_7") 1 else 3
                )

                presenter.inviteReward(rewardReq)
                setFirebaseAnalyticsByInviteFriendGetRewardSubmitButtonPressed(if(reward == "SUPER_BLIP_7") "superBlip7" else "superBlip30")
            }
        }
    }

    // Same handling as the anonymous listener in onBilling; this one serves the reconnects started
    // from queryPurchases and billing().
    override fun onBillingServiceDisconnected() {
        Dlog.e("onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Dlog.e("onBillingSetupFinished billingResult: $billingResult")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails(BillingClient.ProductType.SUBS)
            queryPurchases(BillingClient.ProductType.SUBS)
        }
    }

    // Replaces productDetails with the response and derives the trial flags and price strings from
    // the first offer of each product; an exception while reading offers or phases goes to crash
    // logging and skips posting priceRunnable, so the price views stay as they were.
    override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        Dlog.e("onProductDetailsResponse billingResult: $billingResult, list: $list")
        productDetails.clear()
        productDetails.addAll(list)

        try {
            for (productDetail in productDetails) {
                if (getString(R.string.subscribeProductForMonthId) == productDetail.productId) {
                    // A zero-cost first pricing phase is treated as a free trial.
                    isMonthFreeTrail = productDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros?.toInt() == 0
                    if (isMonthFreeTrail) {
                        // billingPeriod is an ISO 8601 duration such as "P1M": the part between
                        // the first and last character, "1", is the count, and the last letter
                        // picks the unit string, giving "1" plus the month unit; a blank or
                        // one-character period leaves periodUnit empty so the default unit is
                        // used.
                        var period = productDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.billingPeriod ?: ""
                        var periodUnit = ""
                        if (period.length - 1 > 0) {
                            val buyPeriod = period.substring(1, period.length - 1)
                            Dlog.e("period: ${buyPeriod}")
                            when (period[period.length - 1].toString()) {
                                "D" -> periodUnit = "$buyPeriod${getString(R.string.str_subscribe_price_unit_period_d)}"
                                "W" -> periodUnit = "$buyPeriod${getString(R.string.str_subscribe_price_unit_period_w)}"
                                "M" -> periodUnit = "$buyPeriod${getString(R.string.str_subscribe_price_unit_period_m)}"
                                "Y" -> periodUnit = "$buyPeriod${getString(R.string.str_subscribe_price_unit_period_y)}"
                            }
                        }

                        val tvPriceCurrent = productDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                        // Produces the trial phase price, a slash, and the derived unit, or the
                        // base unit string when no unit was derived.
                        monthCurrentPrice = tvPriceCurrent + "/" + if (periodUnit.isEmpty()) getString(R.string.str_subscribe_price_unit) else periodUnit
                        // The second pricing phase holds the price charged after the trial.
                        monthOgPrice =
                            productDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(1)?.formattedPrice
                    } else {
                        // Without a trial the first phase is the regular price.
                        val tvPriceOriginal = productDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

                        monthCurrentPrice = tvPriceOriginal + "/" + getString(R.string.str_subscribe_price_unit)
                    }
                }
                if (getString(R.string.subscribeProductForYearId) == productDetail.productId) {
                    isYearFreeTrail = productDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros?.toInt() == 0
                    if (isYearFreeTrail) {

                        // For a yearly trial the current price text is the promotion title instead
                        // of an amount.
                        yearCurrentPrice = getString(R.string.superbli_promotion_title) + "/" + getString(R.string.str_subscribe_price_unit_period_y)
                        yearOgPrice =
                            productDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(1)?.formattedPrice
                    } else {
                        val tvPriceOriginal = productDetail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                        yearCurrentPrice = tvPriceOriginal + "/" + getString(R.string.str_subscribe_price_unit_period_y)
                    }
                }
            }

            // Even with zero delay this queues the update onto the main thread.
            priceHandler.postDelayed(priceRunnable, 0)
        } catch (e: Exception) {
            Dlog.e("요기")
            setFirebaseCrashLogRecord(e)
        }
    }

    // Adds every product id of the user's existing purchases to the owned list without duplicates;
    // the billing result code is only logged.
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        Dlog.e("onQueryPurchasesResponse billingResult: $billingResult, list: $list")
        for (purchase in list) {
            for (productId in purchase.products) {
                if (!subscribeProductIdList.contains(productId)) {
                    subscribeProductIdList.add(productId)
                }
            }
        }
        refreshBilling()
    }

    // Needs an account token: without one it asks the presenter, whose tokenNext stores the token
    // and calls back here. With a token it hides loading and, when purchasing is allowed, launches
    // the Play flow for the matching product using its first offer and the token as account
    // identifier; when the client is not connected it reconnects instead of launching. If no
    // product detail matches, nothing is launched.
    fun billing(productId: String) {
        if (accountToken.isEmpty()) {
            presenter.token(productId)
        } else {
            try {
                loading(false)
                if (isSystemPayment && accountToken.isNotEmpty()) {
                    for (productDetail in productDetails) {
                        Dlog.e("productDetail: $productDetail")
                        if (productId == productDetail.productId) {
                            // An empty offer token is used when the product has no offers.
                            val offerToken = productDetail.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                            val productDetailsParamsList =
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetail)
                                        .setOfferToken(offerToken)
                                        .build()
                                )
                            val billingFlowParams =
                                BillingFlowParams.newBuilder()
                                    .setObfuscatedAccountId(accountToken)   // 계정 정보, 계정 구분하기 위해 사용
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build()

                            val isReady = billingClient.isReady
                            if (isReady) {
                                billingClient.launchBillingFlow(this@SubscribeActivity, billingFlowParams)
                            } else {
                                billingClient.startConnection(this@SubscribeActivity)
                            }
                        }
                    }
                } else {
                    // Reached when the server has disabled purchasing on this platform.
                    onToastCustom(getString(R.string.str_subscribe_error_message_1))
                }
            } catch (e: Exception) {
                setFirebaseCrashLogRecord(e)
            }
        }
    }

    // The acknowledgement result is only logged; the flow continues from paymentNext regardless.
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Dlog.e("onAcknowledgePurchaseResponse billingResult: $billingResult")
    }

    // Only an android entry with canPurchase 0 disables purchasing; a null response or a missing
    // entry keeps the default of true.
    override fun systemPaymentNext(data: SystemPayment?) {
        data?.status?.firstOrNull { it.platform == "android" }?.let { paymentData ->
            if (paymentData.canPurchase == 0) isSystemPayment = false
        }
    }

    // Shared by the payment, result and restore paths: it stores the fresh login data, adopts a
    // server token if none is held, and rebroadcasts to widgets when subscribed before branching
    // on type.
    override fun meNext(data: LoginData?, type: String) {
        Hawk.put("loginData", data)

        /**
         *      Billing
         */
        val tempToken = data?.accountToken ?: ""
        // A token already held is never replaced here.
        if (accountToken.isEmpty() && tempToken.isNotEmpty()) accountToken = tempToken

        val isSubscribe = hawkIsSubscribed()
        if (isSubscribe) allWidgetBroadcast(this)

        when (type) {
            "payment" -> {
                // Blocks a second purchase when the server reports an active subscription and also
                // when Play lists either product as owned; both cases show a message and close the
                // screen.
                if (!isSubscribe) {
                    // 이미 구매한 구독 상품이 없을 때만 결제 진행
                    if (!subscribeProductIdList.contains(getString(R.string.subscribeProductForMonthId)) &&
                        !subscribeProductIdList.contains(getString(R.string.subscribeProductForYearId))) {
                        val targetProduct: String
                        // The radio state set by checkProduct picks the product, with monthly as
                        // the default when neither is checked.
                        if (binding.rbYear.isChecked) {
                            targetProduct = getString(R.string.subscribeProductForYearId)
                        }
                        else if (binding.rbMonth.isChecked) {
                            targetProduct = getString(R.string.subscribeProductForMonthId)
                        }
                        else {
                            targetProduct = getString(R.string.subscribeProductForMonthId)
                        }
                        billing(targetProduct)
                    } else {
                        loading(false)
                        onToastCustom(getString(R.string.str_subscribe_error_message_3))
                        finish()
                    }
                } else {
                    loading(false)
                    onToastCustom(getString(R.string.str_subscribe_error_message_2))
                    finish()
                }
            }
            "result" -> {
                // After a payment or reward, a confirmed subscription continues through
                // initFrames, initFramesNext and profileNext, which closes the screen.
                if (isSubscribe) {
                    presenter.initFrames()
                } else {
                    loading(false)
                    onToastCustom(getString(R.string.str_subscribe_error_message_1))
                }
            }
            "restore" -> {
                // When the account is subscribed this branch does nothing further.
                if (!isSubscribe) {
                    loading(false)
                    onToastCustom(getString(R.string.str_subscribe_service_restore_empty))
                }
            }
            else -> {}
        }
    }

    // Stores a newly issued token in memory and in the saved login data, then calls billing()
    // again for the same product.
    override fun tokenNext(data: BillingTokenData?, productId: String) {
        if (accountToken.isEmpty()) {
            if (data != null && !data.accountToken.isNullOrEmpty()) {
                accountToken = data.accountToken ?: ""

                loginData.accountToken = data.accountToken
                Hawk.put("loginData", loginData)
            }
        }
        billing(productId)
    }

    // After the server records the purchase, it acknowledges the purchase with Play using the same
    // token and refreshes account data with type "result".
    override fun paymentNext(data: PaymentResultData?, purchaseToken: String) {
        Dlog.e("data: $data")
        val acknowledgePurchaseParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
        presenter.me("result")
    }

    // Ignores the message and requests the profile for the stored unit and user.
    override fun initFramesNext(data: MessageData?) {
        presenter.profile(unitId, profile.userId)
    }

    // Saves the new profile, posts a ProfileFrameEvent when the frame id is positive, and closes
    // with RESULT_OK; in invite mode the latest invite info is attached when present.
    override fun profileNext(data: ProfileData?) {
        Hawk.put("profile", data?.profile)

        val frameId = data?.profile?.frameId ?: 0
        if (frameId > 0) {
            EventBus.getDefault().post(ProfileFrameEvent(frameId = frameId))
        }
        loading(false)
        val intent = Intent().apply {
            if (where == "invite") {
                inviteFriendInfo?.let {
                    putExtra("inviteFriendInfo", it)
                }
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Saves the invite info under a per-user key and keeps it for the result intent, then runs the
    // "result" path, which closes the screen only if the account now counts as subscribed.
    override fun inviteRewardNext(data: InviteFriendInfo?) {
        loading(false)
        Hawk.put("inviteInfo${profile.userId}", data)
        inviteFriendInfo = data  // 변경된 데이터 저장
        presenter.me("result")
    }

    // Every presenter callback that ends a request calls this with false.
    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    // Reward errors show a dialog for codes 400, 409 and 467, show nothing for other codes, and
    // return; codes 401, 465 and 466 show the message, open the splash screen and call
    // finishAffinity; 500 shows the server message; any other code shows the generic error
    // followed by the code.
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        if (type.type == "reward") {
            val message = when (data.code) {
                400 -> "스탬프가 부족합니다"
                409 -> "이미 수령한 상품입니다"
                467 -> getString(R.string.str_invite_friend_super_blip_error_message_1)
                else -> ""
            }
            if(message.isNotEmpty()) {
                CenterMessageDialogFragment.newInstance(message).show(supportFragmentManager, "message")
            }
            return
        } else if (data.code == 401 || data.code == 465 || data.code == 466) {
            onToastCustom(data.message)
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        } else if (data.code == 500) {
            onToastCustom(data.message)
        } else {
            onToastCustom(getString(R.string.str_subscribe_error_message_1) + " ${data.code}")
        }
    }

    // Only hides the loading indicator.
    override fun crash() {
        loading(false)
    }

    // Hides loading and shows the common delay message.
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    // Any posted ActivityFinishEvent closes this screen; the handler runs on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
