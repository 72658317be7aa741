package app.graph.style;

/**
 * The side of a node an edge end's arrow points to: none (0), north (1), south (2), east (4) or
 * west (8).
 */
public final class ArrowStyle {
    private final byte direction;

    private ArrowStyle(byte direction) {
        this.direction = direction;
    }

    public static ArrowStyle of(byte direction) {
        return new ArrowStyle(direction);
    }

    public boolean isNone() {
        return direction == 0;
    }

    public boolean isNorth() {
        return direction == 1;
    }

    public boolean isSouth() {
        return direction == 2;
    }

    public boolean isEast() {
        return direction == 4;
    }

    public boolean isWest() {
        return direction == 8;
    }

    public boolean equals(Object o) {
        return o instanceof ArrowStyle && ((ArrowStyle) o).direction == direction;
    }

    public int hashCode() {
        return direction;
    }
}
