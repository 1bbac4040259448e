/* Stand-in for the TNK offerwall SDK (com.tnkfactory.ad), which the registry does not serve. TNK's ad server
   cannot be reached here: no offerwall ad is loaded, so the offerwall does not open and no point is earned. */
package com.tnkfactory.ad

import android.graphics.drawable.Drawable

/** Looks of the offerwall, which never opens here: the settings have nothing to apply to. */
object TnkAdConfig {
    fun setPointEffectType(type: Int) {}

    fun setPointIconDrawable(drawable: Drawable?) {}

    fun setPointIconDrawableWhite(drawable: Drawable?) {}
}
