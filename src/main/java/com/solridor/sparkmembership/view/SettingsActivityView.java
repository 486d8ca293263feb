/*
 * Builds the settings list once, from the stored signed-in user: five switch rows seeded with the
 * user's current check-in flags, then two plain rows. Two adapter delegates draw the two row
 * types. The click listener acts only on plain rows and tells them apart by their label. Done
 * closes the screen, and first starts the announcements when the screen was opened with
 * isSetupFinished.
 */
package com.solridor.sparkmembership.view;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.AnnouncementActivity;
import com.solridor.sparkmembership.activity.ScheduleActivity;
import com.solridor.sparkmembership.adapterDelegate.SettingsAdapterDelegate;
import com.solridor.sparkmembership.adapterDelegate.SettingsSwitchAdapterDelegate;
import com.solridor.sparkmembership.component.Button;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.entity.FilterSwitchEntity;
import com.solridor.sparkmembership.entity.SettingsEntity;
import com.solridor.sparkmembership.fragment.ConfigurePinDialogFragment;
import com.solridor.sparkmembership.service.response.LoginRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The kiosk's settings: a switch for each check-in setting (saved by SettingSwitchViewHolder under
 * these labels) and rows that open the PIN dialog and today's check-ins.
 */
public class SettingsActivityView extends BaseView {

    /**
     * The click listener compares row text with these labels, so changing a label here keeps the
     * rows and the branch in step.
     */
    private static final String CONFIGURE_PIN = "Configure PIN";
    private static final String TODAYS_CHECK_INS = "Today's Check-ins";

    RecyclerView settingsRecyclerView;
    BaseRecyclerAdapter settingsAdapter;
    Button doneButton;

    public SettingsActivityView(Controller controller) {
        super(controller);
    }

    //region Life Cycle Events

    @Override
    protected int getLayoutId() {
        return R.layout.view_settings_activity;
    }

    @Override
    protected void initialize() {
        // A signed-in user is required: with none stored, getAppUserEntity returns null and
        // building the rows fails.
        LoginRes.Result user = AppConfig.getInstance().getAppUserEntity();
        List<Object> rows = new ArrayList<>();
        // Each switch takes the stored flag as it is when the screen opens. A change made
        // elsewhere later shows only once the screen is built again.
        rows.add(new FilterSwitchEntity("Allow Multiple Classes In One Day", user.getAllowDuplicates()));
        rows.add(new FilterSwitchEntity("Return Only Rosters Assigned", user.getOnlyAssignRosters()));
        rows.add(new FilterSwitchEntity("Allow Past Due and Expired Memberships to Check In", user.getAllowDueToCheckIn()));
        rows.add(new FilterSwitchEntity("Search Only Member", user.isOnlyMember()));
        rows.add(new FilterSwitchEntity("Choose Membership After Class", user.getReturnMemberships()));
        rows.add(new SettingsEntity(CONFIGURE_PIN));
        rows.add(new SettingsEntity(TODAYS_CHECK_INS));

        settingsRecyclerView = findViewById(R.id.recyclerView);
        settingsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows of two types share one adapter, and one delegate is added for each type.
        settingsAdapter = new BaseRecyclerAdapter<>(rows);
        settingsAdapter.addAdapterDelegates(new SettingsSwitchAdapterDelegate(getActivity()), new SettingsAdapterDelegate(getActivity()));
        settingsRecyclerView.setAdapter(settingsAdapter);
        doneButton = findViewById(R.id.done);
    }

    @Override
    protected void setListeners() {
        settingsAdapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View v, Object obj, int position) {
                // A tap on a switch row does nothing here.
                if (!(obj instanceof SettingsEntity)) return;
                // Any plain row other than Configure PIN opens today's check-ins, so a new plain
                // row would need its own branch.
                if (CONFIGURE_PIN.equals(((SettingsEntity) obj).getText()))
                    new ConfigurePinDialogFragment(controller).show(getActivity().getSupportFragmentManager(), "");
                else
                    getActivity().startActivity(new Intent(getActivity(), ScheduleActivity.class));
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right after setup the kiosk starts; opened from the kiosk, it goes back there.
                if (getActivity().getIntent().getBooleanExtra("isSetupFinished", false))
                    getActivity().startActivity(new Intent(getActivity(), AnnouncementActivity.class));
                // finish runs in both cases, so the settings screen does not stay on the back
                // stack.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        com.solridor.android.components.TextView toolBarTitleView = toolbar.findViewById(R.id.toolbarText);
        toolBarTitleView.setText("SETTINGS");
        // No up arrow; Done is the way out.
        getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    //endregion
}
