package com.oblemex.quizconcept.pojo;

import java.io.Serializable;

/**
 * One answer of a quiz question; correct is "1" for the right answer and "0" otherwise.
 */
public class Anwser implements Serializable {

    private String anwserText = "";
    private String correct = "0";

    public String getAnwserText() {
        return anwserText;
    }

    public void setAnwserText(String anwserText) {
        this.anwserText = anwserText;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }
}
