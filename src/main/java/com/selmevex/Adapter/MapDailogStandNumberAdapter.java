package com.selmevex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selmevex.Bean.DataModel;
import com.selmevex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand picker's rows. The filter matches company name or stand number and never changes the
 * list that it was given.
 */
public class MapDailogStandNumberAdapter extends RecyclerView.Adapter<MapDailogStandNumberAdapter.ViewHolder> implements Filterable {
    /**
     * The full list, only ever read. Every filter starts again from it, not from the rows shown
     * now.
     */
    private final ArrayList<DataModel> dataModels;
    private final Context context;
    private final RecyclerViewClickListener listener;
    private List<DataModel> shownModels;

    public MapDailogStandNumberAdapter(ArrayList<DataModel> dataModels, Context context, RecyclerViewClickListener listener) {
        this.dataModels = dataModels;
        this.context = context;
        this.listener = listener;
        // Until a filter runs, the rows shown are the given list itself. A filter later swaps in a
        // new list of matches.
        shownModels = dataModels;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView companyNameTextView, standNumberTextView;

        ViewHolder(View itemView) {
            super(itemView);
            companyNameTextView = itemView.findViewById(R.id.txt_companyName);
            standNumberTextView = itemView.findViewById(R.id.txt_standNumber);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_stand, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DataModel model = shownModels.get(position);
        holder.companyNameTextView.setText(model.getComapany_name());
        holder.standNumberTextView.setText(model.getStand_number());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the row is tapped rather than when it was bound, because rows can move
                // in between. It indexes shownModels, the filtered rows.
                int shownPosition = holder.getAdapterPosition();
                listener.onItemClick(v, shownPosition, shownModels.get(shownPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownModels.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Trimmed and lower-cased, so " cobalt " finds "Cobalt Systems". A blank query
                // matches every stand.
                String query = constraint.toString().trim().toLowerCase();
                List<DataModel> matches = new ArrayList<>();
                for (DataModel model : dataModels) {
                    // A match anywhere in either field counts: "a1" finds stand "A1" as well as
                    // any company name that contains it.
                    if (model.getComapany_name().toLowerCase().contains(query) || model.getStand_number().toLowerCase().contains(query)) {
                        matches.add(model);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after the filtering. The shown list is replaced only
                // here, just before the rows are redrawn.
                shownModels = (List<DataModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
