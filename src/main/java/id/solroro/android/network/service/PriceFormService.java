/*
 * Loads the application form's data as one PriceForm, then submits a filled form as a multipart
 * POST.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.PriceForm;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PriceFormService {

    @GET(Endpoint.API_APPLICATION_DATA)
    Observable<Response<PriceForm>> getData();

    @Multipart
    @POST(Endpoint.API_APPLICATION_FORM)
    Observable<Response> sendData(@Part("gender") int gender,
                                   @Part("name") String name,
                                   @Part("date_of_birth") String dateOfBirth,
                                   @Part("place_of_birth") String pob,
                                   @Part("address") String address,
                                   @Part("city") String city,
                                   @Part("code_post") int codePost,
                                   @Part("call_number") String callNumber,
                                   @Part("email") String email,
                                   @Part("sponsor_id") int sponsorId,
                                   @Part("sponsor_name") String sponsorName,
                                   @Part("application_id") int applicationId,
                                   @Part("email_zona_id") int emailZonaId,
                                   @Part MultipartBody.Part pribadi,
                                   @Part MultipartBody.Part ktp,
                                   @Part MultipartBody.Part npwp,
                                   @Part MultipartBody.Part buzbook);
}
