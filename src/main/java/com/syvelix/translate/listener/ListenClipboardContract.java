/*
 * Pairs the clipboard listener's presenter and view: the presenter checks clipboard text,
 * validates and translates it, reports errors, and shows and saves results, while the view only
 * registers a listener and shows tip toasts.
 */
package com.syvelix.translate.listener;

import com.syvelix.translate.base.IPresenter;
import com.syvelix.translate.base.IView;
import com.syvelix.translate.data.entity.Result;

public interface ListenClipboardContract {

    interface Presenter extends IPresenter<View> {
        void onDestory();

        void performClipboardCheck();

        boolean checkInput(String clipContent);

        void performTranslate(String clipContent);

        void errorPoint(String errorTip);

        void showResult(Result result, boolean isAdd);

        void addToLBookList(Result result);

        void addListener();
    }


    interface View extends IView{

        void addListener();
        void showTipToast(String tip);
    }

}
