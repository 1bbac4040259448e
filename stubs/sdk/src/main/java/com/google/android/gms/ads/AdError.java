/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose API the registry does not serve.
   No ad server can be reached here: every load answers that no ad was loaded. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + " }";
    }
}
