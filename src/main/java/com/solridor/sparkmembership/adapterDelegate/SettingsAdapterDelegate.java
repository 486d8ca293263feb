/*
 * Adapter delegate for rows whose item is a SettingsEntity: it inflates item_settings_view and
 * binds it with a SettingsViewHolder that holds the controller. Unlike the catch-all delegates, it
 * tests the item's type, so it can share a list with delegates that handle other item types.
 */
package com.solridor.sparkmembership.adapterDelegate;

import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.entity.SettingsEntity;
import com.solridor.sparkmembership.viewholder.SettingsViewHolder;

import java.util.List;

public class SettingsAdapterDelegate implements AdapterDelegate<SettingsViewHolder>{

    Controller controller;

    public SettingsAdapterDelegate(Controller controller){
        this.controller = controller;
    }
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        // An item of any other type, or null, is declined here and left to the other delegates.
        return items.get(position) instanceof SettingsEntity;
    }

    @NonNull
    @Override
    public SettingsViewHolder getViewHolder(View view) {
        return new SettingsViewHolder(controller,view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_settings_view;
    }
}
