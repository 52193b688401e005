/*
 * Shows the members of one leader level in a two-column grid. newInstance(int, String) stores the
 * level id and title in the arguments under keys built from TAG. onActivityCreated reads them
 * back, shows the title and asks the presenter for that level's members, which arrive through the
 * DataView callbacks. Tapping a member opens WalloffameDetailActivity with that Founder, and the
 * back icon defers to the activity's back handling; the presenter is attached in loadData and
 * detached in onDestroyView.
 */
package id.solroro.android.fragments.walloffame;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import id.solroro.android.R;
import id.solroro.android.activitys.WalloffameDetailActivity;
import id.solroro.android.adapters.walloffame.TopLeaderDetailAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.Founder;
import id.solroro.android.presenter.WalloffamePresenter;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.List;

public class TopLeaderDetailFragment extends BaseFragment implements DataView<List<Founder>>{

    private static final String TAG = TopLeaderDetailFragment.class.getSimpleName();

    @BindView(R.id.rv_topleader_detail)
    RecyclerView rvTopleaderDetail;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_nodata)
    KlixTextView tvNodata;
    @BindView(R.id.tv_title_toolbar)
    KlixTextView tvTitleToolbar;

    TopLeaderDetailAdapter adapter;
    WalloffamePresenter presenter;

    /**
     * No arguments are set, so onActivityCreated falls back to level 0 and an empty title.
     */
    public static TopLeaderDetailFragment newInstance(){
        return new TopLeaderDetailFragment();
    }

    /**
     * Keys are TAG plus ".id" and TAG plus ".level", and onActivityCreated must read the same
     * keys; for example level 3 titled "Gold" is stored as TopLeaderDetailFragment.id = 3 and
     * TopLeaderDetailFragment.level = "Gold".
     */
    public static TopLeaderDetailFragment newInstance(int level_id, String title){
        Bundle bundle = new Bundle();
        bundle.putInt(TAG+".id", level_id);
        bundle.putString(TAG+".level", title);
        TopLeaderDetailFragment fragment = new TopLeaderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_top_leader_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_wall_of_fame));
        adapter = new TopLeaderDetailAdapter(context);
        presenter = new WalloffamePresenter();

        rvTopleaderDetail.setAdapter(adapter);
        // Two spans, so members are laid out two to a row.
        rvTopleaderDetail.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults used when there are no arguments; with arguments, a missing id still reads as
        // 0, while a missing title reads as null, which setText shows as empty text.
        int level_id = 0;
        String title = "";
        if (getArguments() != null){
            level_id = getArguments().getInt(TAG+".id", 0);
            title = getArguments().getString(TAG+".level");
        }
        tvLevel.setText(title);
        // initListener runs after the request is made; it needs only adapter, which onViewCreated
        // has already created.
        loadData(level_id);
        initListener();
    }


    private void loadData(int level_id){
        presenter.attachView(this);
        if (presenter.isViewAttached()) presenter.getTopLevelMember(level_id);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WalloffameDetailActivity.start(context, adapter.getData(position));
            }
        });
    }

    @OnClick(R.id.civ_back)
    void onBack(){ getBaseActivity().onBackPressed(); }

    @Override
    public void showData(List<Founder> data) {
        // Only a null list shows the no-data label; an empty non-null list leaves the grid empty
        // with the label hidden.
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
        // Errors are only logged under TAG plus ".error"; no message reaches the user.
        Log.e(TAG + ".error", err);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
    }
}
