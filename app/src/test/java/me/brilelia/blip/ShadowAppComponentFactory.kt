package me.brilelia.blip

import android.app.AppComponentFactory
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host part: Robolectric creates every manifest receiver while it installs the Application, before
 * Application.onCreate. A phone creates a receiver only when a broadcast reaches it, after onCreate, and
 * NotificationDeleteReceiver reads BaseApplication.instance and Koin when it is created. So the receiver is
 * created when its first broadcast arrives. Named in robolectric.properties.
 */
@Implements(AppComponentFactory::class)
class ShadowAppComponentFactory {
    @Implementation
    fun instantiateReceiver(classLoader: ClassLoader, className: String, intent: Intent?): BroadcastReceiver =
        object : BroadcastReceiver() {
            private val receiver by lazy { classLoader.loadClass(className).getDeclaredConstructor().newInstance() as BroadcastReceiver }

            override fun onReceive(context: Context?, intent: Intent?) = receiver.onReceive(context, intent)
        }
}
