/*
 * Keeps the range as integer progress values in 0..maxValue and maps them to pixels for drawing
 * and touch. Setters and drags both end in rangeChanged, which notifies the listener and redraws.
 * The marker is driven by updateSlices: the call with a position starts it advancing one unit per
 * millisecond of uptime, capped at the right thumb. The call without arguments freezes it, and
 * setSliceBlocked makes both calls do nothing.
 */
package galaxy.videocompress.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs over 0..max that choose a range, and a play-position
 * marker (the slice) that runs between them while the video plays.
 */
public class TrimVideoSeek extends View {
    private final Paint paint = new Paint();
    /**
     * 12 dp in pixels. Half a thumb is left as margin at each end, so thumbs at 0 and at max are
     * fully visible.
     */
    private final float thumbWidth;
    private int maxValue;
    private int leftProgress;
    private int rightProgress;
    /**
     * The smallest gap kept between the thumbs while dragging; the setters do not apply it.
     */
    private int progressMinDiff;
    private int slicePosition;
    /**
     * Uptime in milliseconds at which the marker last started from slicePosition.
     */
    private long sliceStartTime;
    private boolean slicePlaying;
    private boolean sliceBlocked;
    /**
     * Chosen on touch-down and kept for the whole drag.
     */
    private boolean draggingLeft;
    private RangeChangeListener listener;

    public TrimVideoSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    /**
     * Stores the value as given and notifies the listener at once, the same as a drag does.
     */
    public void setLeftProgress(int leftProgress) {
        this.leftProgress = leftProgress;
        rangeChanged();
    }

    public void setRightProgress(int rightProgress) {
        this.rightProgress = rightProgress;
        rangeChanged();
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    // Holds the marker where it is
    public void updateSlices() {
        if (sliceBlocked) return;
        // currentSlice is read before slicePlaying is cleared, so the marker freezes where it had
        // run to, not where it started.
        slicePosition = currentSlice();
        slicePlaying = false;
        invalidate();
    }

    // Runs the marker on from the given position
    public void updateSlices(int position) {
        if (sliceBlocked) return;
        slicePosition = position;
        sliceStartTime = SystemClock.uptimeMillis();
        slicePlaying = true;
        invalidate();
    }

    private int currentSlice() {
        if (!slicePlaying) return slicePosition;
        // Started at 1000 with the right thumb at 3000, after 2500 ms the marker reads 3000, not
        // 3500.
        return (int) Math.min(rightProgress, slicePosition + SystemClock.uptimeMillis() - sliceStartTime);
    }

    private void rangeChanged() {
        if (listener != null) {
            listener.onRangeChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    private float toX(int progress) {
        // Maps 0..maxValue onto the track between the half-thumb margins. With width 312, thumb 12
        // and max 1000, progress 500 lands at 6 + 300 * 0.5 = 156.
        return thumbWidth / 2 + (getWidth() - thumbWidth) * progress / (float) maxValue;
    }

    private int toProgress(float x) {
        // The rounded inverse of toX. A touch at x 0 in the example above gives -20, and the drag
        // then clamps it.
        return Math.round((x - thumbWidth / 2) * maxValue / (getWidth() - thumbWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a positive max is set, which also keeps toX from dividing by
        // zero.
        if (maxValue <= 0) return;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        float h = getHeight();
        paint.setColor(Color.GRAY);
        canvas.drawRect(thumbWidth / 2, h / 3, getWidth() - thumbWidth / 2, h * 2 / 3, paint);
        paint.setColor(Color.CYAN);
        canvas.drawRect(left, h / 3, right, h * 2 / 3, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(left - thumbWidth / 2, 0, left + thumbWidth / 2, h, paint);
        canvas.drawRect(right - thumbWidth / 2, 0, right + thumbWidth / 2, h, paint);
        paint.setColor(Color.WHITE);
        float slice = toX(currentSlice());
        canvas.drawRect(slice - 1, 0, slice + 1, h, paint);
        // Redraws are re-posted every 100 ms only while the marker runs below the right thumb, so
        // the animation stops by itself at the end.
        if (slicePlaying && currentSlice() < rightProgress) {
            postInvalidateDelayed(100);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a max, no touch is taken and the gesture passes on.
        if (maxValue <= 0) return false;
        int progress = toProgress(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb nearer to the touch takes the drag; on a tie, the right thumb is
                // chosen.
                draggingLeft = Math.abs(progress - leftProgress) < Math.abs(progress - rightProgress);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // The left thumb stays within 0..right-minDiff. With the right thumb at 3000
                    // and minDiff 1000, a drag to 2500 stops at 2000.
                    leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
                } else {
                    // The right thumb stays within left+minDiff..maxValue, mirroring the left
                    // thumb.
                    rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
                }
                rangeChanged();
                return true;
            default:
                // Other actions, including lifting the finger, are consumed without any change.
                return true;
        }
    }
}
