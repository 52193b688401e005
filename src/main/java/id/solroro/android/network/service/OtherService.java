/*
 * Fetches the level list as a Response wrapping a list of Level, through one parameterless GET.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.Level;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface OtherService {

    @GET(Endpoint.API_LIST_LEVEL)
    Observable<Response<List<Level>>> levelList();
}
