package me.brilelia.blip.view

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import java.util.Timer
import me.brilelia.blip.adapter.GrillCommentDetailAdapter
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.setFirebaseAnalyticsByExitThread
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

class GrillCommentDetailActivity : BaseActivityV2<ActivityGrillCommentDetailBinding>(),
    GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener,
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener,
    GrillTextDialogFragment.GrillTextClickListener,
    GrillImageDialogFragment.GrillImageClickListener,
    GrillOpenGraphDialogFragment.GrillOpenGraphClickListener,
    CommentTagClickListener,
    CollectionImageFullClickListener,
    GrillWelcomeDialogFragment.GrillWelcomeClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityInfoDialogFragment.CommunityInfoClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener {
    private lateinit var data: GrillData
    internal lateinit var grillCommentDetailAdapter: GrillCommentDetailAdapter
    lateinit var grillCommentTimer: Timer
    private var grillId: Long = 0
    internal lateinit var presenter: GrillCommentDetailPresenter
    private lateinit var profile: Profile
    private var stayTimeSec: Long = 0

    private var testIndex = 0
    private var testTotalIndex = 0

    private var unitId: Int = -1
    private lateinit var writeType: String

    private var imageUrl: String = ""
    private var imageType = -1
    private var oldTextString: String? = null
    private var totalCount = 0
    private lateinit var grillCommentMediaImageActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var grillCommentDetailPermission: ActivityResultLauncher<Intent>

    private lateinit var onClickIvPhoto: View.OnClickListener

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            // The stay time is updated first so that the exit event reports the full time spent on
            // this screen.
            stayTimeAdd()
            setFirebaseAnalyticsByExitThread(
                data.id,
                data.type ?: "none",
                stayTimeSec,
                "exitButton"
            )
            // The close button always returns RESULT_OK with an empty Intent.
            setResult(RESULT_OK, Intent())
            finish()
        }
        binding.ivCloseFull.setOnClickListener {
            onBackProcess()
        }
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                oldTextString = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // beforeTextChanged stores the previous text, so a change event whose text is
                // identical to it is ignored and the enter state is left as it was.
                if (oldTextString == s.toString()) {
                    return
                }

                val editTextString = s.toString()

                // The enter button is enabled only while the comment has non-blank text
                when (writeType) {
                    "1" -> {
                        binding.ivEnter.isSelected = editTextString.trim().isNotEmpty()
                    }
                    "2" -> {
                        try {
                            if (editTextString.length >= 0) {
                                val substring = editTextString.substring(0)
                                binding.ivEnter.isSelected = substring.trim().isNotEmpty()
                            }
                        } catch (e: Exception) {
                            setFirebaseCrashLogRecord(e)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        binding.vCommentOtherClose.setOnClickListener {
            onCommentOtherClose()
        }
        binding.ivPhoto.setOnBlockShortClick(onClickIvPhoto)
        binding.ivEnter.setOnBlockShortClick {
            onEnter()
        }
        binding.clHeader.setOnClickListener {
            onArrowClick()
        }
        binding.vArrow.setOnClickListener {
            onArrowClick()
        }
        binding.vNewMessage.setOnClickListener {
            // The list is refreshed, scrolled to position 0 with no offset, and the new-message
            // card is hidden.
            grillCommentDetailAdapter.notifyDataSetChanged()
            grillDetailLayoutManager.scrollToPositionWithOffset(
                0,
                0
            )
            binding.cvNewMessage.visibility = View.GONE
        }

        binding.tvBannerDesc.setOnClickListener {
            startActivity(Intent(this, GrillWelcomeActivity::class.java))
        }
        binding.clBanner.setOnClickListener {
            startActivity(Intent(this, GrillWelcomeActivity::class.java))
        }
        binding.vBannerClose.setOnClickListener {
            val grillBannerList: ArrayList<Long> =
                Hawk.get("grillBannerList", arrayListOf())

            // The grill id is appended to the persisted list of closed banners. It is not checked
            // for duplicates before being added.
            grillBannerList.add(grillId)
            Hawk.put("grillBannerList", grillBannerList)

            binding.clBanner.isVisibleAnimation(
                false,
                200L
            )
        }

        binding.lav.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(p0: Animator) {
            }

            // The animation view is hidden only when its animation ends. A cancelled animation
            // leaves it visible.
            override fun onAnimationEnd(p0: Animator) {
                binding.lav.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

        binding.tvConfirm.setOnBlockClick {
            startActivity(Intent(this, LoginOtherActivity::class.java))

            // The signup prompt is logged with code 5 and "ok" after the login screen is started.
            setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup(5, "ok")
        }
    }

    private fun onTestSend15Click(view: View) {
        onTestSend(15)
    }

    private fun onTestSend50Click(view: View) {
        onTestSend(50)
    }

    private fun onTestSend100Click(view: View) {
        onTestSend(100)
    }

    /**
     * Starts a numbered batch. It resets the counter, stores max as the target total, cancels any
     * running comment timer and blocks the enter button before the first write.
     */
    private fun onTestSend(max: Int) {
        testIndex = 0
        testTotalIndex = max

        if (::grillCommentTimer.isInitialized) {
            grillCommentTimer.cancel()
        }

        binding.ivEnter.isClickable = false

        // The counter is incremented before sending, so with text "hi" the first comment is sent
        // as "hi_1".
        testIndex++
        presenter.grillCommentWriteTest(
            unitId,
            grillId,
            GrillCommentWriteReq(
                comment = "${binding.etDesc.text}_${testIndex}",
                mutableListOf()
            )
        )
    }

    private fun permissionStorageCheck() {
        // In preview the method returns early, so no permission screen is opened and no image
        // action runs.
        if (onPreviewCheck()) {
            return
        }

        // Which permission is checked depends on the API level: 33 and up checks
        // READ_MEDIA_IMAGES, 29 to 32 checks READ_EXTERNAL_STORAGE, and anything lower checks
        // WRITE_EXTERNAL_STORAGE.
        val p: String
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                p = Manifest.permission.READ_MEDIA_IMAGES
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                p = Manifest.permission.READ_EXTERNAL_STORAGE
            }
            else -> {
                p = Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }
        if (ContextCompat.checkSelfPermission(
                this,
                p
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(this, PermissionActivity::class.java)
            // When the permission is missing, the flow continues through this launcher's result
            // instead of calling onImageAfter here.
            grillCommentDetailPermission.launch(intent)
        } else {
            onImageAfter()
        }
    }

    private fun onImageAfter() {
        // An imageType of 1 opens the photo picker. Any other value saves the single imageUrl.
        if (imageType == 1) {
            onPhotoActivity()
        } else {
            val imageList = arrayListOf(imageUrl)

            // The download runs on its own thread to keep it off the main thread. The analytics
            // events below are sent as soon as the thread starts, not when the download finishes.
            object : Thread() {
                override fun run() {
                    getImageDownload(imageList)
                }
            }.start()

            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage",
                "thread",
                grillId
            )
            setFirebaseAnalyticsBySaveImage(
                "longPress",
                "thread",
                grillId
            )
        }
    }

    private fun onPhotoActivity() {
        // The loading indicator is switched on before the picker opens. Nothing in this method
        // switches it off.
        loading(true)
        val intent = Intent(this, CollectionMediaImageActivity::class.java)
        // The picker always opens with an empty upload list and a current count of 0. Only
        // totalCount comes from this screen.
        intent.putStringArrayListExtra("uploadImageList", arrayListOf())
        intent.putExtra("totalCount", totalCount)
        intent.putExtra("nowCount", 0)
        intent.putExtra("isGrill", true)
        intent.putExtra("grillId", grillId)
        intent.putExtra("userId", profile.userId)

        grillCommentMediaImageActivityLauncher.launch(intent)

        hideKeyboard(this)
    }

}
