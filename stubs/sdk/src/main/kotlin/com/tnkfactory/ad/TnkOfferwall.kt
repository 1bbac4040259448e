/* Stand-in for the TNK offerwall SDK (com.tnkfactory.ad), which the registry does not serve. TNK's ad server
   cannot be reached here: no offerwall ad is loaded, so the offerwall does not open and no point is earned. */
package com.tnkfactory.ad

import android.app.Activity
import android.content.Context

class TnkOfferwall(context: Context) {
    /** The user and the COPPA flag would go with the offer request, which is never made. */
    fun setUserName(userName: String) {}

    fun setCOPPA(coppa: Boolean) {}

    /** There are no offers to list, so no offerwall screen opens. */
    fun startOfferwallActivity(activity: Activity) {}

    suspend fun getEarnPoint(): Long = 0L
}
