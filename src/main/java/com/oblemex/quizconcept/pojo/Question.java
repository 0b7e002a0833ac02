package com.oblemex.quizconcept.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One quiz question with its answers, in the order they are shown.
 */
public class Question implements Serializable {

    private String question = "";
    private ArrayList<Anwser> anwsers = new ArrayList<>();

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<Anwser> getAnwsers() {
        return anwsers;
    }

    public void setAnwsers(ArrayList<Anwser> anwsers) {
        this.anwsers = anwsers;
    }
}
