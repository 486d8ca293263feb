/*
 * Row holder for the per-rank class summary that shows the rank system name and its class count.
 * The count arrives as a String, the same value TotalClassesActivityView parses to sum the total.
 */
package com.solridor.sparkmembership.viewholder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.ClassesSinceLastExamEntity;

public class TotalClassViewHolder extends BaseViewHolder<ClassesSinceLastExamEntity> {

    TextView rankNameView;
    TextView countView;

    public TotalClassViewHolder(Controller controller, View view) {
        super(view);

        rankNameView = view.findViewById(R.id.text);
        countView = view.findViewById(R.id.count);
    }

    @Override
    public void bind(ClassesSinceLastExamEntity data) {
        rankNameView.setText(data.getRankSystemName());
        countView.setText(data.getClassCount());
    }
}
