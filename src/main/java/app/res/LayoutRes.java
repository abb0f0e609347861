/*
 * Collects the layout ids the screens inflate. Each constant is copied from the generated R when
 * the class loads, so it always equals its R counterpart.
 */
package app.res;

import com.belnofen.pedesxsdk.R;

/**
 * Layout ids of the generated R, under the names the screens use.
 */
public final class LayoutRes {
    public static final int pd_fragment_newtask = R.layout.pd_fragment_newtask;
    public static final int activity_look_video_detail = R.layout.activity_look_video_detail;
    public static final int activity_look_video = R.layout.activity_look_video;
    public static final int activity_detail_record = R.layout.activity_detail_record;
    public static final int pd_activity_home_welfare = R.layout.pd_activity_home_welfare;
    public static final int pd_anysc_http_loading = R.layout.pd_anysc_http_loading;
    public static final int pd_mrzd_mini_game_header_view = R.layout.pd_mrzd_mini_game_header_view;
    /**
     * TitleBarLayout.build inflates this layout as the bar above an activity's own layout. It must
     * contain title_actionView, which build uses directly.
     */
    public static final int pd_title_bar = R.layout.pd_title_bar;
    public static final int pd_item_task = R.layout.pd_item_task;
    public static final int pd_item_coins_detail = R.layout.pd_item_coins_detail;
}
