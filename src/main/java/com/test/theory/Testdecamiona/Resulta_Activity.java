/*
 * Shows a test result. It receives a list of answer entries under the "Question_number" extra,
 * counts the correct ones and shows the score in the collapsing toolbar. Each question is listed
 * in a RecyclerView, and an item gets the true_etat background when its answer was correct.
 * Tapping an item reads the question number back from its label and opens Correction_activity with
 * that entry. The banner ad loads only when a network is available, and it is paused, resumed and
 * destroyed with the activity.
 */
package com.test.theory.Testdecamiona;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class Resulta_Activity extends AppCompatActivity {
    ArrayList<String> TmpList;
    RecyclerView resultaresycleview ;
    RrecycleAdapter RAadpter ;
    int Resultafinal ;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout ;
    private AdView mAdView;
    AdRequest adRequest;
    int compteur = 0 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resulta_recycler);
        TmpList = this.getIntent().getStringArrayListExtra("Question_number") ;
        // The score must be computed after TmpList is read and before initInstancesDrawer, which
        // puts Resultafinal into the toolbar title.
        Resultafinal = resulta();

        mAdView =findViewById(R.id.adView) ;

        if (isOnline()) {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        int usercolor = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimaryDark, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(usercolor);
        }

        resultaresycleview = findViewById(R.id.recycleviwe_resulta) ;
        resultaresycleview.setLayoutManager(new LinearLayoutManager(this));
        RAadpter = new RrecycleAdapter(TmpList, this) ;
        resultaresycleview.setAdapter(RAadpter);


        initInstancesDrawer() ;
    }

    private void initInstancesDrawer() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Exitfrom();
              }
          });
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout) ;
        // For example, 7 correct entries out of 10 give the title "Resultado : 7/10".
        collapsingToolbarLayout.setTitle("Resultado : " + Resultafinal + "/" + TmpList.size()) ;
    }
    // Third "-"-separated field of an entry: 1 when the answer was correct
    private int GetInfo(String resulat) {
        String [] resulatInInfotext = resulat.split("-") ;
        // An entry needs at least three "-"-separated fields with a numeric third one; otherwise
        // indexing or parsing throws. For example, "a-b-1" gives 1.
        return (new Integer(resulatInInfotext[2])) ;

    }



    /**
     * Counts the entries whose third field equals 1; any other value counts as wrong, and an empty
     * list gives 0.
     */
    public int resulta() {
        int correct = 0 ;

        for (int i = 0 ; i < TmpList.size(); i++) {

            if (GetInfo(TmpList.get(i)) == 1) {
                correct ++ ;
            }
        }
        return correct ;
    }

    @Override
    public void onBackPressed() {
        Exitfrom();
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Shared by Back and the toolbar navigation button: the positive button finishes the activity,
     * and the negative one only closes the dialog.
     */
    public void Exitfrom () {


        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name)).setIcon(R.mipmap.ic_launcher)
                .setMessage("Você quer sair ?")
                .setPositiveButton("sim ", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setNegativeButton("não", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }




    /**
     * The adapter uses only the one-argument constructor; the two-argument constructor takes the
     * text view as given and sets no click listener.
     */
    public class RviweHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView ResultaText ;
        TextView Reponse ;


        public RviweHolder(View itemView) {
            super(itemView);

            ResultaText = itemView.findViewById(R.id.Test_number_Resulta) ;
            ResultaText.setOnClickListener(this);
        }


        public void Cardefull(String resulat,int number ) {
            // Each bind first resets the background to resulta_etat, so a recycled holder that
            // last showed a correct answer does not keep true_etat.
            ResultaText.setBackground(getResources().getDrawable(R.drawable.resulta_etat));
            ResultaText.setText(getResources().getString(R.string.Question) + (number +1));
            if (GetInfo(resulat) == 1) {
                // Activity.getDrawable needs API 21, so older devices go through the Resources
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    ResultaText.setBackground(getDrawable(R.drawable.true_etat));
                } else {
                    ResultaText.setBackground(getResources().getDrawable(R.drawable.true_etat));
                }
            }



        }
        public RviweHolder(View itemView, TextView resultaText) {
            super(itemView);
            ResultaText = resultaText ;


        }
        private int GetInfo(String resulat) {
            String [] resulatInInfotext = resulat.split("-") ;
            return (new Integer(resulatInInfotext[2])) ;

        }
        // Zero-based question index from the number after ":" in the label
        private int GetInfotext(String resulat) {
            String [] resulatInInfotext = resulat.split(":") ;
            // Reverses the label written by Cardefull. For example, position 2 is shown as number
            // 3, and ":3" parses back to index 2. This works only if the Question string's single
            // ':' comes just before the number.
            return (new Integer(resulatInInfotext[1]) -1) ;

        }

        @Override
        public void onClick(View view) {

            Intent intent = new Intent(getApplicationContext(), Correction_activity.class) ;
            Bundle bundle = new Bundle() ;
            // The raw entry for the tapped question is passed on as "info_question".
            bundle.putString("info_question", TmpList.get(GetInfotext(ResultaText.getText().toString())));
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }




    public class RrecycleAdapter extends RecyclerView.Adapter<RviweHolder> {
        Context con ;
        List<String> list ;


        public RrecycleAdapter(List<String> list , Context con) {
            this.list = list;
            this.con = con;
        }

        @Override
        public RviweHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resulta_vew_holder, parent, false) ;
            return new RviweHolder(view) ;
        }

        @Override
        public void onBindViewHolder(RviweHolder holder, int position) {
            // The position is passed so that the label shows position + 1.
            holder.Cardefull(list.get(position),position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


    }


    @Override
    public void onPause() {
        super.onPause();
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
        // The ad view is destroyed before super.onDestroy, while the activity is still valid.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
