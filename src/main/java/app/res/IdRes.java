/*
 * Gathers the view ids the screens use into one class. Each constant is copied from the generated
 * R when this class loads, so it always equals its R counterpart, and screen code can refer to
 * IdRes instead. The names are the layout ids exactly as written, spelling included, so renaming
 * one here without the layout breaks the copy.
 */
package app.res;

import com.belnofen.pedesxsdk.R;

/**
 * View ids of the generated R, under the names the screens use.
 */
public final class IdRes {
    public static final int webview = R.id.webview;
    public static final int progressBar_webview_loader = R.id.progressBar_webview_loader;
    public static final int frame_containter = R.id.frame_containter;
    /**
     * These three ids live in pd_title_bar. title_actionView is the only one TitleBarLayout.build
     * looks up itself; the left and center views are left for the activity to find.
     */
    public static final int title_leftView = R.id.title_leftView;
    public static final int title_centerView = R.id.title_centerView;
    public static final int title_actionView = R.id.title_actionView;
    public static final int rlTitle = R.id.rlTitle;
    public static final int flVideo = R.id.flVideo;
    public static final int tvId = R.id.tvId;
    public static final int rlContent = R.id.rlContent;
    public static final int tvContent = R.id.tvContent;
    public static final int tvDesc = R.id.tvDesc;
    public static final int ivMoneyDesc = R.id.ivMoneyDesc;
    public static final int llContent = R.id.llContent;
    public static final int rlProgress = R.id.rlProgress;
    public static final int cardView = R.id.cardView;
    public static final int rvContent = R.id.rvContent;
    public static final int ivContent = R.id.ivContent;
    public static final int view = R.id.view;
    public static final int llHeaderView = R.id.llHeaderView;
    public static final int rvRecordDetail = R.id.rvRecordDetail;
    public static final int news_press_record_text = R.id.news_press_record_text;
    public static final int shadeView = R.id.shadeView;
    public static final int loadingView = R.id.loadingView;
    public static final int text_show = R.id.text_show;
    public static final int item_task_icon = R.id.item_task_icon;
    public static final int item_task_name = R.id.item_task_name;
    public static final int item_record_name = R.id.item_record_name;
    public static final int item_record_amount = R.id.item_record_amount;
    public static final int item_record_time = R.id.item_record_time;
}
