/*
 * Holds the profile calls: editing profile fields, uploading a profile image, changing the
 * password, and the password reset also declared in AuthService.
 */
package id.solroro.android.network.service;

import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ProfileService {

    /**
     * The field order differs from AuthService.doRegister, but only the field names matter in the
     * encoded body.
     */
    @FormUrlEncoded
    @POST(Endpoint.API_EDIT_PROFILE)
    Observable<Response> editProfile(@Field("gender") String gender,
                                     @Field("name") String name,
                                     @Field("place_of_birth") String place_of_birth,
                                     @Field("date_of_birth") String date_of_birth,
                                     @Field("address") String address,
                                     @Field("phone_number") String phone_number);

    @FormUrlEncoded
    @POST(Endpoint.API_FORGOT_PASSWORD)
    Observable<Response> forgotPassword(@Field("input_form")String input_form,
                                        @Field("new_password")String new_password,
                                        @Field("retype_password")String retype_password);

    /**
     * Sends a single multipart part that carries its own name and body; the reply wraps a String
     * rather than a model.
     */
    @Multipart
    @POST(Endpoint.API_PROFILE_IMAGE)
    Observable<Response<String>> editImageProfile(@Part MultipartBody.Part profile_image);

    /**
     * Sends the old password along with the new one typed twice, all as form fields.
     */
    @FormUrlEncoded
    @POST(Endpoint.API_CHANGE_PASSWORD)
    Observable<Response> changePassword(@Field("old_password") String old_password,
                                        @Field("new_password") String new_password,
                                        @Field("retype_password") String retype_password);

}
