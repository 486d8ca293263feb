/*
 * Declares the backend endpoints as a Retrofit interface. Each method returns the library's
 * ServiceCall wrapper, typed with the response class that the reply is parsed into. Paths are
 * relative, so they resolve against the base URL from ServiceProtocol.getAPIUrl. Every method
 * takes a caller-supplied header map. Write operations send their fields as a string-keyed body
 * map, except search, which sends them as query parameters.
 */
package com.solridor.sparkmembership.service.interfaces;

import com.solridor.android.service.ServiceCall;
import com.solridor.sparkmembership.service.response.AnnouncementsRes;
import com.solridor.sparkmembership.service.response.ClassSelectionRes;
import com.solridor.sparkmembership.service.response.LoginRes;
import com.solridor.sparkmembership.service.response.NotMeResponse;
import com.solridor.sparkmembership.service.response.SearchUserRes;
import com.solridor.sparkmembership.service.response.TodaysCheckInRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Service {



    @POST("auth/login")
    ServiceCall<LoginRes> LoginUser(@Body() Map<String, String> params,
                                    @HeaderMap Map<String, String> headers
    );

    /**
     * A scanned barcode check-in returns ClassSelectionRes, the same type the two attendance PATCH
     * calls return and ClassSelectionActivityView.setList consumes.
     */
    @POST("attendance/barcode")
    ServiceCall<ClassSelectionRes> addAttendanceByBarcode(@Body() Map<String, String> params,
                                      @HeaderMap Map<String, String> headers
    );

    @GET("announcement")
    ServiceCall<AnnouncementsRes> FetchAnnouncements(
            @HeaderMap Map<String, String> headers
    );
    @GET("attendance/checkins")
    ServiceCall<TodaysCheckInRes> GetTodaysCheckIn(
            @HeaderMap Map<String, String> headers
    );
    /**
     * Search criteria come from the query map. onlyMember is added as its own query parameter, and
     * Retrofit leaves it out of the URL when it is null.
     */
    @GET("contact/search")
    ServiceCall<SearchUserRes> SearchUser(
            @QueryMap Map<String, String> params,@Query("onlyMember")Boolean onlyMember,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The attendanceID argument replaces the {attendanceID} segment of the path, and the params
     * map is sent as the request body.
     */
    @PATCH("attendance/{attendanceID}")
    ServiceCall<ClassSelectionRes> assignAttendanceToRoster(@Path("attendanceID") String attendanceID,
                                                            @Body() Map<String, String> params,
                                  @HeaderMap Map<String, String> headers
    );
    @PATCH("attendance/{attendanceID}/membership")
    ServiceCall<ClassSelectionRes> assignAttendanceToMembership(@Path("attendanceID") String attendanceID,
                                                                @Body() Map<String, String> params,
                                                       @HeaderMap Map<String, String> headers
    );
    @HTTP(method = "DELETE", path = "attendance/{attendanceID}", hasBody = true)
    ServiceCall<NotMeResponse> NotMe(@Path("attendanceID") String attendanceID,
                                     @Body() Map<String, String> params,
                                    @HeaderMap Map<String, String> headers
    );

}
