package u.P.u.input;

import java.util.ArrayList;
import java.util.List;

import u.P.u.Config;

/**
 * What a read is set up with; adds the handlers of the elements read.
 */
public class InputConfig extends Config {
    protected final List<InputHandler> handlers = new ArrayList<>();

    public void addHandler(InputHandler handler) {
        handlers.add(handler);
    }
}
