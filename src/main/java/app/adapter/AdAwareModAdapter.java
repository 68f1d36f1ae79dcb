/*
 * Binds a mixed list of mod entries and native ads into a RecyclerView and opens the mod detail
 * screen when a row's button is tapped. getItemViewType tags each item, and onCreateViewHolder
 * inflates the same row layout for either tag. onBindViewHolder leaves ad rows untouched and fills
 * mod rows from News. The click handler passes the parsed id as the "POSITION" extra and also
 * stores the id and nid in AppConstants statics that other classes share.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.News;
import app.util.AppConstants;

import com.ralnelor.kumpulanmodbussid.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.ralnelor.kumpulanmodbussid.activities.ActivityModDetail;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

/**
 * Reports type 1 for UnifiedNativeAd entries and 0 for others. Every row gets the mod entry layout,
 * and only mod entries are bound to it.
 */
public class AdAwareModAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to build and start the detail intent; row views inflate from the parent's context
     * instead.
     */
    public Context context;

    /**
     * Holds both News and UnifiedNativeAd objects; the constructor keeps the given list itself, so
     * getItemCount and every position index into the caller's list.
     */
    public List<Object> items;


    public AdAwareModAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // 1 for native ad entries, 0 for mod entries
        return (items.get(position) instanceof UnifiedNativeAd) ? 1 : 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.lsv_mod_list, parent, false);
        return new AdAwareModViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, final int position) {


        // Ad rows stop here, before the cast to News below, which would throw ClassCastException
        // for a UnifiedNativeAd.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            return;
        }

        final AdAwareModViewHolder holder = (AdAwareModViewHolder) genericHolder;

        final News news = (News) items.get(position);

        holder.title.setText(news.title);

        // The thumbnail address is the fixed mod upload path with news.image appended. The
        // placeholder shows until Picasso finishes, and the null callback means there is no
        // success or error hook.
        RequestCreator load = Picasso.get().load(new StringBuilder("https://catalog.example//admin/upload/image/mod/").append(news.image).toString());
        load.placeholder(R.drawable.ic_img_thumbnail);
        load.into(holder.image, null);



        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // news.id must be a decimal integer string, e.g. "42" gives 42; anything else
                // makes parseInt throw NumberFormatException, and the detail screen does not open.
                int idModul = Integer.parseInt(news.id);

                Intent intent = new Intent(context, ActivityModDetail.class);

                intent.putExtra("POSITION", idModul);


                // The view count and the detail fetch read these statics, so they are set before
                // startActivity, alongside the "POSITION" int extra.
                AppConstants.view = news.id;
                AppConstants.nid = news.nid;

                context.startActivity(intent);
            }
        });
    }


    public class AdAwareModViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public Button button;

        public AdAwareModViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            image = itemView.findViewById(R.id.news_image);
            button = itemView.findViewById(R.id.btnhome);
        }
    }
}
