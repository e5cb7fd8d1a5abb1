/*
 * Butter Knife binder for BookFragment: bind looks up the tip text and the recycler view in the
 * source and writes them into the fragment's fields, and the returned unbinder clears those fields
 * again.
 */
package com.syvelix.translate.ui.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.syvelix.translate.R;

public class BookFragment$$ViewBinder<T extends BookFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not found, so the inflated layout must contain both
    // views.
    view = finder.findRequiredView(source, R.id.fragment_book_tip_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.fragment_book_tip_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.fragment_book_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_book_recyclerview, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BookFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields so the fragment keeps no references to views after its view is destroyed.
     */
    protected void unbind(T target) {
      target.textView = null;
      target.recyclerView = null;
    }
  }
}
