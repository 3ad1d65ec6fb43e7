/*
 * Checks the exam list on the home screen: how many rows it shows, what a tap on an open exam
 * sends to Exam_Activity, how a stored score comes back into its row, and how a locked exam offers
 * the store instead. Each test first stores the full exam count with moretest false, so which rows
 * are locked is fixed.
 */
package com.test.theory.Testdecamiona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamListTest {
    SharedPreferences prefs;
    ActivityController<HomeActivity> controller;
    RecyclerView list;

    @Before
    public void start() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Written before the activity is built, so the list can read these values when it is
        // created. apply updates the in-memory preferences at once, so no commit is needed.
        prefs.edit().putInt("testnumber", config.alltest_number).putBoolean("moretest", false).apply();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        list = controller.get().findViewById(R.id.TlisteTest);
    }

    private String text(int position, int id) {
        return ((TextView) Robo.item(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void anOpenExamStartsWithItsExtrasAndItsScoreShowsOnReturn() {
        // The list holds one row fewer than config.alltest_number; for example, a count of 30
        // would give 29 rows.
        assertEquals(config.alltest_number - 1, list.getAdapter().getItemCount());
        assertEquals("Exame 1", text(0, R.id.TAquestion));
        assertEquals("Resultado : 0/20", text(0, R.id.resulta));

        Robo.tap(list, 0);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Exam_Activity.class.getName(), intent.getComponent().getClassName());
        // The extra holds the 1-based exam number while the tapped row is 0-based. Theme is -1 for
        // this list, whereas the series list passes its theme number.
        assertEquals(1, intent.getIntExtra("position", 0));
        assertEquals(-1, intent.getIntExtra("Theme", 0));
        assertEquals("Exame 1", intent.getStringExtra("title"));

        // Exam 1's score is read from key v1. Pausing and resuming makes the list read it again,
        // so the row changes from 0/20 to 17/20.
        prefs.edit().putInt("v1", 17).apply();
        controller.pause().resume();
        assertEquals("Resultado : 17/20", text(0, R.id.resulta));
    }

    @Test
    public void aLockedExamOffersTheStoreAndStaysLocked() {
        // Row 4, the fifth exam, is expected to be locked while moretest is false, and it is drawn
        // with the lockedtest colour.
        CardView locked = Robo.item(list, 4).findViewById(R.id.cardTest);
        int grey = controller.get().getResources().getColor(R.color.lockedtest, null);
        assertEquals(grey, locked.getCardBackgroundColor().getDefaultColor());

        Robo.tap(list, 4);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(controller.get().getString(R.string.title_dialog), message.getText().toString());

        // The positive button opens the app's store page. moretest is checked afterwards and is
        // still false, so this only opens the store and unlocks nothing.
        Robo.press(android.R.id.button1);
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.test.theory.Testdecamiona", store.getDataString());
        assertFalse(prefs.getBoolean("moretest", true));
    }
}
