/*
 * Talks to the seven-habit reminder paths: reading and posting by a caller-chosen path segment,
 * saving dreambook text, loading the notification schedule, and muting or unmuting a reminder by
 * id. The schedule call is a POST with no body fields, while mute and unmute are GETs.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.HabbitReminder;
import id.solroro.android.models.HabbitSchedule;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HabbitReminderService {

    /**
     *
     * JOURNAL
     *
     * @param param reminder path segment
     * @return list of HabbitReminder
     */

    @GET(Endpoint.API_7_HABBIT_REMINDER + "{param}")
    Observable<Response<List<HabbitReminder>>> habbitReminderGet(@Path("param") String param);

    /**
     * Uses the same param segment as the GET, with the task id sent as the form field "task_id".
     */
    @FormUrlEncoded
    @POST(Endpoint.API_7_HABBIT_REMINDER + "{param}")
    Observable<Response> habbitReminderPost(@Path("param") String param,
                                                            @Field("task_id") int id);

    /**
     * Uses the fixed segment "dreambook", so habbitReminderGet("dreambook") would target the same
     * path with GET.
     */
    @FormUrlEncoded
    @POST(Endpoint.API_7_HABBIT_REMINDER + "dreambook")
    Observable<Response> habbitReminderDreamBook(@Field("content") String content);

    /**
     *
     * SCHEDULE NOTIFICATION
     *
     * @return list of HabbitSchedule
     */

    @POST(Endpoint.API_SCHEDULE_NOTIFICATION)
    Observable<Response<List<HabbitSchedule>>> habbitSchedule();

    /**
     *
     * MUTE
     *
     * @return Response
     */

    @GET(Endpoint.API_MUTE_NOTIFICATION +"{id}")
    Observable<Response> habbitMute(@Path("id") int id);

    /**
     *
     * UN MUTE
     *
     * @return Response
     */

    @GET(Endpoint.API_UNMUTE_NOTIFICATION +"{id}")
    Observable<Response> habbitUnMute(@Path("id") int id);
}
