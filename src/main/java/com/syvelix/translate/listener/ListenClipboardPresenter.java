/*
 * Watches the primary clip and, when the translate switch is on and the text is an English word or
 * phrase, requests its translation on an io thread. On the main thread it then shows the result
 * through the attached view and stores it in the word book. start must run before the first clip
 * change, since performTranslate uses the service it builds. The view is held only between
 * AttachView and detachView; errorPoint and showResult skip the tip while it is null.
 */
package com.syvelix.translate.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.data.entity.YoudaoResult;
import com.syvelix.translate.data.source.remote.ApiService;
import com.syvelix.translate.data.source.remote.WrapApiService;
import com.syvelix.translate.ui.home.HomePrestenter;
import com.syvelix.translate.utils.SPUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Translates each English word or phrase copied to the clipboard while "openTranslate" is on, shows
 * it in a tip and adds it to the word book. AttachView, then start, then addListener.
 */
public class ListenClipboardPresenter implements ListenClipboardContract.Presenter {

    private final Context mContext;
    private final ClipboardManager mClipboardManager;
    private ListenClipboardContract.View mView;
    private WrapApiService mWrapApiService;

    /**
     * Kept in a field so onDestory removes the same listener instance that addListener registered.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener mClipListener =
            new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    performClipboardCheck();
                }
            };

    public ListenClipboardPresenter(Context context) {
        mContext = context;
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void start() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://fanyi.youdao.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Gson parses the replies, and the RxJava adapter lets translate return an observable.
        mWrapApiService = new WrapApiService(retrofit.create(ApiService.class));
    }

    @Override
    public void AttachView(ListenClipboardContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void addListener() {
        mClipboardManager.addPrimaryClipChangedListener(mClipListener);
    }

    @Override
    public void onDestory() {
        mClipboardManager.removePrimaryClipChangedListener(mClipListener);
        detachView();
    }

    @Override
    public void performClipboardCheck() {
        ClipData clip = mClipboardManager.getPrimaryClip();
        // A null clip becomes an empty string, which checkInput rejects; otherwise only the first
        // item is read, coerced to text and trimmed.
        String clipContent = clip == null ? "" : clip.getItemAt(0).coerceToText(mContext).toString().trim();
        // The switch counts as on when it was never set.
        if ((boolean) SPUtils.get(mContext, "openTranslate", true) && checkInput(clipContent)) {
            performTranslate(clipContent);
        }
    }

    /**
     * Accepts an English word or phrase: letters, with single spaces, hyphens or apostrophes
     * between them.
     */
    @Override
    public boolean checkInput(String clipContent) {
        // Examples: "well-known" and "don't" match; "hello1", "a  b" with two spaces, and "" fail,
        // the last because at least one letter is required.
        return clipContent.matches("[A-Za-z]+([ '-][A-Za-z]+)*");
    }

    @Override
    public void performTranslate(String clipContent) {
        // The request runs on an io thread and the callbacks on the main thread, where the view
        // adds and removes its window.
        mWrapApiService.translate(clipContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<YoudaoResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorPoint("翻译失败，请检查网络");
                    }

                    @Override
                    public void onNext(YoudaoResult youdaoResult) {
                        // Only errorCode 0 is shown and stored; any other code goes into the error
                        // tip instead.
                        if (youdaoResult.wrapErrorCode() == 0) {
                            showResult(youdaoResult.getResult(), true);
                        } else {
                            errorPoint("没有找到翻译，错误码 " + youdaoResult.wrapErrorCode());
                        }
                    }
                });
    }

    @Override
    public void errorPoint(String errorTip) {
        if (mView != null) {
            mView.showTipToast(errorTip);
        }
    }

    @Override
    public void showResult(Result result, boolean isAdd) {
        // The accent setting defaults to US; any other stored value picks the UK phonetic.
        boolean isUs = "美式".equals(SPUtils.get(mContext, "phoneticStyle", "美式"));
        String phonetic = isUs ? result.getUsPhonetic() : result.getUkPhonetic();
        // Example: query hello with one translation gives "hello  [ həˈloʊ ]\n你好"; several
        // translations are joined by a full-width semicolon.
        String tip = result.getQuery() + "  [ " + phonetic + " ]\n" + TextUtils.join("；", result.getTranslation());
        if (mView != null) {
            mView.showTipToast(tip);
        }
        // isAdd decides whether the shown word is also stored.
        if (isAdd) {
            addToLBookList(result);
        }
    }

    /**
     * 添加至单词本, once a word, as the translate screen does.
     */
    @Override
    public void addToLBookList(Result result) {
        new HomePrestenter(mContext).addToLBookList(result);
    }
}
