package u.P.u;

/**
 * The GraphML elements a key is declared for.
 */
public enum ElementKind {
    NODE, EDGE, PORT
}
