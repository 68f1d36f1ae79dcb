/*
 * Opens the mod detail screen for the Favorite at the captured position. Its title, parsed as an
 * int, goes into the "POSITION" extra, and the same title string is copied into both
 * AppConstants.view and AppConstants.nid.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.util.AppConstants;

import com.ralnelor.kumpulanmodbussid.activities.ActivityModDetail;

public class ModClickListener implements View.OnClickListener {

    public final ModAdapter adapter;
    public final int position;

    public ModClickListener(ModAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {


        adapter.selected = adapter.mods.get(position);

        // title must be a decimal integer string; a value like "7a" throws NumberFormatException
        // before the intent is built.
        int idModul = Integer.parseInt(adapter.selected.title);

        Intent intent = new Intent(adapter.context, ActivityModDetail.class);
        intent.putExtra("POSITION", idModul);

        // Set before startActivity because the view count and the detail fetch read them.
        AppConstants.view = adapter.selected.title;
        AppConstants.nid = adapter.selected.title;

        adapter.context.startActivity(intent);
    }
}
