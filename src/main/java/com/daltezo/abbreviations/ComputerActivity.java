/*
 * Constructor fills the inherited table and title fields before Android runs any lifecycle
 * callback.
 */
package com.daltezo.abbreviations;

/**
 * Computer abbreviation list: the bank list on its own table and title.
 */
public class ComputerActivity extends BankActivity {

    public ComputerActivity() {
        table = "computerabbrevations";
        title = R.string.computerabb;
    }
}
