/*
 * Binds the six views of a word-list row to WordListHolder fields by resource id, and returns an
 * unbinder that clears them again. bind finds each required view in source, casts it to the
 * field's type and assigns it. The returned InnerUnbinder keeps the holder until unbind nulls the
 * same six fields, and a second unbind call throws IllegalStateException.
 */
package com.syvelix.translate.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daimajia.swipe.SwipeLayout;
import com.syvelix.translate.R;

public class WordListAdapter$WordListHolder$$ViewBinder<T extends WordListAdapter.WordListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field in that error, so R.id.tv_translate is reported as field tv_tranlate.
    view = finder.findRequiredView(source, R.id.tv_word, "field 'tv_word'");
    target.tv_word = finder.castView(view, R.id.tv_word, "field 'tv_word'");
    view = finder.findRequiredView(source, R.id.tv_phonetic, "field 'tv_phonetic'");
    target.tv_phonetic = finder.castView(view, R.id.tv_phonetic, "field 'tv_phonetic'");
    view = finder.findRequiredView(source, R.id.tv_translate, "field 'tv_tranlate'");
    target.tv_tranlate = finder.castView(view, R.id.tv_translate, "field 'tv_tranlate'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.favorite, "field 'fav'");
    target.fav = finder.castView(view, R.id.favorite, "field 'fav'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WordListAdapter.WordListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
	public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so any later call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_word = null;
      target.tv_phonetic = null;
      target.tv_tranlate = null;
      target.swipeLayout = null;
      target.delete = null;
      target.fav = null;
    }
  }
}
