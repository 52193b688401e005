/*
 * Sends profile edits, photo uploads, password changes and password resets for a DataView through
 * ProfileService. Each of the four request methods shows progress, rebuilds the service from the
 * view's context, and runs its call on the IO scheduler with results on the main thread.
 * editImageProfile hands showData the String inside the response; the other three hand it the
 * whole Response. None checks the response status, and each onError reports the error before
 * hiding progress.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.Register;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.ProfileService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class ProfilePresenter implements BasePresenter<DataView> {

    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProfileService service;

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    /**
     * Only drops the view reference. Requests already started stay in compositeDisposable until
     * destroy().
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
     * Disposal is final: a request made after this is cancelled as soon as its subscription is
     * added.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * register must be non-null. Its fields are passed positionally as gender, name, place and date of
     * birth, address and phone, and that order must match the parameters of the editProfile
     * service call.
     */
    public void editProfile(Register register) {
        // Needs an attached view. No field of register is checked here; each value is forwarded
        // unchanged.
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), ProfileService.class);
        compositeDisposable.add(
                service.editProfile(register.getGender(), register.getName(), register.getPlace_of_birth(), register.getDate_of_birth(), register.getAddress(),
                        register.getPhone_number())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            // The whole Response reaches showData whatever its status, so the view
                            // decides whether the edit succeeded.
                            @Override
                            public void onNext(Response response) {
                                view.showData(response);
                            }

                            // isError runs before hideProgress, so the view shows the message
                            // while the indicator is still up.
                            @Override
                            public void onError(Throwable e) {
                                view.isError(e.toString());
                                view.hideProgress();
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );
    }

    /**
     * photo is forwarded as given. showData receives the String from getData(), not the Response,
     * and receives it even when the status is false.
     */
    public void editImageProfile(MultipartBody.Part photo) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), ProfileService.class);
        compositeDisposable.add(
                service.editImageProfile(photo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<String>>() {
                            @Override
                            public void onNext(Response<String> response) {
                                view.showData(response.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.isError(e.toString());
                                view.hideProgress();
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );
    }

    /**
     * The three strings go to the service in the order old, new, confirm. This method does not
     * check that mNewPass equals mConfirmPass.
     */
    public void changePassword(String mOldPass, String mNewPass, String mConfirmPass){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), ProfileService.class);
        compositeDisposable.add(
                service.changePassword(mOldPass, mNewPass, mConfirmPass)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            // The whole Response is passed on without a status check.
                            @Override
                            public void onNext(Response response) {
                                view.showData(response);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.isError(e.toString());
                                view.hideProgress();
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );
    }

    /**
     * email, password and password_confirmation are forwarded unchanged with no local checks. The
     * whole Response reaches showData.
     */
    public void forgotPassword(String email, String password, String password_confirmation){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), ProfileService.class);
        compositeDisposable.add(
                service.forgotPassword(email, password, password_confirmation)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response>() {
                            @Override
                            public void onNext(Response response) {
                                view.showData(response);
                            }

                            // Reports the error first and then hides progress, in the same order
                            // as the other methods here.
                            @Override
                            public void onError(Throwable e) {
                                view.isError(e.toString());
                                view.hideProgress();
                            }

                            @Override
                            public void onComplete() {
                                view.hideProgress();
                            }
                        })
        );
    }



}
