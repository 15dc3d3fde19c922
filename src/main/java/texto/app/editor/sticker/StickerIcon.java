package texto.app.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** A handle drawn at one corner of the current sticker (0 left top, 1 right top, 2 left bottom, 3 right bottom). */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public StickerIconEvent iconEvent;
    // Centre where the view last placed the icon.
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void place(float[] point) {
        x = point[0];
        y = point[1];
    }

    public void draw(Canvas canvas, Paint background) {
        int w = drawable.getIntrinsicWidth() / 2;
        int h = drawable.getIntrinsicHeight() / 2;
        canvas.drawCircle(x, y, Math.max(w, h), background);
        drawable.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
        drawable.draw(canvas);
    }

    public boolean contains(float px, float py) {
        return Math.abs(px - x) <= drawable.getIntrinsicWidth() / 2f && Math.abs(py - y) <= drawable.getIntrinsicHeight() / 2f;
    }
}
