/*
 * Sets up the home screen. It has a toolbar showing the app name in a custom font, and a two-page
 * ViewPager linked to a TabLayout whose tabs use custom icon-and-text views. onCreate builds the
 * fragment list and the titles, passes them to the inner adapter, then connects the pager and the
 * tabs. Selecting a page recolours the action bar, the tab strip and the status bar, then
 * refreshes the adapter and puts the custom tab views back. Back asks for confirmation before
 * finishing, and the share menu item sends a plain-text intent.
 */
package com.test.theory.Testdecamiona;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.test.theory.Testdecamiona.Fragment.SigneFragment;
import com.test.theory.Testdecamiona.Fragment.TestFragment_card;

import java.util.List;
import java.util.Vector;

public class HomeActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    SharedPreferences sharedPreferences;
    TextView AppsName  ;
    List fragments;
    ViewPager pager;
    TabLayout tabLayout ;
    String[] tabTitles;
    private homeFragmentPagerAdapter mPagerAdapter ;
    /**
     * Icons are ordered by tab index, so index 0 pairs with tabTitles[0] and the first page, and
     * index 1 with the second page; setupTabIcons reads both entries.
     */
    private int[] tabIcons = {
            R.drawable.roadsigne,
            R.drawable.drivinglicense };
    /**
     * Returning true consumes Back, so the activity stays open until the user picks the positive
     * button, which calls finish(); the negative button only dismisses the dialog. Any other key
     * falls through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.app_name) ).setIcon(R.mipmap.ic_launcher)
                    .setMessage("Você quer sair ?")
                    .setPositiveButton("sim ", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish() ;

                        }
                    })
                    .setNegativeButton("não", new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces tabs 0 and 1 with inflated custom_tab TextViews that show the title with the icon
     * in the top drawable slot. getTabAt returns null until the TabLayout has tabs, so this works
     * only after setupWithViewPager and with an adapter count of at least two.
     */
    private void setupTabIcons() {
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText(tabTitles[0]);
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0,tabIcons[0], 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTree.setText(tabTitles[1]);
        tabTree.setCompoundDrawablesWithIntrinsicBounds(0,tabIcons[1], 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTree);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        mToolbar = findViewById(R.id.mytoolbar);
        AppsName = findViewById(R.id.AppsName) ;
        setSupportActionBar(mToolbar);
        // The default title is hidden because the app name is drawn in the AppsName view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()) ;
        Typeface appsNameFont = Typeface.createFromAsset(getAssets(), "fonts/spantaran.ttf");
        AppsName.setTypeface(appsNameFont);
        AppsName.setText(getResources().getString(R.string.app_name));

        tabLayout = findViewById(R.id.sliding_tabs) ;
        fragments = new Vector();

        // The order of this list sets the page order: position 0 is SigneFragment and position 1
        // is TestFragment_card, matching tabTitles and tabIcons by index.
        fragments.add(Fragment.instantiate(this, SigneFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, TestFragment_card.class.getName()));
        tabTitles = new String[] {getResources().getString(R.string.tab_signe), getResources().getString(R.string.tab_vedio)};
        mPagerAdapter = new homeFragmentPagerAdapter(super.getSupportFragmentManager(), fragments , tabTitles) ;
        pager = super.findViewById(R.id.viewpager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Maps the selected position to a primary and dark colour pair. For example, selecting
            // page 1 gives tab1_colorPrimary for the bar and the tabs, and tab1_colorPrimaryDark
            // for the status bar. A position with no case leaves both values at 0.
            @Override
            public void onPageSelected(int position) {
                int colorTo = 0 ;
                int colorToDark =  0;
                int tab_colorTo =  0;
                switch (position) {
                    case 0:
                        colorTo = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null) ;
                        colorToDark = ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null) ;
                        break;
                    case 1:
                        colorTo = ResourcesCompat.getColor(getResources(), R.color.tab1_colorPrimary, null) ;
                        colorToDark = ResourcesCompat.getColor(getResources(), R.color.tab1_colorPrimaryDark, null) ;
                        break;
                    case 2:
                        colorTo = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimary, null) ;
                        colorToDark = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimaryDark, null) ;
                        tab_colorTo = ResourcesCompat.getColor(getResources(), R.color.tab2_tab, null) ;


                        break;

                    case 3:

                        colorTo = ResourcesCompat.getColor(getResources(), R.color.tab3_colorPrimary, null) ;
                        colorToDark = ResourcesCompat.getColor(getResources(), R.color.tab3_colorPrimaryDark, null) ;
                        break;


                }
                // The action bar background is a layer drawable with the chosen colour under a
                // transparent layer; setting a new drawable on each selection replaces the
                // previous page's colour.
                ColorDrawable[] color = {new ColorDrawable(colorTo), new ColorDrawable(ContextCompat.getColor(getBaseContext(),
                        android.R.color.transparent))};
                LayerDrawable la = new LayerDrawable(color);
                getSupportActionBar().setBackgroundDrawable(la);
                tabLayout.setBackgroundColor(colorTo);
                // setStatusBarColor exists only from API 21, so older devices keep their current
                // status bar colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(colorToDark);

                }
                // Because getItemPosition returns POSITION_NONE, this makes the pager recreate its
                // pages. The TabLayout also rebuilds its tabs from the adapter and drops the
                // custom views, so setupTabIcons has to reapply them right after.
                mPagerAdapter.notifyDataSetChanged();
                setupTabIcons();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setAdapter(mPagerAdapter);

        // setupWithViewPager needs the adapter set first, because it creates one tab per adapter
        // page; the custom views are applied once those tabs exist.
        tabLayout.setupWithViewPager(pager) ;
        setupTabIcons();

    }

    /**
     * Serves fragments from the list it receives, with the page count fixed at NUM_ITEMS (2), so
     * the list must hold at least two fragments or getItem fails. The titles are stored here, but
     * getPageTitle returns an empty string; the visible labels come from the custom tab views.
     */
    public class homeFragmentPagerAdapter extends FragmentPagerAdapter {
        static final int NUM_ITEMS = 2 ;
        private List fragments ;
        String[] tabTitles ;


        public Object instantiateItem (ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
        public homeFragmentPagerAdapter(FragmentManager fm, List fragments, String[] tabTitles) {
            super(fm);
            this.fragments = fragments ;
            this.tabTitles = tabTitles ;

        }
        @Override
        public Fragment getItem(int position) {

            // Hands back the prebuilt instance for the position; FragmentPagerAdapter calls this
            // only when no fragment is already attached for that position.
            return (Fragment) this.fragments.get(position);
        }

        // Forces the pager to recreate every page on notifyDataSetChanged()
        public int getItemPosition(Object object) {
            Log.v("<-------->", "<--------->") ;
            return POSITION_NONE ;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The empty title keeps the default tab text blank, so only the custom view from
            // setupTabIcons shows a label.
            return "";
        }

        public String[] getTabTitles() {
            return tabTitles;
        }

        public void setTabTitles(String[] tabTitles) {
            this.tabTitles = tabTitles;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item starts an ACTION_SEND intent with plain text directly, without a chooser;
        // any other item goes to the default handling.
        if (item.getItemId() == R.id.menu_item_share) {
            Intent sendIntent = new Intent() ;
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
