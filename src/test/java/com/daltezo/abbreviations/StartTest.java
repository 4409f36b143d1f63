/*
 * Robolectric test that resolves the launcher activity through the package manager and builds it
 * by class name. It checks that GlobalClass is the running Application, that the menu shows six
 * visible labels in order, and that the banner container holds a visible AdView first. It then
 * prints the header text, the labels and a banner marker to standard output.
 */
package com.daltezo.abbreviations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;

/**
 * Starts the app as Android does, through the launcher intent, and prints the first screen.
 * The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsMenuAndBanner() throws Exception {
        // Resolved from the manifest's launcher entry; if there is none, this returns null and the
        // next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.daltezo.abbreviations");
        String name = launch.getComponent().getClassName();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs work posted during setup, such as the banner's load callback.
        shadowOf(Looper.getMainLooper()).idle();

        // Holds only if the manifest names GlobalClass as the Application.
        assertSame(RuntimeEnvironment.getApplication(), GlobalClass.getInstance());
        assertEquals(Abb_Type.class, activity.getClass());
        StringBuilder screen = new StringBuilder();
        int[] labels = {R.id.tvgenabb, R.id.tvcomp, R.id.tvbank, R.id.tvmad, R.id.tvmil, R.id.tvquiz};
        for (int id : labels) {
            TextView label = activity.findViewById(id);
            assertEquals(View.VISIBLE, label.getVisibility());
            screen.append(label.getText()).append('\n');
        }
        assertEquals("General\nComputer\nBank\nMedical\nMilitary\nQuiz\n", screen.toString());
        ViewGroup ads = activity.findViewById(R.id.ad_view_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, ads.getChildAt(0).getVisibility());
        System.out.println("First screen, " + name + ":\n"
                + ((TextView) activity.findViewById(R.id.text_guj)).getText() + "\n" + screen + "[banner ad]");
    }
}
