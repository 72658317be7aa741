/*
 * Runs a ListenerTask synchronously with a layout function that maps the single 10x10 node to a
 * fixed rectangle. The canvas refresh, the layout listener and the end listener each log into
 * events. The tests check that the result reaches the node view, that the refresh precedes both
 * listeners, and what a failing layout reports.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import app.graph.layout.LayoutResult;
import app.graph.model.Node;

class ListenerTaskTest {
    private final Graph graph = new Graph();
    private final NodeBase view = new NodeBase();
    private final Node node = graph.createNode(view);
    private final List<String> events = new ArrayList<>();

    {
        view.setBounds(0, 0, 10, 10);
        // The attached canvas turns its refresh into a log entry, so events shows when the task
        // refreshes the view.
        graph.attachView(new Canvas() {
            public void updateView() {
                events.add("refresh");
            }
        });
    }

    private void run(boolean keepNodeSize) {
        // The layout listener logs the size of the result's layout map, which is 1 here.
        new ListenerTask(new LayoutExecutor(), null, graph, g -> Map.of(node, new Rectangle2D.Double(100, 50, 40, 20)),
                keepNodeSize, (LayoutResult r) -> events.add("done " + r.getLayout().size()), () -> events.add("end")).run();
    }

    @Test
    void commitsTheLayoutThenRefreshesAndTellsTheListeners() {
        run(false);
        assertEquals(new Rectangle2D.Double(100, 50, 40, 20), view.getRectangle());
        assertEquals(List.of("refresh", "done 1", "end"), events);
    }

    @Test
    void keepingNodeSizesMovesOnlyTheCentre() {
        run(true);
        // Keeping the size moves the 10x10 box onto the centre of (100, 50, 40, 20), which is
        // (120, 60), giving origin (115, 55).
        assertEquals(new Rectangle2D.Double(115, 55, 10, 10), view.getRectangle());
    }

    @Test
    void aFailedLayoutStillRefreshesAndEndsWithoutTellingTheLayoutListener() {
        ListenerTask task = new ListenerTask(new LayoutExecutor(), null, graph, g -> {
            throw new IllegalStateException();
        }, false, r -> events.add("done"), () -> events.add("end"));
        // The exception escapes run, yet the refresh and the end listener still happen and the
        // layout listener is skipped.
        assertThrows(IllegalStateException.class, task::run);
        assertEquals(List.of("refresh", "end"), events);
    }
}
