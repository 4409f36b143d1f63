/*
 * Robolectric tests of the menu screen Abb_Type and the GlobalClass ad countdown, with LABELS and
 * SCREENS paired by index. The first test clicks each label with no ad due and expects its screen
 * at once. The second advances the main looper one minute before each click, so the flag is "true"
 * and an interstitial waits. It then expects the screen only after the ad's dismissal callback
 * runs.
 */
package com.daltezo.abbreviations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The menu and its interstitial: each label opens its screen, after the ad when one is due. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final int[] LABELS = {R.id.tvgenabb, R.id.tvcomp, R.id.tvbank, R.id.tvmad, R.id.tvmil, R.id.tvquiz};
    private static final Class<?>[] SCREENS = {GenerallActivity.class, ComputerActivity.class, BankActivity.class,
            MedicalActivity.class, MilitaryActivity.class, QuizActivity.class};

    @Test
    public void labelsOpenTheirScreensAtOnceWhileNoAdIsDue() {
        Abb_Type menu = Robolectric.buildActivity(Abb_Type.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        // Robolectric gives each test a new Application, and no looper time has passed, so the 60
        // s countdown is still running.
        assertEquals("false", GlobalClass.getInstance().getTimer());
        for (int n = 0; n < LABELS.length; n++) {
            menu.findViewById(LABELS[n]).performClick();
            assertEquals(SCREENS[n].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void dueAdIsShownFirstAndTheScreenOpensWhenItIsDismissed() {
        Abb_Type menu = Robolectric.buildActivity(Abb_Type.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        GlobalClass global = GlobalClass.getInstance();
        for (int n = 0; n < LABELS.length; n++) {
            // The countdown runs out: the flag turns "true" and an interstitial is loaded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            assertEquals("true", global.getTimer());
            assertNotNull(global.fullpagead2);

            menu.findViewById(LABELS[n]).performClick();
            // The click shows the ad instead; the screen waits for dismissal.
            assertNull(shadow.getNextStartedActivity());
            // Runs the posted shown and dismissed callbacks of the interstitial's show.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadow.getNextStartedActivity();
            assertEquals(SCREENS[n].getName(), started.getComponent().getClassName());
            // Reset after dismissal; the next pass's minute of looper time sets it again.
            assertEquals("false", global.getTimer());
            assertNull(global.fullpagead2);
        }
    }
}
