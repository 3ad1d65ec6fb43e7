/*
 * Shows one category's road signs as swipeable pages. onCreate runs once: it reads every sign for
 * the category from the database, sets the title, then gives the pager an adapter. The adapter
 * builds each page's CardSigneFragment only from the in-memory list.
 */
package com.test.theory.Testdecamiona;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.test.theory.Testdecamiona.Data.DataHelper;
import com.test.theory.Testdecamiona.Fragment.CardSigneFragment;
import com.test.theory.Testdecamiona.utility.FlagsSinge;

import java.util.ArrayList;

// The signs of one category, a page each: started from SigneFragment with "desc" and "position"
public class CardPageView extends AppCompatActivity {
    ArrayList<FlagsSinge> FlagsList;
    ViewPager pager;
    TextView TITRETextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_page_view);

        DataHelper db = new DataHelper(this);
        db.openDataBase();
        // Both extras are required. If the Intent has no extras, getExtras() returns null and this
        // line throws. The "position" value is passed straight to getAllFlags as the category.
        FlagsList = db.getAllFlags(getIntent().getExtras().getInt("position"));
        // The database can be closed here because the adapter reads only FlagsList, never the
        // database.
        db.close();

        TITRETextView = findViewById(R.id.titre);
        TITRETextView.setText(getIntent().getExtras().getString("desc"));

        pager = findViewById(R.id.viewpager);
        // FragmentStatePagerAdapter keeps only pages near the current one and calls getItem again
        // when the user swipes back.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FlagsSinge flag = FlagsList.get(position);
                // Sign names must match drawable file names; with no match getIdentifier returns
                // 0.
                int image = getResources().getIdentifier(flag.getName(), "drawable", getPackageName());
                return CardSigneFragment.getInstance(image, flag.getDesc());
            }

            @Override
            public int getCount() {
                return FlagsList.size();
            }
        });
    }
}
