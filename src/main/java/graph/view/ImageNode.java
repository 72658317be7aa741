package graph.view;

import java.net.URL;

/**
 * A node view that shows an image.
 */
public interface ImageNode {
    /** Where the image comes from; null when there is none. */
    URL getImageUrl();

    /** Whether the image has an alpha channel. */
    boolean isAlphaImage();
}
