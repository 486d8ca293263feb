/*
 * List row for one boolean setting: the label and switch state come from the entity. Tapping the
 * switch copies its checked state into the entity and into the matching flag of AppConfig's user
 * entity, then saves that entity. The flag is chosen by comparing the displayed label with fixed
 * strings, and any unmatched label sets the return-memberships flag.
 */
package com.solridor.sparkmembership.viewholder;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.entity.FilterSwitchEntity;

import org.json.JSONException;

public class SettingSwitchViewHolder extends BaseViewHolder<FilterSwitchEntity> {

    TextView labelView;
    SwitchCompat toggleButton;

    public SettingSwitchViewHolder(Controller controller, View view) {
        super(view);
        labelView = view.findViewById(R.id.text);
        toggleButton = view.findViewById(R.id.toggleButton);
    }

    public SwitchCompat getToggleButton() {
        return toggleButton;
    }

    public void setToggleButton(SwitchCompat toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void bind(final FilterSwitchEntity data) {
        labelView.setText(data.getText());
        // setChecked runs before the click listener is attached, and only clicks reach the
        // listener. Binding therefore never saves, and each rebind replaces the listener so a
        // recycled row writes to its current entity.
        toggleButton.setChecked(data.isState());
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Matching uses the label text on screen, so changing a label string changes
                    // which flag that row controls.
                    if (labelView.getText().toString().equals("Allow Multiple Classes In One Day")){
                        data.setState(toggleButton.isChecked());
                        AppConfig.getInstance().getAppUserEntity().setAllowDuplicates(toggleButton.isChecked());
                        // A JSONException is only printed, so a failed save leaves the entity and
                        // the in-memory user entity already changed.
                        AppConfig.getInstance().saveUserEntity();
                    } else if (labelView.getText().toString().equals("Return Only Rosters Assigned")){
                        data.setState(toggleButton.isChecked());
                        AppConfig.getInstance().getAppUserEntity().setOnlyAssignRosters(toggleButton.isChecked());
                        AppConfig.getInstance().saveUserEntity();
                    } else if (labelView.getText().toString().equals("Allow Past Due and Expired Memberships to Check In")){
                        data.setState(toggleButton.isChecked());
                        AppConfig.getInstance().getAppUserEntity().setAllowDueToCheckIn(toggleButton.isChecked());
                        AppConfig.getInstance().saveUserEntity();
                    } else if (labelView.getText().toString().equals("Search Only Member")) {
                        data.setState(toggleButton.isChecked());
                        AppConfig.getInstance().getAppUserEntity().setOnlyMember(toggleButton.isChecked());
                        AppConfig.getInstance().saveUserEntity();
                    } else {
                        // Fallback for every label not matched above, including labels added
                        // later.
                        data.setState(toggleButton.isChecked());
                        AppConfig.getInstance().getAppUserEntity().setReturnMemberships(toggleButton.isChecked());
                        AppConfig.getInstance().saveUserEntity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
