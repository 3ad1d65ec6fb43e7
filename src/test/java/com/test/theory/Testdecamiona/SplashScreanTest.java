/*
 * Checks the splash screen. On a first run it stores the full exam count, leaves moretest false
 * and then opens HomeActivity. On a later run it keeps the preferences already stored.
 */
package com.test.theory.Testdecamiona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreanTest {

    @Test
    public void startOpensHomeAndStoresTheFirstRunPreferences() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // This is the launch intent the package manager gives for the app; its component is
        // printed at the end.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.test.theory.Testdecamiona");
        final SplashScrean splash = Robolectric.buildActivity(SplashScrean.class, launcher).setup().get();

        // These values are written during setup, before the splash finishes, so they can be read
        // right away.
        assertEquals(config.alltest_number, prefs.getInt("testnumber", 0));
        assertFalse(prefs.getBoolean("moretest", true));
        // The splash finishes only after setup returns, so the test polls for it.
        Robo.waitFor(() -> splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        int categories = ((RecyclerView) activity.findViewById(R.id.Rlistecard)).getAdapter().getItemCount();
        int exams = ((RecyclerView) activity.findViewById(R.id.TlisteTest)).getAdapter().getItemCount();
        // Prints one summary line: the launched activity, the opened one, and both tab titles with
        // their row counts. Nothing here is asserted.
        System.out.println("Started " + launcher.getComponent().getShortClassName() + ", opened " + activity.getLocalClassName()
                + " with its tabs: " + activity.tabTitles[0] + " (" + categories + " categories) | "
                + activity.tabTitles[1] + " (" + exams + " exams)");
    }

    @Test
    public void aSecondRunKeepsTheStoredPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // These values differ from the first-run ones, so the checks below show the splash leaves
        // them as 9 and true.
        prefs.edit().putInt("testnumber", 9).putBoolean("moretest", true).apply();
        Robolectric.buildActivity(SplashScrean.class).setup();
        assertEquals(9, prefs.getInt("testnumber", 0));
        assertTrue(prefs.getBoolean("moretest", false));
    }
}
