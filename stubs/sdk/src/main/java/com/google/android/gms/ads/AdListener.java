/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose API the registry does not serve.
   No ad server can be reached here: every load answers that no ad was loaded. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
