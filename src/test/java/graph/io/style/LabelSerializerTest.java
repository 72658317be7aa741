/*
 * Checks the exact attribute sequence a LabelSerializer emits by running it into a Recorder and
 * comparing the log entry by entry. The tests cover a label with every value set and which values
 * drop out. They also cover how the configuration name and content sizes are written, and user
 * data, which is written when CoderRegistry has a coder for its class and skipped when it has
 * none.
 */
package graph.io.style;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.view.Cell;
import app.graph.view.Port;
import graph.util.CoderRegistry;

class LabelSerializerTest {
    /**
     * A fresh serializer and recorder on each call, so the returned list holds one label's output
     * in write order.
     */
    static List<String> write(Cell label) throws Exception {
        Recorder r = new Recorder();
        new LabelSerializer().write(label, r);
        return r.log;
    }

    @Test
    void writesALabel() throws Exception {
        Cell label = new Cell() {
            public String getText() {
                return "Hi";
            }

            public Color getLineColor() {
                return Color.RED;
            }

            public Color getTextColor() {
                return Color.BLUE;
            }

            public int getFontStyle() {
                return Font.BOLD | Font.ITALIC;
            }

            public byte getAlignment() {
                return 0;
            }

            public double getRotationAngle() {
                return 90;
            }

            public byte getAutoSizePolicy() {
                return 4;
            }

            public boolean isUnderlinedText() {
                return true;
            }

            public boolean isVisible() {
                return false;
            }
        };
        // fontSize and fontName appear although this label sets no font. contentWidth and
        // contentHeight appear as 0.0 for this Cell but not for the Port below. Font.BOLD |
        // Font.ITALIC, that is 1 | 2 = 3, is expected as bolditalic.
        assertEquals(List.of("text=Hi", "outline=#FF0000", "color=#0000FF", "fontSize=12", "fontStyle=bolditalic",
                "fontName=Dialog", "alignment=left", "rotationAngle=90.0", "contentWidth=0.0", "contentHeight=0.0",
                "autoSizePolicy=fixed", "underlineText=true", "visible=false"), write(label));
    }

    @Test
    void leavesOutDefaults() throws Exception {
        Port p = new Port();
        assertEquals(List.of(), write(p)); // empty text: nothing at all
        p.setText("Hi");
        assertEquals(List.of("text=Hi", "fontSize=12", "fontName=Dialog"), write(p));
        // 7 is 1 | 2 | 4, none of PLAIN (0), BOLD (1), ITALIC (2) or their union 3, and it is
        // expected to come out as plain.
        assertEquals("plain", LabelSerializer.fontStyleName(7));
        assertEquals("center", LabelSerializer.alignmentName((byte) 5));
    }

    /**
     * The text is fixed to Hi because an empty text writes nothing at all, which would hide the
     * configuration and user data under test.
     */
    static Cell label(String configuration, Object userData) {
        return new Cell() {
            public String getText() {
                return "Hi";
            }

            public String getConfiguration() {
                return configuration;
            }

            public Object getUserData() {
                return userData;
            }
        };
    }

    @Test
    void defaultConfigurationIsNotWrittenButSizesAre() throws Exception {
        assertEquals(List.of("text=Hi", "fontSize=12", "fontName=Dialog", "contentWidth=0.0", "contentHeight=0.0"),
                write(label("default", null)));
        assertTrue(write(label("box", null)).contains("configuration=box"));
    }

    @Test
    void userDataNeedsARegisteredCoder() throws Exception {
        CoderRegistry.getInstance().register(StringBuilder.class, (v, t) -> "sb:" + v);
        // Entries 3 and 4 come right after text, fontSize and fontName: the class is written
        // first, then the coder turns the builder holding x into sb:x.
        assertEquals(List.of("userdataclass=java.lang.StringBuilder", "userdata=sb:x"),
                write(label(null, new StringBuilder("x"))).subList(3, 5));
        // no coder: logged, neither attribute written, and the write goes on
        assertEquals(List.of("text=Hi", "fontSize=12", "fontName=Dialog"), write(label(null, new Object())));
    }
}
