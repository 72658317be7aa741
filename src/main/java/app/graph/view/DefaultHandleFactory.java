/*
 * Turns a type bit mask into an InputContext on the stored canvas. A type of -1 gives one context
 * built with all seven codes. Any other type picks a single code from the first set bit in a fixed
 * priority order. A mask with none of bits 0 to 6 set is rejected.
 */
package app.graph.view;

public class DefaultHandleFactory implements ShapeFactory
{
  public DefaultHandleFactory(Canvas view) {
    this.view = view;
  }

  public InputContext create(final double x, final double y,
                             int type, boolean first) {
    try {
      if (type == -1) {
        return
            new InputContext(view, x, y, first, 0, 1, 2, 3, 4, 6, 5);
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }

    // Bits are tested in the order 2, 3, 5, 1, 0, 4, 6 rather than by value, so a mask with
    // several bits set takes the earliest one; for example, type 9 (bits 0 and 3) yields code 1
    // from bit 3, not code 4.
    try {
      if ((type & (1 << 0x2)) != 0) {
        return new InputContext(view, x, y, first, 0);
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }
    try {
      if ((type & (1 << 0x3)) != 0) {
        return new InputContext(view, x, y, first, 1);
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }
    try {
      if ((type & (1 << 0x5)) != 0) {
        return new InputContext(view, x, y, first, 2);
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }
    try {
      if ((type & (1 << 0x1)) != 0) {
        return new InputContext(view, x, y, first, 3);
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }
    try {
      if ((type & (1 << 0x0)) != 0) {
        return new InputContext(view, x, y, first, 4);
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }
    try {
      if ((type & (1 << 0x4)) != 0) {
        return new InputContext(view, x, y, first, 5);
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }
    try {
      if ((type & (1 << 0x6)) != 0) {
        return new InputContext(view, x, y, first, 6);
      }
    } catch (IllegalArgumentException ex) {
      throw ex;
    }

    // Reached for 0 or for any mask whose set bits are all above bit 6.
    throw new IllegalArgumentException("unknown types: " + type);
  }

  // --------------

  private Canvas view;
}
