/*
 * Loads one of three curriculum lists (beginner, intermediate, advance) for a DataView. Each
 * getter shows progress, builds a CurriculumService from the view's context, fetches on an IO
 * thread and delivers on the main thread. The list goes to showData() only when the response
 * status is true; a false status just ends with hideProgress(), and errors go to isError(). The
 * subscriptions are gathered in a CompositeDisposable that only destroy() disposes.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.CurriculumItem;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.CurriculumService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CurriculumPresenter implements BasePresenter<DataView> {

    private CurriculumService service;
    /**
     * Set by attachView(); every request method reads it first, so a view must be attached before
     * any call.
     */
    private DataView view;
    /**
     * Only destroy() disposes this; detachView() below leaves it untouched.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Only the reference is dropped; subscriptions in flight stay in the composite until
        // destroy().
        this.view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        // After this, a later getter still shows progress, but its subscription is disposed as
        // soon as it is added, so no callback hides that progress.
        compositeDisposable.dispose();
    }

    public void getBeginner() {
        view.showProgress();
        // The service is rebuilt from the current view's context on every call, so each request
        // uses whatever view is attached at call time.
        service = ServiceGenerator.createBaseService(view.getContext(), CurriculumService.class);
        compositeDisposable.add(service.curriculumBeginner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<CurriculumItem>>>() {
                    @Override
                    public void onNext(Response<List<CurriculumItem>> listResponse) {
                        // A false status sends nothing to the view, and onComplete() still clears
                        // the progress.
                        if (listResponse.isStatus()) {
                            view.showData(listResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors skip onComplete(), so progress is hidden here too; the text shown
                        // is e.toString(), class name included.
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void getIntermediate() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), CurriculumService.class);
        // Same flow as getBeginner(); only the endpoint differs.
        compositeDisposable.add(service.curriculumIntermediate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<CurriculumItem>>>() {
                    @Override
                    public void onNext(Response<List<CurriculumItem>> listResponse) {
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

    public void getAdvance() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), CurriculumService.class);
        // Same flow again, against the advance endpoint.
        compositeDisposable.add(service.curriculumAdvance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<CurriculumItem>>>() {
                    @Override
                    public void onNext(Response<List<CurriculumItem>> listResponse) {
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

}
