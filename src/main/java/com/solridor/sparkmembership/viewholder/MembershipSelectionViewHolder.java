/*
 * Row holder for membership lists that shows each membership's name in the row's text view. The
 * controller argument is accepted but not stored or used.
 */
package com.solridor.sparkmembership.viewholder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.MembershipEntity;

public class MembershipSelectionViewHolder extends BaseViewHolder<MembershipEntity> {

    TextView textView;

    public MembershipSelectionViewHolder(Controller controller, View view) {
        super(view);
        textView = view.findViewById(R.id.text);
    }

    @Override
    public void bind(MembershipEntity data) {
        textView.setText(data.getMembershipName());
    }
}
