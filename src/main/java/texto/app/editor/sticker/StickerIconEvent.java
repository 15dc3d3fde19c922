package texto.app.editor.sticker;

import android.view.MotionEvent;

import com.fenrania.texto.Sticker.StickerView;

/** The gesture of a touch that began on a sticker icon: down, moves and up, in view coordinates. */
public interface StickerIconEvent {
    void onTouch(StickerView view, MotionEvent event);
}
