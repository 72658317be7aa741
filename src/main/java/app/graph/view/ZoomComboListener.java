/*
 * Applies the entry chosen or typed in a zoom control's combo box. Index 0 fits the content and
 * index 1 zooms to the actual size. Any other entry is read as a percentage and written to the
 * zoom model in tenths of a percent.
 */
package app.graph.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomComboListener
    implements ActionListener {
    private final ZoomControl zoomControl;

    ZoomComboListener(ZoomControl zoomControl) {
        this.zoomControl = zoomControl;
    }

    public void actionPerformed(ActionEvent e) {
        if (ZoomControl.getCombo(zoomControl).getSelectedIndex() == 0) {
            zoomControl.fitContent();
            return;
        }
        else if (ZoomControl.getCombo(zoomControl).getSelectedIndex() == 1) {
            zoomControl.zoomToActual();
        }
        else {
            // zooming combo
            String selected = ZoomControl.getCombo(
                zoomControl).getSelectedItem().toString().trim();
            // Text from the first '%' on is dropped, so "150 %" becomes "150" and the model gets
            // 1500; fractions are truncated, so "12.35" gives 123.
            if (selected.indexOf('%') > 0) {
                selected = selected.substring(0, selected.indexOf('%')).
                    trim();
            }
            try {
                double desired = Double.parseDouble(selected);
                ZoomControl.getZoomModel(zoomControl).setValue(
                    (int) (desired * 10));
            }
            catch (Exception ex) {
                // handle invalid entry from combo
                int desired = ZoomControl.getZoomModel(zoomControl).getValue();
                // Text that cannot be parsed is replaced by the model's current value, so 1234 is
                // shown as "123.4%".
                String fixed = String.valueOf
                    (desired / 10) + "." + String.valueOf(desired % 10) + "%";
                ZoomControl.getCombo(zoomControl).setSelectedItem(fixed);
            }
        }
    }
}
