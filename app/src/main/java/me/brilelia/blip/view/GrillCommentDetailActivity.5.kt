package me.brilelia.blip.view

import com.orhanobut.hawk.Hawk
import java.util.regex.Matcher
import java.util.regex.Pattern
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentChildrenWriteReq
import me.brilelia.blip.model.GrillCommentOriginal
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.ImageOriginal
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileOriginal
import me.brilelia.blip.model.VisionDetect
import me.brilelia.blip.model.VisionFeatures
import me.brilelia.blip.model.VisionImage
import me.brilelia.blip.model.VisionImageUri
import me.brilelia.blip.model.VisionReq
import me.brilelia.blip.model.VisionRequests
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadRefuseToRegister
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment
import me.brilelia.blip.view.custom.opengraph.OgTagUrlParser

class GrillCommentDetailActivity :
    BaseActivityV2<ActivityGrillCommentDetailBinding>(),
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
    CenterCommunityEndDialogFragment.CommunityEndClickListener
{
    private var unitId: Int = 0
    private var grillId: Long = 0L
    private var commentId: Long = 0L

    private var imageUrl: String? = null

    lateinit var presenter: GrillCommentDetailPresenter
    private lateinit var writeReq: GrillCommentWriteReq
    private lateinit var writeType: String

    private lateinit var threadKeywordList: ArrayList<String>

    private lateinit var writeChildrenReq: GrillCommentChildrenWriteReq

    private lateinit var grillCommentList: ArrayList<GrillComment>
    private lateinit var grillCommentIdList: ArrayList<Long>

    private lateinit var visionDetectList: ArrayList<VisionDetect>

    private lateinit var profile: Profile

    private fun onEnter() {
        // With nothing stored, BlockData(null) is checked instead.
        var blockData: BlockData = Hawk.get<BlockData>("blockData", BlockData(null))
        val blockDataCheckValue: Boolean = blockDataCheck(blockData)

        if (blockDataCheckValue) {
            val blockReason = blockData.limitation?.reason ?: ""
            // A report-accumulation block always opens the report dialog, whatever the start time.
            if(blockReason == "accumulation_report") {
                var dialog = CenterUserReportDialogFragment.newInstance(
                    profile.userId
                )
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                val blockStartTimeOrigin: String = Hawk.get("blockStartTime${profile.userId}", "")
                val blockStartTime: String = blockData.limitation?.startTime ?: ""
                // A stored start time that differs from the current limitation's start time opens
                // the block dialog; a matching one only shows a toast.
                if(blockStartTimeOrigin != blockStartTime) {
                    var dialog = CenterUserBlockDialogFragment.newInstance(
                        blockData.limitation,
                        this@GrillCommentDetailActivity
                    )
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Images are cleared from both requests before every send, so these writes carry text
            // only.
            writeReq.images.clear()
            writeChildrenReq.images.clear()

            // "1" fills writeReq and "2" fills writeChildrenReq; any other value sends nothing.
            if(writeType == "1"){
                writeReq.message = binding.etDesc.text.toString()
                // A whitespace-only message is not sent, but a non-empty one is sent untrimmed.
                if(writeReq.message?.trim()?.isNotEmpty() == true) {
                    // Enter is disabled to block repeat sends; the rejection paths below turn it
                    // back on.
                    binding.ivEnter.isClickable = false
                    setCommentEvent(writeReq.message ?: "")
                    grillCommentUrlCheck()
                }
            } else if(writeType == "2"){
                writeChildrenReq.message = binding.etDesc.text.toString()
                // Positions in grillCommentIdList must match grillCommentList one to one, since
                // the index found here is used to read grillCommentList.
                val originalIdPosition = grillCommentIdList.indexOf(commentId)

                // When commentId is not in the loaded list, originalMessage is not assigned here
                // and the reply is still sent.
                if(originalIdPosition != -1) {
                    var data = grillCommentList[originalIdPosition]
                    Dlog.e("data: $data")
                    writeChildrenReq.originalMessage = GrillCommentOriginal(
                        data.id,
                        ProfileOriginal(
                            data.author?.userId ?: "",
                            data.author?.nickname,
                            data.author?.image?.let {
                                ImageOriginal(
                                    it.path,
                                    it.fileId,
                                    it.size,
                                    it.isAnimatable
                                )
                            },
                            data.author?.isOfficial
                        ),
                        // The quoted original message is cut to 35 characters
                        data.message?.let {
                            Dlog.e("${it.length} - $it")

                            // The test is >= 35, so a message of exactly 35 characters still gets
                            // "..." appended (35 becomes 38 characters); at 34 or fewer it is kept
                            // as is.
                            if(it.length >= 35){
                                "${it.substring(0,35)}..."
                            } else {
                                it
                            }
                        },
                        data.images,
                        data.regTime
                    )
                }
                // This path sends directly through grillCommentChildrenWrite and does not go
                // through grillCommentUrlCheck.
                if(writeChildrenReq.message?.trim()?.isNotEmpty() == true) {
                    binding.ivEnter.isClickable = false
                    setCommentEvent(writeChildrenReq.message ?: "")
                    presenter.grillCommentChildrenWrite(
                        unitId,
                        grillId,
                        writeChildrenReq,
                        "text"
                    )
                }
            }
        }
    }

    // Rejects comments with banned keywords and screens a contained link's preview image before writing
    private fun grillCommentUrlCheck(){
        val message = writeReq.message ?: ""
        var matcher: Matcher? = null
        var targetUrl = ""
        val pattern = Pattern.compile("(https?://(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?://(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})")

        var isKeywordCheck = false

        // Matching is a case-insensitive substring test, and the first hit ends the loop; an empty
        // list rejects nothing.
        for(item : String in threadKeywordList){
            if(message.contains(item, true)){
                isKeywordCheck = true
                break
            }
        }

        if(isKeywordCheck) {
            binding.ivEnter.isClickable = true
            onToastCustom(getString(R.string.str_grill_comment_text_error))

            setFirebaseAnalyticsByThreadRefuseToRegister(grillId, profile.userId, "keyword")
            return
        }

        // If matching throws, targetUrl stays empty and the comment is written without a link
        // check.
        try {
            matcher = pattern.matcher(message)

            // Only the first URL found in the message is checked.
            if(matcher.find()){
                targetUrl = matcher.group(0) ?: ""
            }
        } catch (e: Exception){
        }

        // Every accepted path sends through this one call, so they all write the same request.
        var completeFun : () -> Unit = {
            presenter.grillCommentWrite(unitId, grillId, writeReq, "text")
        }

        if(targetUrl.isNotEmpty()){
            // Earlier results are looked up by the exact URL string; a failed one rejects the
            // comment, a passed one writes it at once.
            var dataDetect = visionDetectList.find { item -> item.target == targetUrl }
            if(dataDetect != null) {
                if(dataDetect.isVisionFail){
                    binding.ivEnter.isClickable = true
                    onToastCustom(getString(R.string.str_grill_comment_link_vision_error))
                    setFirebaseAnalyticsByThreadRefuseToRegister(grillId, profile.userId, "link")
                    return
                }

                completeFun.invoke()
            } else {
                // With no stored result, the link's preview image is fetched first; the loading
                // indicator stays on while that runs.
                loading(true)
                OgTagUrlParser().getUrl(targetUrl, object : OgTagUrlParser.LinkViewCallback {
                    override fun onAfterLoading(imageUrl: String) {
                        // A link with no preview image is written without screening.
                        if(imageUrl.isNotEmpty()){
                            var visionImage = VisionImage(
                                source = VisionImageUri(imageUrl)
                            )
                            // This requests the Cloud Vision safe-search annotation for the
                            // preview image.
                            var visionFeatures = VisionFeatures("SAFE_SEARCH_DETECTION")

                            var visionReqs = arrayListOf<VisionRequests>().apply {
                                add(VisionRequests(visionImage, visionFeatures))
                            }
                            var visionReq = VisionReq(visionReqs)

                            // No write is issued here; what follows depends on how
                            // presenter.vision handles the result for targetUrl.
                            presenter.vision(visionReq, targetUrl)
                        } else {
                            completeFun.invoke()
                        }
                    }
                })
            }
        } else{
            completeFun.invoke()
        }
    }

}
