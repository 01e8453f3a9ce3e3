/*
 * Hands the 2007 settings to LangExamWords: the year tag, the ten-blank layout, the paragraph text
 * and the report screen. words() and answers() give ten entries each from Ex_2007_Start's static
 * fields, with word_N and wN_ans at the same index.
 */
package com.garrevex.english.language.exams.ex_2007;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExamWords;

/**
 * The 2007 paper's timed word exercise: ten words from Ex_2007_Start are dragged into ten blanks,
 * and the results are written as 2007_Word1 to 2007_Word10 for Ex_2007_Report.
 */
public class Ex_2007_Word extends LangExamWords {

    /**
     * Only these arguments and the two arrays differ from the other yearly word screens shown
     * here.
     */
    public Ex_2007_Word() {
        super("2007", R.layout.word_last_10, R.string.paragraph_2007, Ex_2007_Report.class);
    }

    @Override
    protected String[] words() {
        // Builds a new array on every call, so it holds whatever Ex_2007_Start's fields reference
        // at that moment.
        return new String[]{
                Ex_2007_Start.word_1, Ex_2007_Start.word_2, Ex_2007_Start.word_3, Ex_2007_Start.word_4,
                Ex_2007_Start.word_5, Ex_2007_Start.word_6, Ex_2007_Start.word_7, Ex_2007_Start.word_8,
                Ex_2007_Start.word_9, Ex_2007_Start.word_10};
    }

    @Override
    protected String[] answers() {
        return new String[]{
                Ex_2007_Start.w1_ans, Ex_2007_Start.w2_ans, Ex_2007_Start.w3_ans, Ex_2007_Start.w4_ans,
                Ex_2007_Start.w5_ans, Ex_2007_Start.w6_ans, Ex_2007_Start.w7_ans, Ex_2007_Start.w8_ans,
                Ex_2007_Start.w9_ans, Ex_2007_Start.w10_ans};
    }
}
