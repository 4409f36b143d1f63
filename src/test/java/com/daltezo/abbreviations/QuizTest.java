/*
 * Robolectric tests of QuizActivity and ScoreActivity. Helpers open a quiz and idle the looper,
 * read the shown question number, pick a right or wrong radio button by comparing its text with
 * the activity's getAnswer field, and read a row's ans and total straight from table quiz. The
 * tests cover block selection, stored choices, navigation, sharing, the score screen and taking a
 * block again.
 */
package com.daltezo.abbreviations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltezo.util.SqlLiteDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quiz in blocks of 20, its stored choices and the score screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private QuizActivity open(Intent intent) {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        // Lets posted work, such as the spinner's selection callback, run before the test reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    private String shown(QuizActivity quiz) {
        return ((TextView) quiz.findViewById(R.id.tvId)).getText().toString();
    }

    private RadioButton option(QuizActivity quiz, boolean right) {
        for (int id : new int[] {R.id.tvoptionA, R.id.tvoptionB, R.id.tvoptionC, R.id.tvoptionD}) {
            RadioButton button = quiz.findViewById(id);
            // With right true, the first button equal to getAnswer is picked; with false, the
            // first that differs.
            if (button.getText().toString().equals(quiz.getAnswer) == right) {
                return button;
            }
        }
        // No button matched, for example when every option equals the answer.
        throw new AssertionError();
    }

    /** ans and total of one row of table quiz. */
    private String stored(QuizActivity quiz, int id) {
        Cursor c = new SqlLiteDbHelper(quiz).getReadableDatabase()
                .rawQuery("SELECT ans, total FROM quiz WHERE _id=?", new String[] {"" + id});
        c.moveToFirst();
        // A right choice of text T on row 1 gives "T|1".
        String row = c.getString(0) + "|" + c.getString(1);
        c.close();
        return row;
    }

    private void click(QuizActivity quiz, int id) {
        quiz.findViewById(id).performClick();
    }

    @Test
    public void blocksLoadAndChoicesAreStoredSharedAndBroughtBack() {
        QuizActivity quiz = open(new Intent());
        Spinner spinner = quiz.findViewById(R.id.spinnerstate);
        assertEquals(11, spinner.getCount());
        // Walks down from block 10 to block 0, so block 0 stays selected; k = 10 expects "Q-201."
        // and k = 0 expects "Q-1.".
        for (int k = 10; k >= 0; k--) {
            spinner.setSelection(k);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(20, quiz.HAdapter.getCount());
            assertEquals("Q-" + (k * 20 + 1) + ".", shown(quiz));
        }
        String question = ((TextView) quiz.findViewById(R.id.tvQue)).getText().toString();
        assertTrue(question.startsWith("What does "));

        RadioButton right = option(quiz, true);
        right.performClick();
        assertEquals(right.getText() + "|1", stored(quiz, 1));
        click(quiz, R.id.ivSNext);
        assertEquals("Q-2.", shown(quiz));
        option(quiz, false).performClick();
        click(quiz, R.id.ivSPrev);
        assertEquals("Q-1.", shown(quiz));
        // The stored choice is checked again when Q-1 returns.
        assertTrue(right.isChecked());

        click(quiz, R.id.ivShare);
        Intent share = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the question, a wrong option and the right option.
        assertTrue(text.contains(question) && text.contains(option(quiz, false).getText()) && text.contains(right.getText()));

        click(quiz, R.id.ivPrev);
        assertTrue(quiz.isFinishing());
        // SFrom "5" selects spinner position 5, and Start "100" puts the first question at 100 + 1
        // = 101.
        QuizActivity block = open(new Intent().putExtra("Start", "100").putExtra("SFrom", "5"));
        assertEquals(5, ((Spinner) block.findViewById(R.id.spinnerstate)).getSelectedItemPosition());
        assertEquals("Q-101.", shown(block));
        block.onBackPressed();
        assertTrue(block.isFinishing());
    }

    @Test
    public void scoreCountsTheBlockAndTakesItAgain() {
        QuizActivity quiz = open(new Intent().putExtra("Start", "40").putExtra("SFrom", "2"));
        for (int n = 0; n < 20; n++) {
            // Only the first three questions get the right option, so the score reads 3 of 20.
            option(quiz, n < 3).performClick();
            click(quiz, R.id.ivSNext);
        }
        // Next on the twentieth question, Q-60., opens the score screen.
        Intent toScore = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), toScore.getComponent().getClassName());
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, toScore).setup().get();
        assertEquals("Right answers: 3 of 20", ((TextView) score.findViewById(R.id.tvScore)).getText().toString());
        assertEquals(20, score.HAdapter.getCount());
        // Start "40" makes the list begin at row id 41.
        assertEquals("41", score.HAdapter.getItem(0).gb_id);

        // Back on the quiz, the last question is still there; Next and Prev work from it.
        assertEquals("Q-60.", shown(quiz));
        click(quiz, R.id.ivSNext);
        assertEquals(ScoreActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        click(quiz, R.id.ivSPrev);
        assertEquals("Q-59.", shown(quiz));

        score.findViewById(R.id.btnAgain).performClick();
        QuizActivity again = open(shadowOf(score).getNextStartedActivity());
        // Row 41 holds "0|0" again, since choosing the block clears the stored choices.
        assertEquals("Q-41.", shown(again));
        assertEquals("0|0", stored(again, 41));
    }

    @Test
    public void laterBlockMovesAndStoresFromItsFirstQuestion() {
        QuizActivity quiz = open(new Intent());
        click(quiz, R.id.ivSNext);
        // Moves to Q-3 of block 0, so the later block must not keep that offset.
        click(quiz, R.id.ivSNext);
        // A new block starts at its first question; the choice lands there and Next goes on by one.
        ((Spinner) quiz.findViewById(R.id.spinnerstate)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton right = option(quiz, true);
        right.performClick();
        // Stored on row 61, the new block's first, not on row 63.
        assertEquals(right.getText() + "|1", stored(quiz, 61));
        // Prev hides at a later block's first question too.
        assertEquals(View.GONE, quiz.findViewById(R.id.ivSPrev).getVisibility());
        click(quiz, R.id.ivSNext);
        assertEquals("Q-62.", shown(quiz));
        click(quiz, R.id.ivSPrev);
        assertEquals(View.GONE, quiz.findViewById(R.id.ivSPrev).getVisibility());
        // A wrong choice after the right one takes the point back.
        RadioButton wrong = option(quiz, false);
        wrong.performClick();
        // The same row now holds the wrong text with total 0.
        assertEquals(wrong.getText() + "|0", stored(quiz, 61));
        assertFalse(right.isChecked());
    }
}
