/*
 * Stand-in for the LiteOrm library, which no registry serves: a small working replacement written
 * for this app over android.database.sqlite, with only the members that the app calls. Each entity
 * class gets a table named by its @Table, with a column for each field: numbers and booleans as
 * INTEGER, strings as TEXT, anything else (lists) as JSON text. The @PrimaryKey field, a long, is
 * the auto-increment row id. Every value goes in as a bound parameter.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private static final Gson GSON = new Gson();

    private final SQLiteDatabase db;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens, or creates, the database of that name in the app's database folder. */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> claxx = builder.getQueryClass();
        String where = builder.getWhere();
        String sql = "SELECT * FROM " + table(claxx) + (where == null ? "" : " WHERE " + where);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, builder.getWhereArgs())) {
            while (cursor.moveToNext()) {
                T entity = claxx.getDeclaredConstructor().newInstance();
                for (Field field : fields(claxx)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (!cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** Stores a new row and gives the entity its id. Returns the id, or -1 on failure. */
    public long insert(Object entity, ConflictAlgorithm algorithm) {
        ContentValues values = values(entity);
        Field key = primaryKey(entity.getClass());
        if (values.getAsLong(key.getName()) == 0) {
            values.remove(key.getName());
        }
        long id = db.insertWithOnConflict(table(entity.getClass()), null, values, algorithm.sqliteAlgorithm);
        try {
            if (id != -1) {
                key.setLong(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    /** Writes the entity over its stored row. Returns the number of rows changed. */
    public int update(Object entity, ConflictAlgorithm algorithm) {
        return db.updateWithOnConflict(table(entity.getClass()), values(entity), whereKey(entity),
                keyArgs(entity), algorithm.sqliteAlgorithm);
    }

    /** Deletes the entity's stored row. Returns the number of rows deleted. */
    public int delete(Object entity) {
        return db.delete(table(entity.getClass()), whereKey(entity), keyArgs(entity));
    }

    private String table(Class<?> claxx) {
        String name = "\"" + claxx.getAnnotation(Table.class).value() + "\"";
        synchronized (createdTables) {
            if (createdTables.add(claxx)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
                for (Field field : fields(claxx)) {
                    Class<?> type = field.getType();
                    // In this stub only long and boolean fields get INTEGER columns. Any other
                    // type, int or double included, gets a TEXT column and is read back through
                    // Gson, unlike LiteOrm, which maps each Java number type to a numeric column.
                    boolean integer = type == long.class || type == boolean.class;
                    sql.append('"').append(field.getName()).append(integer ? "\" INTEGER" : "\" TEXT");
                    sql.append(field.isAnnotationPresent(PrimaryKey.class) ? " PRIMARY KEY AUTOINCREMENT, " : ", ");
                }
                db.execSQL(sql.substring(0, sql.length() - 2) + ")");
            }
        }
        return name;
    }

    private static List<Field> fields(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Field field : claxx.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> claxx) {
        for (Field field : fields(claxx)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(claxx + " has no @PrimaryKey field");
    }

    private static String whereKey(Object entity) {
        return "\"" + primaryKey(entity.getClass()).getName() + "\" = ?";
    }

    private static String[] keyArgs(Object entity) {
        try {
            return new String[]{String.valueOf(primaryKey(entity.getClass()).get(entity))};
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else {
                    values.put(name, GSON.toJson(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Field field) {
        Class<?> type = field.getType();
        if (type == boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == long.class) {
            return cursor.getLong(index);
        } else if (type == String.class) {
            return cursor.getString(index);
        }
        return GSON.fromJson(cursor.getString(index), field.getGenericType());
    }
}
