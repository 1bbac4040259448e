/* Stand-in for the TNK offerwall SDK (com.tnkfactory.ad), which the registry does not serve. TNK's ad server
   cannot be reached here: no offerwall ad is loaded, so the offerwall does not open and no point is earned. */
package com.tnkfactory.ad

import android.app.Activity
import android.content.Context

class TnkOfferwall(context: Context) {
    private var userName = ""
    private var coppa = false

    fun setUserName(userName: String) {
        this.userName = userName
    }

    fun setCOPPA(coppa: Boolean) {
        this.coppa = coppa
    }

    /** There are no offers to list, so no offerwall screen opens. */
    fun startOfferwallActivity(activity: Activity) {}

    suspend fun getEarnPoint(): Long = 0L
}
