package unnamed;

/**
 * Names the AndroidAnnotations-generated class (X_) of an activity or fragment and creates
 * instances of it, as FragmentFactory does.
 */
public class ActivityResolver {

    public static <T> T createInstance(Class<T> clazz) {
        return GeneratedClassHelper.newInstance(clazz);
    }

    public static <T> Class<? extends T> resolve(Class<T> clazz) {
        return GeneratedClassHelper.getGeneratedClass(clazz);
    }
}
