/*
 * Writes a port's user data under the name portuserdata by passing port.getUserData() to
 * UserDataWriter with the DataContext from getDataContext.
 */
package graphml.serial;

import u.P.u.n.SerializationException;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;
import u.context.DataContext;
import u.context.DataContexts;
import app.graph.view.Anchor2;

/**
 * Specialized node port UserData serializer.
 */
public class PortUserDataSerializer extends UserDataSerializer {
  protected String getDataName() {
    return "portuserdata";
  }

  protected void writeUserData(Anchor2 port, XmlWriter w, WriteContext data)
          throws SerializationException {
    UserDataWriter.write(port.getUserData(), data, w, getDataContext());
  }

  /**
   * Returns the default context, and a subclass can override this to supply another one.
   */
  protected DataContext getDataContext() {
    return DataContexts.getDefault();
  }
}
