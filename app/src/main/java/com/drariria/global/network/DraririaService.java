/*
 * Declares the server endpoints as NRest interface methods; each returns an Executor that runs the
 * call and converts the body into the given type through the converter that DraririaAdapter
 * installs.
 */
package com.drariria.global.network;

import com.drariria.global.model.SessionInit;
import com.drariria.global.model.request.AnalyticsReport;
import com.drariria.global.model.response.GofferwallInfo;
import com.drariria.global.model.response.GofferwallMediaInfo;
import com.drariria.global.nrest.Executor;
import com.drariria.global.nrest.annotation.Body;
import com.drariria.global.nrest.annotation.Field;
import com.drariria.global.nrest.annotation.GET;
import com.drariria.global.nrest.annotation.POST;
import com.drariria.global.nrest.annotation.Path;

public interface DraririaService {

    /**
     * Fields are sent form-encoded, matching the adapter's default Content-Type; signature is an
     * HMAC-SHA256 over mediaId:udid:adid:time, keyed with the media secret.
     */
    @POST("/session/init")
    Executor<SessionInit> sessionInit(@Field("mediaId") String mediaId,
                                     @Field("udid") String udid,
                                     @Field("adid") String adid,
                                     @Field("time") String time,
                                     @Field("signature") String signature,
                                     @Field("packageName") String packageName);

    @GET("/gofferwall/gofferwall-unit/{adUnitId}")
    Executor<GofferwallInfo> getOfferwallInfo(@Path("adUnitId") String adUnitId);

    @GET("/gofferwall/v2/gofferwall-media")
    Executor<GofferwallMediaInfo> getOfferwallMediaInfo();

    @POST("/analytics/v2/report")
    Executor<String> postAnalyticsReport(@Body AnalyticsReport analyticsReport);

    /**
     * The same unit lookup narrowed to one network; each path placeholder is filled from the
     * argument with the matching name.
     */
    @GET("/gofferwall/gofferwall-unit/{adUnitId}/{networkId}")
    Executor<GofferwallInfo> getOfferwallInfo(@Path("adUnitId") String adUnitId,
                                              @Path("networkId") String networkId);
}
