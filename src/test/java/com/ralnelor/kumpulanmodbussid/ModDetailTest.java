/*
 * Robolectric tests of the detail screen for mod 28, the newest on Home. They cover downloading
 * through DownloadManager and the done state, a file already on the device, the favorite toggle
 * and its row in FavoriteDbHelper, the Favorite tab refreshing after a favorite is added, and back
 * and up navigation. Detail screens are built from the intent that a tap on Home asked for, so one
 * intent can open several screens in turn.
 */
package com.ralnelor.kumpulanmodbussid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.FavoriteDbHelper;
import app.fragment.FavoriteFragment;
import app.util.AppConstants;

import catalog.StartApp;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnelor.kumpulanmodbussid.activities.ActivityModDetail;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ModDetailTest extends AppTestBase {

    /**
     * The file name of mod 28; it ends both the download address and the saved path.
     */
    private static final String FILE = "truk_trailer_kontainer.bussidmod";

    /**
     * Taps the newest mod on Home and returns the intent that the tap asked to start.
     */
    private static Intent tapNewestMod(MainActivity main) throws InterruptedException {
        row(main, 0).findViewById(R.id.btnhome).performClick();
        // The intent is only read, not launched, so callers decide when and how often to open it.
        return nextStarted();
    }

    private static ActivityModDetail openDetail(Intent intent) throws InterruptedException {
        ActivityModDetail detail = Robolectric.buildActivity(ActivityModDetail.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.judul);
        // judul stays empty until the mod has loaded, so waiting on it means the screen has its
        // data.
        assertTrue(StartApp.runUntil(() -> title.length() > 0));
        return detail;
    }

    private static int drawableOf(View view) {
        // ImageViews are checked by their source drawable and other views by their background;
        // getCreatedFromResId gives the resource id the drawable was loaded from.
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void downloadCountsEnqueuesAndShowsTheDoneState() throws Exception {
        ActivityModDetail detail = openDetail(tapNewestMod(openMain()));
        // Read before the click so the server-side increase can be checked against it.
        int downloads = server.mod(28).getInt("downloads");
        Button button = detail.findViewById(R.id.btndwnld);
        button.performClick();
        // The toast appears at once on the click.
        assertEquals("Download sedang berjalan", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // One click enqueues exactly one request.
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        // The address is the server's upload folder plus the file name; the double slash is part
        // of the expected text.
        assertEquals("https://modserver.example//admin/upload/mod/" + FILE, shadowOf(request).getUri().toString());
        // The file is saved in MODBUSSID under the public Download folder, the same place the next
        // test prepares.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/MODBUSSID/" + FILE));
        // The server's download counter rises by one asynchronously, hence the polling.
        assertTrue(StartApp.runUntil(() -> server.mod(28).optInt("downloads") == downloads + 1));

        // The status is set before the broadcast so that the receiver, reading the request, sees a
        // success.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the request's own id, so the screen can match it to its download.
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
        StartApp.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_ok).performClick();
        assertFalse(dialog.isShowing());
        // After the dialog closes, the button shows the finished state.
        assertEquals("Sudah terdownload", button.getText().toString());
        assertEquals(R.drawable.btn_already, drawableOf(button));
    }

    @Test
    public void aModAlreadyInTheFolderOpensDownloaded() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MODBUSSID");
        // mkdirs returning true means the folder did not exist before this test.
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, FILE).createNewFile());
        // The file exists before the screen opens, so the check made on opening marks the mod as
        // downloaded without any click.
        ActivityModDetail detail = openDetail(tapNewestMod(openMain()));
        Button button = detail.findViewById(R.id.btndwnld);
        assertEquals("Sudah terdownload", button.getText().toString());
        assertEquals(R.drawable.btn_already, drawableOf(button));
    }

    @Test
    public void favouriteToggleStoresAndRemovesTheMod() throws Exception {
        Intent intent = tapNewestMod(openMain());
        ActivityModDetail detail = openDetail(intent);
        ImageView favIcon = detail.findViewById(R.id.img_fav);
        // A mod that is not yet stored starts with the outline icon.
        assertEquals(R.drawable.ic_favorite_outline, drawableOf(favIcon));
        favIcon.performClick();
        assertEquals(R.drawable.ic_favorite, drawableOf(favIcon));
        // A separate helper on the same database file sees what the screen wrote.
        FavoriteDbHelper store = new FavoriteDbHelper(detail);
        // The lookup is by catid 28, and the shown title sits in download, as FavoriteDbHelper
        // maps it.
        assertEquals("Truk Trailer Kontainer", store.getFavorites("28").get(0).download);

        // A second screen opened from the same intent reads the stored favorite when it opens.
        ImageView reopened = openDetail(intent).findViewById(R.id.img_fav);
        assertEquals(R.drawable.ic_favorite, drawableOf(reopened));
        reopened.performClick();
        assertEquals(R.drawable.ic_favorite_outline, drawableOf(reopened));
        // Untoggling deletes the row rather than leaving a marker, so the table ends empty.
        assertEquals(0, store.getFavorites().size());
    }

    @Test
    public void favoriteTabListsFavouritesAddedOnTheDetailScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tap's intent is kept before switching tabs, so the detail screen can be opened
        // later.
        Intent intent = tapNewestMod(main);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_favorite);
        StartApp.runUntil(() -> true);
        FavoriteFragment tab = (FavoriteFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // With no favorites stored, the empty view shows.
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());

        // Pausing and stopping acts as leaving for the detail screen, and restart and resume act
        // as coming back, when the tab must reload from the database.
        controller.pause().stop();
        openDetail(intent).findViewById(R.id.img_fav).performClick();
        controller.restart().resume();
        View favourite = row(main, 0);
        assertEquals("Truk Trailer Kontainer", ((TextView) favourite.findViewById(R.id.news_title)).getText().toString());
        // The empty view turns INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, tab.emptyView.getVisibility());

        // Cleared so that the detail's title can only come from what the favorite row's tap
        // supplies, not from the earlier tap on Home.
        AppConstants.nid = null;
        favourite.findViewById(R.id.btnhome).performClick();
        ActivityModDetail detail = launchNext(ActivityModDetail.class);
        assertTrue(StartApp.runUntil(() -> ((TextView) detail.findViewById(R.id.judul)).length() > 0));
        assertEquals("Truk Trailer Kontainer", ((TextView) detail.findViewById(R.id.judul)).getText().toString());
    }

    @Test
    public void backLetsGoOfTheModAndUpReturnsToTheLauncher() throws Exception {
        Intent intent = tapNewestMod(openMain());
        ActivityModDetail detail = openDetail(intent);
        // Back finishes the screen and runs ExitHandler.onExit, which clears both statics.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertNull(AppConstants.nid);
        assertNull(AppConstants.view);

        // Put back because back cleared it, before a second screen opens from the same intent.
        AppConstants.nid = "28";
        ActivityModDetail again = openDetail(intent);
        // clickMenuItem returns true only if the activity handled the up item.
        assertTrue(shadowOf(again).clickMenuItem(android.R.id.home));
        // Up leads to MainActivity, the parent the activity reports.
        assertEquals(MainActivity.class.getName(), again.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
