/*
 * Handles a tap on a category row. It looks the category up again by the captured position,
 * records its id and name in AppConstants statics and logs the id under the tag "cat_id". It then
 * starts ActivityRecipesByCategory with an intent that carries no extras.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.AppConstants;

import com.ralnelor.kumpulanmodbussid.activities.ActivityRecipesByCategory;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selected = adapter.categories.get(position);

        AppConstants.categoryId = adapter.selected.id;
        Log.e("cat_id", "" + AppConstants.categoryId);

        AppConstants.categoryName = adapter.selected.name;
        Intent intent = new Intent(adapter.context, ActivityRecipesByCategory.class);
        adapter.context.startActivity(intent);
    }
}
