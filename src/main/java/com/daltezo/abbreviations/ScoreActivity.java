/*
 * Reads the block's first-row offset and spinner position from the intent. It shows the
 * right-answer count stored in table quiz and lists that block's 20 rows through AnswerAdapter.
 * Both database results arrive as JSON text that Gson turns into objects. The again button hands
 * the two values back to QuizActivity under the keys it reads.
 */
package com.daltezo.abbreviations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.daltezo.adapter.AnswerAdapter;
import com.daltezo.adapter.QuizInfo;
import com.daltezo.util.SqlLiteDbHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Score of one quiz block. QuizActivity sends the block's start under "Answer" and its spinner
 * position under "Que"; the block can be taken again from here.
 */
public class ScoreActivity extends AppCompatActivity {
    TextView tvScore;
    ListView lvAnswer;
    Button btnAgain;
    SqlLiteDbHelper db;
    AnswerAdapter HAdapter;
    /**
     * A missing "Answer" extra leaves start null, and Integer.parseInt then throws
     * NumberFormatException.
     */
    String start = "", que = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score);
        start = getIntent().getStringExtra("Answer");
        que = getIntent().getStringExtra("Que");

        tvScore = findViewById(R.id.tvScore);
        lvAnswer = findViewById(R.id.lvAnswer);
        btnAgain = findViewById(R.id.btnAgain);

        // Choosing a block resets every row of the quiz table, so the table's count is the block's.
        db = new SqlLiteDbHelper(this);
        JsonArray total = new Gson().fromJson(db.getTotalCorrect("quiz"), JsonArray.class);
        // Only the first array element's "total" is read; a total of "3" shows "Right answers: 3
        // of 20".
        tvScore.setText(getString(R.string.score, total.get(0).getAsJsonObject().get("total").getAsString()));

        Type type = new TypeToken<List<QuizInfo>>(){ }.getType();
        // Offset start, 20 rows: start "40" yields rows whose first gb_id is "41".
        ArrayList<QuizInfo> answers = new Gson().fromJson(db.getAllValurFromTable("quiz", Integer.parseInt(start), 20), type);
        HAdapter = new AnswerAdapter(this);
        lvAnswer.setAdapter(HAdapter);
        HAdapter.AddAll(answers);

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quiz this screen came from is cleared off the stack and opens on the block again.
                Intent intent = new Intent(ScoreActivity.this, QuizActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The keys differ from the ones received: "Answer" goes out as "Start", and "Que"
                // as "SFrom".
                intent.putExtra("Start", start);
                intent.putExtra("SFrom", que);
                startActivity(intent);
                finish();
            }
        });
    }
}
