// Stand-in for the mobile ads SDK, which no reachable registry serves: no ad network is reachable,
// so every load reports failure to its callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        // Calls back at once on the calling thread; the SDK loads asynchronously.
        callback.onAdFailedToLoad(new LoadAdError(2, "No ad network reachable for " + adUnitId));
    }

    public abstract void show(Activity activity);
}
