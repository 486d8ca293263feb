/*
 * Checks where the splash screen leads: to sign-in when nothing is stored, and to the
 * announcements after a real sign-in has stored a token and a location.
 */
package com.solridor.sparkmembership;

import static org.junit.Assert.assertTrue;

import com.solridor.sparkmembership.activity.AnnouncementActivity;
import com.solridor.sparkmembership.activity.LoginActivity;
import com.solridor.sparkmembership.activity.SplashActivity;
import com.solridor.sparkmembership.config.AppConfig;

import org.junit.Test;

/** The splash leads to sign-in, or to the announcements once the kiosk is set up. */
public class LaunchTest extends KioskTestSupport {

    @Test
    public void splashOpensSignInWhenNothingIsStored() {
        open(SplashActivity.class);
        // Four seconds of paused clock let the splash screen's delayed step run.
        advance(4);
        follow(LoginActivity.class);
    }

    @Test
    public void splashOpensAnnouncementsWithTokenAndLocation() {
        signIn();
        // The server's data for this account gives a location, which the announcements route
        // needs.
        assertTrue(AppConfig.getInstance().getAppUserEntity().getLocationId() != 0);
        open(SplashActivity.class);
        advance(4);
        follow(AnnouncementActivity.class);
    }
}
