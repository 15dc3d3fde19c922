package texto.app.editor.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenrania.texto.activity.MainActivity;

/** Canvas ratios as labels; a tap sizes the canvas to that ratio, centred. */
public class RatioAdapter extends LabelAdapter {
    public static final String[] RATIOS = {"1:1", "4:3", "3:4", "16:9", "9:16"};

    public RatioAdapter(MainActivity activity) {
        super(activity, RATIOS);
    }

    /** The largest size of that ratio that fits the area around the canvas. */
    @Override
    public void pick(int position) {
        String[] ratio = RATIOS[position].split(":");
        int w = Integer.parseInt(ratio[0]);
        int h = Integer.parseInt(ratio[1]);
        View area = (View) MainActivity.mainLayout.getParent();
        float scale = Math.min((float) area.getWidth() / w, (float) area.getHeight() / h);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(w * scale), Math.round(h * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        MainActivity.mainLayout.setLayoutParams(params);
    }
}
