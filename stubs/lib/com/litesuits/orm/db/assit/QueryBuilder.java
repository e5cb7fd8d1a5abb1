/*
 * Stand-in for the LiteOrm library, which no registry serves: written for this app, with only the
 * members that it uses. A query on one entity class, optionally limited to the rows whose column
 * equals a value; the value is bound as a parameter.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private String whereColumn;
    private Object whereValue;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        whereColumn = column;
        whereValue = value;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** The WHERE clause with one "?" for the value, or null when the query takes every row. */
    public String getWhere() {
        return whereColumn == null ? null : "\"" + whereColumn + "\" = ?";
    }

    public String[] getWhereArgs() {
        if (whereColumn == null) {
            return null;
        }
        // Booleans are stored as 1 and 0.
        Object value = whereValue instanceof Boolean ? ((Boolean) whereValue ? 1 : 0) : whereValue;
        return new String[]{String.valueOf(value)};
    }
}
