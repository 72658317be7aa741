/*
 * Checks ShapeNodeSerializer on node realizers, mostly by recording its attribute and element
 * calls and comparing them in order. The tests cover shape, shadow, fill and outline attributes,
 * and which values are left out. They also cover the border insets a group node takes from its
 * realizer and style properties written as nested property elements, and end with a run into a
 * real DOM element through XmlWriter.
 */
package graph.io.style;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.graph.geom.Insets;
import app.graph.group.TextLabel;
import app.graph.view.GenericNodeRealizer;
import app.graph.view.GroupNode;
import app.graph.view.Node2;
import app.graph.view.NodeBase;
import app.graph.view.StrokeStyles;
import graph.util.CoderRegistry;
import graph.view.ImageNode;
import graph.view.node.LabelAwareNode;
import u.P.u.n.XmlWriter;

class ShapeNodeSerializerTest {
    static List<String> write(Node2 node) throws Exception {
        Recorder r = new Recorder();
        new ShapeNodeSerializer().write(node, r);
        return r.log;
    }

    @Test
    void writesAShapeNode() throws Exception {
        NodeBase n = new NodeBase();
        n.setBounds(10, 20, 30, 40);
        n.setShape((byte) 2);
        // Alpha 128 is 0x80 and is expected as the last two digits of #00000080.
        n.setShadowColor(new Color(0, 0, 0, 128));
        n.setShadowOffset(3, 4);
        n.setRaisedBorder(false);
        n.setFillColor(Color.RED);
        n.setGradientColor(Color.BLUE);
        // A null line color is expected as hasOutline=false with no outline attribute, while the
        // stroke's width and style are still written.
        n.setLineColor(null);
        // A width of 2.7 is expected as outlineWidth=2 without .0, so it goes through the int
        // overload with the fraction dropped rather than rounded.
        n.setLineStroke(new StrokeStyles(2.7f, (byte) 1));
        assertEquals(List.of("x=10.0", "y=20.0", "w=30.0", "h=40.0", "type=ellipse", "dropShadowColor=#00000080",
                "dropShadowOffsetX=3.0", "dropShadowOffsetY=4.0", "raisedBorder=false", "fill=#FF0000", "fill2=#0000FF",
                "hasOutline=false", "outlineWidth=2", "outlineStyle=dashed"), write(n));
    }

    @Test
    void leavesOutDefaults() throws Exception {
        NodeBase n = new NodeBase();
        n.setShadowColor(Color.GRAY); // no offset: no shadow
        // With only a shadow color set, bounds, type, fill and outline are still expected, while
        // no shadow, raised border or second fill entry is.
        assertEquals(List.of("x=0.0", "y=0.0", "w=30.0", "h=30.0", "type=rectangle", "fill=#FFFFFF", "outline=#000000"),
                write(n));
        assertEquals("rectangle", ShapeNodeSerializer.shapeName((byte) 18)); // unknown shape codes
    }

    /**
     * NodeBase that also implements TextLabel and LabelAwareNode, with fixed insets and
     * considerLabels true so the group test has known values to look for.
     */
    static class Folder extends NodeBase implements TextLabel, LabelAwareNode {
        public Insets getBorderInsets() {
            return new Insets(1, 2, 3, 4);
        }

        public boolean isConsiderLabels() {
            return true;
        }

        public boolean isAutoSize() {
            return false;
        }

        public void setAutoSize(boolean z) {
        }
    }

    @Test
    void groupNodeWritesItsRealizersLabelInsets() throws Exception {
        GroupNode g = new GroupNode();
        g.setRealizer(new Folder());
        List<String> log = write(g);
        // The five entries close the log. Insets(1, 2, 3, 4) is expected as top 1, left 2, bottom
        // 3, right 4, written in the order top, bottom, left, right.
        assertEquals(List.of("topBorderInset=1.0", "bottomBorderInset=3.0", "leftBorderInset=2.0", "rightBorderInset=4.0",
                "considerLabels=true"), log.subList(log.size() - 5, log.size()));
    }

    /**
     * Externalizable needs a public class with a public no-argument constructor. This one carries
     * no state, and its value is expected as binaryValue instead of valueClass and value.
     */
    public static class Blob implements Externalizable {
        public void writeExternal(ObjectOutput out) {
        }

        public void readExternal(ObjectInput in) {
        }
    }

    @Test
    void writesStyleProperties() throws Exception {
        CoderRegistry.getInstance().register(Point.class, (v, t) -> ((Point) v).x + "," + ((Point) v).y);
        // Insertion order fixes the order of the property elements, which the index-based
        // assertions below depend on.
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("at", new Point(1, 2));
        props.put("blob", new Blob());
        props.put("none", null);
        props.put("other", new Object());
        GenericNodeRealizer r = new GenericNodeRealizer() {
            public Set getStyleProperties() {
                return props.entrySet();
            }

            public Node2 createCopy(Node2 node2) {
                return this;
            }

            protected void paintNode(Graphics2D g) {
            }
        };
        List<String> log = write(r);
        int i = log.indexOf("<styleproperties");
        assertEquals("customconfiguration=null", log.get(i - 1));
        assertEquals(List.of("<property", "name=at", "valueClass=java.awt.Point", "value=1,2", ">", "<property", "name=blob"),
                log.subList(i + 1, i + 8));
        // The encoded bytes are checked only by their leading characters.
        assertTrue(log.get(i + 8).startsWith("binaryValue=rO0"));
        // A null value and an Object with no coder get only a name. The following > closes
        // styleproperties, and fill then follows as an attribute of the node again.
        assertEquals(List.of(">", "<property", "name=none", ">", "<property", "name=other", ">", ">", "fill=#FFFFFF"),
                log.subList(i + 9, i + 18));
    }

    @Test
    void writesIntoTheGraphMLWriter(@TempDir Path dir) throws Exception {
        File png = dir.resolve("a.png").toFile();
        // A real 4 by 4 image with an alpha channel is written to disk, and alphaImage is expected
        // true for it.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        ImageNode image = new ImageNode();
        image.setBounds(1, 2, 3, 4);
        image.setImageUrl(png.toURI().toURL());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element e = doc.createElement("node");
        new ShapeNodeSerializer().write(image, new XmlWriter(e));
        assertEquals("1.0", e.getAttribute("x"));
        assertEquals(png.toURI().toURL().toString(), e.getAttribute("image"));
        assertEquals("true", e.getAttribute("alphaImage"));
        assertEquals("#FFFFFF", e.getAttribute("fill"));

        Map<String, Object> props = new LinkedHashMap<>();
        props.put("none", null);
        Element g = doc.createElement("node");
        new ShapeNodeSerializer().write(new GenericNodeRealizer() {
            public Set getStyleProperties() {
                return props.entrySet();
            }
        }, new XmlWriter(g));
        // The node's first child is the styleproperties element, and its first child is the
        // property for none.
        assertEquals("none", ((Element) g.getFirstChild().getFirstChild()).getAttribute("name"));
        assertEquals("#FFFFFF", g.getAttribute("fill"), "after the nested elements, on the node again");
    }
}
