/*
 * Writes raised="false" at most once per instance, because the first applyOnce call clears
 * toBeWritten and its arguments are unused.
 */
package graphml.serial;

import u.P.u.n.XmlWriter;

final class RaisedFlagSerializer extends AttributeSerializer {

  private boolean toBeWritten = true;

  RaisedFlagSerializer(XmlWriter output) {
    super(output);
  }

  void applyOnce(String nodeId, String realizer, String id) {
    if (toBeWritten) {
      toBeWritten = false;
      writer.writeAttribute("raised", "false");
    }
  }
}
