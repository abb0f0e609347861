/*
 * Binds CoinsDetail records into RecyclerView rows. Each row is inflated from one layout, and its
 * three text views are cached in a RecordHolder. onBindViewHolder formats the record at each
 * position on demand, so the adapter keeps no data of its own beyond the list reference.
 */
package sdk.core.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdRes;
import app.res.LayoutRes;

import com.belnofen.pedesxsdk.entity.CoinsDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row per coin record: item name, log time and amount. The list is read live, so callers add
 * to it and call notifyDataSetChanged.
 */
public class CoinsDetailAdapter extends RecyclerView.Adapter<CoinsDetailAdapter.RecordHolder> {
    private final Context context;
    private final List<CoinsDetail> records;
    /**
     * Shared by all rows. Binding runs on the UI thread, so this formatter is never used
     * concurrently. Times use the device's default time zone.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public CoinsDetailAdapter(Context context, List<CoinsDetail> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.pd_item_coins_detail, parent, false);
        return new RecordHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        CoinsDetail record = records.get(position);
        holder.name.setText(record.getItemName());
        // logTime is in milliseconds
        holder.time.setText(timeFormat.format(new Date(record.getLogTime())));
        // Only positive amounts get an explicit plus sign: 5 shows "+5", -3 shows "-3" and 0 shows
        // "0".
        holder.amount.setText((record.getAmount() > 0 ? "+" : "") + record.getAmount());
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView amount;

        RecordHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(IdRes.item_record_name);
            time = itemView.findViewById(IdRes.item_record_time);
            amount = itemView.findViewById(IdRes.item_record_amount);
        }
    }
}
