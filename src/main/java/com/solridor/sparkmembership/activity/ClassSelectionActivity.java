/*
 * Screen where a user confirms or rejects a class roster entry. getAssignAttendanceToRoster sends
 * attendance for a roster item and replaces the list with the server's response. notMe reports
 * that an entry does not belong to the user and closes the screen when the server answers with the
 * success string. Both requests show progress through willStartCall and didFinishCall and show
 * failures as toasts. The hardware back button and the toolbar home button both do nothing.
 */
package com.solridor.sparkmembership.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.Headers;
import com.solridor.sparkmembership.R;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.entity.RosterEntity;
import com.solridor.sparkmembership.service.ServiceFactory;
import com.solridor.sparkmembership.service.response.ClassSelectionRes;
import com.solridor.sparkmembership.service.response.NotMeResponse;
import com.solridor.sparkmembership.utils.DateUtil;
import com.solridor.sparkmembership.view.ClassSelectionActivityView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ClassSelectionActivity extends BaseActivity {

    @Override
    public void didFinishCall(boolean isSuccess) {
        hideProgress();
    }

    public void getAssignAttendanceToRoster(RosterEntity rosterItem){
        // The request sends four fields; the attendance ID is passed separately as the first
        // argument of the call.
        Map<String, String> attendanceParams = new HashMap<>();

        attendanceParams.put("contactId", rosterItem.getContactID());
        attendanceParams.put("classRosterId", rosterItem.getClassRosterID());
        // String.valueOf turns the stored value into text, for example true becomes "true".
        attendanceParams.put("returnMemberships", String.valueOf(AppConfig.getInstance().getAppUserEntity().getReturnMemberships()));
        // The class time sent is the current device time, formatted with DateUtil.DATE_FORMAT.
        attendanceParams.put("classDateTime", DateUtil.getFormattedDate(DateUtil.DATE_FORMAT, new Date()));

        ((ServiceFactory)serviceFactory).getService().assignAttendanceToRoster(rosterItem.getAttendanceID(), attendanceParams, Headers.INSTANCE.getHeaderWithToken())
                .enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    @Override
                    protected void onSuccess(Object result, int code) {
                        ((ClassSelectionActivityView)baseView).setList((ClassSelectionRes)result);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // A server or network failure leaves the list as it is and shows the
                        // message.
                        ClassSelectionActivity.this.showToast(message);
                    }
                });
    }

    public void notMe(String contactId, String classRosterId){
        Map<String, String> notMeParams = new HashMap<>();

        notMeParams.put("contactId", contactId);

        ((ServiceFactory)serviceFactory).getService().NotMe(classRosterId ,notMeParams, Headers.INSTANCE.getHeaderWithToken())
                .enableRetry(false)
                .enqueue(new ServiceCallback(this, this) {
                    @Override
                    protected void onSuccess(Object result, int code) {
                        NotMeResponse res = (NotMeResponse) result;

                        // The check ignores case, so "SUCCESS" matches a success string of
                        // "Success". Any other message is shown as a toast and the screen stays
                        // open.
                        if (res.getResultMessage().toLowerCase().equals(getString(R.string.success).toLowerCase()))
                            finish();
                        else
                            ClassSelectionActivity.this.showToast(res.getResultMessage());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        ClassSelectionActivity.this.showToast(message);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Just to disable back operation
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow goes to the empty onBackPressed, so it is blocked too.
            // Returning true marks the event as handled.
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

    // Controller overrides and implementation
    @Override
    protected BaseView createView(Controller controller) {
        return new ClassSelectionActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }
}
