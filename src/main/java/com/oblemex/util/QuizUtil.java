package com.oblemex.util;

import com.oblemex.models.storage.MyApplication;
import com.oblemex.quizconcept.pojo.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Draws the questions of one quiz round from the quiz of the start-up download, stored in
 * MyApplication under "quizQuestions" (ArrayList of Question).
 */
public class QuizUtil {

    /** At most this many questions in one round (QuizFragment shows ten). */
    private static final int ROUND_SIZE = 10;

    /**
     * Up to ten questions in random order, as "questionNumbersList" (ArrayList of question
     * numbers, "1" for the first stored question) and "mapOfQuestions" (LinkedHashMap from those
     * numbers to their Question, in the same order). Null when no quiz is stored.
     */
    public static LinkedHashMap<String, Object> prepareAnwsers() {
        ArrayList<Question> questions = MyApplication.getInstance().get("quizQuestions");
        if (questions == null || questions.isEmpty()) {
            return null;
        }
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 1; i <= questions.size(); i++) {
            numbers.add(String.valueOf(i));
        }
        Collections.shuffle(numbers);
        ArrayList<String> chosenNumbers = new ArrayList<>(numbers.subList(0, Math.min(ROUND_SIZE, numbers.size())));
        LinkedHashMap<String, Question> chosen = new LinkedHashMap<>();
        for (String number : chosenNumbers) {
            chosen.put(number, questions.get(Integer.parseInt(number) - 1));
        }
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("mapOfQuestions", chosen);
        result.put("questionNumbersList", chosenNumbers);
        return result;
    }
}
