package unnamed;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads and writes static fields that are not otherwise reachable (e.g. a library's DEBUG flag),
 * reads fields by name, and finds the type arguments of a generic superclass.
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

    @SuppressWarnings("rawtypes")
    public static Type getTypeArgument(Class clazz) {
        return getTypeArgument(clazz, 0);
    }

    /**
     * Returns Object.class when the direct superclass is not parameterized, the index is out of
     * range, or the argument is not a plain Class (a type variable or a nested generic such as
     * List<String>). The bounds check means the declared IndexOutOfBoundsException is never thrown
     * here.
     */
    @SuppressWarnings("unchecked")
    public static Type getTypeArgument(Class subClazz, int index) throws IndexOutOfBoundsException {

        Type type = subClazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }
        // 返回表示此类型实际类型参数的 Type 对象的数组
        Type[] params = ((ParameterizedType) type).getActualTypeArguments();
        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return params[index];
    }

    /**
     * 按字符串方式反射对象属性值
     */
    @SuppressWarnings({
                              "unchecked"
    })
    public static <T> T getFieldValue(Object object, String fieldName) throws NoSuchFieldException,
            IllegalAccessException {
        // getField finds only public fields, inherited ones included. The cast to T is unchecked,
        // so a wrong T fails at the caller's assignment, not here.
        Field field = object.getClass().getField(fieldName);
        return (T) field.get(object);
    }

    /**
     * 按字符串方式反射静态属性值
     * 
     * @param clzz
     *            要处理的类
     * @param fieldName
     *            属性名
     * @throws NoSuchFieldException
     *             指定的属性名不存在
     */
    @SuppressWarnings({
                              "unchecked"
    })
    public static <T> T getStaticFieldValue(Class clzz, String fieldName) throws NoSuchFieldException,
            IllegalAccessException {
        Field field = clzz.getField(fieldName);
        // A null receiver is accepted only for static fields.
        return (T) field.get(null);
    }
}
