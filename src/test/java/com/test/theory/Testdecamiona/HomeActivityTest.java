/*
 * Checks the home screen's two tabs and how choosing the second one recolours the bars, the
 * confirmation shown on the back key, and the share menu item. start builds a new HomeActivity
 * before each test.
 */
package com.test.theory.Testdecamiona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    HomeActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void showsTwoTabsAndTheSecondRecoloursTheBars() {
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        // Tab titles are custom TextViews, so their text is read from getCustomView and not from
        // the tab itself.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Sinais", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Exames", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertEquals("Teste de Camião", ((TextView) activity.findViewById(R.id.AppsName)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);

        // Choosing the second tab turns the tab bar tab1_colorPrimary and the status bar
        // tab1_colorPrimaryDark, while the tab's title stays Exames.
        int tab1 = activity.getResources().getColor(R.color.tab1_colorPrimary, null);
        assertEquals(tab1, ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.tab1_colorPrimaryDark, null), activity.getWindow().getStatusBarColor());
        assertEquals("Exames", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // onKeyDown returns true for the back key: the activity handles it by showing a dialog
        // instead of finishing at once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Você quer sair ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button leaves the activity running. A second back press followed by the
        // positive button finishes it.
        Robo.press(android.R.id.button2);
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Robo.press(android.R.id.button1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsPlainText() {
        // Share starts an ACTION_SEND intent of type text/plain; its text is not checked.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_item_share));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
    }
}
