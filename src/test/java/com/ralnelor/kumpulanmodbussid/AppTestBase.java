/*
 * Base class for Robolectric tests: before each test it starts a catalogue server through
 * StartApp, and after each test it stops it. Its helpers open MainActivity, switch tabs, cut the
 * device network, wait for a list row, and read or launch the activity the app last asked to
 * start.
 */
package com.ralnelor.kumpulanmodbussid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import catalog.CatalogServer;
import catalog.StartApp;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test with the catalogue stand-in on loopback, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A new server for each test; tests may stop it early so that every later request goes
     * unanswered.
     */
    protected CatalogServer server;

    @Before
    public void startHost() throws Exception {
        server = StartApp.startHost();
    }

    @After
    public void stopHost() {
        // This also runs after tests that already stopped the server, so stop is called twice
        // there.
        server.stop();
    }

    protected static MainActivity openMain() {
        // setup drives the activity through create, start and resume and makes it visible, so
        // HomeFragment is already committed when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the launcher activity and taps one of its tabs.
     */
    protected static MainActivity openTab(int tab) throws InterruptedException {
        MainActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(tab);
        // A condition that is always true, used only to let pending work such as the tab's
        // fragment transaction run before the test goes on.
        StartApp.runUntil(() -> true);
        return main;
    }

    /**
     * Turns the device's network off.
     */
    protected static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow changes only what NetworkInfo reports; the loopback server keeps
        // running.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /**
     * The row shown at this position, once the list has loaded and laid it out.
     */
    protected static View row(Activity activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition stays null until the data has arrived and the row is
        // laid out; if the row never appears, the assert fails the test.
        assertTrue(StartApp.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The activity that the app asked to start last, or null.
     */
    protected static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call yields the next one and a second
        // call may return null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the activity that the app asked for last, as the device would.
     */
    protected static <T extends Activity> T launchNext(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on so the new activity gets the extras the app put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
