/*
 * Hosts one ItemFragment built from the "position" and "titre" extras, so the launching intent
 * must carry extras. The fragment is added only on the first creation; after recreation the
 * framework restores it, and the field is pointed at it by container id so that getTest returns
 * the current instance.
 */
package com.test.theory.Testdecamiona;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.test.theory.Testdecamiona.Fragment.ItemFragment;

public class Series extends AppCompatActivity{
    int postion ;
    String Title ;
    FragmentManager fragmentManager;
    ItemFragment Test ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.series_layout);


        postion = getIntent().getExtras().getInt("position");
        Title = getIntent().getExtras().getString("titre") ;

        fragmentManager = getSupportFragmentManager() ;


        if (savedInstanceState == null) {
            Test = (ItemFragment) ItemFragment.getInstance(Title,postion);
            fragmentManager.beginTransaction().add(R.id.Series, Test).commit();
        } else {
            Test = (ItemFragment) fragmentManager.findFragmentById(R.id.Series);
        }


    }

    public ItemFragment getTest() {
        return Test ;
    }




}
