package unnamed;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * Reads and writes static fields that are not otherwise reachable (e.g. a library's DEBUG flag).
 */
public class ReflectUtils {

    /**
     * The field declared by the class or one of its superclasses, made accessible.
     */
    public static Field getField(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Sets a static field; nothing happens for a null field, a failure is logged.
     */
    public static void setFieldValue(Field field, Object value) {
        if (field == null) {
            return;
        }
        try {
            field.set(null, value);
        } catch (IllegalAccessException e) {
            Log.w("ReflectUtils", "cannot set " + field.getName(), e);
        }
    }
}
