/*
 * Holds a smaller set of the same kinds of String fields as PostThExe, plus an int year, readable
 * only through getters. Field and getter names match PostThExe's for the three ThCh_q<n> groups,
 * the first five ThChMC blocks and ThTF01 to ThTF04. Those getters therefore have the same names
 * in both classes, though neither class declares a shared interface or superclass.
 */
package com.garrevex.english.dataaccess;

/**
 * No constructor or setter is declared, so a new instance has every String null and year 0 until
 * its fields are written reflectively.
 */
public class PostTreExam {
    /**
     * As the only primitive field, it can never be null, and an unassigned instance holds 0.
     */
    private int year;
    /**
     * Only n = 1 to 3 appear here, each with _1 and _2 companions below, for nine fields instead
     * of PostThExe's twenty-seven.
     */
    private String ThCh_q1;
    private String ThCh_q2;
    private String ThCh_q3;
    private String ThCh_q1_1;
    private String ThCh_q1_2;
    private String ThCh_q2_1;
    private String ThCh_q2_2;
    private String ThCh_q3_1;
    private String ThCh_q3_2;
    /**
     * There are five blocks of one Q and four AN fields each, 25 fields in all, named by the same
     * rule as in PostThExe; for example, ThChMC_AN53 is the third companion of ThChMC_Q5.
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
    /**
     * These are four zero-padded fields, ThTF01 to ThTF04; ThTF05 and ThTF06 are not declared
     * here.
     */
    private String ThTF01;
    private String ThTF02;
    private String ThTF03;
    private String ThTF04;

    /**
     * The getters follow declaration order, and each returns its field's reference as stored, or
     * null if the field was never written.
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

    public String getThTF01() {
        return ThTF01;
    }

    public String getThTF02() {
        return ThTF02;
    }

    public String getThTF03() {
        return ThTF03;
    }

    /**
     * This is the last getter. Like PostThExe, the class overrides neither equals nor hashCode, so
     * instances compare by identity.
     */
    public String getThTF04() {
        return ThTF04;
    }
}
