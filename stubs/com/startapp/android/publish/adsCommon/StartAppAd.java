// Stand-in for the StartApp ad SDK: no ad server is reached; showAd() logs the ad it would show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public enum AdMode { FULLPAGE }

    private AdMode mode;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    public void loadAd(AdMode mode) {
        this.mode = mode;
    }

    public void showAd() {
        Log.i("StartAppAd", "showAd " + mode);
    }
}
