// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A list adapter whose rows are made by the first delegate that takes each item. */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> dataList;
    private final List<AdapterDelegate> delegates = new ArrayList<>();
    private ClickInterfaceListener clickInterface;

    public BaseRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public void addAdapterDelegates(AdapterDelegate... adapterDelegates) {
        for (AdapterDelegate delegate : adapterDelegates) delegates.add(delegate);
    }

    public void setClickInterface(ClickInterfaceListener clickInterface) {
        this.clickInterface = clickInterface;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++)
            if (delegates.get(i).isForViewType(dataList, position)) return i;
        throw new IllegalStateException("No adapter delegate for the item at " + position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutRes(), parent, false);
        return delegate.getViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.bind(dataList.get(position));
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (clickInterface != null && at != RecyclerView.NO_POSITION)
                clickInterface.onViewClicked(v, dataList.get(at), at);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface ClickInterfaceListener {
        void onViewClicked(View v, Object obj, int position);
    }
}
