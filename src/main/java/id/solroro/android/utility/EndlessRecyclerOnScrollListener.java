/*
 * Infinite-scroll trigger for a RecyclerView. On each downward scroll it adds the visible count to
 * the first visible position and calls onLoadMore once that reaches the item count. The loading
 * flag then blocks further calls until the item count grows past the count recorded at the last
 * load, so each growth of the list allows one more request.
 */
package id.solroro.android.utility;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    int firstVisibleItemPosition, visibleItemCount, totalItemCount;

    private int previousTotal = 0;
    /**
     * Starts true with previousTotal 0, so a non-empty list clears it on the first downward
     * scroll, and the end check can fire in that same call.
     */
    private boolean loading = true;
    private int visibleThreshold = 1;

    private boolean isUseLinearLayoutManager = false;
    private boolean isUseGridLayoutManager = false;
    private RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerOnScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        this.isUseGridLayoutManager = true;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        this.isUseLinearLayoutManager = true;
    }

    public abstract void onLoadMore(int totalItemCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // GridLayoutManager extends LinearLayoutManager, so both branches read the first visible
        // position the same way.
        if(isUseLinearLayoutManager && mLayoutManager instanceof LinearLayoutManager){
            firstVisibleItemPosition = ((LinearLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
        }
        if(isUseGridLayoutManager && mLayoutManager instanceof GridLayoutManager){
            firstVisibleItemPosition = ((GridLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
        }
        // Only downward scrolls can record growth or trigger a load.
        if(dy>0){
            visibleItemCount = mLayoutManager.getChildCount();
            totalItemCount = mLayoutManager.getItemCount();

            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

            // Example: 5 children visible from position 15 of 20 items gives 20 >= 20, so
            // onLoadMore(20) runs and loading stays true until the count exceeds 20.
            if (!loading &&(visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                loading = true;
                onLoadMore(totalItemCount);

            }
        }
    }

}
