/*
 * A read-only holder for one test exercise's text, kept in three groups of String fields: 9 items
 * of three strings each, 20 items of five strings each, and 26 single strings. Each String field
 * has a matching public getter that returns the field directly, with no copying, checking or
 * formatting. The class keeps no other state and does not depend on the order in which its getters
 * are called, so a caller can read any field at any time. None of the shown members assign the
 * fields.
 */
package com.garrevex.english.dataaccess;

//Class of test exercise information
public class PostTreExe {
	
	/**
	 * Unlike the String fields, this is a primitive int, so it reads as 0 rather than null when no
	 * value has been put in it.
	 */
	private int chapter;
	
	/**
	 * The first group has 27 strings in nine triples, one per index 1 to 9: ThCh_qN followed by
	 * ThCh_qN_1 and ThCh_qN_2. For example, index 4 uses ThCh_q4, ThCh_q4_1 and ThCh_q4_2. Each
	 * triple is declared next to its getters, so adding a tenth index means adding three fields
	 * and three getters together.
	 */
	private String ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3, ThCh_q3_1, ThCh_q3_2, ThCh_q4, ThCh_q4_1, ThCh_q4_2, ThCh_q5, ThCh_q5_1, ThCh_q5_2,
	 			  ThCh_q6, ThCh_q6_1, ThCh_q6_2, ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1, ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2;
	
	/**
	 * The second group has 100 strings in twenty blocks of five, one block per index 1 to 20. Each
	 * block is ThChMC_Qn followed by ThChMC_ANn1 through ThChMC_ANn4. The answer suffix is the
	 * block index with the slot digit 1 to 4 appended, and no separator between them.
	 */
	private String ThChMC_Q1,ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, 
				   ThChMC_Q2,ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24, 
				   ThChMC_Q3,ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34,
				   ThChMC_Q4,ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44,
				   ThChMC_Q5,ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54,
	   	           ThChMC_Q6,ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64,
	   	           ThChMC_Q7,ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74,
	   	           ThChMC_Q8,ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84,
	   	           ThChMC_Q9,ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94,
	   	           ThChMC_Q10,ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104,
	   	           ThChMC_Q11,ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114,
	   	           ThChMC_Q12,ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124,
	   	           ThChMC_Q13,ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134,
	   	           ThChMC_Q14,ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144,
	   	           ThChMC_Q15,ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154,
	   	           ThChMC_Q16,ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164,
	   	           ThChMC_Q17,ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174,
	   	           ThChMC_Q18,ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184,
	   	           ThChMC_Q19,ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194,
	   	           ThChMC_Q20,ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204;
	
	/**
	 * The third group has 26 flat strings with no sub-slots. After ThTF09 the suffix keeps its
	 * leading 0, so the tenth field is ThTF010, not ThTF10, and the last is ThTF026.
	 */
	private String ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06, ThTF07, ThTF08, ThTF09,
                   ThTF010, ThTF011, ThTF012, ThTF013, ThTF014, ThTF015, ThTF016, ThTF017, ThTF018, 
                   ThTF019, ThTF020, ThTF021, ThTF022, ThTF023, ThTF024, ThTF025, ThTF026;

	/**
	 * Each getter returns its field as is. A field that holds nothing yields null, so callers must
	 * handle null before using the text. String is immutable, so a caller cannot change this
	 * object through the returned value.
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
	 * The getters for this group follow the field layout exactly: one question getter, then its
	 * four answer getters, repeated for each of the twenty blocks.
	 */
	public String getThChMC_Q1() {
		return ThChMC_Q1;
	}
	/**
	 * The suffix 11 here means block 1, slot 1. It does not mean an eleventh answer.
	 */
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
	
	/**
	 * From block 10 on, the index has two digits, so answer suffixes have three digits. For
	 * example, getThChMC_AN101 is block 10, slot 1, and getThChMC_AN111 is block 11, slot 1. Each
	 * block has only four slots, so a three-digit suffix cannot be read as a two-digit index plus
	 * a slot above 4.
	 */
	public String getThChMC_Q10() {
		return ThChMC_Q10;
	}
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
	
	/**
	 * The same split applies here. In AN114, the first two digits 11 are the block and the last
	 * digit 4 is the slot, which makes this the fourth answer getter for block 11.
	 */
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
	
	/**
	 * This is the last block of the second group. Its answer getters run from getThChMC_AN201 to
	 * getThChMC_AN204, which is index 20 with slots 1 to 4.
	 */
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
	 * The getters for this group map one to one onto the 26 flat fields, in declaration order,
	 * with no grouping.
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
	public String getThTF06() {
		return ThTF06;
	}
	public String getThTF07() {
		return ThTF07;
	}
	public String getThTF08() {
		return ThTF08;
	}
	public String getThTF09() {
		return ThTF09;
	}
	/**
	 * The getter name repeats the field's zero-padded suffix, so the tenth getter is getThTF010. A
	 * lookup built as "getThTF" plus a plain number only matches from 01 to 09 if that number is
	 * padded with a 0. For index 10 and above, the 0 prefix must still be added.
	 */
	public String getThTF010() {
		return ThTF010;
	}
	public String getThTF011() {
		return ThTF011;
	}
	public String getThTF012() {
		return ThTF012;
	}
	public String getThTF013() {
		return ThTF013;
	}
	public String getThTF014() {
		return ThTF014;
	}
	public String getThTF015() {
		return ThTF015;
	}
	public String getThTF016() {
		return ThTF016;
	}
	public String getThTF017() {
		return ThTF017;
	}
	public String getThTF018() {
		return ThTF018;
	}
	public String getThTF019() {
		return ThTF019;
	}
	public String getThTF020() {
		return ThTF020;
	}
	public String getThTF021() {
		return ThTF021;
	}
	public String getThTF022() {
		return ThTF022;
	}
	public String getThTF023() {
		return ThTF023;
	}
	public String getThTF024() {
		return ThTF024;
	}
	public String getThTF025() {
		return ThTF025;
	}
	/**
	 * This is the 26th and final getter of the group, returning ThTF026. It is also the last
	 * member of the class.
	 */
	public String getThTF026() {
		return ThTF026;
	}

}
