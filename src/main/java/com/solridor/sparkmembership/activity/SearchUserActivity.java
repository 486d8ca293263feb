/*
 * Screen for searching users and then loading the classes a chosen user can be checked into.
 * searchUser sends the caller's query map, together with the app user's only-member flag from
 * AppConfig, and hands the matching users to SearchUserActivityView. getAllClasses builds its
 * query from the chosen user and from the app user's check-in settings, then returns the class
 * list to the view along with that user and the row view that was tapped. onPause tells the view
 * to remove its timer.
 */
package com.solridor.sparkmembership.activity;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.Headers;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.entity.UserEntity;
import com.solridor.sparkmembership.service.ServiceFactory;
import com.solridor.sparkmembership.service.response.ClassSelectionRes;
import com.solridor.sparkmembership.service.response.SearchUserRes;
import com.solridor.sparkmembership.utils.DateUtil;
import com.solridor.sparkmembership.view.SearchUserActivityView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SearchUserActivity extends BaseActivity {

    /**
     * Logs the only-member flag at error level before anything else. It then checks that a factory
     * and a service exist, toasting and returning without a request if either is missing.
     */
    public void searchUser(Map<String, String> map) {
        Log.e("SearchUserActivity", "The boolean value is" + AppConfig.getInstance().getAppUserEntity().isOnlyMember());

        if (serviceFactory == null || ((ServiceFactory) serviceFactory).getService() == null) {
            showToast("Unable to fetch Users, please try again later");
            return;
        }

        ((ServiceFactory) serviceFactory).getService().SearchUser(map,AppConfig.getInstance().getAppUserEntity().isOnlyMember(), Headers.INSTANCE.getHeaderWithToken()).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int code) {
                ((SearchUserActivityView) baseView).setList(((SearchUserRes) response).getUser());
            }

            @Override
            protected void onFailure(String message, int code) {
                showToast(message);
            }
        });

    }




    @Override
    public void didFinishCall(boolean result) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Queries sent: contactID, the fixed date format "MDY", the current date in
     * DateUtil.DATE_FORMAT, and three app-user settings converted with String.valueOf (duplicates,
     * assigned rosters only, past-due check-in). Unlike searchUser, this method does not check the
     * factory for null first.
     */
    public void getAllClasses(UserEntity userEntity,View userlistView){
        Map<String, String> map = new HashMap<>();
        map.put("contactID", userEntity.getContactID());
        map.put("dateFormat", "MDY");
        map.put("classDateTime", DateUtil.getFormattedDate(DateUtil.DATE_FORMAT, new Date()));
        map.put("allowDuplicates", String.valueOf(AppConfig.getInstance().getAppUserEntity().getAllowDuplicates()));
        map.put("onlyAssignedRoster",  String.valueOf(AppConfig.getInstance().getAppUserEntity().getOnlyAssignRosters()));
        map.put("allowPastDueCheckin",  String.valueOf(AppConfig.getInstance().getAppUserEntity().getAllowDueToCheckIn()));
        ((ServiceFactory) serviceFactory).getService().addAttendanceByBarcode(map, Headers.INSTANCE.getHeaderWithToken()).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int code) {

                // Progress is hidden explicitly in both branches, because this class's
                // didFinishCall is empty and will not hide it.
                SearchUserActivity.this.hideProgress();

                ((SearchUserActivityView) baseView).setClassesListData((ClassSelectionRes) response,userEntity,userlistView);

            }

            @Override
            protected void onFailure(String message, int code) {
                SearchUserActivity.this.hideProgress();
                showToast(message);
            }
        });
    }

    @Override
    public void willStartCall() {

    }

    @Override
    protected BaseView createView(Controller controller) {
        return new SearchUserActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    /**
     * The cast relies on baseView being the SearchUserActivityView created in createView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ((SearchUserActivityView) baseView).removeTimer();
    }
}
