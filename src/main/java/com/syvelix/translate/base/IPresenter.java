/*
 * Presenter lifecycle contract typed by its view, with attach, start and detach calls.
 */
package com.syvelix.translate.base;

public interface IPresenter<V extends IView> {

    void start();

    void AttachView(V v);

    void detachView();

}
