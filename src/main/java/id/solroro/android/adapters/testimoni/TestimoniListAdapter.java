/*
 * Shows TestimoniVideo items as rows with a photo and a title, followed by a load-more footer row
 * handled by BaseFooterRecyclerViewAdapter. onCreateViewHolder maps TYPE_ITEM to an item holder
 * wired to the shared click listener and TYPE_FOOTER to a footer holder, both inflated through the
 * base class's getView. The footer holder switches its container and progress bar between visible
 * and gone together. Item holders set the title and then load the photo, or a fallback drawable
 * when there is none.
 */
package id.solroro.android.adapters.testimoni;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import id.solroro.android.R;
import id.solroro.android.base.adapter.BaseFooterRecyclerViewAdapter;
import id.solroro.android.base.adapter.BaseFooterViewHolder;
import id.solroro.android.base.adapter.BaseItemViewHolder;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.TestimoniVideo;
import id.solroro.android.widget.KlixTextView;

public class TestimoniListAdapter extends BaseFooterRecyclerViewAdapter<TestimoniVideo, RecyclerView.ViewHolder> {
    public TestimoniListAdapter(Context context) {
        super(context);
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
		// These are two separate checks, so a type matching neither constant falls through to
		// return null.
		if( viewType == TYPE_ITEM ) {
			return new TestimoniListItemViewHolder( getView( parent, viewType ), onItemClickListener );
		}
		if( viewType == TYPE_FOOTER ) {
			return new FooterViewHolder( getView( parent, viewType ) );
		}
		return null;
	}

    @Override
    protected int getFooterResourceLayout() {
        // Footer rows use their own layout, apart from the item layout below.
        return R.layout.footer_load_more;
    }

    @Override
    protected int getItemResourceLayout(int ViewType) {
        // Item rows share one layout for any view type.
        return R.layout.list_item_testimoni;
    }

	public class TestimoniListItemViewHolder extends BaseItemViewHolder<TestimoniVideo> {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_title)
        KlixTextView tvTitle;
		public TestimoniListItemViewHolder( View view, OnItemClickListener listener ) {
			super( view, listener );
        }

        @Override
        public void bind(TestimoniVideo data) {
            tvTitle.setText(data.getTitle());
            // A null photo URL loads the bundled bg_testimoni drawable instead.
            if (data.getUrl_photo() != null) {
                Picasso.with(context)
                        .load(data.getUrl_photo())
                        .into(ivPhoto);
            } else {
                Picasso.with(context)
                        .load(R.drawable.bg_testimoni)
                        .into(ivPhoto);
            }
        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {
        @BindView( R.id.ly_footer )
        View lyFooter;
        @BindView( R.id.pg_loading )
        ProgressBar pgLoading;

        public FooterViewHolder( View view ) {
            super( view );
        }

        @Override
        public void showFooter() {
            lyFooter.setVisibility( View.VISIBLE );
            pgLoading.setVisibility( View.VISIBLE );
        }

        @Override
        public void hideFooter() {
            // GONE rather than INVISIBLE, so a hidden footer takes no space at the end of the
            // list.
            lyFooter.setVisibility( View.GONE );
            pgLoading.setVisibility( View.GONE );
        }

        @Override
        public void enable( boolean enable ) {

        }
    }
}
