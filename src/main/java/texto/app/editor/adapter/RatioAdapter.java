package texto.app.editor.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrania.texto.activity.MainActivity;

/** Canvas ratios as labels; a tap sizes the canvas to that ratio, centred. */
public class RatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final int[][] RATIOS = {{1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}};
    public MainActivity activity;

    public RatioAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(activity);
        label.setGravity(Gravity.CENTER);
        return StickerAdapter.holder(label, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(RATIOS[position][0] + ":" + RATIOS[position][1]);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return RATIOS.length;
    }

    /** The largest size of that ratio that fits the area around the canvas. */
    @Override
    public void onClick(View v) {
        int[] ratio = RATIOS[(Integer) v.getTag()];
        View area = (View) MainActivity.mainLayout.getParent();
        float scale = Math.min((float) area.getWidth() / ratio[0], (float) area.getHeight() / ratio[1]);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.round(ratio[0] * scale), Math.round(ratio[1] * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        MainActivity.mainLayout.setLayoutParams(params);
    }
}
