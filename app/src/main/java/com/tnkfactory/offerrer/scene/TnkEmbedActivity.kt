/*
 * Opens the offerwall activity as soon as this activity is created. The companion's start puts an
 * appId extra into the launching intent, and onCreate sets the point effect type, turns COPPA off
 * and sets the user name before handing off.
 */
package com.tnkfactory.offerrer.scene

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.offerrer.R
import com.tnkfactory.offerrer.databinding.ActivityTnkEmbedBinding
import java.io.Serializable

class TnkEmbedActivity : AppCompatActivity() {

    val binding: ActivityTnkEmbedBinding by lazy {
        ActivityTnkEmbedBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    // Offerwall Object 생성
    val offerwall by lazy {
        TnkOfferwall(this)
    }

    val appId: Long
        get() = intent.getLongExtra("appId", 0L)

    companion object {
        @JvmStatic
        fun start(context: Context, appId: Long? = 0L) {
            val intent = Intent(context, TnkEmbedActivity::class.java)
            // The cast lets a null appId be stored, which appId then reads back as 0.
            intent.putExtra("appId", appId as Serializable?)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // start puts no userId extra, so this stays null unless another caller adds one, and the
        // user name falls back to an empty string.
        val userId = intent.getStringExtra("userId")

        TnkAdConfig.setPointEffectType(1)
        offerwall.setCOPPA(false)
        // 사용자 식별정보 설정
        offerwall.setUserName(userId ?: "")

        offerwall.startOfferwallActivity(this)
    }
}
