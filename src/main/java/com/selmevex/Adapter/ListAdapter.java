package com.selmevex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmevex.Bean.DataModel;
import com.selmevex.R;

import java.util.ArrayList;

/**
 * The map screen's stand list: company name and stand number, in the list's order.
 */
public class ListAdapter extends BaseAdapter {
    /**
     * The list is held, not copied, so later changes to the caller's list show here once the
     * adapter is notified.
     */
    private final ArrayList<DataModel> dataModels;
    private final Context context;

    public ListAdapter(ArrayList<DataModel> dataModels, Context context) {
        this.dataModels = dataModels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataModels.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the row's place in the list, not
        // the stand.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both texts are set on every call, so no earlier
        // stand's text stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_stand, parent, false);
        }
        DataModel model = dataModels.get(position);
        ((TextView) convertView.findViewById(R.id.txt_companyName)).setText(model.getComapany_name());
        ((TextView) convertView.findViewById(R.id.txt_standNumber)).setText(model.getStand_number());
        return convertView;
    }
}
