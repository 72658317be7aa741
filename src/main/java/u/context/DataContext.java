package u.context;

/**
 * Names the classes of user data and reads user data back from text.
 */
public interface DataContext {
    /** The name a value of the type is written with. */
    String nameOf(Class type);

    /** The value of the named class written as text, by the class's valueOf(String) or String constructor. */
    Object decode(String name, String text) throws ReflectiveOperationException;
}
