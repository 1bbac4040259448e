/*
 * Shows one reusable confirmation dialog whose title, description and button texts are picked by
 * an integer type read from the fragment arguments under COMMON_DIALOG_TYPE. The caller passes a
 * confirm callback and an optional cancel callback through the constructor. The confirm text runs
 * the first, the cancel text runs the second, the close icon runs neither, and each then dismisses
 * the dialog. A dialog recreated from saved state is dismissed at once rather than shown with the
 * empty callbacks of the no-argument constructor.
 */
package me.brilelia.blip.dialog.dm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.brilelia.blip.R
import me.brilelia.blip.databinding.DialogDmCommonBinding
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseDialogFragment

/**
 * cancelCallBack defaults to a no-op, so callers that only care about confirmation pass a single
 * lambda.
 */
class CommonDialogFragment(
  private val callBack: () -> Unit,
  private val cancelCallBack: () -> Unit = {}
  ) : BaseDialogFragment<DialogDmCommonBinding>(DialogDmCommonBinding::inflate) {
  // Used by the fragment manager when it recreates the dialog; the callbacks are not restored.
  constructor() : this({})

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle only takes effect before the dialog is built, so it is called here rather than in
    // onCreateView.
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
  }

  companion object {
    // dm
    const val DM_DIALOG_TYPE_RESEND = 0
    const val DM_DIALOG_TYPE_DELETE = 1
    const val DM_DIALOG_TYPE_BLOCK = 2

    const val DM_DIALOG_TYPE_REQUEST_CANCEL = 101
    const val DM_DIALOG_TYPE_LEAVE = 102

    const val LOGIN_ERROR = 301
    const val ALARM_ALL_READ = 401
    const val HIGHLIGHT_DELETE = 501
    const val WRITE_CANCEL = 601
    const val SET_PROFILE_PRIVATE = 701
    const val REGIT_PHONE = 801
    const val ARTIST_UNFOLLOW = 901

    const val COMMON_DIALOG_TYPE = "commonDialogType"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The safe calls leave the animation unset when no dialog or window exists.
    dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (savedInstanceState != null) {
      dismiss()
      return
    }
    setUi()
  }

  private fun setUi() {
    // A missing bundle or a missing key both give 0, which equals DM_DIALOG_TYPE_RESEND, so a
    // dialog shown without arguments gets the resend texts.
    val dialogType = arguments?.getInt(COMMON_DIALOG_TYPE, 0) ?: 0

    // A type not listed here, such as 999, matches no branch and keeps the layout's own texts, but
    // the click listeners below are still wired.
    when (dialogType) {
      DM_DIALOG_TYPE_RESEND -> {
        binding.tvTitle.text = getString(R.string.chat_room_popup_resend_title)
        binding.tvConfirm.text = getString(R.string.button_resend)
      }
      DM_DIALOG_TYPE_DELETE -> {
        binding.tvTitle.text = getString(R.string.chat_room_popup_delete_title)
        binding.tvConfirm.text = getString(R.string.button_delete)
      }
      DM_DIALOG_TYPE_BLOCK -> {
        // Without a nickName argument the empty string is placed into the title format.
        val nickName = arguments?.getString("nickName", "") ?: ""
        // Only branches that need a description make tvDec visible; the others leave the
        // visibility set by the layout.
        binding.tvDec.visibility = View.VISIBLE
        binding.tvTitle.text = getString(R.string.chat_room_popup_block_title, nickName)
        binding.tvDec.text = getString(R.string.chat_room_popup_block_desc)
        binding.tvConfirm.text = getString(R.string.button_block)
      }

      DM_DIALOG_TYPE_REQUEST_CANCEL -> {
        binding.tvDec.visibility = View.VISIBLE
        binding.tvTitle.text = getString(R.string.chat_request_popup_cancle_title)
        binding.tvDec.text = getString(R.string.chat_request_popup_cancle_desc)
        binding.tvConfirm.text = getString(R.string.button_requset_cancle)
        binding.tvCancel.text = getString(R.string.button_requset_no)
      }
      DM_DIALOG_TYPE_LEAVE -> {
        binding.tvDec.visibility = View.VISIBLE
        val nickName = arguments?.getString("nickName", "") ?: ""
        binding.tvTitle.text = getString(R.string.chat_popup_room_delete_title, nickName)
        binding.tvDec.text = getString(R.string.chat_popup_room_delete_desc)
        binding.tvConfirm.text = getString(R.string.button_delete)
      }

      LOGIN_ERROR -> {
        // With the cancel text hidden, the close icon is the only way out besides confirming, and
        // it runs no callback.
        binding.tvCancel.visibility = View.GONE
        binding.tvTitle.text = getString(R.string.login_error_popup_title)
        binding.tvDec.text = getString(R.string.login_error_popup_desc)
        binding.tvConfirm.text = getString(R.string.button_check_solution)
        binding.tvDec.visibility = View.VISIBLE
        binding.ivCancel.visibility = View.VISIBLE
        // dp2px returns a float, so toInt truncates the pixel width of 150dp.
        binding.tvConfirm.layoutParams.width = dp2px(150f, mContext).toInt()

        // Change the position of the button
        var params: ViewGroup.MarginLayoutParams =
          binding.buttonLay.layoutParams as ViewGroup.MarginLayoutParams
        // The cast needs buttonLay's params to be margin params; assigning them back makes the
        // view lay out again with 30dp above and below.
        params.setMargins(0, dp2px(30f, mContext).toInt(), 0, dp2px(30f, mContext).toInt())
        binding.buttonLay.layoutParams = params
      }

      ALARM_ALL_READ -> {
        binding.tvTitle.text = getString(R.string.notification_tab_read_all_popup_title)
        binding.tvConfirm.text = getString(R.string.notification_tab_read_all)
      }

      HIGHLIGHT_DELETE -> {
        binding.tvTitle.text = getString(R.string.fanlog_highlight_delete_popup)
        binding.tvConfirm.text = getString(R.string.button_delete)
      }

      WRITE_CANCEL -> {
        binding.tvTitle.text = getString(R.string.str_dialog_write_cancel_title)
        // Only the texts are swapped here: tvConfirm still runs callBack and tvCancel still runs
        // cancelCallBack.
        binding.tvCancel.text = getString(R.string.str_dialog_write_cancel_ok)
        binding.tvConfirm.text = getString(R.string.str_dialog_write_cancel_cancel)
      }

      SET_PROFILE_PRIVATE -> {
        binding.tvTitle.text = getString(R.string.profile_edit_private_popup)
        binding.tvConfirm.text = getString(R.string.button_change)
      }
      REGIT_PHONE -> {
        binding.tvTitle.text = getString(R.string.signup_phone_verification_popup)
        binding.tvConfirm.text = getString(R.string.button_verify)
      }
      ARTIST_UNFOLLOW -> {
        // The artist name is read from the application instance when the dialog is shown, not from
        // the arguments, and the confirm text stays as the layout sets it.
        binding.tvTitle.text = getString(R.string.mypage_leave_artist_popup_title, BaseApplication.instance.currentArtistName)
        binding.tvDec.text = getString(R.string.mypage_leave_artist_popup_desc, BaseApplication.instance.currentArtistName)
        binding.tvDec.visibility = View.VISIBLE
      }
    }
    // Listeners are attached after the type branch, so every type shares the same wiring.
    binding.tvCancel.setOnClickListener {
      cancelCallBack()
      dismiss()
    }

    binding.tvConfirm.setOnClickListener {
      // The callback runs before dismiss, while the fragment is still attached.
      callBack()
      dismiss()
    }

    binding.ivCancel.setOnClickListener {
      dismiss()
    }
  }
}
