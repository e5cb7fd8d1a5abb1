/*
 * Stand-in for the LiteOrm library, which no registry serves: written for this app, with only the
 * members that it uses. How a primary key gets its value.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The database numbers new rows; a key of 0 means "not stored yet". */
    AUTO_INCREMENT
}
