// Stand-in for the consent SDK, which no reachable registry serves: no consent form is required,
// so none is shown and the listener is told so without an error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        OnConsentFormDismissedListener listener) {
        // The SDK may show a form before calling back; this stub never does.
        listener.onConsentFormDismissed(null);
    }
}
