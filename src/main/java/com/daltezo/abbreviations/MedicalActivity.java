/*
 * The constructor assigns the inherited table and title before any lifecycle callback runs.
 */
package com.daltezo.abbreviations;

/**
 * Medical abbreviation list: the bank list on its own table and title.
 */
public class MedicalActivity extends BankActivity {

    public MedicalActivity() {
        table = "medicalabbrevations";
        title = R.string.medicalabb;
    }
}
