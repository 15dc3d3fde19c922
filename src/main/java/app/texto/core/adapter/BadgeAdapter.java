package app.texto.core.adapter;

import android.graphics.BitmapFactory;

import com.fenrania.texto.activity.BadgeActivity;

import texto.app.editor.adapter.StickerAdapter;
import texto.app.editor.adapter.ThumbnailAdapter;

/** The badges (the editor's sticker set); a tap makes that badge the one tinted in the preview. */
public class BadgeAdapter extends ThumbnailAdapter {
    public BadgeAdapter(BadgeActivity activity) {
        super(activity, StickerAdapter.STICKERS);
    }

    @Override
    public void pick(int position) {
        BadgeActivity.stickerBitmap = BitmapFactory.decodeResource(context.getResources(), drawables[position]);
        BadgeActivity.applyTint();
    }
}
