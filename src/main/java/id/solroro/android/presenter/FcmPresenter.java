/*
 * Registers a token through NotificationService for a DataView. registerFcm() builds the service
 * from the view's context, shows progress and sends the token on an IO thread. On the main thread
 * it hands the whole Response to showData() whatever its status, and errors reach isError(). The
 * subscription lives in a CompositeDisposable that detachView() clears and destroy() disposes.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.NotificationService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FcmPresenter implements BasePresenter<DataView> {

    private NotificationService service;
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        compositeDisposable.clear();
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    public void registerFcm(String token) {
        // The service is built before showProgress(), the reverse of the other presenters; both
        // steps need an attached view.
        service = ServiceGenerator.createBaseService(view.getContext(), NotificationService.class);
        view.showProgress();
        compositeDisposable.add(service.registerFcm(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        view.showData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Unlike the other presenters, this passes e.getMessage(), which omits the
                        // class name and can be null.
                        view.isError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }
}
