/*
 * Supplies the 2004 paper's year, twelve-blank layout, paragraph, report screen, and twelve words
 * and answers to the shared word exercise. The base class does all the timing, dragging, grading
 * and state saving.
 */
package com.garrevex.english.language.exams.ex_2004;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExamWords;

/**
 * The 2004 paper's timed word exercise: twelve words from Ex_2004_Start are dragged into twelve blanks,
 * and the results are written as 2004_Word1 to 2004_Word12 for Ex_2004_Report.
 */
public class Ex_2004_Word extends LangExamWords {

    public Ex_2004_Word() {
        // The layout must hold at least twelve tiles and blanks, because the base class looks up
        // one pair for each returned word.
        super("2004", R.layout.word_last_12, R.string.paragraph_2004, Ex_2004_Report.class);
    }

    @Override
    protected String[] words() {
        // A new array on each call. Order matters, because entry i is shown on tile i.
        return new String[]{
                Ex_2004_Start.word_1, Ex_2004_Start.word_2, Ex_2004_Start.word_3, Ex_2004_Start.word_4,
                Ex_2004_Start.word_5, Ex_2004_Start.word_6, Ex_2004_Start.word_7, Ex_2004_Start.word_8,
                Ex_2004_Start.word_9, Ex_2004_Start.word_10, Ex_2004_Start.word_11, Ex_2004_Start.word_12};
    }

    @Override
    protected String[] answers() {
        // Entry i is the exact text expected in blank i, and there must be one entry for each word
        // above.
        return new String[]{
                Ex_2004_Start.w1_ans, Ex_2004_Start.w2_ans, Ex_2004_Start.w3_ans, Ex_2004_Start.w4_ans,
                Ex_2004_Start.w5_ans, Ex_2004_Start.w6_ans, Ex_2004_Start.w7_ans, Ex_2004_Start.w8_ans,
                Ex_2004_Start.w9_ans, Ex_2004_Start.w10_ans, Ex_2004_Start.w11_ans, Ex_2004_Start.w12_ans};
    }
}
