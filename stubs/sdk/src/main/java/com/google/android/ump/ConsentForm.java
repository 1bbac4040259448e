/* Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which the registry does
   not serve. Its consent server cannot be reached here, so an update fails and consent stays unknown. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
