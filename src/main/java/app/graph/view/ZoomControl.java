package app.graph.view;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The zoom bar of a canvas: an editable combo of zoom entries over a zoom model in tenths of a
 * percent; it also lets the mouse wheel zoom the canvas.
 */
public class ZoomControl extends JPanel {
    /** The canvas zoomed. */
    final Canvas view;
    private final JComboBox<String> combo = new JComboBox<>(
        new String[] {"Fit Content", "100 %", "25 %", "50 %", "150 %", "200 %", "400 %"});
    private final BoundedRangeModel zoomModel = new DefaultBoundedRangeModel(1000, 0, 1, 100000);
    /** Set while the model follows the view, so the view keeps its exact zoom. */
    private boolean following;

    public ZoomControl(Canvas view) {
        this.view = view;
        combo.setEditable(true);
        add(combo);
        add(new JButton(new ZoomHalfAction(view, "1/2")));
        // a model change zooms the view around its centre
        zoomModel.addChangeListener(e -> {
            if (!following) {
                Point2D c = view.getView();
                view.setZoom(zoomModel.getValue() / 1000.0);
                view.setCenter(c.getX(), c.getY());
                view.updateView();
            }
        });
        // the model follows every zoom the view is given
        view.addPropertyChangeListener("zoom", e -> viewChanged(view));
        combo.addActionListener(new ZoomComboListener(this));
        view.putClientProperty("Overview.AllowZooming", Boolean.TRUE);
        new ZoomWheelListener(this);
    }

    static JComboBox<String> getCombo(ZoomControl control) {
        return control.combo;
    }

    static BoundedRangeModel getZoomModel(ZoomControl control) {
        return control.zoomModel;
    }

    /** The component whose wheel events zoom the view. */
    Component getViewComponent() {
        return view.getPainter();
    }

    /** Makes the model show the zoom the view was given. */
    void viewChanged(Canvas v) {
        following = true;
        zoomModel.setValue((int) Math.round(v.getZoom() * 1000));
        following = false;
    }

    /** Zooms and centres the view so that the whole graph shows; an empty graph changes nothing. */
    void fitContent() {
        Graph graph = view.getGraph();
        Rectangle box = graph == null ? new Rectangle() : graph.getBoundingBox();
        if (box.isEmpty()) {
            return;
        }
        view.setZoom(Math.min(view.getWidth() / box.getWidth(),
            view.getHeight() / box.getHeight()));
        view.setCenter(box.getCenterX(), box.getCenterY());
        view.updateView();
    }

    void zoomToActual() {
        zoomModel.setValue(1000);
    }
}
