/*
 * Adapter delegate that inflates item_total_class_view and wraps each row in a
 * TotalClassViewHolder with the shared controller. isForViewType returns true for every position,
 * so it takes every item of whatever list it is registered for.
 */
package com.solridor.sparkmembership.adapterDelegate;

import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.viewholder.TotalClassViewHolder;

import java.util.List;

public class TotalClassAdapterDelegate implements AdapterDelegate<TotalClassViewHolder> {
    Controller controller;
    public TotalClassAdapterDelegate(Controller controller){
        this.controller = controller;
    }
    @NonNull
    @Override
    public TotalClassViewHolder getViewHolder(View view) {
        return new TotalClassViewHolder(controller,view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_total_class_view;
    }


    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
