/*
 * Retrofit interface for the remote translation endpoint: one GET to openapi.do whose six
 * arguments become query parameters, answered as an RxJava Observable of the parsed result.
 */
package com.syvelix.translate.data.source.remote;

import com.syvelix.translate.data.entity.YoudaoResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    @GET("openapi.do")
    Observable<YoudaoResult> translate(@Query("q") String queryWords,
                                       @Query("keyfrom") String key,
                                       @Query("key") String keyNum,
                                       @Query("type") String type,
                                       @Query("doctype") String doctype,
                                       @Query("version") String version);

}
