/*
 * Check-in summary screen for a user passed in the intent extra "extra_data". It shows the user's
 * name and photo and a list of class counts per rank system. It returns to the announcement screen
 * when the check-in view is tapped, or 15 seconds after initialize. setList receives the fetched
 * data: it shows the need-to-see and birthday dialogs when those messages are non-empty, replaces
 * the list contents and adds the counts to a running total. The timer handler and runnable are
 * exposed through getters and setters.
 */
package com.solridor.sparkmembership.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.AnnouncementActivity;
import com.solridor.sparkmembership.adapterDelegate.TotalClassAdapterDelegate;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.entity.ClassSelectionEntity;
import com.solridor.sparkmembership.entity.ClassesSinceLastExamEntity;
import com.solridor.sparkmembership.entity.UserEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TotalClassesActivityView extends BaseView {

    TextView moveToCheckInView;
    TextView userNameView;
    CircleImageView userImageView;
    RecyclerView recyclerView;

    BaseRecyclerAdapter adapter;
    List<ClassesSinceLastExamEntity> classList;
    UserEntity user;
    /**
     * Sum of the parsed class counts; setList adds to it without resetting, so two calls sum both
     * lists.
     */
    int totalClassCount;
    Handler timerHandler;
    Runnable timerRunnable;

    public TotalClassesActivityView(Controller controller) {
        super(controller);
    }

    //region Life Cycle Events

    @Override
    protected int getLayoutId(){
        return R.layout.view_total_class_activity;
    }

    @Override
    protected void initialize() {
        // The extra must be present, because initView reads user directly for its name and image.
        if (getActivity().getIntent().hasExtra("extra_data"))
            user = getActivity().getIntent().getParcelableExtra("extra_data");
        // initView must follow the user read; initRecyclerView must run before any setList call,
        // because setList fills classList and adapter.
        initView();
        initRecyclerView();
        setFifteenSecondsTimer();
    }

    @Override
    protected void setListeners() {
        moveToCheckInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAnnouncementActivity();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        classList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter holds the same list that setList clears and refills, and setDataList then
        // hands that list back to the adapter.
        adapter = new BaseRecyclerAdapter(classList);
        adapter.addAdapterDelegates(new TotalClassAdapterDelegate(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        moveToCheckInView = findViewById(R.id.moveToCheckInScreen);
        userImageView = findViewById(R.id.userImage);
        userNameView = findViewById(R.id.userName);
        userNameView.setText(user.getName());

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_user_placeholder);
        options.error(R.drawable.ic_user_placeholder);

        // The placeholder shows while the image loads and again if loading fails; the request is
        // bound to the base activity.
        Glide.with(controller.getBaseActivity()).load(user.getImage()).apply(options).into(userImageView);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar){
        super.setupToolbar(toolbar);
        com.solridor.android.components.TextView toolBarTitleView = toolbar.findViewById(R.id.toolbarText);
        toolBarTitleView.setText("CHECK-IN");
        getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getActivity().setSupportActionBar(toolbar);
    }

    //endregion

    //region Getter Setter

    @Override
    protected int getProgressId(){
        return R.id.progress;
    }

    @Override
    protected int getToolbarId(){
        return R.id.toolbar;
    }

    /**
     * Exposes the timer so other code can remove the pending runnable; setHandler and setRunnable
     * replace only the fields and do not move a runnable that is already posted.
     */
    public Handler getHandler() {
        return timerHandler;
    }

    public void setHandler(Handler handler) {
        this.timerHandler = handler;
    }

    public Runnable getRunnable() {
        return timerRunnable;
    }

    public void setRunnable(Runnable runnable) {
        this.timerRunnable = runnable;
    }

    //endregion

    //region Operations

    private void openAnnouncementActivity() {
        Intent intent = new Intent(getActivity(), AnnouncementActivity.class);
        // Both the check-in tap and the timer route through here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().finish();
        getActivity().startActivity(intent);
    }

    private void setFifteenSecondsTimer() {
        timerHandler = new Handler();
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                openAnnouncementActivity();
            }
        };
        // 15000 ms is 15 seconds after initialize, unless the runnable is removed first.
        timerHandler.postDelayed(timerRunnable, 15000);
    }

    /**
     * The dialog is created before the OK listener is attached, so the listener can dismiss it
     * through the final reference.
     */
    private void showBirthDayPopup(Context context, String message) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);

        final View view = factory.inflate(R.layout.layout_birthday_dialog, null);
        alertDialogBuilder.setView(view);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        TextView text = view.findViewById(R.id.message);
        text.setText(message);

        final TextView okButton = view.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Same steps as the birthday popup, but inflates the plain message layout.
     */
    private void showMessage(Context context, String message) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        LayoutInflater factory = LayoutInflater.from(context);

        final View view = factory.inflate(R.layout.layout_message_dialog, null);
        alertDialogBuilder.setView(view);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        TextView text = view.findViewById(R.id.message);
        text.setText(message);

        final TextView okButton = view.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    public void setList(ClassSelectionEntity totalClasses) {
        // Null and empty messages are skipped; when both messages are present, the birthday popup
        // is shown second.
        if (totalClasses.getNeedToSeeMessage() != null && !totalClasses.getNeedToSeeMessage().equals(""))
            showMessage(getActivity(), totalClasses.getNeedToSeeMessage());

        if (totalClasses.getBirthdayMessage() != null && !totalClasses.getBirthdayMessage().equals(""))
            showBirthDayPopup(getActivity(), totalClasses.getBirthdayMessage());

        // The list is cleared before the new data is added, so old rows never mix with new ones.
        classList.clear();
        classList.addAll(totalClasses.getClassesSinceLastExam());
        adapter.setDataList(classList);

        for (int i = 0; i < classList.size(); i++) {
            // Each count is a String parsed to an int, so a non-numeric count throws
            // NumberFormatException; for example, counts "3" and "5" add 8.
            totalClassCount += Integer.parseInt(classList.get(i).getClassCount());
        }
    }

    //endregion
}
