package unnamed;

/**
 * Maps a class to the subclass that AndroidAnnotations generated for it (X to X_, in the same
 * package); a class without one maps to itself.
 */
public class GeneratedClassHelper {

    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T> getGeneratedClass(Class<T> clazz) {
        try {
            return (Class<? extends T>) Class.forName(clazz.getName() + "_", true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            return clazz;
        }
    }

    /**
     * A new instance of the generated class, made with its no-argument constructor.
     */
    public static <T> T newInstance(Class<T> clazz) {
        try {
            return getGeneratedClass(clazz).newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
