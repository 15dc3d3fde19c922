/*
 * Binds each position's drawable id into a recycled ImageView; subclasses supply the id array and
 * pick.
 */
package texto.app.editor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** A list of drawables, each item its thumbnail. */
public abstract class ThumbnailAdapter extends ItemAdapter {
    /**
     * Kept as given, not copied; its length is the item count.
     */
    public final int[] drawables;

    public ThumbnailAdapter(Context context, int[] drawables) {
        super(context);
        this.drawables = drawables;
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    @Override
    public View makeView() {
        // Built empty; bind sets the resource per position so recycled views show the right
        // thumbnail.
        return new ImageView(context);
    }

    @Override
    public void bind(View item, int position) {
        ((ImageView) item).setImageResource(drawables[position]);
    }
}
