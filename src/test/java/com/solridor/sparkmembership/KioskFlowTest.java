/*
 * Drives the kiosk screens end to end under Robolectric, using helpers from KioskTestSupport. Each
 * test signs in, sets check-in flags directly on the user entity held by AppConfig, then types,
 * taps and moves the clock. Server answers are awaited with waitFor, and follow is used to reach
 * the screen each step should open. The flags decide which path a check-in takes, so each test
 * sets the ones it needs before checkIn.
 */
package com.solridor.sparkmembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.solridor.sparkmembership.activity.AnnouncementActivity;
import com.solridor.sparkmembership.activity.ClassSelectionActivity;
import com.solridor.sparkmembership.activity.MembershipSelectionActivity;
import com.solridor.sparkmembership.activity.SearchUserActivity;
import com.solridor.sparkmembership.activity.TotalClassesActivity;
import com.solridor.sparkmembership.component.StyleInput;
import com.solridor.sparkmembership.config.AppConfig;
import com.solridor.sparkmembership.entity.UserEntity;
import com.solridor.sparkmembership.fragment.AttendanceAlreadyAddedDialog;
import com.solridor.sparkmembership.fragment.PasswordDialogFragment;
import com.solridor.sparkmembership.service.response.ClassSelectionRes;
import com.solridor.sparkmembership.view.SearchUserActivityView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Announcements, member search, check-in, class choice, membership choice and the summary. */
public class KioskFlowTest extends KioskTestSupport {

    /**
     * Reads the last HTML the announcement WebView was given through loadDataWithBaseURL, using
     * its Robolectric shadow.
     */
    private static String shownAnnouncement(AnnouncementActivity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void announcementsAreFetchedShownInTurnAndLeadToCheckIn() {
        signIn();
        List<String> announcements = AppConfig.getInstance().getAppUserEntity().getAnnouncement();
        // Stores only the first two announcements, so the third exists only after the screen
        // fetches again. The copy leaves announcements holding the full list for the checks below.
        AppConfig.getInstance().getAppUserEntity().setAnnouncement(new ArrayList<>(announcements.subList(0, 2)));
        AnnouncementActivity activity = open(AnnouncementActivity.class);
        // The fetch has happened once the stored list is back to its full size.
        waitFor(() -> AppConfig.getInstance().getAppUserEntity().getAnnouncement().size() == announcements.size());
        assertEquals(announcements.get(0), shownAnnouncement(activity));
        // advance(5) is enough for the slideshow to move on by one item.
        advance(5);
        assertEquals(announcements.get(1), shownAnnouncement(activity));
        click(activity.getWindow().getDecorView(), R.id.iconForward);
        // Index 2 exists only because of the fetch.
        assertEquals(announcements.get(2), shownAnnouncement(activity));
        click(activity.getWindow().getDecorView(), R.id.iconBack);
        assertEquals(announcements.get(1), shownAnnouncement(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(activity.getWindow().getDecorView(), R.id.moveToCheckInScreen);
        follow(SearchUserActivity.class);
    }

    @Test
    public void anAvailableUpdateIsOfferedOnce() {
        signIn();
        // Makes the Play Core update check report an update, and the finally block puts it back so
        // other tests see none.
        AppUpdateManagerFactory.setUpdateAvailabilityForTest(UpdateAvailability.UPDATE_AVAILABLE);
        try {
            open(AnnouncementActivity.class);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The offer is recorded when it is made, before it is answered, and that record keeps
            // it from being made a second time.
            assertTrue(AppConfig.getInstance().isUpdateAsked());
            dialog.dismiss();
            open(AnnouncementActivity.class);
            // The latest dialog is still the one dismissed above, so a dialog that is not showing
            // means no new offer was made.
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            AppUpdateManagerFactory.setUpdateAvailabilityForTest(UpdateAvailability.UPDATE_NOT_AVAILABLE);
        }
    }

    private static ActivityController<SearchUserActivity> search(String text) {
        // setup takes the activity through create and resume, so the listeners exist before
        // setText fires afterTextChanged and starts the search.
        ActivityController<SearchUserActivity> search = Robolectric.buildActivity(SearchUserActivity.class).setup();
        ((StyleInput) search.get().findViewById(R.id.search)).getEditText().setText(text);
        return search;
    }

    @Test
    public void searchListsMatchesWithTheOnlyMemberSetting() {
        signIn();
        SearchUserActivity search = search("jo").get();
        // Two contacts match "jo", and John Smith comes first.
        waitFor(() -> rows(search) == 2);
        assertEquals("John Smith", ((TextView) row(search, 0).findViewById(R.id.userName)).getText().toString());

        // Set after the first search, so only the second is filtered, and every row it lists must
        // read Member.
        AppConfig.getInstance().getAppUserEntity().setOnlyMember(true);
        SearchUserActivity members = search("e").get();
        waitFor(() -> rows(members) > 0);
        for (int i = 0; i < rows(members); i++)
            assertEquals("Member", ((TextView) row(members, i).findViewById(R.id.memberStatus)).getText().toString());
    }

    @Test
    public void idleSearchGoesBackUnlessPaused() {
        signIn();
        SearchUserActivity idle = open(SearchUserActivity.class);
        // 61 goes just past the 60-second IDLE_TIMEOUT of the search view.
        advance(61);
        assertTrue(idle.isFinishing());

        // Paused right after setup: the test expects the pause to stop the idle timer, so the same
        // wait leaves this screen open.
        SearchUserActivity paused = Robolectric.buildActivity(SearchUserActivity.class).setup().pause().get();
        advance(61);
        assertFalse(paused.isFinishing());
    }

    /** Taps the member the search lists for the name; the tests of a class share one server day. */
    private static SearchUserActivity checkIn(String name) {
        AppConfig.getInstance().getAppUserEntity().setAllowDuplicates(true);
        SearchUserActivity search = search(name).get();
        // Exactly one match, so the tap below picks that contact.
        waitFor(() -> rows(search) == 1);
        // The tap starts the classes call, and the screen that opens depends on the answer and on
        // the flags set before it.
        row(search, 0).performClick();
        return search;
    }

    @Test
    public void checkInOpensClassChoiceThenRefusesASecondOneWithTheSettingsGate() {
        signIn();
        checkIn("Jane");
        ClassSelectionActivity classes = follow(ClassSelectionActivity.class);
        assertEquals("Jane Doe", ((TextView) classes.findViewById(R.id.userName)).getText().toString());

        // The same contact again with duplicates off, so the answer aborts and the already-added
        // notice shows.
        AppConfig.getInstance().getAppUserEntity().setAllowDuplicates(false);
        ActivityController<SearchUserActivity> again = search("Jane");
        waitFor(() -> rows(again.get()) == 1);
        row(again.get(), 0).performClick();
        shownFragment(again.get(), AttendanceAlreadyAddedDialog.class);
        // The notice outlives the screen being recreated, and still leads to the gate.
        SearchUserActivity recreated = again.recreate().get();
        click(shownFragment(recreated, AttendanceAlreadyAddedDialog.class).getView(), R.id.setting);
        shownFragment(recreated, PasswordDialogFragment.class);
    }

    @Test
    public void checkInWithoutRostersGoesToTheSummaryOrMembershipChoice() throws Exception {
        signIn();
        // With only assigned rosters, Sam has none to choose from, so the summary opens straight
        // away.
        AppConfig.getInstance().getAppUserEntity().setOnlyAssignRosters(true);
        SearchUserActivity search = checkIn("Sam");
        follow(TotalClassesActivity.class);

        // A hand-built answer with empty rosters and two memberships. Gson reads the numeric ids
        // into the String fields.
        String twoMemberships = "{\"result\":{\"abort\":false,\"rosters\":[],\"memberships\":["
                + "{\"attendanceID\":1,\"contactID\":106,\"membershipID\":1,\"membershipName\":\"A\"},"
                + "{\"attendanceID\":1,\"contactID\":106,\"membershipID\":2,\"membershipName\":\"B\"}]}}";
        // baseView is a field of the library BaseActivity, read by reflection to reach the view
        // directly.
        Field baseView = com.solridor.android.activities.BaseActivity.class.getDeclaredField("baseView");
        baseView.setAccessible(true);
        ((SearchUserActivityView) baseView.get(search)).setClassesListData(
                new Gson().fromJson(twoMemberships, ClassSelectionRes.class), new UserEntity(), null);
        follow(MembershipSelectionActivity.class);
    }

    @Test
    public void classChoiceAssignsTheRosterThenOpensTheSummary() {
        signIn();
        checkIn("Jane");
        ClassSelectionActivity classes = follow(ClassSelectionActivity.class);
        // Tapping the first class assigns it; without returnMemberships the summary comes next and
        // shows the same user.
        row(classes, 0).performClick();
        TotalClassesActivity summary = follow(TotalClassesActivity.class);
        assertEquals("Jane Doe", ((TextView) summary.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void classChoiceWithMembershipsOpensMembershipChoiceThenTheSummary() {
        signIn();
        // returnMemberships makes class choice lead on to membership choice, where Jane has two.
        AppConfig.getInstance().getAppUserEntity().setReturnMemberships(true);
        checkIn("Jane");
        row(follow(ClassSelectionActivity.class), 0).performClick();
        MembershipSelectionActivity memberships = follow(MembershipSelectionActivity.class);
        assertEquals(2, rows(memberships));
        row(memberships, 1).performClick();
        follow(TotalClassesActivity.class);
    }

    @Test
    public void notMeRemovesTheAttendanceAndCloses() {
        signIn();
        checkIn("Jane");
        ClassSelectionActivity classes = follow(ClassSelectionActivity.class);
        click(classes.getWindow().getDecorView(), R.id.notMe);
        // Closing does not happen at once, so the check polls.
        waitFor(classes::isFinishing);

        AppConfig.getInstance().getAppUserEntity().setReturnMemberships(true);
        checkIn("Jane");
        row(follow(ClassSelectionActivity.class), 0).performClick();
        MembershipSelectionActivity memberships = follow(MembershipSelectionActivity.class);
        click(memberships.getWindow().getDecorView(), R.id.notMe);
        waitFor(memberships::isFinishing);
    }

    @Test
    public void summaryShowsCountsAndNotesThenReturnsToTheAnnouncements() {
        signIn();
        checkIn("Jane");
        row(follow(ClassSelectionActivity.class), 0).performClick();
        TotalClassesActivity summary = follow(TotalClassesActivity.class);
        // The first row of the summary shows Karate, and a dialog was shown on the way.
        assertEquals("Karate", ((TextView) row(summary, 0).findViewById(R.id.text)).getText().toString());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // advance(15) lets the summary's timer run out, which opens the announcements.
        advance(15);
        follow(AnnouncementActivity.class);
    }

    @Test
    public void summaryTimerStopsWhenTheScreenGoesAway() {
        signIn();
        AppConfig.getInstance().getAppUserEntity().setOnlyAssignRosters(true);
        checkIn("Sam");
        // The intent is taken from the queue rather than followed, so the test builds the summary
        // itself and controls its lifecycle.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent summary = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // destroy runs onDestroy, which removes the pending return runnable.
        Robolectric.buildActivity(TotalClassesActivity.class, summary).setup().pause().stop().destroy();
        advance(15);
        // getNextStartedActivity above already consumed the summary intent, so any start now could
        // only come from the timer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
