package texto.app.editor.adapter;

import androidx.core.content.ContextCompat;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

/** The sticker list; a tap adds a fresh copy of the sticker to the canvas. The badge list shows the same set. */
public class StickerAdapter extends ThumbnailAdapter {
    public static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};

    public StickerAdapter(MainActivity activity) {
        super(activity, STICKERS);
    }

    @Override
    public void pick(int position) {
        MainActivity.addSticker(ContextCompat.getDrawable(context, STICKERS[position]));
    }
}
