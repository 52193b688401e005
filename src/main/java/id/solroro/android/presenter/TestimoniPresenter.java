/*
 * Loads pages of testimonial videos for a DataView through TestimoniService. getData shows
 * progress, subscribes on the IO scheduler and, on the main thread, hands the List<TestimoniVideo>
 * to showData when the status is true. Completion or an error hides progress, and an error reaches
 * isError as e.toString().
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.TestimoniVideo;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.TestimoniService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for testimonial videos. detachView() cancels the requests held in compositeDisposable
 * and leaves the presenter usable; destroy() cancels them for good.
 */
public class TestimoniPresenter implements BasePresenter<DataView> {
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private TestimoniService service;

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
        return view!=null;
    }

    /**
     * Disposal is final: pages requested after this are cancelled as soon as they are added.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * category and page go to listArticle as given, with no range check. Each call starts its own
     * request, so pages requested in quick succession can complete in either order.
     */
    public void getData(int category, int page){
        // Needs an attached view. showData receives only the list, with no page number, so a view
        // that appends pages must keep track of which page it asked for.
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), TestimoniService.class);
        compositeDisposable.add(
                service.listArticle(category, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<List<TestimoniVideo>>>() {
                            @Override
                            public void onNext(Response<List<TestimoniVideo>> response) {
                                // A false status delivers no data. onComplete still hides
                                // progress, so the view sees the load end with nothing added.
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
