package app.text.editor.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.fenrania.texto.Text.TextActivity;

/**
 * The 35 multi-colour presets; position p shows a sample whose four characters take the first
 * four colours of R.array.preset_(p+1), as TextActivity.applyPresetColors colours the text.
 */
public class MultiColorAdapter extends ItemAdapter {

	public MultiColorAdapter(TextActivity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return 35;
	}

	@Override
	View makeView(int position) {
		int id=context.getResources().getIdentifier("preset_"+(position+1), "array", context.getPackageName());
		String[] colors=context.getResources().getStringArray(id);
		SpannableString sample=new SpannableString("Abcd");
		for (int i = 0; i < 4; i++) {
			sample.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return label(sample);
	}
}
