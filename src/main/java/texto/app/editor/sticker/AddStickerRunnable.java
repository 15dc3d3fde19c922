package texto.app.editor.sticker;

import com.fenrania.texto.Sticker.StickerView;

/** Adds a sticker once the view runs it, after its layout. */
public class AddStickerRunnable implements Runnable {
    private final StickerView view;
    private final StickerItem sticker;
    private final int position;

    public AddStickerRunnable(StickerView view, StickerItem sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        view.addSticker(sticker, position);
    }
}
