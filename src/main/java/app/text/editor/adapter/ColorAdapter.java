/*
 * Shows one coloured square per string in R.array.colorArray. Each square is a bare View whose
 * background is that string parsed as a colour, and a new view is built on every call.
 */
package app.text.editor.adapter;

import android.graphics.Color;
import android.view.View;

import com.fenrania.texto.R;
import com.fenrania.texto.Text.TextActivity;

/** One swatch per R.array.colorArray entry; positions index that array. */
public class ColorAdapter extends ItemAdapter {
	private final String[] colors;

	public ColorAdapter(TextActivity activity) {
		super(activity);
		colors=activity.getResources().getStringArray(R.array.colorArray);
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	View makeView(int position) {
		View swatch=new View(context);
		// Color.parseColor throws IllegalArgumentException on an entry it cannot parse, so every
		// array entry must be a valid colour string.
		swatch.setBackgroundColor(Color.parseColor(colors[position]));
		return swatch;
	}
}
