/*
 * Holds one language record as flat strings in numbered groups: 15 each of gram, verb, v_ans, word
 * and w_ans; 10 each of prefix, p_ans, Suffix_sen, suffix and s_ans; 5 each of Prefix_sen, pre,
 * PrePos and Prep_ans; plus year. JsonPlaceHolderApi.getlangPost returns a list of these, so
 * instances are built by the Retrofit converter, and the class itself never assigns anything. Each
 * getter only reads the field named after the Language prefix in its own name. Items are linked to
 * their answers only through the shared number in their names.
 */
package com.garrevex.english.dataaccess;

public class LangPost {



    /**
     * Every field here is a String that defaults to null. No field is primitive, so an absent
     * value shows up as null rather than as a zero default.
     */
    private String year;
    /**
     * Fifteen gram items, numbered 1 to 15 with an underscore before the number. This differs from
     * answer names such as v1_ans below, which put the number before _ans.
     */
    private String gram_1;
    private String gram_2;
    private String gram_3;
    private String gram_4;
    private String gram_5;
    private String gram_6;
    private String gram_7;
    private String gram_8;
    private String gram_9;
    private String gram_10;
    private String gram_11;
    private String gram_12;
    private String gram_13;
    private String gram_14;
    private String gram_15;


    /**
     * verb_N items for N from 1 to 15. The answer field for verb_N is vN_ans in the next group, so
     * verb_7 goes with v7_ans, linked only by that naming.
     */
    private String verb_1;
    private String verb_2;
    private String verb_3;
    private String verb_4;
    private String verb_5;
    private String verb_6;
    private String verb_7;
    private String verb_8;
    private String verb_9;
    private String verb_10;
    private String verb_11;
    private String verb_12;
    private String verb_13;
    private String verb_14;
    private String verb_15;

    /**
     * Answer strings for the verb items. No answer group exists for gram, so the 15 gram fields
     * have no companion answers in this class.
     */
    private String v1_ans;
    private String v2_ans;
    private String v3_ans;
    private String v4_ans;
    private String v5_ans;
    private String v6_ans;
    private String v7_ans;
    private String v8_ans;
    private String v9_ans;
    private String v10_ans;
    private String v11_ans;
    private String v12_ans;
    private String v13_ans;
    private String v14_ans;
    private String v15_ans;

    /**
     * word_N for N from 1 to 15, paired by name with wN_ans in the next group; for example,
     * word_12 goes with w12_ans.
     */
    private String word_1;
    private String word_2;
    private String word_3;
    private String word_4;
    private String word_5;
    private String word_6;
    private String word_7;
    private String word_8;
    private String word_9;
    private String word_10;
    private String word_11;
    private String word_12;
    private String word_13;
    private String word_14;
    private String word_15;

    private String w1_ans;
    private String w2_ans;
    private String w3_ans;
    private String w4_ans;
    private String w5_ans;
    private String w6_ans;
    private String w7_ans;
    private String w8_ans;
    private String w9_ans;
    private String w10_ans;
    private String w11_ans;
    private String w12_ans;
    private String w13_ans;
    private String w14_ans;
    private String w15_ans;

    /**
     * Only ten prefix items, against fifteen in the verb and word groups, with p1_ans to p10_ans
     * after them as name-matched answers.
     */
    private String prefix_1;
    private String prefix_2;
    private String prefix_3;
    private String prefix_4;
    private String prefix_5;
    private String prefix_6;
    private String prefix_7;
    private String prefix_8;
    private String prefix_9;
    private String prefix_10;

    private String p1_ans;
    private String p2_ans;
    private String p3_ans;
    private String p4_ans;
    private String p5_ans;
    private String p6_ans;
    private String p7_ans;
    private String p8_ans;
    private String p9_ans;
    private String p10_ans;

    /**
     * Five capitalised Prefix_sen strings, separate from the ten lowercase prefix_N fields. Java
     * names are case-sensitive, so Prefix_sen_1 and prefix_1 are two distinct fields.
     */
    private String Prefix_sen_1;
    private String Prefix_sen_2;
    private String Prefix_sen_3;
    private String Prefix_sen_4;
    private String Prefix_sen_5;


    /**
     * Declared out of numeric order, odd numbers first and then even. Declaration order has no
     * effect on the getters, which return Suffix_sen_1 to Suffix_sen_10 by name.
     */
    private String Suffix_sen_1;
    private String Suffix_sen_3;
    private String Suffix_sen_5;
    private String Suffix_sen_7;
    private String Suffix_sen_9;
    private String Suffix_sen_2;
    private String Suffix_sen_4;
    private String Suffix_sen_6;
    private String Suffix_sen_8;
    private String Suffix_sen_10;

    /**
     * suffix_N and sN_ans mirror the prefix_N and pN_ans groups: ten items each, matched by
     * number, so suffix_4 goes with s4_ans.
     */
    private String suffix_1;
    private String suffix_2;
    private String suffix_3;
    private String suffix_4;
    private String suffix_5;
    private String suffix_6;
    private String suffix_7;
    private String suffix_8;
    private String suffix_9;
    private String suffix_10;

    private String s1_ans;
    private String s2_ans;
    private String s3_ans;
    private String s4_ans;
    private String s5_ans;
    private String s6_ans;
    private String s7_ans;
    private String s8_ans;
    private String s9_ans;
    private String s10_ans;

    /**
     * pre_N, PrePos_qN_1 and Prep_ans_N form three groups of five that share the numbers 1 to 5.
     * Every PrePos name keeps a fixed _1 ending, so only the q digit varies.
     */
    private String pre_1;
    private String pre_2;
    private String pre_3;
    private String pre_4;
    private String pre_5;

    private String PrePos_q1_1;
    private String PrePos_q2_1;
    private String PrePos_q3_1;
    private String PrePos_q4_1;
    private String PrePos_q5_1;

    private String Prep_ans_1;
    private String Prep_ans_2;
    private String Prep_ans_3;
    private String Prep_ans_4;
    private String Prep_ans_5;


    /**
     * Getter names insert Language before the field name, so getLanguageverb_3 reads verb_3. A
     * bean-style property taken from a getter therefore does not equal the field name. Each getter
     * returns its field as is, and an unwritten field gives null, which a caller filling a view
     * must handle.
     */
    public String getLanguagegram_1() {
        return gram_1;
    }

    public String getLanguagegram_2() {
        return gram_2;
    }

    public String getLanguagegram_3() {
        return gram_3;
    }

    public String getLanguagegram_4() {
        return gram_4;
    }

    public String getLanguagegram_5() {
        return gram_5;
    }

    public String getLanguagegram_6() {
        return gram_6;
    }

    public String getLanguagegram_7() {
        return gram_7;
    }

    public String getLanguagegram_8() {
        return gram_8;
    }

    public String getLanguagegram_9() {
        return gram_9;
    }

    public String getLanguagegram_10() {
        return gram_10;
    }

    public String getLanguagegram_11() {
        return gram_11;
    }

    public String getLanguagegram_12() {
        return gram_12;
    }

    public String getLanguagegram_13() {
        return gram_13;
    }

    public String getLanguagegram_14() {
        return gram_14;
    }

    public String getLanguagegram_15() {
        return gram_15;
    }


    /**
     * Verb getters run from 1 to 15, followed by the v_ans getters in the same order.
     */
    public String getLanguageverb_1() {
        return verb_1;
    }

    public String getLanguageverb_2() {
        return verb_2;
    }

    public String getLanguageverb_3() {
        return verb_3;
    }

    public String getLanguageverb_4() {
        return verb_4;
    }

    public String getLanguageverb_5() {
        return verb_5;
    }

    public String getLanguageverb_6() {
        return verb_6;
    }

    public String getLanguageverb_7() {
        return verb_7;
    }

    public String getLanguageverb_8() {
        return verb_8;
    }

    public String getLanguageverb_9() {
        return verb_9;
    }

    public String getLanguageverb_10() {
        return verb_10;
    }

    public String getLanguageverb_11() {
        return verb_11;
    }

    public String getLanguageverb_12() {
        return verb_12;
    }

    public String getLanguageverb_13() {
        return verb_13;
    }

    public String getLanguageverb_14() {
        return verb_14;
    }

    public String getLanguageverb_15() {
        return verb_15;
    }

    public String getLanguagev1_ans() {
        return v1_ans;
    }

    public String getLanguagev2_ans() {
        return v2_ans;
    }

    public String getLanguagev3_ans() {
        return v3_ans;
    }

    public String getLanguagev4_ans() {
        return v4_ans;
    }

    public String getLanguagev5_ans() {
        return v5_ans;
    }

    public String getLanguagev6_ans() {
        return v6_ans;
    }

    public String getLanguagev7_ans() {
        return v7_ans;
    }

    public String getLanguagev8_ans() {
        return v8_ans;
    }

    public String getLanguagev9_ans() {
        return v9_ans;
    }

    public String getLanguagev10_ans() {
        return v10_ans;
    }

    public String getLanguagev11_ans() {
        return v11_ans;
    }

    public String getLanguagev12_ans() {
        return v12_ans;
    }

    public String getLanguagev13_ans() {
        return v13_ans;
    }

    public String getLanguagev14_ans() {
        return v14_ans;
    }

    public String getLanguagev15_ans() {
        return v15_ans;
    }


    /**
     * Getter order differs from field order: the Prefix_sen getters come before the prefix and
     * p_ans getters, although those fields are declared first.
     */
    public String getLanguagePrefix_sen_1() {
        return Prefix_sen_1;
    }

    public String getLanguagePrefix_sen_2() {
        return Prefix_sen_2;
    }

    public String getLanguagePrefix_sen_3() {
        return Prefix_sen_3;
    }

    public String getLanguagePrefix_sen_4() {
        return Prefix_sen_4;
    }

    public String getLanguagePrefix_sen_5() {
        return Prefix_sen_5;
    }



    /**
     * getLanguageprefix_1 to getLanguageprefix_10 cover only the ten lowercase prefix fields. The
     * five capitalised Prefix_sen fields are reached through the getters just above.
     */
    public String getLanguageprefix_1() {
        return prefix_1;
    }

    public String getLanguageprefix_2() {
        return prefix_2;
    }

    public String getLanguageprefix_3() {
        return prefix_3;
    }

    public String getLanguageprefix_4() {
        return prefix_4;
    }

    public String getLanguageprefix_5() {
        return prefix_5;
    }

    public String getLanguageprefix_6() {
        return prefix_6;
    }

    public String getLanguageprefix_7() {
        return prefix_7;
    }

    public String getLanguageprefix_8() {
        return prefix_8;
    }

    public String getLanguageprefix_9() {
        return prefix_9;
    }

    public String getLanguageprefix_10() {
        return prefix_10;
    }



    /**
     * p_ans getters for N from 1 to 10. getLanguagep5_ans returns p5_ans, the name-matched answer
     * for getLanguageprefix_5.
     */
    public String getLanguagep1_ans() {
        return p1_ans;
    }

    public String getLanguagep2_ans() {
        return p2_ans;
    }

    public String getLanguagep3_ans() {
        return p3_ans;
    }

    public String getLanguagep4_ans() {
        return p4_ans;
    }

    public String getLanguagep5_ans() {
        return p5_ans;
    }

    public String getLanguagep6_ans() {
        return p6_ans;
    }

    public String getLanguagep7_ans() {
        return p7_ans;
    }

    public String getLanguagep8_ans() {
        return p8_ans;
    }

    public String getLanguagep9_ans() {
        return p9_ans;
    }

    public String getLanguagep10_ans() {
        return p10_ans;
    }


    /**
     * Suffix_sen getters run 1 to 10 in numeric order, regardless of the interleaved field
     * declarations.
     */
    public String getLanguageSuffix_sen_1() {
        return Suffix_sen_1;
    }

    public String getLanguageSuffix_sen_2() {
        return Suffix_sen_2;
    }

    public String getLanguageSuffix_sen_3() {
        return Suffix_sen_3;
    }

    public String getLanguageSuffix_sen_4() {
        return Suffix_sen_4;
    }

    public String getLanguageSuffix_sen_5() {
        return Suffix_sen_5;
    }

    public String getLanguageSuffix_sen_6() {
        return Suffix_sen_6;
    }

    public String getLanguageSuffix_sen_7() {
        return Suffix_sen_7;
    }

    public String getLanguageSuffix_sen_8() {
        return Suffix_sen_8;
    }

    public String getLanguageSuffix_sen_9() {
        return Suffix_sen_9;
    }

    public String getLanguageSuffix_sen_10() {
        return Suffix_sen_10;
    }


    /**
     * suffix getters come first, then the s_ans getters. For a given N, getLanguagesuffix_N and
     * getLanguagesN_ans return the two halves of one name-matched pair.
     */
    public String getLanguagesuffix_1() {
        return suffix_1;
    }

    public String getLanguagesuffix_2() {
        return suffix_2;
    }

    public String getLanguagesuffix_3() {
        return suffix_3;
    }

    public String getLanguagesuffix_4() {
        return suffix_4;
    }

    public String getLanguagesuffix_5() {
        return suffix_5;
    }

    public String getLanguagesuffix_6() {
        return suffix_6;
    }

    public String getLanguagesuffix_7() {
        return suffix_7;
    }

    public String getLanguagesuffix_8() {
        return suffix_8;
    }

    public String getLanguagesuffix_9() {
        return suffix_9;
    }

    public String getLanguagesuffix_10() {
        return suffix_10;
    }


    public String getLanguages1_ans() {
        return s1_ans;
    }

    public String getLanguages2_ans() {
        return s2_ans;
    }

    public String getLanguages3_ans() {
        return s3_ans;
    }

    public String getLanguages4_ans() {
        return s4_ans;
    }

    public String getLanguages5_ans() {
        return s5_ans;
    }

    public String getLanguages6_ans() {
        return s6_ans;
    }

    public String getLanguages7_ans() {
        return s7_ans;
    }

    public String getLanguages8_ans() {
        return s8_ans;
    }

    public String getLanguages9_ans() {
        return s9_ans;
    }

    public String getLanguages10_ans() {
        return s10_ans;
    }


    /**
     * Word getters sit after the suffix block, although their fields are declared right after the
     * verb answers.
     */
    public String getLanguageword_1() {
        return word_1;
    }

    public String getLanguageword_2() {
        return word_2;
    }

    public String getLanguageword_3() {
        return word_3;
    }

    public String getLanguageword_4() {
        return word_4;
    }

    public String getLanguageword_5() {
        return word_5;
    }

    public String getLanguageword_6() {
        return word_6;
    }

    public String getLanguageword_7() {
        return word_7;
    }

    public String getLanguageword_8() {
        return word_8;
    }

    public String getLanguageword_9() {
        return word_9;
    }

    public String getLanguageword_10() {
        return word_10;
    }

    public String getLanguageword_11() {
        return word_11;
    }

    public String getLanguageword_12() {
        return word_12;
    }

    public String getLanguageword_13() {
        return word_13;
    }

    public String getLanguageword_14() {
        return word_14;
    }

    public String getLanguageword_15() {
        return word_15;
    }



    /**
     * w_ans getters from 1 to 15. getLanguagew3_ans returns w3_ans, the name-matched answer for
     * getLanguageword_3.
     */
    public String getLanguagew1_ans() {
        return w1_ans;
    }

    public String getLanguagew2_ans() {
        return w2_ans;
    }

    public String getLanguagew3_ans() {
        return w3_ans;
    }

    public String getLanguagew4_ans() {
        return w4_ans;
    }

    public String getLanguagew5_ans() {
        return w5_ans;
    }

    public String getLanguagew6_ans() {
        return w6_ans;
    }

    public String getLanguagew7_ans() {
        return w7_ans;
    }

    public String getLanguagew8_ans() {
        return w8_ans;
    }

    public String getLanguagew9_ans() {
        return w9_ans;
    }

    public String getLanguagew10_ans() {
        return w10_ans;
    }

    public String getLanguagew11_ans() {
        return w11_ans;
    }

    public String getLanguagew12_ans() {
        return w12_ans;
    }

    public String getLanguagew13_ans() {
        return w13_ans;
    }

    public String getLanguagew14_ans() {
        return w14_ans;
    }

    public String getLanguagew15_ans() {
        return w15_ans;
    }


    /**
     * PrePos getters keep the fixed _1 ending of the field names, so getLanguagePrePos_q4_1
     * returns PrePos_q4_1.
     */
    public String getLanguagePrePos_q1_1() {
        return PrePos_q1_1;
    }

    public String getLanguagePrePos_q2_1() {
        return PrePos_q2_1;
    }

    public String getLanguagePrePos_q3_1() {
        return PrePos_q3_1;
    }

    public String getLanguagePrePos_q4_1() {
        return PrePos_q4_1;
    }
    public String getLanguagePrePos_q5_1() {
        return PrePos_q5_1;
    }


    /**
     * pre getters from 1 to 5, numbered with the same N as the PrePos and Prep_ans groups.
     */
    public String getLanguagepre_1() {
        return pre_1;
    }
    public String getLanguagepre_2() {
        return pre_2;
    }
    public String getLanguagepre_3() {
        return pre_3;
    }
    public String getLanguagepre_4() {
        return pre_4;
    }
    public String getLanguagepre_5() {
        return pre_5;
    }

    /**
     * Final group: Prep_ans_1 to Prep_ans_5, returned unchanged like every other value here and
     * null if never set.
     */
    public String getLanguagePrep_ans_1() {
        return Prep_ans_1;
    }

    public String getLanguagePrep_ans_2() {
        return Prep_ans_2;
    }

    public String getLanguagePrep_ans_3() {
        return Prep_ans_3;
    }

    public String getLanguagePrep_ans_4() {
        return Prep_ans_4;
    }

    public String getLanguagePrep_ans_5() {
        return Prep_ans_5;
    }

}
