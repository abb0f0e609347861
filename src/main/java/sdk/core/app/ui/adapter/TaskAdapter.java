/*
 * Supplies task cells to a RecyclerView, optionally preceded by one header view that the caller
 * supplies. headerCount is the offset between adapter positions and data indexes. getItemViewType,
 * getItemCount and onBindViewHolder all shift by it, and the span lookup installed on attach
 * stretches the header across a grid. Icons load through PhotoCacheLoader, and each cell's click
 * goes to whichever listener is current when it happens.
 */
package sdk.core.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.PhotoCacheLoader;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.ResourceIds;

import com.belnofen.pedesxsdk.common.ui.view.FilletImageView;
import com.belnofen.pedesxsdk.entity.NewTaskData;

import java.util.List;

/**
 * Task grid: an optional header at adapter position 0 (spanning the whole row), then one cell per
 * task with its icon and name. Clicks report the adapter position, header included.
 */
public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    /**
     * May be null, in which case getItemCount counts only the header. setData replaces it without
     * notifying, so callers must call notifyDataSetChanged themselves.
     */
    private List<NewTaskData> data;
    private OnItemClickListener listener;
    /**
     * Null means no header; addHeader(null) removes it.
     */
    private View headerView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public TaskAdapter(Context context, List<NewTaskData> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public void setData(List<NewTaskData> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addHeader(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    private int headerCount() {
        return headerView != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is TYPE_HEADER and every later position is TYPE_ITEM. Without
        // one, every position is an item.
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One header and 6 tasks give 7.
        return headerCount() + (data != null ? data.size() : 0);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup; other managers lay the header out like any
        // row. The lookup is installed only here, so it applies only when a grid manager is
        // already set before the adapter is attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the header takes the whole row
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the header view itself rather than inflating one. The header type occurs only
            // at position 0, so one holder suffices.
            return new HeaderHolder(headerView);
        }
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.pd_item_task, parent, false);
        return new TaskHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding.
        if (!(holder instanceof TaskHolder)) {
            return;
        }
        final TaskHolder taskHolder = (TaskHolder) holder;
        // Removes the header offset: with a header, adapter position 3 shows data index 2.
        NewTaskData task = data.get(position - headerCount());
        PhotoCacheLoader.getInstance(context).display(task.getIcon(), taskHolder.icon, ResourceIds.pd_icon_news);
        taskHolder.name.setText(task.getName());
        taskHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at click time rather than captured at bind, so the position stays
                    // current after items move. It is still an adapter position, so listeners must
                    // subtract the header themselves.
                    listener.onItemClick(v, taskHolder.getAdapterPosition());
                }
            }
        });
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final FilletImageView icon;
        final TextView name;

        TaskHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(IdRes.item_task_icon);
            name = itemView.findViewById(IdRes.item_task_name);
        }
    }
}
