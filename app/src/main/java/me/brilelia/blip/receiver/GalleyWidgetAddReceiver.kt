/*
 * Declares a broadcast receiver whose onReceive takes no action for any broadcast.
 */
package me.brilelia.blip.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GalleyWidgetAddReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
