package id.solroro.android.view;

import id.solroro.android.base.BaseView;

/**
 * A view for account requests that end in success or a message from the server.
 */
public interface AuthView extends BaseView {
    void showProgress();

    void hideProgress();

    void isSuccess(String message);

    void isFailed(String message);
}
