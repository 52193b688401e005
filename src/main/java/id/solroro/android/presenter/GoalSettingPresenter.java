/*
 * Drives a DataView through goal-setting requests. Each request method shows progress, builds a
 * GoalSettingService from the view's context and subscribes to one call. The consultant and
 * achievement lists go through the shared load helper, which hands showData the list inside the
 * response; consultantSend hands showData the whole Response. Every call runs on the IO scheduler
 * and reports on the main thread, and progress is hidden when the call completes or fails. A view
 * must be attached before any request method is called, since each one reads view first.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.GoalSettingConsultant;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.GoalSettingService;
import id.solroro.android.view.DataView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the goal lists and the consultant send. Requests are held in compositeDisposable,
 * so destroy() cancels them; detachView() clears the view reference and cancels them too, and the
 * presenter stays usable.
 */
public class GoalSettingPresenter implements BasePresenter<DataView> {
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Reassigned by every request method, so it holds whichever service the latest call built.
     */
    private GoalSettingService service;

    /**
     * Only stores the reference; no request starts here.
     */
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

    /**
     * Disposing is final: once disposed, the container cancels anything added later, so a request
     * made after destroy() never runs.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * body is sent as given. A Response whose status is false reaches no view method, but
     * onComplete still hides the progress indicator, so the view sees the send end with nothing
     * shown.
     */
    public void consultantSend(Response<List<GoalSettingConsultant>> body){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), GoalSettingService.class);
        compositeDisposable.add(
                service.consultantSend(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            @Override
                            public void onNext(Response response) {
                                if (response.isStatus()){
                                    view.showData(response);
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

    /**
     * Loads the consultant goals; showData gets the list.
     */
    public void consultantData(){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), GoalSettingService.class);
        load(service.consultantData());
    }

    /**
     * Loads the achievement goals; showData gets the list.
     */
    public void achievementData(){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), GoalSettingService.class);
        load(service.achievementData());
    }

    /**
     * The shared subscription for both list loads. showData gets getData() only when isStatus() is
     * true. A false status shows nothing, while completion still hides progress. An error hides
     * progress and then passes e.toString() to isError, so the text holds the exception class as
     * well as its message.
     */
    private void load(Observable<Response<List<GoalSettingConsultant>>> request){
        compositeDisposable.add(
                request.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<List<GoalSettingConsultant>>>() {
                            @Override
                            public void onNext(Response<List<GoalSettingConsultant>> response) {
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
