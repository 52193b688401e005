package id.solroro.android.adapters.walloffame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.base.adapter.BaseRecyclerViewAdapter;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.Founder;

/**
 * Founders in a list: photo, name and level. The whole row is clicked.
 */
public class FounderAdapter extends BaseRecyclerViewAdapter<Founder, FounderAdapter.FounderItemViewHolder> {

    public FounderAdapter(Context context) {
        super(context);
    }

    @Override
    public FounderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FounderItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_founder;
    }

    public class FounderItemViewHolder extends BaseItemViewHolder<Founder> {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvLevel;

        public FounderItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLevel = itemView.findViewById(R.id.tv_level);
        }

        @Override
        public void bind(Founder data) {
            Picasso.with(context).load(data.getProfile_picture()).into(ivPhoto);
            tvName.setText(data.getName());
            tvLevel.setText(data.getLevel_of_member());
        }
    }
}
