/*
 * Robolectric tests of the Request and About tabs, the NoInternet screen and the resource id
 * tables. Requests are read back from the Firebase database at "Katalog Mod/<name>-<android_id>",
 * the node the Request tab writes each request to. About's links are read from the intents it asks
 * to start, and the id tables are compared field by field with R.
 */
package com.ralnelor.kumpulanmodbussid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

import com.google.firebase.database.FirebaseDatabase;
import com.ralnelor.kumpulanmodbussid.activities.ActivityModDetail;
import com.ralnelor.kumpulanmodbussid.activities.NoInternet;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RequestAboutTest extends AppTestBase {

    private static Object stored(String path) {
        // Returns null when nothing was stored at that path.
        return FirebaseDatabase.getInstance().getReference("Katalog Mod/" + path).getValue();
    }

    @Test
    public void requestMarksTheFirstEmptyFieldAndSendsNothing() throws Exception {
        MainActivity main = openTab(R.id.navigation_request);
        EditText name = main.findViewById(R.id.namedata);
        EditText email = main.findViewById(R.id.emaildata);
        name.setText("Andi");
        main.findViewById(R.id.btn_send).performClick();
        // The name is filled in, so it carries no error; email is the first empty field, so the
        // error lands there.
        assertNull(name.getError());
        assertEquals("Tidak boleh kosong", email.getError().toString());
        // No confirmation dialog appears while a field is empty.
        assertNull(ShadowDialog.getLatestDialog());
        String device = Settings.Secure.getString(main.getContentResolver(), "android_id");
        // The node key is the name, a dash and the device's android_id, the same key a complete
        // request uses.
        assertNull(stored("Andi-" + device));
    }

    @Test
    public void requestWithAllFieldsIsStoredAndConfirmed() throws Exception {
        MainActivity main = openTab(R.id.navigation_request);
        EditText name = main.findViewById(R.id.namedata);
        EditText email = main.findViewById(R.id.emaildata);
        EditText mod = main.findViewById(R.id.messagedata);
        name.setText("Budi");
        email.setText("budi@mail.example");
        mod.setText("Jetbus 5");
        main.findViewById(R.id.btn_send).performClick();
        // The same key rule: "Budi-" plus the android_id.
        String node = "Budi-" + Settings.Secure.getString(main.getContentResolver(), "android_id");
        assertEquals("Budi", stored(node + "/Nama"));
        assertEquals("budi@mail.example", stored(node + "/Email"));
        // Each field is a child of the node; the mod name is stored under "Nama Mod", with a
        // space.
        assertEquals("Jetbus 5", stored(node + "/Nama Mod"));
        assertEquals("Request terkirim, terima kasih", ShadowToast.getTextOfLatestToast());
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(sent.isShowing());
        sent.findViewById(R.id.button_ok).performClick();
        assertFalse(sent.isShowing());
        // Joining the three texts and comparing them with an empty string proves all three fields
        // were cleared after sending.
        assertEquals("", name.getText().toString() + email.getText() + mod.getText());
    }

    @Test
    public void aboutOpensTheStorePagesOrSaysItCouldNot() throws Exception {
        MainActivity main = openTab(R.id.navigation_about);
        // Each nextStarted call removes the intent it returns, so the next click's intent is read
        // fresh.
        main.findViewById(R.id.rate).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link opens the app's own Google Play page, found by package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.ralnelor.kumpulanmodbussid", rate.getDataString());
        main.findViewById(R.id.aplikasilain).performClick();
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        // From here on, Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves, as on a device with no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.rate).performClick();
        // The About tab catches that failure and reports it with a toast instead of starting
        // anything.
        assertEquals("couldn't launch the market", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void noInternetShowsItsMessage() {
        // The device goes offline before the detail screen starts, so the screen hands over to
        // NoInternet during setup.
        goOffline();
        Robolectric.buildActivity(ActivityModDetail.class).setup();
        NoInternet screen = launchNext(NoInternet.class);
        // NoInternet sets a bare TextView as its content, so it is the first child of the content
        // frame.
        TextView message = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Gagal terhubung ke jaringan", message.getText().toString());
    }

    @Test
    public void resourceIdTablesHoldTheNumbersOfR() throws Exception {
        // Each pair is an id table and the R class whose numbers it must copy.
        Class<?>[][] tables = {{DrawableIds.class, R.drawable.class}, {LayoutIds.class, R.layout.class}, {StringIds.class, R.string.class}};
        for (Class<?>[] table : tables) {
            for (Field field : table[0].getFields()) {
                // getField throws NoSuchFieldException if a table has a name that R lacks;
                // getInt(null) reads the static value, and the message names the field that
                // differs.
                assertEquals(field.getName(), table[1].getField(field.getName()).getInt(null), field.getInt(null));
            }
        }
    }
}
