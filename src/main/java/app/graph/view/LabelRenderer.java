/*
 * Lays out, measures and paints a cell's label, which is an optional icon plus text. The text is
 * either HTML painted through a shared JLabel, or plain text split into measured TextLine objects.
 * paint(cell, frc) is the measuring pass: it stores the split lines in cell.textLayout (a single
 * TextLine or an ArrayList of them) and sets the cell size from text, icon and insets. paintLabel,
 * computeSize, measureContent and the bounds queries later read that cached layout. layoutIcon and
 * layoutText turn the position settings into offsets from the inset corner, and most callers reuse
 * the scratch arrays from RenderScratch.current(). The static flag Node2.alternateFlow switches
 * several branches.
 */
package app.graph.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;

import app.graph.geom.OrientedRect;
import app.graph.geom.RectD;

/**
 * Has no instance fields, so the single INSTANCE can serve every cell; per-call working storage
 * comes from RenderScratch.current().
 */
class LabelRenderer extends BaseShapePainter
      implements CellPainter, Bounded
{
   
   /** Grows the given rectangle to cover the cell's frame; an empty rectangle is replaced by it. */
   @Override
   public void computeFrame(Cell cell, Rectangle2D frame)
   {
      // Unions the cell frame into frame. For example, frame (0,0,10,10) and bounds (5,5,10,10)
      // give the diagonal (0,0)-(15,15).
      RectD bounds = cell.getFrame();
      // Only a negative width or height counts as empty here; a zero-size frame is unioned
      // instead, so its origin still widens the result.
      if (frame.getWidth()< 0 || frame.getHeight() < 0)
      {
         frame.setRect(bounds.x, bounds.y, 
               bounds.width, bounds.height);
         // Outside alternateFlow the copy is the whole result; otherwise the union below runs on
         // an identical rectangle and changes nothing.
         if (!Node2.alternateFlow)
            return;
      }
      frame.setFrameFromDiagonal(Math.min(bounds.x, frame.getX()), Math.min(bounds.y, frame.getY()), 
                  Math.max(bounds.x + bounds.width, frame.getX() + frame.getWidth()), 
                  Math.max(bounds.y + bounds.height, frame.getY() + frame.getHeight()));
   }

   // Paints the icon and then the text label, aligned and optionally
   // underlined
   @Override
   public void paintLabel(Cell cell, Graphics2D graphics, double x, double y,
            double w, double h)
   {
      // width and height are the area used to align text lines: the measured text size when there
      // is an icon, or the cell box minus insets when there is none.
      double width, height;
      boolean c = Node2.alternateFlow;
      if (cell.icon != null)
      { // paint the icon and use the measured text size
         // r is the scratch coords array itself, so the icon offset must be used before
         // computeSize overwrites the same array with the text size.
         double[] r = layoutIcon(cell, RenderScratch.current().coords);
         paintIcon(graphics, cell.icon, x + r[0], y + r[1]);
         computeSize(cell, r);
         width = r[0];
         height = r[1];
         if (c)
         {
            Insets insets = cell.insets != null ? cell.insets : Cell.DEFAULT_INSETS;
            width = w - (insets.left + insets.right);
            height = h - (insets.top + insets.bottom);
         }
      }
      else
      {
         // Example: w = 100 with left inset 2 and right inset 3 gives width 95.
         Insets insets = cell.insets != null ? cell.insets : Cell.DEFAULT_INSETS;
         width = w - (insets.left + insets.right);
         height = h - (insets.top + insets.bottom);
      }
         
      // check text
      if (cell.text.length() > 0)
      {
         // The colour, font and stroke are captured so the graphics state can be put back after
         // the text is drawn.
         Color textColor = cell.textColor;
         Color oldColor = graphics.getColor();
         Font oldFont = graphics.getFont();
         Stroke oldStroke = graphics.getStroke();
         if (textColor != null)
            graphics.setColor(textColor);
         graphics.setFont(cell.font);
         graphics.setStroke(StrokeStyles.DEFAULT);
         boolean restoreFont = true;
         
         // render html label
         boolean html = BasicHTML.isHTMLString(cell.text) && Cell.htmlEnabled;
         if (html)
         {
            RenderScratch scratch = RenderScratch.current();
            // The shared label is reconfigured from this cell and sized to its preferred size
            // before it is painted.
            JComponent htmlLabel = getLabelComponent(cell);
            double[] r = layoutText(cell, scratch.coords);
            x += r[0]; y += r[1];
            // The label is painted into an integer rectangle, so fractional positions and sizes
            // are truncated.
            SwingUtilities.paintComponent(graphics, htmlLabel, scratch.panel, 
                  (int)x, (int)y, (int)width, (int)height);
         }

         // check text color
         if ((!html || c) && textColor != null)
         {
            // Plain text is drawn only when textColor is set. textLayout holds whatever
            // paint(cell, frc) stored; null, as for HTML, matches neither branch below.
            Object o = cell.textLayout;

            // single line
            if (o instanceof TextLine)
            {
               double[] r = layoutText(cell, RenderScratch.current().coords);
               double lineX = x + r[0];
               double lineY = y + r[1];
               TextLine line = (TextLine)o;
               // drawString positions by baseline, so the ascent moves the top of the line box
               // down to its baseline.
               lineY += line.ascent;
               double offset;
               switch (cell.textAlign)
               {
               case 1:
                  offset = (width - line.width) / 2.0;
                  break;
               case 2:
                  offset = width - line.width;
                  break;
               default:
                  offset = 0;
               }
               if (c)
                  offset = 0;
               graphics.drawString(line.text, (float) (lineX + offset),
                           (float) lineY);
               // Adding the descent puts the underline at the bottom of the line box rather than
               // on the baseline.
               lineY += line.descent;

               if (cell.underline) // underline
               {
                  // The scratch Line2D is reused, so no segment is allocated for each underline.
                  Line2D.Double current =  RenderScratch.current().line;
                  current.x1 = lineX + offset;
                  current.y2 = lineY; current.y1 = lineY;
                  // The underline spans the drawn line only.
                  current.x2 = lineX + offset + line.width;
                  graphics.draw(current);
               }
            }
            
            // multi-line
            if (o instanceof ArrayList)
            {
               // Each line moves y down by its ascent before drawing and by its descent after, so
               // lines stack with no extra leading. With ascent 10, descent 3 and start y 4, the
               // baselines fall at 14 and 27.
               ArrayList list = (ArrayList)o;
               double[] r = layoutText(cell, RenderScratch.current().coords);
               x += r[0]; y += r[1];
               for (int i = 0; i < list.size(); i++)
               {
                  TextLine line = (TextLine)list.get(i);
                  y += line.ascent;
                  if (c)
                  {
                     restoreFont = false;
                     break;
                  }
                  double offset;
                  switch (cell.textAlign)
                  {
                  case 1:
                     offset = (width - line.width) / 2.0;
                     break;
                  case 2:
                     offset = width - line.width;
                     break;
                  default:
                     offset = 0;
                  }
                  graphics.drawString(line.text, (float) (x + offset),
                              (float) y);
                  y += line.descent;
   
                  if (cell.underline) // underline
                  {
                     Line2D.Double current =  RenderScratch.current().line;
                     current.x1 = x + offset;
                     current.y2 = y; current.y1 = y;
                     current.x2 = x + offset + line.width;
                     graphics.draw(current);
                  }
               }
            }
         }
         

         // restore changed device state
         if (restoreFont)
         {
            // The colour is restored separately below, and only when it was changed.
            graphics.setStroke(oldStroke);
            graphics.setFont(oldFont);
         }

         if (textColor != null)
            graphics.setColor(oldColor);

      }
   }

   /** Draws an icon at the given position. */
   protected void paintIcon(Graphics2D graphics, Icon icon, double x, double y)
   {
      // The icon API takes int positions, so the fractional part is applied as a translation. For
      // x = 10.6, the translation is 0.6 and the icon is painted at 10, landing at 10.6.
      AffineTransform oldTransform = graphics.getTransform();
      graphics.translate(x - (int)x, y - (int)y);
      icon.paintIcon(null, graphics, (int)x, (int)y);
      // Restoring the transform keeps the fractional translation from leaking into later painting.
      graphics.setTransform(oldTransform);
   }
   
   /**
    * Returns the text's box as {x1, y1, x2, y2} relative to the cell origin, using the same
    * offsets and alignment as paintLabel. It returns null when the text is empty or textLayout is
    * neither a TextLine nor a list.
    */
   private double[] measureContent(Cell cell, double width, double height)
   {
      boolean c = Node2.alternateFlow;
      final double[] r;
      double outputWidth, outputHeight;
      if (cell.icon != null)
      {
         r = layoutIcon(cell, RenderScratch.current().coords);
         computeSize(cell, r);
         outputWidth = r[0];
         outputHeight = r[1];
         if (c)
         {
            Insets insets = cell.insets != null ? cell.insets : Cell.DEFAULT_INSETS;
            outputWidth = width - (insets.left + insets.right);
            outputHeight = height - (insets.top + insets.bottom);
         }
      }
      else
      {
         r = null;
         Insets insets = cell.insets != null ? cell.insets : Cell.DEFAULT_INSETS;
         outputWidth = width - (insets.left + insets.right);
         outputHeight = height - (insets.top + insets.bottom);
      }
      
      double[] output = null;

         
      // check text
      if (cell.text.length() > 0)
      {
         // html label
         if (BasicHTML.isHTMLString(cell.text) && Cell.htmlEnabled)
         {
            double[] rr = layoutText(cell, RenderScratch.current().coords);
            double x = rr[0], y = rr[1];
            // The HTML box starts at the text offset and spans the available area: the measured
            // text size with an icon, or the inset box without one.
            output = new double[] { x, y, x + outputWidth, y + outputHeight };
         }
         else
         {
            Object o = cell.textLayout;
   
            // multi-line
            if (o instanceof ArrayList)
            {
               ArrayList list = (ArrayList)o;
               double[] rr = layoutText(cell, RenderScratch.current().coords);
               double ox = rr[0], y = rr[1];
               // The box grows to the union of every line's box, each placed by its own alignment
               // offset and stacked by ascent plus descent.
               for (int i = 0; i < list.size(); i++)
               {
                  TextLine line = (TextLine)list.get(i);
                  double width1 = 0;
                  switch (cell.textAlign)
                  {
                  case 1:
                     width1 = (outputWidth - line.width) / 2.0;
                     break;
                  case 2:
                     width1 = outputWidth - line.width;
                     break;
                  default:
                     width1 = 0;
                  }
                  if (c)
                     width1 = 0;
                  if (output != null)
                  {
                     output[0] = Math.min(output[0], ox + width1);
                     output[1] = Math.min(output[1], y);
                     output[2] = Math.max(output[2], ox + width1 + line.width);
                     output[3] = Math.max(output[3], y + line.ascent + line.descent);
                  }
                  // The first line creates the array and later lines only widen it.
                  if (output == null || c)
                     output = new double[] { ox + width1, y,
                        ox + width1 + line.width, y + line.ascent + line.descent };
                  y += line.ascent + line.descent;
               }
            }
               

            // single line
            if (o instanceof TextLine)
            {
               double[] rr = layoutText(cell, RenderScratch.current().coords);
               double ox = rr[0], y = rr[1];
               TextLine line = (TextLine)o;
               double width1 = 0;
               switch (cell.textAlign)
               {
               case 1:
                  width1 = (outputWidth - line.width) / 2.0;
                  break;
               case 2:
                  width1 = outputWidth - line.width;
                  break;
               default:
                  width1 = 0;
               }
               if (c)
                  width1 = 0;
               output = new double[] { ox + width1, y,
                  ox + width1 + line.width, y + line.ascent + line.descent };
            }
         }
      }
      
      return output;
   }

   /**
    * When isShadow() is true, the computed box is passed through transformBounds.
    */
   public OrientedRect getTextBounds(Cell cell)
   {
      if (isShadow())
         return transformBounds(cell, computeTextBox(cell));
      else
         return computeTextBox(cell);
   }

   private OrientedRect computeTextBox(Cell cell)
   {
      double width = cell.width;
      double height = cell.height;
      double[] output;
      // A hidden cell has no text box unless alternateFlow is set.
      if (!cell.visible)
      {
         output = null;
         if (Node2.alternateFlow)
         {
            output = measureContent(cell, width, height);
         }
      }
      else
         output = measureContent(cell, width, height);
      // Without a measured box, a zero-size rectangle at the inset corner is returned, with its
      // vertical coordinate shifted by the cell height like the normal case.
      if (output == null) // degenerate case
      {
         Insets insets = cell.getInsets();
         if (insets == null)
            insets = Cell.DEFAULT_INSETS;
         return new OrientedRect(insets.left,
               insets.top - height, 0, 0);
      }
      else
      {
         double left = output[0], top = output[1];
         double textHeight = output[3] - top;
         // The vertical coordinate is the text's bottom edge minus the cell height, the same
         // convention computeIconBox uses. With cell height 40 and text from 5 to 20, textHeight
         // is 15 and y is 5 + 15 - 40 = -20.
         return new OrientedRect(left, top + textHeight - height,
            output[2] - left, textHeight);
      }
   }

   public OrientedRect getIconBounds(Cell cell)
   {
      if (isShadow())
         return transformBounds(cell, computeIconBox(cell));
      else
         return computeIconBox(cell);
   }

   private OrientedRect computeIconBox(Cell cell)
   {
      Icon icon = cell.icon;
      if (icon == null)
      {
         return new OrientedRect(0, -cell.height, 0, 0);
      }
      else
      {
         int height = icon.getIconHeight();
         // A fresh array is used here rather than the scratch coords.
         double[] r = layoutIcon(cell, new double[2]);
         return new OrientedRect(r[0], r[1] + height - cell.height,
            icon.getIconWidth(), height);
      }
   }

   // Measures the text into coordinates as [width, height], from the HTML
   // label or from the cached text lines
   void computeSize(Cell cell, double[] coordinates)
   {
      // Writes the text size into coordinates as {width, height}. For HTML, this is the shared
      // label's preferred size, which configureLabel applies.
      boolean c = Node2.alternateFlow;
      double width = 0, height = 0;
      if (BasicHTML.isHTMLString(cell.text) && Cell.htmlEnabled)
      {
         JComponent htmlLabel = getLabelComponent(cell);
         coordinates[0] = htmlLabel.getWidth();
         coordinates[1] = htmlLabel.getHeight();

         if (!c)
            return;
      }
   
      Object o = cell.textLayout;
      if (o instanceof ArrayList)
      {
         ArrayList list = (ArrayList)o;
         for (int i = list.size() - 1; i >= 0; i--)
         {
            TextLine line = (TextLine)list.get(i);
            if (c)
            {
               coordinates[1] = height;
               return;
            }
            if (line.width > width)
               width = line.width;
            height += line.ascent + line.descent;
         }
      }
      
      if (o instanceof TextLine)
      {
         TextLine line = (TextLine)o;
         if (line.width > width)
            width = line.width;
         height += line.ascent + line.descent;
      }
      // Text whose textLayout is neither type, such as null, measures {0, 0}.
      coordinates[0] = width;
      coordinates[1] = height;
   }

   // Computes the offset of a cell icon
   double[] layoutIcon(Cell cell, double[] coordinates)
   {
      // Returns the icon's offset from the cell origin, or null when the cell has no icon.
      boolean c = Node2.alternateFlow;
      if (cell.icon == null)
         return null;
      Insets insets = cell.insets;
      if (insets == null)
         insets = Cell.DEFAULT_INSETS;

      // Offsets start at the insets
      double x = insets.left;
      double y = insets.top;
      
      // coordinates first receives the text size and is then overwritten with the offset, so the
      // caller gets the result in the same array.
      computeSize(cell, coordinates);
      double outputWidth = coordinates[0];
      double outputHeight = coordinates[1];
      double currentWidth = cell.icon.getIconWidth();
      double currentHeight = cell.icon.getIconHeight();
      // isNull means no text was measured, so no iconTextGap is added. Horizontally, 2 centres the
      // icon over wider text, 8 places it after the text plus the gap, and 64 aligns it to the
      // right of the wider item. Example: text 60, icon 16, left inset 2, value 2 gives x = 2 + 22
      // = 24.
      boolean isNull = outputWidth == 0 && outputHeight == 0;

      // Horizontal offset
      if (cell.horizontalTextPosition == 2 && outputWidth > currentWidth)
         x += 0.5 * (outputWidth - currentWidth);
      else if (cell.horizontalTextPosition == 8)
         x += outputWidth + (isNull ? 0 : cell.iconTextGap);
      else if (cell.horizontalTextPosition == 64)
         x += Math.max(outputWidth, currentWidth) - currentWidth;
      
      // Vertical offset
      if (cell.verticalTextPosition == 2 && outputHeight > currentHeight)
      {
         // Vertical value 2 centres the icon on taller text. Outside alternateFlow, the offset is
         // final here.
         y += 0.5 * (outputHeight - currentHeight);
         if (!c)
         {
            coordinates[0] = x;
            coordinates[1] = y;
            return coordinates;
         }
      }
      
      // With vertical value 1 and horizontal 2, 32 or 64, the icon goes below the text plus the
      // gap. For other horizontal values, the icon is bottom-aligned with taller text.
      if (cell.verticalTextPosition == 1)
      {
         switch (cell.horizontalTextPosition)
         {
         case 2:
         case 32:
         case 64:
            y += outputHeight + (isNull ? 0 : cell.iconTextGap);
            if (!c)
            {
               coordinates[0] = x;
               coordinates[1] = y;
               return coordinates;
            }
            break;
         default:
            break;
         }
         if (outputHeight > currentHeight)
         {
            y += outputHeight - currentHeight;
         }
      }
      
      coordinates[0] = x;
      coordinates[1] = y;
      return coordinates;
   }

   // Computes the offset of a cell label
   double[] layoutText(Cell cell, double[] coords)
   {
      // Mirrors layoutIcon for the text. Without an icon, the text starts at the inset corner.
      boolean c = Node2.alternateFlow;
      Insets insets = cell.insets;
      if (insets == null)
         insets = Cell.DEFAULT_INSETS;
         
      // Offsets start at the insets
      double x = insets.left;
      double y = insets.top;

      if (cell.icon != null)
      {
         computeSize(cell, coords);
         double outputWidth = coords[0];
         double outputHeight = coords[1];

         double currentWidth = cell.icon.getIconWidth();
         double currentHeight = cell.icon.getIconHeight();
         boolean isNull = outputWidth == 0 && outputHeight == 0;
         
         // Horizontal offset
         if (cell.horizontalTextPosition == 2 && currentWidth > outputWidth)
         {
            x += 0.5 * (currentWidth - outputWidth);
         }
         if (cell.horizontalTextPosition == 16)
         {
            x += currentWidth + (isNull ? 0 : cell.iconTextGap);
         }
         if (cell.horizontalTextPosition == 64)
         {
            x += Math.max(outputWidth, currentWidth) - outputWidth;
         }
         // Vertical offset
         if (cell.verticalTextPosition == 2 && currentHeight > outputHeight)
         {
            y += 0.5 * (currentHeight - outputHeight);
         }
         else if (cell.verticalTextPosition == 4)
         {
            // With vertical value 4 and horizontal 2, 32 or 64, the text goes below the icon plus
            // the gap. For other horizontal values, the text is bottom-aligned with a taller icon.
            switch (cell.horizontalTextPosition)
            {
            case 2:
            case 32:
            case 64:
               y += currentHeight + (isNull ? 0 : cell.iconTextGap);
               if (!c)
               {
                  coords[0] = x;
                  coords[1] = y;
                  return coords;
               }
               break;
            default:
               break;
            }

            if (currentHeight > outputHeight)
            {
               y += currentHeight - outputHeight;
            }
         }
      }
      coords[0] = x;
      coords[1] = y;
      return coords;
   }

   // Returns the shared label configured for the cell's text
   JComponent getLabelComponent(Cell cell)
   {
      // The label object is shared, so each call reconfigures it and a caller must finish using it
      // before the next call.
      JLabel jc = RenderScratch.current().label;
      configureLabel(jc, cell);
      return jc;
   }
   
   // Configures the shared label for the cell and sizes it to its preferred size
   void configureLabel(JLabel jc, Cell cell)
   {
      // Clearing first makes the following setText a real change even when the text equals the
      // previous cell's.
      jc.setText("");
      jc.setFont(cell.font);
      jc.setText(cell.text);
      jc.setBackground(cell.fillColor);
      jc.setForeground(cell.textColor);
      // The label is sized to its preferred size, which computeSize and paint then read through
      // getWidth and getHeight.
      Dimension preferredSize = jc.getPreferredSize();
      jc.setSize(preferredSize.width, preferredSize.height);
   }

   /**
    * Measuring pass: it rebuilds cell.textLayout and sets the cell size, which the painting and
    * bounds methods rely on.
    */
   public void paint(Cell cell, FontRenderContext frc)
   {
      double width = 0, height = 0;
      boolean c = Node2.alternateFlow;
      boolean splitLines = true;
      // html
      if (BasicHTML.isHTMLString(cell.text) && Cell.htmlEnabled)
      {
         // HTML clears the cached lines, so paintLabel's plain-text branches find nothing to draw.
         cell.textLayout = null;
         // Auto-size policy 4 keeps the cell's current size (see below), so the HTML label is not
         // measured in that case.
         boolean fixedSize = cell.getAutoSizePolicy() == 4;
         if (!fixedSize)
         {
            JComponent htmlLabel = getLabelComponent(cell);
            width = htmlLabel.getWidth();
            height = htmlLabel.getHeight();
         }
         splitLines = !fixedSize && c;
      }

      if (splitLines)
      {
         ArrayList list = new ArrayList(5);
         String text = cell.text;
         int newIndex;

         // split the text at each \n
         do
         {
            // Splits at each newline. Empty segments become a single space so that blank lines
            // still take a line's height; for example, "a\n\nb" becomes "a", " ", "b".
            newIndex = text.indexOf("\n");
            if (newIndex < 0)
               break;
            String substr = text.substring(0, newIndex);
            if (substr.length() == 0)
               substr = " ";
            TextLine line = new TextLine(substr, cell.font, frc);
            list.add(line);
            text = text.substring(newIndex + 1);
         }
         while (newIndex >= 0);
         // A trailing remainder is added only when non-empty, so a final newline adds no line and
         // empty text yields an empty list.
         if (text.length() > 0)
            list.add(new TextLine(text, cell.font, frc));
         height = 0;
         width = 0;

         for (int i = list.size() - 1; i >= 0; i--)
         {
            TextLine line = (TextLine)list.get(i);
            if (c)
               break;
            if (line.width > width)
               width = line.width;
            height += line.ascent + line.descent;
         }

         // a single line is stored on its own
         if (list.size() == 1)
         {
            // A lone line is stored as the TextLine itself, which is the case the instanceof
            // checks elsewhere test for.
            cell.textLayout = list.get(0);
            if (c)
            {
               list.trimToSize();
               cell.textLayout = list;
            }
         }
         else
         {
            list.trimToSize();
            cell.textLayout = list;
         }
      }
      
      // isNull means no text size was measured, so no iconTextGap is added between icon and text.
      boolean isNull = width == 0 && height == 0;

      if (cell.getAutoSizePolicy() != 4)
      {
         // Adds icon bounds
         if (cell.icon != null)
         {
            boolean done = false;
            // For horizontal 2, 32 and 64, the icon is stacked with the text. Width takes the
            // maximum, and height adds the icon plus the gap, except with vertical 2, where it
            // takes the maximum. Text 60x13 with a 16x16 icon and gap 4 gives 60x33.
            switch (cell.horizontalTextPosition)
            {
            case 2:
            case 32:
            case 64:
               width = Math.max(width, cell.icon.getIconWidth());
               if (cell.verticalTextPosition != 2)
                  height += cell.icon.getIconHeight() + (!isNull ? cell.iconTextGap : 0);
               if (cell.verticalTextPosition == 2 || c)
                  height = Math.max(height, cell.icon.getIconHeight());
               done = !c;
               break;
               
            default:
               break;
            }
            if (!done)
            {
               if (cell.horizontalTextPosition == 32)
               {
                  width = Math.max(width, cell.icon.getIconWidth());
                  if (cell.verticalTextPosition != 2)
                     height += cell.icon.getIconHeight() + (!isNull ? cell.iconTextGap : 0);
                  if (cell.verticalTextPosition == 2 || c)
                     height = Math.max(height, cell.icon.getIconHeight());
                  if (c)
                  {
                     height = Math.max(height, cell.icon.getIconHeight());
                     width += cell.icon.getIconWidth() + (!isNull ? cell.iconTextGap : 0);
                  }
               }
               else
               {
                  // Other horizontal values put the icon beside the text. Text 60x13 with a 16x16
                  // icon and gap 4 gives 80x16.
                  height = Math.max(height, cell.icon.getIconHeight());
                  width += cell.icon.getIconWidth() + (!isNull ? cell.iconTextGap : 0);
               }
            }
         }
      }

      if (cell.getAutoSizePolicy() == 4)
      {
         // Uses the current size of the cell
         width = cell.width;
         height = cell.height;

         if (c)
         {
            Insets insets = cell.insets;

            if (insets == null)
               insets = Cell.DEFAULT_INSETS;
            width += insets.left + insets.right;
            height += insets.top + insets.bottom;
         }
      }
      else
      {
         // Adds the insets of the cell
         Insets insets = cell.insets;

         if (insets == null)
            insets = Cell.DEFAULT_INSETS;
         // The insets are added last, so the cell size covers the content plus its margins.
         width += insets.left + insets.right;
         height += insets.top + insets.bottom;

      }
      cell.setSize(width, height);
   }

   public boolean hitTest(Cell cell, double x, double y)
   {
      // Hits are tested against the whole cell box, not the separate text or icon bounds.
      return cell.getBox().contains(x, y, true);
   }
   
   static final LabelRenderer INSTANCE = new LabelRenderer();
}
