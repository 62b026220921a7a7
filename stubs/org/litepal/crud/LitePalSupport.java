package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base: save() inserts a new model and sets its id, or updates the
 * row of a saved one.
 */
public class LitePalSupport {
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                            : value == null ? null : "" + value);
                }
            }
            String table = LitePal.table(getClass());
            int id = idField.getInt(this);
            if (id > 0) {
                LitePal.database().update(table, values, "id = ?", new String[]{"" + id});
            } else {
                idField.setInt(this, (int) LitePal.database().insert(table, null, values));
            }
            // Returns true after any insert or update that does not throw; LitePal's own save()
            // returns false when saving fails.
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
