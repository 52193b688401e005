package id.solroro.android.network;

import android.content.Context;

import id.solroro.android.models.Auth;
import id.solroro.android.utility.PrefManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. The base URL is Endpoint.BASE_URL unless the system property
 * api.base.url names another server.
 */
public class ServiceGenerator {

    static String baseUrl() {
        return System.getProperty("api.base.url", Endpoint.BASE_URL);
    }

    private static <S> S create(OkHttpClient client, Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                // Ahead of Gson, so String and number parts of a multipart form go as plain text.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * For sign-in, sign-up and password reset: no token is sent.
     */
    public static <S> S createAuthService(Context context, Class<S> serviceClass) {
        return create(new OkHttpClient(), serviceClass);
    }

    /**
     * Sends the stored login's token as "Authorization: Bearer ..."; with no login stored, none.
     */
    public static <S> S createBaseService(Context context, Class<S> serviceClass) {
        Auth auth = PrefManager.getPref(context, PrefManager.PREF_AUTH, Auth.class);
        final String token = auth != null ? auth.getToken() : null;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (token != null) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            }
        }).build();
        return create(client, serviceClass);
    }
}
