/*
 * Lists events (all, past and coming soon), fetches one event by id, and books an event. The reads
 * are GETs that emit Response-wrapped EventCalender data.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.EventCalender;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EventCalenderService {

    @GET(Endpoint.API_EVENT_CALENDER)
    Observable<Response<List<EventCalender>>> listEvent();

    @GET(Endpoint.API_EVENT_CALENDER_DETAIL + "{id}")
    Observable<Response<EventCalender>> detailEvent(@Path("id") int id);

    @GET(Endpoint.API_EVENT_CALENDER_LAST)
    Observable<Response<List<EventCalender>>> listLast();

    @GET(Endpoint.API_EVENT_CALENDER_COMINGSOON)
    Observable<Response<List<EventCalender>>> listComingsoon();

    /**
     * A form-encoded POST: the event id is the last path segment, and status is sent as the only
     * form field.
     */
    @FormUrlEncoded
    @POST(Endpoint.API_EVENT_CALENDER_BOOKING + "{id}")
    Observable<Response> joinEvent(@Path("id") int id,
                                   @Field("status") String status);
}
