/*
 * Configures the shared word exercise for the 2005 paper: ten words and ten answers from
 * Ex_2005_Start, the ten-blank layout, the 2005 paragraph and its report screen.
 */
package com.garrevex.english.language.exams.ex_2005;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExamWords;

/**
 * The 2005 paper's timed word exercise: ten words from Ex_2005_Start are dragged into ten blanks,
 * and the results are written as 2005_Word1 to 2005_Word10 for Ex_2005_Report.
 */
public class Ex_2005_Word extends LangExamWords {

    public Ex_2005_Word() {
        // The ten entries returned below match the ten-blank layout; a longer list would need a
        // layout with more tile and blank ids.
        super("2005", R.layout.word_last_10, R.string.paragraph_2005, Ex_2005_Report.class);
    }

    @Override
    protected String[] words() {
        // Entry i becomes the text of tile i, in this order.
        return new String[]{
                Ex_2005_Start.word_1, Ex_2005_Start.word_2, Ex_2005_Start.word_3, Ex_2005_Start.word_4,
                Ex_2005_Start.word_5, Ex_2005_Start.word_6, Ex_2005_Start.word_7, Ex_2005_Start.word_8,
                Ex_2005_Start.word_9, Ex_2005_Start.word_10};
    }

    @Override
    protected String[] answers() {
        // Read again on every grade and reveal, in the same order as the blanks, and compared
        // exactly.
        return new String[]{
                Ex_2005_Start.w1_ans, Ex_2005_Start.w2_ans, Ex_2005_Start.w3_ans, Ex_2005_Start.w4_ans,
                Ex_2005_Start.w5_ans, Ex_2005_Start.w6_ans, Ex_2005_Start.w7_ans, Ex_2005_Start.w8_ans,
                Ex_2005_Start.w9_ans, Ex_2005_Start.w10_ans};
    }
}
