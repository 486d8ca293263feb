/*
 * Main screen that shows announcements and offers a Play Store update. onCreate checks for an
 * update unless AppConfig records that the user was already asked. Each onResume calls
 * fetchAnnouncements, which is held back by AppConfig's timing check and by a missing service. On
 * success it stores the announcement on the shared user entity, refreshes the view and saves the
 * entity. willStartCall and didFinishCall show and hide the progress indicator, and back closes
 * the whole app.
 */
package com.solridor.sparkmembership.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.Headers;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.service.ServiceFactory;
import com.solridor.sparkmembership.service.response.AnnouncementsRes;
import com.solridor.sparkmembership.view.AnnouncementActivityView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import org.json.JSONException;

public class AnnouncementActivity extends BaseActivity {

    /**
     * Check for updates available
     */
    private void checkUpdate(){
        // The manager is created for this activity each time the check runs.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(AnnouncementActivity.this);
        // Returns a task that yields the update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Any other availability state shows nothing. The asked flag is set before the
                // dialog appears, so a later onCreate skips the check even if the user presses
                // Cancel.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    AppConfig.getInstance().setUpdateAsked(true);
                    showUpdateDialog();
                }
            }
        });
    }

    private void showUpdateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("A newer version of the app is available, Please update to latest version");
        // A cancelable dialog can also be dismissed with back or an outside tap, which has the
        // same effect as Cancel.
        builder.setCancelable(true);

        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog updateDialog = builder.create();
        updateDialog.show();
    }

    @Override
    public void didFinishCall(boolean isSuccess) {
        hideProgress();
    }

    public void fetchAnnouncements(){
        // This runs on every onResume, so AppConfig's time check is what throttles the request.
        // While the time has not passed, nothing is sent and no message appears.
        if (!AppConfig.getInstance().hasAnnouncementTimePassed())
            return;

        // The factory can still be null while StudentApp waits for remote config. The instanceof
        // check also guards the casts below.
        if(serviceFactory == null || !(serviceFactory instanceof ServiceFactory) || ((ServiceFactory) serviceFactory).getService() == null){
            showToast("Unable to fetch Announcements, please try again later");
            return;
        }
        ((ServiceFactory) serviceFactory).getService().FetchAnnouncements(Headers.INSTANCE.getHeaderWithToken()).enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    @Override
                    protected void onSuccess(Object result, int code) {
                        AnnouncementsRes res = (AnnouncementsRes) result;
                        // The announcement is replaced on the shared user entity first, so
                        // resetAnnouncementData shows the new data.
                        AppConfig.getInstance().getAppUserEntity().setAnnouncement(res.getResult().getAnnouncement());
                        ((AnnouncementActivityView) baseView).resetAnnouncementData();
                        try {
                            // If saving fails, the error is only printed; the in-memory entity
                            // already holds the new announcement.
                            AppConfig.getInstance().saveUserEntity();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Failures are only logged; the user sees no message.
                        Log.e("Announcement Error", message);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task, so back
        // leaves the app.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppConfig.getInstance().isUpdateAsked()){
            checkUpdate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchAnnouncements();
    }

    @Override
    public void willStartCall() {
        showProgress();
    }

    // Controller overrides and implementation
    @Override
    protected BaseView createView(Controller controller) {
        return new AnnouncementActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }
}
