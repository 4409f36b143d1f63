/*
 * Robolectric tests that build each list screen, read its action bar title and its ListView
 * adapter, and drive the search field. The bank test also checks that both the Up item and Back
 * finish the screen. The loop test walks four screen classes, with titles and first rows kept at
 * matching indexes.
 */
package com.daltezo.abbreviations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.daltezo.adapter.DictionaryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Each list shows its own table under its own title, and the search narrows it. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @Test
    public void bankListSearchesAndCloses() {
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        ListView list = bank.findViewById(R.id.list);
        EditText search = bank.findViewById(R.id.etSearch);
        assertEquals("Bank Abbreviations", bank.getSupportActionBar().getTitle());
        // Every table in these tests holds 44 rows.
        assertEquals(44, list.getAdapter().getCount());

        search.setText("atm");
        // Lower-case "atm" must match the row "ATM - Automated Teller Machine" and no other.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ATM - Automated Teller Machine", ((DictionaryInfo) list.getAdapter().getItem(0)).gb_name);
        search.setText("");
        assertEquals(44, list.getAdapter().getCount());

        // A RoboMenuItem with android.R.id.home stands in for the action bar's Up arrow.
        bank.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(bank.isFinishing());
        // A fresh screen, since the first one is already finishing.
        BankActivity again = Robolectric.buildActivity(BankActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachListShowsItsOwnTableAndTitle() {
        Class<?>[] screens = {GenerallActivity.class, ComputerActivity.class, MedicalActivity.class, MilitaryActivity.class};
        String[] titles = {"General Abbreviations", "Computer Abbreviations", "Medical Abbreviations", "Military Abbreviations"};
        String[] firstRows = {"ASAP - As Soon As Possible", "CPU - Central Processing Unit",
                "ECG - Electrocardiogram", "NATO - North Atlantic Treaty Organization"};
        for (int n = 0; n < screens.length; n++) {
            // asSubclass gives buildActivity a Class of a BankActivity subtype and throws
            // ClassCastException for any other class.
            BankActivity screen = Robolectric.buildActivity(screens[n].asSubclass(BankActivity.class)).setup().get();
            ListView list = screen.findViewById(R.id.list);
            assertEquals(titles[n], screen.getSupportActionBar().getTitle());
            assertEquals(44, list.getAdapter().getCount());
            assertEquals(firstRows[n], ((DictionaryInfo) list.getAdapter().getItem(0)).gb_name);
        }
    }
}
