/*
 * Test double for AttributeWriter that turns every call into one string in log, so tests can
 * assert the exact order of attributes and element nesting.
 */
package graph.io.style;

import java.util.ArrayList;
import java.util.List;

/** Records what a Serializer writes: "name=value" per attribute, "<name" and ">" per element. */
class Recorder implements AttributeWriter {
    final List<String> log = new ArrayList<>();

    /**
     * Concatenation shows which overload ran: a double 2 logs 2.0, an int 2 logs 2.
     */
    public void writeAttribute(String name, double value) {
        log.add(name + "=" + value);
    }

    public void writeAttribute(String name, int value) {
        log.add(name + "=" + value);
    }

    public void writeAttribute(String name, boolean value) {
        log.add(name + "=" + value);
    }

    public void writeStringAttribute(String name, String value) {
        log.add(name + "=" + value);
    }

    public void startElement(String name) {
        log.add("<" + name);
    }

    public void endElement() {
        log.add(">");
    }
}
