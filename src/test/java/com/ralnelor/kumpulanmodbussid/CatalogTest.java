/*
 * Robolectric tests of the catalogue screens against the local server: the Home list, the Category
 * tab and each category's list, and the detail screen. They also cover what each screen does when
 * the device is offline, the server does not answer or the mod is unknown. Rows are reached
 * through AppTestBase.row, which waits for loading; asynchronous results such as toasts and
 * started activities are awaited with StartApp.runUntil.
 */
package com.ralnelor.kumpulanmodbussid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.News;
import app.util.AppConstants;

import catalog.StartApp;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnelor.kumpulanmodbussid.activities.ActivityModDetail;
import com.ralnelor.kumpulanmodbussid.activities.ActivityRecipesByCategory;
import com.ralnelor.kumpulanmodbussid.activities.NoInternet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class CatalogTest extends AppTestBase {

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsTheTwentyFiveNewestModsNewestFirst() throws Exception {
        MainActivity main = openMain();
        // Waiting for row 0 first makes sure the list has loaded before its size is read.
        View first = row(main, 0);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("Truk Trailer Kontainer", ((TextView) first.findViewById(R.id.news_title)).getText().toString());
        // Reads the adapter's items list directly; newest first from mod 28 down, 25 entries end
        // at nid 28 - 24 = 4.
        News last = (News) ((app.adapter.ModListAdapter) list.getAdapter()).items.get(24);
        assertEquals("4", last.nid);
    }

    @Test
    public void homeOpensNoInternetWhenOffline() {
        // The network is cut before the activity exists, so the connectivity check made at
        // start-up sees no connection.
        goOffline();
        openMain();
        // No waiting is needed: NoInternet has already been requested when setup returns, and if
        // it had not, this line would fail with NullPointerException.
        assertEquals(NoInternet.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeOpensNoInternetWhenUnanswered() throws Exception {
        // With the network up but the server stopped, the failure comes only after the request
        // fails, so the test polls instead of checking once.
        server.stop();
        openMain();
        assertTrue(StartApp.runUntil(() -> {
            // nextStarted removes each intent it reads, so any other activity started meanwhile is
            // skipped while polling.
            Intent started = nextStarted();
            return started != null && started.getComponent().getClassName().equals(NoInternet.class.getName());
        }));
    }

    @Test
    public void tabsLeftBeforeTheirUnansweredLoadEndsOpenNothing() throws Exception {
        List<Runnable> loads = new ArrayList<>();
        // Background tasks are collected instead of run, so the loads can be finished after both
        // tabs are gone.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        server.stop();
        MainActivity main = openTab(R.id.navigation_category);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_about);
        StartApp.runUntil(() -> true);
        // Exactly two loads have been queued once the second tab switch has settled.
        assertEquals(2, loads.size());
        // Run now against the stopped server, the loads must neither start NoInternet nor show a
        // toast, because their tabs have already been replaced.
        loads.forEach(Runnable::run);
        StartApp.runUntil(() -> true);
        assertNull(nextStarted());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void categoryTabListsEveryCategory() throws Exception {
        MainActivity main = openTab(R.id.navigation_category);
        assertEquals("Bus Jetbus", ((TextView) row(main, 0).findViewById(R.id.category_title)).getText().toString());
        // The count is read after row 0 exists, so all four categories have loaded.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void categoryTabShowsToastAndNoListWhenUnanswered() throws Exception {
        server.stop();
        MainActivity main = openTab(R.id.navigation_category);
        assertTrue(StartApp.runUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Gagal terhubung ke jaringan", ShadowToast.getTextOfLatestToast());
        // A failed load leaves the list with no adapter at all, rather than an empty one.
        assertNull(((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void tappingACategoryListsItsModsAndTappingAModOpensIt() throws Exception {
        MainActivity main = openTab(R.id.navigation_category);
        // Row 2 is the "Truk" category.
        row(main, 2).performClick();
        ActivityRecipesByCategory category = launchNext(ActivityRecipesByCategory.class);
        assertEquals("Truk", text(category, R.id.toolbar_title));
        View first = row(category, 0);
        RecyclerView list = category.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        // Once the list has loaded, the shimmer placeholder is GONE, not merely invisible.
        assertEquals(View.GONE, category.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals("Truk Canter Muatan Pasir", ((TextView) first.findViewById(R.id.news_title)).getText().toString());

        // The nativeAds list and showRecipes are used directly; adding one ad and rebuilding gives
        // 6 mods plus 1 ad = 7 items.
        category.nativeAds.add(new UnifiedNativeAd() {});
        category.showRecipes();
        assertEquals(7, list.getAdapter().getItemCount());
        // The ad takes position 0, so the first mod moves to position 1.
        first = row(category, 1);
        assertEquals("Truk Canter Muatan Pasir", ((TextView) first.findViewById(R.id.news_title)).getText().toString());
        // The row's btnhome control opens the detail screen; the title that arrives there proves
        // the tap carried this mod.
        first.findViewById(R.id.btnhome).performClick();
        ActivityModDetail detail = launchNext(ActivityModDetail.class);
        assertTrue(StartApp.runUntil(() -> text(detail, R.id.judul).length() > 0));
        assertEquals("Truk Canter Muatan Pasir", text(detail, R.id.judul));
    }

    @Test
    public void tappingAModOnHomeShowsItsDetailAndCountsAView() throws Exception {
        MainActivity main = openMain();
        // Row 0 is mod 28, as server.mod(28) below confirms.
        row(main, 0).findViewById(R.id.btnhome).performClick();
        ActivityModDetail detail = launchNext(ActivityModDetail.class);
        assertTrue(StartApp.runUntil(() -> text(detail, R.id.judul).length() > 0));
        JSONObject mod = server.mod(28);
        // Opening the detail screen counts one view on the server: 300 + 364 + 1 = 665.
        assertEquals(300 + 28 * 13 + 1, mod.getInt("views"));
        assertEquals("Truk Trailer Kontainer", text(detail, R.id.toolbar_title2));
        // The screen shows the server's counts as plain integers.
        assertEquals(String.valueOf(mod.getInt("downloads")), text(detail, R.id.downloads));
        assertEquals(String.valueOf(mod.getInt("views")), text(detail, R.id.views));
    }

    @Test
    public void detailShowsToastAndHidesContentWhenUnanswered() throws Exception {
        MainActivity main = openMain();
        row(main, 0).findViewById(R.id.btnhome).performClick();
        // Stopped after the Home list has loaded but before the detail screen starts, so only the
        // detail's own request fails.
        server.stop();
        ActivityModDetail detail = launchNext(ActivityModDetail.class);
        assertTrue(StartApp.runUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Gagal terhubung ke jaringan", ShadowToast.getTextOfLatestToast());
        // The whole coordinatorLayout is hidden, not just emptied.
        assertEquals(View.GONE, detail.findViewById(R.id.coordinatorLayout).getVisibility());
    }

    @Test
    public void detailOfAModTheCatalogueNoLongerHoldsShowsToastAndHidesContent() throws Exception {
        // Set directly, and the activity is built with no intent, so the detail screen relies on
        // AppConstants.nid alone; 99 is a nid the server does not hold.
        AppConstants.nid = "99";
        ActivityModDetail detail = Robolectric.buildActivity(ActivityModDetail.class).setup().get();
        assertTrue(StartApp.runUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Gagal terhubung ke jaringan", ShadowToast.getTextOfLatestToast());
        // An unknown mod ends the same way as an unanswered request: the same toast and hidden
        // content.
        assertEquals(View.GONE, detail.findViewById(R.id.coordinatorLayout).getVisibility());
    }
}
