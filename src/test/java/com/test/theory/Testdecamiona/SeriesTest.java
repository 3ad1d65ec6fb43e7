/*
 * Covers the themed series screen. A series lists its theme's tests, and a tap starts
 * Exam_Activity with the test and theme numbers. The score is stored under a theme-specific key
 * and shown again on the series. It also checks that two series keep their own themes, including
 * after recreation, and that DataHelper answers a theme query run after another query.
 */
package com.test.theory.Testdecamiona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.test.theory.Testdecamiona.Data.DataHelper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    @Test
    public void aThemedTestRunsItsThemeQuestionsAndItsScoreShowsOnTheSeries() throws Exception {
        // start puts the theme number under position and the title under titre, and the series
        // shows that title as its own.
        ActivityController<Series> controller = Robolectric.buildActivity(Series.class, start(1, "Tempos de condução e repouso")).setup();
        Series series = controller.get();
        assertEquals("Tempos de condução e repouso", ExamTest.text(series, R.id.titre));
        RecyclerView list = series.findViewById(R.id.list);
        // Theme 1 has five tests, labelled Teste 1 to Teste 5.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Teste 5", ((TextView) Robo.item(list, 4).findViewById(R.id.TAquestion)).getText().toString());

        Robo.tap(list, 1);
        Intent test = shadowOf(series).getNextStartedActivity();
        // Row 1 gives test position 2, and the Theme extra carries the series' theme, 1.
        assertEquals(2, test.getIntExtra("position", 0));
        assertEquals(1, test.getIntExtra("Theme", 0));

        Exam_Activity exam = Robolectric.buildActivity(Exam_Activity.class, test).setup().get();
        assertEquals("O tempo de condução semanal não pode exceder:", ExamTest.text(exam, R.id.Ttitle_test));
        // Both questions of this test are answered with 1, and one of them is right.
        Intent results = ExamTest.take(exam, new int[]{1}, new int[]{1});
        // The themed test stores its score under its own key, v1theme2 for theme 1 test 2, and
        // leaves the exam key v2 unset.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(exam).getInt("v1theme2", -1));
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(exam).getInt("v2", -1));

        controller.pause().resume();
        // The series reads the score again on resume and shows it out of 15: 1/15.
        assertEquals("Resultado : 1/15", ((TextView) Robo.item(list, 1).findViewById(R.id.resulta)).getText().toString());

        ArrayList<String> answers = results.getStringArrayListExtra("Question_number");
        Intent correction = new Intent(exam, Correction_activity.class);
        // The second encoded answer goes straight to Correction_activity. It shows the theme's
        // second question, whose right answer is 2.
        correction.putExtra("info_question", answers.get(1));
        Correction_activity corrected = Robolectric.buildActivity(Correction_activity.class, correction).setup().get();
        assertTrue(ExamTest.text(corrected, R.id.Ttitle_test).startsWith("Em duas semanas consecutivas"));
        assertEquals("Responder:2", ExamTest.text(corrected, R.id.titre));
    }

    @Test
    public void eachSeriesKeepsItsOwnThemeAlsoWhenRecreated() {
        ActivityController<Series> first = Robolectric.buildActivity(Series.class, start(1, "Tema 1")).setup();
        // A second series with theme 2 is built in between, so any state shared between instances
        // would show up as the wrong theme in the first series.
        Robolectric.buildActivity(Series.class, start(2, "Tema 2")).setup();
        Robo.tap(first.get().findViewById(R.id.list), 0);
        assertEquals(1, shadowOf(first.get()).getNextStartedActivity().getIntExtra("Theme", 0));

        Series series = first.recreate().get();
        // After recreate the series holds exactly one fragment, so the restored fragment is not
        // doubled by a new one. The title still comes from the intent.
        assertEquals(1, series.getSupportFragmentManager().getFragments().size());
        assertEquals("Tema 1", ExamTest.text(series, R.id.titre));
    }

    @Test
    public void numberTestThemReadsTheThemeAfterAnotherQuery() {
        DataHelper data = new DataHelper(RuntimeEnvironment.getApplication());
        // Another query runs first, so Number_test_them must still work after a different query on
        // the same helper.
        data.getAllCategorie();
        assertNotNull(data.Number_test_them(1));
    }

    static Intent start(int theme, String titre) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Series.class);
        start.putExtra("position", theme);
        start.putExtra("titre", titre);
        return start;
    }
}
