/*
 * Lists the class rosters from a check-in so the member can pick one, then routes to the next
 * screen once the pick is saved. initialize reads the ClassSelectionEntity and UserEntity extras
 * and builds the header and roster list from them. Roster taps and "not me" taps are forwarded to
 * ClassSelectionActivity, and setList receives the server result. setList opens membership
 * selection when more than one membership came back, or the totals screen otherwise. A scroll
 * arrow appears while more rows lie below and jumps the list a few rows per tap.
 */
package com.solridor.sparkmembership.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.ClassSelectionActivity;
import com.solridor.sparkmembership.activity.MembershipSelectionActivity;
import com.solridor.sparkmembership.activity.TotalClassesActivity;
import com.solridor.sparkmembership.adapterDelegate.ClassSelectionAdapterDelegate;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.ClassSelectionEntity;
import com.solridor.sparkmembership.entity.RosterEntity;
import com.solridor.sparkmembership.entity.UserEntity;
import com.solridor.sparkmembership.service.response.ClassSelectionRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassSelectionActivityView extends BaseView {

    RecyclerView rosterRecyclerView;
    BaseRecyclerAdapter rosterAdapter;
    TextView notMeTextView, userNameTextView;
    CircleImageView userImageView;
    ClassSelectionEntity selectionEntity;
    String contactId,attendanceId;
    UserEntity userEntity;
    RosterEntity selectedRoster;
    ImageView scrollArrowView;


    public ClassSelectionActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getProgressId() {
        return R.id.progress;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_class_selection_activity;
    }

    @Override
    protected void initialize() {
        // Expects key_data to carry a ClassSelectionEntity with at least one roster. The contact
        // and attendance IDs come from the first roster and are what the not-me action later
        // sends.
        if(getActivity().getIntent().hasExtra("key_data")){
            selectionEntity = getActivity().getIntent().getParcelableExtra("key_data");
            contactId = selectionEntity.getRosters().get(0).getContactID();
            attendanceId = selectionEntity.getRosters().get(0).getAttendanceID();
        }if(getActivity().getIntent().hasExtra("extra_data")){
            userEntity = getActivity().getIntent().getParcelableExtra("extra_data");
        }
        initView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        rosterRecyclerView = findViewById(R.id.recyclerView);
        rosterRecyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rosterRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the entity's roster list, and ClassSelectionAdapterDelegate renders
        // each row.
        rosterAdapter = new BaseRecyclerAdapter<RosterEntity>(selectionEntity.getRosters());
        rosterAdapter.addAdapterDelegates(new ClassSelectionAdapterDelegate(getActivity()));
        rosterRecyclerView.setAdapter(rosterAdapter);
        rosterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) asks whether content remains below. Visibility changes
                // only when it differs from the current state, so on each scroll the arrow tracks
                // whether more rows lie below.
                if(recyclerView.canScrollVertically(1) && scrollArrowView.getVisibility() == View.GONE){
                    scrollArrowView.setVisibility(View.VISIBLE);
                }else if(!recyclerView.canScrollVertically(1) && scrollArrowView.getVisibility() == View.VISIBLE){
                    scrollArrowView.setVisibility(View.GONE);
                }
            }
        });
        scrollArrowView.setOnClickListener(view -> {
            // Moves three rows past the last visible one, or to the final row when three or fewer
            // remain. With 10 rows and row 5 last visible, 10-1-5=4, so it scrolls to 8. With row
            // 6 last visible, 3 remain, so it scrolls to 9.
            int currentPos = layoutManager.findLastVisibleItemPosition();
            if(rosterAdapter.getItemCount()-1-currentPos<=3){
                rosterRecyclerView.smoothScrollToPosition(rosterAdapter.getItemCount()-1);
            }else {
                rosterRecyclerView.smoothScrollToPosition(currentPos + 3);
            }
        });
    }

    private void initView() {

        notMeTextView = findViewById(R.id.notMe);
        userNameTextView = findViewById(R.id.userName);
        userImageView = findViewById(R.id.userImage);
        scrollArrowView = findViewById(R.id.scrollArrow);
        userNameTextView.setText(userEntity.getName());
        // The user placeholder is shown while the image loads and again if loading fails.
        Glide.with(controller.getBaseActivity())
                .load(userEntity.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_user_placeholder)
                        .error(R.drawable.ic_user_placeholder))
                .into(userImageView);
    }

    @Override
    protected void setListeners() {
        // Relies on rosterAdapter having been built in initRecyclerView. The tapped roster is kept
        // in selectedRoster before the activity is asked to assign the attendance to it.
        rosterAdapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View v, Object obj, int position) {
                selectedRoster = (RosterEntity) obj;
                ((ClassSelectionActivity) controller).getAssignAttendanceToRoster(selectedRoster);
            }
        });

        // Sends the IDs taken from the first roster in initialize, not from any roster the user
        // tapped.
        notMeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClassSelectionActivity) controller).notMe(contactId,attendanceId);
            }
        });

    }

    /**
     * Passes whichever selectionEntity is current; setList replaces it with the server's result
     * before calling this.
     */
    public void moveToDetailScreen() {
        Intent intent = new Intent(getActivity(), TotalClassesActivity.class);
        intent.putExtra("key_data",selectionEntity);
        intent.putExtra("extra_data",userEntity);
        getActivity().startActivity(intent);
    }
    /**
     * Does nothing when the response or its result is null. A result with two or more memberships
     * opens MembershipSelectionActivity so the member can choose one. A result with none or one
     * goes straight to the totals screen.
     */
    public void setList(ClassSelectionRes res){
        if(res!=null) {
            if (res.getResult() != null) {
                selectionEntity = res.getResult();

                if(res.getResult().getMemberships()!=null && res.getResult().getMemberships().size()>1){
                    Intent intent = new Intent(getActivity(), MembershipSelectionActivity.class);
                    intent.putExtra("key_data", selectionEntity);
                    intent.putExtra("extra_data",userEntity);
                    getActivity().startActivity(intent);
                }else {
                    moveToDetailScreen();
                }
            }
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Hides the up arrow and sets the title text, then reinstalls the toolbar as the action
        // bar.
        getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        com.solridor.android.components.TextView toolbarText = toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("CHOOSE CLASS");
        getActivity().setSupportActionBar(toolbar);
    }

}
