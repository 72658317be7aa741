package graph.view;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import app.graph.view.Node2;
import graph.util.Log;

/**
 * A node view that shows an image: the one at its URL, scaled to the node's frame, with the alpha
 * channel the image has.
 */
public class ImageNode extends Node2 {
    private URL imageUrl;
    /** The image read from the URL; null when there is none or it could not be read. */
    private BufferedImage image;

    public ImageNode() {
    }

    /** Copies the view; an image node also passes on its image. */
    public ImageNode(Node2 src) {
        super(src);
        if (src instanceof ImageNode) {
            imageUrl = ((ImageNode) src).imageUrl;
            image = ((ImageNode) src).image;
        }
    }

    @Override
    public Node2 createCopy(Node2 node2) {
        return new ImageNode(node2);
    }

    /** Where the image comes from; null when there is none. */
    public URL getImageUrl() {
        return imageUrl;
    }

    /** Shows the image at url; one that cannot be read shows nothing. */
    public void setImageUrl(URL url) {
        imageUrl = url;
        image = null;
        if (url != null) {
            try {
                image = ImageIO.read(url);
            } catch (IOException ex) {
                Log.warn("Could not read image " + url + " " + ex);
            }
        }
    }

    /** Whether the image has an alpha channel. */
    public boolean isAlphaImage() {
        return image != null && image.getColorModel().hasAlpha();
    }

    /** Draws the image over the node's frame. */
    @Override
    protected void paintNode(Graphics2D g) {
        if (image != null) {
            g.drawImage(image, new AffineTransform(getWidth() / image.getWidth(), 0, 0,
                getHeight() / image.getHeight(), getX(), getY()), null);
        }
    }
}
