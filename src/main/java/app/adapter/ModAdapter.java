/*
 * Lists Favorite records in a RecyclerView, using the same row layout as the mod lists, and opens
 * the mod detail screen through ModClickListener. Binding puts the field mod into the image path
 * and shows download as the row text. The listener reads title as the mod id, so one Favorite
 * supplies all three values.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Favorite;

import com.ralnelor.kumpulanmodbussid.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ModAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Overwritten by each bind and again by each click, so it reflects the tapped row only right
     * after ModClickListener sets it.
     */
    public Favorite selected;
    public List<Favorite> mods;

    public ModAdapter(Context context, List<Favorite> mods) {
        this.context = context;
        this.mods = mods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.lsv_mod_list, parent, false);
        return new ModViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ModViewHolder viewholder = (ModViewHolder) holder;
        selected = mods.get(position);

        // An image name such as "x.png" in selected.mod is appended to the mod upload path; the
        // placeholder shows until the load completes.
        RequestCreator load = Picasso.get().load(new StringBuilder("https://catalog.example//admin/upload/image/mod/").append(selected.mod).toString());
        load.placeholder(R.drawable.ic_img_thumbnail);
        load.into(viewholder.image, null);

        viewholder.title.setText(selected.download);

        // The listener keeps this adapter and the bind position so the click can read the Favorite
        // from mods again.
        viewholder.button.setOnClickListener(new ModClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return mods.size();
    }

    public class ModViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public Button button;

        public ModViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            image = itemView.findViewById(R.id.news_image);
            button = itemView.findViewById(R.id.btnhome);
        }
    }
}
