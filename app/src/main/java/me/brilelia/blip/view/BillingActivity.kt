/*
 * Runs a Google Play subscription screen: it connects a BillingClient, loads subscription details
 * and owned purchases, highlights buttons for owned products and launches purchase flows. When the
 * purchase listener sees an unacknowledged purchase, it builds a PaymentReq and sends it through
 * BillingPresenter. When the server answers, paymentNext acknowledges the purchase with Play and
 * reloads the account through me(). A purchase needs an account token: billing() asks the
 * presenter for one while accountToken is empty, and tokenNext saves it to Hawk and calls
 * billing() again. An EventBus subscription lets other screens close this one.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityBillingBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.BillingTokenData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PaymentPayload
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.PaymentResultData
import me.brilelia.blip.model.Subscription
import me.brilelia.blip.model.SubscriptionNotification
import me.brilelia.blip.presenter.BillingPresenter
import me.brilelia.blip.presenter.contract.BillingContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity implements the Play listener interfaces itself, so it passes this as the callback
 * to queryProductDetailsAsync, queryPurchasesAsync, acknowledgePurchase and the reconnect in
 * queryPurchases.
 */
class BillingActivity : BaseActivityV2<ActivityBillingBinding>(ActivityBillingBinding::inflate), BillingContract.View,
    BillingClientStateListener, PurchasesResponseListener, ProductDetailsResponseListener, ConsumeResponseListener,
    AcknowledgePurchaseResponseListener {
    private lateinit var presenter: BillingPresenter

    lateinit var billingClient: BillingClient
    /**
     * Product ids the user owns, merged from both the purchase listener and purchase queries;
     * contains checks keep it free of duplicates, and nothing removes entries.
     */
    private lateinit var myPurchaseList: ArrayList<String>
    /**
     * An empty value means no token yet, which makes billing() request one instead of launching a
     * flow.
     */
    private var accountToken = ""

    /**
     * Filled only by onProductDetailsResponse, so billing() can launch a flow only for product ids
     * that the details query returned.
     */
    private lateinit var productDetails: ArrayList<ProductDetails>
    /**
     * Ids sent to the subscription details query; onData fills it before the client connects.
     */
    private val subscribeProductList = ArrayList<String>()

    override fun onDestroy() {
        // Closes the Play connection, stops event delivery and clears the presenter's
        // subscriptions before the activity is torn down.
        billingClient.endConnection()
        // 이벤트 버스 해제
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 이벤트 버스 등록
        EventBus.getDefault().register(this)

        start()
    }

    override fun start() {
        // onData must run before onBilling because it fills subscribeProductList and the lists
        // that the Play callbacks read.
        onData()
        onBilling()
        onClick()

        // 구독 상태 조회
        presenter = BillingPresenter(this)
        presenter.view = this
        // Fetches the account; the result arrives in meNext, failures in error.
        presenter.me()
    }

    private fun onData() {
        val isLogin = Hawk.get("isLogin", false)
        // The billing panel stays hidden unless Hawk holds isLogin as true; a missing key counts
        // as false.
        binding.clBilling.visibility = if (isLogin) View.VISIBLE else View.GONE

        myPurchaseList = arrayListOf()
        productDetails = arrayListOf()

        // 앱 계정용 토큰
        val loginData: LoginData? = Hawk.get("loginData")
        accountToken = loginData?.accountToken ?: ""
        // Shows placeholder text when no token is stored.
        binding.tvToken.text = accountToken.ifEmpty { "토큰 없음" }


        subscribeProductList.add(getString(R.string.subscribeProductForMonthId))
        if (subscribeProductList.isNotEmpty()) {
            binding.tvBilling1.text = subscribeProductList[0]
        }
    }

    private fun onBilling() {
        // 빌링 클라이언트 빌드
        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult: BillingResult?, purchases: MutableList<Purchase>? ->
                Dlog.e("billingResult: $billingResult")

                // A null purchase list skips both the server report and the button refresh.
                if (purchases != null) {
                    Dlog.e("purchases: $purchases")
                    for (purchase: Purchase in purchases) {
                        for (product: String in purchase.products) {
                            Dlog.e("product: $product")

                            // billing test
                            if (!myPurchaseList.contains(product)) {
                                myPurchaseList.add(product)

                            }

                            // 구매 확인
                            if (!purchase.isAcknowledged) {
                                // 페이로드를 만들고,
                                val packageName = purchase.packageName
                                val purchaseToken = purchase.purchaseToken

                                // Runs once per product of each unacknowledged purchase, so a
                                // purchase listing two products sends two requests, each carrying
                                // the same purchase token and its own product id.
                                val payload = SubscriptionNotification(
                                    notificationType = 4,
                                    purchaseToken = purchaseToken,
                                    subscriptionId = product
                                )

                                val payment = PaymentPayload(
                                    packageName = packageName,
                                    subscriptionNotification = payload
                                )

                                val req = PaymentReq(payload = payment)

                                // 서버에 전송하고,
                                presenter.payment(req = req)
                            }
                        }
                    }

                    // Repaints once after every purchase in the update has been merged into
                    // myPurchaseList.
                    refreshBilling()
                }
            }
            .enablePendingPurchases()
            .build()

        // 연결
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Dlog.e("onBillingServiceDisconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Dlog.e("onBillingSetupFinished billingResult: $billingResult")
                // Code 0 is BillingResponseCode.OK; on any other code neither query runs and both
                // lists stay empty.
                if (billingResult.responseCode == 0) {
                    // 정보 조회
                    queryProductDetails(BillingClient.ProductType.SUBS)

                    queryPurchases(BillingClient.ProductType.SUBS)
                }
            }
        })
    }

    /**
     * 상품 정보 조회
     */
    private fun queryProductDetails(productType: String) {
        val productsBuilder = QueryProductDetailsParams.newBuilder()
        val productList = arrayListOf<QueryProductDetailsParams.Product>()
        // Only SUBS adds products; any other type leaves productList empty.
        when (productType) {
            BillingClient.ProductType.SUBS -> {
                subscribeProductList.forEach {
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                    productList.add(product)
                }
            }
        }

        val params = productsBuilder.setProductList(productList)
        // Results arrive in onProductDetailsResponse on this activity.
        billingClient.queryProductDetailsAsync(params.build(), this)
    }

    fun queryPurchases(productType: String) {
        // If the client is not ready, a reconnect starts with this activity as listener, whose
        // onBillingSetupFinished only logs; the query below is issued at once without waiting for
        // it.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build(),
            this
        )
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }

        // This button uses the same resource id that the details query used; the other buttons
        // pass literal ids.
        binding.tvBilling1.setOnClickListener {
            billing(productId = getString(R.string.subscribeProductForMonthId))
        }

        binding.tvBilling2.setOnClickListener {
            billing(productId = "blip.subscription.basic.b")
        }

        binding.tvBillingInApp1.setOnClickListener { billing(productId = "7000") }

        binding.tvBillingInApp2.setOnClickListener { billing(productId = "3000") }
    }

    override fun onBillingServiceDisconnected() {
        Dlog.e("onBillingServiceDisconnected")
    }

    /**
     * Only logs, so a reconnect started by queryPurchases does not rerun either query.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Dlog.e("onBillingSetupFinished")
        Dlog.e("billingResult: $billingResult")
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        Dlog.e("onQueryPurchasesResponse billingResult: $billingResult")
        Dlog.e("list: $list")

        // Adds every product of every returned purchase that is not yet listed.
        for (purchase: Purchase in list) {
            for (product: String in purchase.products) {
                // billing test
                if (!myPurchaseList.contains(element = product)) {
                    myPurchaseList.add(element = product)
                }
            }
        }

        refreshBilling()
    }

    /**
     * Resets all four buttons to the default colour and hides both consume views, then
     * re-highlights from myPurchaseList, so each call redraws the whole state from the list.
     */
    private fun refreshBilling() {
        try {
            binding.tvBilling1.setTextColorResId(R.color.colorFont)
            binding.tvBilling2.setTextColorResId(R.color.colorFont)
            binding.tvBillingInApp1.setTextColorResId(R.color.colorFont)
            binding.tvBillingInApp2.setTextColorResId(R.color.colorFont)

            binding.tvBillingConsume1.visibility = View.GONE
            binding.tvBillingConsume2.visibility = View.GONE

            // Only these four ids change the view; any other owned id is ignored.
            for (item: String in myPurchaseList) {
                when (item) {
                    "blip_test" -> {
                        binding.tvBilling1.setTextColorResId(R.color.colorPrimary)
                        binding.tvBillingConsume1.visibility = View.VISIBLE
                    }

                    "blip_test2" -> {
                        binding.tvBilling2.setTextColorResId(R.color.colorPrimary)
                        binding.tvBillingConsume2.visibility = View.VISIBLE
                    }

                    "blip.skin.a" -> binding.tvBillingInApp1.setTextColorResId(R.color.colorPrimary)
                    "blip.skin.b" -> binding.tvBillingInApp2.setTextColorResId(R.color.colorPrimary)
                }
            }
        } catch (e: Exception) {
            Dlog.e("e: $e")
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        list: MutableList<ProductDetails>
    ) {
        Dlog.e("onProductDetailsResponse billingResult: $billingResult")
        Dlog.e("list: $list")

        // Appends without clearing, so each response adds its entries to those already held.
        productDetails.addAll(list)
    }

    fun billing(productId: String) {
        // 빌링 테스트
        if (accountToken.isEmpty()) {
            // Without a token, the presenter fetches one and tokenNext calls billing() again with
            // the same product id.
            presenter.token(productId = productId)
        } else {
            try {
                productDetails.forEach { data: ProductDetails ->
                    Dlog.e("data: $data")
                    if (productId == data.productId) {
                        // Takes the first subscription offer; a product with no subscription
                        // offers gets an empty offer token.
                        val offerToken = data.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                        // The account token is attached to the flow so that the purchase carries
                        // this account's identifier.
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setObfuscatedAccountId(accountToken)
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(data)
                                        .setOfferToken(offerToken)
                                        .build()
                                )
                            )
                            .build()

                        billingClient.isReady
                        // The outcome of the flow comes back through the purchase listener set in
                        // onBilling, not as a return value here.
                        billingClient.launchBillingFlow(this@BillingActivity, billingFlowParams)
                    }
                }
            } catch (e: Exception) {
                Dlog.e("e: $e")
            }
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, result: String) {
        Dlog.e("onConsumeResponse billingResult: $billingResult")
        Dlog.e("result $result")
    }

    /**
     * The acknowledgement result is only logged.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Dlog.e("onAcknowledgePurchaseResponse billingResult: $billingResult")
    }

    /**
     * When Hawk holds no loginData, the new token is neither saved nor applied, so billing() runs
     * with the accountToken it already had.
     */
    override fun tokenNext(data: BillingTokenData, productId: String) {
        loading(show = false)

        // token 값 넣고,
        val tmpData: LoginData? = Hawk.get("loginData")
        tmpData?.let {
            it.accountToken = data.accountToken
            accountToken = data.accountToken
            binding.tvToken.text = data.accountToken

            Hawk.put("loginData", it)
        }

        // 구매
        billing(productId = productId)
    }

    /**
     * Runs after the server accepted the payment report: acknowledges the purchase with Play using
     * the given token, then reloads the account so the status text shows the new subscription.
     */
    override fun paymentNext(data: PaymentResultData, purchaseToken: String) {
        loading(show = false)
        Dlog.e("data: $data")

        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)

        presenter.me()
    }

    /**
     * Caches the account and lists subscriptions separated by spaces; for example, subscriptions A
     * and B become "A B ". A null list leaves the status text unchanged. It then requests frames,
     * whose result initFramesNext ignores.
     */
    override fun meNext(data: LoginData) {
        Hawk.put("loginData", data)

        data.subscriptions?.let {
            var subs = ""
            for (sub: Subscription in it) {
                subs += "$sub "
            }

            binding.tvStatus.text = subs
        }

        presenter.initFrames()
    }

    override fun loading(show: Boolean) {
        if (show) onShowLoading(this)
        else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(show = false)
        onToastCustom(message = data.message)

        // Codes 401, 465 and 466 restart the app at SplashActivity, and finishAffinity closes this
        // task's activities; any other code only shows the toast.
        when (data.code) {
            401, 465, 466 -> {
                // 로그인페이지 이동
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }

            else -> {}
        }
    }

    override fun crash() {
        loading(show = false)
    }

    override fun delay() {
        // Hides the loader and shows the common delay message.
        loading(show = false)
        onToastCustom(message = getString(R.string.str_common_delay))
    }

    /**
     * 프래임 정보 조회
     */
    override fun initFramesNext(data: MessageData) {
        /**
         * Do-Nothing
         */
    }

    /************************************************************************************************************************************************************************
     * EVENT BUS
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        // Delivered on the main thread; while the activity is registered, between onCreate and
        // onDestroy, any posted ActivityFinishEvent closes it.
        Dlog.e("event: $event")

        finish()
    }
}
