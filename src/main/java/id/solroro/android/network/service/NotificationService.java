/*
 * Posts a notification token as the form field "notif_token" and gets back an untyped Response.
 */
package id.solroro.android.network.service;

import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationService {

    @FormUrlEncoded
    @POST(Endpoint.API_FCM)
    Observable<Response> registerFcm(@Field("notif_token") String tokenId);
}
