/*
 * Receives the broadcast sent after the user picks a share target in the chooser and reads which
 * app was chosen. It writes that app's package name to the debug log and to analytics, tagged "os"
 * and "timeline". If the extra is missing or is not a ComponentName, nothing happens.
 */
package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByShareApp

class AppShareReceiver: BroadcastReceiver() {
    override fun onReceive(p0: Context?, p1: Intent) {
        // API 33 and up use the typed lookup; older versions read an untyped Parcelable and then
        // do a safe cast.
        val clickedComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            p1.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            @Suppress("DEPRECATION") // Suppress deprecation for older SDKs
            p1.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
        }
        clickedComponent?.let {
            Dlog.e("packageName: ${it.packageName}")
            setFirebaseAnalyticsByShareApp(0, "os", it.packageName, "timeline")
        }
    }
}
