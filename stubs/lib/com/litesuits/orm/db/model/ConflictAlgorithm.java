/*
 * Stand-in for the LiteOrm library, which no registry serves: written for this app, with only the
 * members that it uses. What a write does when it meets a row it conflicts with.
 */
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    public final int sqliteAlgorithm;

    ConflictAlgorithm(int sqliteAlgorithm) {
        this.sqliteAlgorithm = sqliteAlgorithm;
    }
}
