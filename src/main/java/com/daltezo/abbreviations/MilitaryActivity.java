/*
 * Table and title are set at construction, before Android calls any lifecycle method.
 */
package com.daltezo.abbreviations;

/**
 * Military abbreviation list: the bank list on its own table and title.
 */
public class MilitaryActivity extends BankActivity {

    public MilitaryActivity() {
        table = "militaryabbrevations";
        title = R.string.militaryabb;
    }
}
