/*
 * Defines the home screen contract: the presenter sets up its service and translates a word, and
 * the view reports whether it is active and receives each YoudaoResult.
 */
package com.syvelix.translate.ui.home;

import com.syvelix.translate.base.IPresenter;
import com.syvelix.translate.base.IView;
import com.syvelix.translate.data.entity.YoudaoResult;

public interface HomeContract {
    interface Presenter<T extends IView> extends IPresenter<T> {

        void initService();

        void performTranslate(String word);


    }

    interface View extends IView<Presenter> {


        boolean isActive();


        void setTranslate(YoudaoResult result);

    }


}
