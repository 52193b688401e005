/*
 * Fetches one page of TestimoniVideo items for a numeric category, as a Response wrapping a list.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.TestimoniVideo;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TestimoniService {

    /**
     * listArticle(2, 1) requests "/api/testimoni/list/2?page=1", with the category as an int path
     * segment.
     */
    @GET(Endpoint.API_TESTIMONI + "{category}")
    Observable<Response<List<TestimoniVideo>>> listArticle(@Path("category") int category,
                                                     @Query("page") int page);
}
