/*
 * Holds the quiz content as four static parallel arrays, where the same index across them forms
 * one question: its text, the hint shown in the answer field, its source label and the expected
 * answer. The getters index straight into the arrays, so any index outside 0 to 4 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.garrevex.english.language.exercises.presentsimple.exams_1;

public class QuestionLibrary {
    public static String[] mQuestions = new String[]{
            "Q:- Wise people usually ........",
            "Q:- Riches .......... happiness.",
            "Q:- The students ........ their home work regularly. ",
            "Q:- All ........ well that ends well.",
            "Q:- The Nile usually ...... once a year."

    };
    public static String[] mChoices = new String[]{
            "not smoke",
            "not always bring",
            "do",
            "be",
            "flood"
    };
    public static String[] mdate = new String[]{
            "الشهادة السودانية_2019",
            "الشهادة السودانية_2018",
            "الشهادة السودانية_2017",
            "الشهادة السودانية_2017",
            "الشهادة السودانية_2016"
    };

    /**
     * Input is lower-cased before the comparison, so these answers must stay lower-case to be
     * matchable.
     */
    public static String[] mCorrectAnswers = new String[]{
            "do not smoke",
            "does not always bring",
            "do",
            "is",
            "floods"
    };


    public String getQuestion(int index) {
        return mQuestions[index];
    }

    public String getChoice(int index) {
        return mChoices[index];
    }

    public String getCorrectAnswer(int index) {
        return mCorrectAnswers[index];
    }

    public String getdate(int index) {
        return mdate[index];
    }

}
