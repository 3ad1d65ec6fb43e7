/*
 * Shows a splash screen with the app name in a custom font and a progress bar driven by a
 * background task, then opens HomeActivity and finishes. On first run, when "testnumber" is
 * missing from the default preferences, it stores config.alltest_number there and sets "moretest"
 * to false.
 */
package com.test.theory.Testdecamiona;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScrean extends AppCompatActivity {



    TextView AppsName ;
    private ProgressBar Sprogressbar ;
    private int Scounter = 0 ;
    private progress Sprogress ;
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screan);
        Typeface appsNameFont = Typeface.createFromAsset(getAssets(), "fonts/spantaran.ttf");
        AppsName = findViewById(R.id.textView);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()) ;
        // The contains check keeps values already stored from being reset on later launches.
        if (!sharedPreferences.contains("testnumber")) {
            sharedPreferences.edit().putInt("testnumber", config.alltest_number).apply();
            sharedPreferences.edit().putBoolean("moretest",false).apply();
        }
        AppsName.setTypeface(appsNameFont);

        Sprogressbar = findViewById(R.id.progressBar) ;
        Sprogressbar.setProgress(Scounter);

        Sprogress = new progress();
        Sprogress.execute();

    }

    @Override
    protected void onDestroy() {
        // a recreated splash starts its own task: this one must not open Home too
        Sprogress.cancel(false);
        super.onDestroy();
    }


    public class progress extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Adds 3 every 30 ms starting from 0, so the loop runs 34 times (the last value is
            // 102), which takes about one second before onPostExecute.
            while (Scounter < 100) {
                try {
                    Thread.sleep(30);
                    Scounter =Scounter + 3;
                    Sprogressbar.setProgress(Scounter);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after the loop ends; finish() removes the splash so that
            // Back from Home does not return to it.
            Intent intent = new Intent(SplashScrean.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
