/*
 * Looks up each gradient drawable by name at draw time rather than through an array, so position 0
 * shows color_gradient_1.
 */
package app.text.editor.adapter;

import android.view.View;

import com.fenrania.texto.Text.TextActivity;

/** The 40 text gradients of TextActivity.gradientClickListener; position p shows color_gradient_(p+1). */
public class GradientAdapter extends ItemAdapter {

	public GradientAdapter(TextActivity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return 40;
	}

	@Override
	View makeView(int position) {
		// getIdentifier returns 0 when no drawable has that name.
		return thumbnail(context.getResources().getIdentifier("color_gradient_"+(position+1), "drawable", context.getPackageName()));
	}
}
