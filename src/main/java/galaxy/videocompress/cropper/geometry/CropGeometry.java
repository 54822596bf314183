package galaxy.videocompress.cropper.geometry;

import android.graphics.PointF;

import galaxy.videocompress.cropper.overlay.handle.CropHandle;

/**
 * Hit testing of a touch point against the crop frame's drag handles,
 * and the offset from the touch point to the dragged handle.
 */
public class CropGeometry {

    /**
     * Returns which resize/move handle the point (x,y) hits, given the
     * current frame rect. Returns null if no handle is hit.
     *
     * Corner handles are preferred; edges are next and are matched only
     * when the point lies along that edge's span and within tolerance of it.
     */
    public static CropHandle findHandle(float x, float y,
                                        float l, float t, float r, float b,
                                        float tol) {
        CropHandle handle = null;
        float nearest = Float.POSITIVE_INFINITY;

        float d;
        if ((d = MathUtil.distance(x, y, l, t)) < nearest) {
            nearest = d; handle = CropHandle.TOP_LEFT;
        }
        if ((d = MathUtil.distance(x, y, r, t)) < nearest) {
            nearest = d; handle = CropHandle.TOP_RIGHT;
        }
        if ((d = MathUtil.distance(x, y, l, b)) < nearest) {
            nearest = d; handle = CropHandle.BOTTOM_LEFT;
        }
        if ((d = MathUtil.distance(x, y, r, b)) < nearest) {
            nearest = d; handle = CropHandle.BOTTOM_RIGHT;
        }

        // Corner wins if close enough.
        if (nearest <= tol) {
            return handle;
        }

        // Edges next, within tolerance and along the edge's span.
        if (isOnHorizontalEdge(x, y, l, r, t, tol)) return CropHandle.TOP;
        if (isOnHorizontalEdge(x, y, l, r, b, tol)) return CropHandle.BOTTOM;
        if (isOnVerticalEdge(x, y, l, t, b, tol)) return CropHandle.LEFT;
        if (isOnVerticalEdge(x, y, r, t, b, tol)) return CropHandle.RIGHT;

        if (isInsideRect(x, y, l, t, r, b)) {
            return CropHandle.CENTER;
        }
        return null;
    }

    /**
     * Fills outOffset with (dx, dy) such that new point = touch + offset
     * for the given handle. For CENTER, the offset maps the touch point to
     * the frame's center; for other handles, maps the touch point to the
     * specific corner or edge being dragged.
     */
    public static void computeHandleOffset(CropHandle handle, float x, float y,
                                           float l, float t,
                                           float r, float b,
                                           PointF outOffset) {
        float dx = 0f, dy = 0f;
        switch (handle) {
            case TOP_LEFT:
                dx = l - x; dy = t - y; break;
            case TOP_RIGHT:
                dx = r - x; dy = t - y; break;
            case BOTTOM_LEFT:
                dx = l - x; dy = b - y; break;
            case BOTTOM_RIGHT:
                dx = r - x; dy = b - y; break;
            case TOP:
                dy = t - y; break;
            case BOTTOM:
                dy = b - y; break;
            case LEFT:
                dx = l - x; break;
            case RIGHT:
                dx = r - x; break;
            case CENTER:
                dx = (l + r) / 2f - x;
                dy = (t + b) / 2f - y;
                break;
            default:
                break;
        }
        outOffset.x = dx;
        outOffset.y = dy;
    }

    private static boolean isOnHorizontalEdge(float x, float y,
                                              float l, float r, float yEdge,
                                              float tol) {
        return x > l && x < r && Math.abs(y - yEdge) <= tol;
    }

    private static boolean isOnVerticalEdge(float x, float y,
                                            float xEdge, float t, float b,
                                            float tol) {
        return Math.abs(x - xEdge) <= tol && y > t && y < b;
    }

    private static boolean isInsideRect(float x, float y,
                                        float l, float t, float r, float b) {
        return x >= l && x <= r && y >= t && y <= b;
    }
}
