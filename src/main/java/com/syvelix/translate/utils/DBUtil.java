package com.syvelix.translate.utils;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

/**
 * The one LiteOrm on the app's database, made on first use.
 */
public class DBUtil {

    private static final String DB_NAME = "translate.db";
    private static LiteOrm sLiteOrm;

    public static synchronized LiteOrm getLiteOrm(Context context) {
        if (sLiteOrm == null) {
            sLiteOrm = LiteOrm.newSingleInstance(context.getApplicationContext(), DB_NAME);
        }
        return sLiteOrm;
    }
}
