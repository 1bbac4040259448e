/*
 * Runs a one-to-one chat room screen. It reads the room and the partner's profile from intent
 * extras. It hands network and socket work to the injected ChatPresenter and reacts to the
 * presenter's LiveData by redrawing the message list and switching between the request panel and
 * the input panel. Observers are registered in onCreate before any presenter request is made. The
 * EventBus registration and the socket stay open from onCreate until onDestroy. Adapter callbacks
 * (long-press, link, delete, resend) open popups or confirmation dialogs that call back into the
 * presenter.
 */
package me.brilelia.blip.view.chat

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import me.brilelia.blip.R
import me.brilelia.blip.adapter.dm.ChatAdapter
import me.brilelia.blip.adapter.dm.ChatListener
import me.brilelia.blip.adapter.dm.MyChatListener
import me.brilelia.blip.databinding.ActivityDmBinding
import me.brilelia.blip.databinding.PopupChatBinding
import me.brilelia.blip.databinding.PopupMyChatBinding
import me.brilelia.blip.dialog.ChatPhoneVerificationDialogFragment
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.eventbus.ChatRoomListResetEvent
import me.brilelia.blip.eventbus.MainNaviMenuEvent
import me.brilelia.blip.eventbus.NotificationArrivalEvent
import me.brilelia.blip.eventbus.VerificationDmEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Chat.UserChatCheckModel
import me.brilelia.blip.model.ChatRoom
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.FanLogContainActivity
import me.brilelia.blip.view.InWebActivity
import me.brilelia.blip.view.ReportUserActivity
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class ChatActivity :
    BaseActivityV2<ActivityDmBinding>(ActivityDmBinding::inflate),
    ChatListener, MyChatListener {
    /**
     * Holds the last CHAT_TYPE message already reported as read; its id is compared on every list
     * emission so sendRead fires once per new last message, and it is read again after a chat
     * request is accepted.
     */
    private var beforeLastMessage: Chat? = null
    /**
     * Becomes true only after the first forced scroll finds 120 or more messages; the scroll
     * listener requests older pages only while it is true.
     */
    internal var isFrontLoad = false
    /**
     * Uses the typed getParcelableExtra on API 33 and later, and a cast on older versions; it is
     * null when the extra is missing or of another type, and then onCreate skips the socket and
     * message loading.
     */
    private val currentDm: ChatRoom? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "dm",
                ChatRoom::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>("dm") as? ChatRoom
        }
    }
    /**
     * -1 means no room id is known yet; roomConnect replaces it when the server returns one, and
     * sending is skipped while it stays -1.
     */
    private var currentChatId = -1
    /**
     * Read once from Hawk; 0 when the key is absent.
     */
    internal val unitId: Int by lazy {
        Hawk.get("unitId", 0)
    }
    /**
     * Only the value "list" changes behaviour: finishActivity then sets RESULT_OK before closing.
     */
    private val where: String by lazy {
        intent.getStringExtra("where") ?: ""
    }

    internal val userInfo: Profile? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "userProfile",
                Profile::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>("userProfile") as? Profile
        }
    }
    /**
     * When true, onCreate asks the server for the room state, and the answer arrives through
     * roomConnect.
     */
    private val isCheckRoom: Boolean by lazy {
        intent.getBooleanExtra("isCheckRoom", false)
    }
    private val myUserInfo: Profile by lazy {
        hawkProfile()
    }
    val adapter: ChatAdapter by lazy {
        ChatAdapter(this, this)
    }
    internal val presenter: ChatPresenter by inject()

    /**
     * A non-cancelable instance made together with the activity; setUi shows it only when no
     * fragment with the "dmVerification" tag exists, and verificationSuccess falls back to it.
     */
    private val verificationDialog =
        ChatPhoneVerificationDialogFragment()
            .apply { isCancelable = false }

    /**
     * Stays true until the first non-empty list is submitted, which scrolls once to the bottom;
     * sending a message and forceScrollLiveData set it again.
     */
    internal var isForceScroll = true

    /**
     * Routes the system back press through finishActivity, so the result code matches the
     * on-screen back button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }

    //액티비티 생성시 동작
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached first, so the results of the requests below reach the UI.
        setObserve()
        setUi()
        EventBus.getDefault().register(this)
        // Set before getRoomCheck, so the presenter already knows the partner id for that request.
        presenter.userProfileId = userInfo?.userId.orEmpty()
        if (isCheckRoom) {
            presenter.getRoomCheck(unitId, userInfo?.userId.orEmpty())
        }
        this.currentDm?.let {
            this.currentChatId = it.chatId

            presenter.connectSocKet(it.chatId)

            // For a blocked partner, the message request is skipped and the pair (unitId,
            // currentChatId) is posted straight to the presenter's chat LiveData.
            if (userInfo?.isBlocked == true) {
                presenter._chatLiveData.postValue(Pair(unitId, currentChatId))
            } else {
                presenter.getMessageList(unitId, currentChatId)
            }

            // A pending request is present when any participant's state is REQUEST or
            // REQUEST_AGREE; a null userChats counts as false, and the result switches the
            // accept/decline panel on and the input off.
            val isRequestRoom = it.userChats?.any { room ->
                room.state == UserChatCheckModel.STATUS_ROOM_REQUEST || room.state == UserChatCheckModel.STATUS_ROOM_REQUEST_AGREE
            } ?: false

            binding.requestLay.isVisible = isRequestRoom
            binding.inputLay.isGone = isRequestRoom
        }
        //다이얼로그에서 결과 받기
        supportFragmentManager.setFragmentResultListener(
            "finish",
            this
        ) { _, _ ->
            EventBus.getDefault().post(MainNaviMenuEvent(0))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate; disconnectSocket closes the socket opened by
        // connectSocKet.
        EventBus.getDefault().unregister(this)
        presenter.disconnectSocket()
    }

    private fun setObserve() {
        // Only 404 is handled: the room is treated as gone, so the list is told to reset, a toast
        // is shown and the screen closes with RESULT_OK.
        presenter.respondErrorLiveData.observe(this) {
            if (it == 404) {
                setResult(RESULT_OK)
                EventBus.getDefault().post(ChatRoomListResetEvent())
                onNewToastCustom(getString(R.string.chat_requst_expired_toast))
                finish()
            }
        }

        presenter.respondChatRequestLiveData.observe(this) {
            // A second value of -1 matches the decline call respondRequestChat(..., -1) and closes
            // the room. Any other value means the request was accepted: the last message is marked
            // read, the unread badge is lowered and the input panel replaces the request panel.
            if (it.second == -1) {
                setResult(RESULT_OK)
                EventBus.getDefault().post(ChatRoomListResetEvent())

                finish()
            } else {
                beforeLastMessage?.let {
                    presenter.sendRead(it.chatId, it.id)

                    // Example: the unit's count is 5 and the room's unreadCount is 3, so the count
                    // becomes 2; with no matching unit (index -1) nothing changes.
                    val unitNotifications = BaseApplication.unreadModel.unitNotifications
                    val index =
                        unitNotifications.indexOfFirst { model -> model.unitId == it.unitId }

                    if (index > -1) {
                        unitNotifications[index].count -= currentDm?.unreadCount ?: 0
                    }

                }

                binding.inputLay.isVisible = true
                binding.requestLay.isGone = true
            }
        }

        // After a block, the input card is hidden, the info card is shown and a toast names the
        // partner.
        presenter.userBlockLiveData.observe(this) {
            binding.cvInfo.isVisible = true
            binding.cvInput.isGone = true

            onNewToastCustom(
                getString(R.string.chat_room_blocked_toast, userInfo?.nickname.orEmpty())
            )
        }

        presenter.forceScrollLiveData.observe(this) {
            isForceScroll = it
        }

        presenter.chatLiveData.observe(this) {
            // The date divider shows only for an empty conversation.
            binding.dividerLay.isVisible = it.isEmpty()

            // Picks the newest CHAT_TYPE item; other item types never trigger a read receipt.
            it.lastOrNull { item ->
                item.type == Chat.CHAT_TYPE
            }?.let { chat ->
                if (beforeLastMessage == null || beforeLastMessage?.id != chat.id) {
                    beforeLastMessage = chat
                    presenter.sendRead(chat.chatId, chat.id)
                }
            }

            // The raw list is converted to adapter view types before it is submitted.
            val list = presenter.setViewTypeConverting(it)

            // The callback runs once the diff is committed; the coroutine turns paging on and does
            // the one-time bottom scroll, using the last index of the raw list from the observer.
            adapter.submitList(list) {
                CoroutineScope(Dispatchers.IO).async {
                    presenter.isEnabledPaging = true

                    if (isForceScroll) {
                        if (it.isNotEmpty()) {
                            isForceScroll = false

                            if (checkBinding()) {
                                runOnUiThread {
                                    binding.recycler.scrollToPosition(it.lastIndex)
                                    // The item animator is removed after the first scroll.
                                    binding.recycler.itemAnimator = null
                                }
                            }

                            // isFrontLoad is set only after a 300 ms pause. Example: 150 messages
                            // gives true and paging becomes possible; 80 messages gives false, so
                            // older pages are never requested.
                            delay(300)

                            isFrontLoad = it.size >= 120
                        }
                    }
                }
            }
        }

        presenter.roomConnect.observe(this) {
            // chatId -1 means no conversation exists yet, so only the divider is shown; otherwise
            // the id is stored here and in the presenter, the socket is opened and messages are
            // loaded.
            if (it.error == null) {
                val chatId = it.data.chatId

                if (chatId == -1) { // 첫대화입니다 최초

                    binding.dividerLay.isGone = false
                } else {
                    currentChatId = chatId
                    presenter.currentChatId = currentChatId

                    presenter.connectSocKet(currentChatId)
                    presenter.getMessageList(unitId, currentChatId)
                }

                // The panel depends on my own userChats entry: REQUEST_AGREE shows the request
                // panel, and any other state or a missing entry shows the input.
                val userChatRoom = it.data.userChats.firstOrNull { room ->
                    room.userId == myUserInfo.userId
                }

                if (userChatRoom?.state == UserChatCheckModel.STATUS_ROOM_REQUEST_AGREE) {
                    binding.inputLay.isGone = true
                    binding.requestLay.isGone = false
                } else {
                    binding.inputLay.isGone = false
                    binding.requestLay.isGone = true
                }
            } else {
                // Any error shows a generic toast and closes the screen through finishActivity.
                onNewToastCustom(
                    getString(R.string.str_common_error_1)
                )
                finishActivity()
            }
        }
    }


    //키보드 노출 확인을 위한 함수
    fun isSoftKeyboardVisible(activity: Activity): Boolean {
        // The keyboard height is taken as root height minus the visible frame. Example: root 2000
        // px, visible frame 1400 px gives 600 px, which exceeds the 300 px threshold, so the
        // result is true.
        val rootView = activity.window.decorView.rootView
        val screenHeight = rootView.height
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        val keypadHeight = screenHeight - visibleHeight

        val threshold = screenHeight * 0.15 // 15% of the screen height

        return keypadHeight > threshold
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationArrivalEvent(event: NotificationArrivalEvent) {
        if (isDestroyed) {
            return
        }
    }

    private fun setUi() {
        adapter.userProfile = userInfo
        // unitData may be null; artistId then falls back to 0 in both analytics events.
        var data = Hawk.get<ArtistUnitsData>("unitData")

        binding.tvTitle.text =
            getString(R.string.chat_room_accept_title, userInfo?.nickname)

        binding.tvAgree.setOnBlockClick {
            val artistId = data?.unitArtist?.artistId ?: 0

            setFirebaseAnalyticsMultiValue(
                "Chat_accept",
                mapOf(
                    "artistId" to artistId
                )
            )

            // 1 accepts and -1 declines; the outcome arrives through respondChatRequestLiveData.
            presenter.respondRequestChat(currentChatId, 1)
        }
        binding.tvDecline.setOnBlockClick {
            val artistId = data?.unitArtist?.artistId ?: 0

            setFirebaseAnalyticsMultiValue("Chat_reject", mapOf("artistId" to artistId))

            presenter.respondRequestChat(currentChatId, -1)
        }

        val spannableString = getString(R.string.button_block_request)
        val ssb = SpannableStringBuilder(spannableString)

        // The underline covers the whole button text.
        ssb.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvRequestBlock.text = ssb
        binding.tvRequestBlock.setOnClickListener {
            // Blocking from the request panel first declines the request and then blocks the
            // partner.
            this.presenter.respondRequestChat(currentChatId, -1)
            this.presenter.actionBlock(this.unitId, userInfo?.userId ?: "")
        }


        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // This local value shadows the field; checking the tag keeps the fragment manager's
        // restored copy from being joined by a second dialog.
        val verificationDialog =
            supportFragmentManager.findFragmentByTag("dmVerification")
        if (!myUserInfo.verified) {
            if (userInfo?.isOfficial == false) {
                if (verificationDialog == null) {
                    this.verificationDialog.showNow(supportFragmentManager, "dmVerification")
                }
            }
        }

        // Profile taps open the fan log unless the partner is blocked or official; a null userInfo
        // passes both checks.
        if(userInfo?.isBlocked != true) {
            if (userInfo?.isOfficial != true) {
                fun openFanLog() {
                    val options = bundleOf(
                        "userProfile" to userInfo,
                        "where" to "chat",
                        "unitId" to this.unitId,
                        "isHot" to false
                    )

                    val intent = Intent(this, FanLogContainActivity::class.java)

                    intent.putExtra("data", options)

                    startActivity(intent)
                }

                binding.ivProfile.setOnClickListener {
                    openFanLog()
                }

                binding.tvName.setOnClickListener {
                    openFanLog()
                }
            }
        }

        // 상단 날짜 테이블 현재 날짜로 세팅, 초기 text
        val date = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        // The "yyyy-MM-dd" text splits into year, month and day, which fill the three arguments of
        // chat_room_date.
        val dateArr = date.split("-")

        binding.tvDividerDate.text = getString(
            R.string.chat_room_date,
            dateArr.first(),
            dateArr[1],
            dateArr.last()
        )


        currentDm?.let { currentChatRoom ->
            val blockedUser = currentChatRoom.profiles.any { it.isBlocked == true }
            val isOfficial = currentChatRoom.profiles.any { it.isOfficial == true }

            binding.cvInput.isVisible = !blockedUser && !isOfficial
            binding.cvInfo.isGone = binding.cvInput.isVisible
            binding.ivSend.isVisible = binding.cvInput.isVisible
            binding.tvInfo.text = getString(
                if (blockedUser)
                    R.string.chat_room_input_blocked_user
                else
                    R.string.chat_room_blip_only_send_desc
            )
        }

        fun scrollBottom() {
            val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
            val visibleIndex =
                layoutManager.findLastCompletelyVisibleItemPosition()

            // Scrolls only when the user is near the end. Example: lastIndex 99 and last fully
            // visible 80 gives 80 ≥ 79, so it scrolls after 100 ms; at 70 it stays.
            if (visibleIndex >= adapter.currentList.lastIndex - 20) {
                CoroutineScope(Dispatchers.IO).async {
                    delay(100)

                    runOnUiThread {
                        binding.recycler.scrollToPosition(adapter.currentList.lastIndex)
                    }
                }
            }
        }

        binding.inputEdt.setOnTouchListener { _, _ ->
            scrollBottom()
            // Returning false lets the EditText still handle the touch, so focus and keyboard work
            // as usual.
            false
        }

        binding.btBack.setOnClickListener {
            finishActivity()
        }

        // Matches an empty or whitespace-only string.
        val spaceRegExp = Regex("^\\s*$")
        var text = ""

        binding.inputEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            //내용이 바뀔때 검증 코드
            override fun afterTextChanged(s: Editable?) {
                text = s.toString()
                //공백만 있지 않고 길이 500자 미만인 경우 전송 버튼 활성화
                binding.ivSend.isSelected =
                    !(spaceRegExp.matches(text.toString())
                            || text.toString().length >= 500
                            )
            }

        })

        // 채팅 전송 이벤트
        binding.ivSend.setOnBlockShortClick {
            // isSelected, set by the text watcher, serves as the send-enabled flag.
            if (binding.ivSend.isSelected) {
                text = binding.inputEdt.text.toString()
                if (text.isNotEmpty()) {
                    // 첫 대화시는 문자를 보낼 채팅방번호가 할당되어 있지 않음

                    if (currentChatId != -1) {
                        presenter.sendMessage(text, unitId)
                    }
                    binding.inputEdt.text.clear()
                    // Forces the next list emission to scroll to the newly sent message.
                    isForceScroll = true
                }
            }

        }
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(ChatItemDecorator(this))
        binding.ivProfile.loadImageCircle(
            userInfo?.image,
            noneFace(),
            noneFace()
        )
        binding.ivOfficial.isVisible = userInfo?.isOfficial == true
        binding.tvName.text = userInfo?.nickname
        // Remembers the oldest ids already requested, so the same page is not fetched twice.
        var frontIdsArray = mutableListOf<Int?>()
        //데이터 불러오는 함수 paging 함수
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)

                //전체 아이템 개수 및 리사이클러뷰에서 가장 위, 아래로 보여지는 아이템 포지션을 알 수 있는 함수
                val lastItemPosition =
                    (binding.recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // When the top item becomes visible and paging is allowed, older messages before
                // the first item's id are requested.
                if (lastItemPosition == 0 && isFrontLoad) {
                    val id = presenter.chatLiveData.value?.firstOrNull()?.id

                    if (id != null && !frontIdsArray.contains(id)) {
                        frontIdsArray.add(0, id)

                        presenter.getMessageList(unitId, currentChatId, id)
                    }
                }
            }
        })


    }

    // 내 채팅 롱 클릭 ( 복사 )
    override fun myChatLongClick(dmChat: Chat, view: View) {
        // Shows a copy-only popup for my own message, offset 300 dp right and 100 dp up from the
        // bubble.
        val context = this
        val bind = PopupMyChatBinding.inflate(LayoutInflater.from(context))
        val popupWindow = PopupWindow(
            bind.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bind.copyLay.setOnClickListener {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("label", dmChat.msg)
            clipboardManager.setPrimaryClip(clipData)
            popupWindow.dismiss()
        }

        // Focusable and outside-touchable let a tap elsewhere dismiss the popup.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        val popup_x = dp2px(300f, context)
        val popup_y = dp2px(-100f, context)

        popupWindow.showAsDropDown(view, popup_x.toInt(), popup_y.toInt())
    }

    // 수신 채팅 롱 클릭 ( 신고 및 차단 )
    override fun chatLongClick(dmChat: Chat, view: View) {

        // Shows copy, report and block actions for the partner's message, offset 50 dp right and
        // 190 dp up.
        val context = this
        val bind = PopupChatBinding.inflate(LayoutInflater.from(context))
        val popupWindow = PopupWindow(
            bind.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bind.copyLay.setOnClickListener {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("label", dmChat.msg)
            clipboardManager.setPrimaryClip(clipData)
            popupWindow.dismiss()
        }

        bind.reportLay.setOnClickListener {
            val intent = Intent(this, ReportUserActivity::class.java)
            // The message id is passed both as "id" and as "messageId".
            intent.putExtra("id", dmChat.id)
            intent.putExtra("type", "chat")
            intent.putExtra("userId", userInfo?.userId)
            intent.putExtra("nickname", userInfo?.nickname ?: "")
            intent.putExtra("unitId", unitId)
            intent.putExtra("messageId", dmChat.id)
            intent.putExtra("message", dmChat.msg)
            intent.putExtra("chatId", dmChat.chatId)
            startActivity(intent)
            popupWindow.dismiss()
        }

        bind.blockLay.setOnClickListener {
            // The block runs only after the dialog is confirmed; its result reaches the screen
            // through userBlockLiveData.
            CommonDialogFragment({
                this.presenter.actionBlock(this.unitId, userInfo?.userId ?: "")
            }).apply {
                arguments = bundleOf(
                    Pair("commonDialogType", CommonDialogFragment.DM_DIALOG_TYPE_BLOCK),
                    Pair("nickName", userInfo?.nickname)
                )
            }.also {
                it.show(supportFragmentManager, "dmReport")

                popupWindow.dismiss()
            }
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        val popup_x = dp2px(50f, context)
        val popup_y = dp2px(-190f, context)
        popupWindow.showAsDropDown(view, popup_x.toInt(), popup_y.toInt())
    }

    override fun linkClick(url: String) {
        // Links open inside the app's InWebActivity.
        val intent = Intent(this@ChatActivity, InWebActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun chatDelete(dmChat: Chat) {
        // The item is deleted only after confirmation in the delete-type dialog.
        CommonDialogFragment({
            presenter.deleteItem(dmChat.id)
        }).apply {
            arguments = Bundle().apply {
                putInt("commonDialogType", CommonDialogFragment.DM_DIALOG_TYPE_DELETE)
            }
        }.also {
            it.show(supportFragmentManager, "delete")
        }
    }

    override fun chatResend(dmChat: Chat) {
        // After confirmation, the old item is deleted and its text is sent again as a new message
        // with the current unit id.
        CommonDialogFragment({
            presenter.deleteItem(dmChat.id)
            presenter.sendMessage(dmChat.msg, unitId)
        }).apply {
            arguments = Bundle().apply {
                putInt("commonDialogType", CommonDialogFragment.DM_DIALOG_TYPE_RESEND)
            }
        }.also {
            it.show(supportFragmentManager, "resend")
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun finishActivity() {
        if (where == "list") {
            setResult(RESULT_OK)
        }

        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verificationSuccess(event: VerificationDmEvent) {
        // Dismisses the dialog found by tag, falling back to the field; dismissAllowingStateLoss
        // avoids an exception if the state is already saved.
        if (event.isVerification) {
            (supportFragmentManager.findFragmentByTag("dmVerification")
                    as? ChatPhoneVerificationDialogFragment ?: verificationDialog)
                .dismissAllowingStateLoss()
        }
    }
}
