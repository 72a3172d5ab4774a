/*
 * Serializable question record: ids, question and answer text, given and correct answers, a
 * numeric range with an interval, a type code, a list of answers and a journal id, plus a
 * JSONObject held alongside. Accessors store and return values as given, with no checks and no
 * link between fields, so setting givenAnswer, for example, does not change status.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONObject;

public class QuestionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * org.json's JSONObject does not implement Serializable, so the field is transient: it is
     * skipped when the bean is written and reads back as null, while the other fields are written
     * normally.
     */
    private transient JSONObject questionObj;
    private String id;
    private String que;
    private String icon;
    private String text;
    private String correctAnswer;
    /**
     * givenAnswer and correctAnswer are separate strings; nothing here compares them.
     */
    private String givenAnswer;
    private int order;
    private boolean status;
    /**
     * minValue and maxValue are ints while interval is a double, and nothing here checks that
     * minValue is at most maxValue or that interval is positive.
     */
    private int minValue;
    private int maxValue;
    private double interval;
    private String response;
    private int type;
    /**
     * Stored by reference and null until set; setAnswers keeps the caller's list itself.
     */
    private ArrayList<AnswerBean> answers;
    private String journalId;

    public JSONObject getQuestionObj() {
        return questionObj;
    }

    public void setQuestionObj(JSONObject questionObj) {
        this.questionObj = questionObj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQue() {
        return que;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public void setGivenAnswer(String givenAnswer) {
        this.givenAnswer = givenAnswer;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Same field as getStatus; setStatus changes what both return.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public double getInterval() {
        return interval;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<AnswerBean> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<AnswerBean> answers) {
        this.answers = answers;
    }

    public String getJournalId() {
        return journalId;
    }

    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }
}
