package app.text.editor.adapter;

import com.fenrania.texto.Text.TextActivity;

/** Thumbnails of TextActivity.patternIds, the text fill patterns; positions index that array. */
public class ShaderAdapter extends PatternAdapter {

	public ShaderAdapter(TextActivity activity) {
		super(activity, activity.patternIds);
	}
}
