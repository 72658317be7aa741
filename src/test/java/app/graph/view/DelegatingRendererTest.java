/*
 * Checks how DelegatingRenderer lays out and paints a Cell. The tests cover size from text lines,
 * HTML, icons and insets, and placement of the icon and text boxes. They also cover the painted
 * frame, the selection border and rotation, hit testing of turned cells, flipping of upside-down
 * cells, and the underline. r.paint measures a cell with the shared font context and drawNode
 * paints it. Pixel tests paint onto a white image and use find to locate a colour.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;

import org.junit.jupiter.api.Test;

import app.graph.geom.OrientedRect;

class DelegatingRendererTest {

    final DelegatingRenderer r = new DelegatingRenderer();
    final FontRenderContext frc = new FontRenderContext(null, false, false);

    /**
     * Lays out a cell that holds only the given text, leaving its width, height and text layout
     * set for comparison.
     */
    Cell cell(String text) {
        Cell c = new Cell();
        c.text = text;
        r.paint(c, frc);
        return c;
    }

    /**
     * A 16 by 16 icon that paints solid red, so its pixels can be found in an image.
     */
    static final Icon ICON = new Icon() {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.RED);
            g.fillRect(x, y, 16, 16);
        }

        public int getIconWidth() {
            return 16;
        }

        public int getIconHeight() {
            return 16;
        }
    };

    BufferedImage paint(Cell c, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        r.drawNode(c, g);
        g.dispose();
        return img;
    }

    /** Bounds of the pixels of the given colour, or null. */
    static Rectangle2D find(BufferedImage img, Color color) {
        // Adds a 1 by 1 rectangle for each matching pixel, so the result is the bounding box of
        // all of them.
        Rectangle2D b = null;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == color.getRGB()) {
                    if (b == null)
                        b = new Rectangle2D.Double(x, y, 1, 1);
                    else
                        b.add(new Rectangle2D.Double(x, y, 1, 1));
                }
        return b;
    }

    @Test
    void sizeGrowsWithTextAndLines() {
        Cell one = cell("ab"), longer = cell("abcdef"), three = cell("ab\n\nab");
        assertTrue(longer.width > one.width);
        // A single line keeps the same height however long it is.
        assertEquals(one.height, longer.height);
        assertTrue(one.textLayout instanceof TextLine);
        // empty lines keep a line height; width is the widest line plus insets
        List<?> lines = (List<?>) three.textLayout;
        assertEquals(" ", ((TextLine) lines.get(1)).text);
        assertEquals(one.width, three.width);
        // Each line's height is one.height minus the 4 of the top and bottom insets, so three
        // lines plus insets give 3 · (h − 4) + 4.
        assertEquals(3 * (one.height - 4) + 4, three.height, 1e-9);
    }

    @Test
    void htmlIsMeasuredAsAComponent() {
        Cell plain = cell("bold"), html = cell("<html><b>bold</b><br>bold</html>");
        // HTML gets no text layout, yet its two lines still make it more than one and a half plain
        // lines high.
        assertNull(html.textLayout);
        assertTrue(html.height > 1.5 * plain.height);
        html.textColor = Color.BLUE;
        assertNotNull(find(paint(html, 100, 60), Color.BLUE));
    }

    @Test
    void iconAndTextPositions() {
        Cell c = new Cell();
        c.text = "abc";
        c.icon = ICON;
        r.paint(c, frc);
        // These are the text's width and height without the inset of 2 on each side.
        double textW = cell("abc").width - 4, textH = cell("abc").height - 4;
        // text right of the icon: widths add with the gap, the taller height wins
        assertEquals(2 + 16 + 4 + textW + 2, c.width, 1e-9);
        assertEquals(Math.max(16, textH) + 4, c.height, 1e-9);
        assertEquals(2, r.getOrigin(c).getAnchorX());
        assertEquals(2 + 16 + 4, r.getExtent(c).getAnchorX(), 1e-9);
        // text left of the icon
        c.horizontalTextPosition = 8;
        assertEquals(2, r.getExtent(c).getAnchorX());
        // The text now starts at the inset, and the icon follows after the text and the gap of 4.
        assertEquals(2 + textW + 4, r.getOrigin(c).getAnchorX(), 1e-9);
        // centred, text below the icon: heights add with the gap
        c.horizontalTextPosition = 2;
        c.verticalTextPosition = 4;
        r.paint(c, frc);
        assertEquals(16 + 4 + textH + 4, c.height, 1e-9);
        OrientedRect icon = r.getOrigin(c), text = r.getExtent(c);
        // The icon box ends at least the gap of 4 above the top of the text box.
        assertTrue(icon.getAnchorY() <= text.getAnchorY() - text.getHeight() - 4 + 1e-9);
        // the painted icon lies in the icon box (boxes are relative to the lower-left corner)
        c.x = 10;
        c.y = 10;
        Rectangle2D red = find(paint(c, 100, 80), Color.RED);
        // Within a pixel, the red area starts at the cell's x plus the icon's anchor x.
        assertEquals(10 + icon.getAnchorX(), red.getX(), 1);
        // The anchor y counts from the lower-left corner, so the icon's top is the cell's y plus
        // its height plus the anchor y, minus the icon height of 16.
        assertEquals(10 + c.height + icon.getAnchorY() - 16, red.getY(), 1);
    }

    @Test
    void insetsAndFixedSize() {
        Cell c = new Cell();
        c.text = "abc";
        c.insets = new Insets(5, 7, 5, 7);
        r.paint(c, frc);
        // Insets of 7 on the left and right replace the default 2 on each side, so the width is
        // the text width plus 14.
        assertEquals(cell("abc").width - 4 + 14, c.width, 1e-9);
        assertEquals(7, r.getExtent(c).getAnchorX());
        // mode 4 keeps the size; right-aligned text ends at the right inset
        c.autoSizePolicy = 4;
        c.textAlign = 2;
        c.setSize(200, 40);
        c.text = "abcdef";
        r.paint(c, frc);
        assertEquals(200, c.width);
        assertEquals(40, c.height);
        OrientedRect text = r.getExtent(c);
        // Right-aligned text ends at 200 − 7 = 193.
        assertEquals(200 - 7, text.getAnchorX() + text.getWidth(), 1e-9);
    }

    @Test
    void paintsBoxAndTextInsideTheFrame() {
        Cell c = cell("Hello");
        c.x = 20;
        c.y = 15;
        c.fillColor = Color.YELLOW;
        c.textColor = Color.BLACK;
        BufferedImage img = paint(c, 120, 60);
        // Seeded with a negative size, the rectangle comes back as exactly the cell's frame at
        // (20, 15).
        Rectangle2D frame = new Rectangle2D.Double(-1, -1, -1, -1);
        r.drawInBounds(c, frame);
        assertEquals(new Rectangle2D.Double(20, 15, c.width, c.height), frame);
        Rectangle2D fill = find(img, Color.YELLOW), text = find(img, Color.BLACK);
        assertTrue(frame.contains(text));
        // The fill covers the frame's whole pixel box, and the text lies inside the frame.
        assertEquals(frame.getBounds(), fill.getBounds());
        // the selection border lies 2 outside the box
        c.selected = true;
        assertTrue(find(paint(c, 120, 60), Color.BLACK).getX() < 18);
        // a turned cell fills its turned frame
        c.selected = false;
        c.rotationAngle = 90;
        frame.setRect(0, 0, -1, -1);
        r.drawInBounds(c, frame);
        fill = find(paint(c, 120, 60), Color.YELLOW);
        // The turned frame's x and height match the yellow area to within a pixel.
        assertEquals(frame.getX(), fill.getX(), 1);
        assertEquals(frame.getHeight(), fill.getHeight(), 1);
        // invisible cells paint nothing
        c.visible = false;
        assertNull(find(paint(c, 120, 60), Color.YELLOW));
    }

    @Test
    void hitTestFollowsTheTurnedBox() {
        Cell c = new Cell();
        c.x = 10;
        c.y = 20;
        c.setSize(50, 20);
        assertTrue(r.hitTest(c, 30, 30));
        // The unturned cell covers x 10..60 and y 20..40, so y 45 misses.
        assertFalse(r.hitTest(c, 30, 45));
        // a quarter turn about the centre (35, 30): x 25..45, y 5..55
        c.rotationAngle = 90;
        // (35, 8) lies in the turned box, while (12, 30), which lay inside the unturned box, no
        // longer hits.
        assertTrue(r.hitTest(c, 35, 8));
        assertFalse(r.hitTest(c, 12, 30));
        Rectangle2D frame = new Rectangle2D.Double(0, 0, -1, -1);
        r.drawInBounds(c, frame);
        // The frame reported for painting is the turned box.
        assertEquals(25, frame.getX(), 1e-9);
        assertEquals(50, frame.getHeight(), 1e-9);
    }

    @Test
    void flippingMirrorsBoxesOfUpsideDownCells() {
        Cell c = cell("abc");
        c.rotationAngle = 180;
        OrientedRect plain = r.getExtent(c);
        // Flipping is off by default. Once it is on, the text box is mirrored across the cell's
        // width and its up y becomes 1.
        assertFalse(r.isEnabled());
        r.setEnabled(true);
        OrientedRect flipped = r.getExtent(c);
        assertEquals(c.width - plain.getAnchorX(), flipped.getAnchorX(), 1e-9);
        assertEquals(1, flipped.getUpY(), 1e-9);
    }

    @Test
    void underlineRunsUnderTheTextOnly() {
        Cell c = new Cell();
        c.text = "ab";
        c.underline = true;
        // Mode 4 keeps the 200 by 30 size, so the box is much wider than the text.
        c.autoSizePolicy = 4;
        c.setSize(200, 30);
        r.paint(c, frc);
        BufferedImage img = paint(c, 210, 40);
        OrientedRect text = r.getExtent(c);
        // the lowest black row is the underline
        Rectangle2D ink = find(img, Color.BLACK);
        // Scans the lowest black row for its first and last black pixel.
        int row = (int) ink.getMaxY() - 1, left = -1, right = -1;
        for (int x = 0; x < 210; x++)
            if (img.getRGB(x, row) == Color.BLACK.getRGB()) {
                if (left < 0)
                    left = x;
                right = x;
            }
        assertEquals(text.getAnchorX(), left, 1.5);
        assertEquals(text.getAnchorX() + text.getWidth(), right, 1.5);
        // The line spans nearly the whole text width, not just the marks under separate glyphs.
        assertTrue(right - left > text.getWidth() - 3);
    }
}
