/*
 * Stand-in for the Umeng analytics SDK, which no registry serves: the page collection mode is only
 * kept; nothing is collected or sent.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * Only AUTO exists in this stub, unlike the real SDK, which also offers MANUAL.
     */
    public enum PageMode {
        AUTO
    }
}
