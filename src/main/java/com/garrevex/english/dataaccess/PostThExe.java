/*
 * Holds one record of text as private String fields, plus an int chapter, and exposes the strings
 * through getters only. No constructor or setter is shown, so nothing in the class writes a field.
 * A new instance therefore has every String null and chapter 0, and values can only arrive through
 * reflective access to the private fields. The fields fall into fixed-size groups: twenty
 * five-field blocks, nine three-field blocks, and runs of fifteen, fifteen, six and fifteen. Each
 * getter returns its field's current reference, so callers must treat any result as possibly null.
 */
package com.garrevex.english.dataaccess;

/**
 * With no declared constructor, only the implicit public no-argument one exists, and every field
 * keeps its default unless set reflectively.
 */
public class PostThExe {
    /**
     * This is the only primitive field, so when nothing assigns it, it holds 0 rather than null,
     * and 0 cannot be told apart from a missing value by the field alone.
     */
    private int chapter;
    /**
     * This starts the first of twenty five-field blocks: each ThChMC_Q<n> is followed by four
     * ThChMC_AN fields named with n plus a digit from 1 to 4. Declaration order settles names that
     * would otherwise be ambiguous: ThChMC_AN111 comes after ThChMC_Q11 and is its first
     * companion, not a companion of Q1, whose four end at ThChMC_AN14.
     */
    private String ThChMC_Q1;
    private String ThChMC_AN11;
    private String ThChMC_AN12;
    private String ThChMC_AN13;
    private String ThChMC_AN14;
    private String ThChMC_Q2;
    private String ThChMC_AN21;
    private String ThChMC_AN22;
    private String ThChMC_AN23;
    private String ThChMC_AN24;
    private String ThChMC_Q3;
    private String ThChMC_AN31;
    private String ThChMC_AN32;
    private String ThChMC_AN33;
    private String ThChMC_AN34;
    private String ThChMC_Q4;
    private String ThChMC_AN41;
    private String ThChMC_AN42;
    private String ThChMC_AN43;
    private String ThChMC_AN44;
    private String ThChMC_Q5;
    private String ThChMC_AN51;
    private String ThChMC_AN52;
    private String ThChMC_AN53;
    private String ThChMC_AN54;
    private String ThChMC_Q6;
    private String ThChMC_AN61;
    private String ThChMC_AN62;
    private String ThChMC_AN63;
    private String ThChMC_AN64;
    private String ThChMC_Q7;
    private String ThChMC_AN71;
    private String ThChMC_AN72;
    private String ThChMC_AN73;
    private String ThChMC_AN74;
    private String ThChMC_Q8;
    private String ThChMC_AN81;
    private String ThChMC_AN82;
    private String ThChMC_AN83;
    private String ThChMC_AN84;
    private String ThChMC_Q9;
    private String ThChMC_AN91;
    private String ThChMC_AN92;
    private String ThChMC_AN93;
    private String ThChMC_AN94;
    /**
     * ThChMC_Q10 is the first block with a two-digit n, so its companions ThChMC_AN101 to
     * ThChMC_AN104 have five digits after AN. To split such a name into block and position, first
     * take the block's digit count: 101 is block 10, position 1.
     */
    private String ThChMC_Q10;
    private String ThChMC_AN101;
    private String ThChMC_AN102;
    private String ThChMC_AN103;
    private String ThChMC_AN104;
    private String ThChMC_Q11;
    private String ThChMC_AN111;
    private String ThChMC_AN112;
    private String ThChMC_AN113;
    private String ThChMC_AN114;
    private String ThChMC_Q12;
    private String ThChMC_AN121;
    private String ThChMC_AN122;
    private String ThChMC_AN123;
    private String ThChMC_AN124;
    private String ThChMC_Q13;
    private String ThChMC_AN131;
    private String ThChMC_AN132;
    private String ThChMC_AN133;
    private String ThChMC_AN134;
    private String ThChMC_Q14;
    private String ThChMC_AN141;
    private String ThChMC_AN142;
    private String ThChMC_AN143;
    private String ThChMC_AN144;
    private String ThChMC_Q15;
    private String ThChMC_AN151;
    private String ThChMC_AN152;
    private String ThChMC_AN153;
    private String ThChMC_AN154;
    private String ThChMC_Q16;
    private String ThChMC_AN161;
    private String ThChMC_AN162;
    private String ThChMC_AN163;
    private String ThChMC_AN164;
    private String ThChMC_Q17;
    private String ThChMC_AN171;
    private String ThChMC_AN172;
    private String ThChMC_AN173;
    private String ThChMC_AN174;
    private String ThChMC_Q18;
    private String ThChMC_AN181;
    private String ThChMC_AN182;
    private String ThChMC_AN183;
    private String ThChMC_AN184;
    private String ThChMC_Q19;
    private String ThChMC_AN191;
    private String ThChMC_AN192;
    private String ThChMC_AN193;
    private String ThChMC_AN194;
    /**
     * ThChMC_Q20 opens the last block, and its companions ThChMC_AN201 to ThChMC_AN204 close this
     * group at 20 blocks × 5 fields = 100 fields.
     */
    private String ThChMC_Q20;
    private String ThChMC_AN201;
    private String ThChMC_AN202;
    private String ThChMC_AN203;
    private String ThChMC_AN204;
    /**
     * There are nine fields, ThCh_q1 to ThCh_q9, and each has exactly two companions declared
     * below, ThCh_q<n>_1 and ThCh_q<n>_2, giving 27 fields in this group.
     */
    private String ThCh_q1;
    private String ThCh_q2;
    private String ThCh_q3;
    private String ThCh_q4;
    private String ThCh_q5;
    private String ThCh_q6;
    private String ThCh_q7;
    private String ThCh_q8;
    private String ThCh_q9;
    /**
     * The companion pairs follow the same n order as the nine fields above; for n = 4 the pair is
     * ThCh_q4_1 then ThCh_q4_2, declared after ThCh_q3_2 and before ThCh_q5_1.
     */
    private String ThCh_q1_1;
    private String ThCh_q1_2;
    private String ThCh_q2_1;
    private String ThCh_q2_2;
    private String ThCh_q3_1;
    private String ThCh_q3_2;
    private String ThCh_q4_1;
    private String ThCh_q4_2;
    private String ThCh_q5_1;
    private String ThCh_q5_2;
    private String ThCh_q6_1;
    private String ThCh_q6_2;
    private String ThCh_q7_1;
    private String ThCh_q7_2;
    private String ThCh_q8_1;
    private String ThCh_q8_2;
    private String ThCh_q9_1;
    private String ThCh_q9_2;
    /**
     * Fourteen consecutive letter suffixes run from a to n, followed by ThCh_x rather than o, for
     * fifteen fields. Code that builds these names from letters a to o would miss ThCh_x and look
     * for a ThCh_o that is not declared.
     */
    private String ThCh_a;
    private String ThCh_b;
    private String ThCh_c;
    private String ThCh_d;
    private String ThCh_e;
    private String ThCh_f;
    private String ThCh_g;
    private String ThCh_h;
    private String ThCh_i;
    private String ThCh_j;
    private String ThCh_k;
    private String ThCh_l;
    private String ThCh_m;
    private String ThCh_n;
    private String ThCh_x;
    /**
     * These fifteen fields, ThChp1_ans to ThChp15_ans, are numbered without leading zeros. The
     * shown code ties them to the fifteen-field letter run above and the ThCh_S run below only by
     * their equal size.
     */
    private String ThChp1_ans;
    private String ThChp2_ans;
    private String ThChp3_ans;
    private String ThChp4_ans;
    private String ThChp5_ans;
    private String ThChp6_ans;
    private String ThChp7_ans;
    private String ThChp8_ans;
    private String ThChp9_ans;
    private String ThChp10_ans;
    private String ThChp11_ans;
    private String ThChp12_ans;
    private String ThChp13_ans;
    private String ThChp14_ans;
    private String ThChp15_ans;
    /**
     * These six fields, ThTF01 to ThTF06, use two-digit zero-padded numbers, unlike every other
     * numbered group here. Code that builds these names must pad, so n = 3 gives ThTF03.
     */
    private String ThTF01;
    private String ThTF02;
    private String ThTF03;
    private String ThTF04;
    private String ThTF05;
    private String ThTF06;
    /**
     * ThCh_S1 to ThCh_S15 are the last fields declared; every field from here back to ThChMC_Q1 is
     * a private String readable only through the getters below.
     */
    private String ThCh_S1;
    private String ThCh_S2;
    private String ThCh_S3;
    private String ThCh_S4;
    private String ThCh_S5;
    private String ThCh_S6;
    private String ThCh_S7;
    private String ThCh_S8;
    private String ThCh_S9;
    private String ThCh_S10;
    private String ThCh_S11;
    private String ThCh_S12;
    private String ThCh_S13;
    private String ThCh_S14;
    private String ThCh_S15;

    /**
     * The getters follow a different order from the declarations: first the nine ThCh_q<n> fields,
     * each with its _1 and _2 companions, then the twenty blocks, then the S, letter, ans and TF
     * runs. Each getter returns its field reference unchanged, or null when the field was never
     * assigned.
     */
    public String getThCh_q1() {
        return ThCh_q1;
    }

    public String getThCh_q1_1() {
        return ThCh_q1_1;
    }

    public String getThCh_q1_2() {
        return ThCh_q1_2;
    }

    public String getThCh_q2() {
        return ThCh_q2;
    }

    public String getThCh_q2_1() {
        return ThCh_q2_1;
    }

    public String getThCh_q2_2() {
        return ThCh_q2_2;
    }

    public String getThCh_q3() {
        return ThCh_q3;
    }

    public String getThCh_q3_1() {
        return ThCh_q3_1;
    }

    public String getThCh_q3_2() {
        return ThCh_q3_2;
    }

    public String getThCh_q4() {
        return ThCh_q4;
    }

    public String getThCh_q4_1() {
        return ThCh_q4_1;
    }

    public String getThCh_q4_2() {
        return ThCh_q4_2;
    }

    public String getThCh_q5() {
        return ThCh_q5;
    }

    public String getThCh_q5_1() {
        return ThCh_q5_1;
    }

    public String getThCh_q5_2() {
        return ThCh_q5_2;
    }

    public String getThCh_q6() {
        return ThCh_q6;
    }

    public String getThCh_q6_1() {
        return ThCh_q6_1;
    }

    public String getThCh_q6_2() {
        return ThCh_q6_2;
    }

    public String getThCh_q7() {
        return ThCh_q7;
    }

    public String getThCh_q7_1() {
        return ThCh_q7_1;
    }

    public String getThCh_q7_2() {
        return ThCh_q7_2;
    }

    public String getThCh_q8() {
        return ThCh_q8;
    }

    public String getThCh_q8_1() {
        return ThCh_q8_1;
    }

    public String getThCh_q8_2() {
        return ThCh_q8_2;
    }

    public String getThCh_q9() {
        return ThCh_q9;
    }

    public String getThCh_q9_1() {
        return ThCh_q9_1;
    }

    public String getThCh_q9_2() {
        return ThCh_q9_2;
    }

    /**
     * The twenty blocks start here in declaration order. Each getter returns only its own field,
     * so reading a whole block takes five calls: for example, getThChMC_Q3, then getThChMC_AN31
     * through getThChMC_AN34.
     */
    public String getThChMC_Q1() {
        return ThChMC_Q1;
    }

    public String getThChMC_AN11() {
        return ThChMC_AN11;
    }

    public String getThChMC_AN12() {
        return ThChMC_AN12;
    }

    public String getThChMC_AN13() {
        return ThChMC_AN13;
    }

    public String getThChMC_AN14() {
        return ThChMC_AN14;
    }

    public String getThChMC_Q2() {
        return ThChMC_Q2;
    }

    public String getThChMC_AN21() {
        return ThChMC_AN21;
    }

    public String getThChMC_AN22() {
        return ThChMC_AN22;
    }

    public String getThChMC_AN23() {
        return ThChMC_AN23;
    }

    public String getThChMC_AN24() {
        return ThChMC_AN24;
    }

    public String getThChMC_Q3() {
        return ThChMC_Q3;
    }

    public String getThChMC_AN31() {
        return ThChMC_AN31;
    }

    public String getThChMC_AN32() {
        return ThChMC_AN32;
    }

    public String getThChMC_AN33() {
        return ThChMC_AN33;
    }

    public String getThChMC_AN34() {
        return ThChMC_AN34;
    }

    public String getThChMC_Q4() {
        return ThChMC_Q4;
    }

    public String getThChMC_AN41() {
        return ThChMC_AN41;
    }

    public String getThChMC_AN42() {
        return ThChMC_AN42;
    }

    public String getThChMC_AN43() {
        return ThChMC_AN43;
    }

    public String getThChMC_AN44() {
        return ThChMC_AN44;
    }

    public String getThChMC_Q5() {
        return ThChMC_Q5;
    }

    public String getThChMC_AN51() {
        return ThChMC_AN51;
    }

    public String getThChMC_AN52() {
        return ThChMC_AN52;
    }

    public String getThChMC_AN53() {
        return ThChMC_AN53;
    }

    public String getThChMC_AN54() {
        return ThChMC_AN54;
    }

    public String getThChMC_Q6() {
        return ThChMC_Q6;
    }

    public String getThChMC_AN61() {
        return ThChMC_AN61;
    }

    public String getThChMC_AN62() {
        return ThChMC_AN62;
    }

    public String getThChMC_AN63() {
        return ThChMC_AN63;
    }

    public String getThChMC_AN64() {
        return ThChMC_AN64;
    }

    public String getThChMC_Q7() {
        return ThChMC_Q7;
    }

    public String getThChMC_AN71() {
        return ThChMC_AN71;
    }

    public String getThChMC_AN72() {
        return ThChMC_AN72;
    }

    public String getThChMC_AN73() {
        return ThChMC_AN73;
    }

    public String getThChMC_AN74() {
        return ThChMC_AN74;
    }

    public String getThChMC_Q8() {
        return ThChMC_Q8;
    }

    public String getThChMC_AN81() {
        return ThChMC_AN81;
    }

    public String getThChMC_AN82() {
        return ThChMC_AN82;
    }

    public String getThChMC_AN83() {
        return ThChMC_AN83;
    }

    public String getThChMC_AN84() {
        return ThChMC_AN84;
    }

    public String getThChMC_Q9() {
        return ThChMC_Q9;
    }

    public String getThChMC_AN91() {
        return ThChMC_AN91;
    }

    public String getThChMC_AN92() {
        return ThChMC_AN92;
    }

    public String getThChMC_AN93() {
        return ThChMC_AN93;
    }

    public String getThChMC_AN94() {
        return ThChMC_AN94;
    }

    public String getThChMC_Q10() {
        return ThChMC_Q10;
    }

    /**
     * The three-digit companion names start here: getThChMC_AN101 reads the first of the four
     * fields after ThChMC_Q10, not anything tied to a block numbered 101.
     */
    public String getThChMC_AN101() {
        return ThChMC_AN101;
    }

    public String getThChMC_AN102() {
        return ThChMC_AN102;
    }

    public String getThChMC_AN103() {
        return ThChMC_AN103;
    }

    public String getThChMC_AN104() {
        return ThChMC_AN104;
    }

    public String getThChMC_Q11() {
        return ThChMC_Q11;
    }

    public String getThChMC_AN111() {
        return ThChMC_AN111;
    }

    public String getThChMC_AN112() {
        return ThChMC_AN112;
    }

    public String getThChMC_AN113() {
        return ThChMC_AN113;
    }

    public String getThChMC_AN114() {
        return ThChMC_AN114;
    }

    public String getThChMC_Q12() {
        return ThChMC_Q12;
    }

    public String getThChMC_AN121() {
        return ThChMC_AN121;
    }

    public String getThChMC_AN122() {
        return ThChMC_AN122;
    }

    public String getThChMC_AN123() {
        return ThChMC_AN123;
    }

    public String getThChMC_AN124() {
        return ThChMC_AN124;
    }

    public String getThChMC_Q13() {
        return ThChMC_Q13;
    }

    public String getThChMC_AN131() {
        return ThChMC_AN131;
    }

    public String getThChMC_AN132() {
        return ThChMC_AN132;
    }

    public String getThChMC_AN133() {
        return ThChMC_AN133;
    }

    public String getThChMC_AN134() {
        return ThChMC_AN134;
    }

    public String getThChMC_Q14() {
        return ThChMC_Q14;
    }

    public String getThChMC_AN141() {
        return ThChMC_AN141;
    }

    public String getThChMC_AN142() {
        return ThChMC_AN142;
    }

    public String getThChMC_AN143() {
        return ThChMC_AN143;
    }

    public String getThChMC_AN144() {
        return ThChMC_AN144;
    }

    public String getThChMC_Q15() {
        return ThChMC_Q15;
    }

    public String getThChMC_AN151() {
        return ThChMC_AN151;
    }

    public String getThChMC_AN152() {
        return ThChMC_AN152;
    }

    public String getThChMC_AN153() {
        return ThChMC_AN153;
    }

    public String getThChMC_AN154() {
        return ThChMC_AN154;
    }

    public String getThChMC_Q16() {
        return ThChMC_Q16;
    }

    public String getThChMC_AN161() {
        return ThChMC_AN161;
    }

    public String getThChMC_AN162() {
        return ThChMC_AN162;
    }

    public String getThChMC_AN163() {
        return ThChMC_AN163;
    }

    public String getThChMC_AN164() {
        return ThChMC_AN164;
    }

    public String getThChMC_Q17() {
        return ThChMC_Q17;
    }

    public String getThChMC_AN171() {
        return ThChMC_AN171;
    }

    public String getThChMC_AN172() {
        return ThChMC_AN172;
    }

    public String getThChMC_AN173() {
        return ThChMC_AN173;
    }

    public String getThChMC_AN174() {
        return ThChMC_AN174;
    }

    public String getThChMC_Q18() {
        return ThChMC_Q18;
    }

    public String getThChMC_AN181() {
        return ThChMC_AN181;
    }

    public String getThChMC_AN182() {
        return ThChMC_AN182;
    }

    public String getThChMC_AN183() {
        return ThChMC_AN183;
    }

    public String getThChMC_AN184() {
        return ThChMC_AN184;
    }

    public String getThChMC_Q19() {
        return ThChMC_Q19;
    }

    public String getThChMC_AN191() {
        return ThChMC_AN191;
    }

    public String getThChMC_AN192() {
        return ThChMC_AN192;
    }

    public String getThChMC_AN193() {
        return ThChMC_AN193;
    }

    public String getThChMC_AN194() {
        return ThChMC_AN194;
    }

    public String getThChMC_Q20() {
        return ThChMC_Q20;
    }

    public String getThChMC_AN201() {
        return ThChMC_AN201;
    }

    public String getThChMC_AN202() {
        return ThChMC_AN202;
    }

    public String getThChMC_AN203() {
        return ThChMC_AN203;
    }

    public String getThChMC_AN204() {
        return ThChMC_AN204;
    }

    /**
     * The S getters are the first of four getter groups after the blocks; like every getter here,
     * they do no trimming, conversion or null check.
     */
    public String getThCh_S1() {
        return ThCh_S1;
    }

    public String getThCh_S2() {
        return ThCh_S2;
    }

    public String getThCh_S3() {
        return ThCh_S3;
    }

    public String getThCh_S4() {
        return ThCh_S4;
    }

    public String getThCh_S5() {
        return ThCh_S5;
    }

    public String getThCh_S6() {
        return ThCh_S6;
    }

    public String getThCh_S7() {
        return ThCh_S7;
    }

    public String getThCh_S8() {
        return ThCh_S8;
    }

    public String getThCh_S9() {
        return ThCh_S9;
    }

    public String getThCh_S10() {
        return ThCh_S10;
    }

    public String getThCh_S11() {
        return ThCh_S11;
    }

    public String getThCh_S12() {
        return ThCh_S12;
    }

    public String getThCh_S13() {
        return ThCh_S13;
    }

    public String getThCh_S14() {
        return ThCh_S14;
    }

    public String getThCh_S15() {
        return ThCh_S15;
    }

    /**
     * The letter getters run from a to n and then x, matching the fields, so there is no
     * getThCh_o.
     */
    public String getThCh_a() {
        return ThCh_a;
    }

    public String getThCh_b() {
        return ThCh_b;
    }

    public String getThCh_c() {
        return ThCh_c;
    }

    public String getThCh_d() {
        return ThCh_d;
    }

    public String getThCh_e() {
        return ThCh_e;
    }

    public String getThCh_f() {
        return ThCh_f;
    }

    public String getThCh_g() {
        return ThCh_g;
    }

    public String getThCh_h() {
        return ThCh_h;
    }

    public String getThCh_i() {
        return ThCh_i;
    }

    public String getThCh_j() {
        return ThCh_j;
    }

    public String getThCh_k() {
        return ThCh_k;
    }

    public String getThCh_l() {
        return ThCh_l;
    }

    public String getThCh_m() {
        return ThCh_m;
    }

    public String getThCh_n() {
        return ThCh_n;
    }

    public String getThCh_x() {
        return ThCh_x;
    }

    /**
     * Each of these fifteen getters returns one ThChp<n>_ans string as stored; no method here
     * combines it with, or compares it to, any other field.
     */
    public String getThChp1_ans() {
        return ThChp1_ans;
    }

    public String getThChp2_ans() {
        return ThChp2_ans;
    }

    public String getThChp3_ans() {
        return ThChp3_ans;
    }

    public String getThChp4_ans() {
        return ThChp4_ans;
    }

    public String getThChp5_ans() {
        return ThChp5_ans;
    }

    public String getThChp6_ans() {
        return ThChp6_ans;
    }

    public String getThChp7_ans() {
        return ThChp7_ans;
    }

    public String getThChp8_ans() {
        return ThChp8_ans;
    }

    public String getThChp9_ans() {
        return ThChp9_ans;
    }

    public String getThChp10_ans() {
        return ThChp10_ans;
    }

    public String getThChp11_ans() {
        return ThChp11_ans;
    }

    public String getThChp12_ans() {
        return ThChp12_ans;
    }

    public String getThChp13_ans() {
        return ThChp13_ans;
    }

    public String getThChp14_ans() {
        return ThChp14_ans;
    }

    public String getThChp15_ans() {
        return ThChp15_ans;
    }

    /**
     * The zero padding carries into the getter names, so callers must use getThTF01, not getThTF1.
     */
    public String getThTF01() {
        return ThTF01;
    }

    public String getThTF02() {
        return ThTF02;
    }

    public String getThTF03() {
        return ThTF03;
    }

    public String getThTF04() {
        return ThTF04;
    }

    public String getThTF05() {
        return ThTF05;
    }

    /**
     * ThTF06's getter ends the class. With no equals, hashCode or toString override, two instances
     * holding identical strings are still unequal under Object.equals.
     */
    public String getThTF06() {
        return ThTF06;
    }
}
