package galaxy.videocompress.adapter;

class FavouriteScanCompletedListener extends VideoScanCompletedListener {
    FavouriteScanCompletedListener(FavouriteVideoAdapter adapter, String title) {
        super(adapter.context, title, "audio/*");
    }
}
