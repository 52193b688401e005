/*
 * Loads the level list for a DataView through OtherService. getLevelList shows progress,
 * subscribes on the IO scheduler and reports on the main thread. A true status hands the
 * List<Level> to showData. Completion or an error hides progress, and an error also passes
 * e.toString() to isError.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.Level;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.OtherService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OtherPresenter implements BasePresenter<DataView> {
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private OtherService service;

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    /**
     * Only drops the view reference. Subscriptions already started stay in compositeDisposable
     * until destroy() disposes them.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view!=null;
    }

    /**
     * Disposal is final: a later getLevelList adds its subscription to a disposed container, which
     * cancels it at once.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * Needs an attached view. service is rebuilt from the view's context on every call, and the
     * result reaches showData only when isStatus() is true.
     */
    public void getLevelList(){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), OtherService.class);
        compositeDisposable.add(
                service.levelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<Level>>>() {
                    @Override
                    public void onNext(Response<List<Level>> response) {
                        if (response.isStatus()){
                            view.showData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                })
        );
    }
}
