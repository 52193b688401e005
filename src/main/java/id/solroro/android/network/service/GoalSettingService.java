/*
 * Loads the consultant and achievement lists, both as lists of GoalSettingConsultant, and sends a
 * consultant list back.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.GoalSettingConsultant;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GoalSettingService {

    @GET(Endpoint.API_GOALSETTING_CONSULTANT)
    Observable<Response<List<GoalSettingConsultant>>> consultantData();

    /**
     * The Response wrapper itself is the request body, serialized by the Retrofit converter, so it
     * has the same type that consultantData emits.
     */
    @POST(Endpoint.API_GOALSETTING_CONSULTANT_SEND)
    Observable<Response> consultantSend(@Body Response<List<GoalSettingConsultant>> body);

    @GET(Endpoint.API_GOALSETTING_ACHIEVEMENT)
    Observable<Response<List<GoalSettingConsultant>>> achievementData();
}
