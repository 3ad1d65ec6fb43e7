/*
 * Follows the road-sign path. The home grid shows the sign categories with their images, and a tap
 * on a category opens CardPageView for it. The pager there pages through that category's signs,
 * each with its name and image.
 */
package com.test.theory.Testdecamiona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoadSignsTest {

    @Test
    public void categoriesShowAndATapOpensTheSignsOfThatCategory() throws Exception {
        // Glide is reset first because the category images load asynchronously and the test waits
        // for the first one to arrive.
        Robo.newGlide();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView grid = home.findViewById(R.id.Rlistecard);
        assertEquals(3, grid.getAdapter().getItemCount());
        Robo.waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.imagecard)).getDrawable() != null);
        assertEquals("Sinais de perigo", ((TextView) grid.getChildAt(0).findViewById(R.id.textcard)).getText().toString());

        // Row 1 is the second category, so the position extra is 1-based: 2. desc carries the
        // category name, which CardPageView shows as its title.
        Robo.tap(grid, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CardPageView.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sinais de proibição", intent.getStringExtra("desc"));
        assertEquals(2, intent.getIntExtra("position", 0));

        CardPageView signs = Robolectric.buildActivity(CardPageView.class, intent).setup().get();
        assertEquals("Sinais de proibição", ((TextView) signs.findViewById(R.id.titre)).getText().toString());
        ViewPager pager = signs.findViewById(R.id.viewpager);
        // This category has three signs, and the first page shows Sentido proibido.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Sentido proibido", ((TextView) signs.findViewById(R.id.FtextSigne)).getText().toString());
        assertNotNull(((ImageView) signs.findViewById(R.id.FiamgeSigne)).getDrawable());

        pager.setCurrentItem(1);
        Robo.waitFor(() -> pager.getCurrentItem() == 1);
        // Once the pager has settled on page 1, its second child is expected to hold that page,
        // showing the category's second sign.
        TextView second = pager.getChildAt(1).findViewById(R.id.FtextSigne);
        assertEquals("Trânsito proibido a automóveis pesados de mercadorias", second.getText().toString());
    }
}
