/*
 * Runs the login, registration and password-reset requests for an AuthView. Each request method
 * shows progress, builds an AuthService from the view's context through ServiceGenerator, runs the
 * call on an IO thread and observes it on the main thread, and keeps the subscription in one
 * shared CompositeDisposable. A successful login or registration saves the returned auth record
 * and its user through PrefManager before calling isSuccess(). A false status goes to isFailed()
 * with the server message, and a thrown error goes to isError(). attachView() must come first,
 * because every request dereferences view before doing anything else.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.Auth;
import id.solroro.android.models.Register;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.AuthService;
import id.solroro.android.utility.PrefManager;
import id.solroro.android.view.AuthView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AuthPresenter implements BasePresenter<AuthView> {
    /**
     * Target of every callback; null from detachView() until the next attachView().
     */
    private AuthView view;
    /**
     * Holds each request's subscription so that detachView() can cancel them with clear() and
     * destroy() with dispose(); once disposed, any request added later is disposed as soon as it
     * is added.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Rebuilt from the view's context at the start of each request and overwritten by the next
     * one.
     */
    private AuthService authService;

    @Override
    public void attachView(AuthView view) {
        this.view = view;
    }

    /**
     * Clears the view reference and cancels the running requests; the presenter stays usable.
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
        // Unlike detachView(), this keeps the view reference, and the closed composite disposes
        // any later request as soon as it is added.
        compositeDisposable.dispose();
    }

    /**
     * Requires an attached view; the credentials go to the service as given and are not checked
     * here.
     */
    public void doLogin(String email, String password) {
        view.showProgress();
        authService = ServiceGenerator.createAuthService(view.getContext(), AuthService.class);
        // The call runs on an IO thread and every callback below runs on the Android main thread,
        // so the callbacks can touch the view directly.
        compositeDisposable.add(authService.doLogin(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Auth>>() {
                    @Override
                    public void onNext(Response<Auth> response) {
                        // Progress is hidden here and again in onComplete(), so a normal reply
                        // calls hideProgress() twice.
                        view.hideProgress();
                        if (response.isStatus()) {
                            // The auth record and its nested user are saved under separate keys
                            // before the view is told, so anything started from isSuccess() can
                            // already read both.
                            PrefManager.savePref(view.getContext(), PrefManager.PREF_AUTH, response.getData());
                            PrefManager.savePref(view.getContext(), PrefManager.PREF_USER, response.getData().getUser());
                            view.isSuccess(response.getMessage());
                        } else {
                            view.isFailed(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call never reaches onComplete(), so progress is hidden here;
                        // e.toString() puts the exception class name before its message.
                        view.hideProgress();
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    public void doRegister(Register register) {
        view.showProgress();
        authService = ServiceGenerator.createAuthService(view.getContext(), AuthService.class);
        // The ten Register fields go out as positional arguments in the order shown, so reordering
        // them here or in AuthService would send values under the wrong fields.
        compositeDisposable.add(authService.doRegister(register.getEmail(),
                register.getDistributor_id(),
                register.getGender(),
                register.getName(),
                register.getDate_of_birth(),
                register.getPlace_of_birth(),
                register.getAddress(),
                register.getPhone_number(),
                register.getSponsor_id(),
                register.getLevel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Auth>>() {
                    @Override
                    public void onNext(Response<Auth> response) {
                        // Unlike doLogin(), progress stays visible here until onComplete() or
                        // onError() ends the stream.
                        if (response.isStatus()) {
                            PrefManager.savePref(view.getContext(), PrefManager.PREF_AUTH, response.getData());
                            PrefManager.savePref(view.getContext(), PrefManager.PREF_USER, response.getData().getUser());
                            view.isSuccess(response.getMessage());
                        } else {
                            view.isFailed(response.getMessage());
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
     * retypePass is passed through unchanged. Only the status and message of the response are
     * used.
     */
    public void forgotPassword(String identity, String newPass, String retypePass) {
        view.showProgress();
        authService = ServiceGenerator.createAuthService(view.getContext(), AuthService.class);
        compositeDisposable.add(authService.doForgotPassword(identity, newPass, retypePass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        if (response.isStatus()) {
                            view.isSuccess(response.getMessage());
                        } else {
                            view.isFailed(response.getMessage());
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
