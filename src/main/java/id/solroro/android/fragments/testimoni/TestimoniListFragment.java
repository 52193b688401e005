/*
 * Shows one category's testimonial videos in a list that grows page by page. onViewCreated reads
 * the category and title from the arguments, sets up the adapter, scroll listener and presenter,
 * and asks for page 1. Each result arrives in showData, which hides the loading footer and appends
 * the videos. Reaching the end of the list shows the footer and asks the presenter for the next
 * page, and tapping a row starts VideoActivity with that video's file.
 */
package id.solroro.android.fragments.testimoni;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import id.solroro.android.R;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.adapters.testimoni.TestimoniListAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.TestimoniVideo;
import id.solroro.android.presenter.TestimoniPresenter;
import id.solroro.android.utility.Constant.ConstCurriculum;
import id.solroro.android.utility.EndlessRecyclerOnScrollListener;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.List;

/**
 * All testimonial videos of one category, a page at a time: scrolling to the end loads the next
 * page. A tap plays the video.
 */
public class TestimoniListFragment extends BaseFragment implements DataView<List<TestimoniVideo>> {
    private static final String TAG = "TestimoniListFragment";
    private static final String TITLE = "title";
    private static final String CATEGORY = "category";

    private RecyclerView rvTestimoni;
    private TestimoniListAdapter adapter;
    private TestimoniPresenter presenter;
    private int category;
    /**
     * Pages count from 1. The counter goes up before each next request is sent, so it holds the
     * last page asked for, not the last one received.
     */
    private int page = 1;

    /**
     * The arguments travel in a Bundle so the title and category survive the fragment being
     * recreated.
     */
    public static TestimoniListFragment newInstance(String title, int category) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putInt(CATEGORY, category);
        TestimoniListFragment fragment = new TestimoniListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_testimoni_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments are present only when the fragment was built with newInstance.
        category = getArguments().getInt(CATEGORY);
        ((KlixTextView) view.findViewById(R.id.tv_title_toolbar)).setText(getArguments().getString(TITLE));
        view.findViewById(R.id.civ_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().onBackPressed();
            }
        });

        adapter = new TestimoniListAdapter(context);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                VideoActivity.start(context, ConstCurriculum.STREAMING, adapter.getData(position).getFile());
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rvTestimoni = view.findViewById(R.id.rv_testimoni);
        rvTestimoni.setLayoutManager(llm);
        rvTestimoni.setAdapter(adapter);
        // The listener is created before presenter is set. This works because onLoadMore only runs
        // on a later scroll, after the presenter below has been assigned.
        rvTestimoni.addOnScrollListener(new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int totalItemCount) {
                // The footer change is posted because RecyclerView does not allow adapter changes
                // inside a scroll callback.
                rvTestimoni.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setShowFooter(true);
                    }
                });
                // For example, after page 1 the first load-more asks for page 2 and the next one
                // for page 3, both in the same category.
                page++;
                presenter.getData(category, page);
            }
        });

        presenter = new TestimoniPresenter();
        // The view is attached before the first request so its result has a view to go to.
        presenter.attachView(this);
        presenter.getData(category, page);
    }

    @Override
    public void showData(List<TestimoniVideo> data) {
        // The footer that onLoadMore showed is hidden here, when the page arrives.
        adapter.setShowFooter(false);
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * A failed load changes nothing on screen; the error is only written to the log.
     */
    @Override
    public void isError(String message) {
        Log.e(TAG + ".error", message);
    }
}
