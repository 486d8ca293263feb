/*
 * Adapter delegate that inflates item_class_selection_view for each row and wraps it in a
 * ClassSelectionViewHolder holding the shared controller. isForViewType returns true for every
 * position, so this delegate claims every item and fits a list with only one row kind.
 */
package com.solridor.sparkmembership.adapterDelegate;

import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.viewholder.ClassSelectionViewHolder;

import java.util.List;

public class ClassSelectionAdapterDelegate implements AdapterDelegate<ClassSelectionViewHolder> {
    /**
     * The same controller is passed to each holder this delegate creates.
     */
    Controller controller;
    public ClassSelectionAdapterDelegate(Controller controller){
        this.controller = controller;
    }

    @NonNull
    @Override
    public ClassSelectionViewHolder getViewHolder(View view) {
        return new ClassSelectionViewHolder(controller,view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_class_selection_view;
    }

    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
