/*
 * Ends the session when its broadcast arrives: it wipes AppConfig state, shows a toast and reopens
 * LoginActivity. getInstance lazily creates one receiver object and then reuses it.
 */
package com.solridor.sparkmembership.broadcaste;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.config.AppConfig;

public class ForceLogout extends BroadcastReceiver {

    private static ForceLogout forceLogout;

    private ForceLogout(){}

    public static ForceLogout getInstance() {
        if(forceLogout == null) {
            forceLogout = new ForceLogout();
        }
        return forceLogout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppConfig.getInstance().clear();
        Toast.makeText(context, "Session has been expired.", Toast.LENGTH_SHORT).show();
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows starting an activity from a receiver context, and CLEAR_TASK drops the
        // task's existing activities so back cannot reach them.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(loginIntent);
    }
}
