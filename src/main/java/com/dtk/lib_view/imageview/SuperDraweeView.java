/*
 * ImageView that clips its drawing to a rounded rectangle. setCornerRadii stores the per-corner
 * radii and requests a redraw, and onDraw clips the canvas to a path built from them before the
 * image is drawn. Until radii are set it draws like a plain ImageView.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可设置四角圆角的图片View
 */
public class SuperDraweeView extends ImageView {
    private float[] cornerRadii;
    private final Path clipPath = new Path();

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*** 圆角半径(px)：左上、右上、右下、左下 ***/
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Path.addRoundRect takes eight values, an x and a y radius per corner going clockwise
        // from top-left, so each radius is written twice to give circular corners.
        cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }

    public float[] getCornerRadii() {
        return cornerRadii;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadii != null) {
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadii, Path.Direction.CW);
            // The clip must come before super.onDraw, because only what is drawn afterwards is cut
            // to the rounded path.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
