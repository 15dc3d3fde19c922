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

    /** The longer side gets the screen width, so tall ratios fit the same square as wide ones. */
    @Override
    public void onClick(View v) {
        int[] ratio = RATIOS[(Integer) v.getTag()];
        int longer = Math.max(ratio[0], ratio[1]);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                MainActivity.screenWidth * ratio[0] / longer, MainActivity.screenWidth * ratio[1] / longer);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        MainActivity.mainLayout.setLayoutParams(params);
    }
}
