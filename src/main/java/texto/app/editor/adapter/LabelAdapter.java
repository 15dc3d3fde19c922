/*
 * Shows each string of labels in a recycled centred TextView and leaves pick to subclasses, whose
 * positions index the same array.
 */
package texto.app.editor.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A list of choices shown by their labels. */
public abstract class LabelAdapter extends ItemAdapter {
    /**
     * Kept as given, not copied; its length is the item count.
     */
    public final String[] labels;

    public LabelAdapter(Context context, String[] labels) {
        super(context);
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public View makeView() {
        // Built without text; bind sets the text per position so recycled views show the right
        // label.
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    @Override
    public void bind(View item, int position) {
        ((TextView) item).setText(labels[position]);
    }
}
