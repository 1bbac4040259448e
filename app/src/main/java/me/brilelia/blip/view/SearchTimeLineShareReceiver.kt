/*
 * Receives the broadcast sent after the user picks a target in a share chooser and logs the chosen
 * app's package name. API 33 and later use the typed getParcelableExtra. Older versions read an
 * untyped Parcelable and cast it, so a missing or mismatched extra gives null and nothing is
 * logged.
 */
package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import me.brilelia.blip.util.Dlog

class SearchTimeLineShareReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val componentInfo: ComponentName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
        }
        componentInfo?.let {
            Dlog.e("packageName: ${it.packageName}")
        }
    }
}
