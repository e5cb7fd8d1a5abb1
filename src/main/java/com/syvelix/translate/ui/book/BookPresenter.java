/*
 * Presenter for the word book that runs LiteOrm queries and deletes on the io scheduler and
 * delivers their results to the view on the main thread. start must run before any request,
 * because it fetches the LiteOrm instance that the callables read when they execute. Each request
 * is wrapped by makeObservable into a one-shot Observable, and its subscription is kept in a
 * CompositeSubscription that detachView clears before dropping the view.
 */
package com.syvelix.translate.ui.book;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.utils.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BookPresenter implements BookContract.Presenter {


    private Context mContext;
    private BookContract.View mView;
    LiteOrm liteOrm;
    /**
     * Holds every request's subscription so detachView can cancel them together; clear, unlike
     * unsubscribe, leaves it usable for later requests.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BookPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getWordList(boolean isFav) {
        // If the query throws, the view gets onError instead of fillData.
        mSubscriptions.add(getAllWordsByObservable(isFav)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Result>>() {
                    @Override
                    public void call(List<Result> results) {
                        mView.fillData(results);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void deleteWord(final Result result) {
        mSubscriptions.add(deleteWordByObservable(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // delete returns the number of rows removed, so 0 means nothing was
                        // deleted and the view gets deleteFail instead.
                        if (integer > 0) {
                            mView.deleteWordSuccess(result);
                        } else {
                            mView.deleteFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.onError(throwable);
                    }
                }));

    }

    @Override
    public void start() {
        // The callables read this field only when they run on the io thread, so it must be set
        // here before getWordList or deleteWord is called.
        liteOrm = DBUtil.getLiteOrm(mContext);

    }

    @Override
    public void AttachView(BookContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Drops the view and cancels any pending load or delete, whose callbacks use mView.
        mSubscriptions.clear();
        mView = null;
    }

    private Observable<List<Result>> getAllWordsByObservable(boolean isFav) {
        // The callable is built now but runs only on subscription, on the io scheduler.
        return makeObservable(getWordsReal(isFav));
    }
    private Observable<Integer> deleteWordByObservable(Result result) {
        return makeObservable(deleteWordReal(result));
    }

    // Emits the callable's result once and completes, or passes its failure on to onError.
    public <T> Observable<T> makeObservable(final Callable<T> func) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(func.call());
                    subscriber.onCompleted();
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    public Callable<List<Result>> getWordsReal(final boolean isFav) {
        return new Callable<List<Result>>() {
            @Override
            public List<Result> call() throws Exception {
                ArrayList<Result> queryList;
                // With isFav true only rows whose isFav column equals true come back; otherwise
                // the whole Result table is returned.
                if (isFav) {
                    queryList =  liteOrm.query(new QueryBuilder<Result>(Result.class).whereEquals("isFav", true));
                } else {
                    queryList = liteOrm.query(Result.class);
                }
                return queryList;
            }
        };
    }

    /**
     * Deferred like getWordsReal: nothing is deleted until the Observable is subscribed.
     */
    public Callable<Integer> deleteWordReal(final Result result) {
        return new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return liteOrm.delete(result);
            }
        };
    }

}
