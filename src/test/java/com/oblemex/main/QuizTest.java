/*
 * Robolectric test of the quiz reached from the drawer's "TRIVIA" row, using two questions written
 * to quiz.json. The question order may vary, so the first question may be Q1 or Q2. Both questions
 * list "right" first, so the answer checks hold either way. The flow is: Next with no pick shows a
 * notice; a wrong pick marks both answers and scores 0/1; the other question answered right then
 * leads to the result screen with a score of 1.
 */
package com.oblemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.quizconcept.QuizActivity;
import com.oblemex.quizconcept.fragments.ResultFragment;
import com.oblemex.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** Job 5: the drawer's quiz shows the stored questions, marks and counts the picks, then the score. */
    @Test
    public void quizMarksAnswersAndShowsScore() throws Exception {
        AppRun run = new AppRun();
        // "correct" is a string flag, "1" for the right answer and "0" for the wrong one.
        MainDrawerTest.writeData(run, "quiz.json", "["
                + "{\"question\":\"Q1\",\"answers\":[{\"text\":\"right\",\"correct\":\"1\"},{\"text\":\"wrong\",\"correct\":\"0\"}]},"
                + "{\"question\":\"Q2\",\"answers\":[{\"text\":\"right\",\"correct\":\"1\"},{\"text\":\"wrong\",\"correct\":\"0\"}]}]");
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "TRIVIA");
            // Takes the QuizActivity that the drawer row started.
            QuizActivity quiz = AppRun.next(QuizActivity.class);
            String first = text(quiz, R.id.question);
            assertTrue(first, first.equals("Q1") || first.equals("Q2"));
            // Both questions put "right" first, so anwser1 is the right answer whichever question
            // comes first.
            assertEquals("right", text(quiz, R.id.anwser1));

            quiz.findViewById(R.id.next).performClick();
            ViewGroup notice = quiz.findViewById(R.id.rlSplashScreenMessageNotification);
            // The notice's first child carries the message.
            assertEquals("Tienes que elegir una respuesta", ((TextView) notice.getChildAt(0)).getText().toString());

            // A real touch rather than performClick, so the answer's touch handling runs.
            touch(quiz, R.id.anwser2);
            // A wrong pick marks the right answer as correct and the chosen answer as wrong.
            assertEquals(R.drawable.quiz_correct, background(quiz, R.id.anwser1));
            assertEquals(R.drawable.quiz_wrong, background(quiz, R.id.anwser2));
            // Lets delayed work from the pick run before Next is pressed.
            idle(300);
            quiz.findViewById(R.id.next).performClick();
            // One question answered, none right: 0/1.
            assertEquals("Current score: 0/1", text(quiz, R.id.score));
            assertTrue(!text(quiz, R.id.question).equals(first));
            idle(900);
            touch(quiz, R.id.anwser1);
            idle(300);
            quiz.findViewById(R.id.next).performClick();
            AppRun.waitFor(() -> true);
            Fragment result = quiz.getSupportFragmentManager().findFragmentById(R.id.fragmentQuiz);
            assertTrue(result instanceof ResultFragment);
            // One right answer out of two gives a score of 1.
            assertEquals("1", ((TextView) result.getView().findViewById(R.id.quiz_result_score)).getText().toString());
        } finally {
            run.stop();
        }
    }

    /** A finger's tap on the view's middle, dispatched from the window as a device does. */
    private static void touch(QuizActivity quiz, int id) {
        View view = quiz.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The location in the window plus half the width and height gives the view's centre in
        // window coordinates.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The event is dispatched from the decor view, so the window's hierarchy routes it to
        // whichever view lies under the point.
        quiz.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up event 50 ms later at the same point completes the tap.
        quiz.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click that the view posts on the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(QuizActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private static int background(QuizActivity quiz, int id) {
        // The resource id that the view's background drawable was loaded from.
        return shadowOf(((View) quiz.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
