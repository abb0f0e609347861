/*
 * Draws a FilletImageView filled red, with a radius of 20, at 100 by 100 pixels. It checks that
 * corner pixels stay transparent while the centre and the middle of the top edge stay red. The
 * view is drawn twice: once inside a FrameLayout, and once alone onto a new canvas, where the save
 * count must come back to 1.
 */
package com.belnofen.pedesxsdk.common.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilletImageViewTest {

    @Test
    public void drawsTheImageWithRoundedCorners() {
        // drawn inside a layout, as the task rows show it
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        FilletImageView view = new FilletImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // With a radius of 20, pixel (1,1) lies outside the corner's arc, while (50,0) sits on the
        // straight top edge and stays red.
        view.setAdius(20);
        parent.addView(view, new FrameLayout.LayoutParams(100, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(98, 98));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 0));

        // drawn by itself, as a snapshot of the view draws it: the layers come back onto the canvas
        Bitmap alone = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alone);
        view.draw(canvas);
        // A new Canvas starts at save count 1, so every save or saveLayer made while drawing must
        // be matched by a restore.
        assertEquals(1, canvas.getSaveCount());
        assertEquals(Color.RED, alone.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, alone.getPixel(1, 1));
    }
}
