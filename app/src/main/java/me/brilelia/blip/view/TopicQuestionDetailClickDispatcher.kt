/*
 * Routes each click on the topic question detail screen to one action chosen by the kind given at
 * construction, casting target to TopicQuestionDetailActivity and reading its state, dialogs and
 * presenter. Kinds 0, 3 and 4 open the comment editor through openCommentWith, kind 1 picks an
 * edit or report menu by authorship, and kind 2 launches a system share chooser. Kinds 5 and 6
 * flip the like or pin icon, update local state first and then send the matching request through
 * the presenter's api. Any other kind throws NullPointerException, so callers must pass a value
 * from 0 to 6.
 */
package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.base.core.dialog.ContentDetailMoreModifyDialog
import app.base.core.dialog.ContentDetailMoreReportDialog
import app.base.core.dialog.InfoDialog
import app.base.core.presenter.LikeTopicErrorConsumer
import app.base.core.presenter.LikeTopicMapper
import app.base.core.presenter.LikeTopicSuccessConsumer
import app.base.core.presenter.PinTopicErrorConsumer
import app.base.core.presenter.PinTopicMapper
import app.base.core.presenter.PinTopicSuccessConsumer
import app.base.core.presenter.UnlikeTopicErrorConsumer
import app.base.core.presenter.UnlikeTopicMapper
import app.base.core.presenter.UnlikeTopicSuccessConsumer
import app.base.core.presenter.UnpinTopicErrorConsumer
import app.base.core.presenter.UnpinTopicMapper
import app.base.core.presenter.UnpinTopicSuccessConsumer
import app.base.core.util.convertPx
import app.base.core.util.log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.R

// Click handler shared by the controls of the topic question detail screen; kind selects the control.
class TopicQuestionDetailClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    /**
     * v is ignored: the action depends only on kind and target, so the same instance can be
     * attached to any view.
     */
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                // 답글달기
                target as TopicQuestionDetailActivity

                // Passes mode "write", the same value kind 4 uses; kind 3 passes "focus" instead.
                target.openCommentWith("write")
            }
            1 -> {
                // 더 보기
                target as TopicQuestionDetailActivity

                // A null author makes the left side null, which differs from a non-null profile
                // userId, so such a topic gets the report dialog.
                if(target.dataOf().author?.userId == target.profile.userId) {
                    val dialog = ContentDetailMoreModifyDialog.newInstance("토픽", true, target)
                    dialog.show(target.supportFragmentManager, "content_detail_more_modify")
                } else {
                    val dialog = ContentDetailMoreReportDialog.newInstance(target)
                    dialog.show(target.supportFragmentManager, "content_detail_more_report")
                }
            }
            2 -> {
                // 토픽 공유 이동
                target as TopicQuestionDetailActivity


                // An empty shareText leads to an error message instead of an empty share sheet.
                if (target.shareText.isNotEmpty()) {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_TEXT,
                            target.shareText
                        )
                    }

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching
                    // broadcast PendingIntent and replaces its extras; its IntentSender is
                    // notified when the user picks a target in the chooser.
                    val callback = PendingIntent.getBroadcast(
                        target,
                        0,
                        Intent("com.my.app.CHOOSER_ACTION"),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    // The three-argument createChooser that takes an IntentSender exists only from
                    // API 22 (LOLLIPOP_MR1); older devices get a chooser with no callback.
                    val shareIntent =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Intent.createChooser(
                                sendIntent,
                                "블립 토픽 공유하기",
                                callback.intentSender
                            )
                        } else {
                            Intent.createChooser(sendIntent, "블립 토픽 공유하기")
                        }

                    target.startActivity(shareIntent)
                    // The activity's receiver is registered with its filter only on this path,
                    // after the chooser has been started.
                    target.registerReceiver(target.receiver, target.filter)
                } else {
                    // 72f is converted by convertPx against the activity, and the result is passed
                    // to showError as an Int alongside the message.
                    target.showError(
                        target.getString(R.string.str_common_error_1),
                        72f.convertPx(target).toInt()
                    )
                }
            }
            3 -> {
                // 댓글 달기
                target as TopicQuestionDetailActivity


                // When commentResult.isResult is true, the editor stays closed and an info dialog
                // with the str_topic_qna_comment_end text is shown instead.
                if (target.commentResult.isResult) {
                    val dialog =
                        InfoDialog.newInstance(target.getString(R.string.str_topic_qna_comment_end))
                    dialog.show(target.supportFragmentManager, "info")
                } else {
                    target.openCommentWith("focus")
                }
            }

            4 -> {
                // 댓글 달기(빈 댓글상자)
                target as TopicQuestionDetailActivity
                target.openCommentWith("write")
            }

            5 -> {
                // 좋아요
                target as TopicQuestionDetailActivity
                // The icon's selected state drives everything below: it is flipped first and then
                // read back to decide between like and unlike.
                target.findViewById<ImageView>(R.id.ivLike).isSelected =
                    !target.findViewById<ImageView>(R.id.ivLike).isSelected

                val selected = if (target.findViewById<ImageView>(R.id.ivLike).isSelected) 1 else 0

                target.question.myLikeState = selected
                // The count changes before any server response; for example, 4 likes becomes 5
                // when the icon turns selected and 3 when it turns unselected.
                target.question.likeCount =
                    if (selected == 1) target.question.likeCount + 1 else target.question.likeCount - 1
                target.findViewById<TextView>(R.id.tvLikeCount).text =
                    target.question.likeCount.toString()

                // The request runs on the io scheduler, its result is mapped and then consumed on
                // the main thread, and the disposable is added to the presenter's
                // compositeDisposable so it is disposed along with the presenter's other
                // subscriptions.
                if (target.question.myLikeState == 1) {
                    val presenter = target.presenter
                    val contentType = target.contentType
                    val topicId = target.question.topicId
                    val type = target.type
                    presenter.compositeDisposable.add(
                        presenter.api.likeTopic(contentType, topicId)
                            .subscribeOn(Schedulers.io())
                            .map(LikeTopicMapper.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                LikeTopicSuccessConsumer(presenter, topicId, type),
                                LikeTopicErrorConsumer(presenter)
                            )
                    )
                    // log is called right after subscribing rather than in the success consumer,
                    // so the entry records the tap whether or not the request succeeds.
                    log(
                        200, target.logSourceId, -1, target.question.topicId,
                        -1L, "like", "detail"
                    )
                } else {
                    // Same pipeline as the like branch, with the unlike endpoint, mapper and
                    // consumers, logged as "unlike".
                    val presenter = target.presenter
                    val contentType = target.contentType
                    val topicId = target.question.topicId
                    val type = target.type
                    presenter.compositeDisposable.add(
                        presenter.api.unlikeTopic(contentType, topicId)
                            .subscribeOn(Schedulers.io())
                            .map(UnlikeTopicMapper.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                UnlikeTopicSuccessConsumer(presenter, topicId, type),
                                UnlikeTopicErrorConsumer(presenter)
                            )
                    )
                    log(
                        200, target.logSourceId, -1, target.question.topicId,
                        -1L, "unlike", "detail"
                    )
                }
            }

            6 -> {
                // 즐겨찾기
                target as TopicQuestionDetailActivity
                // Pin state is toggled the same way as like, but it is stored through dataOf()
                // rather than question, and no count or log entry is updated.
                target.findViewById<ImageView>(R.id.ivMark).isSelected =
                    !target.findViewById<ImageView>(R.id.ivMark).isSelected

                val selected =
                    if (target.findViewById<ImageView>(R.id.ivMark).isSelected) 1 else 0

                target.dataOf().myPinState = selected

                if (target.dataOf().myPinState == 1) {
                    // This branch takes the presenter from presenterOf() while the like branch
                    // reads target.presenter; the topic id still comes from question.
                    val presenter = target.presenterOf()
                    val contentType = target.contentType
                    val topicId = target.question.topicId
                    val type = target.type
                    presenter.compositeDisposable.add(
                        presenter.api.pinTopic(contentType, topicId)
                            .subscribeOn(Schedulers.io())
                            .map(PinTopicMapper.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                PinTopicSuccessConsumer(presenter, topicId, type),
                                PinTopicErrorConsumer(presenter)
                            )
                    )
                } else {
                    val presenter = target.presenterOf()
                    val contentType = target.contentType
                    val topicId = target.question.topicId
                    val type = target.type
                    presenter.compositeDisposable.add(
                        presenter.api.unpinTopic(contentType, topicId)
                            .subscribeOn(Schedulers.io())
                            .map(UnpinTopicMapper.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                UnpinTopicSuccessConsumer(presenter, topicId, type),
                                UnpinTopicErrorConsumer(presenter)
                            )
                    )
                }
            }

            else -> throw NullPointerException()
        }
    }
}
