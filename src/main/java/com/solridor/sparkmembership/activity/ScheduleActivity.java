/*
 * Screen listing today's check-ins. Every onResume requests them from the service and passes the
 * result list from TodaysCheckInRes to ScheduleActivityView. willStartCall and didFinishCall are
 * empty, so this screen shows no progress indicator while loading.
 */
package com.solridor.sparkmembership.activity;

import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.sparkmembership.Headers;
import com.solridor.sparkmembership.activity.base.BaseActivity;
import com.solridor.sparkmembership.service.ServiceFactory;
import com.solridor.sparkmembership.service.response.TodaysCheckInRes;
import com.solridor.sparkmembership.view.ScheduleActivityView;

public class ScheduleActivity extends BaseActivity {

    /**
     * Only the token header is sent, with retry disabled. A failure is shown as a toast, and the
     * view keeps whatever data it already had.
     */
    public void getTodaysCheckIn() {


        ((ServiceFactory) serviceFactory).getService().GetTodaysCheckIn(Headers.INSTANCE.getHeaderWithToken()).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int code) {

                ((ScheduleActivityView) baseView).setData(((TodaysCheckInRes) response).getResult());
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
        // The home item goes to the onBackPressed inherited from BaseActivity, which leaves the
        // screen and hides the keyboard.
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
        // Fetching on every resume refreshes the list after returning from another screen, at the
        // cost of one request per resume.
        getTodaysCheckIn();

    }

    @Override
    public void willStartCall() {

    }

    @Override
    protected BaseView createView(Controller controller) {
        return new ScheduleActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }
}
