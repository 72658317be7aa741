/*
 * Turns mouse wheel events on an editor canvas into scroll calls on the EditorContext found from
 * the event source; install and uninstall add and remove the listener. Block scrolls use the wheel
 * rotation and unit scrolls use the units to scroll. Zero amounts, other scroll types and sources
 * with no context are ignored.
 */
package app.graph.view;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class ScrollWheelHandler implements MouseWheelListener {
  private int modifierMask = 1;
  private boolean inverted;
  
  public void install(EditorContext ctx){
    ctx.getCanvasComponent().addMouseWheelListener(this);
  }
  
  public void uninstall(EditorContext ctx){
    ctx.getCanvasComponent().removeMouseWheelListener(this);
  }
  
  public void mouseWheelMoved(MouseWheelEvent e){
    int scrollAmount = scrollAmount(e);
    if(scrollAmount == 0) return;
    EditorContext ctx = findTarget(e);
    if(ctx == null) return;
    // The sign gives the direction: a negative amount means scrolling back.
    boolean back = scrollAmount < 0;
    boolean scrollAll = matchesModifiers(e);
    // The inverted setting is passed as the horizontal flag, so inverting switches the axis rather
    // than the direction.
    boolean scrollHorizontally = isInverted();
    int type = e.getScrollType();
    switch(type){
    case MouseWheelEvent.WHEEL_BLOCK_SCROLL:
      ctx.scroll(scrollAmount, true, scrollAll, scrollHorizontally, back);
      break;
    case MouseWheelEvent.WHEEL_UNIT_SCROLL:
      ctx.scroll(scrollAmount, false, scrollAll, scrollHorizontally, back);
      // When Node2.stopFlag is set, a unit scroll is followed by a block scroll of the same
      // amount.
      if(Node2.stopFlag) ctx.scroll(scrollAmount, true, scrollAll, scrollHorizontally, back);
      break;
    }
  }
  
  public boolean isInverted(){
    return inverted;
  }
  
  public void setInverted(boolean inverted){
    this.inverted = inverted;
  }
  
  public int getModifierMask(){
    return modifierMask;
  }
  
  public void setModifierMask(int modifierMask){
    this.modifierMask = modifierMask;
  }
  
  protected boolean matchesModifiers(MouseWheelEvent e){
    int mask = getModifierMask();
    // Every mask bit must be held, and extra modifiers are allowed. For example, mask 1 with
    // modifiers 3 gives 3 & 1 = 1, which matches; a mask of 0 always matches.
    return (e.getModifiers() & mask) == mask;
  }

  private static int scrollAmount(MouseWheelEvent rolled){
    int type = rolled.getScrollType();
    switch(type){
    case MouseWheelEvent.WHEEL_BLOCK_SCROLL:
      return rolled.getWheelRotation();
    case MouseWheelEvent.WHEEL_UNIT_SCROLL:
      return rolled.getUnitsToScroll();
    }
    return 0;
  }

  private static EditorContext findTarget(MouseWheelEvent rolled){
    return EditorContext.fromSource(rolled.getSource());
  }
}
