/*
 * Shows categories in a RecyclerView, each row with a name and a thumbnail loaded by Picasso, and
 * gives each row a CategoryClickListener tied to its adapter position. The listener reads context,
 * categories and selected straight from this adapter's public fields, so those fields are the
 * state the two classes share.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;

import com.ralnelor.kumpulanmodbussid.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Rewritten on every bind, so between clicks it holds whichever category was bound last, not
     * the one the user chose; CategoryClickListener sets it again on click.
     */
    public Category selected;
    public List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.lsv_item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder viewholder = (CategoryViewHolder) holder;
        selected = categories.get(position);

        viewholder.title.setText(selected.name);


        // Category images come from the fixed category upload path with getImage() appended; the
        // placeholder stays if the load does not complete.
        RequestCreator load = Picasso.get().load(new StringBuilder("https://catalog.example//admin/upload/image/kategori/").append(selected.getImage()).toString());
        load.placeholder(R.drawable.ic_img_thumbnail);
        load.into(viewholder.image, null);

        // A new listener is made on each bind and captures this position, so a holder recycled to
        // another row gets a fresh listener with the new position.
        viewholder.layout.setOnClickListener(new CategoryClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public RelativeLayout layout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.category_title);
            image = itemView.findViewById(R.id.category_image);
            layout = itemView.findViewById(R.id.relativeLayout);
        }

    }
}
