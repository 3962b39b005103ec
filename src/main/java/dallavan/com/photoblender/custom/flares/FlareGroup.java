/*
 * A plain holder: pieces are kept in the order they were added, and the light point starts a
 * quarter of the way in from the top-left corner.
 */
package dallavan.com.photoblender.custom.flares;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * One lens flare: its pieces sit on the line from the light source through the centre of the
 * picture. Each piece has its image, its place on that line (0 = at the light, 1 = the centre,
 * 2 = the mirrored point) and its size as a fraction of the picture's shorter side.
 */
public class FlareGroup {

    public static class Piece {
        public final Bitmap bitmap;
        public final float position;
        public final float size;

        public Piece(Bitmap bitmap, float position, float size) {
            this.bitmap = bitmap;
            this.position = position;
            this.size = size;
        }
    }

    /**
     * getPieces returns this list as it is, so callers see and can change the same list.
     */
    private final List<Piece> pieces = new ArrayList<>();
    /** The light source, as fractions of the picture's width and height. */
    private float lightX = 0.25f;
    private float lightY = 0.25f;

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    public List<Piece> getPieces() {
        return pieces;
    }

    public float getLightX() {
        return lightX;
    }

    public float getLightY() {
        return lightY;
    }

    /**
     * Stored as given, with no clamping to 0..1.
     */
    public void setLight(float x, float y) {
        lightX = x;
        lightY = y;
    }

    /** A group of its own (same images), so moving its light leaves the provider's group as it was. */
    public FlareGroup copy() {
        FlareGroup group = new FlareGroup();
        // The list is new, but the Piece objects and their bitmaps are shared with the source
        // group.
        group.pieces.addAll(pieces);
        group.lightX = lightX;
        group.lightY = lightY;
        return group;
    }
}
