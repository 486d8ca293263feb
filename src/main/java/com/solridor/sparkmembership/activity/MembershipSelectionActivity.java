/*
 * Screen for confirming which membership a member's attendance record belongs to, or for rejecting
 * the record as "not me". Both actions send a request through the shared service factory, cast to
 * the app's ServiceFactory, with the token header from Headers. Each request shows a progress
 * indicator in willStartCall and hides it in didFinishCall. getAssignAttendenceToMembership passes
 * the ClassSelectionRes it gets back to MembershipSelectionActivityView. Back navigation is
 * disabled, so a successful notMe, which calls finish, is the only exit the shown code offers.
 */
package com.solridor.sparkmembership.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.Headers;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.entity.MembershipEntity;
import com.solridor.sparkmembership.service.ServiceFactory;
import com.solridor.sparkmembership.service.response.ClassSelectionRes;
import com.solridor.sparkmembership.utils.DateUtil;
import com.solridor.sparkmembership.view.MembershipSelectionActivityView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MembershipSelectionActivity extends BaseActivity {

    @Override
    public void didFinishCall(boolean result) {
        hideProgress();
    }

    /**
     * Sends the entity's contact and membership IDs, plus the current date formatted with
     * DateUtil.DATE_FORMAT, as queries against the entity's attendance ID. Retry is disabled, so a
     * failure is reported once, as a toast. On success the response is cast to ClassSelectionRes
     * and shown as the view's list.
     */
    public void getAssignAttendenceToMembership(MembershipEntity entity){
        Map<String, String> queries = new HashMap<>();
        queries.put("contactId", entity.getContactID());
        queries.put("membershipId", entity.getMembershipID());
        // The date is taken from the device clock at the moment of the call, not from the class or
        // attendance record.
        queries.put("classDateTime", DateUtil.getFormattedDate(DateUtil.DATE_FORMAT, new Date()));
        ((ServiceFactory) serviceFactory).getService().assignAttendanceToMembership(entity.getAttendanceID(),queries, Headers.INSTANCE.getHeaderWithToken()).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int code) {
                ((MembershipSelectionActivityView) baseView).setList((ClassSelectionRes) response);

            }

            @Override
            protected void onFailure(String message, int code) {
                showToast(message);
            }
        });

    }

    /**
     * The contact ID is the only query sent for the given attendance ID. Success closes the
     * screen, which onBackPressed below never does. Failure shows the message and leaves the user
     * on this screen.
     */
    public void notMe(String contactId,String attendanceID){
        Map<String, String> queries = new HashMap<>();
        queries.put("contactId", contactId);

        ((ServiceFactory) serviceFactory).getService().NotMe(attendanceID,queries,Headers.INSTANCE.getHeaderWithToken()).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int code) {
                finish();
            }

            @Override
            protected void onFailure(String message, int code) {
                showToast(message);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar home item is consumed. It routes to onBackPressed, which is empty here,
        // so tapping home has no effect. Every other item falls through to super.
        switch (id) {
            case android.R.id.home:
                onBackPressed();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void willStartCall() {
        showProgress();
    }

    @Override
    protected BaseView createView(Controller controller) {
        return new MembershipSelectionActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    /**
     * Does not call super, so neither the system back action nor the home item leaves the screen.
     * The keyboard hiding that BaseActivity does on back is skipped too.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }
}
