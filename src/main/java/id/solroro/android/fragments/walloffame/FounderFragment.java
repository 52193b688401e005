/*
 * Shows a list of founders in a vertical RecyclerView. onViewCreated builds the presenter and
 * adapter, and onActivityCreated sets the item click listener and asks the presenter for founders.
 * The presenter answers through the DataView callbacks showProgress, hideProgress, showData and
 * isError. Tapping a row opens WalloffameDetailActivity with the Founder at that position, and the
 * presenter stays attached from loadData until onDestroyView.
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
import id.solroro.android.activitys.WalloffameDetailActivity;
import id.solroro.android.adapters.walloffame.FounderAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.Founder;
import id.solroro.android.presenter.WalloffamePresenter;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.List;

public class FounderFragment extends BaseFragment implements DataView<List<Founder>> {

    private static final String TAG = FounderFragment.class.getSimpleName();

    @BindView(R.id.rv_founder)
    RecyclerView rvFounder;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_nodata)
    KlixTextView tvNodata;

    /**
     * Created anew in each onViewCreated, so a recreated view gets a fresh presenter, which
     * loadData then attaches to this fragment.
     */
    WalloffamePresenter presenter;
    FounderAdapter adapter;

    public static FounderFragment newInstance(){
        return new FounderFragment();
    }


    @Override
    protected int setLayoutView() {
        return R.layout.fragment_founder;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new WalloffamePresenter();
        // Must exist before onActivityCreated, because initListener sets the click listener on
        // this adapter there.
        adapter = new FounderAdapter(context);

        rvFounder.setLayoutManager(new LinearLayoutManager(context));
        rvFounder.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initListener dereferences adapter, so it relies on onViewCreated having run first.
        initListener();
        loadData();
    }

    private void loadData(){
        presenter.attachView(this);
        // The request is sent only if attachment took effect, so getFounder always has a view to
        // report to.
        if (presenter.isViewAttached()) presenter.getFounder();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the Founder at the clicked position, read from the adapter's current
                // list.
                WalloffameDetailActivity.start(context, adapter.getData(position));
            }
        });
    }

    @Override
    public void showData(List<Founder> data) {
        // Only a null list shows the no-data label; an empty non-null list is handed to the
        // adapter and leaves the label hidden.
        if (data != null) {
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        }else tvNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() { pbLoading.setVisibility(View.VISIBLE); }

    @Override
    public void hideProgress() { pbLoading.setVisibility(View.GONE); }

    @Override
    public void isError(String err) {
        // Errors are only logged under TAG plus ".error"; nothing is shown to the user here.
        Log.e(TAG + ".error", err);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
    }
}
