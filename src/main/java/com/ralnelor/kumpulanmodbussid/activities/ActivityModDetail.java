/*
 * Shows the detail page of one mod. onCreate binds the views and sets up the install-steps view.
 * When the device is online, it starts DetailLoadTask for AppConstants.nid, which parses the reply
 * into recipes and then calls populateDetail to fill the screen from the first entry.
 * populateDetail wires the download button to a DownloadManager request into Download/MODBUSSID
 * and wires the heart icon to add or remove a row in the Favorite table. downloadId links the
 * queued request to downloadReceiver, which is registered in onResume and removed in onPause and
 * marks the button as downloaded on success.
 */
package com.ralnelor.kumpulanmodbussid.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import app.model.Favorite;
import app.model.News;
import app.db.FavoriteDbHelper;
import app.task.ApiFetchTask;
import app.util.AppConstants;
import app.util.NetworkUtils;

import com.ralnelor.kumpulanmodbussid.R;
import com.baoyachi.stepview.VerticalStepView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityModDetail extends AppCompatActivity{
    public ImageView imageView,favIcon;
    public CoordinatorLayout coordinatorLayout;
    public TextView titleView, downloadsView, viewsView,toolbarTitle;
    public FavoriteDbHelper favoriteDb;
    public List<News> recipes;
    /**
     * Set by populateDetail to the first parsed entry; later entries in recipes are not shown.
     */
    public News selectedRecipe;
    public Button downloadButton;
    public Dialog successDialog;
    /**
     * Stays -1 until the button queues a request and then holds only the newest id, so if an
     * earlier download finishes after a second tap, downloadReceiver ignores it.
     */
    public long downloadId = -1;
    public VerticalStepView stepView;
    public ShimmerFrameLayout shimmerContainer;
    /**
     * Kept so the anonymous click listener and the receiver can pass the activity to Toast.
     */
    public final Context context = this;

    /**
     * Needs a non-empty recipes list, because get(0) throws on an empty one; DetailLoadTask checks
     * for this before calling. It also needs every view and favoriteDb, which onCreate sets up, to
     * be in place already.
     */
    public void populateDetail() {

        selectedRecipe = this.recipes.get(0);
        final String cid = selectedRecipe.cid;
        final String categoryName = selectedRecipe.categoryName;
        final String nid = selectedRecipe.nid;
        final String title = selectedRecipe.title;
        final String image = selectedRecipe.image;
        final String mod = selectedRecipe.mod;
        String views = selectedRecipe.views;
        String downloads = selectedRecipe.downloads;

        toolbarTitle.setText(title);
        titleView.setText(title);
        downloadsView.setText(downloads);
        viewsView.setText(views);

        // The image URL is the upload path with the entry's image file name appended; the
        // placeholder shows until Picasso has loaded the image.
        RequestCreator imageRequest = Picasso.get().load(new StringBuilder("https://modserver.example//admin/upload/image/mod/").append(selectedRecipe.image).toString());
        imageRequest.placeholder(R.drawable.ic_img_thumbnail);
        imageRequest.into(imageView, null);

        // The same URL is used both to guess the local file name and as the DownloadManager
        // source, so the existence check and the saved file agree.
        final String downloadUrl = "https://modserver.example/" + "/admin/upload/mod/" + mod;
        Uri uri = Uri.parse(downloadUrl);
        File destinationFile;

        // With no content disposition given, the name comes from the URL's last path segment, so
        // it normally follows the mod field.
        String filename = URLUtil.guessFileName(uri.toString(), null, MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MODBUSSID/" + filename);

        // A readable file at that path counts as already downloaded; in that case the button gets
        // no click listener, so tapping it does nothing.
        if (destinationFile.canRead()) {
            downloadButton.setBackgroundResource(R.drawable.btn_already);
            downloadButton.setText(R.string.sudahterdownload);
        }else{
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends a separate request to the download endpoint; it is not awaited and
                    // does not affect the queued download.
                    startDownloadLinkFetch();
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                    request.setDescription("Sedang Mendownload");
                    request.setTitle(filename);
                    // On these versions the notification stays visible after the download
                    // completes and the file is offered to the media scanner.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    }
                    // Saves in "MODBUSSID" under the public Download directory, the same place
                    // checked above.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "MODBUSSID/" + filename);
                    DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // The id is kept for downloadReceiver. The button is not disabled, so each tap
                    // queues another download and replaces the id.
                    downloadId = manager.enqueue(request);
                    Toast.makeText(context, R.string.berjalan, Toast.LENGTH_LONG).show();
                    }
                });
            }

        // The filled heart shows only when the first returned row's title equals nid. If rows
        // exist but none match, the icon keeps whatever the layout set.
        List<Favorite> isFav = favoriteDb.getFavorites(nid);

        if (isFav.size() == 0) {
            favIcon.setImageResource(R.drawable.ic_favorite_outline);
        } else {
            if (isFav.get(0).title.equals(nid)) {
                favIcon.setImageResource(R.drawable.ic_favorite);
            }
        }

        // The database is queried again on each tap, so the toggle follows the stored state rather
        // than the icon. The insert writes nid under "catid", the column the delete matches on.
        // Each branch opens the database, makes one write and closes it.
        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Favorite> isFav = favoriteDb.getFavorites(nid);
                if (isFav.size() == 0) {
                    SQLiteDatabase db = favoriteDb.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("catid", nid);
                    values.put("cid", cid);
                    values.put("categoryname", categoryName);
                    values.put("samid_judul", title);
                    values.put("samid_gambar", image);
                    values.put("samid_mod", mod);
                    db.insert("Favorite", null, values);
                    db.close();
                    favIcon.setImageResource(R.drawable.ic_favorite);
                } else {
                    if (isFav.get(0).title.equals(nid)) {
                        SQLiteDatabase db = favoriteDb.getWritableDatabase();
                        // Removes every row whose catid equals nid, so duplicates are cleared too.
                        db.delete("Favorite", "catid = ?", new String[]{String.valueOf(nid)});
                        db.close();
                        favIcon.setImageResource(R.drawable.ic_favorite_outline);
                    }
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
        ExitHandler.onExit();
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        new ApiFetchTask(this).execute();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // The completing position is set to the step count (4), past the last index (3). Every
        // line and text color is the same primary color, so completed and pending steps look
        // alike.
        stepView = findViewById(R.id.step_view0);
        List<String> listSteps = new ArrayList<>();
        listSteps.add(getString(R.string.carapasang_1));
        listSteps.add(getString(R.string.carapasang_2));
        listSteps.add(getString(R.string.carapasang_4));
        listSteps.add(getString(R.string.carapasang_5));
        // installation steps with their colors and icons
        stepView

                .setStepsViewIndicatorComplectingPosition(listSteps.size())
                .reverseDraw(false)
                .setStepViewTexts(listSteps)
                .setTextSize(12)
                .setLinePaddingProportion(0.85f)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary))
                .setStepViewComplectedTextColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_info))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.default_icon))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.attention));


        shimmerContainer =  findViewById(R.id.shimmer_view_container);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        Toolbar toolbar =  findViewById(R.id.toolbar2);
        downloadButton = findViewById(R.id.btndwnld);
        setSupportActionBar(toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title2);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbarTitle shows the mod title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        Log.d("RTL Mode", "Working in Normal Mode, RTL Mode is Disabled");

        MobileAds.initialize(this, getString(R.string.app_id));

        imageView =  findViewById(R.id.image);
        favIcon =  findViewById(R.id.img_fav);
        titleView =  findViewById(R.id.judul);
        downloadsView =  findViewById(R.id.downloads);
        viewsView =  findViewById(R.id.views);

        favoriteDb = new FavoriteDbHelper(this);

        // DetailLoadTask appends to this list; it starts empty on each onCreate.
        this.recipes = new ArrayList();

        // The entry id comes from the static AppConstants.nid, not from the intent. When offline,
        // NoInternet is started and this activity is not finished.
        if (NetworkUtils.isOnline(this)) {
            new DetailLoadTask().execute(new StringBuilder("https://modserver.example//api_baru.php?nid=").append(AppConstants.nid).toString());
            return;
        }
        this.openNoInternet();
    }

    public void openNoInternet() {
        Intent i=new Intent(this,NoInternet.class);
        // CLEAR_TOP removes any activities above an existing NoInternet instance in its task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onPause() {
        // The receiver is registered only in onResume, so unregistering can throw
        // IllegalArgumentException if it is absent; that exception is ignored. Downloads that
        // finish while the screen is paused trigger no dialog.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
        super.onResume();
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a successful finish of the download started on this screen counts.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != downloadId) {
                return;
            }
            // try-with-resources closes the cursor. Failed or missing rows end the handler, so
            // only a successful status reaches the dialog.
            try (Cursor download = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(id))) {
                if (!download.moveToFirst() || download.getInt(download.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                    return;
                }
            }
            // A new dialog is built for each success. Because it cannot be cancelled, only the OK
            // button closes it.
            successDialog = new Dialog(ActivityModDetail.this);
            successDialog.setContentView(R.layout.dialog_sukses);
            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            successDialog.setCancelable(false);
            Button okButton = successDialog.findViewById(R.id.button_ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    successDialog.dismiss();
                }
            });
            successDialog.show();
            Toast.makeText(ActivityModDetail.this.context, R.string.sudahterdownload, Toast.LENGTH_LONG).show();
            // Only the look changes; the click listener set in populateDetail stays, so another
            // tap still queues a download.
            downloadButton.setBackgroundResource(R.drawable.btn_already);
            downloadButton.setText(R.string.sudahterdownload);
        }
    };

    public class DetailLoadTask extends AsyncTask<String, Void, String> {
        public DetailLoadTask() {
        }

        public String doInBackground(String... url) {
            // Returns whatever text NetworkUtils.fetchUrlText gives for the single URL, which
            // onPostExecute then treats as JSON.
            return NetworkUtils.fetchUrlText(url[0]);
        }

        public void onPreExecute() {
            super.onPreExecute();
            ActivityModDetail.this.shimmerContainer.startShimmer();
        }

        /**
         * A null or empty body, or one from which no entry parses, counts as a network failure: a
         * toast is shown and populateDetail is not called.
         */
        public void onPostExecute(String json) {
            super.onPostExecute(json);
            int i = 0;
            // The shimmer is stopped and hidden before the body is checked, so it disappears in
            // every outcome.
            ActivityModDetail.this.shimmerContainer.stopShimmer();
            ActivityModDetail.this.shimmerContainer.setVisibility(View.GONE);
            if (json == null || json.length() == 0) {
                Toast.makeText(ActivityModDetail.this.getApplicationContext(), ActivityModDetail.this.getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                // Hiding the coordinator layout leaves only the failure toast on screen.
                ActivityModDetail.this.coordinatorLayout.setVisibility(View.GONE);
                return;
            }
            // A malformed or missing field stops the loop. Entries parsed before it stay in
            // recipes, and populateDetail runs afterwards when there is at least one.
            try {
                // Expects a top-level object with a "Json" array. getString throws JSONException
                // when any of the nine fields is missing from an element.
                JSONArray sampleCategories = new JSONObject(json).getJSONArray("Json");
                while (i < sampleCategories.length()) {
                    JSONObject recipe = sampleCategories.getJSONObject(i);
                    News m = new News();
                    m.cid = recipe.getString("cid");
                    m.categoryName = recipe.getString("category_name");
                    m.setCategoryImage(recipe.getString("category_image"));
                    m.nid = recipe.getString("nid");
                    m.image = recipe.getString("samid_gambar");
                    m.title = recipe.getString("samid_judul");
                    m.mod = recipe.getString("samid_mod");
                    m.setDownloads(recipe.getString("samid_download"));
                    m.setViews(recipe.getString("samid_view"));
                    ActivityModDetail.this.recipes.add(m);
                    i++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (ActivityModDetail.this.recipes.isEmpty()) {
                Toast.makeText(ActivityModDetail.this.getApplicationContext(), ActivityModDetail.this.getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                ActivityModDetail.this.coordinatorLayout.setVisibility(View.GONE);
                return;
            }
            ActivityModDetail.this.populateDetail();
        }
    }

    public final void startDownloadLinkFetch() {
        // Each call starts a new task, so every tap on the download button sends one request.
        new DownloadLinkTask(this).execute();
    }

    // requests the download endpoint for the current mod; the response is not used
    class DownloadLinkTask extends AsyncTask<Void, Void, String> {
        /**
         * The activity argument is not stored.
         */
        DownloadLinkTask(ActivityModDetail activity) {
        }

        public String doInBackground(Void... url) {
            String nid = AppConstants.nid;
            StringBuilder response = new StringBuilder();
            HttpURLConnection urlConnection = null;
            try {
                // Uses the static AppConstants.nid rather than selectedRecipe. Lines are joined
                // with "\n". Any exception is swallowed, leaving whatever was read so far,
                // possibly an empty string, and finally always disconnects.
                urlConnection = (HttpURLConnection) new URL("https://modserver.example/api.php?download="+nid).openConnection();
                BufferedReader input = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                while (true) {
                    String strLine = input.readLine();
                    if (strLine != null) {
                        response.append(strLine + "\n");
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return response.toString();
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public void onPostExecute(String json) {
            super.onPostExecute(json);
        }
    }
}
