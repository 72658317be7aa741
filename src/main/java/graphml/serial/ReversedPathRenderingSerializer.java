/*
 * Writes reversedPathRendering="true" at most once per instance, because the first applyOnce call
 * clears toBeWritten and ignores its arguments.
 */
package graphml.serial;

import u.P.u.n.XmlWriter;

final class ReversedPathRenderingSerializer extends AttributeSerializer {

  private boolean toBeWritten = true;

  ReversedPathRenderingSerializer(XmlWriter output) {
    super(output);
  }

  void applyOnce(String nodeId, String realizer, String id) {
    if (toBeWritten) {
      toBeWritten = false;
      writer.writeAttribute("reversedPathRendering", "true");
    }
  }
}
