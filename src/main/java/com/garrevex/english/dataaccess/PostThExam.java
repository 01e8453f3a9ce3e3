/*
 * A read-only holder for one exam record made entirely of String fields. The fields fall into
 * groups: a year, three questions with two answers each, five multiple-choice questions with four
 * options each, and three runs of six fields each. The class declares no constructor or setters,
 * so within it every field keeps its default null. Each getter returns its field unchanged, with
 * no checks, copying or defaults, so callers must expect null from any of them.
 */
package com.garrevex.english.dataaccess;

public class PostThExam {

     /**
      * Stands outside the numbered groups and is read through getyear, whose lowercase spelling
      * does not follow the getYear pattern, so callers must use that exact name.
      */
     private String year ;



    /**
     * Three question fields, each followed by two answer fields that share its number; for
     * example, q2 pairs with q2Ans1 and q2Ans2.
     */
    private String ThingsEx_q1 ;
    private String ThingsEx_q1Ans1 ;
    private String  ThingsEx_q1Ans2 ;

    private String ThingsEx_q2 ;
    private String  ThingsEx_q2Ans1 ;
    private String ThingsEx_q2Ans2 ;

    private String ThingsEx_q3 ;
    private String ThingsEx_q3Ans1 ;
    private String ThingsEx_q3Ans2 ;

    /**
     * Five questions, each followed by four option fields; in ANxy the first digit is the question
     * number and the second is the option, so AN23 is option 3 of Q2.
     */
    private String ThingsMC_Q1 ;
    private String ThingsMC_AN11 ;
    private String ThingsMC_AN12 ;
    private String ThingsMC_AN13 ;
    private String ThingsMC_AN14 ;

    private String ThingsMC_Q2 ;
    private String ThingsMC_AN21 ;
    private String ThingsMC_AN22 ;
    private String ThingsMC_AN23 ;
    private String ThingsMC_AN24 ;

    private String ThingsMC_Q3 ;
    private String ThingsMC_AN31 ;
    private String ThingsMC_AN32 ;
    private String ThingsMC_AN33 ;
    private String ThingsMC_AN34 ;

    private String ThingsMC_Q4 ;
    private String ThingsMC_AN41 ;
    private String ThingsMC_AN42 ;
    private String ThingsMC_AN43 ;
    private String ThingsMC_AN44 ;

    private String ThingsMC_Q5 ;
    private String ThingsMC_AN51 ;
    private String ThingsMC_AN52 ;
    private String ThingsMC_AN53 ;
    private String ThingsMC_AN54 ;

    /**
     * Six fields numbered S1 to S6; nothing in the class ties them to the question groups above.
     */
    private String Things_S1 ;
    private String Things_S2 ;

    private String Things_S3 ;
    private String Things_S4 ;
    private String Things_S5 ;
    private String Things_S6 ;

    /**
     * Six fields lettered a to f, read one to one by the matching getters below.
     */
    private String Things_a ;
    private String Things_b ;
    private String Things_c ;
    private String Things_d;
    private String  Things_e;
    private String Things_f;

    /**
     * Six answer fields numbered p1 to p6, the last group in the record, each with its own getter.
     */
    private String p1_ans;
    private String p2_ans;
    private String p3_ans;
    private String p4_ans;
    private String p5_ans;
    private String p6_ans;



    /**
     * Returns the field as stored, which is null unless it was given a value from outside this
     * class.
     */
    public String getyear() {
        return year;
    }


    /**
     * Like every getter here, this returns the field reference directly; an unset field yields
     * null rather than an empty string.
     */
    public String getThingsEx_q1() {
        return ThingsEx_q1;
    }

    public String getThingsEx_q1Ans1() {
        return ThingsEx_q1Ans1;
    }

    public String getThingsEx_q1Ans2() {
        return ThingsEx_q1Ans2;
    }

    public String getThingsEx_q2() {
        return ThingsEx_q2;
    }

    public String getThingsEx_q2Ans1() {
        return ThingsEx_q2Ans1;
    }

    public String getThingsEx_q2Ans2() {
        return ThingsEx_q2Ans2;
    }

    public String getThingsEx_q3() {
        return ThingsEx_q3;
    }

    public String getThingsEx_q3Ans1() {
        return ThingsEx_q3Ans1;
    }

    public  String getThingsEx_q3Ans2() {
        return ThingsEx_q3Ans2;
    }

    public String getThingsMC_Q1() {
        return ThingsMC_Q1;
    }

    public String getThingsMC_AN11() {
        return ThingsMC_AN11;
    }

    public String getThingsMC_AN12() {
        return ThingsMC_AN12;
    }

    public String getThingsMC_AN13() {
        return ThingsMC_AN13;
    }

    public String getThingsMC_AN14() {
        return ThingsMC_AN14;
    }

    public String getThingsMC_Q2() {
        return ThingsMC_Q2;
    }

    public String getThingsMC_AN21() {
        return ThingsMC_AN21;
    }

    public String getThingsMC_AN22() {
        return ThingsMC_AN22;
    }

    public String getThingsMC_AN23() {
        return ThingsMC_AN23;
    }

    /**
     * Written on one line but behaves like the other getters.
     */
    public String getThingsMC_AN24() { return ThingsMC_AN24; }

    public String getThingsMC_Q3() {
        return ThingsMC_Q3;
    }

    public String getThingsMC_AN31() {
        return ThingsMC_AN31;
    }

    public String getThingsMC_AN32() {
        return ThingsMC_AN32;
    }

    public String getThingsMC_AN33() {
        return ThingsMC_AN33; }

    public String getThingsMC_AN34() {
        return ThingsMC_AN34;
    }

    public String getThingsMC_Q4() {
        return ThingsMC_Q4;
    }

    public String getThingsMC_AN41() {
        return ThingsMC_AN41;
    }

    public String getThingsMC_AN42() {
        return ThingsMC_AN42;
    }

    public String getThingsMC_AN43() {
        return ThingsMC_AN43;
    }

    public String getThingsMC_AN44() {
        return ThingsMC_AN44;
    }

    public String getThingsMC_Q5() {
        return ThingsMC_Q5;
    }

    public String getThingsMC_AN51() {
        return ThingsMC_AN51;
    }

    public String getThingsMC_AN52() {
        return ThingsMC_AN52;
    }

    public String getThingsMC_AN53() {
        return ThingsMC_AN53;
    }

    public String getThingsMC_AN54() {
        return ThingsMC_AN54;
    }

    /**
     * The S getters return their fields one to one: S1 through S6 map to getThings_S1 through
     * getThings_S6.
     */
    public String getThings_S1() {
        return Things_S1;
    }

    public String getThings_S2() {
        return Things_S2;
    }

    public String getThings_S3() {
        return Things_S3;
    }

    public String getThings_S4() {
        return Things_S4;
    }

    public String getThings_S5() {
        return Things_S5;
    }

    public String getThings_S6() {
        return Things_S6;
    }

    public String getThings_a() {
        return Things_a;
    }

    public String getThings_b() {
        return Things_b;
    }

    public String getThings_c() {
        return Things_c;
    }

    public String getThings_d() {
        return Things_d; }

    public String getThings_e() { return Things_e; }

    public String getThings_f() {
        return Things_f;
    }

    /**
     * The p getters follow the lowercase get prefix of getyear rather than the capitalized pattern
     * of the other getters.
     */
    public String getp1_ans() {
        return p1_ans;
    }

    public String getp2_ans() {
        return p2_ans;
    }

    public String getp3_ans() {
        return p3_ans;
    }

    public String getp4_ans() {
        return p4_ans;
    }

    public String getp5_ans() {
        return p5_ans;
    }

    /**
     * Last accessor; the six p getters match the six p fields one to one.
     */
    public String getp6_ans() {
        return p6_ans;
    }
}
