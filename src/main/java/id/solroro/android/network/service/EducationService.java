/*
 * Covers the education section: article categories, paged article lists per category, article
 * detail, and reading, adding and replying to comments. Reads are GETs; the two comment writes
 * post a single form field "content" and return an untyped Response.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.Comment;
import id.solroro.android.models.Education;
import id.solroro.android.models.Sorting;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EducationService {

    @GET(Endpoint.API_EDUCATION_ARTICLE_CATEGORY)
    Observable<Response<List<Sorting>>> listCategoryArticle();

    /**
     * The category goes in the path and the page in the query, so educationArticle(3, 2) requests
     * "/api/education/data/3?page=2".
     */
    @GET(Endpoint.API_EDUCATION_ARTICLE + "{category}")
    Observable<Response<List<Education>>> educationArticle(
            @Path("category") int category,
            @Query("page") int page);

    @GET(Endpoint.API_EDUCATION_ARTICLE_DETAIL + "{id}")
    Observable<Response<Education>> detailArticle(@Path("id") int id);

    @GET(Endpoint.API_EDUCATION_COMMENT + "{id}")
    Observable<Response<List<Comment>>> listComment(@Path("id") int idArticle);

    @FormUrlEncoded
    @POST(Endpoint.API_EDUCATION_COMMENT_ADD + "{id}")
    Observable<Response> addComment(@Path("id") int idArticle, @Field("content") String content);

    /**
     * The path id here is a parent comment's id, not an article id as in addComment.
     */
    @FormUrlEncoded
    @POST(Endpoint.API_EDUCATION_COMMENT_REPLY + "{id}")
    Observable<Response> replyComment(@Path("id") int idParent, @Field("content") String content);
}
