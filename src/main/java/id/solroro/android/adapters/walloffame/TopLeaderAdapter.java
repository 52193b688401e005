package id.solroro.android.adapters.walloffame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.base.adapter.BaseRecyclerViewAdapter;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.TopLeader;

/**
 * The top levels by name. The whole row is clicked.
 */
public class TopLeaderAdapter extends BaseRecyclerViewAdapter<TopLeader, TopLeaderAdapter.TopLeaderItemViewHolder> {

    public TopLeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public TopLeaderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopLeaderItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_topleader;
    }

    public class TopLeaderItemViewHolder extends BaseItemViewHolder<TopLeader> {
        TextView tvName;

        public TopLeaderItemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bind(TopLeader data) {
            tvName.setText(data.getName());
        }
    }
}
