// Stand-in for the ads SDK's AdRequest: it carries no targeting and asks no server for an ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
