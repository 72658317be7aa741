package app.graph.view;

/**
 * Filter that rejects every object.
 */
class RejectAllFilter
        implements app.util.ObjectFilter {

    private final FilterOwner owner;

    RejectAllFilter(final FilterOwner filterOwner) {
        owner = filterOwner;
    }

    /**
     * Returns false for every object, including null.
     */
    public boolean accept(final Object obj) {
        //reject all objects
        return false;
    }
}
