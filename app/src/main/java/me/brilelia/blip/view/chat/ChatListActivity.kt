/*
 * Shows the chat room list for the unit saved in Hawk, with an optional pinned official-account
 * row above it. onCreate connects the list socket, builds the UI from the stored profile and unit
 * data, attaches observers and registers for EventBus. onResume asks the presenter for the first
 * page, and roomListLiveData delivers pages that are filtered by verification state and handed to
 * the adapter. Taps, long presses and swipes go through dmClick and dmLongClick, which hold most
 * actions behind phone verification. Opening a room goes through chatActivityLauncher, whose
 * result either refreshes unread counts or deletes the room locally.
 */
package me.brilelia.blip.view.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.dm.ChatRoomListAdapter
import me.brilelia.blip.adapter.dm.DmClickListener
import me.brilelia.blip.databinding.FragmentDmListBinding
import me.brilelia.blip.databinding.ItemChatRoomListBinding
import me.brilelia.blip.dialog.ChatPhoneVerificationDialogFragment
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.eventbus.ChatRoomListResetEvent
import me.brilelia.blip.eventbus.VerificationDmEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Chat.UserChatCheckModel
import me.brilelia.blip.model.ChatRoom
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getChatPresenter
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatListActivity : BaseActivityV2<FragmentDmListBinding>(FragmentDmListBinding::inflate), DmClickListener {

    companion object {
        private const val parentFragmentName = "dmList"

        /**
         * Launches ChatActivity, then lowers the shared unread counters in
         * BaseApplication.unreadModel by the room's unreadCount. currentChat is always lowered;
         * the unit notification count is lowered only for rooms not in a request state. Example:
         * unreadCount 4, currentChat 10, unit count 6 gives 6 and 2; for a request room only
         * currentChat becomes 6.
         */
        private fun openChat(
            activity: ChatListActivity,
            room: ChatRoom,
        ) {
            val intent = Intent(activity, ChatActivity::class.java)
            intent.putExtra("dm", room)
            intent.putExtra("userProfile", room.profiles.firstOrNull())
            intent.putExtra("where", "list")
            activity.chatActivityLauncher.launch(intent)

            // intent 실행전 로컬 unread처리
            val model = BaseApplication.unreadModel
            model.currentChat -= room.unreadCount

            // A null userChats gives null here, which counts as not a request room.
            val isRequestRoom = room.userChats?.any {
                it.state == UserChatCheckModel.STATUS_ROOM_REQUEST || it.state == UserChatCheckModel.STATUS_ROOM_REQUEST_AGREE
            }
            if (isRequestRoom == true) return

            val unitNotificationIndex = BaseApplication.unreadModel.unitNotifications.indexOfFirst {
                it.unitId == activity.unitId
            }
            // indexOfFirst returns -1 when no notification entry matches this unitId, so nothing
            // more is subtracted.
            if (unitNotificationIndex > -1) {
                val moduleData = BaseApplication.unreadModel.unitNotifications[unitNotificationIndex]
                moduleData.count -= room.unreadCount
            }
        }
    }

    /**
     * Created on first use; this activity is passed in as its DmClickListener.
     */
    internal val adapter by lazy {
        ChatRoomListAdapter(this)
    }
    internal val presenter : ChatPresenter by viewModel()

    private lateinit var unitData: ArtistUnitsData
    /**
     * The callback receives the swiped room or null; for a room it rebinds all rows, then runs the
     * same leave flow as a long press.
     */
    private val swipeHelper = ChatListSwipeHelper {
        if (it != null) {
            adapter.notifyDataSetChanged()
            dmLongClick(it)
        }
    }

    private var isSubscribed : Boolean = false
    /**
     * One instance is reused for every prompt; it cannot be cancelled by the user and is closed
     * from verificationSuccess.
     */
    private val verificationDialog : ChatPhoneVerificationDialogFragment = ChatPhoneVerificationDialogFragment().apply {
        isCancelable = false
        arguments = bundleOf()
    }
    private lateinit var unitArtist : UnitArtist
    /**
     * Registered as a field so it exists before the activity starts. RESULT_OK refreshes unread
     * counts for this unit; result code 200 deletes the room whose id comes back in "chatId", or
     * id 0 when the extra is missing.
     */
    private val chatActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.getUnread(unitId)
        }

        // resultCode 200: 채팅방 로컬 삭제
        if (it.resultCode == 200) {
            val chatId = it.data?.getIntExtra("chatId", 0) ?: 0
            getChatPresenter().deleteLocalChatRoom(chatId)
        }
    }

    internal lateinit var profile : Profile
    /**
     * Stays 0 until setUi reads the stored unit id.
     */
    internal var unitId = 0
    private var isPreview = false
    /**
     * setUi must run before setObserve and EventBus registration, because the observer and
     * subscribers read the lateinit profile and the binding views that setUi prepares.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with disconnectChatListSocket in onDestroy.
        getChatPresenter().connectChatListSocket()
        setUi()
        setObserve()
        EventBus.getDefault().register(this)
        presenter.setChatListListener()
        supportFragmentManager.setFragmentResultListener("finish", this) { _, _ ->
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
        getChatPresenter().disconnectChatListSocket()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page, without a cursor, every time the activity returns to the
        // foreground, for example after ChatActivity closes.
        presenter.getRoomList(unitId)
    }

    /**
     * Runs callBack only when profile.verified is true; a null flag counts as unverified.
     * Otherwise the dialog is shown once, since the tag lookup stops a second copy, and the
     * callback is dropped, so the user has to repeat the action after verifying.
     */
    private fun requestVerification(callBack : () -> Unit) {
        if (profile.verified != true) {
            if (supportFragmentManager.findFragmentByTag("verification") == null) {
                setFirebaseAnalyticsSingleString("POPUP_phone_verification", "where", "chattingTab")
                verificationDialog.showNow(supportFragmentManager, "verification")
            }
        } else callBack()
    }

    private fun setObserve() {
        presenter.chatLeaveLiveData.observe(this) {
        }
        // first is the refresh flag and second the rooms. Unverified users see only rooms with at
        // least one non-official profile, while presenter.chatRoomList keeps the full list for the
        // add button.
        presenter.roomListLiveData.observe(this) {
            val dmList = when(profile.verified == true) {
                true -> {
                    it.second.toMutableList()
                }

                false -> {
                    it.second.filter { it.profiles.any { it.isOfficial != true } }.toMutableList()
                }
            }

            presenter.chatRoomList = it.second.toMutableList()
            // Based on the filtered list, so an unverified user whose only room is official sees
            // the empty message together with the official row.
            binding.emptyLay.isVisible = dmList.isEmpty()

            // The first room with any official profile fills the pinned row, which is visible only
            // while unverified.
            val hasOfficialData = it.second.firstOrNull { it.profiles.any { it.isOfficial == true } }
            if (hasOfficialData != null) setOfficialBind(binding.officialProfile, hasOfficialData)
            binding.officialLay.isVisible = hasOfficialData != null && profile.verified != true
            // The callback runs after the diff is applied, so pushCheck can find the notified room
            // in currentList.
            adapter.submitList(dmList) {
                pushCheck()
                // 리스트 refresh요청시 스크롤 움직이기
                if (it.first) binding.recycler.scrollToPosition(0)
            }
        }
    }

    /**
     * The partner is the first profile whose userId differs from the current user's. Unread counts
     * of 300 or more show "300+": 450 shows "300+" and 12 shows "12". A failed message replaces
     * the last-message text and turns it red.
     */
    private fun setOfficialBind(binding : ItemChatRoomListBinding, dm : ChatRoom) {
        binding.itemData = dm
        val partner = dm.profiles.firstOrNull { it.userId != profile.userId }
        binding.tvName.text = partner?.nickname
        binding.cvRaDot.isVisible = dm.unreadCount > 0
        binding.tvUnread.text = when (dm.unreadCount >= 300) {
            true -> "300+"
            false -> "${dm.unreadCount}"
        }
        binding.tvLastMsg.text = when {
            dm.isHasFailMessage -> {
                binding.root.context.getString(R.string.chat_room_message_fail)
            }
            else -> {
                dm.lastMessage?.msg ?: ""
            }
        }
        binding.tvLastMsg.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (dm.isHasFailMessage) R.color.newBlipRad
                else R.color.dmListLastMessageColor
            )
        )
        binding.ivProfile.loadImageCircle(partner?.image, noneFace(), noneFace())
        binding.ivOfficial.isVisible = partner?.isOfficial == true
        binding.swipeView.setOnClickListener {
            dmClick(dm)
        }
        binding.swipeView.setOnLongClickListener {
            dmLongClick(dm)
            false
        }
        dm.lastMessage?.let {
            binding.tvDate.text = it.time.getContentDateConvert(this)
        }
        // Hidden for verified users, who see official rooms in the normal list instead.
        binding.root.isGone = profile.verified == true
    }

    /**
     * Opens the room named by a "chatId" extra, as sent by a notification. Removing the extra
     * makes this happen once, so later page updates do not reopen it. If the room is not in the
     * loaded list, the extra is still removed and nothing opens.
     */
    private fun pushCheck() {
        val chatId = intent?.getIntExtra("chatId", 0) ?: 0
        if (chatId > 0) {
            val room =  adapter.currentList.firstOrNull { chat ->
                chat.chatId == chatId
            }
            if (room != null) {
                setFirebaseAnalyticsSingleString("Chat_notification_open", "artistId", room.unitId.toString())
                dmClick(room)
            }
            intent.removeExtra("chatId")
        }
    }

    private fun setUi() {
        isPreview = Hawk.get("isPreview", false)
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        binding.tvEmpty.text = getString(
            R.string.chat_empty_message_title,
            getArtistNameByLanguage(unitArtist, getLanguage())
        )
        val touchHelper = ItemTouchHelper(swipeHelper)
        touchHelper.attachToRecyclerView(binding.recycler)
        // Every touch is also passed to swipeHelper; returning false lets the RecyclerView keep
        // scrolling and clicks.
        binding.recycler.setOnTouchListener { v, event ->
            swipeHelper.handleTouchEvent(event, binding.recycler)
            false
        }
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerLoadMoreListener(binding.recycler.layoutManager as LinearLayoutManager) {
            // Uses the last loaded room's last message id as the cursor for the next page; it is
            // null when the list is empty or the room has no last message.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                val lastChat = adapter.currentList.lastOrNull()
                presenter.getRoomList(unitId, lastChat?.lastMessage?.id)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        binding.ivDmAdd.setOnClickListener {
            requestVerification {
                val joinUsers = arrayListOf<String>()
                // One partner id per room in the full list; rooms with no other profile add an
                // empty string.
                val userIds = presenter.chatRoomList.map { chatRoom ->
                    val user = chatRoom.profiles.firstOrNull { it.userId != profile.userId }
                    user?.userId ?: ""
                }
                joinUsers.addAll(userIds)
                val intent = Intent(this, ChatJoinProfileListActivity::class.java)
                intent.putExtra("data", bundleOf(
                    "joinUsers" to joinUsers
                ))
                startActivity(intent)
            }
        }
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun onPreviewCheck(type : Int = 1) : Boolean {
        return isPreview
    }

    override fun dmLongClick(chat: ChatRoom) {
        // 공식 계정만 있는 채팅방은 나가기 불가
        if (!chat.profiles.any { it.isOfficial != true }) {
          return
        }
        requestVerification {
            // Only STATUS_ROOM_REQUEST blocks leaving; rooms in the request-agree state can still
            // be left.
            val inRequestState = chat.userChats?.any {
                it.state == UserChatCheckModel.STATUS_ROOM_REQUEST
            }
            if (inRequestState == true) return@requestVerification
            val fragment = CommonDialogFragment(
                {
                    presenter.leaveChatRoom(chat.chatId)
                    presenter.getUnread(unitId)
                }
            )
            val nickname = chat.profiles.firstOrNull { it.userId != profile.userId }?.nickname ?: ""
            val bundle = bundleOf(
                "commonDialogType" to CommonDialogFragment.DM_DIALOG_TYPE_LEAVE,
                "nickName" to nickname
            )
            fragment.arguments = bundle
            fragment.show(supportFragmentManager, "roomLeave")
        }
    }

    override fun dmClick(dm: ChatRoom) {
        // Rooms with any official profile open without verification; all others need it first.
        val isOfficial = dm.profiles.any { it.isOfficial == true }
        if (isOfficial) {
            openChat(this, dm)
        } else {
            requestVerification {
                openChat(this, dm)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetChatRoomList(event: ChatRoomListResetEvent) {
        // Clears the cached list, then asks for the first page with the refresh flag set, so the
        // observer scrolls back to the top.
        presenter.chatRoomList.clear()
        presenter.getRoomList(unitId, null, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verificationSuccess(event: VerificationDmEvent) {
        if (event.isVerification) {
            // Reloads the profile from Hawk so later checks see the new verified flag. The dialog
            // is found by its tag, or the field is used instead, and it is dismissed allowing
            // state loss so this works even after state is saved.
            profile = hawkProfile()
            binding?.officialLay?.isGone = true
            (supportFragmentManager.findFragmentByTag("verification")
                    as? ChatPhoneVerificationDialogFragment ?: verificationDialog)
                .dismissAllowingStateLoss()
        }
    }
}
