package app.texto.core.adapter;

import android.graphics.Color;

import com.fenrania.texto.activity.BadgeActivity;

/** The editor's swatches of R.array.colorArray; a tap re-tints the badge preview with that colour. */
public class ColorAdapter extends texto.app.editor.adapter.ColorAdapter {
    public ColorAdapter(BadgeActivity activity) {
        super(activity);
    }

    @Override
    public void pick(int position) {
        BadgeActivity.tintColor = Color.parseColor(colors[position]);
        BadgeActivity.applyTint();
    }
}
