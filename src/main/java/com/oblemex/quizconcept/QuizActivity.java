package com.oblemex.quizconcept;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.oblemex.R;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.quizconcept.fragments.QuizFragment;

/**
 * Hosts the quiz. The questions arrive in extra "quizBundle" (SendQuestions) and are handed to
 * QuizFragment as its arguments; QuizFragment replaces itself with ResultFragment at the end.
 */
public class QuizActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (savedInstanceState == null) {
            Fragment fragment = new QuizFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentQuiz, fragment)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back from the questions or from the result leaves the quiz.
        finish();
    }
}
