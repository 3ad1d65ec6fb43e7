/*
 * Shows one already-answered quiz question in read-only correction mode. onCreate splits the
 * dash-separated "info_question" intent extra into numbers and loads the matching Test row through
 * DataHelper. SetTest then fills the question text, options and image, after which the options the
 * user chose get the "faut" drawable and the correct one gets the "correct" drawable. The options
 * cannot be clicked, and an Explication button opens a dialog when the row has an explanation. A
 * banner ad loads only when a network is available, and it follows the activity's pause, resume
 * and destroy calls.
 */
package com.test.theory.Testdecamiona;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.test.theory.Testdecamiona.Data.DataHelper;
import com.test.theory.Testdecamiona.utility.Test;

public class Correction_activity extends AppCompatActivity {
    /**
     * Static, so every instance shares it; onCreate sets it to "Q°:" plus the one-based question
     * number.
     */
    static String Titre;
    Test TestQuestion;
    TextView Testnumber;
    TextView Title;
    TextView TITRETextView;
    RadioButton Answer1;
    RadioButton Answer2;
    RadioButton Answer3;
    RadioButton Answer4;
    Button Approved;
    ImageView imgTest;
    RadioGroup group;
    Toolbar mToolbar;
    /// info quiz
    String Question_info;
    /**
     * Fields 0, 1 and 2 of the info string; Question is zero-based.
     */
    int testNumber;
    int Question;
    int Question_etat;
    /**
     * Four-slot flag arrays, one slot per option, where 1 marks an option the user chose (cheked)
     * or the correct option (Answer).
     */
    int[] cheked;
    int[] Answer;
    SharedPreferences sharedPreferences;
    /**
     * Only read by the log call in onCreate.
     */
    static int QuestionClike = -1;
    private AdView mAdView;
    Activity myactivity=this;

    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_test_fragment);




        // The extra must be present and must hold at least six '-'-separated fields, since indexes
        // 0 to 5 are read below.
        Question_info = getIntent().getExtras().getString("info_question");

        testNumber = GetInfo(Question_info, 0);
        Question = GetInfo(Question_info, 1);
        Question_etat = GetInfo(Question_info, 2);
        cheked = getcheked(Question_info);
        Answer = answerQuestion(Question_info);

        // Turns the zero-based index into the number shown, e.g. Question 12 gives "Q°:13".
        final int i = Question + 1;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        DataHelper db = new DataHelper(myactivity);
        db.openDataBase();
        Log.d("them",GetInfo(Question_info, 5)+"");
        // Field 5 of the info string is passed through as the second lookup argument; the database
        // is opened just for this query and closed right after.
        TestQuestion = db.getAllQuestion(testNumber, GetInfo(Question_info, 5));
        db.close();
        Titre = "Q°:"+i;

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
        if (isOnline()) {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);


        }
        mToolbar = findViewById(R.id.catoolbarweb);

        TITRETextView = findViewById(R.id.titre);
        // This text is replaced further down by the "Responder:" line, which shows the correct
        // answer.
        TITRETextView.setText("" + Titre);

        int colorPrime = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimary,null);
        final int primaryDark = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimaryDark,  null);
        mToolbar.setBackgroundColor(colorPrime);

        Approved.setTag("Approved");
        setSupportActionBar(mToolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(primaryDark);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the user from changing the marks drawn below.
        setincliqbel();
        Approved.setVisibility(View.VISIBLE);
        // A null or whitespace-only explanation hides the button; INVISIBLE still keeps its space
        // in the layout.
        if (TestQuestion.getExplication() == null || TestQuestion.getExplication().trim().isEmpty()) {
            Approved.setVisibility(View.INVISIBLE);
        } else {
            Approved.setText("Explication");
            Approved.setTag("Explication");
            Approved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(myactivity).setTitle("Explication")
                            .setMessage(TestQuestion.getExplication()).show();
                }
            });
        }
        TITRETextView.setText("Responder:"+ TestQuestion.getAnswer());
        Testnumber.setText( ""+ Titre);
        // Must run before the marking below, because SetTest clears every check through clearcheat
        // and group.clearCheck.
        SetTest(TestQuestion);
        Log.v("test test ", "" + QuestionClike);
        // The user's choices are marked first with the "faut" drawable.
        if (cheked[0] == 1){
            Answer1.setChecked(true);
            Answer1.setBackground(getResources().getDrawable(R.drawable.faut));
        }
        if (cheked[1] == 1){
            Answer2.setChecked(true);
            Answer2.setBackground(getResources().getDrawable(R.drawable.faut));
        }
        if (cheked[2] == 1){
            Answer3.setChecked(true);
            Answer3.setBackground(getResources().getDrawable(R.drawable.faut));
        }
        if (cheked[3] == 1){
            Answer4.setChecked(true);
            Answer4.setBackground(getResources().getDrawable(R.drawable.faut));
        }

        // The correct option is marked after the choices, so a correct choice ends with the
        // "correct" drawable; e.g. chosen [0,1,0,0] and correct [0,1,0,0] leaves option 2 shown as
        // correct.
        if (Answer[0] == 1){
            Answer1.setChecked(true);
            Answer1.setBackground(getResources().getDrawable(R.drawable.correct));
        }

        if (Answer[1] == 1){
            Answer2.setChecked(true);
            Answer2.setBackground(getResources().getDrawable(R.drawable.correct));
        }
        if (Answer[2] == 1){
            Answer3.setChecked(true);
            Answer3.setBackground(getResources().getDrawable(R.drawable.correct));
        }
        if (Answer[3] == 1){
            Answer4.setChecked(true);
            Answer4.setBackground(getResources().getDrawable(R.drawable.correct));
        }




    }

    @Override
    protected void onStart() {
        super.onStart();

    }




    @Override
    public void onStop() {
        super.onStop();
    }




    /**
     * Unchecks all options and makes the image, title and all four options visible again, so
     * SetTest starts from a known state.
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


    }

    /**
     * Fills the views from one Test row; the order of the option checks decides which options are
     * hidden.
     */
    public void SetTest(Test Q1) {
        clearcheat();
        Title.setText(""+ Q1.getP1());
        Answer1.setText(""+ Q1.getQ1());
        Answer2.setText(""+ Q1.getQ2());
        // An empty third option hides both the third and fourth, which gives a two-option
        // question; the fourth is hidden on its own only when it alone is empty.
        if (Q1.getQ3().equals("")) {
            Answer3.setVisibility(View.GONE);
            Answer4.setVisibility(View.GONE);
        } else {
            Answer3.setVisibility(View.VISIBLE);
            Answer3.setText(""+ Q1.getQ3());
            if (!Q1.getQ4().equals("")) {
                Answer4.setVisibility(View.VISIBLE);
                Answer4.setText(""+ Q1.getQ4());
            } else {
                Answer4.setVisibility(View.GONE);
            }

        }

        // A null image id hides the image; a blank id loads noimage.jpg from assets; any other id
        // loads "<id>.jpg" from assets. The disk cache is off, and a load error is only logged.
        if (Q1.getIDimg() != null) {
            Log.v(Q1.getIDimg(), "msg");
            try {
                imgTest.setVisibility(View.VISIBLE);
                if (Q1.getIDimg().trim().isEmpty()){
                    Glide.with(myactivity)
                            .load(Uri.parse("file:///android_asset/noimage.jpg"))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgTest);
                }else {
                    Glide.with(myactivity)
                            .load(Uri.parse("file:///android_asset/" + Q1.getIDimg() + ".jpg"))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgTest);
                }

            } catch (Exception ex) {
                Log.e(Q1.getIDimg() + "msg", ex.getMessage());
            }
        } else {
            imgTest.setVisibility(View.GONE);
        }

        group.clearCheck();
    }

    void setincliqbel(){
        Answer1.setClickable(false);
        Answer2.setClickable(false);
        Answer3.setClickable(false);
        Answer4.setClickable(false);
    }

    /**
     * Sets the slot for the correct option number held in field 4. For example "3" gives
     * [0,0,1,0], and any value outside 1 to 4 leaves all zeros.
     */
    public int[] answerQuestion(String test) {
        String[] newTest = test.split("-");
        int[] InStatus = {0,0,0,0};

        if (Integer.parseInt(newTest[4]) == 1) {
            InStatus[0] = 1;
        }
        if (Integer.parseInt(newTest[4]) == 2) {
            InStatus[1] = 1;
        }
        if (Integer.parseInt(newTest[4]) == 3) {
            InStatus[2] = 1;
        }

        if (Integer.parseInt(newTest[4]) == 4) {
            InStatus[3] = 1;

        }



        return InStatus;

    }
    /**
     * Puts the plain button1 drawable back on all four options.
     */
    public void coustumbutton() {
        Answer4.setBackground(getResources().getDrawable(R.drawable.button1));
        Answer3.setBackground(getResources().getDrawable(R.drawable.button1));
        Answer2.setBackground(getResources().getDrawable(R.drawable.button1));
        Answer1.setBackground(getResources().getDrawable(R.drawable.button1));
    }

    /**
     * True only when an active network exists and is connected or connecting, which gates the ad
     * request.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Field 3 lists the chosen options, 1-based and separated by '/'. Empty entries and "0" are
     * skipped, so "2/4" gives [0,1,0,1]. A value above 4 or below 0 throws
     * ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     */
    private int[] getcheked(String test) {
        String[] newTest = test.split("-");
        String[] choices = newTest[3].split("/");
        System.out.print("--------->" + choices[0]);
        int[] InStatus = new int[4];
        for (int i = 0; i < choices.length; ++i) {
            if (!choices[i].equals("") && !choices[i].equals("0")){
                InStatus[new Integer(choices[i]) - 1] = 1;
                System.out.print("--------->" + InStatus[i]);
            }

        }
        System.out.println("<--------->" + InStatus.length);
        return InStatus;
    }
    /**
     * Parses field i as an int. For "5-12-1-2/4-3-1", index 0 gives 5 and index 1 gives 12. A
     * missing field or non-numeric text throws.
     */
    private int GetInfo(String test, int i) {
        String[] newTest = test.split("-");
        Log.v("GetInfo", "" + newTest[i]);
        return new Integer(newTest[i]);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle pause to the banner so it stops work while hidden.
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the banner continue after the pause above.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Frees the banner before the activity itself is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
