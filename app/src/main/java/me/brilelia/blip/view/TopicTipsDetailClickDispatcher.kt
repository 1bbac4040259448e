/*
 * Routes clicks on the topic tips detail screen to an action chosen by kind, casting target to
 * TopicTipsDetailActivity. Kind 0 shows the report menu, 1 shares shareText through the system
 * chooser, 2 opens CommentDetailActivity for writing, and 5 and 6 move the wvMain WebView forward
 * or back in its history. Kinds 3 and 4, like any other value outside these, throw
 * NullPointerException.
 */
package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.WebView

import app.base.core.dialog.ContentDetailMoreReportDialog

import me.brilelia.blip.R

// Click handler shared by the controls of the topic tips detail screen; kind selects the control.
class TopicTipsDetailClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                // 더 보기
                target as TopicTipsDetailActivity

                // There is no author check here, so every user gets the report menu.
                val dialog = ContentDetailMoreReportDialog.newInstance(target)
                dialog.show(target.supportFragmentManager, "content_detail_more_report")
            }
            1 -> {
                // 공유하기
                target as TopicTipsDetailActivity

                if (target.shareText.isNotEmpty()) {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_TEXT,
                            target.shareText
                        )
                    }

                    // Same chooser callback setup as the question screen: request code 0 with
                    // FLAG_UPDATE_CURRENT, and the IntentSender variant only on API 22 and above.
                    val callback = PendingIntent.getBroadcast(
                        target,
                        0,
                        Intent("com.my.app.CHOOSER_ACTION"),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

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
                    target.registerReceiver(target.receiver, target.filter)
                } else {
                    // showError here takes only the message, without the pixel offset passed on
                    // the question screen.
                    target.showError(target.getString(R.string.str_common_error_1))
                }
            }
            2 -> {
                target as TopicTipsDetailActivity


                // The extras carry contentId, the fixed type "topic", the current commentCount,
                // mode "write" and contentSubType; the result returns to this activity under
                // request code 1151.
                val intent = Intent(target, CommentDetailActivity::class.java)
                intent.putExtra("contentId", target.contentId)
                intent.putExtra("type", "topic")
                intent.putExtra("commentCount", target.dataOf().commentCount)
                intent.putExtra("mode", "write")
                intent.putExtra("contentSubType", target.contentSubType)
                target.startActivityForResult(intent, 1151)
            }

            5 -> {
                target as TopicTipsDetailActivity

                // goForward does nothing when wvMain has no forward history entry; kind 6 below
                // mirrors it with goBack.
                target.findViewById<WebView>(R.id.wvMain).goForward()
            }

            6 -> {
                target as TopicTipsDetailActivity

                target.findViewById<WebView>(R.id.wvMain).goBack()
            }

            else -> throw NullPointerException()
        }
    }
}
