/*
 * Activity base that only forwards the persistable-state onCreate overload to AppCompatActivity
 * and adds no behaviour of its own.
 */
package com.syvelix.translate.base;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }


}
