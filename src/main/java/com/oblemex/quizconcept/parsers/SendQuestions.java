package com.oblemex.quizconcept.parsers;

import com.oblemex.quizconcept.pojo.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The questions handed to the quiz screen: the questions by key and the keys in the order they
 * are asked. fromHome true makes the quiz use this set instead of drawing a new one.
 */
public class SendQuestions implements Serializable {

    private LinkedHashMap<String, Question> questionLinkedHashMap;
    private ArrayList<String> numbersList;
    private boolean fromHome;

    public SendQuestions(LinkedHashMap<String, Question> questionLinkedHashMap, ArrayList<String> numbersList, boolean fromHome) {
        this.questionLinkedHashMap = questionLinkedHashMap;
        this.numbersList = numbersList;
        this.fromHome = fromHome;
    }

    public LinkedHashMap<String, Question> getQuestionLinkedHashMap() {
        return questionLinkedHashMap;
    }

    public ArrayList<String> getNumbersList() {
        return numbersList;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }
}
