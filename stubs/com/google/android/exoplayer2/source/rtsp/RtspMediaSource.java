package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;

/** Stand-in for ExoPlayer's RTSP module (exoplayer-rtsp is not served): RTSP streams cannot be played. */
public final class RtspMediaSource {

    private RtspMediaSource() {
    }

    public static final class Factory {

        public MediaSource createMediaSource(MediaItem mediaItem) {
            throw new UnsupportedOperationException("RTSP is not available");
        }
    }
}
