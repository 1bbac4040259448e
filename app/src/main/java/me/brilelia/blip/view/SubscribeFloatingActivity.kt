/*
 * Shows a paywall for a yearly and a monthly subscription, loads their prices and trial offers
 * from Play Billing, and carries a purchase through to a refreshed profile. onCreate wires the
 * plan rows, then start reads stored login data, builds the benefit banner pager, connects the
 * BillingClient and creates the presenter. Once billing setup succeeds, product details fill the
 * price fields and priceRunnable writes them to the views, while owned purchases fill
 * subscribeProductIdList. The start button calls presenter.me("payment"), and meNext's "payment"
 * branch either refuses a second purchase or calls billing. A new purchase goes to
 * presenter.payment, paymentNext acknowledges it, and the "result" branch runs through
 * initFramesNext and profileNext, which returns RESULT_OK and finishes.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.*
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SubscribeBannerAdapter
import me.brilelia.blip.adapter.SubscribeDotAdapter
import me.brilelia.blip.databinding.ActivityFloatingSubscribeBinding
import me.brilelia.blip.dialog.CenterMessageDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ProfileFrameEvent
import me.brilelia.blip.model.*
import me.brilelia.blip.presenter.SubscribePresenter
import me.brilelia.blip.presenter.contract.SubscribeContract
import me.brilelia.blip.util.*
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.setPreviewBothSide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity itself implements the billing connection, purchase query, product detail and
 * acknowledgement listeners, so each of those callbacks arrives on this instance. Purchase updates
 * instead go to the lambda built in onBilling.
 */
class SubscribeFloatingActivity : BaseActivityV2<ActivityFloatingSubscribeBinding>(ActivityFloatingSubscribeBinding::inflate), SubscribeContract.View,
    BillingClientStateListener, PurchasesResponseListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {

    private var unitId = 0
    private lateinit var profile: Profile
    private var loginData: LoginData? = null
    /**
     * Starts from the stored login data and is filled later by meNext or tokenNext only while it
     * is still empty. billing needs it non-empty; it is passed as the account id of the billing
     * flow and compared with the account identifier of each new purchase.
     */
    private var accountToken = ""
    /**
     * Only its size is used, as a parameter of the analytics events.
     */
    private lateinit var unitList: ArrayList<ArtistUnitsData>

    lateinit var bannerList: ArrayList<SubscribeBanner>
    private lateinit var subscribeBannerAdapter: SubscribeBannerAdapter
    private lateinit var subscribeDotAdapter: SubscribeDotAdapter
    /**
     * Created in onBilling; onDestroy ends its connection, so start must have run before the
     * activity is destroyed.
     */
    lateinit var billingClient: BillingClient

    private lateinit var presenter: SubscribePresenter
    /**
     * Index of the banner page currently shown, sent with the start-button analytics event.
     */
    var innerPosition = 0
    private var subscribeType = ""
    /**
     * Product ids seen in any purchase, kept without duplicates. It never shrinks while the
     * activity lives; if either subscription id is present, meNext's "payment" branch refuses a
     * new purchase.
     */
    private lateinit var subscribeProductIdList: ArrayList<String>
    /**
     * Replaced as a whole by each product details response. billing looks up the chosen product
     * here, so until the response arrives billing finds nothing to launch.
     */
    private lateinit var productDetails: ArrayList<ProductDetails>
    /**
     * Holds the yearly id, then the monthly id; onData fills it and queryProductDetails asks Play
     * Billing for these products.
     */
    private val targetProductIdList = ArrayList<String>()

    /**
     * Current prices are display strings of the form "price/unit". The Og fields take the price of
     * the second pricing phase and are set only when the first phase is free; otherwise they keep
     * their earlier value.
     */
    private var monthCurrentPrice = "";private var monthOgPrice : String? = ""
    private var yearCurrentPrice = "";private var yearOgPrice : String ? =""

    /**
     * Bound to the main looper, so priceRunnable's view updates run on the main thread.
     */
    private val priceHandler = Handler(Looper.getMainLooper())
    /**
     * Copies the price fields into the plan views and is posted after each product details
     * response. It ends by calling setPayInfo(false) and checkProduct(binding, false), so every
     * price update reselects the yearly plan. Any exception thrown while updating is swallowed.
     */
    private val priceRunnable = Runnable {

        try {
            binding.tvMonthlyPrice.setText(monthCurrentPrice)
            (binding.tvMonthDisCountPrice).apply {
                (binding.tvMonthDisCountPrice).visibility = if(!monthOgPrice.isNullOrEmpty()) View.VISIBLE else View.GONE
                paintFlags = (binding.tvMonthDisCountPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                (binding.tvMonthDisCountPrice).setText(monthOgPrice)
            }
            binding.tvYearlyPrice.setText(yearCurrentPrice)
            (binding.tvYearDisCountPrice).apply {
                (binding.tvYearDisCountPrice).visibility = if(monthCurrentPrice.isNotEmpty() && !isYearFreeTrail) View.VISIBLE else View.GONE
                paintFlags = (binding.tvYearDisCountPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                (binding.tvYearDisCountPrice).setText(multiplyCurrencyValue(monthCurrentPrice, 12))
            }
            if(isYearFreeTrail) binding.tvYearDiscount.setText(getString(R.string.superbli_promotion_desc)) else binding.tvYearDiscount.setText("50% ${getString(R.string.superblip_yearly_discount)}")

            // With a yearly trial, yearCurrentPrice holds the promotion title, so the note and the
            // price label use the post-trial price instead.
            val subscribePrice =  if(!yearOgPrice.isNullOrEmpty()) yearOgPrice else yearCurrentPrice

            binding.tvImportantNote.setText(getString(R.string.subscribe_important_note_dec, subscribePrice))
            binding.tvSubscribePrice.setText(subscribePrice)

            setPayInfo(false)

            checkProduct(binding, false)
        } catch (e: Exception) {
        }
    }

    /**
     * Both flags are set from product details and stay false before the response, so the first
     * layout shows the paid, non-trial texts.
     */
    private var isMonthFreeTrail = false
    private var isYearFreeTrail = false
    /**
     * Cleared by systemPaymentNext; when false, billing shows an error toast instead of launching
     * a purchase.
     */
    private var isSystemPayment = true
    /**
     * onData overwrites this from the "where" extra, or with "none" when the extra is missing. The
     * value "invite" hides the bottom section, returns RESULT_OK on back, and adds
     * inviteFriendInfo to the result in profileNext.
     */
    private var where:String = "settings"
    /**
     * Set only by inviteRewardNext and read only by profileNext.
     */
    private var inviteFriendInfo: InviteFriendInfo? = null
    private var reward:String = ""

    /**
     * Ends the billing connection, unregisters from EventBus, clears the presenter's disposables
     * and drops any pending priceRunnable, so no view update runs after destruction. billingClient
     * and presenter must already be initialized by start.
     */
    override fun onDestroy() {
        billingClient.endConnection()
        EventBus.getDefault().unregister(this@SubscribeFloatingActivity)
        presenter.disposablesClear()
        priceHandler.removeCallbacks(priceRunnable)
        super.onDestroy()
    }

    /**
     * Sends the system back action down the same path as the two close buttons.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackProcess()
            }
        }

    /**
     * In the invite flow the result is RESULT_OK with the activity's own launching intent as data;
     * in other flows the activity finishes without setting a result.
     */
    fun onBackProcess(){
        if (where == "invite") {
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * setUi runs before start, so the yearly plan shows as selected with empty price text until
     * product details arrive. The EventBus registration here is undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUi(binding)
        EventBus.getDefault().register(this@SubscribeFloatingActivity)
        onBackPressedDispatcher.addCallback(this@SubscribeFloatingActivity, onBackPressedCallback)
        start()
    }

    /**
     * Takes the first character that is neither a letter nor a digit as the currency symbol,
     * removes every non-digit, and multiplies what remains. "¥500/month" gives '¥' and "500", so
     * the result is "¥6000". If no such character exists, or the digits are empty or too large for
     * an Int, it returns "Invalid Input".
     */
    private fun multiplyCurrencyValue(priceString: String, multiplier: Int): String {
        val currencyPrefix = priceString.firstOrNull { !it.isLetterOrDigit() }
        if (currencyPrefix != null) {
            val valueString = priceString.replace(Regex("[^\\d]"), "")
            val value = valueString.toIntOrNull()
            if (value != null) {
                val multipliedValue = value * multiplier
                return "$currencyPrefix$multipliedValue"
            }
        }
        return "Invalid Input"
    }
    /**
     * Builds the payment notice for the selected plan. The first charge falls today, or one month
     * from today when that plan has a free trial; the date is formatted as "MM-dd" and split at
     * the dash into month and day.
     */
    private fun setPayInfo(isMonth : Boolean) {
        val calendar = Calendar.getInstance()
        if (isMonth) {
            if (isMonthFreeTrail) {
                calendar.add(Calendar.MONTH, 1)
            }
        } else {
            if (isYearFreeTrail) {
                calendar.add(Calendar.MONTH, 1)
            }
        }

        val simpleDateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        val formattedString = simpleDateFormat.format(calendar.time)
        // During a trial the notice quotes the post-trial price held in the Og field; otherwise it
        // quotes the current price.
        val price = if(isMonth) {
            if(isMonthFreeTrail) monthOgPrice
            else monthCurrentPrice
        } else {
            if(isYearFreeTrail) yearOgPrice
            else yearCurrentPrice
        }
        binding.tvPayDec.setText(getString(R.string.superblip_payment_notice, formattedString.split("-").first(), formattedString.split("-").last(),price))
    }

    /**
     * Selects the yearly plan first. Each plan row updates the selection views and the payment
     * notice together.
     */
    fun setUi(binding : ActivityFloatingSubscribeBinding) {
        checkProduct(binding, false)
        binding.productYearLay.setOnClickListener { checkProduct(binding, false);setPayInfo(false) }
        binding.productMonthLay.setOnClickListener { checkProduct(binding, true);setPayInfo(true) }
    }
    /**
     * Applies the selected plan to the title, selection marks, radio buttons, trial card,
     * non-trial group and button text. The button text is left empty when the selected plan has no
     * trial.
     */
    private fun checkProduct(binding: ActivityFloatingSubscribeBinding, isMonth: Boolean) {
        binding.tvMainTitle.setText(if(isMonth) if(isMonthFreeTrail) getString(R.string.freetrial_superblip_popup_title) else getString(R.string.superblip_popup_title)
        else  if(isYearFreeTrail) getString(R.string.freetrial_superblip_popup_title) else getString(R.string.superblip_popup_title))
        binding.ivYear.isSelected = !isMonth
        binding.ivMonth.isSelected = isMonth
        binding.rbYear.isChecked = !isMonth
        binding.rbMonth.isChecked = isMonth
        binding.cvMonthFree.visibility = if(isMonth && isMonthFreeTrail) View.VISIBLE else View.GONE
        binding.cvYearFree.visibility = if(!isMonth && isYearFreeTrail) View.VISIBLE else View.GONE
        binding.gNotFree.visibility = if(isMonth) if(!isMonthFreeTrail) View.VISIBLE else View.GONE else if(!isYearFreeTrail) View.VISIBLE else View.GONE
        binding.btStart.setText(if(isMonth) if(isMonthFreeTrail) getString(R.string.superblip_popup_button) else "" else  if(isYearFreeTrail)  getString(R.string.superblip_popup_button) else "")

        // Margins only change in two cases: 16dp on top of the monthly row when the monthly plan
        // is selected and its trial card shows, and zero when the yearly plan is selected.
        // Selecting the monthly plan without a trial keeps the previous margin. Assigning
        // layoutParams back at the end applies the change.
        val marginLayoutParams = binding.productMonthLay.layoutParams as ViewGroup.MarginLayoutParams
        binding.tvNote.visibility = if (isMonth) View.GONE else View.VISIBLE
        if (isMonth) {
            binding.vMonthCenterLine.setBackgroundColor(ContextCompat.getColor(this@SubscribeFloatingActivity, R.color.colorWhite))
            binding.vCenterLine.setBackgroundColor(ContextCompat.getColor(this@SubscribeFloatingActivity, R.color.colorGray14))
            // The monthly branch shows the post-trial price when one is set, and uses the monthly
            // note text, which takes no price argument.
            val subscribePrice =  if(!monthOgPrice.isNullOrEmpty()) monthOgPrice else monthCurrentPrice
            binding.tvImportantNote.setText(getString(R.string.subscribe_important_note_dec_month))
            if(binding.cvMonthFree.visibility  == View.VISIBLE) marginLayoutParams.setMargins(0, dp2px(16f, this).toInt(), 0, 0)
            binding.tvSubscribePrice.setText(subscribePrice)
        } else {
            marginLayoutParams.setMargins(0, 0, 0, 0)
            binding.vMonthCenterLine.setBackgroundColor(ContextCompat.getColor(this@SubscribeFloatingActivity, R.color.colorGray14))
            binding.vCenterLine.setBackgroundColor(ContextCompat.getColor(this@SubscribeFloatingActivity, R.color.colorWhite))
            val subscribePrice = if(!yearOgPrice.isNullOrEmpty()) yearOgPrice else yearCurrentPrice
            binding.tvImportantNote.setText(getString(R.string.subscribe_important_note_dec, subscribePrice))
            binding.tvSubscribePrice.setText(subscribePrice)
        }
        binding.productMonthLay.layoutParams = marginLayoutParams
    }

    /**
     * onData runs before onBilling because the billing callbacks use the lists that onData
     * creates. The presenter is created last, and systemPayment's reply is handled in
     * systemPaymentNext.
     */
    override fun start() {
        onData()
        onBilling()
        onClick()
        presenter = SubscribePresenter(this@SubscribeFloatingActivity)
        presenter.view = this@SubscribeFloatingActivity
        presenter.systemPayment()
    }

    private fun onData() {
        // Stored Hawk values fall back to 0, an empty list or null when absent.
        unitId = Hawk.get<Int>("unitId", 0)
        profile = hawkProfile()
        unitList = Hawk.get<ArrayList<ArtistUnitsData>>("unitList", arrayListOf())

        loginData = Hawk.get<LoginData?>("loginData",null)
        accountToken = loginData?.accountToken ?: ""

        subscribeType = intent.getStringExtra("subscribeType") ?: ""
        // Maps the subscribeType extra to the banner page shown first. A missing or unknown value
        // gives 0, the first banner.
        val subscribeTypeIndex = when(subscribeType) {
            "frame" -> 1
            "adRemove" -> 2
            "imageEdit" -> 3
            "imageAdd" -> 4
            "gif" -> 5
            "follow" -> 6
            "scheduleFilter" -> 7
            "widget" -> 8
            else -> 0
        }

        where = intent.getStringExtra("where")?:"none"
        reward  = intent.getStringExtra("reward")?:""
        // The invite flow hides the bottom section.
        if (where == "invite") {
            binding.clBottom.visibility = View.GONE
        } else {
            binding.clBottom.visibility = View.VISIBLE
        }

        // The order here decides the page indexes used by subscribeTypeIndex and innerPosition;
        // the check-list texts below repeat the titles of banners 1 to 9.
        bannerList = arrayListOf()
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_00_banefit, title = getString(R.string.superblip_detail_image_title), description = getString(R.string.superblip_detail_image_desc)))
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_01_skin_template, title = getString(R.string.str_subscribe_item_title_1), description = getString(R.string.str_subscribe_item_description_1)))
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_02_profile_frame, title = getString(R.string.str_subscribe_item_title_2), description = getString(R.string.str_subscribe_item_description_2)))
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_09_ad_img, title = getString(R.string.str_subscribe_item_title_9), description = getString(R.string.str_subscribe_item_description_9)))
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_03_image_editor_i_os_only, title = getString(R.string.str_subscribe_item_title_3), description = getString(R.string.str_subscribe_item_description_3)))
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_04_image_add_30, title = getString(R.string.str_subscribe_item_title_4), description = getString(R.string.str_subscribe_item_description_4)))
        bannerList.add(SubscribeBanner(type = "gif", resId = R.drawable.super_blip_08_gif_img, title = getString(R.string.str_subscribe_item_title_8), description = getString(R.string.str_subscribe_item_description_8)))
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_05_follow_unlimited, title = getString(R.string.str_subscribe_item_title_5), description = getString(R.string.str_subscribe_item_description_5)))
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_06_schedule_filter, title = getString(R.string.str_subscribe_item_title_6), description = getString(R.string.str_subscribe_item_description_6)))
        bannerList.add(SubscribeBanner(type = "image", resId = R.drawable.super_blip_07_widget_i_os_only, title = getString(R.string.str_subscribe_item_title_7), description = getString(R.string.str_subscribe_item_description_7)))

        subscribeBannerAdapter = SubscribeBannerAdapter()
        subscribeBannerAdapter.list = bannerList
        binding.vp.setAdapter(subscribeBannerAdapter)

        subscribeDotAdapter = SubscribeDotAdapter()
        // One dot per banner; onPageSelected moves the highlighted dot.
        subscribeDotAdapter.totalSize = bannerList.size
        binding.rvDot.run {
            adapter = subscribeDotAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.vp.setPreviewBothSide(dp2px(20f, this@SubscribeFloatingActivity).toInt(), dp2px(30f, this@SubscribeFloatingActivity).toInt())
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                innerPosition = position
                subscribeDotAdapter.selectPosition = innerPosition
                subscribeDotAdapter.notifyDataSetChanged()
                super.onPageSelected(position)
            }
        })
        binding.vp.setCurrentItem(subscribeTypeIndex)

        productDetails = arrayListOf()
        // Cleared before adding, so the list holds exactly the two ids in year-then-month order.
        targetProductIdList.clear()
        targetProductIdList.add(getString(R.string.subscribeProductForYearId))
        targetProductIdList.add(getString(R.string.subscribeProductForMonthId))
        subscribeProductIdList = arrayListOf()

        binding.tvListDesc1.setText("✔️ ${getString(R.string.str_subscribe_item_title_1)}")
        binding.tvListDesc2.setText("✔️ ${getString(R.string.str_subscribe_item_title_2)}")
        binding.tvListDesc3.setText("✔️ ${getString(R.string.str_subscribe_item_title_9)}")
        binding.tvListDesc4.setText("✔️ ${getString(R.string.str_subscribe_item_title_3)}")
        binding.tvListDesc5.setText("✔️ ${getString(R.string.str_subscribe_item_title_4)}")
        binding.tvListDesc6.setText("✔️ ${getString(R.string.str_subscribe_item_title_8)}")
        binding.tvListDesc7.setText("✔️ ${getString(R.string.str_subscribe_item_title_5)}")
        binding.tvListDesc8.setText("✔️ ${getString(R.string.str_subscribe_item_title_6)}")
        binding.tvListDesc9.setText("✔️ ${getString(R.string.str_subscribe_item_title_7)}")

        setFirebaseAnalyticsByPAGE_SubscribeSuperBlip(subscribeType, unitList.size, where)
    }



    /**
     * The update listener records every purchased product id. For an unacknowledged purchase whose
     * account identifier equals accountToken, it sends the purchase token and product id to
     * presenter.payment; acknowledgement happens later, in paymentNext. Purchases with another or
     * missing account identifier are only recorded, and a null purchase list does nothing.
     */
    private fun onBilling() {
        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchaseList ->
                Dlog.e("billingResult: " + billingResult + ", purchases: " + purchaseList)
                if (purchaseList != null) {
                    for (purchase in purchaseList) {
                        for (productId in purchase.products) {
                            Dlog.e("productId: " + productId + ", purchase.isAcknowledged: " + purchase.isAcknowledged)
                            if (!subscribeProductIdList.contains(productId)) {
                                subscribeProductIdList.add(productId)
                            }
                            if (!purchase.isAcknowledged) {
                                if (purchase.accountIdentifiers?.obfuscatedAccountId == accountToken) {
                                    val token = purchase.purchaseToken
                                    val subscriptionNotification = SubscriptionNotification(notificationType = 4, purchaseToken = token, subscriptionId = productId)
                                    val paymentPayload = PaymentPayload(purchase.packageName, subscriptionNotification)
                                    val paymentReq = PaymentReq(payload = paymentPayload)
                                    presenter.payment(paymentReq)
                                }
                            }
                        }
                    }
                    refreshBilling()
                }
            }
            .enablePendingPurchases()
            .build()
        // The setup result arrives in onBillingSetupFinished. A disconnect is only logged, and
        // nothing here reconnects.
        billingClient.startConnection(this)
    }
    private fun refreshBilling() {
    }
    override fun onBillingServiceDisconnected() {
        Dlog.e("onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Dlog.e("onBillingSetupFinished billingResult: " + billingResult)
        // Details and owned purchases are queried only after a successful setup.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails(BillingClient.ProductType.SUBS)
            queryPurchases(BillingClient.ProductType.SUBS)
        }
    }

    /**
     * Builds one subscription Product per target id. For any other product type the list stays
     * empty.
     */
    private fun queryProductDetails(productType : String) {
        val params = QueryProductDetailsParams.newBuilder()
        val productList = arrayListOf<QueryProductDetailsParams.Product>()
        when(productType) {
            BillingClient.ProductType.SUBS -> {
                targetProductIdList.forEach { productId ->
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
                    productList.add(product)
                }
            }
        }
        params.setProductList(productList)
        billingClient.queryProductDetailsAsync(params.build(), this@SubscribeFloatingActivity)
    }


    /**
     * For each known product, the method reads the first pricing phase of the first offer. The
     * plan counts as a free trial when that phase's priceAmountMicros is 0; a null anywhere in the
     * chain makes the flag false. An empty offer or phase list throws inside get, so the exception
     * is recorded and no price update is posted.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: MutableList<ProductDetails>) {
        Dlog.e("onProductDetailsResponse billingResult: " + billingResult + ", list: " + productDetails)
        this.productDetails.clear()
        this.productDetails.addAll(productDetails)
        try {
            this@SubscribeFloatingActivity.productDetails.forEach {
                if (getString(R.string.subscribeProductForMonthId) == it.productId) {
                    isMonthFreeTrail = it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros?.toInt() == 0
                    if(isMonthFreeTrail) {
                        var duration = ""
                        // billingPeriod uses the ISO 8601 duration form. For "P1M", length is 2,
                        // num is "1" and the unit letter is 'M', giving "1" plus the month unit
                        // text. An unlisted unit leaves duration empty, and the default unit is
                        // used instead.
                        val period = it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.billingPeriod ?: ""
                        val length = period.length - 1
                        if(length > 0) {
                            val num: String = period.subSequence(startIndex = 1, endIndex = length).toString()
                            Dlog.e("period: " + num)
                            when (period[length].toString()) {
                                "D" -> {
                                    duration = "$num${this@SubscribeFloatingActivity.getString(R.string.str_subscribe_price_unit_period_d)}"
                                }
                                "M" -> {
                                    duration = "$num${this@SubscribeFloatingActivity.getString(R.string.str_subscribe_price_unit_period_m)}"
                                }
                                "W" -> {
                                    duration = "$num${this@SubscribeFloatingActivity.getString(R.string.str_subscribe_price_unit_period_w)}"
                                }
                                "Y" -> {
                                    duration = "$num${this@SubscribeFloatingActivity.getString(R.string.str_subscribe_price_unit_period_y)}"
                                }
                                else -> {
                                }
                            }
                        }
                        val currentPrice =
                            it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                        // For a monthly trial, the current price is the trial phase's price over
                        // the trial length, and the Og price comes from the second phase.
                        monthCurrentPrice = "$currentPrice/${if (duration.isNotEmpty()) duration else this@SubscribeFloatingActivity.getString(R.string.str_subscribe_price_unit)}"
                        monthOgPrice =  it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(1)?.formattedPrice
                    } else {
                        val currentPrice = it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                        monthCurrentPrice = "$currentPrice/${this@SubscribeFloatingActivity.getString(R.string.str_subscribe_price_unit)}"
                    }
                }

                if (getString(R.string.subscribeProductForYearId) == it.productId) {
                    isYearFreeTrail = it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros?.toInt() == 0
                    if(isYearFreeTrail) {
                        // For a yearly trial, the current text is the promotion title per year,
                        // and the Og price comes from the second phase.
                        yearCurrentPrice =  getString(R.string.superbli_promotion_title) +"/"+getString(R.string.str_subscribe_price_unit_period_y)
                        yearOgPrice = it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(1)?.formattedPrice
                    } else {
                        val currentPrice =
                            it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                        yearCurrentPrice =
                            "$currentPrice/${getString(R.string.str_subscribe_price_unit_period_y)}"
                    }
                }
            }

            // Posted with no delay, so the views are updated on the main thread.
            priceHandler.postDelayed(priceRunnable, 0)
        } catch (e: Exception) {
            Dlog.e("요기")
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * When the client is not ready, a new connection is started, and the query is issued either
     * way.
     */
    fun queryPurchases(productType : String) {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), this@SubscribeFloatingActivity)
    }

    /**
     * Adds the product ids of owned subscriptions to subscribeProductIdList; nothing is ever
     * removed.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        Dlog.e("onQueryPurchasesResponse billingResult: " + billingResult + ", list: " + purchases)
        for (purchase in purchases) {
            for (productId in purchase.products) {
                if (!subscribeProductIdList.contains(productId)) {
                    subscribeProductIdList.add(productId)
                }
            }
        }
        refreshBilling()
    }


    private fun onClick() {
        binding.ivClose.setOnClickListener { onBackProcess() }

        binding.tvAgree.setOnClickListener { startActivity(Intent(this@SubscribeFloatingActivity, InWebSimpleActivity::class.java).apply { putExtra("url", getString(R.string.url_terms_use));putExtra("title", getString(R.string.str_login_agree_title)) }) }

        binding.tvPolicy.setOnClickListener { startActivity(Intent(this@SubscribeFloatingActivity, InWebSimpleActivity::class.java).apply { putExtra("url", getString(R.string.url_privacy_terms));putExtra("title", getString(R.string.str_login_policy_title)) }) }

        // Restore and start both go through presenter.me with a type string, and meNext branches
        // on that string.
        binding.tvRestore.setOnBlockClick {  presenter.me("restore") }

        binding.btStart.setOnBlockClick { setFirebaseAnalyticsBySubscribeSuperBlipButtonPressed(innerPosition, unitList.size);presenter.me("payment") }

        binding.tvClose.setOnClickListener { onBackProcess() }
    }

    /**
     * With no accountToken yet, the method requests one; tokenNext stores it and calls billing
     * again. Otherwise it looks up the chosen product in productDetails and launches the purchase
     * flow with accountToken as the account id.
     */
    fun billing(productId: String) {
        if(accountToken.isEmpty()) {
            presenter.token(productId)
        } else {
            try {
                loading(false)
                if (isSystemPayment && accountToken.length > 0) {
                    productDetails.forEach { productDetail ->
                        Dlog.e("productDetail: " + productDetail)

                        if (productId == productDetail.productId) {
                            // Uses the first offer's token, or an empty string when the product
                            // has no offers.
                            val offerToken =
                                productDetail.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                            billingClient.run {
                                val billingFlowParams = BillingFlowParams
                                    .newBuilder()
                                    .setObfuscatedAccountId(accountToken)
                                    .setProductDetailsParamsList(
                                        listOf(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetail)
                                                .setOfferToken(offerToken)
                                                .build()
                                        )
                                    ).build()

                                // When the client is not ready, only a reconnection is started and
                                // no flow is launched for this tap.
                                if (isReady) {
                                    launchBillingFlow(this@SubscribeFloatingActivity, billingFlowParams)
                                } else {
                                    startConnection(this@SubscribeFloatingActivity)
                                }
                            }
                        }
                    }
                } else {
                    onToastCustom(getString(R.string.str_subscribe_error_message_1))
                }
            } catch (e: Exception){
                setFirebaseCrashLogRecord(e)
            }
        }
    }


    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Dlog.e("onAcknowledgePurchaseResponse billingResult: " + billingResult)
    }

    /**
     * Looks only at the "android" platform entry; a canPurchase of 0 disables purchases for this
     * activity.
     */
    override fun systemPaymentNext(data: SystemPayment?) {
        data?.status?.find { it.platform == "android" }?.run {
            if (canPurchase == 0) {
                isSystemPayment = false
            }
        }
    }

    /**
     * Saves the returned login data. The account token is adopted only when none is held yet.
     */
    override fun meNext(data: LoginData?, type: String) {
        Hawk.put("loginData", data)
        val token = data?.accountToken ?: ""
        if(accountToken.isEmpty() && token.isNotEmpty()) {
            accountToken = token
        }

        val isSub = hawkIsSubscribed()
        // A subscribed account triggers a refresh broadcast to the widgets.
        if(isSub) { allWidgetBroadcast(this) }

        when(type) {
            "restore" ->{ if(!isSub) { loading(false);onToastCustom(getString(R.string.str_subscribe_service_restore_empty)) } }
            "payment" -> {
                if(isSub) { loading(false);onToastCustom(getString(R.string.str_subscribe_error_message_2));finish() }
                else {
                    // The stored flag says the account is not subscribed, yet Play Billing already
                    // holds a purchase of either plan, so the purchase is refused and the screen
                    // closes.
                    if (subscribeProductIdList.contains(getString(R.string.subscribeProductForMonthId)) || subscribeProductIdList.contains(getString(R.string.subscribeProductForYearId))) {
                        loading(false);onToastCustom(getString(R.string.str_subscribe_error_message_3));finish() }
                    else {
                        // 없다면.
                        val productId = if(binding.rbYear.isChecked) R.string.subscribeProductForYearId else R.string.subscribeProductForMonthId
                        billing(getString(productId))
                    }
                }
            }
            "result" -> { if(isSub) presenter.initFrames() else {loading(false);onToastCustom(getString(R.string.str_subscribe_error_message_1))} }
        }
    }
    /**
     * Stores the new token in memory, in loginData and in Hawk, but only when none was held and
     * the reply has a non-empty token; billing is retried either way.
     */
    override fun tokenNext(data: BillingTokenData?, productId: String) {
        if (accountToken.isEmpty() && data != null && data.accountToken.length > 0) {
            accountToken = data.accountToken
            loginData?.accountToken = data.accountToken
            Hawk.put("loginData", loginData)
        }

        billing(productId)
    }

    /**
     * Acknowledges the purchase with its token. onAcknowledgePurchaseResponse only logs the
     * outcome, and the account is then refreshed through the "result" branch.
     */
    override fun paymentNext(data: PaymentResultData?, purchaseToken: String) {
        Dlog.e("data: " + data)
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(), this@SubscribeFloatingActivity)
        presenter.me("result")
    }

    /**
     * Requests the profile for the stored unit and user.
     */
    override fun initFramesNext(data: MessageData?) {
        presenter.profile(unitId, profile.userId)
    }

    /**
     * Saves the profile and broadcasts its frame when frameId is positive, then returns RESULT_OK.
     * The inviteFriendInfo extra is added only in the invite flow and only when a reward was
     * received.
     */
    override fun profileNext(data: ProfileData?) {
        Hawk.put("profile", data?.profile)
        val frameId = data?.profile?.frameId ?:0
        if(frameId > 0) {
            EventBus.getDefault().post(ProfileFrameEvent(frameId))
        }
        loading(false)

        val data = Intent()
        if (where == "invite") {
            inviteFriendInfo?.let {
                data.putExtra("inviteFriendInfo", it)
            }
        }

        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Stores the reward info under a key that includes the user id, keeps it for profileNext, and
     * continues with the "result" branch.
     */
    override fun inviteRewardNext(data: InviteFriendInfo?) {
        loading(false)

        Hawk.put("inviteInfo"+profile.userId, data)
        inviteFriendInfo = data
        presenter.me("result")
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this@SubscribeFloatingActivity)
        } else {
            onHideLoading()
        }
    }

    /**
     * Reward errors show a dialog for codes 400, 409 and 467; any other code maps to an empty
     * message, so no dialog appears. For other error types, codes 401, 465 and 466 show the
     * message, restart SplashActivity and close every activity in the task through finishAffinity.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        if (type.type == "reward") {
            var errorMessage = when(data.code) {
                400 -> {
                    "스탬프가 부족합니다"
                }
                409 -> {
                    "이미 수령한 상품입니다"
                }
                467 -> {
                    getString(R.string.str_invite_friend_super_blip_error_message_1)
                }
                else -> {
                    ""
                }
            }

            if (errorMessage.isNotEmpty()) {
                val dialog = CenterMessageDialogFragment.newInstance(errorMessage)
                dialog.show(this@SubscribeFloatingActivity.supportFragmentManager, "message")
            }
        } else {
            if (data.code == 401 || data.code == 465 || data.code == 466) {
                onToastCustom(data.message)
                startActivity(Intent(this@SubscribeFloatingActivity, SplashActivity::class.java))
                finishAffinity()
            } else if (data.code == 500) {
                onToastCustom(data.message)
            } else {
                onToastCustom(getString(R.string.str_subscribe_error_message_1) + " " + data.code)
            }
        }
    }

    /**
     * Both hide the loading indicator; delay also shows a toast.
     */
    override fun crash() {loading(false)}
    override fun delay() {loading(false);onToastCustom(getString(R.string.str_common_delay))}


    /**
     * Delivered on the main thread while the activity is registered, between onCreate and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: " + event)
        finish()
    }
}
