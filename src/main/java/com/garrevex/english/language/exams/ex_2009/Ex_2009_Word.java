/*
 * Hands the 2009 settings to LangExamWords, using the word_last layout rather than word_last_10.
 * It passes five words and five answers from Ex_2009_Start's static fields, with word_N and wN_ans
 * at the same index.
 */
package com.garrevex.english.language.exams.ex_2009;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExamWords;

/**
 * The 2009 paper's timed word exercise: five words from Ex_2009_Start are dragged into five blanks,
 * and the results are written as 2009_Word1 to 2009_Word5 for Ex_2009_Report.
 */
public class Ex_2009_Word extends LangExamWords {

    public Ex_2009_Word() {
        super("2009", R.layout.word_last, R.string.paragraph_2009, Ex_2009_Report.class);
    }

    @Override
    protected String[] words() {
        // Five entries, unlike the ten-entry 2007 and 2008 screens; answers() has the same length.
        return new String[]{
                Ex_2009_Start.word_1, Ex_2009_Start.word_2, Ex_2009_Start.word_3, Ex_2009_Start.word_4,
                Ex_2009_Start.word_5};
    }

    @Override
    protected String[] answers() {
        return new String[]{
                Ex_2009_Start.w1_ans, Ex_2009_Start.w2_ans, Ex_2009_Start.w3_ans, Ex_2009_Start.w4_ans,
                Ex_2009_Start.w5_ans};
    }
}
