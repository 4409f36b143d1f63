/*
 * Shows a searchable list of bank abbreviations read from a bundled SQLite database, with an
 * adaptive banner ad below it. onCreate styles the action bar, starts the banner, opens the
 * database through initDatabase, and then getBank reads the table as JSON, which Gson turns into
 * DictionaryInfo objects for the adapter. listHistoryInfo keeps that full parsed list, so each
 * edit in the search field can filter against it. The up arrow and the back button both close the
 * activity with RESULT_OK, and onDestroy releases the banner and the database.
 */
package com.daltezo.abbreviations;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltezo.adapter.DictionaryAdapter;
import com.daltezo.adapter.DictionaryInfo;
import com.daltezo.util.SqlLiteDbHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BankActivity extends AppCompatActivity implements AbsListView.OnScrollListener {
    /**
     * Backs the list view; getBank fills it once with every row, and the search watcher narrows
     * what it shows.
     */
    DictionaryAdapter HAdapter;
    EditText etSearch;
    ListView lvIndex;
    SqlLiteDbHelper db;
    private int preLast;
    private ProgressBar spinner;
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Holds the whole parsed table and is set only in getBank, so every filter call starts from
     * all entries rather than from an earlier filtered result.
     */
    ArrayList<DictionaryInfo> listHistoryInfo = null;
    private int bufferItemCount = 10;
    private int itemCount = 0;
    private boolean isLoading = true;
    GlobalClass globalVariable;
    AdView mAdView;
    private FrameLayout adContainerView;
    private AdView adView;
    String dataload = "";
    // The table listed and the title shown; the other lists set their own.
    String table = "bankabbrevations";
    int title = R.string.bankabb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dictionaryactivity);
        this.setTheme(R.style.AppThemeNew);
        this.getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.android_main));
        this.getSupportActionBar().setHomeButtonEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title text is looked up from the resource id in title, so changing that field
        // changes the heading without touching this code.
        this.getSupportActionBar().setTitle(getResources().getString(title));

        globalVariable = GlobalClass.getInstance();
        // The container must be found before showBannerad runs, because that method adds the
        // banner view to it.
        adContainerView = findViewById(R.id.ad_view_container);
        showBannerad();

        lvIndex = findViewById(R.id.list);
        etSearch = findViewById(R.id.etSearch);

        // The order matters here: the database must be open before getBank queries it, and the
        // adapter must exist before getBank calls AddAll on it.
        initDatabase();
        HAdapter = new DictionaryAdapter(this);
        lvIndex.setAdapter(HAdapter);
        lvIndex.setOnScrollListener(this);
        getBank();

        etSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Abstract Method of TextWatcher Interface.
                HAdapter.filter(s + "", listHistoryInfo);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                // Abstract Method of TextWatcher Interface.
            }

            public void afterTextChanged(Editable s) {

                // Abstract Method of TextWatcher Interface.
            }
        });

        lvIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

            }

        });

    }

    //Getting All Abbreviations
    private void getBank() {
        // getAllValue returns the rows of the named table as JSON text.
        String jsonText = db.getAllValue(table);
        // An anonymous TypeToken subclass keeps the generic element type at runtime. With
        // List.class alone, erasure would lose DictionaryInfo and Gson would build maps instead.
        Type listType = new TypeToken<List<DictionaryInfo>>() {
        }.getType();
        listHistoryInfo = new Gson().fromJson(jsonText, listType);
        HAdapter.AddAll(listHistoryInfo);
        this.setTheme(R.style.AppThemeNew);
    }

    //SqlLiteDbHelper
    private void initDatabase() {
        db = new SqlLiteDbHelper(this);
        try {

            // The asset copy has to finish before the open. A failure is only printed, and getBank
            // still reads through db afterwards.
            db.CopyDataBaseFromAsset();
            db.openDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added. The up arrow enabled in onCreate still reaches onOptionsItemSelected
        // as android.R.id.home.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow takes the same exit path as the hardware back button.
            case android.R.id.home:
                onBackClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    //Move back to home screen
    public void onBackClick() {
        // The result is set before finish so that a caller that started this screen for a result
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
    public void loadMore(int start, int limit) {



    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
    private class LoadData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            finish();
        }

        @Override
        protected String doInBackground(String... params) {
            String str = "";

            return str;

        }
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent pixels, which the adaptive
        // size call expects; for example, 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        // Use the ad size and this width to create an adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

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
        // The unit id and the size are both set before loadAd is called. The view is added to the
        // container first so the banner has a place on screen when it arrives.
        mAdView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.addView(mAdView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Specify the size of the ad and load it.
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);

        // Set the ad listener.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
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
     * Destroy the banner and close the database before the activity goes so both release their
     * resources.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        db.close();
        super.onDestroy();
    }
}
