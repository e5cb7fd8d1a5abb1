/*
 * Settings presenter that keeps only the context given at construction; start, AttachView and
 * detachView change no state.
 */
package com.syvelix.translate.ui.setting;

import android.content.Context;

public class SettingPresenter implements SettingContract.Presenter {
    private SettingContract.View view;
    private Context context;

    public SettingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {

    }


    @Override
    public void AttachView(SettingContract.View view) {

    }

    @Override
    public void detachView() {

    }
}
