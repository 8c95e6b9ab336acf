/*
 * Lists term-limited point entries in a RecyclerView, showing at most four rows, each with a term
 * end day and a formatted point amount. setItems replaces the list and refreshes every row, and
 * onBindViewHolder reads the entry at the given position. Each row created in onCreateViewHolder
 * gets the single shared click listener.
 */
package app.barcode.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.dimens.util.BannerLoaderFactory;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.TermPointInfo;

public class LimitedPointAdapter extends RecyclerView.Adapter
{

    public static class LimitedPointViewHolder extends RecyclerView.ViewHolder {

        public TextView termEndText;
        public TextView pointsText;

        public LimitedPointViewHolder(@NonNull View itemView) {
            super(itemView);

            termEndText = itemView.findViewById(ViewIds.item_limited_term_end);
            pointsText = itemView.findViewById(ViewIds.item_limited_term_points);
        }
    }

    public View.OnClickListener itemClickListener;

    /**
     * Null until setItems is called, and getItemCount calls size() on it, so items must be set
     * before the RecyclerView asks for a count.
     */
    public List<TermPointInfo> items;

    public LimitedPointAdapter(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<TermPointInfo> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is capped at four, so a list of seven entries shows only its first four.
        if (items.size() > 4) {
            return 4;
        }

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LimitedPointViewHolder mHolder = (LimitedPointViewHolder) holder;

        TermPointInfo item = items.get(position);
        // Keeps the first ten characters of the term end and turns dashes into slashes, so
        // "yyyy-MM-dd…" becomes "yyyy/MM/dd". A shorter string throws
        // StringIndexOutOfBoundsException.
        mHolder.termEndText.setText(item.getTermEnd().substring(0, 10).replace("-", "/"));
        mHolder.pointsText.setText(BannerLoaderFactory.formatPoints(item.getTermPoint()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(RpcSdkResources.rpcsdk_layout_list_item_limited_point, parent, false);
        // The listener is attached to the row view itself, so it receives only the clicked View
        // and no position or item.
        view.setOnClickListener(itemClickListener);
        return new LimitedPointViewHolder(view);
    }
}
