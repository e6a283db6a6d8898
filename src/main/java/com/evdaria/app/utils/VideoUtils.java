/*
 * Extracts a single frame from a video file as a Bitmap, releasing the retriever on every path.
 */
package com.evdaria.app.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 视频工具类
 */
public class VideoUtils {

    /**
     * 取视频的一帧作为缩略图，文件无法读取时返回 null
     *
     * @param path 视频文件路径
     */
    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // With no time argument the retriever picks a representative frame; this can still be
            // null if no frame can be decoded.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Runs on success and failure alike; an exception during release is swallowed so
                // that it cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
