package id.solroro.android.view;

import id.solroro.android.base.BaseView;

/**
 * A view that shows progress and then the data a presenter loaded.
 */
public interface DataView<T> extends BaseView {
    void showProgress();

    void hideProgress();

    void showData(T data);
}
