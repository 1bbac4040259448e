/*
 * Receives the SMS Retriever broadcast, pulls the first bracketed run of digits out of the message
 * text and passes it to the registered SmsListener. Broadcasts with another action, missing
 * extras, a non-success status, an empty message or no bracketed digits are ignored. A code that
 * arrives before setListener is also dropped.
 */
package me.brilelia.blip.view.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class VerificationSmsBroadReceiver: BroadcastReceiver() {
    private var smsListener: SmsListener? = null
    /**
     * For example, "Code [48213] for login" gives group 1 = "48213"; only the first match in the
     * message is used.
     */
    private val PATTERN = "\\[(\\d+)]" // 처음 [ 다음에 나오는 1개 이상의 숫자를 찾아냄
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent!=null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action){
            val extras = intent.extras
            if (extras!=null){
                // The cast assumes EXTRA_STATUS holds a Status. Any status code other than SUCCESS
                // matches no branch of the when and is ignored.
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
                when(status.statusCode){
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "")!!
                        if (message.isNotEmpty()) {
                            // 정규 표현식으로 인증번호 추출
                            val pattern = Regex(PATTERN)
                            val matchResult = pattern.find(message)
                            // 추출된 인증번호
                            val authCode = matchResult?.groups?.get(1)?.value

                            // 인증번호를 찾으면 리스너에 전달
                            if (authCode!=null && authCode.isNotEmpty()) {
                                smsListener?.success(authCode)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setListener(smsListener: SmsListener) {
        this.smsListener = smsListener
    }
}
