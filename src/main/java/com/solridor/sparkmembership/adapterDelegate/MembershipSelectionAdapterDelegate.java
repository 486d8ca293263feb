/*
 * Adapter delegate that reuses the class-selection row layout but wraps each row in a
 * MembershipSelectionViewHolder with the shared controller. Because isForViewType always returns
 * true, it handles every item in its list and cannot be mixed with other delegates that test item
 * types.
 */
package com.solridor.sparkmembership.adapterDelegate;

import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.viewholder.MembershipSelectionViewHolder;

import java.util.List;

public class MembershipSelectionAdapterDelegate implements AdapterDelegate<MembershipSelectionViewHolder> {

    Controller controller;

    public MembershipSelectionAdapterDelegate(Controller controller){
        this.controller = controller;
    }

    @NonNull
    @Override
    public MembershipSelectionViewHolder getViewHolder(View view) {
        return new MembershipSelectionViewHolder(controller,view);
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
