/*
 * Lists leader levels vertically and opens a detail screen for the one tapped. onViewCreated
 * creates the presenter and adapter, and onActivityCreated attaches the presenter and requests the
 * leaders. The results come back through the DataView callbacks. Only when a non-null list arrives
 * does showData set the click listener, which moves to a TopLeaderDetailFragment built from the
 * tapped entry's id and name.
 */
package id.solroro.android.fragments.walloffame;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import id.solroro.android.R;
import id.solroro.android.adapters.walloffame.TopLeaderAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.TopLeader;
import id.solroro.android.presenter.WalloffamePresenter;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.List;

public class TopLeaderFragment extends BaseFragment implements DataView<List<TopLeader>> {

    public static final String TAG = TopLeaderFragment.class.getSimpleName();

    @BindView(R.id.rv_topleader)
    RecyclerView rvTopLeader;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_nodata)
    KlixTextView tvNodata;

    TopLeaderAdapter adapter;
    WalloffamePresenter presenter;

    public static TopLeaderFragment newInstance(){
        return new TopLeaderFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_topleader;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created anew with each view, so onDestroyView always detaches the presenter that this
        // view attached.
        presenter = new WalloffamePresenter();
        adapter = new TopLeaderAdapter(context);
        rvTopLeader.setLayoutManager(new LinearLayoutManager(context));
        rvTopLeader.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    private void loadData(){
        presenter.attachView(this);
        // The request is sent only if attachment took effect, so getLeader always has a view to
        // report to.
        if (presenter.isViewAttached()) presenter.getLeader();
    }

    /**
     * Not called from onActivityCreated; showData calls it, so taps do nothing until the first
     * non-null list has been shown, and each later delivery sets the listener again.
     */
    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the entry at the same position twice, once for the id and once for the
                // name; for example an entry with id 2 and name "Silver" opens the detail screen
                // for level 2 titled "Silver".
                moveFragmentWithAnimation(TopLeaderDetailFragment.newInstance(
                        adapter.getData(position).getId(), adapter.getData(position).getName()
                ));
            }
        });
    }

    @Override
    public void showData(List<TopLeader> data) {
        // Only a null list shows the no-data label and leaves rows without a click listener; an
        // empty non-null list keeps the label hidden.
        if (data != null) {
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
            initListener();
        }else tvNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() { pbLoading.setVisibility(View.VISIBLE); }

    @Override
    public void hideProgress() { pbLoading.setVisibility(View.GONE); }

    @Override
    public void isError(String err) {
        // Errors are only logged under TAG plus ".error"; nothing is shown to the user.
        Log.e(TAG + ".error", err);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
    }
}
