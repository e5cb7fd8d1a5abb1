/*
 * Wraps ApiService so callers pass only the words; it lowercases them and fills in the fixed key,
 * response type, format and version parameters on every call.
 */
package com.syvelix.translate.data.source.remote;

import com.syvelix.translate.data.entity.YoudaoResult;

import rx.Observable;

public class WrapApiService {

    static ApiService mApiService;

    public WrapApiService(ApiService apiService) {
        mApiService = apiService;
    }

    public Observable<YoudaoResult> translate(String queryWords) {
        queryWords = queryWords.toLowerCase();
        return mApiService.translate(queryWords, "YOUR_KEYFROM", "YOUR_API_KEY", "data", "json", "1.1");
    }


}
