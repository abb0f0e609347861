/*
 * Holds fixed integer resource ids as static constants. The two assigned in the static block are
 * not compile-time constants, so callers read them at runtime instead of inlining them.
 */
package app.res;

public final class ResourceIds {
    public static final int mgy_mrzd_ms_simple_tip = 0x7F0C0002;
    public static final int pd_icon_news;
    public static final int pd_mgy_mrzd_mipmap_news_gold;
    public static final int pd_mrzd_mipmap_news_task_gold = 0x7F0C0005;
    public static final int tm_ic_back = 0x7F0C0006;

    static {
        pd_icon_news = 0x7F0C0003;
        pd_mgy_mrzd_mipmap_news_gold = 0x7F0C0004;
    }
}
