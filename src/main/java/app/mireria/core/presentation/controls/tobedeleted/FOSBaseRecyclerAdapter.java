package app.mireria.core.presentation.controls.tobedeleted;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a plain list of items. Subclasses create and bind the holders; the "animated"
 * changes notify only the changed range, so the RecyclerView animates them.
 */
public abstract class FOSBaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(View view, int position);
    }

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public FOSBaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates the layout into the parent's layout params without attaching it.
     */
    public View getView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void addAllAnimated(List<?> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clearAnimated() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    public OnRecyclerItemClickListener getOnRecyclerItemClickListener() {
        return onRecyclerItemClickListener;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
