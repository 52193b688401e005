/*
 * Fetches and submits the price form for a DataView through PriceFormService. getData delivers the
 * PriceForm held in the response. sendData uploads seventeen values, four of them multipart image
 * parts, and then delivers the whole Response. Both run on the IO scheduler, report on the main
 * thread and hide progress on completion or error. Neither checks the response status before
 * calling showData.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.PriceForm;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.PriceFormService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class PriceFormPresenter implements BasePresenter<DataView> {
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PriceFormService service;

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    /**
     * Only clears the view reference. Subscriptions stay in compositeDisposable until destroy().
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Disposal is final: any request started after this is cancelled as soon as it is added.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * Needs an attached view. service is rebuilt from the view's context on every call.
     */
    public void getData() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), PriceFormService.class);
        compositeDisposable.add(
                service.getData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<PriceForm>>() {
                            // Passes getData() to showData whatever isStatus() reports, so a
                            // response with a false status still reaches the view with whatever
                            // data it carries.
                            @Override
                            public void onNext(Response<PriceForm> response) {
                                view.showData(response.getData());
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
     * Seventeen positional arguments are forwarded in the same order to the service. Swapping two
     * of the same type, such as codePost and sponsorId or applicationId and emailZonaId, still
     * compiles but sends the wrong fields. The image parts pribadi, ktp, npwp and buzbook keep their
     * order too.
     */
    public void sendData(int gender, String name, String dateOfBirth, String pob, String address, String city, int codePost,
                           String callNumber, String email, int sponsorId, String sponsorName, int applicationId, int emailZonaId,
                            MultipartBody.Part pribadi, MultipartBody.Part ktp, MultipartBody.Part npwp,
                            MultipartBody.Part buzbook) {
        // Needs an attached view. Progress stays visible until the whole multipart upload
        // completes or fails.
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), PriceFormService.class);
        compositeDisposable.add(
                service.sendData(gender, name, dateOfBirth, pob, address, city, codePost, callNumber, email, sponsorId, sponsorName
                        , applicationId, emailZonaId, pribadi, ktp, npwp, buzbook)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            // The whole Response goes to showData whatever its status, so the view
                            // has to read the status itself.
                            @Override
                            public void onNext(Response response) {
                                view.showData(response);
                            }

                            // Hides progress and then passes e.toString() to isError.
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
