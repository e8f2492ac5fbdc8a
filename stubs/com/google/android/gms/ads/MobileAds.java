// Stand-in for the mobile ads SDK, which no reachable registry serves: keeps the request
// configuration; there is no ad network to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /**
     * Does nothing; the SDK's initialize starts its ad services.
     */
    public static void initialize(Context context) {
    }
}
