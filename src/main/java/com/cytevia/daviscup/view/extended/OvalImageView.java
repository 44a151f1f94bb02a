package com.cytevia.daviscup.view.extended;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to the oval of its bounds (the player's headshot).
 */
public class OvalImageView extends ImageView {

    private final Path oval = new Path();

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.reset();
        oval.addOval(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
        canvas.clipPath(oval);
        super.onDraw(canvas);
    }
}
