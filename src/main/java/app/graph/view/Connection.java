/*
 * Mutable link from a Terminal source to a Segment target, with independent forward and backward
 * flags.
 */
package app.graph.view;

final class Connection {
    Terminal source;
    Segment target;
    boolean forward;
    boolean backward;

    Connection( Terminal source, Segment target, boolean forward, boolean backward ) {
        this.source = source;
        this.target = target;
        this.forward = forward;
        this.backward = backward;
    }
}
