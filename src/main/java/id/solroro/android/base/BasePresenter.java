/*
 * Contract for presenters that attach to and detach from a BaseView.
 */
package id.solroro.android.base;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();

    boolean isViewAttached();

    void destroy();
}
