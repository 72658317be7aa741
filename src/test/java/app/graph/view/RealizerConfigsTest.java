/*
 * Tests the shared registry of named node configurations. A configuration maps role interfaces to
 * implementations and is defined under a name. It is then applied to realizers, which paint and
 * hit test through those roles. CONFIGS is one static instance, so every test defines under the
 * name box, and the AfterEach hook removes it. It also checks that classFor maps each short name
 * to one role type and rejects unknown names.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RealizerConfigsTest {
    /**
     * Static registry shared by all tests and realizers, so a definition persists until it is
     * removed.
     */
    private final RealizerConfigs configs = GenericNodeRealizer.CONFIGS;
    private final List<String> events = new ArrayList<>();
    /**
     * A role with no behaviour, used only to check that getByType returns the very instance that
     * was stored.
     */
    private final NodeFlagStore flags = new NodeFlagStore() {
        public byte getFlags(Node2 v) {
            return 0;
        }

        public void setFlags(Node2 v, byte b) {
        }
    };

    private static GenericNodeRealizer realizer() {
        return new GenericNodeRealizer();
    }

    @AfterEach
    void removeConfigs() {
        configs.removeConfig("box");
    }

    @Test
    void definesAppliesListsAndRemovesNamedConfigurations() {
        Map roles = configs.createMap();
        roles.put(Updatable.class, (Updatable) n -> events.add("update"));
        roles.put(NodeFlagStore.class, flags);
        configs.defineConfig("box", roles);
        assertTrue(configs.getConfigNames().contains("box"));
        assertSame(flags, configs.getByType("box", NodeFlagStore.class));

        Graph graph = new Graph();
        GenericNodeRealizer r = realizer();
        graph.createNode(r);
        // The realizer belongs to a graph whose listener records each property change as
        // name=value.
        graph.addPropertyChangeListener(e -> events.add(e.getPropertyName() + "=" + e.getNewValue()));
        configs.applyConfig(r, "box");
        assertEquals("box", r.getConfiguration());
        // Applying runs the Updatable role first, and only then is the configuration change
        // reported.
        assertEquals(List.of("update", "configuration=box"), events);
        configs.applyConfig(r, "box");
        // Applying the same name again adds no events: neither the update nor a change notice
        // fires.
        assertEquals(2, events.size());

        configs.removeConfig("box");
        assertFalse(configs.getConfigNames().contains("box"));
        // Removing a definition does not touch realizers that already use it; they keep the name.
        // Applying that name again throws IllegalArgumentException.
        assertEquals("box", r.getConfiguration());
        assertThrows(IllegalArgumentException.class, () -> configs.applyConfig(r, "box"));
    }

    @Test
    void rolesMatchByExactTypeOnly() {
        Map roles = configs.createMap();
        roles.put(HitTestable.class, (HitTestable) (n, x, y) -> true);
        // The map holds a String under the String key, yet getByType returns null for it.
        roles.put(String.class, "ignored");
        configs.defineConfig("box", roles);
        assertNotNull(configs.getByType("box", HitTestable.class));
        assertNull(configs.getByType("box", String.class));
        assertNull(configs.getByType("none", HitTestable.class));
        // A fresh realizer starts with no configuration name.
        assertNull(realizer().getConfiguration());
    }

    @Test
    void anAppliedConfigurationPaintsAndHitTestsThroughItsRoles() {
        ShapeNodePainter ellipse = new ShapeNodePainter(ShapeNodePainter.SHAPE_ELLIPSE);
        Map roles = configs.createMap();
        roles.put(NodeRenderer2.class, ellipse);
        roles.put(HitTestable.class, ellipse);
        configs.defineConfig("box", roles);
        GenericNodeRealizer r = realizer();
        r.setBounds(0, 0, 40, 40);
        r.setFillColor(Color.RED);
        // Before any configuration is applied, the realizer hit tests as its whole 40x40 box, so
        // the corner point (1, 1) is inside.
        assertTrue(r.containsPoint(1, 1), "a plain box before");
        configs.applyConfig(r, "box");
        // Once applied, the ellipse role decides the hit: (1, 1) lies outside the inscribed
        // ellipse and the centre (20, 20) lies inside.
        assertFalse(r.containsPoint(1, 1));
        assertTrue(r.containsPoint(20, 20));
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        r.paint(g);
        g.dispose();
        // Painting goes through the renderer role: the centre is filled red and the corner stays
        // transparent.
        assertEquals(Color.RED.getRGB(), img.getRGB(20, 20));
        assertEquals(0, img.getRGB(1, 1));
    }

    @Test
    void classForGivesTheRoleTypeEachNameStandsFor() {
        assertSame(NodeRenderer2.class, GenericNodeRealizer.classFor("u.s.sT"));
        assertSame(RouteChooser.class, GenericNodeRealizer.classFor("u.s.ip"));
        assertSame(HotSpotPainter2.class, GenericNodeRealizer.classFor("u.s.Rb"));
        assertSame(HitTestable.class, GenericNodeRealizer.classFor("u.s.sa"));
        assertSame(DecorationStyle.class, GenericNodeRealizer.classFor("u.s.nd"));
        assertSame(Updatable.class, GenericNodeRealizer.classFor("u.s.uE"));
        assertSame(NodeFlagStore.class, GenericNodeRealizer.classFor("u.s.sg"));
        assertSame(app.graph.group.GeometryRole.class, GenericNodeRealizer.classFor("u.s.n.I"));
        // A name that is not in the mapping throws instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> GenericNodeRealizer.classFor("u.s.zz"));
    }
}
