/*
 * Pairs the settings screen's presenter and view types; neither adds methods beyond the IPresenter
 * and IView bases.
 */
package com.syvelix.translate.ui.setting;

import com.syvelix.translate.base.IPresenter;
import com.syvelix.translate.base.IView;

public interface SettingContract {
    interface Presenter extends IPresenter<View> {

    }

    interface View extends IView<Presenter> {

    }
}
