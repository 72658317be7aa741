package app.graph.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Finds the labels that belong to a node port.
 */
final class LabelPlacer {
    private LabelPlacer() {
    }

    /** The labels of the node view the port belongs to, first label first; none without one. */
    static Collection getLabels(Anchor2 port) {
        if (port.owner == null) {
            return Collections.emptyList();
        }
        List<Port> labels = new ArrayList<>();
        for (int i = 0; i < port.owner.getLabelCount(); i++) {
            labels.add(port.owner.getLabel(i));
        }
        return labels;
    }
}
