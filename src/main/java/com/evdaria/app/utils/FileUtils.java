/*
 * Deletes a file at a path, treating an already absent file as success.
 */
package com.evdaria.app.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 删除文件，文件本来就不存在也算删除成功
     *
     * @param path 文件路径
     * @return 是否删除成功
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Short-circuits to true when nothing exists; otherwise the result is File.delete's, which
        // is false for a non-empty directory.
        return !file.exists() || file.delete();
    }
}
