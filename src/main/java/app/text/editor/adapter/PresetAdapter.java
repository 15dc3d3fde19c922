package app.text.editor.adapter;

import android.view.View;

import com.fenrania.texto.Text.TextActivity;

/** The 13 designs of TextActivity.applyPreset; position p is labelled "Design p+1". */
public class PresetAdapter extends ItemAdapter {

	public PresetAdapter(TextActivity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		return 13;
	}

	@Override
	View makeView(int position) {
		return label("Design "+(position+1));
	}
}
