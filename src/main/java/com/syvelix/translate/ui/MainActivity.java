/*
 * Four buttons share one click handler that replaces the fragment in main_container; BookFragment
 * serves both the word book and the favourites, told apart by its argument.
 */
package com.syvelix.translate.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syvelix.translate.R;
import com.syvelix.translate.base.BaseActivity;
import com.syvelix.translate.ui.book.BookFragment;
import com.syvelix.translate.ui.home.HomeFragment;
import com.syvelix.translate.ui.setting.SettingFragment;

/**
 * The launcher. It opens on the translate screen; the buttons above the container switch to the
 * word book, the favourites and the settings.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_translate).setOnClickListener(this);
        findViewById(R.id.main_book).setOnClickListener(this);
        findViewById(R.id.main_favorite).setOnClickListener(this);
        findViewById(R.id.main_setting).setOnClickListener(this);
        // On recreation the FragmentManager restores the shown fragment, so a new home screen is
        // added only on first creation.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_book) {
            show(BookFragment.newInstance(false));
        } else if (id == R.id.main_favorite) {
            show(BookFragment.newInstance(true));
        } else if (id == R.id.main_setting) {
            show(new SettingFragment());
        } else {
            show(new HomeFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace leaves one fragment in the container; commit runs later on the main looper, not
        // at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
