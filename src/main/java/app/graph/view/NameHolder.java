/*
 * A serializable holder for one mutable label string.
 */
package app.graph.view;

import java.io.Serializable;

final class NameHolder implements Serializable {
    String label;
}
