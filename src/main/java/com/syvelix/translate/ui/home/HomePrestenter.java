/*
 * Translates a word through a Retrofit service and saves each successful result to the local word
 * book. initService must run before performTranslate, because a translate call is skipped while
 * the wrapper service is null. The request runs on an IO thread and its result arrives on the main
 * thread. Only results whose wrapErrorCode is 0 pass; each is given to the attached view, then
 * stored if no saved Result has the same query. detachView drops the view and unsubscribes the
 * latest request.
 */
package com.syvelix.translate.ui.home;

import android.content.Context;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.data.entity.YoudaoResult;
import com.syvelix.translate.data.source.remote.ApiService;
import com.syvelix.translate.data.source.remote.WrapApiService;
import com.syvelix.translate.utils.DBUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomePrestenter implements HomeContract.Presenter<HomeContract.View> {

    private HomeContract.View view;
    private ApiService mApiService;
    private WrapApiService mWrapApiService;
    private Context mContext;
    /**
     * Holds only the latest request: each performTranslate overwrites it, so detachView cancels
     * only the last one.
     */
    private Subscription mSubscription;

    public HomePrestenter(Context context) {
        mContext = context;
    }

    @Override
    public void start() {

    }


    @Override
    public void AttachView(HomeContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void initService() {

        // Gson turns response JSON into entity objects, and the RxJava call adapter lets service
        // methods return Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://fanyi.youdao.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        mApiService = retrofit.create(ApiService.class);

        mWrapApiService = new WrapApiService(mApiService);

    }

    @Override
    public void performTranslate(String word) {

        // Without initService this returns without a request and without an error.
        if (mWrapApiService != null) {

            mSubscription = mWrapApiService.translate(word)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<YoudaoResult, Boolean>() {
                        @Override
                        public Boolean call(YoudaoResult result) {
                            return result.wrapErrorCode() == 0;
                        }
                    })
                    .subscribe(new Subscriber<YoudaoResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(YoudaoResult youdaoResult) {
                            view.setTranslate(youdaoResult);
                            Result result = youdaoResult.getResult();
                            addToLBookList(result);
                        }
                    });
        }
    }

    /**
     * 添加至单词本
     */
    public void addToLBookList(Result result) {
        // Looks up saved Results by the query column so that each word is stored once.
        QueryBuilder<Result> query = new QueryBuilder<>(Result.class);
        query = query.whereEquals("query", result.getQuery());

        Logger.e("query" + DBUtil.getLiteOrm(mContext).query(query));
        // Translating "apple" twice stores one row, and the first saved result is kept.
        if (DBUtil.getLiteOrm(mContext).query(query).isEmpty()) {
            DBUtil.getLiteOrm(mContext).insert(result, ConflictAlgorithm.Replace);
        }
    }


}
