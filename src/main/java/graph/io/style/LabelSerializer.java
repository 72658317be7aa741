/*
 * Writes a label cell's text and look as named attributes to an AttributeWriter, skipping the
 * label entirely when its text is null or empty and omitting most attributes that hold their
 * default value. Colors pass through ColorFormat, and font style and alignment codes pass through
 * the static name helpers below. Any user data is encoded by the CoderRegistry and written with
 * its class name.
 */
package graph.io.style;

import java.awt.Color;
import java.io.IOException;

import graph.io.ColorFormat;
import graph.util.CoderRegistry;
import graph.util.Log;
import app.graph.view.Cell;

public class LabelSerializer implements Serializer
{
  /**
   * Casts obj to Cell unchecked, so callers must pass only Cell instances; anything else raises
   * ClassCastException.
   */
  public void write(Object obj, AttributeWriter writer)
    throws IOException
  {
    Cell label = (Cell)obj;
    // An empty label writes nothing, not even the text attribute.
    if ((label.getText() == null) || (label.getText().equals(""))) {
      return;
    }
    writer.writeStringAttribute("text", label.getText());
    
    if (label.getLineColor() != null) {
      writer.writeStringAttribute("outline", ColorFormat.format(label.getLineColor()));
    }
    
    if (label.getBackgroundColor() != null) {
      writer.writeStringAttribute("fill", ColorFormat.format(label.getBackgroundColor()));
    }
    
    // Black text counts as the default and is omitted; any other non-null color is written.
    if ((label.getTextColor() != null) && (!label.getTextColor().equals(Color.black))) {
      writer.writeStringAttribute("color", ColorFormat.format(label.getTextColor()));
    }
    
    // fontSize and fontName are written for every non-empty label, unlike the optional attributes
    // around them.
    writer.writeAttribute("fontSize", label.getFontSize());
    
    if (label.getFontStyle() != 0) {
      writer.writeStringAttribute("fontStyle", fontStyleName(label.getFontStyle()));
    }
    
    writer.writeStringAttribute("fontName", label.getFontName());
    
    // Alignment 1 would map to "center" and is skipped; 0 writes "left" and 2 writes "right".
    if (label.getAlignment() != 1) {
      writer.writeStringAttribute("alignment", alignmentName(label.getAlignment()));
    }
    
    if (label.getRotationAngle() != 0.0D) {
      writer.writeAttribute("rotationAngle", label.getRotationAngle());
    }
    
    if ((label.getConfiguration() != null) && (!"default".equals(label.getConfiguration()))) {
      writer.writeStringAttribute("configuration", label.getConfiguration());
    }
    
    // Content size is written whenever any configuration is set, even "default", or when the auto
    // size policy is 4.
    if ((label.getConfiguration() != null) || (label.getAutoSizePolicy() == 4)) {
      writer.writeAttribute("contentWidth", label.getContentWidth());
      writer.writeAttribute("contentHeight", label.getContentHeight());
    }
    
    if (label.getAutoSizePolicy() != 0) {
      writer.writeStringAttribute("autoSizePolicy", AutoSizePolicyNames.toName(label.getAutoSizePolicy()));
    }
    
    Object userdata = label.getUserData();
    if (userdata != null) {
      // The value is encoded before either attribute is written, so an encoding failure leaves out
      // both userdataclass and userdata; it is logged and writing continues.
      try {
        String encodedUserData = CoderRegistry.getInstance().encode(userdata, userdata.getClass());
        
        String className = userdata.getClass().getName();
        
        writer.writeStringAttribute("userdataclass", encode(className));
        writer.writeStringAttribute("userdata", encodedUserData);
      }
      catch (Exception ex) {
        Log.warn("Could not write userdata " + userdata + " " + ex);
      }
    }
    
    if (label.isUnderlinedText()) {
      writer.writeAttribute("underlineText", true);
    }
    if (!label.isVisible()) {
      writer.writeAttribute("visible", false);
    }
  }
  
  protected String encode(String str) {
    return ValueCodec.encodeName(str);
  }
  
  public static String fontStyleName(int fontStyle) {
    // Values outside 0 to 3 fall back to "plain", the same as 0.
    if (fontStyle == 3) {
      return "bolditalic";
    }
    switch (fontStyle) {
    case 0: 
      return "plain";
    case 1: 
      return "bold";
    case 2: 
      return "italic";
    default: 
      return "plain";
    }
  }
  
  public static String alignmentName(byte align) {
    // Any value other than 0 or 2, including 1, yields "center".
    switch (align) {
    case 0: 
      return "left";
    case 2: 
      return "right";
    default: 
      return "center";
    }
  }
}
