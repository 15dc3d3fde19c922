package app.text.editor.adapter;

import android.view.View;

import com.fenrania.texto.Text.TextActivity;

/** Thumbnails of TextActivity.patternIds, the text fill patterns; positions index that array. */
public class ShaderAdapter extends ItemAdapter {
	private final Integer[] ids;

	public ShaderAdapter(TextActivity activity) {
		super(activity);
		ids=activity.patternIds;
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	View makeView(int position) {
		return thumbnail(ids[position]);
	}
}
