/*
 * Runs habit-reminder requests for one DataView. The list and schedule fetches hand showData the
 * list inside the response; the post, dream-book, mute and unmute actions hand it the whole
 * Response. Each request method shows progress, rebuilds HabbitReminderService from the view's
 * context into the shared service field, and adds its subscription to compositeDisposable. Work
 * runs on the IO scheduler and results arrive on the main thread, where onComplete or onError
 * hides the progress indicator. attachView must come before any request, because every request
 * method calls view first.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.HabbitReminder;
import id.solroro.android.models.HabbitSchedule;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.HabbitReminderService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for habit reminders. Every request is added to compositeDisposable, so destroy()
 * cancels them all. detachView() clears the view reference and cancels them too, so no late
 * callback reaches a gone view; the presenter stays usable.
 */
public class HabbitReminderPresenter implements BasePresenter<DataView> {
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Rebuilt by every request method, so it always refers to the service made by the latest call.
     */
    private HabbitReminderService service;

    /**
     * Only stores the reference. Requests made before this call report to whichever view was set
     * when their callbacks run.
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
     * Disposal cannot be undone: a subscription added after this is cancelled at once, so every
     * later request method shows progress and then never reports back.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * Fetches with the fixed argument "list". showData gets only the data inside the response, and
     * only when isStatus() is true. A false status shows nothing, but onComplete still hides
     * progress.
     */
    public void getData(){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), HabbitReminderService.class);
        compositeDisposable.add(
                service.habbitReminderGet("list")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<List<HabbitReminder>>>() {
                            @Override
                            public void onNext(Response<List<HabbitReminder>> response) {
                                if (response.isStatus()){
                                    view.showData(response.getData());
                                }
                            }

                            // Progress is hidden first, so the indicator is gone when the view
                            // shows the error. The text is e.toString(), which is the exception
                            // class name followed by its message.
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
     * Posts action with taskId. Unlike getData and getSchedule, these callbacks pass the whole
     * Response to showData. A view sharing this presenter must therefore tell lists and Response
     * objects apart.
     */
    public void sendPost(String action, int taskId){
        // action and taskId are forwarded unchanged, with no check on either value.
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), HabbitReminderService.class);
        compositeDisposable.add(
                service.habbitReminderPost(action, taskId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            @Override
                            public void onNext(Response response) {
                                if (response.isStatus()){
                                    view.showData(response);
                                }
                            }

                            // On failure nothing reaches showData. The view gets hideProgress and
                            // then the error text.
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
     * Same flow as sendPost with only the content string. On a true status the whole Response
     * reaches showData.
     */
    public void sendDreamBook(String content){
        // content is forwarded unchanged. An empty string is sent as it is.
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), HabbitReminderService.class);
        compositeDisposable.add(
                service.habbitReminderDreamBook(content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            @Override
                            public void onNext(Response response) {
                                // When the status is false, showData is skipped, so the view
                                // learns only that progress ended.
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
     * Mute and unmute for id differ only in the service call. Both show the whole Response on a
     * true status.
     */
    public void setMute(int id){
        // id goes to habbitMute unchanged. Repeated calls each start their own request, and their
        // results can arrive in any order.
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), HabbitReminderService.class);
        compositeDisposable.add(
                service.habbitMute(id)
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
     * Calls habbitUnMute with id as given. A mute and an unmute made close together run as
     * separate requests, so the view cannot count on the order in which their results arrive.
     */
    public void setUnMute(int id){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), HabbitReminderService.class);
        compositeDisposable.add(
                service.habbitUnMute(id)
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
     * Same flow as getData, but the result is a List<HabbitSchedule>. A view that uses both
     * methods gets both lists through showData and must tell them apart by element type.
     */
    public void getSchedule(){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), HabbitReminderService.class);
        compositeDisposable.add(
                service.habbitSchedule()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<List<HabbitSchedule>>>() {
                            @Override
                            public void onNext(Response<List<HabbitSchedule>> response) {
                                // A false status delivers no schedule; onComplete still hides
                                // progress.
                                if (response.isStatus()){
                                    view.showData(response.getData());
                                }
                            }

                            // Hides progress and then passes e.toString() to isError, the same as
                            // every other request here.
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
