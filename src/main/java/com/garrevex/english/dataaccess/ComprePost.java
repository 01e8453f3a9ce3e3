/*
 * Holds one comprehension record as a set of plain strings: five SH items, each paired with a _1
 * companion, three TF items, and ten MC items that each carry a question and four answer strings.
 * JsonPlaceHolderApi.getComprePost returns a list of these, so instances are built by the Retrofit
 * client's converter, and nothing in the class itself assigns a field. There is no constructor,
 * setter or logic here. Every method only reads its field back, so values set at build time are
 * not changed through this class.
 */
package com.garrevex.english.dataaccess;

/**
 * No setter or constructor argument exists, so values can only get in by writing the private
 * fields directly, as reflection-based deserializers do. Until then every field holds the language
 * default of null.
 */
public class ComprePost {
    /**
     * Each SH item is stored as a pair, ComprSH_qN and ComprSH_qN_1, for N from 1 to 5. The two
     * strings are independent values, and neither getter checks or combines the other.
     */
    private String ComprSH_q1;
    private String ComprSH_q1_1;
    private String ComprSH_q2;
    private String ComprSH_q2_1;
    private String ComprSH_q3;
    private String ComprSH_q3_1;
    private String ComprSH_q4;
    private String ComprSH_q4_1;
    private String ComprSH_q5;
    private String ComprSH_q5_1;
    /**
     * Three TF strings with no companion fields, unlike the SH pairs and MC blocks around them.
     * Each item carries a single value.
     */
    private String ComprTF_q1;
    private String ComprTF_q2;
    private String ComprTF_q3;
    /**
     * Ten MC blocks follow one pattern: ComprMC_QN, then four answers whose suffix is the question
     * number with the option number 1 to 4 appended. Question 3, option 2 is ComprMC_AN32. The
     * capital Q here differs from the lowercase q in the SH and TF names, and the exact casing is
     * part of each name.
     */
    private String ComprMC_Q1;
    private String ComprMC_AN11;
    private String ComprMC_AN12;
    private String ComprMC_AN13;
    private String ComprMC_AN14;
    private String ComprMC_Q2;
    private String ComprMC_AN21;
    private String ComprMC_AN22;
    private String ComprMC_AN23;
    private String ComprMC_AN24;
    private String ComprMC_Q3;
    private String ComprMC_AN31;
    private String ComprMC_AN32;
    private String ComprMC_AN33;
    private String ComprMC_AN34;
    private String ComprMC_Q4;
    private String ComprMC_AN41;
    private String ComprMC_AN42;
    private String ComprMC_AN43;
    private String ComprMC_AN44;
    private String ComprMC_Q5;
    private String ComprMC_AN51;
    private String ComprMC_AN52;
    private String ComprMC_AN53;
    private String ComprMC_AN54;
    private String ComprMC_Q6;
    private String ComprMC_AN61;
    private String ComprMC_AN62;
    private String ComprMC_AN63;
    private String ComprMC_AN64;
    private String ComprMC_Q7;
    private String ComprMC_AN71;
    private String ComprMC_AN72;
    private String ComprMC_AN73;
    private String ComprMC_AN74;
    private String ComprMC_Q8;
    private String ComprMC_AN81;
    private String ComprMC_AN82;
    private String ComprMC_AN83;
    private String ComprMC_AN84;
    private String ComprMC_Q9;
    private String ComprMC_AN91;
    private String ComprMC_AN92;
    private String ComprMC_AN93;
    private String ComprMC_AN94;
    /**
     * Question 10 breaks the two-digit pattern: its answers are AN101 to AN104. Code that builds
     * these names from an index must append the option digit to the full number, not assume a
     * fixed width.
     */
    private String ComprMC_Q10;
    private String ComprMC_AN101;
    private String ComprMC_AN102;
    private String ComprMC_AN103;
    private String ComprMC_AN104;

    /**
     * Each getter returns its field unchanged, and a field never written comes back null. Callers
     * should null-check before showing text or comparing answers.
     */
    public String getComprSH_q1() {
        return ComprSH_q1;
    }

    public String getComprSH_q1_1() {
        return ComprSH_q1_1;
    }

    public String getComprSH_q2() {
        return ComprSH_q2;
    }

    public String getComprSH_q2_1() {
        return ComprSH_q2_1;
    }

    public String getComprSH_q3() {
        return ComprSH_q3;
    }

    public String getComprSH_q3_1() {
        return ComprSH_q3_1;
    }

    public String getComprSH_q4() {
        return ComprSH_q4;
    }

    public String getComprSH_q4_1() {
        return ComprSH_q4_1;
    }

    public String getComprSH_q5() {
        return ComprSH_q5;
    }

    public String getComprSH_q5_1() {
        return ComprSH_q5_1;
    }

    public String getComprTF_q1() {
        return ComprTF_q1;
    }

    public String getComprTF_q2() {
        return ComprTF_q2;
    }

    public String getComprTF_q3() {
        return ComprTF_q3;
    }

    /**
     * MC getters keep the field numbering, so getComprMC_AN11 to getComprMC_AN14 belong with
     * getComprMC_Q1.
     */
    public String getComprMC_Q1() {
        return ComprMC_Q1;
    }

    public String getComprMC_AN11() {
        return ComprMC_AN11;
    }

    public String getComprMC_AN12() {
        return ComprMC_AN12;
    }

    public String getComprMC_AN13() {
        return ComprMC_AN13;
    }

    public String getComprMC_AN14() {
        return ComprMC_AN14;
    }

    public String getComprMC_Q2() {
        return ComprMC_Q2;
    }

    public String getComprMC_AN21() {
        return ComprMC_AN21;
    }

    public String getComprMC_AN22() {
        return ComprMC_AN22;
    }

    public String getComprMC_AN23() {
        return ComprMC_AN23;
    }

    public String getComprMC_AN24() {
        return ComprMC_AN24;
    }

    public String getComprMC_Q3() {
        return ComprMC_Q3;
    }

    public String getComprMC_AN31() {
        return ComprMC_AN31;
    }

    public String getComprMC_AN32() {
        return ComprMC_AN32;
    }

    public String getComprMC_AN33() {
        return ComprMC_AN33;
    }

    public String getComprMC_AN34() {
        return ComprMC_AN34;
    }

    public String getComprMC_Q4() {
        return ComprMC_Q4;
    }

    public String getComprMC_AN41() {
        return ComprMC_AN41;
    }

    public String getComprMC_AN42() {
        return ComprMC_AN42;
    }

    public String getComprMC_AN43() {
        return ComprMC_AN43;
    }

    public String getComprMC_AN44() {
        return ComprMC_AN44;
    }

    public String getComprMC_Q5() {
        return ComprMC_Q5;
    }

    public String getComprMC_AN51() {
        return ComprMC_AN51;
    }

    public String getComprMC_AN52() {
        return ComprMC_AN52;
    }

    public String getComprMC_AN53() {
        return ComprMC_AN53;
    }

    public String getComprMC_AN54() {
        return ComprMC_AN54;
    }

    public String getComprMC_Q6() {
        return ComprMC_Q6;
    }

    public String getComprMC_AN61() {
        return ComprMC_AN61;
    }

    public String getComprMC_AN62() {
        return ComprMC_AN62;
    }

    public String getComprMC_AN63() {
        return ComprMC_AN63;
    }

    public String getComprMC_AN64() {
        return ComprMC_AN64;
    }

    public String getComprMC_Q7() {
        return ComprMC_Q7;
    }

    public String getComprMC_AN71() {
        return ComprMC_AN71;
    }

    public String getComprMC_AN72() {
        return ComprMC_AN72;
    }

    public String getComprMC_AN73() {
        return ComprMC_AN73;
    }

    public String getComprMC_AN74() {
        return ComprMC_AN74;
    }

    public String getComprMC_Q8() {
        return ComprMC_Q8;
    }

    public String getComprMC_AN81() {
        return ComprMC_AN81;
    }

    public String getComprMC_AN82() {
        return ComprMC_AN82;
    }

    public String getComprMC_AN83() {
        return ComprMC_AN83;
    }

    public String getComprMC_AN84() {
        return ComprMC_AN84;
    }

    public String getComprMC_Q9() {
        return ComprMC_Q9;
    }

    public String getComprMC_AN91() {
        return ComprMC_AN91;
    }

    public String getComprMC_AN92() {
        return ComprMC_AN92;
    }

    public String getComprMC_AN93() {
        return ComprMC_AN93;
    }

    public String getComprMC_AN94() {
        return ComprMC_AN94;
    }

    /**
     * Last block: getComprMC_Q10 together with getComprMC_AN101 to getComprMC_AN104, matching the
     * three-digit field names.
     */
    public String getComprMC_Q10() {
        return ComprMC_Q10;
    }

    public String getComprMC_AN101() {
        return ComprMC_AN101;
    }

    public String getComprMC_AN102() {
        return ComprMC_AN102;
    }

    public String getComprMC_AN103() {
        return ComprMC_AN103;
    }

    public String getComprMC_AN104() {
        return ComprMC_AN104;
    }
}
