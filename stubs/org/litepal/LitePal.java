package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal on android.database.sqlite: one table a model, named after its class, whose
 * columns are the model's fields; booleans are stored as 1 and 0.
 */
public class LitePal {
    private static SQLiteDatabase database;
    private static Context databaseContext;

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{"" + id});
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] values) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database().query(table(modelClass), null, where, values, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    field.set(model, type == String.class ? cursor.getString(i)
                            : type == boolean.class ? (Object) (cursor.getInt(i) != 0) : cursor.getInt(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    public static SQLiteDatabase database() {
        if (databaseContext != LitePalApplication.current) {
            if (database != null) {
                database.close();
            }
            databaseContext = LitePalApplication.current;
            // In this stub the file name is fixed and the database is reopened whenever a
            // different application becomes current; LitePal itself reads the database name and
            // version from its litepal.xml.
            database = databaseContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** Creates the model's table when it is missing, and gives its name. */
    public static String table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
        }
        // Tables are created on first use from the class's fields and never altered afterwards;
        // LitePal itself creates and upgrades tables for the classes mapped in litepal.xml.
        database().execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + sql + ")");
        return modelClass.getSimpleName();
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
