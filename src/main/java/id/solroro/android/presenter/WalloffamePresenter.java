/*
 * Loads founder, top-leader and leader-member lists for a DataView through WalloffameService. Each
 * of the three request methods shows progress, rebuilds the service from the view's context, runs
 * its request on the IO scheduler, and on the main thread passes the list to showData when the
 * status is true. Completion or an error hides progress, and an error also passes e.toString() to
 * isError. detachView cancels pending requests with clear() and leaves the presenter usable, while
 * destroy() disposes the container for good.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.Founder;
import id.solroro.android.models.TopLeader;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.WalloffameService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WalloffamePresenter implements BasePresenter<DataView> {
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Package-private and reassigned by every request method, so it holds the service built by the
     * latest call.
     */
    WalloffameService service;


    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    /**
     * The view is nulled and then every pending subscription is disposed, so no callback runs
     * against the old view afterwards.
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

    /**
     * Final: a request made after this is cancelled as soon as it is added.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    /**
     * Needs an attached view. On a true status showData receives a List<Founder>.
     */
    public void getFounder(){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), WalloffameService.class);
        compositeDisposable.add(
                service.founderList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<Founder>>>() {
                    @Override
                    public void onNext(Response<List<Founder>> response) {
                        // A false status shows nothing, and onComplete still hides progress.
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

    /**
     * Same flow as getFounder, but the result is a List<TopLeader>.
     */
    public void getLeader(){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), WalloffameService.class);
        compositeDisposable.add(
                service.topLeaderList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<List<TopLeader>>>() {
                            @Override
                            public void onNext(Response<List<TopLeader>> response) {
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

    /**
     * mId is forwarded unchanged. The result is typed List<Founder>, the same as getFounder, so a
     * view that uses both cannot tell their results apart by type alone.
     */
    public void getTopLevelMember(int mId){
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), WalloffameService.class);
        compositeDisposable.add(
                service.topLeaderMemberList(mId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Response<List<Founder>>>() {
                            @Override
                            public void onNext(Response<List<Founder>> response) {
                                // Only a true status reaches showData; otherwise the view sees
                                // only hideProgress from onComplete.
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
