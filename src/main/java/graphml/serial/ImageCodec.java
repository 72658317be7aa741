/*
 * Encodes a RenderedImage by writing it with ImageIO in PNG format and Base64-encoding the bytes;
 * decoding reverses both steps.
 */
package graphml.serial;

import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import u.P.u.Codec;

/**
 * Images as PNG data in Base64.
 */
class ImageCodec implements Codec {
    public Class getType() {
        return RenderedImage.class;
    }

    public String encode(Object value, Class type) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write((RenderedImage) value, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    public Object decode(String text) throws IOException {
        // ImageIO.read gives null when no reader recognizes the bytes, and malformed Base64 raises
        // IllegalArgumentException.
        return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(text)));
    }
}
