/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose API the registry does not serve.
   No ad server can be reached here: every load answers that no ad was loaded. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {}
