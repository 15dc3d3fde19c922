package texto.app.editor.sticker;

import android.view.MotionEvent;

import com.fenrania.texto.Sticker.StickerView;

/** Mirrors the current sticker horizontally about its centre when the tap on its icon ends. */
public class FlipEvent implements StickerIconEvent {
    @Override
    public void onTouch(StickerView view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            StickerItem sticker = view.getCurrentSticker();
            sticker.matrix.preScale(-1f, 1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            view.invalidate();
        }
    }
}
