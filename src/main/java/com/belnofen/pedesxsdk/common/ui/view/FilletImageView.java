/*
 * Clips the image view's drawing to a rounded rectangle, over an optional white rounded backing.
 * onLayout sizes both rectangles, so it must run before draw gives a useful result. draw paints
 * the backing when borderWidth is nonzero. It then opens a layer holding a white rounded rectangle
 * and a second layer using SRC_IN, so the normal view output keeps only the pixels inside that
 * shape. The radius setters store a new radius and invalidate to redraw.
 */
package com.belnofen.pedesxsdk.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FilletImageView extends AppCompatImageView {

    private final RectF innerRect = new RectF();
    private final RectF outerRect = new RectF();
    /**
     * Radius in pixels, used for both the backing and the clip; the default is 6 px and does not
     * scale with density.
     */
    private float cornerRadius = 6.0f;

    //带SRC_IN混合模式的画笔，用于第二个图层
    private final Paint maskPaint = new Paint();
    //使用正常的画笔，画一个白色填充的，正常的带圆角矩形
    private final Paint fillPaint = new Paint();

    private float borderWidth = 0;

    public FilletImageView(Context context){
        super(context);
        initPaints();
    };

    public FilletImageView(Context context , AttributeSet attrs ){
        super(context , attrs);
        initPaints();
    }

    private void initPaints(){
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
    }

    @Override public void draw(Canvas canvas) {
        // Captured before any saveLayer, so the single restoreToCount pops both layers, or none
        // when the radius is zero.
        int saveCount = canvas.getSaveCount();
        if (borderWidth != 0) {
            canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, fillPaint);
        }

        // A zero radius skips both layers, so the content draws unclipped and square.
        if (cornerRadius != 0) {
            //新建一个图层 ， 这个图层的大小为outerRect
            canvas.saveLayer(outerRect, fillPaint, Canvas.ALL_SAVE_FLAG);

            //在图层上面画一个填充色是白色的圆角四边形 这个四边形的边框大小就是innerRect
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, fillPaint);

            //再新建一个大小为outerRect的图层 ， 使用SRC_IN混合模式
            canvas.saveLayer(outerRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        }

        /*在SRC_IN图层上绘制视图内容 ，只保留与圆角矩形重叠的部分*/
        super.draw(canvas);
        // restoring the two layers composites the masked content onto the canvas
        canvas.restoreToCount(saveCount);
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = getWidth();
        int height = getHeight();
        // Inset by borderWidth on each side; a 100x80 view with a border of 2 gives (2,2,98,78),
        // leaving a 2 px ring of white backing visible.
        innerRect.set(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        outerRect.set(0, 0, width, height);
    }

    /**
     * Takes raw pixels, unlike setRectAdius.
     */
    public void setAdius(float radius){
        this.cornerRadius = radius;
        invalidate();
    }

    public void setRectAdius(float dp){
        // Converts dp to pixels, so 8 dp at density 2.0 becomes a radius of 16 px.
        this.cornerRadius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }
}
