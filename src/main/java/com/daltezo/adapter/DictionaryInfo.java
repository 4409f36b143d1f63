/*
 * Holds one dictionary row; Gson maps the _id and abbrevation keys onto its fields.
 */
package com.daltezo.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DictionaryInfo implements Serializable {
    @SerializedName("_id")
    public String gb_id;
    @SerializedName("abbrevation")
    public String gb_name;
}
