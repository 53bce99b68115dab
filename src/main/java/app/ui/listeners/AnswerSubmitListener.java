/*
 * Saves a security question and its answer when the submit view is clicked. Then, if
 * FileUtils.isAddDetailEnabled is true, it starts PinLockActivity for request code 33, with type 0
 * and the activity's fromSource as "from". With the flag false, the click ends after saving and
 * the activity stays as it is.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.files.FileUtils;

import com.galrito.mxplayer.fullhdvideoplayer.activity.PinLockActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.QuestionActivity;

public class AnswerSubmitListener implements View.OnClickListener {
    private final QuestionActivity activity;
    /**
     * Only index 0 is read, and it is read at each click, so a question written into this array
     * after construction is the one saved.
     */
    private final String[] selectedQuestion;
    private final EditText answerField;

    public AnswerSubmitListener(QuestionActivity activity, String[] selectedQuestion, EditText answerField) {
        this.activity = activity;
        this.selectedQuestion = selectedQuestion;
        this.answerField = answerField;
    }

    @Override
    public void onClick(View view)
    {
        // Both the chosen question and the typed answer must be non-empty. Whitespace counts as
        // text here, and both cases show the same toast.
        if (selectedQuestion[0].equals(""))
        {
            Toast.makeText(activity, "Please enter answer", Toast.LENGTH_SHORT).show();
        } else if(answerField.getText().toString().equals(""))
        {
        Toast.makeText(activity, "Please enter answer", Toast.LENGTH_SHORT).show();
    }
        else
        {
        // The answer itself is kept out of the log
        Log.e("kkk...", ".....editText.getText().toString()...+");
        Log.e("kkk...", ".....strArr[0]...+" + selectedQuestion[0]);
        // The true argument goes in with the question and with the answer exactly as typed,
        // untrimmed.
        FileUtils.saveSecurityQuestion(activity, true, selectedQuestion[0], answerField.getText().toString());

        if (FileUtils.isAddDetailEnabled(activity))
        {
            Log.e("kkk...", ".........linearLayout........");
            Intent intent = new Intent(activity, PinLockActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("from",activity.fromSource);
            activity.startActivityForResult(intent, 33);
        }
    }
    }
}
