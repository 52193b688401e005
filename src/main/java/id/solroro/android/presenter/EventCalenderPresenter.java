/*
 * Serves the event-calendar screens of a DataView: the full event list, the coming-soon list, the
 * listLast list, one event's detail, and joining an event. All methods share one flow: show
 * progress, build an EventCalenderService from the view's context, call on an IO thread and
 * observe on the main thread, with the observer kept in a CompositeDisposable. Data reaches
 * showData() only when the response status is true; joinEvent() passes the whole Response instead
 * of a payload. Errors go to isError() as e.toString() and onComplete() hides progress, so a false
 * status ends without any message.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.EventCalender;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.EventCalenderService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EventCalenderPresenter implements BasePresenter<DataView> {

    /**
     * Rebuilt from the current view's context by every method before its call.
     */
    private EventCalenderService service;
    /**
     * Required before any request; each method calls view.showProgress() before anything else.
     */
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    /**
     * Drops the view reference and cancels the requests in flight; the presenter stays usable.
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
        // Requests made after this are disposed as soon as they are added, and their progress is
        // never hidden.
        compositeDisposable.dispose();
    }

    /**
     * Fetches the full event list; showData() gets a List<EventCalender>.
     */
    public void getEventCalendar() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EventCalenderService.class);
        compositeDisposable.add(service.listEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<EventCalender>>>() {
                    @Override
                    public void onNext(Response<List<EventCalender>> listResponse) {
                        // A false status sends nothing to the view, and its message is dropped.
                        if (listResponse.isStatus()) {
                            view.showData(listResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError is terminal and excludes onComplete(), so progress is hidden
                        // here too.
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
     * Same flow as getEventCalendar(), against the coming-soon endpoint.
     */
    public void getComingSoon() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EventCalenderService.class);
        compositeDisposable.add(service.listComingsoon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<EventCalender>>>() {
                    @Override
                    public void onNext(Response<List<EventCalender>> listResponse) {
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
     * Same flow again, for the listLast endpoint.
     */
    public void getLast() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EventCalenderService.class);
        compositeDisposable.add(service.listLast()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<EventCalender>>>() {
                    @Override
                    public void onNext(Response<List<EventCalender>> listResponse) {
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
     * Loads one event by id; showData() receives a single EventCalender rather than a list.
     */
    public void showDetail(int id) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EventCalenderService.class);
        // The id goes to the service unchanged, with no range check here.
        compositeDisposable.add(service.detailEvent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<EventCalender>>() {
                    @Override
                    public void onNext(Response<EventCalender> eventCalenderResponse) {
                        if (eventCalenderResponse.isStatus()) {
                            view.showData(eventCalenderResponse.getData());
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
     * status is passed to the service unchanged. Only the response status decides whether the view
     * hears of success.
     */
    public void joinEvent(int id, String status) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EventCalenderService.class);
        compositeDisposable.add(service.joinEvent(id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        // The Response itself, not getData(), is passed on, so the view gets its
                        // status and message; a false status shows only as cleared progress.
                        if (response.isStatus()) {
                            view.showData(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Same error path as the other methods: progress off, then e.toString() to
                        // isError().
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

}
