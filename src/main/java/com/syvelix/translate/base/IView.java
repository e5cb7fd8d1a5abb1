/*
 * Marker interface for views, parameterised by their presenter type, declaring no methods.
 */
package com.syvelix.translate.base;

public interface IView<T extends IPresenter> {

}
