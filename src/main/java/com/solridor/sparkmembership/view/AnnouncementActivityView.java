/*
 * Shows the account's HTML announcements one at a time in a web view, advancing every five seconds
 * when there is more than one. resetAnnouncementData picks the mode from the announcement list
 * held in AppConfig, and loadAd renders the entry at announcementIndex. A self-reposting Runnable
 * on the Handler drives the rotation. The back and forward icons step the index and restart the
 * countdown. The check-in text cancels rotation before opening the user search screen with a
 * shared logo transition.
 */
package com.solridor.sparkmembership.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.SearchUserActivity;
import com.solridor.sparkmembership.component.TextView;
import com.solridor.sparkmembership.config.AppConfig;
import com.bumptech.glide.Glide;

import java.util.List;

public class AnnouncementActivityView extends BaseView {


    private final static int ANNOUNCEMENT_DELAY = 5000;
    ImageView backIconView, appIconView, forwardIconView;
    WebView announcementWebView;
    TextView checkInTextView;
    Handler handler = new Handler();
    Runnable rotateTask;
    int announcementIndex = 0;
    /**
     * Read when the view is constructed and again in resetAnnouncementData. Both increment and
     * decrement wrap against this count.
     */
    int announcementCount = AppConfig.getInstance().getAppUserEntity().getAnnouncement().size();


    public AnnouncementActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_announcement_activity;
    }

    @Override
    protected void initialize() {
        initView();
    }

    /**
     * Steps back with wraparound. With three announcements, index 0 goes to 2 through the else
     * branch. An out-of-range index also lands on the last entry.
     */
    private void decrementAnnouncement() {

        if (announcementIndex <= announcementCount - 1 && announcementIndex > 0) {
            announcementIndex -= 1;
        } else {
            announcementIndex = announcementCount - 1;
        }

    }

    /**
     * Steps forward with wraparound. With three announcements, index 2 returns to 0. A negative or
     * too-large index also resets to 0.
     */
    private void incrementAnnouncement() {

        if (announcementIndex < announcementCount - 1 && announcementIndex >= 0) {
            announcementIndex += 1;
        } else {
            announcementIndex = 0;
        }

    }

    private void initView() {


        backIconView = findViewById(R.id.iconBack);
        forwardIconView = findViewById(R.id.iconForward);
        appIconView = findViewById(R.id.appIcon);
        announcementWebView = findViewById(R.id.webView);

        Glide.with(getActivity()).load(AppConfig.getInstance().getAppUserEntity().getLogo()).into(appIconView);
        checkInTextView = findViewById(R.id.moveToCheckInScreen);

        resetAnnouncementData();
    }

    @Override
    protected void setListeners() {
        checkInTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the queued advance so no further rotation is scheduled once the search
                // screen is opened.
                handler.removeCallbacks(rotateTask);
                // The shared-element name must match the transition name given to the logo in the
                // target screen's layout for the logo to animate across.
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(getActivity(), appIconView,
                                "announcementLogo");
                getActivity().startActivity(new Intent(getActivity(), SearchUserActivity.class), options.toBundle());


            }
        });
        forwardIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incrementAnnouncement();
                loadAd();
                // Manual navigation resets the countdown, so the newly chosen announcement stays
                // up a full delay before the next automatic step.
                restart();
            }
        });
        backIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrementAnnouncement();
                loadAd();
                restart();
            }
        });

    }

    private void loadAnnouncement() {

        // Each run advances, renders, then reposts itself. This gives one advance per
        // ANNOUNCEMENT_DELAY until its callbacks are removed.
        rotateTask = new Runnable() {
            @Override
            public void run() {
                incrementAnnouncement();
                loadAd();
                handler.postDelayed(this, ANNOUNCEMENT_DELAY);

            }
        };


        start();
    }

    private void loadAd() {
        if (AppConfig.getInstance().getAppUserEntity() != null
                && AppConfig.getInstance().getAppUserEntity().getAnnouncement() != null
                && AppConfig.getInstance().getAppUserEntity().getAnnouncement().size() > 0) {
            List<String> announcement = AppConfig.getInstance().getAppUserEntity().getAnnouncement();
            // Falls back to the first entry when the index is outside [0, count), for example if
            // the list has shrunk since announcementCount was read.
            String announcementHtml = announcement.get(announcementIndex < announcementCount && announcementIndex >= 0 ? announcementIndex : 0);

            // With a null base URL, relative links inside the announcement HTML have no page
            // address to resolve against.
            announcementWebView.loadDataWithBaseURL(null, announcementHtml, "text/html", "utf-8", null);
        }

    }


    /**
     * Re-reads the count and restarts from the first announcement. Two or more start the timed
     * rotation, and exactly one is shown with no timer. None only cancels any pending rotation and
     * leaves the web view as it was. stop runs first in every branch so an earlier loop is not
     * left posted beside a new one.
     */
    public void resetAnnouncementData() {
        announcementIndex = 0;
        announcementCount = AppConfig.getInstance().getAppUserEntity().getAnnouncement().size();
        if (announcementCount > 0) {
            if (announcementCount > 1) {
                stop();
                loadAd();
                loadAnnouncement();
            } else {
                stop();
                loadAd();
            }
        } else {
            stop();
        }
    }

    public void restart() {
        // Removing before reposting keeps at most one pending run of the task on the handler.
        handler.removeCallbacks(rotateTask);
        handler.postDelayed(rotateTask, ANNOUNCEMENT_DELAY);

    }


    /**
     * Expects rotateTask to have been created by loadAnnouncement. The first advance happens after
     * one delay, not immediately.
     */
    public void start() {
        handler.postDelayed(rotateTask, ANNOUNCEMENT_DELAY);
    }


    public void stop() {
        handler.removeCallbacks(rotateTask);
    }


    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Hides the up arrow and labels the toolbar, then sets the toolbar as the action bar
        // again.
        getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        com.solridor.android.components.TextView toolbarText = toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("ANNOUNCEMENTS");
        getActivity().setSupportActionBar(toolbar);
    }



}
