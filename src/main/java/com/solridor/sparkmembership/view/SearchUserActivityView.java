/*
 * Runs the search step of a check-in. Each edit of the search box restarts the idle timer and
 * sends the trimmed text to SearchUserActivity, and the matches come back through setList. A
 * tapped contact shows progress and asks the activity for its classes; the answer comes back
 * through setClassesListData, which picks the next screen. One Handler runnable finishes the
 * activity after IDLE_TIMEOUT with no typing or tap. restartTimer keeps a single run pending, and
 * removeTimer lets the activity cancel it.
 */
package com.solridor.sparkmembership.view;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.ClassSelectionActivity;
import com.solridor.sparkmembership.activity.MembershipSelectionActivity;
import com.solridor.sparkmembership.activity.SearchUserActivity;
import com.solridor.sparkmembership.activity.TotalClassesActivity;
import com.solridor.sparkmembership.adapterDelegate.UserListAdapterDelegate;
import com.solridor.sparkmembership.component.StyleInput;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.ClassSelectionEntity;
import com.solridor.sparkmembership.entity.UserEntity;
import com.solridor.sparkmembership.fragment.AttendanceAlreadyAddedDialog;
import com.solridor.sparkmembership.fragment.PasswordDialogFragment;
import com.solridor.sparkmembership.service.response.ClassSelectionRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Member search: the typed name lists the matching contacts, and a tap on one checks that contact
 * in. Left idle, the screen goes back to the announcements.
 */
public class SearchUserActivityView extends BaseView {

    /**
     * Idle time in milliseconds before the screen closes back to the announcements.
     */
    private static final int IDLE_TIMEOUT = 60000;

    StyleInput searchInput;
    TextView settingsView;
    RecyclerView userRecyclerView;
    BaseRecyclerAdapter userAdapter;
    /**
     * The adapter is built on this one list and setList refills it in place, so the list object
     * never changes.
     */
    List<UserEntity> userList = new ArrayList<>();
    /**
     * new Handler() binds to the Looper of the thread that builds the view, and the finish runs on
     * that thread.
     */
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            getActivity().finish();
        }
    };

    public SearchUserActivityView(Controller controller) {
        super(controller);
    }

    //region Life Cycle Events

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_user_activity;
    }

    @Override
    protected void initialize() {
        searchInput = findViewById(R.id.search);
        settingsView = findViewById(R.id.settings);
        userRecyclerView = findViewById(R.id.recyclerView);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        userAdapter = new BaseRecyclerAdapter<UserEntity>(userList);
        userAdapter.addAdapterDelegates(new UserListAdapterDelegate(getActivity()));
        userRecyclerView.setAdapter(userAdapter);
        // The countdown starts as soon as the screen is built, so a search that nobody touches
        // still closes after one minute (60000 ms).
        restartTimer();
    }

    @Override
    protected void setListeners() {
        searchInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                restartTimer();
                // Every change sends a search, even one that leaves only blanks. trim drops
                // leading and trailing spaces, so " jo " is sent as "jo".
                Map<String, String> params = new HashMap<>();
                params.put("search", s.toString().trim());
                ((SearchUserActivity) controller).searchUser(params);
            }
        });

        userAdapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View v, Object obj, int position) {
                restartTimer();
                getActivity().showProgress();
                ((SearchUserActivity) controller).getAllClasses((UserEntity) obj, v);
            }
        });

        settingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingsGate();
            }
        });
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        com.solridor.android.components.TextView toolBarTitleView = toolbar.findViewById(R.id.toolbarText);
        toolBarTitleView.setText("FIND YOUR NAME");
        getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected int getProgressId() {
        return R.id.progress;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    //endregion

    //region Operations

    private void restartTimer() {
        // Removing first keeps at most one finish pending. Without it each keystroke would add
        // another run, and the earliest one would still close the screen while the member is
        // typing.
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, IDLE_TIMEOUT);
    }

    /** The PIN or password gate in front of the settings. */
    private void openSettingsGate() {
        new PasswordDialogFragment(controller).show(getActivity().getSupportFragmentManager(), "");
    }

    public void removeTimer() {
        timerHandler.removeCallbacks(timerRunnable);
    }

    public void setList(List<UserEntity> users) {
        // Clear then addAll, with a null result counting as no matches; setDataList then gets the
        // same list object back.
        userList.clear();
        if (users != null) userList.addAll(users);
        userAdapter.setDataList(userList);
    }

    /**
     * An aborted check-in offers the settings; otherwise the member chooses a class, then a
     * membership when there is more than one, else goes straight to the summary.
     */
    public void setClassesListData(ClassSelectionRes res, UserEntity user, View userView) {
        // Both res and its result must be non-null.
        ClassSelectionEntity entity = res.getResult();
        if (entity.isAbort()) {
            // The notice's settings callback opens the same PIN or password gate as the settings
            // link.
            new AttendanceAlreadyAddedDialog(new AttendanceAlreadyAddedDialog.Callback() {
                @Override
                public void goToSettings() {
                    openSettingsGate();
                }
            }).show(getActivity().getSupportFragmentManager(), "");
            return;
        }
        Class<?> next;
        // The checks run in this order: any roster at all leads to class choice, then more than
        // one membership leads to membership choice. One membership, none, or a null list opens
        // the summary directly. For example, empty rosters with two memberships open
        // MembershipSelectionActivity.
        if (entity.getRosters() != null && !entity.getRosters().isEmpty())
            next = ClassSelectionActivity.class;
        else if (entity.getMemberships() != null && entity.getMemberships().size() > 1)
            next = MembershipSelectionActivity.class;
        else
            next = TotalClassesActivity.class;
        Intent intent = new Intent(getActivity(), next);
        // The next screen reads the entity under key_data and the contact under extra_data, as
        // MembershipSelectionActivityView does.
        intent.putExtra("key_data", entity);
        intent.putExtra("extra_data", user);
        getActivity().startActivity(intent);
    }

    //endregion
}
