/*
 * Feeds a list view with quiz rows showing a number, the question and the correct answer. AddAll
 * fills result, the pool that filter searches, and arry, the rows that getCount, getItem and
 * getView read. filter rebuilds arry from result and triggers a redraw. Constructing the adapter
 * also copies and opens the bundled database through SqlLiteDbHelper.
 */
package com.daltezo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.daltezo.abbreviations.R;
import com.daltezo.util.SqlLiteDbHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class AnswerAdapter extends BaseAdapter implements Filterable {
    int pos = 0;
    SqlLiteDbHelper dbh;
    Typeface tpe;
    private Context cntext;
    /**
     * Rows currently displayed; filter rebuilds this list and addMore extends it.
     */
    private ArrayList<QuizInfo> arry = new ArrayList<QuizInfo>();
    /**
     * Pool that filter searches. AddAll appends to it without clearing, so rows from earlier
     * AddAll calls stay searchable, while addMore rows never enter it.
     */
    private ArrayList<QuizInfo> result = new ArrayList<QuizInfo>();

    public AnswerAdapter(Context context) {
        this.cntext = context;

        initDatabase(cntext);

    }

    /**
     * Replaces the shown rows with arr, adds the same items to the search pool, then asks the view
     * to redraw.
     */
    public void AddAll(ArrayList<QuizInfo> arr){
        arry.clear();
        for(int i =0;i<arr.size();i++){
            result.add(arr.get(i));
        }
        arry.addAll(arr);
        notifyDataSetChanged();
    }
    public void addMore(ArrayList<QuizInfo> arr){
        if (arr!=null){
            arry.addAll(arr);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return arry.size();
    }

    @Override
    public QuizInfo getItem(int position) {
        return arry.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when filtering moves it.
        return position;
    }

    @SuppressLint({ "InflateParams", "InlinedApi" })
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {

        HolderView holder = null;

        // A null convertView means there is no row to recycle, so one is inflated and its text
        // views are cached in the tag; reused rows then skip findViewById.
        if (convertView == null) {
            holder = new HolderView();

            LayoutInflater inflate= (LayoutInflater) cntext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflate.inflate(R.layout.row_answer, null);

            holder.TvNo = convertView.findViewById(R.id.text1_id);

            holder.TvQuestion = convertView.findViewById(R.id.tvQuestion);
            holder.tvAnswer = convertView.findViewById(R.id.tvAnswer);

            convertView.setTag(holder);
        }
        else
        {
            holder = (HolderView) convertView.getTag();
        }

        holder.TvNo.setText(arry.get(position).gb_id+".");

        holder.TvQuestion.setText(arry.get(position).gb_que);
        holder.tvAnswer.setText("Ans. "+arry.get(position).gb_answer);

        return convertView;
    }

    class HolderView {
        TextView TvNo;
        TextView TvQuestion;
        TextView tvAnswer;
    }

    private void initDatabase(Context ctx) {

        dbh = new SqlLiteDbHelper(ctx);
        try {
            dbh.CopyDataBaseFromAsset();
            dbh.openDataBase();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    public void filter(String charText, ArrayList<QuizInfo> arrayList) {
        charText = charText.toLowerCase(Locale.getDefault());
        arry.clear();
        // A non-empty query keeps rows whose lowercased question contains it, so "cap" keeps
        // "Capital of Peru?". An empty query shows the whole pool again.
        if (charText.length() > 0) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).gb_que.toLowerCase().contains(charText)) {
                    arry.add(result.get(i));
                }
           }
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < result.size(); i++) {
                arry.add(result.get(i));
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
