/*
 * Binds a list of News items to mod rows and opens the mod detail screen from each row's button.
 * Each bind loads the thumbnail with Picasso, sets the title and attaches a click handler that
 * captures the bound News, so the handler keeps using that item even if the list later changes.
 * Before starting the activity, the handler stores the item's id and nid in AppConstants;
 * ApiFetchTask reads view to build its request.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.News;
import app.util.AppConstants;

import com.ralnelor.kumpulanmodbussid.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.ralnelor.kumpulanmodbussid.activities.ActivityModDetail;

import java.util.List;

public class ModListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Typed as Object, but onBindViewHolder casts every element to News, so any other type, such
     * as a native ad, throws ClassCastException when bound.
     */
    public List<Object> items;


    public ModListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.lsv_mod_list, parent, false);
        return new ModListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ModListViewHolder viewholder = (ModListViewHolder) holder;
        final News news = (News) items.get(position);

        // news.image is appended to the fixed mod upload path to form the thumbnail address.
        RequestCreator load = Picasso.get().load(new StringBuilder("https://catalog.example//admin/upload/image/mod/").append(news.image).toString());
        load.placeholder(R.drawable.ic_img_thumbnail);
        load.into(viewholder.image, null);

        viewholder.title.setText(news.title);
        viewholder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A news.id such as "15" becomes 15 for the extra, while the string itself goes to
                // AppConstants.view, so both carry the same id in different types.
                int idModul = Integer.parseInt(news.id);

                Intent intent = new Intent(context, ActivityModDetail.class);

                intent.putExtra("POSITION", idModul);


                // Set before startActivity because the view count reads AppConstants.view and the
                // detail fetch AppConstants.nid, not the extra.
                AppConstants.view = news.id;
                AppConstants.nid = news.nid;

                context.startActivity(intent);

                refresh();
            }
        });
    }

    public final void refresh() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ModListViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public Button button;

        public ModListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            image = itemView.findViewById(R.id.news_image);
            RelativeLayout layout = itemView.findViewById(R.id.relativeLayout);
            button = itemView.findViewById(R.id.btnhome);
        }
    }
}
