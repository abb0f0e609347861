/*
 * Opens each SDK screen the way a host app would, then prints and pictures it. run starts
 * StubServer through HostApp.start, builds each activity with Robolectric and hands it to show.
 * show idles the main looper for three seconds, lays out the window's decor view at display size,
 * prints its visible texts through print and writes a PNG under target/screens. The detail screen
 * gets its task fetched from the repository first; the records screen gets its extras directly.
 */
package com.belnofen.pedesxsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnofen.pedesxsdk.ui.activity.LookVideoActivity;
import com.belnofen.pedesxsdk.ui.activity.LookVideoDetailActivity;
import com.belnofen.pedesxsdk.ui.activity.PedesxWelfareActivity;
import com.belnofen.pedesxsdk.ui.activity.RecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import app.params.session.TaskRepository;

/**
 * The example host app (the README's start): starts the stand-in server, does the host's part,
 * opens the SDK's screens, prints what each shows and saves each as target/screens/<screen>.png.
 * Run it with `mvn -q test -Dtest=ExampleHost`; the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        // This runs before any activity is built, because the screens read the credentials and ad
        // settings it sets up.
        HostApp.start(RuntimeEnvironment.getApplication());

        show("PedesxWelfareActivity", Robolectric.buildActivity(PedesxWelfareActivity.class).setup().get());
        show("LookVideoActivity", Robolectric.buildActivity(LookVideoActivity.class).setup().get());
        // The detail screen reads a NewTaskData from the "data" extra, so the video_news task is
        // awaited before the activity is built.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), LookVideoDetailActivity.class)
                .putExtra("data", HostApp.await(TaskRepository.getInstance(RuntimeEnvironment.getApplication())
                        .getNewTaskData(HostApp.VIDEO_SHELF, "video_news")));
        show("LookVideoDetailActivity", Robolectric.buildActivity(LookVideoDetailActivity.class, detail).setup().get());
        Intent records = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class)
                .putExtra("isNewsPress", "true").putExtra("id", 10).putExtra("name", "新闻收益");
        show("RecordDetailActivity", Robolectric.buildActivity(RecordDetailActivity.class, records).setup().get());
    }

    /** Lets the screen's requests and images arrive, then prints its text and saves a picture. */
    private static void show(String name, Activity activity) throws Exception {
        // A fixed three-second window, not a condition, because each screen waits on different
        // requests. Each pass runs the pending main-looper work, and the sleep gives io threads
        // time to answer.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // Without an exact measure and layout at display size, the decor view has no size and
        // draws nothing into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        System.out.println("== " + name);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on the first save; later saves overwrite files of the same
        // name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    /** The visible texts, and for a web view the text of the page it was given. */
    private static void print(View view) {
        // A hidden view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView matches no branch and prints nothing, since a TextView is never a
        // ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            ShadowWebView web = Shadows.shadowOf((WebView) view);
            if (web.getLastLoadData() != null) {
                // Style and script blocks are removed before Html.fromHtml so their code is not
                // printed as text. The \1 back-reference ends each block at its own closing tag,
                // and (?s) lets a block span lines. Runs of whitespace are then collapsed to
                // single spaces.
                String page = Html.fromHtml(web.getLastLoadData().data.replaceAll("(?s)<(style|script)>.*?</\\1>", "")).toString();
                System.out.println("   [page] " + page.replaceAll("\\s+", " ").trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
