package u.P.u.input;

import u.P.u.ElementKind;

/**
 * The element kinds data handlers are made for.
 */
public final class KeyScope {
    public static final ElementKind NODE = ElementKind.NODE;

    private KeyScope() {
    }
}
