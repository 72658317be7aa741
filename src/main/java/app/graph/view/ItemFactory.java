package app.graph.view;

import java.util.Arrays;

/**
 * Turns a hit mask (node 1, edge 2, bend 4, ... as Canvas.hit takes it) into the item kinds an
 * InputContext looks for.
 */
class ItemFactory {
    /** The kinds of the mask's bits, in the order Canvas tests them; the same for every graph. */
    int[] create(Graph graph, int mask) {
        int[] kinds = new int[Canvas.KIND_ORDER.length];
        int n = 0;
        for (int k : Canvas.KIND_ORDER) {
            if ((mask & Canvas.KIND_BIT[k]) != 0) {
                kinds[n++] = k;
            }
        }
        return Arrays.copyOf(kinds, n);
    }
}
