/*
 * Drives Exam_Activity through a whole exam and follows the result into Resulta_Activity and
 * Correction_activity, using real question data. The helpers build the launch intent, read a
 * view's text, and answer questions by clicking check boxes. take waits for the activity to finish
 * before it reads the intent the activity started. Other tests cover a correction opened straight
 * from one encoded answer, question images loaded from assets, and the confirmation dialogs shown
 * on leaving. SeriesTest reuses text and take.
 */
package com.test.theory.Testdecamiona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * The title follows the exam list's "Exame N" form, so the title view can be checked against
     * the same text.
     */
    static Intent exam(int position, int theme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Exam_Activity.class);
        intent.putExtra("position", position);
        intent.putExtra("Theme", theme);
        intent.putExtra("title", "Exame " + position);
        return intent;
    }

    static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Answers each question with the given choices (answer numbers, none for an empty answer), then waits for the results
    static Intent take(final Exam_Activity activity, int[]... choices) throws Exception {
        int[] boxes = {R.id.checkBox, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4};
        for (int[] choice : choices) {
            for (int answer : choice) {
                // Answer numbers are 1-based and map to the four boxes in order, so a number
                // outside 1 to 4 throws ArrayIndexOutOfBoundsException. Clicking the same box
                // twice unchecks it, which the first question of the main test relies on.
                activity.findViewById(boxes[answer - 1]).performClick();
            }
            // Tapprove submits the current choice and moves on; an empty choice array submits an
            // empty answer.
            activity.findViewById(R.id.Tapprove).performClick();
        }
        // The activity finishes only some time after the last submit, so take polls for it;
        // waitFor fails with an AssertionError after 15 seconds.
        Robo.waitFor(() -> activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anExamIsTakenScoredAndCorrected() throws Exception {
        Exam_Activity activity = Robolectric.buildActivity(Exam_Activity.class, exam(1, -1)).setup().get();
        assertEquals("Exame 1", text(activity, R.id.titre));
        // The question counter shows the current question over the total: this exam has four
        // questions.
        assertEquals("1/4", text(activity, R.id.testnumber));
        assertTrue(text(activity, R.id.Ttitle_test).startsWith("Qual é, em regra, o tempo máximo de condução diária"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkBox3).getVisibility());
        // The first question has only three answers, so the fourth box is gone, and it has no
        // image, so the image view is gone too.
        assertEquals(View.GONE, activity.findViewById(R.id.checkBox4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.TimageView3).getVisibility());

        // right (after 3 chosen and unchosen), wrong, nothing chosen, the right one and a wrong one
        Intent results = take(activity, new int[]{3, 3, 1}, new int[]{2}, new int[]{}, new int[]{1, 2});
        // One right answer out of four is stored as exam 1's score under v1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("v1", -1));
        assertTrue(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1) instanceof dmax.dialog.SpotsDialog);
        assertEquals(Resulta_Activity.class.getName(), results.getComponent().getClassName());
        ArrayList<String> answers = results.getStringArrayListExtra("Question_number");
        // The encoded answers are compared as one string, so any change to the order or format of
        // the fields written by Exam_Activity breaks this check. Each entry starts with the
        // question's place in the exam, 1 to 4.
        assertEquals("[1-0-1-1/-1-0, 2-1-0-2/-1-0, 3-2-0-0-2-0, 4-3-0-1/2/-2-0]", answers.toString());

        Resulta_Activity result = Robolectric.buildActivity(Resulta_Activity.class, results).setup().get();
        // The title shows right answers over question count: here 1 of 4.
        assertEquals("Resultado : 1/4", result.collapsingToolbarLayout.getTitle().toString());
        RecyclerView list = result.findViewById(R.id.recycleviwe_resulta);
        // Row 1 is question 2, the one answered wrongly with 2.
        View wrong = Robo.item(list, 1).findViewById(R.id.Test_number_Resulta);
        assertEquals("Questão:2", ((TextView) wrong).getText().toString());
        wrong.performClick();
        Intent correction = shadowOf(result).getNextStartedActivity();
        assertEquals(Correction_activity.class.getName(), correction.getComponent().getClassName());

        Correction_activity corrected = Robolectric.buildActivity(Correction_activity.class, correction).setup().get();
        assertEquals("Responder:1", text(corrected, R.id.titre));
        assertTrue(text(corrected, R.id.Ttitle_test).startsWith("Ao aproximar-se de uma descida"));
        // In the correction, the right answer 1 gets the correct background and the chosen wrong
        // answer 2 gets the faut one. The unchosen answer 3 is not marked wrong.
        assertEquals(R.drawable.correct, shadowOf(corrected.findViewById(R.id.checkBox).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.faut, shadowOf(corrected.findViewById(R.id.checkBox2).getBackground()).getCreatedFromResId());
        assertNotEquals(R.drawable.faut, shadowOf(corrected.findViewById(R.id.checkBox3).getBackground()).getCreatedFromResId());
        Button explication = corrected.findViewById(R.id.Tapprove);
        // In the correction the approve button reads Explication and opens the question's
        // explanation in a dialog.
        assertEquals("Explication", explication.getText().toString());
        explication.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Numa descida longa"));
    }

    @Test
    public void aQuestionWithoutExplanationLeftEmptyIsCorrectedWithoutAWrongMark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Correction_activity.class);
        // Same string as the third entry of the main test's answers, where nothing was chosen.
        // Because this question has no explanation, the button is INVISIBLE rather than GONE.
        intent.putExtra("info_question", "3-2-0-0-2-0");
        Correction_activity corrected = Robolectric.buildActivity(Correction_activity.class, intent).setup().get();
        assertEquals("Responder:2", text(corrected, R.id.titre));
        assertEquals(View.INVISIBLE, corrected.findViewById(R.id.Tapprove).getVisibility());
        assertEquals(R.drawable.correct, shadowOf(corrected.findViewById(R.id.checkBox2).getBackground()).getCreatedFromResId());
        assertNotEquals(R.drawable.faut, shadowOf(corrected.findViewById(R.id.checkBox).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, corrected.findViewById(R.id.checkBox3).getVisibility());
    }

    @Test
    public void questionImagesComeFromTheAssets() throws Exception {
        // A fresh Glide stops a load left running by an earlier test from keeping this test's
        // image from arriving.
        Robo.newGlide();
        Exam_Activity activity = Robolectric.buildActivity(Exam_Activity.class, exam(1, -1)).setup().get();
        final ImageView image = activity.findViewById(R.id.TimageView3);
        // This skips question 1, which has no image. Question 2 shows an image that loads
        // asynchronously, so the test polls until a drawable is set.
        activity.findViewById(R.id.Tapprove).performClick();
        assertEquals(View.VISIBLE, image.getVisibility());
        Robo.waitFor(() -> image.getDrawable() != null);

        activity.findViewById(R.id.Tapprove).performClick();
        // Two clicks moved past questions 1 and 2, so question 3 of 4 is shown; it also has an
        // image and no third answer.
        assertEquals("3/4", text(activity, R.id.testnumber));
        assertEquals(View.VISIBLE, image.getVisibility());
        Robo.waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.checkBox3).getVisibility());
    }

    @Test
    public void leavingTheExamOrItsResultsAsksFirst() {
        Exam_Activity activity = Robolectric.buildActivity(Exam_Activity.class, exam(2, -1)).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.catoolbarweb);
        // The toolbar's navigation icon is an ImageButton child, so clicking every ImageButton
        // child reaches it without a view id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals("Você quer sair ?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the exam open. A back press then asks the same question, and
        // the positive button finishes the activity.
        Robo.press(android.R.id.button2);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Robo.press(android.R.id.button1);
        assertTrue(activity.isFinishing());

        Intent results = new Intent(activity, Resulta_Activity.class);
        // A one-entry answer list is enough to build the results screen, whose back press asks
        // before it finishes.
        results.putStringArrayListExtra("Question_number", new ArrayList<>(Arrays.asList("5-0-1-3/-3-0")));
        Resulta_Activity result = Robolectric.buildActivity(Resulta_Activity.class, results).setup().get();
        result.onBackPressed();
        Robo.press(android.R.id.button1);
        assertTrue(result.isFinishing());
    }
}
