package app.graph.view;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.graph.content.Result;
import app.graph.content.Session;
import app.graph.io.LoadOptions;
import app.graph.io.LoadPolicy;
import graphml.serial.GraphMLSerializer;

/**
 * Loads graphs into views: reads a GraphML source (a File, URL or InputStream) in the background
 * and puts it into the graph, as the load options say.
 */
public class GraphIO {
    /** Services for the loads, by class. */
    final Map services = new HashMap();
    private final LoadOptions settings;

    public GraphIO(final LoadOptions settings) {
        this.settings = settings;
    }

    public LoadOptions getSettings() {
        return settings;
    }

    /** Loads the source into the view's graph and tells the listener when it is there. */
    public void load(final Canvas view, final Object source, final LoadListener listener) {
        new LoadTask(this, view, view.getGraph(), settings, false, listener, null).start(new LoadPolicy(source));
    }

    Session createSession() {
        return new Session();
    }

    /** Reads the source for graph shown in view; null when this reader does not read it. */
    protected Result load(Graph graph, Canvas view, Object source) {
        final byte[] data;
        try (InputStream in = source instanceof File ? Files.newInputStream(((File) source).toPath())
                : source instanceof URL ? ((URL) source).openStream()
                : source instanceof InputStream ? (InputStream) source : null) {
            if (in == null) {
                return null;
            }
            data = in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return g -> {
            try {
                new GraphMLSerializer().read(g, new ByteArrayInputStream(data));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    /** Opens a source that load did not read; this reader has no other way to open one. */
    protected void open(Canvas view, Object source) {
    }
}
