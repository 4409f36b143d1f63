package com.daltezo.abbreviations;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Category menu. Each label opens its list screen. When the shared timer flag reads "true" and
 * GlobalClass holds a loaded interstitial, that ad is shown first and the target screen waits for
 * the ad's callback.
 */
public class Abb_Type extends AppCompatActivity {

    TextView tv_gen, tv_comp, tv_bank, tv_mad, tv_mil, tv_quiz, gujnm;
    GlobalClass globalVariable;
    AdView mAdView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abb_type);
        // Called after setContentView so the right slide applies to this screen's entry.
        // onBackClick uses a matching exit pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        getSupportActionBar().hide();
        // Shared singleton. The timer flag and the loaded interstitial live there, so every screen
        // sees the same ad and the same countdown.
        globalVariable = GlobalClass.getInstance();

        // Must be looked up before showBannerad, which adds the banner into this container.
        adContainerView = findViewById(R.id.ad_view_container);

        showBannerad();


        tv_gen = findViewById(R.id.tvgenabb);
        tv_comp=findViewById(R.id.tvcomp);
        tv_bank=findViewById(R.id.tvbank);
        tv_mad=findViewById(R.id.tvmad);
        tv_mil=findViewById(R.id.tvmil);
        tv_quiz=findViewById(R.id.tvquiz);
        gujnm=findViewById(R.id.text_guj);

        // The six listeners below follow one pattern and differ only in the target activity. If
        // getTimer() returns null, or show() throws, the catch only logs it and the tap opens
        // nothing.
        tv_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Final because the ad callbacks start it later, after onClick has returned.
                final Intent intent = new Intent(Abb_Type.this, QuizActivity.class);
                try {
                    // The ad path is taken only when the flag is exactly the string "true". Any
                    // other value goes straight to the target.
                    if (globalVariable.getTimer().equals("true")) {
                        if (globalVariable.fullpagead2 != null) {
                            // No startActivity here when the ad is shown. The target opens from
                            // the dismiss or failure callback, so it appears after the ad.
                            globalVariable.fullpagead2.show(Abb_Type.this);
                            globalVariable.fullpagead2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                // After the flag is set to "false", later taps skip the ad and
                                // navigate directly until the flag reads "true" again.
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.

                                    globalVariable.setTimer("false");
                                    //when full screen dismiss then time count again from now
                                    globalVariable.time1();
                                    startActivity(intent);
                                }
                                // A failed show leaves both the flag and the held ad untouched, so
                                // a later tap tries this same ad again.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    startActivity(intent);
                                }
                                // Other screens share this reference, so after clearing it they
                                // also navigate without an ad until a new one is assigned to
                                // fullpagead2.
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    globalVariable.fullpagead2 = null;
                                }
                            });
                        } else {
                            // The flag is "true" but no ad is held, so navigate without waiting.
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("Error",""+e);

                }
            }
        });

        // Same flow as the quiz label, opening GenerallActivity.
        tv_gen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Intent intent = new Intent(Abb_Type.this, GenerallActivity.class);
                try {
                    if (globalVariable.getTimer().equals("true")) {
                        if (globalVariable.fullpagead2 != null) {
                            globalVariable.fullpagead2.show(Abb_Type.this);
                            globalVariable.fullpagead2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.

                                    globalVariable.setTimer("false");
                                    //when full screen dismiss then time count again from now
                                    globalVariable.time1();
                                    startActivity(intent);
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    startActivity(intent);
                                }
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    globalVariable.fullpagead2 = null;
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("Error",""+e);
                }
            }
        });

        // Same flow as the quiz label, opening ComputerActivity.
        tv_comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Intent intent = new Intent(Abb_Type.this, ComputerActivity.class);
                try {
                    if (globalVariable.getTimer().equals("true")) {
                        if (globalVariable.fullpagead2 != null) {
                            globalVariable.fullpagead2.show(Abb_Type.this);
                            globalVariable.fullpagead2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    globalVariable.setTimer("false");
                                    //when full screen dismiss then time count again from now
                                    globalVariable.time1();
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    globalVariable.fullpagead2 = null;
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("Error",""+e);
                }
            }
        });

        // Same flow as the quiz label, opening BankActivity.
        tv_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Abb_Type.this, BankActivity.class);
                try {
                    if (globalVariable.getTimer().equals("true")) {
                        if (globalVariable.fullpagead2 != null) {
                            globalVariable.fullpagead2.show(Abb_Type.this);
                            globalVariable.fullpagead2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    globalVariable.setTimer("false");
                                    //when full screen dismiss then time count again from now
                                    globalVariable.time1();
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    globalVariable.fullpagead2 = null;
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("Error",""+e);
                }
            }
        });
        // Same flow as the quiz label, opening MedicalActivity.
        tv_mad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Intent intent = new Intent(Abb_Type.this, MedicalActivity.class);
                try {
                    if (globalVariable.getTimer().equals("true")) {
                        if (globalVariable.fullpagead2 != null) {
                            globalVariable.fullpagead2.show(Abb_Type.this);
                            globalVariable.fullpagead2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    globalVariable.setTimer("false");
                                    //when full screen dismiss then time count again from now
                                    globalVariable.time1();
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    globalVariable.fullpagead2 = null;
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("Error",""+e);
                }
            }
        });
        // Same flow as the quiz label, opening MilitaryActivity.
        tv_mil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Abb_Type.this, MilitaryActivity.class);
                try {
                    if (globalVariable.getTimer().equals("true")) {
                        if (globalVariable.fullpagead2 != null) {
                            globalVariable.fullpagead2.show(Abb_Type.this);
                            globalVariable.fullpagead2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.

                                    globalVariable.setTimer("false");
                                    //when full screen dismiss then time count again from now
                                    globalVariable.time1();
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    globalVariable.fullpagead2 = null;
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("Error",""+e);
                }
            }
        });
    }
    /**
     * Banner width in dp for the current orientation. For example, a screen 1080 px wide at
     * density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The SDK expects dp, not pixels. The cast drops the fraction, so the width rounds down.
        int adWidth = (int) (widthPixels / density);

        // Use the ad size and this width to create an adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The banner is created in code and added to adContainerView, so that field must be set before
     * this runs.
     */
    public void showBannerad() {

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization completed.
            }
        });

        // Create an ad view.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.addView(mAdView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Specify the size of the ad and load it.
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd, and an AdView accepts its size only once.
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);

        // Set the ad listener.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is made visible on a successful load and set to GONE on failure, so a
                // failed banner takes no layout space.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Destroy the banner before the activity goes so the ad view releases its resources.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    //Move back to home screen
    public void onBackClick()
    {
        finish();
        // Must come directly after finish() so the left slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
