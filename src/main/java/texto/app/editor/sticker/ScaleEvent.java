package texto.app.editor.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.fenrania.texto.Sticker.StickerView;

/**
 * Scales and turns the current sticker about its centre as the finger moves: the scale is the
 * ratio of the finger's distance from the centre to that at the down, the turn its change of angle.
 */
public class ScaleEvent implements StickerIconEvent {
    private final Matrix startMatrix = new Matrix();
    private float centerX;
    private float centerY;
    private float startDistance;
    private float startAngle;

    @Override
    public void onTouch(StickerView view, MotionEvent event) {
        StickerItem sticker = view.getCurrentSticker();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startMatrix.set(sticker.matrix);
            float[] c = sticker.center();
            centerX = c[0];
            centerY = c[1];
        }
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (action == MotionEvent.ACTION_DOWN) {
            startDistance = distance;
            startAngle = angle;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float scale = distance / startDistance;
            sticker.matrix.set(startMatrix);
            sticker.matrix.postScale(scale, scale, centerX, centerY);
            sticker.matrix.postRotate(angle - startAngle, centerX, centerY);
            view.invalidate();
        }
    }
}
