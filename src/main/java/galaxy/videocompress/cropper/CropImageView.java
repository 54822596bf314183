/*
 * Lets the user choose a crop region over the shown image and reports it in bitmap pixels. A
 * layout change resets the frame to the image's on-screen rect. A touch-down picks a handle
 * through CropGeometry and records an offset, and each move shifts that handle while staying
 * inside the image. getCroppedImage maps the frame back through the image's scale into the shared
 * MediaUtils frame fields, then cuts the bitmap.
 */
package galaxy.videocompress.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import galaxy.videocompress.cropper.geometry.CropGeometry;
import galaxy.videocompress.cropper.overlay.handle.CropHandle;
import galaxy.videocompress.media.MediaUtils;

/**
 * An ImageView with a crop frame over its image; a touch drags the frame's corners,
 * edges or centre, keeping the frame inside the image.
 */
public class CropImageView extends ImageView {
    /**
     * The crop frame in view coordinates, the same space as touch events and imageBounds.
     */
    private final RectF frame = new RectF();
    /**
     * Filled by CropGeometry on touch-down and added to every later touch position during the
     * drag.
     */
    private final PointF touchOffset = new PointF();
    private final Paint framePaint = new Paint();
    /**
     * 24 dp in pixels. It is passed to findHandle as the hit tolerance, and it is also the
     * smallest width and height the frame can be dragged to.
     */
    private final float handleTolerance;
    /**
     * The handle held by the current gesture, or null when no handle is held.
     */
    private CropHandle pressedHandle;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleTolerance = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
    }

    // The image's rect in this view's coordinates
    private RectF imageBounds() {
        // Drawable bounds are in the image's own pixels. The image matrix maps them into the
        // content area, and the padding offset moves them into view coordinates. A 1000x500
        // drawable fitted into a 500x500 area with 10 px padding becomes 10,135 to 510,385.
        RectF bounds = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame resets only when the size or position changed, so a relayout at the same size
        // keeps the user's frame.
        if (changed && getDrawable() != null) {
            frame.set(imageBounds());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is drawn after the image, so it lies on top.
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = CropGeometry.findHandle(x, y, frame.left, frame.top, frame.right, frame.bottom, handleTolerance);
                if (pressedHandle == null) {
                    // Returning false on a miss means this view receives no further events from
                    // this gesture.
                    return false;
                }
                CropGeometry.computeHandleOffset(pressedHandle, x, y, frame.left, frame.top, frame.right, frame.bottom, touchOffset);
                // Stops a scrolling parent from taking over the drag once a handle is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle != null) {
                    // Image bounds are recomputed on every move, so clamping follows the current
                    // image matrix.
                    moveHandle(x + touchOffset.x, y + touchOffset.y, imageBounds());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedHandle = null;
                return true;
            default:
                return false;
        }
    }

    private void moveHandle(float x, float y, RectF image) {
        switch (pressedHandle) {
            case TOP_LEFT: moveLeft(x, image); moveTop(y, image); break;
            case TOP_RIGHT: moveRight(x, image); moveTop(y, image); break;
            case BOTTOM_LEFT: moveLeft(x, image); moveBottom(y, image); break;
            case BOTTOM_RIGHT: moveRight(x, image); moveBottom(y, image); break;
            case TOP: moveTop(y, image); break;
            case BOTTOM: moveBottom(y, image); break;
            case LEFT: moveLeft(x, image); break;
            case RIGHT: moveRight(x, image); break;
            case CENTER:
                // Each delta moves the centre to the touch but stops where a side would leave the
                // image. With image left 0 and right 400, a frame from 300 to 380, and a touch
                // asking for dx 50, the limit 400-380=20 wins, so dx becomes 20.
                float dx = Math.max(image.left - frame.left, Math.min(x - frame.centerX(), image.right - frame.right));
                float dy = Math.max(image.top - frame.top, Math.min(y - frame.centerY(), image.bottom - frame.bottom));
                frame.offset(dx, dy);
                break;
        }
    }

    private void moveLeft(float x, RectF image) {
        // The left edge stays inside the image and at least handleTolerance left of the right
        // edge. With a tolerance of 48 and the right edge at 200, a drag to 180 stops at 152. The
        // other three edges follow the same rule in their own directions.
        frame.left = Math.max(image.left, Math.min(x, frame.right - handleTolerance));
    }

    private void moveRight(float x, RectF image) {
        frame.right = Math.min(image.right, Math.max(x, frame.left + handleTolerance));
    }

    private void moveTop(float y, RectF image) {
        frame.top = Math.max(image.top, Math.min(y, frame.bottom - handleTolerance));
    }

    private void moveBottom(float y, RectF image) {
        frame.bottom = Math.min(image.bottom, Math.max(y, frame.top + handleTolerance));
    }

    /**
     * Stores the frame, in the bitmap's pixels, in MediaUtils.frameLeft/Top/Right/Bottom
     * and returns that part of the bitmap.
     */
    public Bitmap getCroppedImage() {
        // Assumes the drawable is a BitmapDrawable; any other kind fails this cast.
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF image = imageBounds();
        // The ratio of bitmap pixels to screen pixels. A 1280-pixel-wide bitmap shown 640 wide
        // gives 2, so a frame edge 40 px inside the image becomes bitmap pixel 80.
        float scaleX = bitmap.getWidth() / image.width();
        float scaleY = bitmap.getHeight() / image.height();
        MediaUtils.frameLeft = Math.round((frame.left - image.left) * scaleX);
        MediaUtils.frameTop = Math.round((frame.top - image.top) * scaleY);
        MediaUtils.frameRight = Math.round((frame.right - image.left) * scaleX);
        MediaUtils.frameBottom = Math.round((frame.bottom - image.top) * scaleY);
        // Width and height come from the rounded edges. Because the move methods keep the frame
        // inside the image, the region stays inside the bitmap.
        return Bitmap.createBitmap(bitmap, (int) MediaUtils.frameLeft, (int) MediaUtils.frameTop,
                (int) (MediaUtils.frameRight - MediaUtils.frameLeft), (int) (MediaUtils.frameBottom - MediaUtils.frameTop));
    }
}
