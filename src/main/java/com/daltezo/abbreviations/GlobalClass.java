/*
 * Keeps one application-wide ad countdown on the main thread. onCreate stores the instance and
 * calls time1, which drops any earlier post and posts timeUp 60 000 ms ahead. When timeUp fires,
 * it sets the flag to "true" and starts loading an interstitial, whose callback later fills or
 * clears fullpagead2. Screens reach both through getInstance, so onCreate must have run first.
 */
package com.daltezo.abbreviations;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.daltezo.util.Constant;

/**
 * The Application, shared by every screen. It holds the timer flag, which reads "true" once the
 * countdown started by time1() has run out, and the interstitial loaded at that moment.
 */
public class GlobalClass extends Application {

    // Time between two interstitials.
    private static final long AD_INTERVAL_MS = 60 * 1000;

    /**
     * Null until onCreate runs.
     */
    private static GlobalClass instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String timer = "false";
    public InterstitialAd fullpagead2;

    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            // Set before the load starts, so the flag can read "true" while fullpagead2 is still
            // null.
            setTimer("true");
            InterstitialAd.load(GlobalClass.this, Constant.AD_UNIT_ID_INT, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            fullpagead2 = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            fullpagead2 = null;
                        }
                    });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        time1();
    }

    public static GlobalClass getInstance() {
        return instance;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    // Starts the countdown again from now.
    public void time1() {
        // Dropping the pending post first keeps one countdown: two calls 10 s apart fire once, 60
        // s after the second.
        handler.removeCallbacks(timeUp);
        handler.postDelayed(timeUp, AD_INTERVAL_MS);
    }
}
