/*
 * Writes a node's position, size, shape and appearance as attributes to an AttributeWriter, adding
 * details that depend on the node's runtime type. Labeled blocks exited by break choose which
 * type-specific sections run: NodeBase shape and shadow data, ImageNode image data, then
 * GenericNodeRealizer configuration, group padding, user data and a nested styleproperties
 * element. After that, fill, outline, stroke and label-related insets are written for every node.
 * The Switches.alternate flag, read once at the start, decides whether several of these blocks
 * fall through to the next section.
 */
package graph.io.style;

import java.io.Externalizable;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.graph.geom.Insets;
import graph.io.ColorFormat;
import graph.util.Coder;
import graph.util.CoderRegistry;
import graph.util.Log;
import app.graph.view.GenericNodeRealizer;
import app.graph.view.GroupNode;
import graph.view.ImageNode;
import app.graph.view.Node2;
import app.graph.view.NodeBase;
import app.graph.view.StrokeStyles;
import graph.view.node.LabelAwareNode;
import app.graph.group.PaddedNodeRealizer;
import app.graph.group.TextLabel;

public class ShapeNodeSerializer implements Serializer
{
  public void write(Object obj, AttributeWriter writer)
    throws IOException
  {
    // Read once, so every branch of this call sees the same value.
    boolean alternate = Switches.alternate;
    Node2 node = (Node2)obj;
    
    // Position and size are written for every node before any type-specific data.
    writer.writeAttribute("x", node.getX());
    writer.writeAttribute("y", node.getY());
    writer.writeAttribute("w", node.getWidth());
    writer.writeAttribute("h", node.getHeight());
    
    String shapeName = "rectangle";
    shapeDetails: {
      if ((node instanceof NodeBase)) {
        NodeBase nodeBase = (NodeBase)node;
        shapeName = shapeName(nodeBase.getShape());
        writer.writeStringAttribute("type", shapeName);
        // Shadow attributes appear only with a color and a non-zero offset on at least one axis: a
        // color with offset (0,3) writes all three, while offset (0,0) writes none.
        if ((nodeBase.getShadowColor() == null) || ((nodeBase.getShadowOffsetX() == 0) && (nodeBase.getShadowOffsetY() == 0))) {}
        else {
          writer.writeStringAttribute("dropShadowColor", ColorFormat.format(nodeBase.getShadowColor()));
          writer.writeAttribute("dropShadowOffsetX", nodeBase.getShadowOffsetX());
          writer.writeAttribute("dropShadowOffsetY", nodeBase.getShadowOffsetY());
        }
        // A raised border is left implicit, and only a flat border writes raisedBorder=false.
        // Outside alternate mode a NodeBase always leaves shapeDetails here, so it never reaches
        // the image or generic sections.
        if (nodeBase.isRaisedBorder()) {
          break shapeDetails;
        }
        writer.writeAttribute("raisedBorder", false);
        // in alternate mode the image and generic checks below still run
        if (!alternate) {
          break shapeDetails;
        }
      }
      if ((node instanceof ImageNode)) {
        ImageNode imageNode = (ImageNode)node;
        // Without an image URL the rest of shapeDetails is skipped, including the generic section;
        // alphaImage is written only when true.
        if (imageNode.getImageUrl() == null) {
          break shapeDetails;
        }
        writer.writeStringAttribute("image", imageNode.getImageUrl().toString());
        if (!imageNode.isAlphaImage()) {
          break shapeDetails;
        }
        writer.writeAttribute("alphaImage", true);
        if (!alternate) {
          break shapeDetails;
        }
      }
      // Only GenericNodeRealizer instances reach the configuration, group, user data and style
      // property output.
      if (!(node instanceof GenericNodeRealizer)) {
        break shapeDetails;
      }
      GenericNodeRealizer generic = (GenericNodeRealizer)node;
      
      writer.writeStringAttribute("customconfiguration", generic.getConfiguration());
      if ((node instanceof PaddedNodeRealizer)) {
        PaddedNodeRealizer padded = (PaddedNodeRealizer)node;
        
        writer.writeAttribute("group", true);
        writer.writeAttribute("autoResize", padded.isAutoResize());
        closedSize: {
          // Outside alternate mode, a closed group stores its current height and width as the
          // closed size, while an open group writes its stored closed size.
          if (padded.isClosed()) {
            writer.writeAttribute("closedHeight", padded.getHeight());
            writer.writeAttribute("closedWidth", padded.getWidth());
            if (!alternate) {
              break closedSize;
            }
          }
          writer.writeAttribute("closedHeight", padded.getClosedHeight());
          writer.writeAttribute("closedWidth", padded.getClosedWidth());
        }
        // Each inset set is written only when present, as four side values.
        Insets insets = padded.getBorderInsets();
        if (insets != null) {
          writer.writeAttribute("borderInsetBottom", insets.bottom);
          writer.writeAttribute("borderInsetLeft", insets.left);
          writer.writeAttribute("borderInsetTop", insets.top);
          writer.writeAttribute("borderInsetRight", insets.right);
        }
        insets = padded.getMinimalInsets();
        if (insets != null) {
          writer.writeAttribute("minimalInsetBottom", insets.bottom);
          writer.writeAttribute("minimalInsetLeft", insets.left);
          writer.writeAttribute("minimalInsetTop", insets.top);
          writer.writeAttribute("minimalInsetRight", insets.right);
        }
        
        writer.writeAttribute("closed", padded.isClosed());
      }
      
      Object userdata = generic.getUserData();
      if (userdata != null) {
        // Encoding happens before either attribute is written, so a failure omits both, is logged,
        // and writing goes on.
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
      
      // The set must not be null, and its elements are cast to Map.Entry with String keys
      // unchecked. The styleproperties element is opened only for at least one entry, and each
      // property gets its own start and end pair.
      Set properties = generic.getStyleProperties();
      if (properties.size() > 0) {
        writer.startElement("styleproperties");
        Iterator prop = properties.iterator();
        propertyList: {
          while (prop.hasNext()) {
            writer.startElement("property");
            Map.Entry entry = (Map.Entry)prop.next();
            writer.writeStringAttribute("name", (String)entry.getKey());
            Object value = entry.getValue();
            
            // in alternate mode the elements are left open after the first name
            if (alternate) {
              break propertyList;
            }
            if (value != null) {
              // A registered coder takes precedence and is written with the value's class name. An
              // Externalizable value without a coder goes through ValueCodec as binaryValue. Any
              // other value, or a null value, leaves a property element holding only its name.
              Coder customCoder = CoderRegistry.getInstance().getCoder(value.getClass());
              if (customCoder != null) {
                String className = value.getClass().getName();
                writer.writeStringAttribute("valueClass", encode(className));
                writer.writeStringAttribute("value", customCoder.encode(value, value.getClass()));
              } else if ((value instanceof Externalizable))
                writer.writeStringAttribute("binaryValue", ValueCodec.getInstance().encode(value, value.getClass()));
              else
                Log.warn("Could not write style properties " + value);
            }
            writer.endElement();
          }
          writer.endElement();
        }
      }
    }
    
    fill: {
      // Outside alternate mode, hasFill=false is written only when there is no fill color.
      if (node.getFillColor() != null) {
        writer.writeStringAttribute("fill", ColorFormat.format(node.getFillColor()));
        if (!alternate) {
          break fill;
        }
      }
      writer.writeAttribute("hasFill", false);
    }
    if (node.getFillColor2() != null) {
      writer.writeStringAttribute("fill2", ColorFormat.format(node.getFillColor2()));
    }
    
    outline: {
      // Outside alternate mode, hasOutline=false is written only when there is no line color.
      if (node.getLineColor() != null) {
        writer.writeStringAttribute("outline", ColorFormat.format(node.getLineColor()));
        if (!alternate) {
          break outline;
        }
      }
      writer.writeAttribute("hasOutline", false);
    }
    StrokeStyles s = node.getLineStroke();
    // A width of 1.0 is the default and is skipped, and other widths are truncated to int, so 2.7
    // is written as 2; line type 0 is likewise skipped.
    if (s.getLineWidth() != 1.0F) {
      writer.writeAttribute("outlineWidth", (int)s.getLineWidth());
    }
    if (s.getLineType() != 0) {
      writer.writeStringAttribute("outlineStyle", LineStyleNames.toName(s.getLineType()));
    }
    
    Node2 realizer = node;
    // For a GroupNode, the inset and label checks below look at its wrapped realizer rather than
    // the group itself.
    if ((node instanceof GroupNode)) {
      realizer = ((GroupNode)node).getRealizer();
    }
    
    if ((realizer instanceof TextLabel)) {
      // Unlike the padded group insets, these are read without a null check, so getBorderInsets
      // must return an object here.
      Insets insets = ((TextLabel)realizer).getBorderInsets();
      writer.writeAttribute("topBorderInset", insets.top);
      writer.writeAttribute("bottomBorderInset", insets.bottom);
      writer.writeAttribute("leftBorderInset", insets.left);
      writer.writeAttribute("rightBorderInset", insets.right);
    }
    
    if ((realizer instanceof LabelAwareNode)) {
      LabelAwareNode labelingNode = (LabelAwareNode)realizer;
      // Written only when true, so the stored value is always true.
      if (labelingNode.isConsiderLabels()) {
        writer.writeAttribute("considerLabels", labelingNode.isConsiderLabels());
      }
    }
  }
  
  protected String encode(String str)
  {
    return ValueCodec.encodeName(str);
  }
  
  public static String shapeName(byte shape) {
    // Codes 0 through 17 each map to a name; any other byte, including negatives, falls back to
    // "rectangle", the same as 0.
    switch (shape) {
    case 0: 
      return "rectangle";
    case 1: 
      return "roundrectangle";
    case 2: 
      return "ellipse";
    case 3: 
      return "parallelogram";
    case 4: 
      return "hexagon";
    case 5: 
      return "triangle";
    case 6: 
      return "rectangle3d";
    case 7: 
      return "octagon";
    case 8: 
      return "diamond";
    case 9: 
      return "trapezoid";
    case 10: 
      return "trapezoid2";
    case 11: 
      return "triangle2";
    case 12: 
      return "parallelogram2";
    case 13: 
      return "star5";
    case 14: 
      return "star6";
    case 15: 
      return "star8";
    case 16: 
      return "fatarrow";
    case 17: 
      return "fatarrow2";
    default: 
      return "rectangle";
    }
  }
}
