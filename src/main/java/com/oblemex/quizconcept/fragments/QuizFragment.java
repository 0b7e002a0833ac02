/*
 * Runs a multiple-choice quiz inside a fragment: onCreateView loads a question map and an ordered
 * list of its keys, either from the serialized arguments or from QuizUtil, shows the first
 * question and wires three answer rows and a Next button. A pick goes through
 * setChangeColorLinear, which scores it, marks the correct and the wrong answer, blocks further
 * picks and, after a short delay, lets Next proceed. Next's listener advances counter, flips the
 * ViewFlipper and renders the next question through showAnswers, or after the last question
 * replaces this fragment with ResultFragment carrying the score. The two listeners take turns
 * through the flags canUserChoose and canuserGoNext, and lifecycle callbacks record in the
 * MyApplication store whether the quiz is active.
 */
package com.oblemex.quizconcept.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.quizconcept.parsers.SendQuestions;
import com.oblemex.quizconcept.pojo.Anwser;
import com.oblemex.quizconcept.pojo.Question;
import com.oblemex.util.QuizUtil;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class QuizFragment extends Fragment {

    @BindView(R.id.view_switcher)
    ViewFlipper viewFlipper;
    @BindView(R.id.result)
    TextView score;
    @BindView(R.id.linear1)
    RelativeLayout linear1;
    @BindView(R.id.linear2)
    RelativeLayout linear2;
    @BindView(R.id.linear3)
    RelativeLayout linear3;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.anwser1)
    TextView anwser1;
    @BindView(R.id.anwser2)
    TextView anwser2;
    @BindView(R.id.anwser3)
    TextView anwser3;

    @BindView(R.id.tvFirstNumber)
    TextView tvFirstNumber;
    @BindView(R.id.tvSecondNumber)
    TextView tvSecondNumber;
    @BindView(R.id.tvThirtNumber)
    TextView tvThirtNumber;

    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;

    @BindView(R.id.next)
    Button next;

    @BindView(R.id.score)
    TextView scoreTV;

    private FragmentManager fragmentManager;

    private Context context;

    /**
     * Zero-based index into numbers of the question on screen; it also serves as the count of
     * questions already passed in the "Current score" text.
     */
    int counter = 0;
    /**
     * Count of picks whose answer has correct value "1"; passed to ResultFragment under "result".
     */
    int scored = 0;
    /**
     * Gate for Next: set true 201 ms after a pick and false again once Next shows a new question;
     * while false, Next only shows the notification.
     */
    boolean canuserGoNext = false;
    /**
     * Gate for the answer rows: cleared by a pick and set again 800 ms after Next advances, so
     * each question takes one pick.
     */
    boolean canUserChoose = true;


    /**
     * Keys into chosenQuestions in the order the questions are shown; numbers.get(counter) picks
     * the current question.
     */
    private ArrayList<String> numbers;

    private LinkedHashMap<String, Question> chosenQuestions;
    /**
     * Display terms looked up by key ("quizNext", "quizNotif"); a missing key falls back to a
     * hard-coded English text.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private Bundle bundle;
    private Bundle bundleSend;
    private long notificationHeight;
    private int notificationTextSize;
    /**
     * Set only when the arguments hold an object under "quizBundle"; otherwise stays null and
     * questions come from QuizUtil.
     */
    private SendQuestions sendQuestions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);

        ButterKnife.bind(this, view);

        context = view.getContext();

        // Both counters and both flags restart each time the view is built, so a recreated view
        // starts the quiz over from the first question, waiting for a pick.
        counter = 0;
        scored = 0;
        canuserGoNext = false;
        canUserChoose = true;

        // Arguments may be absent, which leaves sendQuestions null and takes the QuizUtil path
        // below.
        bundleSend = getArguments();

        if(bundleSend != null){
            sendQuestions =  (SendQuestions) bundleSend.getSerializable("quizBundle");
        }

        if(sendQuestions != null){

            // A set prepared on the home screen is reused as is instead of drawing a new one.
            if(sendQuestions.isFromHome()){
                chosenQuestions = sendQuestions.getQuestionLinkedHashMap();
                numbers = sendQuestions.getNumbersList();

                // The flag is cleared on the object held by the arguments, so if that same object
                // is read again when the view is rebuilt, the else branch prepares a fresh set.
                sendQuestions.setFromHome(false);
            }else{

                // prepareAnwsers returns both results in one map under "mapOfQuestions" and
                // "questionNumbersList"; the casts are unchecked and fail only when an element is
                // used.
                LinkedHashMap<String, Object> questionsAndNumbersList = QuizUtil.prepareAnwsers();
                chosenQuestions = (LinkedHashMap<String, Question>) questionsAndNumbersList.get("mapOfQuestions");
                numbers = (ArrayList<String>) questionsAndNumbersList.get("questionNumbersList");
            }

        }else {

            // Same preparation as the else branch above, used when no arguments or no "quizBundle"
            // object were given.
            LinkedHashMap<String, Object> questionsAndNumbersList = QuizUtil.prepareAnwsers();
            chosenQuestions = (LinkedHashMap<String, Question>) questionsAndNumbersList.get("mapOfQuestions");
            numbers = (ArrayList<String>) questionsAndNumbersList.get("questionNumbersList");

        }


        viewFlipper.setInAnimation(view.getContext(), R.anim.rotate_in);
        viewFlipper.setOutAnimation(view.getContext(), R.anim.rotate_out);
        // The interval affects only automatic flipping; this code advances the flipper by hand
        // with showNext.
        viewFlipper.setFlipInterval(800);

        // Each time a flip starts, the row backgrounds are cleared, so the incoming question's
        // rows begin transparent.
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                addCorrectBlackColorToNextQuestion();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        // Attached to the in animation only, so it fires once per showNext.
        viewFlipper.getInAnimation().setAnimationListener(listener);

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        score.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));

        // These tags let setChangeColorLinear find the row for answer index i by building "linear"
        // + (i + 1).
        linear1.setTag("linear1");
        linear2.setTag("linear2");
        linear3.setTag("linear3");

        // A null question for the first key leaves the question text, answers and "1/N" header
        // unset.
        if(chosenQuestions.get(numbers.get(0)) != null){

            question.setText(chosenQuestions.get(numbers.get(0)).getQuestion());
            showAnswers(chosenQuestions.get(numbers.get(0)).getAnwsers(), 0);

            score.setText(setSpannableString());
        }

        // Each row passes its zero-based answer index; while canUserChoose is false, a tap does
        // nothing.
        linear1.setOnClickListener(v -> {

            if (canUserChoose) {
                setChangeColorLinear(0);
            }
        });

        linear2.setOnClickListener(v -> {
            if (canUserChoose) {
                setChangeColorLinear(1);
            }

        });

        linear3.setOnClickListener(v -> {


            if (canUserChoose) {
                setChangeColorLinear(2);
            }
        });


        // The casts unbox the stored objects, so the store must hold a Long and an Integer under
        // these keys.
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");

        // The term text is upper-cased; without a "quizNext" term the button reads "NEXT".
        if (appTerms.get("quizNext") != null) {
            next.setText(appTerms.get("quizNext").getTerm().toUpperCase());
        } else {
            next.setText("NEXT");
        }

        next.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));

        setUpNextClickListener();

        return view;
    }


    /**
     * Shows one row per answer for one to three answers and hides the rest; with four answers only
     * the first three appear. Any other size matches no case and leaves the rows as the previous
     * question left them.
     */
    private void showAnswers(ArrayList<Anwser> anwsers, int position) {


        switch (anwsers.size()) {

            case 1:
                linear1.setVisibility(View.VISIBLE);

                anwser1.setText(anwsers.get(0).getAnwserText());

                linear2.setVisibility(View.GONE);

                linear3.setVisibility(View.GONE);

                break;

            case 2:
                linear1.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);

                anwser1.setText(anwsers.get(0).getAnwserText());
                anwser2.setText(anwsers.get(1).getAnwserText());

                linear3.setVisibility(View.GONE);
                break;

            case 3:
                linear1.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);
                linear3.setVisibility(View.VISIBLE);

                anwser1.setText(anwsers.get(0).getAnwserText());
                anwser2.setText(anwsers.get(1).getAnwserText());
                anwser3.setText(anwsers.get(2).getAnwserText());

                break;

            case 4:
                linear1.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);
                linear3.setVisibility(View.VISIBLE);

                anwser1.setText(anwsers.get(0).getAnwserText());
                anwser2.setText(anwsers.get(1).getAnwserText());
                anwser3.setText(anwsers.get(2).getAnwserText());


                break;
        }

    }

    /**
     * Installs Next's handler, which does one of three things: with no pick yet it shows a
     * notification; with a question remaining it advances; after the last question it opens the
     * result screen.
     */
    private void setUpNextClickListener() {

        next.setOnClickListener(v -> {

            try {
                if (canuserGoNext) {
                    // Removes the correct and wrong markings set on the answer texts by the
                    // previous pick.
                    anwser1.setBackgroundResource(R.drawable.rounded_transparent_btn);
                    anwser2.setBackgroundResource(R.drawable.rounded_transparent_btn);
                    anwser3.setBackgroundResource(R.drawable.rounded_transparent_btn);

                    // Another question remains while counter is below size - 1; with 10 questions
                    // counters 0 to 8 advance and at 9 the results open.
                    if (counter < chosenQuestions.size() - 1) {


                        counter++;

                        if (counter > 0) {

                            // Example: a correct first pick followed by Next gives counter 1 and
                            // scored 1, so the text reads "Current score: 1/1".
                            scoreTV.setText("Current score: " + scored + "/" + counter);
                        }

                        // Counters 1 to 9 each have an identical branch that differs only in the
                        // index used; a larger counter still increments and updates scoreTV but
                        // shows no new question.
                        if (counter == 1) {

                            // Next stays disabled for 800 ms, the flip interval set above, and
                            // picks are re-enabled at the same moment.
                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);
                            viewFlipper.showNext();
                            if (chosenQuestions.get(numbers.get(1)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(1)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(1)).getAnwsers(), 1);
                            }

                            // A new pick is required before Next advances again.
                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        } else if (counter == 2) {

                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);
                            viewFlipper.showNext();

                            if (chosenQuestions.get(numbers.get(2)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(2)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(2)).getAnwsers(), 2);
                            }
                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        } else if (counter == 3) {

                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);
                            viewFlipper.showNext();

                            if (chosenQuestions.get(numbers.get(3)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(3)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(3)).getAnwsers(), 3);
                            }
                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        } else if (counter == 4) {

                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);
                            viewFlipper.showNext();
                            if (chosenQuestions.get(numbers.get(4)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(4)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(4)).getAnwsers(), 4);
                            }

                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        } else if (counter == 5) {

                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);

                            viewFlipper.showNext();

                            if (chosenQuestions.get(numbers.get(5)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(5)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(5)).getAnwsers(), 5);
                            }
                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        } else if (counter == 6) {

                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);
                            viewFlipper.showNext();

                            if (chosenQuestions.get(numbers.get(6)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(6)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(6)).getAnwsers(), 6);
                            }
                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        } else if (counter == 7) {
                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);
                            viewFlipper.showNext();

                            if (chosenQuestions.get(numbers.get(7)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(7)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(7)).getAnwsers(), 7);
                            }
                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        } else if (counter == 8) {
                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);
                            viewFlipper.showNext();
                            if (chosenQuestions.get(numbers.get(8)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(8)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(8)).getAnwsers(), 8);
                            }

                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        } else if (counter == 9) {

                            next.setClickable(false);
                            new Handler().postDelayed(() -> {
                                next.setClickable(true);
                                canUserChoose = true;
                            }, 800);
                            viewFlipper.showNext();

                            if (chosenQuestions.get(numbers.get(9)) != null) {
                                question.setText(chosenQuestions.get(numbers.get(9)).getQuestion());
                                showAnswers(chosenQuestions.get(numbers.get(9)).getAnwsers(), 9);
                            }
                            canuserGoNext = false;

                            score.setText(setSpannableString());

                        }

                    } else {

                        // Final step: the score is handed to ResultFragment, which replaces this
                        // fragment in R.id.fragmentQuiz.
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", scored);

                        Fragment fragment;

                        fragment = new ResultFragment();
                        fragment.setArguments(bundle);
                        // With the back-stack entry, going back rebuilds this fragment's view, and
                        // onCreateView then resets the counters and flags.
                        fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .replace(R.id.fragmentQuiz, fragment).addToBackStack("secondQuizFragment").commit();
                    }
                } else {

                    // Raised above its siblings so the notification is drawn over the quiz views.
                    rlSplashScreenMessageNotification.bringToFront();

                    if (appTerms.get("quizNotif") != null) {

                        // Error-style notification with the "quizNotif" term; without that term
                        // the English fallback below is shown.
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("quizNotif").getTerm(),
                                notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 1000, 500);

                    } else {

                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), "You have to select a answer",
                                notificationHeight, notificationTextSize, rlSplashScreenMessageNotification, 1000, 500);
                    }

                }
            } catch (Exception e) {
                // Any exception thrown in the handler is printed and dropped, so the quiz stays on
                // its current question and state.
                e.printStackTrace();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Lets other code reading the MyApplication store see that this quiz screen, not the start
        // screen, is in the foreground.
        MyApplication.getInstance().set("startQuizFragmentActive", false);
        MyApplication.getInstance().set("quizFragmentActive", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and destroy both clear both flags, so the store only marks the quiz active between
        // onResume and onPause.
        MyApplication.getInstance().set("startQuizFragmentActive", false);
        MyApplication.getInstance().set("quizFragmentActive", false);
        Log.d("active", "active");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MyApplication.getInstance().set("startQuizFragmentActive", false);
        MyApplication.getInstance().set("quizFragmentActive", false);
    }

    /**
     * Resets only the row layouts; the answer text backgrounds are reset separately by Next.
     */
    private void addCorrectBlackColorToNextQuestion() {

        linear1.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        linear2.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        linear3.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

    }

    /**
     * Scores a pick against the answer list of the question at counter, then walks at most the
     * first three answers, marking the correct one and, if the pick was wrong, the picked one.
     * position is the row index 0 to 2 from the click listeners.
     */
    private void setChangeColorLinear(int position) {

        // A counter of 11 is stepped back to 10 before it is used as an index into numbers.
        if (counter == 11) {
            counter--;
        }

        //checks if selected choice is correct
        if (chosenQuestions.get(numbers.get(counter)).getAnwsers().get(position).getCorrect().equals("1")) {
            // Only one pick counts per question, because canUserChoose is cleared in the loop
            // below and the row listeners check it.
            scored++;
        }

        // questions may have fewer than three answers
        int answerCount = chosenQuestions.get(numbers.get(counter)).getAnwsers().size();

        // Bounded by both 3 and the answer count, so a two-answer question visits i = 0 and 1
        // only, and a fourth answer is never marked.
        for (int i = 0; i < 3 && i < answerCount; i++) {

            // finds and marks the correct choice
            if (chosenQuestions.get(numbers.get(counter)).getAnwsers().get(i).getCorrect().equals("1")) {

                // Example: i = 1 builds "linear2", which matches linear2's tag and colors anwser2.
                String pom = "linear" + String.valueOf((i + 1));
                if (linear1.getTag().equals(pom)) {
                    anwser1.setBackgroundResource(R.drawable.quiz_correct);
                } else if (linear2.getTag().equals(pom)) {
                    anwser2.setBackgroundResource(R.drawable.quiz_correct);
                } else if (linear3.getTag().equals(pom)) {
                    anwser3.setBackgroundResource(R.drawable.quiz_correct);
                }

                //if selected choice is incorrect, mark it as wrong
            } else if (chosenQuestions.get(numbers.get(counter)).getAnwsers().get(i).getCorrect().equals("0")) {

                // Wrong answers the user did not pick keep their plain background; an answer whose
                // correct value is neither "1" nor "0" is never marked.
                if (position == i) {

                    String pom = "linear" + String.valueOf((i + 1));
                    if (linear1.getTag().equals(pom)) {
                        anwser1.setBackgroundResource(R.drawable.quiz_wrong);
                    } else if (linear2.getTag().equals(pom)) {
                        anwser2.setBackgroundResource(R.drawable.quiz_wrong);
                    } else if (linear3.getTag().equals(pom)) {
                        anwser3.setBackgroundResource(R.drawable.quiz_wrong);
                    }
                }
            }
            // Runs on every loop pass; each posted runnable sets the same flag, so Next is
            // accepted about 201 ms after the pick.
            canUserChoose = false;
            new Handler().postDelayed(() -> canuserGoNext = true, 201);
        }

    }

    /**
     * Builds the "current/total" header with the current number drawn twice as large in opaque
     * yellow. Example: counter 0 with 10 questions gives "1/10" with "1" styled; counter 9 gives
     * "10/10" with "10" styled.
     */
    private SpannableString setSpannableString(){

        String input = String.valueOf(counter+1) + "/" + chosenQuestions.size();
        SpannableString span = new SpannableString(input);

        // Two-digit numbers need a two-character span; the styled part is counted from the start
        // of the string, so it covers only the current number.
        if(counter + 1 >= 10){

            span.setSpan(new RelativeSizeSpan(2f), 0,2, 0);
            span.setSpan(new ForegroundColorSpan(0xFFFFFF00), 0, 2, 0);
        }else{

            span.setSpan(new RelativeSizeSpan(2f), 0,1, 0);
            span.setSpan(new ForegroundColorSpan(0xFFFFFF00), 0, 1, 0);
        }



        return span;

    }
}
