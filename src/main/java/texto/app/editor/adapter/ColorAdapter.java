/*
 * Fills recycled plain views with the colours of R.array.colorArray, one per position. colors is
 * public so subclasses can map a tapped position back to its colour string.
 */
package texto.app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.fenrania.texto.R;
import com.fenrania.texto.activity.MainActivity;

/** Swatches of R.array.colorArray; a tap fills the canvas with that colour. */
public class ColorAdapter extends ItemAdapter {
    public final String[] colors;

    public ColorAdapter(Context context) {
        super(context);
        this.colors = context.getResources().getStringArray(R.array.colorArray);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public View makeView() {
        return new View(context);
    }

    @Override
    public void bind(View item, int position) {
        // Runs each time a recycled view is bound, so the colour always follows the current
        // position.
        item.setBackgroundColor(Color.parseColor(colors[position]));
    }

    @Override
    public void pick(int position) {
        // The image drawable is cleared first, because an image on the view would be drawn over
        // the new background colour and hide it.
        MainActivity.mainImageView.setImageDrawable(null);
        MainActivity.mainImageView.setBackgroundColor(Color.parseColor(colors[position]));
    }
}
