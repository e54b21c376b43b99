package com.selmevex.Adapter;

import android.view.View;

/**
 * Told of a tapped row. The position counts only the rows shown after filtering.
 */
public interface RecyclerViewClickListener {

    /** model is the row's item as shown, after any filtering. */
    void onItemClick(View view, int position, Object model);
}
