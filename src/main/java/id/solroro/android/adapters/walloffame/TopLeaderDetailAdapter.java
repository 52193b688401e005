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
 * The members of a level as grid cells: photo and name. The whole cell is clicked.
 */
public class TopLeaderDetailAdapter extends BaseRecyclerViewAdapter<Founder, TopLeaderDetailAdapter.TopLeaderDetailItemViewHolder> {

    public TopLeaderDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public TopLeaderDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopLeaderDetailItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_topleader_detail;
    }

    public class TopLeaderDetailItemViewHolder extends BaseItemViewHolder<Founder> {
        ImageView ivPhoto;
        TextView tvName;

        public TopLeaderDetailItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bind(Founder data) {
            Picasso.with(context).load(data.getProfile_picture()).into(ivPhoto);
            tvName.setText(data.getName());
        }
    }
}
