package com.fenrania.texto.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose image is panned with one finger and zoomed with two, through its image matrix. */
public class TouchImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private float lastX;
    private float lastY;
    private float lastDistance;
    private int lastCount;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The focus is the first finger, or the midpoint of the first two.
        int count = Math.min(event.getPointerCount(), 2);
        int action = event.getActionMasked();
        float x = (event.getX(0) + event.getX(count - 1)) / 2;
        float y = (event.getY(0) + event.getY(count - 1)) / 2;
        float distance = (float) Math.hypot(event.getX(0) - event.getX(count - 1), event.getY(0) - event.getY(count - 1));
        // Moves apply only while the fingers are those of the last event.
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (count == 2) {
                matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
            }
            setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastCount = action == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        return true;
    }
}
