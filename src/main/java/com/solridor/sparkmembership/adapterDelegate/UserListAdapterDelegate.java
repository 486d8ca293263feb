/*
 * Adapter delegate that inflates item_user_list_view and wraps each row in a UserListViewHolder
 * with the shared controller. It accepts every position without checking the item's type, so its
 * list must contain only items the holder can bind.
 */
package com.solridor.sparkmembership.adapterDelegate;

import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.viewholder.UserListViewHolder;

import java.util.List;

public class UserListAdapterDelegate implements AdapterDelegate<UserListViewHolder> {
    Controller controller;

    public UserListAdapterDelegate(Controller controller){
        this.controller= controller;
    }
    @NonNull
    @Override
    public UserListViewHolder getViewHolder(View view) {
        return new UserListViewHolder(controller,view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_list_view;
    }

    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
