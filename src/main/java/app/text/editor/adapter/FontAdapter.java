/*
 * Shows one "Abc" sample per font asset path listed in R.array.FontFamily. All typefaces are
 * loaded once in the constructor, and makeView only attaches the one for its position to a new
 * label.
 */
package app.text.editor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.fenrania.texto.R;

/** One sample per R.array.FontFamily entry, drawn in that font; positions index that array. */
public class FontAdapter extends ItemAdapter {
	private final Typeface[] typefaces;

	public FontAdapter(Context context) {
		super(context);
		String[] paths=context.getResources().getStringArray(R.array.FontFamily);
		typefaces=new Typeface[paths.length];
		// Loading here, rather than in makeView, means the asset is read once and not again for
		// each view built; a missing asset path makes createFromAsset throw while the adapter is
		// being built.
		for (int i = 0; i < paths.length; i++) typefaces[i]=Typeface.createFromAsset(context.getAssets(), paths[i]);
	}

	@Override
	public int getCount() {
		return typefaces.length;
	}

	@Override
	View makeView(int position) {
		TextView sample=label("Abc");
		sample.setTypeface(typefaces[position]);
		return sample;
	}
}
