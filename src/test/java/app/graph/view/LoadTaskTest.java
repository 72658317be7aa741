/*
 * Checks loading through a GraphIO subclass. Its load returns a Result that adds one node for the
 * source "graph", and null for any other source, which open then records. The load helper starts a
 * LoadTask with a LoadPolicy for the source and waits up to five seconds on the latch that the
 * done listener counts down, so a test fails instead of hanging if that listener never runs.
 * loaded collects the graphs passed to the loaded listener.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import app.graph.content.Result;
import app.graph.io.LoadOptions;
import app.graph.io.LoadPolicy;
import app.graph.render.ViewResolver;
import graphml.serial.GraphMLSerializer;

class LoadTaskTest {
    private final List<Object> opened = new ArrayList<>();
    private final List<Graph> loaded = new ArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);
    private final Canvas canvas = new Canvas();

    private final GraphIO io = new GraphIO(new LoadOptions(true)) {
        protected Result load(Graph graph, Canvas view, Object source) {
            // The Result is a function applied to the graph being filled; here it adds one
            // NodeBase view.
            return "graph".equals(source) ? g -> g.createNode(new NodeBase()) : null;
        }

        protected void open(Canvas view, Object source) {
            opened.add(source);
        }
    };

    private LoadTask load(Graph graph, boolean newWindow, Object source) throws InterruptedException {
        // newWindow decides whether the content goes into graph or into a new graph, as
        // aNewWindowGetsItsOwnGraph checks.
        LoadTask task = new LoadTask(io, canvas, graph, io.getSettings(), newWindow, loaded::add, done::countDown);
        task.start(new LoadPolicy(source));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return task;
    }

    @Test
    void loadsInTheBackgroundAndTellsTheListenersWhenDone() throws Exception {
        List<Canvas> attached = new ArrayList<>();
        // The resolver registered as a service records each canvas the loaded graph is attached
        // to.
        io.services.put(ViewResolver.class, (ViewResolver) attached::add);
        Graph graph = new Graph();
        LoadTask task = load(graph, false, "graph");
        assertEquals(List.of(graph), loaded);
        assertNotNull(graph.firstNode());
        assertEquals(List.of(canvas), attached);
        // After a successful load the task reports no content.
        assertNull(LoadTask.getContent(task));
        assertTrue(opened.isEmpty());
    }

    @Test
    void readsAGraphMLSourceIntoTheViewsGraph() throws Exception {
        Graph written = new Graph();
        NodeBase view = new NodeBase();
        view.setBounds(10, 20, 30, 40);
        written.createNode(view);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes one 30x40 node as GraphML so the height can be checked after reading it back.
        new GraphMLSerializer().write(written, out);
        canvas.setGraph(new Graph());
        // This overload reads the stream into the canvas's current graph and passes it to the
        // callback, which also releases the latch.
        new GraphIO(new LoadOptions(true)).load(canvas, new ByteArrayInputStream(out.toByteArray()), g -> {
            loaded.add(g);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(canvas.getGraph()), loaded);
        assertEquals(40, canvas.getGraph().getRealizer(canvas.getGraph().firstNode()).getHeight());
    }

    @Test
    void aNewWindowGetsItsOwnGraph() throws Exception {
        Graph graph = new Graph();
        load(graph, true, "graph");
        // With a new window the listener receives another graph, and the one passed in stays
        // empty.
        assertNotSame(graph, loaded.get(0));
        assertNull(graph.firstNode());
    }

    @Test
    void anUnreadSourceIsOpenedAndOnlyTheDoneListenerRuns() throws Exception {
        // "other" gets no Result, so the source goes to open and the loaded listener is skipped
        // while the done listener still releases the latch.
        load(new Graph(), false, "other");
        assertEquals(List.of("other"), opened);
        assertTrue(loaded.isEmpty());
    }
}
