/*
 * Contract between the word-book screen and its presenter: the presenter loads all words or only
 * favourites and deletes one, reporting back through fillData, deleteWordSuccess, deleteFail or
 * onError.
 */
package com.syvelix.translate.ui.book;

import com.syvelix.translate.base.IPresenter;
import com.syvelix.translate.base.IView;
import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.ui.home.HomeContract;

import java.util.List;

public interface BookContract {

    interface Presenter extends IPresenter<View> {

        void getWordList(boolean isFav);

        void deleteWord(Result result);
    }

    interface View extends IView<HomeContract.Presenter> {

        void fillData(List<Result> list);

        void deleteWordSuccess(Result result);

        void deleteFail();

        void onError(Throwable throwable);

        void showDeleteTip(String tip);
    }

}
