/*
 * Fetches item data for a DataView: starterpack lists with or without a from argument,
 * non-starterpack lists, and one item's detail. Every method follows one path: show progress,
 * build a DataService from the view's context, run the call on an IO thread, and on the main
 * thread pass the payload to showData() only when the response status is true. Errors reach
 * isError() and onComplete() clears the progress, so a false status ends without any message. The
 * list methods hand showData() a List<DataItem> while getDetailData() hands it one DataItem, so
 * the view receives both types through the same method.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.DataItem;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.DataService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DataPresenter implements BasePresenter<DataView> {

    /**
     * Overwritten by each request; only the latest call's instance is kept.
     */
    private DataService service;
    /**
     * Read at the start of every request and in every callback; null after detachView().
     */
    private DataView view;
    /**
     * Collects request subscriptions for detachView() and destroy(). After disposal, newly added
     * requests are disposed at once, so the presenter cannot be reused after destroy().
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        // Must run before any get method, since each of them calls view.showProgress() first.
        this.view = view;
    }

    /**
     * Cancels the requests in flight and leaves the presenter usable; destroy() cancels for good.
     */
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

    /**
     * from goes to the service unchanged; an empty or null value is not filtered here.
     */
    public void getDataStarterpackFrom(String from) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), DataService.class);
        // The subscribed observer is added to the composite so that detachView() or destroy() can
        // cancel it.
        compositeDisposable.add(service.listStarterpackDataFrom(from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<DataItem>>>() {
                    @Override
                    public void onNext(Response<List<DataItem>> listResponse) {
                        // Only a true status reaches showData(); the server message of a false
                        // status is not used.
                        if (listResponse.isStatus()) {
                            view.showData(listResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onComplete(), so progress must be hidden
                        // here as well.
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    /**
     * Same flow as getDataStarterpackFrom(), with no filter argument.
     */
    public void getDataStarterpack() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), DataService.class);
        compositeDisposable.add(service.listStarterpackData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<DataItem>>>() {
                    @Override
                    public void onNext(Response<List<DataItem>> listResponse) {
                        if (listResponse.isStatus()) {
                            view.showData(listResponse.getData());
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
                }));
    }

    /**
     * from goes to the non-starterpack endpoint unchanged.
     */
    public void getDataNonStarterpack(String from) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), DataService.class);
        compositeDisposable.add(service.listNonStarterpackData(from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<DataItem>>>() {
                    @Override
                    public void onNext(Response<List<DataItem>> listResponse) {
                        if (listResponse.isStatus()) {
                            view.showData(listResponse.getData());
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
                }));
    }

    /**
     * Loads one item by id; showData() gets a single DataItem rather than a list.
     */
    public void getDetailData(int id) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), DataService.class);
        compositeDisposable.add(service.detailData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<DataItem>>() {
                    @Override
                    public void onNext(Response<DataItem> dataItemResponse) {
                        if (dataItemResponse.isStatus()) {
                            view.showData(dataItemResponse.getData());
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
                }));
    }

}
