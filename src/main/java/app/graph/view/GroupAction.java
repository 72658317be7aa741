/*
 * Groups the selected nodes of a canvas's graph under a new group node. actionPerformed finds the
 * canvas, groupSelection collects the nodes that isGroupable accepts, and resolveGroupNode creates
 * the group inside a beginEdit/endEdit bracket; the new node is then selected and the graph
 * refreshed. With no node chosen, a group is made only when createEmptyGroup is set, and it is
 * placed at the view position. Creation, adoption and registration go through the graph's
 * GroupFactory, in the fixed order set out in createGroupNode.
 */
package app.graph.view;

import app.graph.model.ObjectCursor;
import app.graph.base.ElementList;
import app.graph.model.Node;
import app.graph.view.group.GroupFactory;
import app.graph.group.TextLabel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

public class GroupAction
    extends EditorAction
{

    /**
     * When true, a lone group is still created at the view position if nothing is chosen; false by
     * default.
     */
    private boolean createEmptyGroup = false;

    public GroupAction() {
        this(null);
    }

    public GroupAction(Canvas cv) {
        super(Navigator.GROUP.toString(), cv);
    }

    public void actionPerformed(ActionEvent e)
    {
        Canvas cv = getCanvas(e);
        // Without a canvas from the event, the action does nothing.
        if (cv == null)
        {
            return;
        }
        groupSelection(cv);
        // The refresh runs even when no group node was made.
        cv.getGraph().refresh();
    }

    public void groupSelection(Canvas cv) {
        Graph graph = cv.getGraph();
        GroupFactory groupFactory = getFactory(graph);
        // Nothing is changed when the graph offers no group factory.
        if (groupFactory == null) {
            return;
        }
        Node gn;
        ElementList sel = new ElementList();
        // All nodes are scanned; which are taken depends only on isGroupable, the selected ones.
        for (ObjectCursor ec = graph.getNodeCursor(); ec.ok(); ec.next()) {
            Node node = ec.current();
            if (isGroupable(graph, node)) {
                sel.add(node);
            }
        }
        gn = resolveGroupNode(sel, cv);
        // The new group is selected only when selection is enabled; gn is null when nothing was
        // grouped.
        if (isSelectionEnabled() && gn != null) {
            graph.setSelected(gn, true);
        }
    }

    protected Node resolveGroupNode(ElementList sel, Canvas cv) {
        Node gn = null;
        Graph graph = cv.getGraph();
        // Every change happens between beginEdit and endEdit, and the finally block closes the
        // bracket even if creation throws.
        graph.beginEdit();
        try {
            if (sel.isEmpty()) {
                if (isCreateEmptyGroup()) {
                    gn = createDefaultGroupNode(cv);
                }
            }
            else {
                gn = createGroupNode(sel, cv);
            }
        }
        finally {
            graph.endEdit();
        }
        return gn;
    }

    protected Node createDefaultGroupNode(Canvas cv) {
        Graph graph = cv.getGraph();
        GroupFactory groupFactory = getFactory(graph);
        Node parent = groupFactory.createNode(graph);
        // Centred on the x and y reported by the canvas view.
        graph.setCenter(parent, cv.getView().getX(), cv.getView().getY());
        applyLabels(parent, cv);
        return parent;
    }

    protected Node createGroupNode(ElementList sel, Canvas cv)
   {
        Graph graph = cv.getGraph();
        GroupFactory groupFactory = getFactory(graph);
        // The factory builds the group from what collect returns for the selection; adopt then
        // moves the chosen nodes under it before the labels and bounds are set.
        Node parent = groupFactory.create(groupFactory.collect(sel));
        groupFactory.adopt(sel, parent);
        applyLabels(parent, cv);
        // The frame starts as an empty rectangle before initBounds runs.
        graph.getRealizer(parent).setFrame(new Rectangle2D.Double());
        initBounds(parent, graph);
        groupFactory.register(parent);
        sizeLabel(graph.getRealizer(parent));
        layoutNode(parent, graph);
        return parent;
    }

    protected void sizeLabel(Node2 n) {
        if (n instanceof GroupNode) {
            GroupNode gn = (GroupNode) n;
            // From here on the child at index 1 is used, and it becomes the group's realizer.
            n = gn.getChild(1);
            gn.setRealizer(n);
            if (n instanceof TextLabel) {
                TextLabel tl = (TextLabel) n;
                // Auto-size is switched on only if it is off.
                if (!tl.isAutoSize()) {
                    tl.setAutoSize(true);
                }
            }
        }
        else if (n instanceof TextLabel) {
            TextLabel tl = (TextLabel) n;
            if (!tl.isAutoSize()) {
                tl.setAutoSize(true);
            }
        }
        Graph cs = n.getGraph();
        Node cn = n.getNode();
        Graph childLayout = cs.
            getNodeLayouts().get(cn);
        Rectangle rect = childLayout.getBoundingBox();
        // Pads the child layout's bounding box by 5 on each side: a box at (10, 20) of 100 x 40
        // becomes (5, 15) of 110 x 50.
        cs.setSize(cn, rect.width + 10, rect.height + 10);
        cs.setLocation(cn, rect.x - 5, rect.y - 5);
    }

    protected void applyLabels(Node parent, Canvas cv) {
        Node2 node = cv.getGraph().getRealizer(parent);
        if (node instanceof GroupNode) {
            GroupNode dn = (GroupNode) node;
            // Child 0 takes the group label and child 1 the folder label; any other realizer gets
            // only the group label.
            dn.getChild(0).setLabelText(getGroupLabel(parent, cv));
            dn.getChild(1).setLabelText(getFolderLabel(parent, cv));
        }
        else {
            node.setLabelText(getGroupLabel(parent, cv));
        }
    }

    protected String getFolderLabel(Node parent, Canvas cv) {
        return "Folder";
    }

    protected String getGroupLabel(Node parent, Canvas cv) {
        return "Group";
    }

    protected boolean isGroupable(Graph graph, Node node) {
        // Only selected nodes are grouped; an override can choose others.
        return graph.isNodeSelected(node);
    }

    public boolean isCreateEmptyGroup() {
        return createEmptyGroup;
    }

    public void setCreateEmptyGroup(boolean createEmptyGroup) {
        this.createEmptyGroup = createEmptyGroup;
    }
}
