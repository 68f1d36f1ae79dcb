/*
 * Fetches the latest mod entries as JSON and lists them in a RecyclerView through ModListAdapter,
 * with a shimmer placeholder until the reply is handled. onCreateView initialises ads, creates the
 * empty lists and seed arrays, starts the shimmer, then either runs HomeLoadTask or opens
 * NoInternet when offline. The task downloads the text on a worker thread. Back on the main thread
 * it parses each "Json" entry into a News, records the entry count in AppConstants.newsCount and
 * copies fields into parallel lists and arrays. It then calls setupAdapter, which stops the
 * shimmer and shows the list.
 */
package app.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModListAdapter;
import app.model.News;
import app.util.AppConstants;
import app.util.NetworkUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnelor.kumpulanmodbussid.R;
import com.ralnelor.kumpulanmodbussid.activities.NoInternet;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    public ModListAdapter adapter;
    /**
     * The list is typed as Object for the adapter, but the entries put here are News, and the loop
     * in onPostExecute casts them back.
     */
    public List<Object> newsList = new ArrayList();
    public News currentNews;
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView recyclerView;
    public ArrayList<String> categoryList, idList, imageList, titleList, nameList, nidList, modList, viewList;
    public String[] categoryArray, idArray, imageArray, titleArray, nidArray, modArray;

    /**
     * This runs after parsing even when parsing failed part way, so the shimmer still stops and
     * any entries parsed so far are shown.
     */
    public void setupAdapter() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adapter = new ModListAdapter(getActivity(), this.newsList);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void openNoInternet() {
        Intent i = new Intent(getActivity(), NoInternet.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public class HomeLoadTask extends AsyncTask<String, String, String> {

        public HomeLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... urls) {
            return NetworkUtils.fetchUrlText(urls[0]);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // A fragment that the user has left drops the reply.
            if (!isAdded()) {
                return;
            }
            // Unlike the category screen, an empty or null reply is treated as no connection and
            // sends the user to the NoInternet screen.
            if (s == null || s.length() == 0) {
                openNoInternet();
                return;
            }
            try {
                JSONArray jArray = new JSONObject(s).getJSONArray("Json");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    News news = new News();
                    // All values are read with getString, which also turns numbers into text, so a
                    // numeric nid of 7 comes back as "7".
                    news.id = jObject.getString("nid");
                    news.categoryName = jObject.getString("category_name");
                    // Both id and nid come from the same nid key.
                    news.nid = jObject.getString("nid");
                    news.image = jObject.getString("samid_gambar");
                    news.title = jObject.getString("samid_judul");
                    news.mod = jObject.getString("samid_mod");
                    news.setDownload(jObject.getString("samid_download"));
                    news.setView(jObject.getString("samid_view"));
                    // This is set on each pass to the array length, so after the loop it holds the
                    // entry count, for example 25 for a 25-entry array; an empty array leaves it
                    // at its previous value.
                    AppConstants.newsCount = jArray.length();
                    newsList.add(news);

                }
            } catch (JSONException e) {
                // A bad entry ends parsing at that point, and the entries parsed before it stay in
                // newsList.
                e.printStackTrace();
            }
            for (int i = 0; i < newsList.size(); i++) {

                currentNews = (News) newsList.get(i);

                nidList.add(currentNews.nid);
                // Each toArray call returns an array sized to the list, growing by one entry per
                // pass.
                nidArray = nidList.toArray(nidArray);
                categoryList.add(currentNews.categoryName);
                categoryArray = categoryList.toArray(categoryArray);
                idList.add(String.valueOf(currentNews.id));
                idArray = idList.toArray(idArray);
                imageList.add(String.valueOf(currentNews.image));
                imageArray = imageList.toArray(imageArray);
                titleList.add(String.valueOf(currentNews.title));
                titleArray = titleList.toArray(titleArray);
                modList.add(String.valueOf(currentNews.mod));
                modArray = modList.toArray(modArray);
            }
            setupAdapter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);
        // Ads are initialised with the app id resource every time this view is created.
        MobileAds.initialize(getContext(), getString(R.string.app_id));
        LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        RelativeLayout linearLayout = rootView.findViewById(R.id.rootLayout);
        shimmerLayout = rootView.findViewById(R.id.shimmer_view_container);
        RelativeLayout noNetwork = rootView.findViewById(R.id.no_network);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.app_name);
        // newsList is recreated here, so a new view starts empty even though the field was also
        // initialised at construction.
        newsList = new ArrayList();
        nameList = new ArrayList<>();
        viewList = new ArrayList<>();
        idList = new ArrayList<>();
        nidList = new ArrayList<>();
        categoryList = new ArrayList<>();
        titleList = new ArrayList<>();
        imageList = new ArrayList<>();
        modList = new ArrayList<>();

        String[] nameArray = new String[nameList.size()];
        String[] viewArray = new String[viewList.size()];
        idArray = new String[idList.size()];
        nidArray = new String[nidList.size()];
        categoryArray = new String[categoryList.size()];
        titleArray = new String[titleList.size()];
        imageArray = new String[imageList.size()];
        modArray = new String[modList.size()];

        // The shimmer starts before the online check, so it is already running when HomeLoadTask
        // begins; onPreExecute adds nothing beyond the superclass.
        shimmerLayout.startShimmer();
        if (NetworkUtils.isOnline(getActivity())) {
            new HomeLoadTask().execute("https://mods.example//api_baru.php?latest_news=" + 25);
        } else {
            openNoInternet();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs at error level on each resume.
        Log.e("Frontales", "resume");
    }
}
