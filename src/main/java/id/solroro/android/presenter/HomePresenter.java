/*
 * Fetches the home slider for a DataView. getSlider shows progress, builds a HomeService from the
 * view's context, and subscribes on the IO scheduler with results on the main thread. When the
 * status is true, showData receives the List<Slider>. Completion or failure hides progress, and a
 * failure reaches isError as e.toString().
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.Slider;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.HomeService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the home slider. detachView() cancels the request held in compositeDisposable and
 * leaves the presenter usable; destroy() cancels it for good.
 */
public class HomePresenter implements BasePresenter<DataView> {
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private HomeService service;

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        compositeDisposable.clear();
    }

    /**
     * True from attachView until detachView, and true again after the next attachView.
     */
    @Override
    public boolean isViewAttached() {
        return view!=null;
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * Needs an attached view, since view is read first. A response with a false status reaches no
     * view method, yet onComplete still hides the indicator, so the view sees loading end with no
     * slides.
     */
    public void getSlider(){
        view.showProgress();
        service =ServiceGenerator.createBaseService(view.getContext(), HomeService.class);
        compositeDisposable.add(
                service.homeSlider()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<Slider>>>() {
                    @Override
                    public void onNext(Response<List<Slider>> response) {
                        if (response.isStatus()){
                            view.showData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden before the error text is passed on.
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
