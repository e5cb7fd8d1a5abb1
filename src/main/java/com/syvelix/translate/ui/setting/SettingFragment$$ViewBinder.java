/*
 * Binds the settings fragment's views and click handlers by resource id, and returns an unbinder
 * that undoes both. bind assigns the checkbox, the about text, the two option rows and their value
 * texts. It attaches debouncing click listeners that call showAbout, setSeconds and
 * changePhonetic. The unbinder keeps each clicked view so that unbind can remove its listener, and
 * the fragment fields are nulled as well; unbinding twice throws IllegalStateException.
 */
package com.syvelix.translate.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.syvelix.translate.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.setting_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.setting_checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.setting_about, "field 'tv_about' and method 'showAbout'");
    target.tv_about = finder.castView(view, R.id.setting_about, "field 'tv_about'");
    // Kept in the unbinder so that removing the listener does not depend on the fragment field,
    // which unbind nulls.
    unbinder.aboutClickView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap opens the About page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showAbout(view);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_seconds_layout, "field 'layout_seconds' and method 'setSeconds'");
    // Typed as plain View in the fragment, so the found view is assigned without a cast.
    target.layout_seconds = view;
    unbinder.secondsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setSeconds();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_seconds, "field 'tv_seconds'");
    target.tv_seconds = finder.castView(view, R.id.setting_seconds, "field 'tv_seconds'");
    view = finder.findRequiredView(source, R.id.setting_phonetic_layout, "field 'layout_phonetic' and method 'changePhonetic'");
    target.layout_phonetic = view;
    unbinder.phoneticLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changePhonetic(view);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_phonetic, "field 'tv_phonetic'");
    target.tv_phonetic = finder.castView(view, R.id.setting_phonetic, "field 'tv_phonetic'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    private T target;
    View aboutClickView;
    View secondsLayoutClickView;
    View phoneticLayoutClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
	public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.checkBox = null;
      // Removing the listener first stops the released view from calling back into the fragment.
      aboutClickView.setOnClickListener(null);
      target.tv_about = null;
      secondsLayoutClickView.setOnClickListener(null);
      target.layout_seconds = null;
      target.tv_seconds = null;
      phoneticLayoutClickView.setOnClickListener(null);
      target.layout_phonetic = null;
      target.tv_phonetic = null;
    }
  }
}
