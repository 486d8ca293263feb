// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.adapters;

import android.view.View;

import com.solridor.android.viewholders.BaseViewHolder;

import java.util.List;

/** One kind of row of a BaseRecyclerAdapter: which items it takes, its layout and its holder. */
public interface AdapterDelegate<VH extends BaseViewHolder> {
    boolean isForViewType(List items, int position);

    VH getViewHolder(View view);

    int getLayoutRes();
}
