package u.P.u.n;

import java.util.ArrayList;
import java.util.List;

import u.P.u.Config;

/**
 * What a write is set up with; adds the hooks run before the document is written.
 */
public class OutputConfig extends Config {
    protected final List<SerializationHook> hooks = new ArrayList<>();

    public void addHook(SerializationHook hook) {
        hooks.add(hook);
    }
}
