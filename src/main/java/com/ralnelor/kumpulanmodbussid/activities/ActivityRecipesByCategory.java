/*
 * Lists the mods of one category with ads mixed in. onCreate binds the views, starts the shimmer
 * and resets the lists; when online it starts RecipeLoadTask for AppConstants.categoryId,
 * otherwise it opens NoInternet. RecipeLoadTask turns each "Json" entry into a News object in
 * items, copies its fields into parallel lists and arrays, and calls showRecipes. showRecipes
 * inserts any objects from nativeAds into items and gives the mixed list to AdAwareModAdapter. The
 * copy loop casts every item to News, so it must run before showRecipes adds ads.
 */
package com.ralnelor.kumpulanmodbussid.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdAwareModAdapter;
import app.model.News;
import app.util.AppConstants;
import app.util.NetworkUtils;

import com.ralnelor.kumpulanmodbussid.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the mods of category AppConstants.categoryId, with native ads interleaved between them.
 */
public class ActivityRecipesByCategory extends AppCompatActivity {

    /**
     * Holds only News objects until showRecipes inserts the ads; the adapter receives this same
     * list.
     */
    public List<Object> items = new ArrayList<>();
    public AdAwareModAdapter adapter;
    public List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * The lists are filled in the same order as the News items, so index k in each list describes
     * the same mod.
     */
    public ArrayList<String> nameList,thumbList,cidList,nidList,urlList,categoryNameList,titleList,imageList,modList;
    public String[] cidArray,nidArray,categoryNameArray,titleArray,imageArray,modArray;
    public News currentRecipe;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerContainer;

    /**
     * Inserts the ads, when there are any, at evenly spaced positions, then sets the adapter.
     */
    public void showRecipes() {
        // The offset comes from the mod count before insertion. For example, 10 mods and 2 ads
        // give 10/2+1 = 6, so ads land at 0 and 6 with five mods between. For 1 mod and 3 ads the
        // offset is 1, giving 0, 1 and 2. Each insert index stays within the growing list size.
        if (nativeAds.size() > 0) {
            int offset = (items.size() / nativeAds.size()) + 1;
            int index = 0;
            for (UnifiedNativeAd ad : nativeAds) {
                items.add(index, ad);
                index = index + offset;
            }
        }
        // A new adapter is made on each call; it is not updated in place.
        adapter = new AdAwareModAdapter(this, items);
        recyclerView.setAdapter(adapter);
        Log.i("KONTOL", String.valueOf(AppConstants.totalCount));
    }

    public void openNoInternet() {
        Intent i=new Intent(this,NoInternet.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_by_category);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        Log.d("RTL Mode", "Working in Normal Mode, RTL Mode is Disabled");

        RelativeLayout noNetwork=findViewById(R.id.no_network);
        recyclerView= findViewById(R.id.recycler_view);
        shimmerContainer =  findViewById(R.id.shimmer_view_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        shimmerContainer.startShimmer();
        // For the Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(AppConstants.categoryName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        // define all the ArrayList
        items = new ArrayList<>();
        nameList=new ArrayList<>();
        thumbList=new ArrayList<>();
        cidList=new ArrayList<>();
        nidList=new ArrayList<>();
        urlList=new ArrayList<>();
        categoryNameList=new ArrayList<>();
        titleList=new ArrayList<>();
        imageList=new ArrayList<>();
        modList=new ArrayList<>();

        // these are to make the array list as array string
        String[] nameArray=new String[nameList.size()];
        String[] thumbArray=new String[thumbList.size()];
        cidArray=new String[cidList.size()];
        nidArray=new String[nidList.size()];
        String[] urlArray=new String[urlList.size()];
        categoryNameArray=new String[categoryNameList.size()];
        titleArray=new String[titleList.size()];
        imageArray=new String[imageList.size()];
        modArray=new String[modList.size()];
        if (NetworkUtils.isOnline(this)) {
            new RecipeLoadTask().execute(new StringBuilder("https://modserver.example//api_baru.php?cat_id=").append(AppConstants.categoryId).toString());
            return;
        }
        else openNoInternet();
    }

    public class RecipeLoadTask extends AsyncTask<String, Void, String> {
        public RecipeLoadTask() {
        }

        public String doInBackground(String... url) {
            return NetworkUtils.fetchUrlText(url[0]);
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public void onPostExecute(String json) {
            super.onPostExecute(json);
            // The shimmer started in onCreate is stopped in both outcomes.
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
            int i = 0;
            // Only a null or empty body leads to NoInternet. A parse error keeps the entries read
            // before it and still calls showRecipes, so the list can be shown partly or empty.
            if (json != null && json.length() != 0) {
                try {
                    JSONArray jsonArray = new JSONObject(json).getJSONArray("Json");
                    for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                        JSONObject recipe = jsonArray.getJSONObject(i2);
                        News m = new News();
                        // id and nid both take the "nid" value.
                        m.id = recipe.getString("nid");
                        m.cid = recipe.getString("cid");
                        m.categoryName = recipe.getString("category_name");
                        m.setCategoryImage(recipe.getString("category_image"));
                        m.nid = recipe.getString("nid");
                        m.image = recipe.getString("samid_gambar");
                        m.title = recipe.getString("samid_judul");
                        m.mod = recipe.getString("samid_mod");
                        // Rewritten on every pass with the same array length, so after the loop it
                        // equals the number of entries the server sent, even if parsing stopped
                        // early.
                        AppConstants.totalCount=jsonArray.length();
                        items.add(m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                while(i < items.size()) {
                    // The cast holds because items has no ads yet.
                    currentRecipe = (News) items.get(i);
                    nidList.add(currentRecipe.nid);
                    nidArray=nidList.toArray(nidArray);
                    categoryNameList.add(currentRecipe.categoryName);
                    categoryNameArray=categoryNameList.toArray(categoryNameArray);
                    cidList.add(String.valueOf(currentRecipe.cid));
                    cidArray=cidList.toArray(cidArray);
                    // String.valueOf turns a null image URL into the text "null" instead of
                    // failing.
                    imageList.add(String.valueOf(currentRecipe.getImageUrl()));
                    imageArray=imageList.toArray(imageArray);
                    titleList.add(String.valueOf(currentRecipe.title));
                    titleArray=titleList.toArray(titleArray);
                    modList.add(String.valueOf(currentRecipe.mod));
                    modArray=modList.toArray(modArray);
                    i++;
                }
                showRecipes();
                return;
            }
            openNoInternet();
        }
    }
}
