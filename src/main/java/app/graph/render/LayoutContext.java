package app.graph.render;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What a row layout shares: the roots (none) and the bounds of each row as insets.
 */
final class LayoutContext {
    final Collection emptyList = Collections.emptyList();
    final Map boundsMap = new HashMap();
}
