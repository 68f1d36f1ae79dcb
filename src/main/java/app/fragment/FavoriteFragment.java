/*
 * Shows favorites read from a local SQLite store in a RecyclerView, with a placeholder view when
 * there are none. onCreateView opens the shared DatabaseHolder and loads the first list. onResume
 * reloads the favorites and rebuilds the adapter each time the fragment returns to the front, then
 * copies the title, category id, image, download, mod and view values into parallel lists and
 * arrays. onPause and onDestroy close the holder's database, guarded by its closed flag.
 */
package app.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModAdapter;
import app.db.FavoriteDbHelper;
import app.model.Favorite;

import com.ralnelor.kumpulanmodbussid.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {

    public ArrayList<String> idList, titleList, modList, viewList, imageList, downloadList, descriptionList, nameList;
    public String[] idArray, titleArray, modArray, viewArray, imageArray, downloadArray;
    public List<Favorite> favorites;
    public LinearLayout emptyView;
    public ModAdapter adapter;
    /**
     * This is the single DatabaseHolder.INSTANCE, so its closed flag and database are shared with
     * any other user of that instance.
     */
    public FavoriteDbHelper.DatabaseHolder databaseHolder;
    public FavoriteDbHelper favoriteStore;
    public RecyclerView recyclerView;


    @Override
    public void onDestroy() {
        FavoriteDbHelper.DatabaseHolder holder = databaseHolder;
        // Close the shared database only once
        if (!holder.closed) {
            SQLiteDatabase database = holder.database;
            if (database != null) {
                // The flag is set before closing so that an onDestroy after onPause sees it and
                // skips a second close; a null database leaves the flag false.
                holder.closed = true;
                database.close();
                holder.openHelper.close();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        FavoriteDbHelper.DatabaseHolder holder = databaseHolder;
        // Close the shared database only once
        if (!holder.closed) {
            SQLiteDatabase database = holder.database;
            if (database != null) {
                holder.closed = true;
                database.close();
                holder.openHelper.close();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so it matches the store's contents at that moment
        // rather than at view creation.
        favorites = favoriteStore.getFavorites();
        adapter = new ModAdapter(getActivity(), favorites);
        recyclerView.setAdapter(adapter);
        int itemCount = favorites.size();
        if (itemCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the placeholder but keeps its space in the layout, unlike GONE.
            emptyView.setVisibility(View.INVISIBLE);
        }

        idList = new ArrayList<>();
        descriptionList = new ArrayList<>();
        titleList = new ArrayList<>();
        imageList = new ArrayList<>();
        nameList = new ArrayList<>();

        downloadList = new ArrayList<>();
        modList = new ArrayList<>();
        viewList = new ArrayList<>();


        // These are zero-length seeds that toArray replaces with an array one entry longer on each
        // pass of the loop below.
        String[] nameArray = new String[nameList.size()];
        String[] descriptionArray = new String[descriptionList.size()];
        idArray = new String[idList.size()];
        titleArray = new String[titleList.size()];
        imageArray = new String[imageList.size()];
        downloadArray = new String[downloadList.size()];
        modArray = new String[modList.size()];
        viewArray = new String[viewList.size()];


        for (int i = 0; i < favorites.size(); i++) {
            Favorite favorite = favorites.get(i);

            titleList.add(favorite.title);
            titleArray = titleList.toArray(titleArray);

            // String.valueOf on a String field returns it unchanged, or the text "null" when the
            // field is null.
            idList.add(String.valueOf(favorite.categoryId));
            idArray = idList.toArray(idArray);

            imageList.add(favorite.image);
            imageArray = imageList.toArray(imageArray);

            downloadList.add(String.valueOf(favorite.download));
            downloadArray = downloadList.toArray(downloadArray);

            modList.add(String.valueOf(favorite.mod));
            modArray = modList.toArray(modArray);

            viewList.add(String.valueOf(favorite.view));
            viewArray = viewList.toArray(viewArray);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        setHasOptionsMenu(true);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        RelativeLayout linearLayout = rootView.findViewById(R.id.rootLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.title_favorite);
        emptyView = rootView.findViewById(R.id.relativeLayout);

        favoriteStore = new FavoriteDbHelper(getActivity());
        databaseHolder = FavoriteDbHelper.DatabaseHolder.INSTANCE;
        // The holder is opened once per view creation and is closed by onPause and onDestroy.
        databaseHolder.open(getActivity());
        favorites = favoriteStore.getFavorites();
        adapter = new ModAdapter(getActivity(), favorites);
        recyclerView.setAdapter(adapter);
        // An empty store shows emptyView, and any favorite hides it.
        if (favorites.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }
}
