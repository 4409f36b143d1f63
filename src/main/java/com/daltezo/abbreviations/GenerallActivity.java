/*
 * Sets the inherited table and title in the constructor, ahead of every lifecycle callback.
 */
package com.daltezo.abbreviations;

/**
 * General abbreviation list: the bank list on its own table and title.
 */
public class GenerallActivity extends BankActivity {

    public GenerallActivity() {
        table = "generalabbrevations";
        title = R.string.generalabb;
    }
}
