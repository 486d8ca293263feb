/*
 * Row holder for the settings list that shows each entry's text in the row's text view. The
 * controller argument is accepted but not used.
 */
package com.solridor.sparkmembership.viewholder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.SettingsEntity;

public class SettingsViewHolder extends BaseViewHolder<SettingsEntity> {

    TextView textView;

    public SettingsViewHolder(Controller controller, View view) {
        super(view);

        textView = view.findViewById(R.id.text);
    }

    @Override
    public void bind(SettingsEntity data) {
        textView.setText(data.getText());
    }
}
