/*
 * Measures one line of text in a font for a render context, taking the width from the string's
 * bounds and the ascent and descent from its line metrics.
 */
package app.graph.view;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * One measured line of label text.
 */
class TextLine {
    final String text;
    final double width, ascent, descent;

    TextLine(String text, Font font, FontRenderContext frc) {
        this.text = text;
        LineMetrics m = font.getLineMetrics(text, frc);
        width = font.getStringBounds(text, frc).getWidth();
        ascent = m.getAscent();
        descent = m.getDescent();
    }
}
