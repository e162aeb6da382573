/*
 * Builds the single Retrofit client used for the app's REST calls and exposes its generated
 * ApiService. The constructor pins the API host's certificates, adds fixed JSON and device headers
 * to every request, and sets 60-second connect and read timeouts. getInstance creates the client
 * on its first call and returns that same object on later calls.
 */
package app.core.layers.data.source.api;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Lazily filled by getInstance; null until the first call.
     */
    public static ApiClient instance = null;

    public ApiService service;
    public Retrofit retrofit;

    public ApiClient() {

        // All three pins are for the same host; OkHttp accepts a connection to it when any one pin
        // matches the server's certificate chain.
        CertificatePinner.Builder certificatePin = new CertificatePinner.Builder();
        certificatePin.add("api.app.example", "sha256/FnQCwV5dQkQwUrt0tDoUUb8h9AyYy/YVWH00JI6uMCw=");
        certificatePin.add("api.app.example", "sha256/qPerI4uMwY1VrtRE5aBY8jIQJopLUuBt2+GDUWMwZn4=");
        certificatePin.add("api.app.example", "sha256/iie1VXtL7HzAMF+/PVPR9xzT80kQxdZeJ+zduCB3uj0=");
        final CertificatePinner certificate = certificatePin.build();

        Interceptor headerInterceptor = new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Request original = chain.request();
                Request.Builder builder = original.newBuilder();

                // addHeader appends, so a header already set by the caller is sent twice rather
                // than replaced.
                builder.addHeader("Content-Type", "application/json;charset=utf-8");
                builder.addHeader("Accept", "application/json");
                builder.addHeader("device-key", "YOUR_DEVICE_KEY");

                Request request = builder.build();
                Response response = chain.proceed(request);

                return response;
            }
        };

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .certificatePinner(certificate)
                .addInterceptor(headerInterceptor)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS);

        // The base URL comes from the api.base.url system property when set, otherwise the
        // default. Retrofit rejects a base URL whose path does not end in a slash, and the
        // relative endpoint paths in ApiService resolve beneath it.
        this.retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .baseUrl(System.getProperty("api.base.url", "https://api.app.example/"))
                .client(okHttpBuilder.build())
                .build();

        // Retrofit generates the implementation of every ApiService method from its annotations.
        this.service = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance() {
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        return ApiClient.instance;
    }

}
