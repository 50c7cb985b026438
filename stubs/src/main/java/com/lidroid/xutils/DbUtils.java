// Replacement of xUtils 2.x for this app: stores beans in SQLite, one table per class, a column per field, `id` as the generated key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    /** One open database per name, reopened when the application context changes. */
    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

    private final Context appContext;
    private final SQLiteDatabase db;

    private DbUtils(Context appContext, SQLiteDatabase db) {
        this.appContext = appContext;
        this.db = db;
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        Context app = context.getApplicationContext();
        DbUtils dbUtils = OPEN.get(dbName);
        if (dbUtils == null || dbUtils.appContext != app || !dbUtils.db.isOpen()) {
            dbUtils = new DbUtils(app, app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            OPEN.put(dbName, dbUtils);
        }
        return dbUtils;
    }

    /** The first stored row, or null when there is none. */
    public <T> T findFirst(Class<T> entityType) throws DbException {
        try {
            String table = createTable(entityType);
            Cursor cursor = db.query(table, null, null, null, null, null, null, "1");
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Field field : columns(entityType)) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        field.set(entity, read(cursor, i, field.getType()));
                    }
                }
                return entity;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Inserts one row; a field `id` gets the generated key. */
    public void save(Object entity) throws DbException {
        try {
            String table = createTable(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                // Every non-static field becomes a column here. xUtils also skips @Transient
                // fields.
                if (!field.getName().equals("id")) {
                    put(values, field.getName(), field.get(entity));
                }
            }
            long rowId = db.insertOrThrow(table, null, values);
            Field id = idField(entity.getClass());
            if (id != null) {
                // This save writes the generated key back into the id field. In xUtils, save
                // leaves the id alone and saveBindingId does that.
                id.set(entity, id.getType() == long.class || id.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Writes the named columns of the row with this entity's id (every row when the class has no id). */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        try {
            String table = createTable(entity.getClass());
            ContentValues values = new ContentValues();
            for (String name : updateColumnNames) {
                Field field = entity.getClass().getDeclaredField(name);
                field.setAccessible(true);
                put(values, name, field.get(entity));
            }
            Field id = idField(entity.getClass());
            db.update(table, values, id == null ? null : "id=?", id == null ? null : new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Removes the row with this entity's id (every row when the class has no id). */
    public void delete(Object entity) throws DbException {
        try {
            String table = createTable(entity.getClass());
            Field id = idField(entity.getClass());
            db.delete(table, id == null ? null : "id=?", id == null ? null : new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Removes every row of this class. */
    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            db.delete(createTable(entityType), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private String createTable(Class<?> type) {
        // The table is named by the simple class name, whereas xUtils by default uses the full
        // class name with its dots replaced by underscores.
        String table = type.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            String name = fields.get(i).getName();
            sql.append(i > 0 ? ", " : "").append('"').append(name).append('"')
                    .append(name.equals("id") ? " INTEGER PRIMARY KEY AUTOINCREMENT" : "");
        }
        db.execSQL(sql.append(")").toString());
        return table;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Field field : columns(type)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        return null;
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else {
            // Every value is stored as its text, so a boolean becomes "true" or "false", whereas
            // xUtils stores booleans as 1 or 0.
            values.put(name, String.valueOf(value));
        }
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(i);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(i);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(i);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(i);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(cursor.getString(i));
        }
        return cursor.getString(i);
    }
}
