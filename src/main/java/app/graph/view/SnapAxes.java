package app.graph.view;

/**
 * Where a snap guide's ends and position lie as a drag goes on: the x axis belongs to the dragged
 * item and moves with the drag offset, the y axis to the item it snaps to and stays.
 */
final class SnapAxes {
    private final Axis x;
    private final Axis y;

    /** from and at: guide end and position of the dragged item at the drag start; to: the other end. */
    SnapAxes(double from, double at, double to) {
        x = new Axis(from, at, 1);
        y = new Axis(to, to, 0);
    }

    static Axis xAxis(SnapAxes a) {
        return a.x;
    }

    static Axis yAxis(SnapAxes a) {
        return a.y;
    }

    /** A guide end and position that move by rate times the drag offset. */
    static final class Axis {
        private final double end;
        private final double position;
        private final double rate;

        Axis(double end, double position, double rate) {
            this.end = end;
            this.position = position;
            this.rate = rate;
        }

        /** The guide end at the drag offset d. */
        double scale(double d) {
            return end + rate * d;
        }

        /** The guide position at the drag offset d. */
        double offset(double d) {
            return position + rate * d;
        }
    }
}
