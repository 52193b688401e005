/*
 * Declares the account calls that Retrofit turns into HTTP requests, each returning an RxJava
 * Observable that sends the request when subscribed and emits the parsed Response. Login and
 * register yield a Response wrapping an Auth model. The password reset uses the raw Response type
 * with no payload type.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.Auth;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthService {

    @FormUrlEncoded
    @POST(Endpoint.API_LOGIN)
    Observable<Response<Auth>> doLogin(@Field("email") String email,
                                      @Field("password") String password);

    @FormUrlEncoded
    @POST(Endpoint.API_REGISTER)
    Observable<Response<Auth>> doRegister(@Field("email") String email,
                                          @Field("distributor_id") String distributor_id,
                                          @Field("gender") String gender,
                                          @Field("name") String name,
                                          @Field("date_of_birth") String dob,
                                          @Field("place_of_birth") String pob,
                                          @Field("address") String address,
                                          @Field("phone_number") String phone_number,
                                          @Field("sponsor_id") String sponsor_id,
                                          @Field("level") String level);

    /**
     * Posts to the same path as ProfileService.forgotPassword, with the same field names.
     */
    @FormUrlEncoded
    @POST(Endpoint.API_FORGOT_PASSWORD)
    Observable<Response> doForgotPassword(@Field("input_form") String input_form,
                                          @Field("new_password") String newPass,
                                          @Field("retype_password") String retypePass);
}
