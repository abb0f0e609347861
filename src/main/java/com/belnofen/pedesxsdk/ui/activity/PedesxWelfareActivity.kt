/*
 * Shows one task page. On creation it shows a loading overlay, fetches the task list from
 * TaskRepository and places a NewTaskFragment for the first non-novice task whose id contains the
 * configured welfare id. The fragment reports back through the OnStateLinstener callbacks, and
 * most of them are empty here. Progress above 75 hides the overlay, and an "accept" request
 * commits the task and pushes the returned counters into the page through JavaScript. Views are
 * read through a lazily built id cache.
 */
package com.belnofen.pedesxsdk.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.params.BasicsParams
import app.params.session.FirmwareInfo
import app.params.session.TaskRepository
import sdk.core.app.ColorRes
import app.res.IdRes
import app.res.LayoutRes
import app.util.RxSchedulers
import app.util.WelfareTask
import sdk.core.app.util.ScreenUtils
import io.reactivex.functions.Consumer
import com.belnofen.pedesxsdk.entity.NewTaskAction
import com.belnofen.pedesxsdk.entity.NewTaskCommitResult
import com.belnofen.pedesxsdk.entity.NewTaskData
import com.belnofen.pedesxsdk.newTask.view.NewTaskFragment
import org.json.JSONObject

class PedesxWelfareActivity : FragmentActivity(), NewTaskFragment.OnStateLinstener {

    /**
     * Assigned in onCreate before loadNewTasks runs, and commitTask depends on it being set.
     */
    private lateinit var newTaskManager: TaskRepository
    /**
     * Stays null until a matching task arrives, so goBack and evaluateJavascript calls made
     * through ?. do nothing before then.
     */
    private var fragment: NewTaskFragment? = null

    // 设置状态栏为透明
    private fun setTransparentStatusBar() {
        // window.statusBarColor needs API 21, so on older devices the bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.pd_activity_home_welfare)
        setTransparentStatusBar()
        newTaskManager = TaskRepository.getInstance(applicationContext)

        // The shade strip is sized to the status bar height so that content drawn under the
        // transparent bar sits below a c_f2f2f2 band.
        findViewCached(IdRes.shadeView)!!.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        findViewCached(IdRes.shadeView)!!.setBackgroundColor(resources.getColor(ColorRes.c_f2f2f2))

        val loadingView = findViewCached(IdRes.loadingView) as RelativeLayout
        // The overlay stays visible until onProgressChanged reports more than 75, and a failed or
        // empty load leaves it showing.
        loadingView.visibility = View.VISIBLE
        loadNewTasks()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When isFirstWeb is set, any key closes the activity. Otherwise Back steps back in the
        // fragment and other keys finish. Returning true consumes every key, so Back with a null
        // fragment does nothing.
        if (NewTaskFragment.isFirstWeb) finish()
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment?.goBack()
        } else finish()
        return true
    }

    override fun onScrollChanged(scrollY: Int) {}

    override fun onPageEnd() {}

    override fun onPageTop() {}

    override fun androidOBanner() {}

    override fun gioPoint(eventId: String?, params: JSONObject) {}

    override fun startFloating(newTaskData: NewTaskData, html: String?) {}

    override fun commitSuccess(action: NewTaskAction) {}

    override fun showWeChatDialog(title: String?, aliasName: String?, wxCode: String?, wxTag: String?, isCancel: Boolean) {}

    override fun qualifySuccess(newTaskData: NewTaskData, action: NewTaskAction) {}

    override fun playVideo(videoUrl: String?) {}

    override fun guideStart() {}

    override fun gudieEnd() {}

    override fun gotoCplList() {}

    override fun gotoCpl(cplForm: String?) {}

    override fun cancelSuccess() {}

    override fun gotoWebViewActivity(url: String?, title: String?) {}

    override fun gotoDetail(newTaskData: NewTaskData?) {}

    override fun gotoFail(actionId: String?, bodyInfoJson: String?) {}

    override fun gotoEdit(action: NewTaskAction?) {}

    override fun gotoWithDraw() {}

    override fun qualifyNeedCancelDialog(action: NewTaskAction?, content: String?, leftBtnText: String?, rightBtnText: String?) {}

    override fun notOpenFloating() {}

    override fun closeFloatingWindow() {}

    override fun taskTimeout() {}

    override fun udeskEntry() {}

    /**
     * Progress runs up to 100 and triggers this on each update, so 76 and above hide the overlay
     * repeatedly, which has no further effect.
     */
    override fun onProgressChanged(progress: Int) {
        if (progress > 75) {
            val loadingView = findViewCached(IdRes.loadingView) as RelativeLayout
            loadingView.visibility = View.GONE
        }
    }

    override fun toNewUserWelfare(goType: String?, action: NewTaskAction?, goKey: String?) {
        // goType is ignored, and only goKey "accept" leads to a commit.
        if ("accept" == goKey) {
            // The action must be non-null when goKey is "accept", or this throws.
            commitTask(action!!)
        }
    }

    override fun toTaskWelfare(goType: String?, action: NewTaskAction?) {
        // Only "record" is handled, and it opens the record detail screen with the fixed arguments
        // "true", 10 and the title; other types do nothing.
        when (goType) {
            "record" -> RecordDetailActivity.start(this, "true", 10, "新闻收益")
        }
    }

    /**
     * Both subscriptions share this handler, which only prints the error, so a failed request
     * changes nothing on screen.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun loadNewTasks() {
        TaskRepository.getInstance(this).getNewTasks(
            FirmwareInfo.getInstance().sdkId,
            BasicsParams.getInstance(this).uid,
            BasicsParams.getInstance(this).token,
            BasicsParams.getInstance(this).params,
            BasicsParams.getInstance(this).credential,
            FirmwareInfo.getInstance().appId
        ).compose(RxSchedulers.applySchedulers()).subscribe({ resp ->
            if (resp.ok) {
                // The first match wins. With tasks [novice A, "x-welfare-1"] and welfareId
                // "welfare", A is skipped and the second task is shown. The contains check is
                // case-sensitive, and if resp.ok is false nothing is shown.
                for (data in resp.tasks) {
                    Log.e("PedesxSdk", "getName : " + data.name)
                    if (data.configs.isNoviceTask) continue
                    if (data.id.contains(FirmwareInfo.getInstance().welfareId, false)
                    ) {
                        // The task is recorded as current before its page is built.
                        setCurrentTask(data)
                        //新的 Fragment 展示
                        fragment = NewTaskFragment()
                        val fm = supportFragmentManager
                        val bundle = Bundle()
                        // The fragment reads the task back from its arguments under the "data"
                        // key.
                        bundle.putSerializable("data", data)
                        fragment!!.arguments = bundle
                        val transaction = fm.beginTransaction()
                        transaction.replace(IdRes.frame_containter, fragment!!)
                        transaction.commit()
                        break
                    }
                }
            }
        }, ErrorLogger)
    }

    //提交任务
    private fun commitTask(action: NewTaskAction) {
        // The "commit" operation is sent with the task, action and snapshot ids, and the last two
        // arguments are null.
        newTaskManager.commitTask(
            action.task_id,
            action.id,
            action.snapshot_id,
            "commit",
            null,
            null
        )
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ result: NewTaskCommitResult ->
                if ("0000" == result.result) {
                    // This runs only for result "0000". For action id 7 and type share it builds
                    // javascript:refreshRepeated("7","share",...) with the remaining five values
                    // unquoted.
                    fragment?.evaluateJavascript(
                        "javascript:refreshRepeated(\"%s\",\"%s\",%s,%s,%s,%s,%s);"
                            .format(
                                action.id, action.action_type, result.availRepeated,
                                result.availNewsRepeated, result.gain,
                                result.avail, result.leftTime
                            )
                    )
                }
            }, ErrorLogger)
    }

    /**
     * Stores shelf_id and id in the shared WelfareTask.current, replacing any earlier task.
     */
    fun setCurrentTask(newTaskData: NewTaskData) {
        WelfareTask.current = WelfareTask(newTaskData.shelf_id, newTaskData.id)
    }

    private var viewCache: HashMap<Int, View?>? = null
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null reads the same as a missing key, so ids that were not found are looked up
        // again on each call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
