/*
 * Drives the education screens of a DataView: article pages by category, one article's detail, the
 * category list, an article's comments, and sending a comment or a reply. Each method shows
 * progress, builds an EducationService from the view's context, runs the call on an IO thread and
 * returns to the main thread through a DisposableObserver kept in a shared CompositeDisposable.
 * The read methods pass the payload to showData() only when the status is true, while
 * sendComment() passes the whole Response whatever its status. In every case errors go to
 * isError() and onComplete() hides progress.
 */
package id.solroro.android.presenter;

import id.solroro.android.base.BasePresenter;
import id.solroro.android.models.Comment;
import id.solroro.android.models.Education;
import id.solroro.android.models.Sorting;
import id.solroro.android.network.ServiceGenerator;
import id.solroro.android.network.response.Response;
import id.solroro.android.network.service.EducationService;
import id.solroro.android.view.DataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EducationPresenter implements BasePresenter<DataView> {

    /**
     * Replaced on every call; no request reuses an earlier instance.
     */
    private EducationService service;
    /**
     * showData() receives a different type depending on which method ran: a list of articles, one
     * article, categories, comments, or a raw Response.
     */
    private DataView view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(DataView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        // Clearing cancels every pending request but leaves the composite open for requests after
        // the next attachView().
        compositeDisposable.clear();
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        // Unlike clear(), dispose() is final: any request started after this is disposed as soon
        // as it is added.
        compositeDisposable.dispose();
    }

    /**
     * category and page go to the service as given. Requires an attached view, whose context
     * also builds the service.
     */
    public void getArticle(int category, int page) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EducationService.class);
        compositeDisposable.add(service.educationArticle(category, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<Education>>>() {
                    @Override
                    public void onNext(Response<List<Education>> listResponse) {
                        if (listResponse.isStatus()) {
                            // A false status shows nothing, and progress is still cleared by
                            // onComplete().
                            view.showData(listResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // A failed request never gets onComplete(), so this is the only place its
                        // progress is hidden.
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }

    /**
     * Loads one article by id; showData() gets a single Education, not a list.
     */
    public void detailArticle(int id) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EducationService.class);
        compositeDisposable.add(service.detailArticle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<Education>>() {
                    @Override
                    public void onNext(Response<Education> educationResponse) {
                        if (educationResponse.isStatus()) {
                            view.showData(educationResponse.getData());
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
     * Takes no arguments; the category entries arrive as Sorting items.
     */
    public void listCategory() {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EducationService.class);
        compositeDisposable.add(service.listCategoryArticle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<Sorting>>>() {
                    @Override
                    public void onNext(Response<List<Sorting>> listResponse) {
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
     * Delivers the article's comments, each with its replies.
     */
    public void listComment(int idArticle) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EducationService.class);
        // Same flow as getArticle(); the comment list goes to showData() only on a true status.
        compositeDisposable.add(service.listComment(idArticle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<Comment>>>() {
                    @Override
                    public void onNext(Response<List<Comment>> listResponse) {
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
     * Sends a comment on the article (idParent 0) or a reply to comment idParent. The whole
     * Response goes to showData, so the view reads its status.
     */
    public void sendComment(int idArticle, int idParent, String content) {
        view.showProgress();
        service = ServiceGenerator.createBaseService(view.getContext(), EducationService.class);
        // For example, idParent 0 calls addComment(idArticle, content), while idParent 12 calls
        // replyComment(12, content) and does not send idArticle at all; both return a Response
        // handled by the same observer.
        compositeDisposable.add((idParent == 0 ? service.addComment(idArticle, content)
                : service.replyComment(idParent, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        // No status check is made: a failed send also reaches showData(), and
                        // onComplete() hides the progress afterwards.
                        view.showData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Errors are shown as e.toString(), class name included.
                        view.isError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }
                }));
    }
}
