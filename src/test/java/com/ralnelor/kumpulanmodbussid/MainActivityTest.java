/*
 * Checks that MainActivity starts on HomeFragment, and that each bottom tab puts its own fragment
 * in the container and its own title in toolbar_title.
 */
package com.ralnelor.kumpulanmodbussid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fragment.AboutFragment;
import app.fragment.CategoryFragment;
import app.fragment.FavoriteFragment;
import app.fragment.HomeFragment;
import app.fragment.RequestFragment;

import catalog.StartApp;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnHomeAndEachTabShowsItsFragmentAndTitle() throws Exception {
        MainActivity activity = openMain();
        TextView title = activity.findViewById(R.id.toolbar_title);
        // Home is shown and titled as soon as setup returns, with no waiting.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals("Katalog Mod", title.getText().toString());

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Each row holds the tab id, the fragment class expected and the toolbar title; Home comes
        // last to check the way back from another tab.
        Object[][] tabs = {
                {R.id.navigation_category, CategoryFragment.class, "Kategori"},
                {R.id.navigation_favorite, FavoriteFragment.class, "Favorit"},
                {R.id.navigation_request, RequestFragment.class, "Request Mod"},
                {R.id.navigation_about, AboutFragment.class, "Tentang"},
                {R.id.navigation_home, HomeFragment.class, "Katalog Mod"},
        };
        for (Object[] tab : tabs) {
            // The id is boxed in the Object array, hence the cast back to Integer.
            navigation.setSelectedItemId((Integer) tab[0]);
            // Lets the fragment transaction and the title update run before they are checked.
            StartApp.runUntil(() -> true);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(tab[1], shown.getClass());
            // The same title view is reused across tabs, so each fragment must overwrite the text
            // the previous one set.
            assertEquals(tab[2], title.getText().toString());
        }
    }
}
