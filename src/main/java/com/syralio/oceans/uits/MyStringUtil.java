/*
 * Blank-string check.
 */
package com.syralio.oceans.uits;

public class MyStringUtil {
    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmpty(String str) {
        // trim drops every leading and trailing char up to U+0020, so a string of tabs and
        // newlines counts as empty.
        return str == null || str.trim().length() == 0;
    }
}
