/*
 * Runs a multiple-choice quiz screen over questions kept in a SQLite table bundled with the app,
 * in blocks the user picks from a spinner. getBank reads the current block from the database as
 * JSON, parses it with Gson into QuizInfo objects and hands them to QuizAdapter, and every
 * displayed field is read from adapter index i. Picking an option writes the chosen text and a 0
 * or 1 score back to that row. Next and Prev reload the block first so the saved choice can be
 * re-checked. Passing the last question opens ScoreActivity, sometimes after a full-screen ad held
 * in GlobalClass, while a banner ad lives from onCreate to onDestroy.
 */
package com.daltezo.abbreviations;

import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltezo.adapter.QuizAdapter;
import com.daltezo.adapter.QuizInfo;
import com.daltezo.util.SqlLiteDbHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AbsListView.OnScrollListener, but both scroll callbacks below are empty, so scroll
 * events change nothing here.
 */
public class QuizActivity extends AppCompatActivity implements AbsListView.OnScrollListener {

    TextView tvId, tvQue,tvAns;
    RadioButton tvA,tvB,tvC,tvD;
    ImageView ivBack,ivShare;
    Button ivNext,ivPrev;
    Spinner spinner;
    EditText etSearch;
    SqlLiteDbHelper db;
    RadioGroup rg;
	QuizAdapter HAdapter;
	/**
	 * getAnswer holds the correct option text of the shown question and ans the choice saved for
	 * it in the database; answer is the last option text picked, and queno and QSFrom keep the raw
	 * "Start" and "SFrom" extras.
	 */
	String answer = "", getAnswer="",  ans="", queno="",QSFrom="";
	ArrayList<QuizInfo> listHistoryInfo=null;
    /**
     * i is the adapter index of the shown question, kept between 0 and end minus one; que is the
     * spinner position, later forwarded to ScoreActivity.
     */
    int score=0,i=0 ,que=0;

    // AdMob banner
    AdView mAdView;
    /**
     * Shared singleton holding the interstitial fullpagead2 and the timer flag checked before
     * showing it.
     */
    GlobalClass globalVariable;
    private AdView adView;
    private FrameLayout adContainerView;


    private String[] state = new String[] {
            "Que. From 1 to 20", "Que. From 20 to 40","Que. From 40 to 60",
            "Que. From 60 to 80", "Que. From 80 to 100", "Que. From 100 to 120",
            "Que. From 120 to 140", "Que From. 140 to 160", "Que. From 160 to 180",
            "Que. From 180 to 200", "Que. From 200 to 220" };
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;


    private int preLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        setTheme(R.style.AppThemeNew);
        getSupportActionBar().hide();
        globalVariable = GlobalClass.getInstance();
        adContainerView = findViewById(R.id.ad_view_container);

        // The banner is built here, after adContainerView is looked up, because showBannerad adds
        // its AdView to that container and would fail on a null one.
        showBannerad();
        Intent call = getIntent();

            spinner = findViewById(R.id.spinnerstate);
            tvId = findViewById(R.id.tvId);
            tvQue = findViewById(R.id.tvQue);
            tvA = findViewById(R.id.tvoptionA);
            tvB = findViewById(R.id.tvoptionB);
            tvC = findViewById(R.id.tvoptionC);
            tvD = findViewById(R.id.tvoptionD);
            rg = findViewById(R.id.rgroup);
            // The database has to be copied and opened before getBank runs below, since getBank
            // queries it directly.
            initDatabase();
            HAdapter = new QuizAdapter(QuizActivity.this);
        ivBack = findViewById(R.id.ivPrev);
        ivShare = findViewById(R.id.ivShare);
        ivNext = findViewById(R.id.ivSNext);
        ivPrev = findViewById(R.id.ivSPrev);

        // Eleven labels, one per block; spinner position k becomes row offset k*20 in the
        // selection listener.
        List<String> list = new ArrayList<String>();
        list.add("Que. From 1 to 20");
        list.add("Que. From 21 to 40");

        list.add("Que. From 41 to 60");
        list.add("Que. From 61 to 80");

        list.add("Que. From 81 to 100");
        list.add("Que. From 101 to 120");

        list.add("Que. From 121 to 140");
        list.add("Que. From 141 to 160");

        list.add("Que. From 161 to 180");
        list.add("Que. From 181 to 200");

        list.add("Que. From 201 to 220");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
            spinner.setSelection(0);
        // Defaults to the first block; end stays 20 for the whole class and is the index at which
        // Next leaves the block.
        start=0;
        end=20;

            // A caller can reopen a chosen block: "Start" carries the row offset and "SFrom" the
            // spinner position, both as decimal strings, for example "40" and "2" for the third
            // block.
            if (call.getExtras() != null && call.getExtras().containsKey("Start")) {

                queno = call.getExtras().getString("Start");
                QSFrom = call.getExtras().getString("SFrom");
                spinner.setSelection( Integer.parseInt(QSFrom));
                start=Integer.parseInt(queno);

            }
            else
            {
               start=0;
               spinner.setSelection(0);
            }

            // getBank fills the adapter that the lines below read at index i, which is still 0
            // here.
            getBank();

            tvId.setText("Q-" + HAdapter.getItem(i).gb_id.toString() + ".");
            tvQue.setText(HAdapter.getItem(i).gb_que.toString());
            tvA.setText(HAdapter.getItem(i).gb_opa.toString());
            tvB.setText(HAdapter.getItem(i).gb_opb.toString());
            tvC.setText(HAdapter.getItem(i).gb_opc.toString());
            tvD.setText(HAdapter.getItem(i).gb_opd.toString());
            getAnswer = HAdapter.getItem(i).gb_answer.toString();
            ans = HAdapter.getItem(i).gb_ans.toString();


        // Changing the block clears the radio group, resets the saved answers and scores, reloads
        // the data and shows the first question of the new block.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    rg.clearCheck();
                    que = spinner.getSelectedItemPosition();

                        // The loop only turns the position into an offset; a position outside 0 to
                        // 10 would leave start unchanged and skip the reset.
                        for(int k=0;k<=10;k++) {
                            if(que==k)
                        {
                            // For example, position 3 gives start 60, the offset for the label
                            // "Que. From 61 to 80".
                            start=k*20;
                            // The reset runs through db.updateAll on the quiz table before
                            // getBank, so the reload reads the reset values.
                            ContentValues valsQ = new ContentValues();
                            valsQ.put("total","0");
                            valsQ.put("ans","0");
                            db.updateAll(valsQ, "quiz");
                            break;
                        }
                        }


                    getBank();
                    // After a block change the display shows adapter index 0 of the newly loaded
                    // block, and i points at it.
                    i=0;
                    // Prev is hidden because index 0 has nothing before it.
                    ivPrev.setVisibility(View.GONE);
                    tvId.setText("Q-"+HAdapter.getItem(0).gb_id.toString()+".");
                    tvQue.setText(HAdapter.getItem(0).gb_que.toString());
                    tvA.setText(HAdapter.getItem(0).gb_opa.toString());
                    tvB.setText(HAdapter.getItem(0).gb_opb.toString());
                    tvC.setText(HAdapter.getItem(0).gb_opc.toString());
                    tvD.setText(HAdapter.getItem(0).gb_opd.toString());
                    getAnswer = HAdapter.getItem(0).gb_answer.toString();
                    ans = HAdapter.getItem(0).gb_ans.toString();

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });




        // A choice counts as right only when the option's text equals gb_answer exactly; which
        // button was pressed matters only for picking that text.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup arg0, int checkedId) {
                    ContentValues vals = new ContentValues();
                    vals.put("total", "0");
                    // rg.clearCheck elsewhere reaches this listener with checkedId -1, which
                    // matches no case, so clearing the group never writes to the database.
                    switch (checkedId) {
                        case R.id.tvoptionA:
                            answer = tvA.getText().toString();
                            vals.put("ans", "" + answer);
                            // "ans" is written first with "total" "0", so a wrong choice is still
                            // stored and clears an earlier right one. The second update reuses
                            // vals, so it writes both "ans" and "total" "1" for the same _id.
                            db.update(vals, "quiz", "_id", "" + HAdapter.getItem(i).gb_id);
                                if (tvA.getText().toString().equals(getAnswer)) {
                                    vals.put("total", "1");
                                    db.update(vals, "quiz", "_id", "" + HAdapter.getItem(i).gb_id);
                                }

                            break;
                        case R.id.tvoptionB:
                            answer = tvB.getText().toString();
                            vals.put("ans", "" + answer);
                            db.update(vals, "quiz", "_id", "" + HAdapter.getItem(i).gb_id);
                                if (tvB.getText().toString().equals(getAnswer)) {
                                    vals.put("total", "1");
                                    db.update(vals, "quiz", "_id", "" + HAdapter.getItem(i).gb_id);
                                }
                            break;
                        case R.id.tvoptionC:
                            answer = tvC.getText().toString();
                            vals.put("ans", "" + answer);
                            db.update(vals, "quiz", "_id", "" + HAdapter.getItem(i).gb_id);
                                if (tvC.getText().toString().equals(getAnswer)) {
                                    vals.put("total", "1");
                                    db.update(vals, "quiz", "_id", "" + HAdapter.getItem(i).gb_id);
                                }
                            break;
                        case R.id.tvoptionD:
                            answer = tvD.getText().toString();
                            vals.put("ans", "" + answer);
                            db.update(vals, "quiz", "_id", "" + HAdapter.getItem(i).gb_id);
                                if (tvD.getText().toString().equals(getAnswer)) {
                                    vals.put("total", "1");
                                    db.update(vals, "quiz", "_id", "" + HAdapter.getItem(i).gb_id);
                                }
                            break;
                    }

                }
            });
        ivBack.setOnClickListener(onclicklistenerivBack);
        ivShare.setOnClickListener(onclicklistenerivShare);
        ivNext.setOnClickListener(onclicklistenerivNext);
        ivPrev.setOnClickListener(onclicklistenerivPrev);

        ivPrev.setVisibility(View.GONE);
    }




	/**
	 * Fetches the rows for start and end as a JSON string, maps it onto QuizInfo objects and
	 * passes them to the adapter. Because it re-reads the database, callers run it before reading
	 * gb_ans so that choices just saved by the radio listener are seen.
	 */
	private void getBank() {
	    String query = db.getAllValurFromTable("quiz",start,end);

        // The TypeToken keeps the generic element type, so Gson builds QuizInfo objects rather
        // than plain maps.
        Type type = new TypeToken<List<QuizInfo>>(){ }.getType();
        listHistoryInfo = new Gson().fromJson(query, type);
        HAdapter.AddAll(listHistoryInfo);

        setTheme(R.style.AppThemeNew);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i) {

    }

    /**
     * Copies the packaged database out of assets and then opens it; if the copy throws
     * IOException, openDataBase is skipped and only the stack trace is printed.
     */
    private void initDatabase() {
        db = new SqlLiteDbHelper(this);
        try {
            db.CopyDataBaseFromAsset();

            db.openDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

	@Override
    public void onBackPressed() {

		onBackClick();
    }

	/**
	 * Shared by the back key and the back icon: reports RESULT_OK to the caller, then closes the
	 * screen.
	 */
	public void onBackClick() {
        setResult(RESULT_OK);
		finish();

	}
    /**
     * Reloads before moving so gb_ans holds the latest saved choice. clearCheck runs before i
     * changes, and since it writes nothing, the previous question keeps its stored answer.
     */
    View.OnClickListener onclicklistenerivNext = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ivPrev.setVisibility(View.VISIBLE);
            getBank();
            rg.clearCheck();
            i++;
            // Reaching end finishes the block and opens ScoreActivity. It passes start and the
            // spinner position as strings under "Answer" and "Que".
            // i steps back to the last question, which stays on screen behind the score screen.
            if (i == end) {
                i--;
                Intent intent = new Intent(QuizActivity.this, ScoreActivity.class);
                intent.putExtra("Answer", "" + start);
                intent.putExtra("Que", "" + que);
                try {
                    // The interstitial is shown only when the shared timer flag is "true" and an
                    // ad is held. Otherwise ScoreActivity opens at once; after a dismissed ad the
                    // flag is set to "false" and time1 is called before ScoreActivity starts.
                    if (globalVariable.getTimer().equals("true")) {
                        if (globalVariable.fullpagead2 != null) {
                            globalVariable.fullpagead2.show(QuizActivity.this);
                            globalVariable.fullpagead2.setFullScreenContentCallback(new FullScreenContentCallback() {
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

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.

                                    globalVariable.setTimer("false");
                                    globalVariable.time1();
                                    startActivity(intent);
                                }
                            });


                        } else {
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        startActivity(intent);
                    }
                }
                catch (Exception e)
                {
                    // Anything thrown in this block is only logged, and ScoreActivity opens only
                    // if its startActivity call was reached before the throw.
                    Log.e("Error",""+e);
                }

            } else {
                // Shows question i from the freshly loaded block and takes its saved choice from
                // the database copy, not from the radio group.
                ans = HAdapter.getItem(i).gb_ans.toString();

                tvId.setText("Q-"+HAdapter.getItem(i).gb_id.toString()+".");
                tvQue.setText(HAdapter.getItem(i).gb_que.toString());
                tvA.setText(HAdapter.getItem(i).gb_opa.toString());
                tvB.setText(HAdapter.getItem(i).gb_opb.toString());
                tvC.setText(HAdapter.getItem(i).gb_opc.toString());
                tvD.setText(HAdapter.getItem(i).gb_opd.toString());
                getAnswer = HAdapter.getItem(i).gb_answer.toString();

                // Re-checks the option whose text equals the saved choice. setChecked fires the
                // group listener, which writes the same choice and score back to this row.
                if (tvA.getText().toString().equals(ans))
                tvA.setChecked(true);
                if (tvB.getText().toString().equals(ans))
                tvB.setChecked(true);
                if (tvC.getText().toString().equals(ans))
                tvC.setChecked(true);
                if (tvD.getText().toString().equals(ans))
                tvD.setChecked(true);

            }
        }
    };
    /**
     * Same reload, clear and restore as Next, one step back. Prev is visible only while i is above
     * 0, so i never drops below 0 here.
     */
    View.OnClickListener onclicklistenerivPrev = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ivNext.setVisibility(View.VISIBLE);
            getBank();
            rg.clearCheck();
                i--;

            ans = HAdapter.getItem(i).gb_ans.toString();

            tvId.setText("Q-"+HAdapter.getItem(i).gb_id.toString()+".");
            tvQue.setText(HAdapter.getItem(i).gb_que.toString());
            tvA.setText(HAdapter.getItem(i).gb_opa.toString());
            tvB.setText(HAdapter.getItem(i).gb_opb.toString());
            tvC.setText(HAdapter.getItem(i).gb_opc.toString());
            tvD.setText(HAdapter.getItem(i).gb_opd.toString());
            getAnswer = HAdapter.getItem(i).gb_answer.toString();

            if (tvA.getText().toString().equals(ans))
                tvA.setChecked(true);
            if (tvB.getText().toString().equals(ans))
                tvB.setChecked(true);
            if (tvC.getText().toString().equals(ans))
                tvC.setChecked(true);
            if (tvD.getText().toString().equals(ans))
                tvD.setChecked(true);

            // Prev is hidden again at the block's first question, index 0.
            if(i==0)
                ivPrev.setVisibility(View.GONE);
        }
    };
    View.OnClickListener onclicklistenerivBack = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            onBackClick();
        }
    };
    /**
     * Shares the question and its four options as plain text, followed by a store link, with any
     * app handling ACTION_SEND; the correct answer is not included.
     */
    View.OnClickListener onclicklistenerivShare = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Question : \n"
                                                    + tvQue.getText().toString()+"\n"
                                                    +"Options:\n"
                                                    + tvA.getText().toString()+"\n"
                                                     + tvB.getText().toString()+"\n"
                                                     + tvC.getText().toString()+"\n"
                                                     + tvD.getText().toString()
            + "\n\nFor Right Answer Go To : \n"+"https://play.google.com/store/apps/details?id=com.daltezo.abbreviations");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        }
    };

	/**
	 * The background step returns an empty string, and the result handler closes the activity.
	 */
	private class LoadData extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            finish();
        }
    }

    /**
     * start is the row offset passed to getAllValurFromTable and sent to ScoreActivity; end is
     * passed there too and is also Next's stopping index.
     */
    int start=0,end=0;
    String dataload = "";

    /**
     * Converts the default display's width from pixels to dp for the adaptive banner; for example,
     * 1080 px at density 2.625 gives 411 dp after truncation.
     */
    private AdSize getAdSize() {


        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        int adWidth = (int) (widthPixels / density);

        // Adaptive banner as wide as the screen, in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Starts the Mobile Ads SDK, builds a banner from the banner_id string resource inside
     * adContainerView, sizes it to the screen width and requests an ad. The listener hides the
     * banner when loading fails and shows it once an ad arrives.
     */
    public void showBannerad()
    {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Create the ad view and add it to its container.
            mAdView = new AdView(this);
            mAdView.setAdUnitId(getString(R.string.banner_id));
            adContainerView.addView(mAdView);





        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);



        // Show or hide the AdView depending on the load result.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // Code to be executed when an ad request fails.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {

                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay.
            }

            @Override
            public void onAdClicked() {
            }

        });
    }

    /**
     * Destroys the banner built in showBannerad before the activity goes away; the null check
     * covers the case where no banner was created.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
