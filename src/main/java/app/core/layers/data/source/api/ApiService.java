/*
 * Declares the REST endpoints as Retrofit calls that are resolved against ApiClient's base URL.
 * Each method returns a plain Call, so the caller chooses whether to run it synchronously or
 * asynchronously. GET methods send their arguments as query parameters, and POST methods send a
 * Gson-serialised JSON body.
 */
package app.core.layers.data.source.api;

import java.util.List;

import app.model.profile.Profile;
import app.core.layers.domain.model.filter.NewsFilter;
import app.model.symptom.SymptomReport;
import app.model.incident.IncidentReport;
import app.model.sensor.SensorReading;
import app.model.sensor.VersionInfo;
import app.model.alert.Alert;
import app.core.layers.domain.model.response.Response;
import app.model.stats.CovidStats;
import app.model.stats.Department;
import app.core.layers.domain.model.terms.TermsResponse;
import core.android.app.domain.model.nationality.Nationality;
import app.model.device.DeviceToken;
import app.model.update.UpdateFlag;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("countries")
    public Call<List<Nationality>> getCountries();

    @POST("user/register")
    Call<Void> registerUser(@Body Profile user);

    /**
     * News is fetched with POST, so the filter travels as a JSON body instead of query parameters.
     */
    @POST("news")
    public Call<List<Alert>> getNews(@Body NewsFilter filter);

    @GET("quantities")
    public Call<CovidStats> getQuantities(@Query("date") String date);

    @GET("dates")
    public Call<List<Department>> getDates();

    @GET("marks/check-version")
    Call<VersionInfo> checkMarksVersion(@Query("version") String version);

    /**
     * Health and death registration both return the shared Response model.
     */
    @POST("health/register")
    Call<Response> registerHealth(@Body SymptomReport SymptomReport);

    @POST("deaths/register")
    Call<Response> registerDeath(@Body IncidentReport IncidentReport);

    @POST("location/save")
    Call<Void> saveLocation(@Body SensorReading trace);

    /**
     * The fixed os=android query is kept, and Retrofit appends the code parameter after it.
     */
    @GET("versions/check?os=android")
    public Call<UpdateFlag> checkAppVersion(@Query("code") String version);

    @GET("terms")
    Call<TermsResponse> getTerms(@Query("type") String type);

    /**
     * The same DeviceToken type is used for both the request body and the reply.
     */
    @POST("user/update")
    Call<DeviceToken> updateUser(@Body DeviceToken user);

}
