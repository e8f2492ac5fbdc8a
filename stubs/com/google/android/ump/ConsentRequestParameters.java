// Stand-in for the consent SDK, which no reachable registry serves: what a consent update asks with.
// No consent is required here, so the stand-in reads none of it.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
