/*
 * Holds one quiz row. Gson fills each field from the JSON key in its annotation, such as question
 * into gb_que and correctAnswer into gb_answer, the text that AnswerAdapter shows.
 */
package com.daltezo.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizInfo implements Serializable {
    @SerializedName("_id")
    public String gb_id;
    @SerializedName("question")
    public String gb_que;
    @SerializedName("optionA")
    public String gb_opa;
    @SerializedName("optionB")
    public String gb_opb;
    @SerializedName("optionC")
    public String gb_opc;
    @SerializedName("optionD")
    public String gb_opd;
    @SerializedName("ans")
    public String gb_ans;
    @SerializedName("correctAnswer")
    public String gb_answer;
}
