/*
 * Shows who is checking in and the memberships they can use, both read from the Intent extras
 * key_data and extra_data when the view initializes. A tap on a membership or on Not me goes to
 * MembershipSelectionActivity, the controller, which makes the call. When the membership answer
 * comes back, setList opens TotalClassesActivity with the result and the same user. The adapter is
 * built on the entity's own membership list, so the rows are those memberships in list order.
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
import com.solridor.sparkmembership.activity.MembershipSelectionActivity;
import com.solridor.sparkmembership.activity.TotalClassesActivity;
import com.solridor.sparkmembership.adapterDelegate.MembershipSelectionAdapterDelegate;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.ClassSelectionEntity;
import com.solridor.sparkmembership.entity.MembershipEntity;
import com.solridor.sparkmembership.entity.UserEntity;
import com.solridor.sparkmembership.service.response.ClassSelectionRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Lists the memberships of a check-in for one user. Picking one or "Not me" hands off to
 * MembershipSelectionActivity.
 */
public class MembershipSelectionActivityView extends BaseView {

    RecyclerView membershipRecyclerView;
    BaseRecyclerAdapter membershipAdapter;
    TextView notMeTextView, userNameTextView;
    CircleImageView userImageView;
    ClassSelectionEntity selectionEntity;
    UserEntity userEntity;

    public MembershipSelectionActivityView(Controller controller) {
        super(controller);
    }

    //region Life Cycle Events

    @Override
    protected int getLayoutId() {
        return R.layout.view_membership_selection_activity;
    }

    @Override
    protected void initialize() {
        // Both extras must be present: the user is read at once for the name and picture, and the
        // memberships back the list.
        selectionEntity = getActivity().getIntent().getParcelableExtra("key_data");
        userEntity = getActivity().getIntent().getParcelableExtra("extra_data");
        notMeTextView = findViewById(R.id.notMe);
        userNameTextView = findViewById(R.id.userName);
        userImageView = findViewById(R.id.userImage);
        userNameTextView.setText(userEntity.getName());
        // Glide loads the picture into the round image and shows the placeholder while loading and
        // also when the load fails.
        Glide.with(controller.getBaseActivity())
                .load(userEntity.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_user_placeholder)
                        .error(R.drawable.ic_user_placeholder))
                .into(userImageView);

        membershipRecyclerView = findViewById(R.id.recyclerView);
        membershipRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The search screen opens this screen only when there is more than one membership.
        membershipAdapter = new BaseRecyclerAdapter<MembershipEntity>(selectionEntity.getMemberships());
        membershipAdapter.addAdapterDelegates(new MembershipSelectionAdapterDelegate(getActivity()));
        membershipRecyclerView.setAdapter(membershipAdapter);
    }

    @Override
    protected void setListeners() {
        // The adapter passes back the tapped row's item, and that item is always a
        // MembershipEntity because the list holds nothing else.
        membershipAdapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View v, Object obj, int position) {
                ((MembershipSelectionActivity) controller).getAssignAttendenceToMembership((MembershipEntity) obj);
            }
        });

        notMeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not me needs one contact id and one attendance id, and takes both from the first
                // membership. An empty list would throw IndexOutOfBoundsException here.
                MembershipEntity first = selectionEntity.getMemberships().get(0);
                ((MembershipSelectionActivity) controller).notMe(first.getContactID(), first.getAttendanceID());
            }
        });
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        com.solridor.android.components.TextView toolBarTitleView = toolbar.findViewById(R.id.toolbarText);
        toolBarTitleView.setText("CHOOSE MEMBERSHIP");
        // Hides the up arrow, so the toolbar offers no way back from this step.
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

    /**
     * Opens the check-in summary with the answer of the membership call.
     */
    public void setList(ClassSelectionRes res) {
        // A missing answer or result leaves the screen as it is, and no summary opens.
        if (res == null || res.getResult() == null) return;
        Intent intent = new Intent(getActivity(), TotalClassesActivity.class);
        intent.putExtra("key_data", res.getResult());
        // The same user goes on to the summary, so that screen can show who checked in.
        intent.putExtra("extra_data", userEntity);
        getActivity().startActivity(intent);
    }

    //endregion
}
