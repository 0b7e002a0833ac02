/*
 * Shows the quiz score from the "result" argument, in bold where that font is available. Its close
 * button finishes the hosting activity, which ends the quiz.
 */
package com.oblemex.quizconcept.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblemex.R;
import com.oblemex.models.storage.MyApplication;

/**
 * Last quiz screen: shows the number of correct answers (argument "result") and closes the quiz.
 */
public class ResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_result, container, false);
        TextView resultText = view.findViewById(R.id.quiz_result_score);
        Button close = view.findViewById(R.id.quiz_result_close);

        // With no arguments, or no "result" key, the score shows as 0.
        int result = getArguments() != null ? getArguments().getInt("result", 0) : 0;
        resultText.setText(String.valueOf(result));
        // The bold typeface is looked up in MyApplication under "BariolBold"; when nothing is
        // stored there, the layout's own font stays.
        Typeface bold = (Typeface) MyApplication.getInstance().get("BariolBold");
        if (bold != null) {
            resultText.setTypeface(bold);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so a late tap does nothing
                // instead of throwing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return view;
    }
}
