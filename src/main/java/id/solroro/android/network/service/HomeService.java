/*
 * Fetches the slider pictures as a Response wrapping a list of Slider, through one parameterless
 * GET.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.Slider;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface HomeService {

    @GET(Endpoint.API_SLIDER)
    Observable<Response<List<Slider>>> homeSlider();
}
