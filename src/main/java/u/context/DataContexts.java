package u.context;

/**
 * The data contexts in use.
 */
public final class DataContexts {
    private static final DataContext DEFAULT = new DataContext() {
        public String nameOf(Class type) {
            return type.getName();
        }

        public Object decode(String name, String text) throws ReflectiveOperationException {
            Class type = Class.forName(name);
            try {
                return type.getMethod("valueOf", String.class).invoke(null, text);
            } catch (NoSuchMethodException ex) {
                return type.getConstructor(String.class).newInstance(text);
            }
        }
    };

    private DataContexts() {
    }

    /** Names classes by their full names and loads them with Class.forName. */
    public static DataContext getDefault() {
        return DEFAULT;
    }
}
