// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): the error every load
// reports, since the stand-in loads no ads.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The SDK's ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override public String toString() { return "LoadAdError(code=" + code + ", message=" + message + ")"; }
}
