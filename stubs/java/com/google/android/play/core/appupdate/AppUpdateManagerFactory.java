// Stand-in for the old Play Core in-app update library, which is not served here. There is no store
// to ask: it answers that no update is available, unless a test's own call says otherwise.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {

    private static int availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    /** For tests only: what the next update checks report. */
    public static void setUpdateAvailabilityForTest(int updateAvailability) {
        availability = updateAvailability;
    }

    public static AppUpdateManager create(Context context) {
        final AppUpdateInfo info = new AppUpdateInfo(availability);
        return () -> new Task<>(info);
    }
}
