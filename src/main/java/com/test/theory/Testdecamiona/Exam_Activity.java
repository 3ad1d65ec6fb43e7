/*
 * Runs one multiple-answer quiz. onCreate loads a question list from DataHelper for the test
 * number and optional theme passed in the intent, then shows each question with up to four answer
 * buttons that toggle on and off. Each press of the approve button scores the question on screen
 * through resulta, which compares the selected flags with the stored answer and appends a record
 * to ResultaList, then moves on with SetTest. After the last question the score is saved in shared
 * preferences, a short Loading pause runs, and Resulta_Activity is started with the records, after
 * an interstitial ad when one has loaded. Leaving early goes through the Exitfrom confirmation
 * dialog, which may show a second interstitial before finishing.
 */
package com.test.theory.Testdecamiona;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.test.theory.Testdecamiona.Data.DataHelper;
import com.test.theory.Testdecamiona.utility.Test;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class Exam_Activity extends AppCompatActivity {

    Activity myactivity = this;
    private AdView mAdView;
    private InterstitialAd mInterstitialin;
    private InterstitialAd mInterstitialout;
    AdRequest adRequest;


    Intent Shome;
    ImageView imgTest;
    ArrayList<Test> ListTest;
    DataHelper db;


    TextView Title;
    TextView Testnumber;
    TextView TITRETextView;


    RadioButton Answer1, Answer2, Answer3, Answer4;
    RadioGroup group;

    /**
     * Static, so it is shared by every instance of this class. It is reset from the intent extra
     * "position" in each onCreate and becomes part of the preference key for the saved score.
     */
    static int NumberTest = -1;
    /**
     * One flag per answer button, 1 while that button is toggled on, with index 0 for Answer1.
     * SetTest resets it to all zeros for each question.
     */
    int[] selected = {0, 0, 0, 0};
    /**
     * 0 means no theme. Values above 0 choose the themed query and the themed preference key.
     */
    int theme = 0;
    /**
     * Count of questions answered exactly right.
     */
    int Resulta = 0;
    /**
     * 1-based position of the question on screen, so the question being scored is ListTest.get(cpt
     * - 1).
     */
    int cpt = 1;
    /**
     * One "id-index-correct-selected-answer-theme" string per scored question, handed to the
     * result screen.
     */
    ArrayList<String> ResultaList = new ArrayList<>();


    Button Approved;
    Toolbar mToolbar;
    int postion;
    String title;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_test_fragment);

        NumberTest = this.getIntent().getExtras().getInt("position");
        title = this.getIntent().getExtras().getString("title");
        // getInt returns 0 when a key is absent, so a missing Theme means no theme, and Math.max
        // turns any negative value into 0.
        theme = Math.max(this.getIntent().getExtras().getInt("Theme"), 0);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        db = new DataHelper(myactivity);
        db.openDataBase();
        // With Theme 3 and position 5 this calls getAllQuestionpTheme(3, 5). With Theme 0 it calls
        // getAllQuestionC(5). The database is opened and closed around this single query.
        ListTest = theme > 0 ? db.getAllQuestionpTheme(theme, NumberTest) : db.getAllQuestionC(NumberTest);
        db.close();


        group = findViewById(R.id.radiogroup);
        Title = findViewById(R.id.Ttitle_test);
        Testnumber = findViewById(R.id.testnumber);

        imgTest = findViewById(R.id.TimageView3);

        Answer1 = findViewById(R.id.checkBox);
        Answer2 = findViewById(R.id.checkBox2);
        Answer3 = findViewById(R.id.checkBox3);
        Answer4 = findViewById(R.id.checkBox4);
        Approved = findViewById(R.id.Tapprove);


        mAdView = findViewById(R.id.adView);

        // The banner and both interstitials are requested only when a network is up at startup.
        // Offline, mInterstitialin and mInterstitialout stay null and the end and exit paths go on
        // without ads.
        if (isOnline()) {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            createinterstitialin();
            createinterstitialout();
        }


        mToolbar = findViewById(R.id.catoolbarweb);
        TITRETextView = findViewById(R.id.titre);
        TITRETextView.setText(title + "");

        int tabcolorPrimary = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimary, null);
        int tabcolorPrimaryDark = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimaryDark, null);



      mToolbar.setBackgroundColor(tabcolorPrimary);
        Approved.setTag("Approved");
        setSupportActionBar(mToolbar);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(tabcolorPrimaryDark);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            // The up arrow goes through the same confirmation as the back button.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Exitfrom();
                }
            });


                // Each answer button flips its own flag in selected, showing the bt background
                // when on and the normal one through coustumbutton when off. Several answers can
                // be on at once, and resulta scores these flags, not the checked state of the
                // RadioButtons.
                Answer1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected[0] == 0) {
                            selected[0] = 1;
                            Answer1.setBackground(getResources().getDrawable(R.drawable.bt));
                        } else {
                            selected[0] = 0;
                            coustumbutton(Answer1);
                        }
                    }
                });

                Answer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected[1] == 0) {
                            selected[1] = 1;
                            Answer2.setBackground(getResources().getDrawable(R.drawable.bt));
                        } else {
                            selected[1] = 0;

                            coustumbutton(Answer2);
                        }
                    }
                });

                Answer3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected[2] == 0) {
                            selected[2] = 1;
                            Answer3.setBackground(getResources().getDrawable(R.drawable.bt));
                        } else {
                            selected[2] = 0;

                            coustumbutton(Answer3);
                        }
                    }
                });

                Answer4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected[3] == 0) {
                            selected[3] = 1;
                            Answer4.setBackground(getResources().getDrawable(R.drawable.bt));
                        } else {
                            selected[3] = 0;

                            coustumbutton(Answer4);
                        }
                    }
                });

                // The list must hold at least one question, since get(0) is called here.
                SetTest(ListTest.get(0));
                Testnumber.setText("1" + "/" + ListTest.size());

                Approved.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Trace with 10 questions: cpt starts at 1, and each press scores index
                        // cpt - 1 and then shows index cpt. After nine presses cpt is 10 and the
                        // counter reads 10/10, so the tenth press takes the else branch and scores
                        // index 9. Scoring must come before SetTest, because SetTest clears
                        // selected.
                        if (cpt < ListTest.size()) {
                            resulta(cpt - 1, ListTest.get(cpt - 1).getID());
                            SetTest(ListTest.get(cpt));
                            cpt++;
                            Testnumber.setText(cpt + "/" + ListTest.size());
                            Log.v("le compteur------>",Resulta+"/10");

                        } else {
                           // Disabled so that a second press cannot score the last question again
                           // or start a second Loading.
                           Approved.setEnabled(false);
                           resulta(cpt - 1, ListTest.get(cpt - 1).getID());
                            Shome = new Intent(myactivity, Resulta_Activity.class);
                            Bundle b = new Bundle();
                            // Key example: theme 2 with test 5 gives "v2theme5", and no theme with
                            // test 5 gives "v5". The value is the number of correct answers and
                            // replaces any earlier score under that key.
                            sharedPreferences.edit().putInt(theme > 0 ? "v" + theme + "theme" + NumberTest : "v"+NumberTest,Resulta).apply();
                            b.putStringArrayList("Question_number", ResultaList);
                            Shome.putExtras(b);
                            new Loading().execute();
                        }


                    }
                });

        }

            /**
             * Puts the image and all four answers back to visible, unchecked and normal
             * background, so that SetTest then has to hide only what the new question lacks.
             */
            public void clearcheat() {
                imgTest.setVisibility(View.VISIBLE);
                Answer1.setChecked(false);
                Answer2.setChecked(false);
                Answer3.setChecked(false);
                Answer4.setChecked(false);
                Title.setVisibility(View.VISIBLE);
                Answer1.setVisibility(View.VISIBLE);
                Answer2.setVisibility(View.VISIBLE);
                Answer3.setVisibility(View.VISIBLE);
                Answer4.setVisibility(View.VISIBLE);

                coustumbutton(Answer1);
                coustumbutton(Answer2);
                coustumbutton(Answer3);
                coustumbutton(Answer4);

            }

            public void SetTest(Test A) {
                clearcheat();
                // A fresh array per question, so a selection never carries over to the next one.
                selected = new int[]{0, 0, 0, 0};

                Title.setText(A.getP1() + "");

                Answer1.setText(A.getQ1() + "");
                Answer2.setText(A.getQ2() + "");
                // An empty third answer hides both the third and fourth buttons, whatever the
                // fourth holds, so a question shows two, three or four answers.
                if (A.getQ3().equals("")) {
                    Answer3.setVisibility(View.GONE);
                    Answer4.setVisibility(View.GONE);
                } else {
                    Answer3.setVisibility(View.VISIBLE);
                    Answer3.setText(A.getQ3() + "");
                    if (!A.getQ4().equals("")) {
                        Answer4.setVisibility(View.VISIBLE);
                        Answer4.setText(A.getQ4() + "");
                    }else{
                        Answer4.setVisibility(View.GONE);
                    }
                }

                // A null image id hides the view. A blank id loads noimage.jpg from the assets,
                // and any other id loads assets/<id>.jpg, both without a disk cache. An exception
                // thrown by the load call is ignored and leaves the view visible.
                if (A.getIDimg() != null) {
                    try {
                        Log.v(A.getIDimg(), "in");
                        imgTest.setVisibility(View.VISIBLE);
                        if (A.getIDimg().trim().isEmpty()) {
                            Glide.with(myactivity).load(Uri.parse("file:///android_asset/noimage.jpg"))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imgTest);
                        } else {
                            Glide.with(myactivity).load(Uri.parse("file:///android_asset/" + A.getIDimg() + ".jpg"))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imgTest);

                        }

                    } catch (Exception e) {
                        // image loading failures are ignored
                    }
                } else {
                    imgTest.setVisibility(View.GONE);
                }

                // Clears any RadioGroup check left over from the previous question.
                group.clearCheck();
            }

            /**
             * Encodes selected as 1-based indexes, each followed by a slash. With Answer1 and
             * Answer3 on it returns "1/3/", and with nothing on it returns "0".
             */
            String cheked() {
                StringBuilder userAnswers = new StringBuilder();
                if (selected[0] == 1) {
                    userAnswers.append("1/");
                }
                if (selected[1] == 1) {
                    userAnswers.append("2/");
                }
                if (selected[2] == 1) {
                    userAnswers.append("3/");
                }
                if (selected[3] == 1) {
                    userAnswers.append("4/");
                }
                if (userAnswers.toString().isEmpty())
                    userAnswers.append("0");
                return userAnswers.toString();
            }

            /**
             * Turns a stored answer into the same four-flag layout as selected, so "2" gives
             * {0,1,0,0}. Only a single integer parses; any other text makes Integer.parseInt throw
             * NumberFormatException, and a number outside 1 to 4 gives all zeros.
             */
            public int[] answerQuestion(String str) {

                int[] Answer = {0, 0, 0, 0};
                if (Integer.parseInt(str) == 1) {
                    Log.d("Resulta", "The1 ad was dismissed." + str);
                    Answer[0] = 1;
                }
                if (Integer.parseInt(str) == 2)
                    Answer[1] = 1;
                if (Integer.parseInt(str) == 3)
                    Answer[2] = 1;
                if (Integer.parseInt(str) == 4)
                    Answer[3] = 1;
                return Answer;

            }

    /**
     * Restores the default button1 background used for an answer that is not selected.
     */
    public void coustumbutton(Button b){
            b.setBackground(getResources().getDrawable(R.drawable.button1));
    }

            // Records "id-index-correct-selected-answer-theme" for the question at index i
            public void resulta(int i, int id) {

                // A question counts as right only when the selected flags match the answer flags
                // exactly. With answer "2", picking Answer2 alone increments Resulta and records
                // "id-i-1-2/-2-theme", while picking Answer2 and Answer3 records 0. With nothing
                // picked the record has 0 and the selection part "0".
                int[] Answer = answerQuestion(ListTest.get(i).getAnswer().trim());
                String AnsTex = ListTest.get(i).getAnswer().trim().toLowerCase();
                String cheking;
                if (selected[0] == 0 && selected[1] == 0 && selected[2] == 0 && selected[3] == 0) {
                    cheking = id + "-" + i + "-" + 0 + "-" + cheked() + "-" + AnsTex + "-" + theme;
                    ResultaList.add(cheking);
                } else {
                    if (selected[0] == Answer[0] && selected[1] == Answer[1] && selected[2] == Answer[2] && selected[3] == Answer[3]) {
                        Resulta++;
                        cheking = id + "-" + i + "-" + 1 + "-" + cheked() + "-" + AnsTex + "-" + theme;
                    } else {
                        cheking = id + "-" + i + "-" + 0 + "-" + cheked() + "-" + AnsTex + "-" + theme;
                    }
                    ResultaList.add(cheking);
                }

            }

            /**
             * Loads the ad shown at the end of the exam. Whether it is dismissed or fails to show,
             * the callback opens Shome and finishes, so Shome must already be built. It is,
             * because show is only called from Loading.onPostExecute. If the load fails, the field
             * stays null and Loading opens the result screen directly.
             */
            void createinterstitialin() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.Exam_idInter), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The mInterstitialin reference will be null until
                                // an ad is loaded.
                                mInterstitialin = interstitialAd;
                                mInterstitialin.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // An interstitial can be shown only once, so the reference
                                        // is dropped after use.
                                        mInterstitialin = null;
                                        startActivity(Shome);
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        mInterstitialin = null;
                                        startActivity(Shome);
                                        finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }
                        });
            }

            /**
             * Loads the ad shown when the user confirms leaving. Dismissal or a failure to show
             * just finishes the activity, and a failed load leaves the field null so that Exitfrom
             * finishes at once.
             */
            void createinterstitialout() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.Exam_idInterexit), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The mInterstitialout reference will be null until
                                // an ad is loaded.
                                mInterstitialout = interstitialAd;
                                mInterstitialout.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        mInterstitialout = null;
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        mInterstitialout = null;
                                        finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                mInterstitialout = null;

                            }
                        });
            }


            /**
             * True when the active network is connected or connecting. When no network is active,
             * getActiveNetworkInfo returns null and the result is false.
             */
            public boolean isOnline() {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                return (networkInfo != null && networkInfo.isConnectedOrConnecting());
            }

            /**
             * "sim" leaves through the exit interstitial when one has loaded, and otherwise
             * finishes at once. "não" only closes the dialog. On this path the score of an
             * unfinished exam is not saved, since the save happens only after the last question.
             */
            public void Exitfrom() {
                AlertDialog.Builder builder = new AlertDialog.Builder(myactivity);
                builder.setTitle(getString(R.string.app_name));
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Você quer sair ?");
                builder.setPositiveButton("sim ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mInterstitialout != null) {
                            mInterstitialout.show(Exam_Activity.this);
                        } else
                            finish();
                    }
                });
                builder.setNegativeButton("não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
            }

            /**
             * The back key asks for confirmation instead of closing the exam straight away.
             */
            @Override
            public void onBackPressed() {
                Exitfrom();
            }

            @Override
            public void onPause() {
                super.onPause();
                // The banner is paused, resumed and destroyed along with the activity lifecycle.
                if (mAdView != null) {
                    mAdView.pause();
                }
            }

            @Override
            public void onResume() {
                super.onResume();
                if (mAdView != null) {
                    mAdView.resume();
                }
            }

            @Override
            public void onDestroy() {
                if (mAdView != null) {
                    mAdView.destroy();
                }
                super.onDestroy();
            }


            @Override
            protected void onStart() {
                super.onStart();
            }

            /**
             * Adds a fixed pause behind a SpotsDialog spinner at the end of the exam.
             * doInBackground sleeps 500 ms five times while progress climbs by 20 from 0 to 100,
             * about 2.5 seconds in all. onPostExecute then runs on the main thread, closes the
             * dialog, and shows the end interstitial or starts the result screen directly. An
             * interrupted sleep skips that step's increment, so the loop just runs once more.
             */
            public class Loading extends AsyncTask<Void, Void, Void> {

                /**
                 * The dialog is built when the task object is created, which happens on the main
                 * thread in the approve handler.
                 */
                AlertDialog progressDialog = new SpotsDialog.Builder().setContext(Exam_Activity.this).build();
                int progress;

                @Override
                protected void onPreExecute() {
                    progressDialog.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    while (progress < 100) {
                        try {
                            //Thread sleep 500 milliseconds
                            Thread.sleep(500);

                            //Update the progress
                            progress = progress + 20;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    progressDialog.dismiss();
                    if (mInterstitialin != null) {
                        mInterstitialin.show(Exam_Activity.this);
                    } else {
                        startActivity(Shome);
                        finish();
                    }
                }
            }


        }
