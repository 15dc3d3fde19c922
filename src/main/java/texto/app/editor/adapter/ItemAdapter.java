package texto.app.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the editor's and the badge screen's horizontal lists: each item is a 56 dp square view
 * built in code, and a tap on it hands its position to pick.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context context;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    public abstract View makeView();

    public abstract void bind(View item, int position);

    public abstract void pick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = makeView();
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(6, 6, 6, 6);
        item.setLayoutParams(params);
        item.setOnClickListener(this);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, position);
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        pick((Integer) v.getTag());
    }
}
