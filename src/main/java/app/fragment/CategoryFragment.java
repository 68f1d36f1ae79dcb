/*
 * Loads a list of categories from a remote JSON endpoint and shows them in a vertical
 * RecyclerView. onCreateView builds the empty lists, then starts CategoryLoadTask when the device
 * is online or opens the NoInternet screen when it is not. The task fetches the text on a worker
 * thread and parses each entry of the "Json" array into a Category. It then copies ids, names and
 * images into parallel lists and arrays and hands the categories to a new CategoryAdapter. A
 * shimmer placeholder runs from the task's start until a reply arrives.
 */
package app.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.model.Category;
import app.util.NetworkUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnelor.kumpulanmodbussid.R;
import com.ralnelor.kumpulanmodbussid.activities.NoInternet;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    public ShimmerFrameLayout shimmerLayout;
    public List<Category> categories;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public Category currentCategory;
    public ArrayList<String> idList, nameList, imageList;
    public String[] idArray, nameArray, imageArray;

    /**
     * Builds a fresh adapter over the shared categories list, and is called once parsing has
     * finished.
     */
    public void setupAdapter() {
        adapter = new CategoryAdapter(getActivity(), categories);
        recyclerView.setAdapter(adapter);
    }

    public void openNoInternet() {
        Intent i = new Intent(getActivity(), NoInternet.class);
        // NEW_TASK with CLEAR_TOP starts the offline screen and closes any activities above an
        // existing instance of it in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Each execute call runs one fetch: doInBackground runs on a worker thread, while the pre and
     * post steps run on the main thread, which is why views are touched only there.
     */
    public class CategoryLoadTask extends AsyncTask<String, String, String> {

        public CategoryLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            shimmerLayout.startShimmer();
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
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            // A null or empty body means the fetch failed, so the user sees a toast and no adapter
            // is set, leaving the list blank.
            if (s == null || s.length() == 0) {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // A missing key or wrong type throws JSONException and ends the loop early, but
                // categories already added are kept: if entry 2 of 5 lacks cid, the list shows
                // entries 0 and 1.
                JSONArray jArray = new JSONObject(s).getJSONArray("Json");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    Category category = new Category();
                    category.name = jObject.getString("category_name");
                    category.id = jObject.getInt("cid");
                    category.image = jObject.getString("category_image");
                    categories.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < categories.size(); i++) {

                currentCategory = categories.get(i);

                idList.add(String.valueOf(currentCategory.id));
                // toArray allocates a new array whenever the list outgrows the one passed in, so
                // each added category makes the array one longer; three categories give a length-3
                // idArray.
                idArray = idList.toArray(idArray);
                nameList.add(currentCategory.name);
                nameArray = nameList.toArray(nameArray);
                imageList.add(currentCategory.getImage());
                imageArray = imageList.toArray(imageArray);
            }
            setupAdapter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        setHasOptionsMenu(true);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        shimmerLayout = rootView.findViewById(R.id.shimmer_view_container);
        RelativeLayout linearLayout = rootView.findViewById(R.id.rootLayout);
        LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
        RelativeLayout noNetwork = rootView.findViewById(R.id.no_network);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        categories = new ArrayList<>();
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.title_category);

        idList = new ArrayList<>();
        imageList = new ArrayList<>();
        nameList = new ArrayList<>();

        // These are zero-length seed arrays that toArray replaces as the lists grow.
        idArray = new String[idList.size()];
        nameArray = new String[nameList.size()];
        imageArray = new String[imageList.size()];


        if (NetworkUtils.isOnline(getActivity())) {
            new CategoryLoadTask().execute("https://mods.example//api_baru.php?kat");
        } else {
            openNoInternet();
        }

        return rootView;
    }
}
