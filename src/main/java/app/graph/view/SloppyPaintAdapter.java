/*
 * Adapts a Node2 to Paintable, marking it as painting during either paint path and restoring the
 * earlier flag afterwards.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

final class SloppyPaintAdapter implements Paintable{
  private final Node2 target;
  private final Rectangle bounds;
  
  SloppyPaintAdapter(final Node2 target){
    this.target = target;
    bounds = new Rectangle();
  }
  
  public void sloppyPaint(Graphics2D g){
    boolean before = target.isPainting();
    target.setPainting(true);
    target.paintSloppy(g);
    target.setPainting(before);
  }
  
  public void paint(Graphics2D g){
    boolean before = target.isPainting();
    target.setPainting(true);
    target.paint(g);
    target.setPainting(before);
  }
  
  public Rectangle getBounds(){
    // One Rectangle is reused: its size is reset to -1, which java.awt treats as empty, before
    // addBounds fills it, and callers get that same mutable instance.
    bounds.width = -1;
    bounds.height = -1;
    target.addBounds(bounds);
    return bounds;
  }
}; // sloppyPaintAdapter
