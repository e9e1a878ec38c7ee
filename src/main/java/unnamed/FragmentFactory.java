package unnamed;

/**
 * Creates fragments (and names activities) through the classes AndroidAnnotations generated for
 * them: X becomes an X_ instance or the X_ class.
 */
public class FragmentFactory {

    public static <T> T create(Class<T> clazz) {
        return GeneratedClassHelper.newInstance(clazz);
    }

    public static <T> T newInstance(Class<T> clazz) {
        return GeneratedClassHelper.newInstance(clazz);
    }

    public static <T> T createFragment(Class<T> clazz) {
        return GeneratedClassHelper.newInstance(clazz);
    }

    public static <T> T resolve(Class<T> clazz) {
        return GeneratedClassHelper.newInstance(clazz);
    }

    public static <T> Class<? extends T> resolveActivity(Class<T> clazz) {
        return GeneratedClassHelper.getGeneratedClass(clazz);
    }

    public static <T> Class<? extends T> resolveClass(Class<T> clazz) {
        return GeneratedClassHelper.getGeneratedClass(clazz);
    }

    public static <T> Class<? extends T> getTargetClass(Class<T> clazz) {
        return GeneratedClassHelper.getGeneratedClass(clazz);
    }
}
