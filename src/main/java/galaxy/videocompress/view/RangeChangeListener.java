/*
 * Callback that receives the new start and end of a chosen range.
 */
package galaxy.videocompress.view;

public interface RangeChangeListener {
    void onRangeChanged(int start, int end);
}
