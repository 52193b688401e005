/*
 * Shows a paged list of education items that can be filtered by category and re-sorted on the
 * device, and opens a video stream or a detail screen for a tapped item. One presenter loads
 * article pages into this fragment through its DataView callbacks. A second presenter, with its
 * own anonymous view, loads the categories that fill the category spinner. The scroll listener,
 * the category spinner and showData share the paging state (page, last_page, category). The
 * presenters and adapter are built in onViewCreated and must exist before onActivityCreated starts
 * the loads and installs the listeners. Three flags decide which loading indicator showProgress
 * and hideProgress toggle.
 */
package id.solroro.android.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import id.solroro.android.R;
import id.solroro.android.activitys.EducationDetailActivity;
import id.solroro.android.activitys.VideoActivity;
import id.solroro.android.adapters.education.EducationAdapter;
import id.solroro.android.base.BaseFragment;
import id.solroro.android.listeners.OnItemClickListener;
import id.solroro.android.models.Education;
import id.solroro.android.models.Sorting;
import id.solroro.android.presenter.EducationPresenter;
import id.solroro.android.utility.Constant.ConstCurriculum;
import id.solroro.android.utility.EndlessRecyclerOnScrollListener;
import id.solroro.android.view.DataView;
import id.solroro.android.widget.KlixTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EducationFragment extends BaseFragment implements DataView<List<Education>> {
    public static final String TAG = EducationFragment.class.getSimpleName();

    @BindView(R.id.rv_education) RecyclerView rvEducation;
    @BindView(R.id.spinner_category) AppCompatSpinner spinnerCategory;
    @BindView(R.id.spinner_sorting) AppCompatSpinner spinnerSorting;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;
    @BindView(R.id.tv_nodata) KlixTextView tvNodata;
    @BindView(R.id.tv_title_toolbar) KlixTextView tvTitleToolbar;

    /**
     * Holds every page loaded so far, appended in arrival order; sortingBy reorders its list in
     * place.
     */
    EducationAdapter adapter;
    EducationPresenter presenter;
    /**
     * Kept apart from presenter so category results reach the anonymous view in loadCategory, and
     * the article callbacks (progress, showData) never fire for the category request.
     */
    EducationPresenter presenterCategory;
    /**
     * Shared with the endless scroll listener, which uses it to tell when the list end is reached.
     */
    LinearLayoutManager llm;
    MaterialDialog dialog;

    /**
     * True only until the first load finishes. It gates the full-screen progress bar and makes the
     * category spinner ignore selections until then.
     */
    boolean isLoading = true;
    /**
     * Set by the category spinner. While true, every load shows a blocking dialog and dismisses it
     * when done.
     */
    boolean isLoadPopup = false;
    /**
     * Pages are 1-based. More are requested only while page < last_page; the server sends no page
     * count, so a page that comes back with items sets last_page one past it, and an empty one
     * ends the paging.
     */
    int page = 1;
    int last_page = 0;
    /**
     * Category id sent with each page request; 0 is the id of the "Category" placeholder entry.
     */
    int category = 0;

    /**
     * Marks a load started by scrolling, so hideProgress knows to remove the list footer.
     */
    private boolean isLoadmore = false;

    public static EducationFragment newInstance() {
        return new EducationFragment();
    }

    @Override
    protected int setLayoutView() {
        return R.layout.fragment_education;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleToolbar.setText(context.getResources().getString(R.string.title_education));

        // These must exist before onActivityCreated, which runs after this method and calls
        // loadData, loadCategory and initListener on them.
        presenter = new EducationPresenter();
        presenterCategory = new EducationPresenter();
        adapter = new EducationAdapter(context);
        llm = new LinearLayoutManager(context);
        rvEducation.setLayoutManager(llm);
        rvEducation.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with page 1 of category 0; categories load in parallel, and the listeners are
        // installed right after.
        loadData();
        loadCategory();
        initListener();
    }

    private void loadData() {
        // Attached again before every request (first page, load-more, category change); the
        // request is sent only while the attachment holds.
        presenter.attachView(this);
        if(presenter.isViewAttached()) presenter.getArticle(category, page);
    }

    private void loadCategory() {
        // Only showData matters for categories: errors are logged and both progress callbacks do
        // nothing, so loading categories draws no indicator.
        presenterCategory.attachView(new DataView<List<Sorting>>() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void isError(String message) {
                Log.e(TAG+".errorCategory", message);
            }

            @Override
            public void showData(List<Sorting> data) {
                setupSpinner(data);
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        if(presenterCategory.isViewAttached()) presenterCategory.listCategory();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item with a file is streamed directly in VideoActivity; any other item opens
                // its detail screen.
                if (adapter.getData(position).getFile() != null) {
                    VideoActivity.start(context, ConstCurriculum.STREAMING, adapter.getData(position).getFile());
                } else {
                    EducationDetailActivity.start(context, adapter.getData(position));
                }
            }
        });

        rvEducation.addOnScrollListener(new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int totalItemCount) {
                // Example: page 2 returned 10 items, so last_page is 3; 2 < 3, and page 3 is
                // requested. If page 3 comes back empty, last_page stays 3, and 3 < 3 stops
                // further requests.
                if (page < last_page) {
                    // Posted so the footer change runs after the current scroll callback rather
                    // than inside it.
                    rvEducation.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setShowFooter(true);
                        }
                    });
                    // Set before the request so that this request's hideProgress removes the
                    // footer again.
                    isLoadmore = true;
                    page++;
                    loadData();
                }
            }
        });
    }

    /**
     * Each spinner gets a placeholder at index 0 with id or type 0, then the real entries. Spinner
     * positions map to list indexes because both adapters are filled in list order.
     */
    private void setupSpinner(final List<Sorting> listCategory) {
        final List<Sorting> categoryList = new ArrayList<>();
        categoryList.add(new Sorting("Category", 0));
        categoryList.addAll(listCategory);

        final List<Sorting> sortingList = new ArrayList<>();
        sortingList.add(new Sorting("Sorting", 0));
        sortingList.add(new Sorting("A-Z", 1));
        sortingList.add(new Sorting("Z-A", 2));
        sortingList.add(new Sorting("Newest", 3));
        sortingList.add(new Sorting("Oldest", 4));


        ArrayAdapter<String> adapterCategory = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> adapterSorting = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item);

        for (int i = 0; i < sortingList.size(); i++){
            adapterSorting.add(sortingList.get(i).getName());
        }

        for (int i = 0; i < categoryList.size(); i++){
            adapterCategory.add(categoryList.get(i).getName());
        }

        spinnerCategory.setAdapter(adapterCategory);
        spinnerSorting.setAdapter(adapterSorting);

        // Picking the "Sorting" placeholder passes type 0, which matches no branch in sortingBy
        // and leaves the order as is.
        spinnerSorting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sortingBy(sortingList.get(position).getType());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Resets the sort choice to the placeholder, because the new category's items
                // arrive in server order.
                spinnerSorting.setSelection(0);

                // Ignored while the first load is still running; isLoading is cleared by the first
                // hideProgress.
                if(!isLoading) {
                    // Drops the old items and restarts at page 1. showData then sets last_page
                    // from the new category's first page.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    isLoadPopup = true;
                    category = categoryList.get(position).getId();
                    loadData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reorders only the items already in the adapter; pages appended later are not re-sorted.
     * Example for Z-A: titles b, a, c are sorted to a, b, c and then reversed to c, b, a.
     */
    @SuppressLint("NewApi")
    private void sortingBy(int sorting) {
        if (sorting == 1){// A-Z
            adapter.getDatas().sort(new Comparator<Education>() {
                @Override
                public int compare(Education data, Education t1) {
                    return data.getTitle().compareTo(t1.getTitle());
                }
            });
            adapter.notifyDataSetChanged();
        } else if (sorting == 2){// Z-A
            adapter.getDatas().sort(new Comparator<Education>() {
                @Override
                public int compare(Education data, Education t1) {
                    return data.getTitle().compareTo(t1.getTitle());
                }
            });
            Collections.reverse(adapter.getDatas());
            adapter.notifyDataSetChanged();
        } else if (sorting == 3){// Newest
            adapter.getDatas().sort(new Comparator<Education>() {
                @Override
                public int compare(Education data, Education t1) {
                    // Types 3 and 4 share this comparator; type 3 reverses its result.
                    return data.getPublished_at().compareTo(t1.getPublished_at());
                }
            });
            Collections.reverse(adapter.getDatas());
            adapter.notifyDataSetChanged();
        } else if (sorting == 4){// Oldest
            adapter.getDatas().sort(new Comparator<Education>() {
                @Override
                public int compare(Education data, Education t1) {
                    return data.getPublished_at().compareTo(t1.getPublished_at());
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.civ_back) void onBack() {
        getBaseActivity().onBackPressed();
    }

    @Override
    public void showData(List<Education> data) {
        // A null list shows the no-data text and a list hides it again. An empty list adds
        // nothing.
        if (data != null){
            tvNodata.setVisibility(View.GONE);
            // Example: page 1 brings 10 items, so last_page becomes 2 and scrolling may fetch page
            // 2. If page 1 is empty, last_page becomes 1 and no more pages are asked for.
            last_page = data.isEmpty() ? page : page + 1;
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        // Each helper checks its own flag, so only the indicators that fit this load appear.
        loadPopup();
        loading();
    }

    @Override
    public void hideProgress() {
        // Clears the footer, dialog and progress bar in one call; each helper acts only when its
        // flag is set.
        unLoadMore();
        unLoadPopup();
        unLoading();
    }

    @Override
    public void isError(String message) {
        Log.e(TAG+".error", message);
    }

    private void loadPopup() {
        if (isLoadPopup) {
            // Not cancelable, so the list cannot be touched while a category reloads.
            dialog = new MaterialDialog.Builder(context)
                    .title("Loading")
                    .content("Menunggu ...")
                    .progress(true, 0)
                    .widgetColorRes(R.color.colorBlack)
                    .cancelable(false)
                    .show();
        }
    }

    private void unLoadPopup() {
        if (isLoadPopup) {
            // Dismisses the dialog made by loadPopup under the same flag.
            dialog.dismiss();
        }
    }

    public void unLoadMore() {
        if (isLoadmore) {
            // Posted for the same reason as the footer in onLoadMore.
            rvEducation.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setShowFooter(false);
                }
            });
            isLoadmore = false;
        }
    }

    private void loading() {
        if (isLoading) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    private void unLoading() {
        if (isLoading) {
            // Clearing the flag here means the full-screen bar shows for the first load only.
            isLoading = false;
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels what is still loading, so no late result reaches the released views.
        presenter.detachView();
        // Both presenters are detached, including the one that loads categories.
        presenterCategory.detachView();
    }
}
