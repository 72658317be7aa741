/*
 * A JLabel that swallows a ClassCastException from setText or painting when ToolTipPanel.canHandle
 * accepts the label's current text, and rethrows it otherwise. Its tooltips are ToolTipPanel
 * instances bound to this label.
 */
package app.graph.view;

import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JToolTip;

class SafeLabel extends JLabel {
    public void setText(String s) {
      try {
        super.setText(s);
      } catch(ClassCastException e) {
        // getText is read after the failed super call, so the string checked is whatever text the
        // label holds at that point.
        if(!this.isHandled(this.getText())) throw e;
      }
    }
    protected void paintComponent(Graphics g) {
      try {
        super.paintComponent(g);
      } catch(ClassCastException e) {
        if(!this.isHandled(this.getText())) throw e;
      }
    }
    public JToolTip createToolTip(){
      ToolTipPanel t = new ToolTipPanel();
      t.setComponent(this);
      return t;
    }
    private static boolean isHandled(String text) {
      return ToolTipPanel.canHandle(text);
    }
  } // SafeLabel
