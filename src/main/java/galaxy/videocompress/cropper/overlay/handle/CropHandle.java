package galaxy.videocompress.cropper.overlay.handle;

/**
 * The parts of the crop frame that a touch can drag: corners and edges resize, CENTER moves.
 */
public enum CropHandle {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT, CENTER
}
