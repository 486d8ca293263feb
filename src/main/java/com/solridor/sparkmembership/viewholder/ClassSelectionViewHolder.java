/*
 * Row holder for roster lists that shows each roster's class roster name in the row's text view.
 * The controller argument is accepted but not stored.
 */
package com.solridor.sparkmembership.viewholder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.RosterEntity;

public class ClassSelectionViewHolder extends BaseViewHolder<RosterEntity> {

    TextView textView;

    public ClassSelectionViewHolder(Controller controller, View view) {
        super(view);
        textView = view.findViewById(R.id.text);
    }

    @Override
    public void bind(RosterEntity data) {
        textView.setText(data.getClassRosterName());
    }
}
