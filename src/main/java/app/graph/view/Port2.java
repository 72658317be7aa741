package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.graph.geom.Geometry;
import graph.io.FormatException;

/**
 * Defines the location of an edge endpoint as an offset relative to a node's centre.
 */
public class Port2 {
	
	protected double x;
    protected double y;
    /**
     * Null until setOwner. hitTest and getAbsolutePoint dereference it and throw if it is unset;
     * detach checks for null.
     */
    protected BaseEdge owner;
    
    /**
     * Constructs a Port using position 0, 0.
     */
    public Port2() {
        this(0.0, 0.0);
    }

    /**
     * Constructs a Port with the given offset.
     * @param x the x offset relative to the node.
     * @param y the y offset relative to the node.
     */
    public Port2( double x, double y ) {
        this.x = x;
        this.y = y;
    }

    public Port2( Port2 prototype ) {
        // Copies the offsets only; the owner is not shared with the copy.
        this(prototype.x, prototype.y);
    }
    
    public Port2 copy() {
        return new Port2(x,y);
    }
    
    public Port2 mirror() {
        // Rotates the offset by a quarter turn: (x,y) becomes (y,-x). For example, (2,5) gives
        // (5,-2).
        return new Port2(getY(),-getX());
    }

	void setOwner( BaseEdge edge ) {
        this.owner = edge;
    }
    
    public BaseEdge getOwner() {
    	return owner;
    }

    public boolean intersects( Node2 n, double lx, double ly, double sx, double sy, Point2D i ) {
        return n.intersects( lx, ly, sx, sy, i );
    }

    /**
     * Paints the port as a small black square if the owner edge allows it.
     *
     * @param ctx
     * @param owner
     */
    public void paint( Graphics2D ctx, Node2 owner) {
        if( !BaseEdge.canPaint( this.owner, ctx) )
            return;
        // Per-thread scratch rectangle; it is overwritten by the next use on the same thread.
        Rectangle2D.Double r = RenderScratch.current().rect2;
        r.height = r.width = 6.0;
        // Centres the 6x6 square on the absolute port location.
        r.x = absX(owner)-3.0d;
        r.y = absY(owner)-3.0d;
        ctx.setColor(Color.black);
        ctx.fill( r );
    }
    
    /**
     * Notifies the owner edge of a change.
     */
    protected void detach() {
        if( owner != null )
            owner.refresh();
    }

    /**
     * Returns whether <code>x, y</code> lies within the 6x6 area around
     * the absolute port location; <code>false</code> if the owner edge is not hittable.
     */
    public boolean hitTest(double x, double y) {
        if( owner.isHittable() ) {
	        // A source port uses the source node unless Node2.ENABLED, in which case both ports
	        // use the target node.
	        Node2 node = owner.sourcePort() == this ? (!Node2.ENABLED ?  owner.sourceNode() : owner.targetNode() ): owner.targetNode();
	        double p1x = absX( node );
	        double p1y = absY( node );
	        // Inclusive 6x6 box. For example, a port at (10,10) hits for x and y in [7,13].
	        return p1x-3d<=x && p1x+3d>=x && p1y-3d<=y && p1y+3d>=y;
	    }
	    return false;
    }
    
    Geometry getAbsolutePoint() {
        // Same node choice as hitTest; throws if no owner is set.
        Node2 node = owner.sourcePort() == this ? (!Node2.ENABLED ?  owner.sourceNode() : owner.targetNode() ): owner.targetNode();
        return new Geometry( absX(node), absY(node) );
    }

    /**
     * Adds the absolute position of this port to <code>result</code>
     * using <code>owner</code> as the reference node.
     */
    public void addBounds( Rectangle2D result, Node2 owner ) {
        result.add( absX( owner ), absY( owner ) );
    }

    /**
     * Returns the <code>x</code> offset of this port relative to the node.
     *
     * @return the <code>x</code> relative position of this port.
     */
    public double getX() {
        return x;
    }

    /**
     * Returns the <code>y</code> offset of this port relative to the node.
     *
     * @return the <code>y</code> relative position of this port.
     */
    public double getY() {
        return y;
    }

    /**
     * Gets the absolute <code>x</code> position of this port for node <code>n</code>.
     *
     * @return the <code>x</code> position of this port.
     */
    public double absX( Node2 n ) {
        return n.getCenterX() + this.x;
    }

    /**
     * Gets the absolute <code>y</code> position of this port for node <code>n</code>.
     *
     * @return the <code>y</code> position of this port.
     */
    public double absY( Node2 n ) {
        return n.getCenterY() + this.y;
    }

    /**
     * Sets the <code>x</code> offset of this port.
     *
     * @param x the new <code>x</code> relative position of the port.
     */
    public void setX( double x ) {
        // The owner refresh is triggered before the new offset is stored.
        detach();
        this.x = x;
    }

    /**
     * Sets the <code>y</code> offset of this port.
     *
     * @param y the new <code>y</code> relative position of the port.
     */
    public void setY( double y ) {
        detach();
        this.y = y;
    }

    /**
     * Sets both offsets of this port.
     *
     * @param x the new <code>x</code> relative position of the port.
     * @param y the new <code>y</code> relative position of the port.
     */
    public void setLocation( double x, double y ) {
        detach();
        this.x = x;
        this.y = y;
    }

    public void writeData( ObjectOutputStream o ) throws IOException {
        // Format 1 is two floats, so a round trip loses double precision.
        o.writeByte(1); // version
        //save current values
        o.writeFloat((float) x);
        o.writeFloat((float) y);
    }

    public void readData( ObjectInputStream s )
        throws IOException, ClassNotFoundException
    {
        // Format 0 carries an extra type byte that is skipped. Any other version throws
        // FormatException.
        switch (s.readByte()) {
            case 1:
                // Only the offsets are read; the owner is not restored.
                this.x = (s.readFloat());
                this.y = (s.readFloat());
                break;
            case 0:
                s.readByte(); //ignore type
                this.x = (s.readFloat());
                this.y = (s.readFloat());
                break;
            default:
                throw new FormatException();
        }
    }
    
    /**
     * @return a String representation of this port.
     */
    public String toString(){
        return new StringBuffer()
            .append("Port: (")
            .append(getX()).append(',').append(getY())
            .append(')')
            .toString();
    }
} // end of class Port2
