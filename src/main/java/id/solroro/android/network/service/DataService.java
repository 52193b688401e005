/*
 * Reads data items: starter-pack lists, with or without a category, non-starter-pack lists by
 * category, and a single item by numeric id. Each is a GET returning an Observable of Response.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.DataItem;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DataService {

    @GET(Endpoint.API_DATA_STARTERPACK)
    Observable<Response <List<DataItem>>> listStarterpackData();

    /**
     * The "/" is added here because API_DATA_STARTERPACK has none, so category "x" yields
     * "/api/data/starter-pack/x".
     */
    @GET(Endpoint.API_DATA_STARTERPACK + "/{category}")
    Observable<Response <List<DataItem>>> listStarterpackDataFrom(@Path("category") String category);

    @GET(Endpoint.API_DATA_NON_STARTERPACK + "{category}")
    Observable<Response <List<DataItem>>> listNonStarterpackData(@Path("category") String category);

    @GET(Endpoint.API_DATA_DETAIL + "{id}")
    Observable<Response <DataItem>> detailData(@Path("id") int id);
}
