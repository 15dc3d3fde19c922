package texto.app.editor.sticker;

import android.view.MotionEvent;

import com.fenrania.texto.Sticker.StickerView;

/** Removes the current sticker when the tap on its icon ends. */
public class DeleteEvent implements StickerIconEvent {
    @Override
    public void onTouch(StickerView view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.removeSticker(view.getCurrentSticker());
        }
    }
}
