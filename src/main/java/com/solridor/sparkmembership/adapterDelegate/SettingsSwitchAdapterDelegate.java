/*
 * Adapter delegate for rows whose item is a FilterSwitchEntity: it inflates item_switch_view and
 * binds each row with a SettingSwitchViewHolder that holds the controller. The instanceof test
 * lets it sit next to type-checking delegates, such as the SettingsEntity one, in one list.
 */
package com.solridor.sparkmembership.adapterDelegate;

import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.entity.FilterSwitchEntity;
import com.solridor.sparkmembership.viewholder.SettingSwitchViewHolder;

import java.util.List;

public class SettingsSwitchAdapterDelegate implements AdapterDelegate<SettingSwitchViewHolder>{
    Controller controller;
    public SettingsSwitchAdapterDelegate(Controller controller){
        this.controller = controller;
    }
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return items.get(position) instanceof FilterSwitchEntity;
    }

    @NonNull
    @Override
    public SettingSwitchViewHolder getViewHolder(View view) {
        return new SettingSwitchViewHolder(controller,view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_switch_view;
    }
}
