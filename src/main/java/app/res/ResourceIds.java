/*
 * Declares only public static final int constants, with no methods and no state beyond them, so
 * every use is a compile-time read of a fixed value. Every value shares the high half 0x7f0c and
 * differs only in its low sixteen bits. The res* names form tiers: lower-case letters, then
 * upper-case letters, then each digit suffix in turn. Values rise with the letter inside each
 * tier, and each tier starts just above the one before it. The named layout ids and the
 * notification id sit in holes inside those tiers. Changing any value therefore means checking the
 * whole list for a clash and keeping res/values/public.xml in step.
 */
package app.res;

/**
 * Integer resource identifiers.
 */
public final class ResourceIds {

	/**
	 * Bare upper-case tier, 0x0036 for A through 0x0052 for Z, rising with the letter. It starts
	 * one above resLowerZ (0x0035), so the lower-case bare tier and this one form a single run
	 * beginning at 0x001c. The tier holds 26 names over 29 values because 0x0048, 0x004e and
	 * 0x004f are skipped; no constant in this class takes any of the three.
	 */
	public final static int resUpperA = 0x7f0c0036;
	/**
	 * Suffix-0 upper-case tier, 0x0071 for A0 through 0x008f for Z0. It opens one above resLowerZ0
	 * (0x0070), and the suffix-1 lower-case tier follows directly at resLowerA1 (0x0090). Four
	 * values inside it are held by layout ids rather than res* names: 0x0074, 0x0075, 0x0081 and
	 * 0x0089, plus 0x008c further on.
	 */
	public final static int resUpperA0 = 0x7f0c0071;
	/**
	 * Suffix-1 upper-case tier, 0x00ab through 0x00d3. It rises one step per letter except between
	 * resUpperP1 (0x00ba) and resUpperQ1 (0x00c9), where the hole is partly used by layout ids and
	 * by notificationId.
	 */
	public final static int resUpperA1 = 0x7f0c00ab;
	public final static int resUpperA2 = 0x7f0c00ee;
	/**
	 * Suffix-3 upper-case tier, 0x0171 through 0x018b, directly above resLowerZ3 (0x0170). The
	 * only hole in it, 0x0176, holds detailLeft.
	 */
	public final static int resUpperA3 = 0x7f0c0171;
	public final static int resUpperA4 = 0x7f0c01ab;
	public final static int resUpperA5 = 0x7f0c01f5;
	public final static int resUpperA6 = 0x7f0c022f;
	/**
	 * Suffix 7 is the highest tier for upper-case names, ending at resUpperZ7 (0x0284). Only four
	 * lower-case names (A8 to D8) come after it.
	 */
	public final static int resUpperA7 = 0x7f0c0266;

	public final static int resUpperB = 0x7f0c0037;
	public final static int resUpperB0 = 0x7f0c0072;
	public final static int resUpperB1 = 0x7f0c00ac;
	public final static int resUpperB2 = 0x7f0c00ef;
	public final static int resUpperB3 = 0x7f0c0172;
	public final static int resUpperB4 = 0x7f0c01ac;
	public final static int resUpperB5 = 0x7f0c01f6;
	public final static int resUpperB6 = 0x7f0c0230;
	public final static int resUpperB7 = 0x7f0c0267;

	public final static int resUpperC = 0x7f0c0038;
	public final static int resUpperC0 = 0x7f0c0073;
	public final static int resUpperC1 = 0x7f0c00ad;
	public final static int resUpperC2 = 0x7f0c00f0;
	public final static int resUpperC3 = 0x7f0c0173;
	public final static int resUpperC4 = 0x7f0c01ad;
	public final static int resUpperC5 = 0x7f0c01f7;
	public final static int resUpperC6 = 0x7f0c0231;
	public final static int resUpperC7 = 0x7f0c0268;

	public final static int resUpperD = 0x7f0c0039;
	/**
	 * 0x0074 and 0x0075 are skipped between resUpperC0 (0x0073) and this value because rankingItem
	 * and recordListItem hold them. Moving D0 down by one or two would make it equal to one of
	 * those layout ids.
	 */
	public final static int resUpperD0 = 0x7f0c0076;
	public final static int resUpperD1 = 0x7f0c00ae;
	public final static int resUpperD2 = 0x7f0c00f1;
	public final static int resUpperD3 = 0x7f0c0174;
	public final static int resUpperD4 = 0x7f0c01ae;
	public final static int resUpperD5 = 0x7f0c01f8;
	public final static int resUpperD6 = 0x7f0c0232;
	public final static int resUpperD7 = 0x7f0c0269;

	public final static int resUpperE = 0x7f0c003a;
	public final static int resUpperE0 = 0x7f0c0077;
	public final static int resUpperE1 = 0x7f0c00af;
	public final static int resUpperE2 = 0x7f0c00f2;
	public final static int resUpperE3 = 0x7f0c0175;
	public final static int resUpperE4 = 0x7f0c01af;
	public final static int resUpperE5 = 0x7f0c01f9;
	public final static int resUpperE6 = 0x7f0c0233;
	public final static int resUpperE7 = 0x7f0c026a;

	public final static int resUpperF = 0x7f0c003b;
	public final static int resUpperF0 = 0x7f0c0078;
	public final static int resUpperF1 = 0x7f0c00b0;
	public final static int resUpperF2 = 0x7f0c00f3;
	/**
	 * resUpperE3 is 0x0175 and this is 0x0177. The value between them, 0x0176, is detailLeft, so
	 * neither neighbour can shift by one without colliding.
	 */
	public final static int resUpperF3 = 0x7f0c0177;
	public final static int resUpperF4 = 0x7f0c01b0;
	public final static int resUpperF5 = 0x7f0c01fa;
	public final static int resUpperF6 = 0x7f0c0234;
	public final static int resUpperF7 = 0x7f0c026b;

	public final static int resUpperG = 0x7f0c003c;
	public final static int resUpperG0 = 0x7f0c0079;
	public final static int resUpperG1 = 0x7f0c00b1;
	public final static int resUpperG2 = 0x7f0c00f4;
	public final static int resUpperG3 = 0x7f0c0178;
	public final static int resUpperG4 = 0x7f0c01b1;
	public final static int resUpperG5 = 0x7f0c01fb;
	public final static int resUpperG6 = 0x7f0c0235;
	public final static int resUpperG7 = 0x7f0c026c;

	public final static int resUpperH = 0x7f0c003d;
	public final static int resUpperH0 = 0x7f0c007a;
	public final static int resUpperH1 = 0x7f0c00b2;
	public final static int resUpperH2 = 0x7f0c00f5;
	public final static int resUpperH3 = 0x7f0c0179;
	public final static int resUpperH4 = 0x7f0c01b2;
	public final static int resUpperH5 = 0x7f0c01fc;
	public final static int resUpperH6 = 0x7f0c0236;
	public final static int resUpperH7 = 0x7f0c026d;

	public final static int resUpperI = 0x7f0c003e;
	public final static int resUpperI0 = 0x7f0c007b;
	public final static int resUpperI1 = 0x7f0c00b3;
	public final static int resUpperI2 = 0x7f0c00f6;
	public final static int resUpperI3 = 0x7f0c017a;
	public final static int resUpperI4 = 0x7f0c01b5;
	public final static int resUpperI5 = 0x7f0c01fd;
	public final static int resUpperI6 = 0x7f0c0237;
	public final static int resUpperI7 = 0x7f0c026e;

	public final static int resUpperJ = 0x7f0c003f;
	public final static int resUpperJ0 = 0x7f0c007c;
	public final static int resUpperJ1 = 0x7f0c00b4;
	public final static int resUpperJ2 = 0x7f0c00f7;
	public final static int resUpperJ3 = 0x7f0c017b;
	public final static int resUpperJ4 = 0x7f0c01b6;
	/**
	 * resUpperI5 is 0x01fd, and the next two values, 0x01fe and 0x01ff, are itemListRow and
	 * mail_button_bar. That is why this constant starts at 0x0200.
	 */
	public final static int resUpperJ5 = 0x7f0c0200;
	/**
	 * The skipped value 0x0238, one above resUpperI6 (0x0237), is menuBarLayout.
	 */
	public final static int resUpperJ6 = 0x7f0c0239;
	public final static int resUpperJ7 = 0x7f0c026f;

	public final static int resUpperK = 0x7f0c0040;
	public final static int resUpperK0 = 0x7f0c007d;
	public final static int resUpperK1 = 0x7f0c00b5;
	public final static int resUpperK2 = 0x7f0c00f8;
	public final static int resUpperK3 = 0x7f0c017c;
	public final static int resUpperK4 = 0x7f0c01b7;
	public final static int resUpperK5 = 0x7f0c0201;
	public final static int resUpperK6 = 0x7f0c023a;
	public final static int resUpperK7 = 0x7f0c0270;

	public final static int resUpperL = 0x7f0c0041;
	public final static int resUpperL0 = 0x7f0c007e;
	public final static int resUpperL1 = 0x7f0c00b6;
	public final static int resUpperL2 = 0x7f0c00f9;
	public final static int resUpperL3 = 0x7f0c017d;
	public final static int resUpperL4 = 0x7f0c01b8;
	public final static int resUpperL5 = 0x7f0c0202;
	public final static int resUpperL6 = 0x7f0c023b;
	public final static int resUpperL7 = 0x7f0c0271;

	public final static int resUpperM = 0x7f0c0042;
	public final static int resUpperM0 = 0x7f0c007f;
	public final static int resUpperM1 = 0x7f0c00b7;
	public final static int resUpperM2 = 0x7f0c00fa;
	public final static int resUpperM3 = 0x7f0c017e;
	public final static int resUpperM4 = 0x7f0c01b9;
	public final static int resUpperM5 = 0x7f0c0203;
	public final static int resUpperM6 = 0x7f0c023c;
	public final static int resUpperM7 = 0x7f0c0272;

	public final static int resUpperN = 0x7f0c0043;
	public final static int resUpperN0 = 0x7f0c0080;
	public final static int resUpperN1 = 0x7f0c00b8;
	public final static int resUpperN2 = 0x7f0c00fb;
	public final static int resUpperN3 = 0x7f0c017f;
	public final static int resUpperN4 = 0x7f0c01ba;
	public final static int resUpperN5 = 0x7f0c0204;
	public final static int resUpperN6 = 0x7f0c023d;
	public final static int resUpperN7 = 0x7f0c0273;

	public final static int resUpperO = 0x7f0c0044;
	/**
	 * The skipped value 0x0081, between resUpperN0 (0x0080) and this 0x0082, is reportListRow.
	 */
	public final static int resUpperO0 = 0x7f0c0082;
	public final static int resUpperO1 = 0x7f0c00b9;
	public final static int resUpperO2 = 0x7f0c00fc;
	public final static int resUpperO3 = 0x7f0c0180;
	public final static int resUpperO4 = 0x7f0c01bb;
	public final static int resUpperO5 = 0x7f0c0205;
	public final static int resUpperO6 = 0x7f0c023e;
	public final static int resUpperO7 = 0x7f0c0274;

	public final static int resUpperP = 0x7f0c0045;
	public final static int resUpperP0 = 0x7f0c0083;
	public final static int resUpperP1 = 0x7f0c00ba;
	public final static int resUpperP2 = 0x7f0c00fe;
	public final static int resUpperP3 = 0x7f0c0181;
	public final static int resUpperP4 = 0x7f0c01bc;
	public final static int resUpperP5 = 0x7f0c0206;
	public final static int resUpperP6 = 0x7f0c023f;
	public final static int resUpperP7 = 0x7f0c0275;

	public final static int resUpperQ = 0x7f0c0046;
	public final static int resUpperQ0 = 0x7f0c0084;
	/**
	 * resUpperP1 is 0x00ba, so this tier has a gap of 0x00bb through 0x00c8. techDetailMenu
	 * through cityCountdownItem and then notificationId fill 0x00bb to 0x00c4 in order. No
	 * constant in this class takes 0x00c5 to 0x00c8.
	 */
	public final static int resUpperQ1 = 0x7f0c00c9;
	public final static int resUpperQ2 = 0x7f0c00ff;
	public final static int resUpperQ3 = 0x7f0c0182;
	/**
	 * resUpperP4 is 0x01bc, so 0x01bd through 0x01cb lie between these two names. No constant in
	 * this class takes any of them.
	 */
	public final static int resUpperQ4 = 0x7f0c01cc;
	public final static int resUpperQ5 = 0x7f0c0207;
	/**
	 * Between resUpperP6 (0x023f) and this 0x0242 lie menu_single_button (0x0240) and
	 * nameConfirmDialog (0x0241).
	 */
	public final static int resUpperQ6 = 0x7f0c0242;
	public final static int resUpperQ7 = 0x7f0c0276;

	public final static int resUpperR = 0x7f0c0047;
	public final static int resUpperR0 = 0x7f0c0085;
	public final static int resUpperR1 = 0x7f0c00ca;
	public final static int resUpperR2 = 0x7f0c0100;
	public final static int resUpperR3 = 0x7f0c0183;
	public final static int resUpperR4 = 0x7f0c01cd;
	public final static int resUpperR5 = 0x7f0c0208;
	public final static int resUpperR6 = 0x7f0c0243;
	public final static int resUpperR7 = 0x7f0c0277;

	/**
	 * resUpperR is 0x0047 and this is 0x0049. No constant in this class holds 0x0048, so it is
	 * free. This is unlike most holes in the res* series, which are occupied by layout ids.
	 */
	public final static int resUpperS = 0x7f0c0049;
	public final static int resUpperS0 = 0x7f0c0086;
	public final static int resUpperS1 = 0x7f0c00cc;
	public final static int resUpperS2 = 0x7f0c0101;
	public final static int resUpperS3 = 0x7f0c0184;
	public final static int resUpperS4 = 0x7f0c01ce;
	/**
	 * The skipped value 0x0209, between resUpperR5 (0x0208) and this 0x020a, is mail_list_item.
	 */
	public final static int resUpperS5 = 0x7f0c020a;
	public final static int resUpperS6 = 0x7f0c0244;
	public final static int resUpperS7 = 0x7f0c0278;

	public final static int resUpperT = 0x7f0c004a;
	public final static int resUpperT0 = 0x7f0c0087;
	public final static int resUpperT1 = 0x7f0c00cd;
	public final static int resUpperT2 = 0x7f0c0102;
	public final static int resUpperT3 = 0x7f0c0185;
	public final static int resUpperT4 = 0x7f0c01cf;
	public final static int resUpperT5 = 0x7f0c020b;
	public final static int resUpperT6 = 0x7f0c0245;
	public final static int resUpperT7 = 0x7f0c0279;

	public final static int resUpperU = 0x7f0c004b;
	public final static int resUpperU0 = 0x7f0c0088;
	public final static int resUpperU1 = 0x7f0c00ce;
	public final static int resUpperU2 = 0x7f0c0103;
	public final static int resUpperU3 = 0x7f0c0186;
	public final static int resUpperU4 = 0x7f0c01d0;
	public final static int resUpperU5 = 0x7f0c020c;
	public final static int resUpperU6 = 0x7f0c0246;
	public final static int resUpperU7 = 0x7f0c027a;

	public final static int resUpperV = 0x7f0c004c;
	/**
	 * The skipped value 0x0089, between resUpperU0 (0x0088) and this 0x008a, is reportMemberItem.
	 */
	public final static int resUpperV0 = 0x7f0c008a;
	public final static int resUpperV1 = 0x7f0c00cf;
	public final static int resUpperV2 = 0x7f0c0104;
	public final static int resUpperV3 = 0x7f0c0187;
	public final static int resUpperV4 = 0x7f0c01d1;
	public final static int resUpperV5 = 0x7f0c020d;
	public final static int resUpperV6 = 0x7f0c0247;
	public final static int resUpperV7 = 0x7f0c027b;

	public final static int resUpperW = 0x7f0c004d;
	public final static int resUpperW0 = 0x7f0c008b;
	public final static int resUpperW1 = 0x7f0c00d0;
	public final static int resUpperW2 = 0x7f0c0105;
	public final static int resUpperW3 = 0x7f0c0188;
	public final static int resUpperW4 = 0x7f0c01d2;
	public final static int resUpperW5 = 0x7f0c020e;
	public final static int resUpperW6 = 0x7f0c0248;
	public final static int resUpperW7 = 0x7f0c027c;

	/**
	 * resUpperW is 0x004d and this is 0x0050. No constant in this class takes 0x004e or 0x004f.
	 */
	public final static int resUpperX = 0x7f0c0050;
	/**
	 * The skipped value 0x008c, between resUpperW0 (0x008b) and this 0x008d, is
	 * resource_list_item.
	 */
	public final static int resUpperX0 = 0x7f0c008d;
	public final static int resUpperX1 = 0x7f0c00d1;
	public final static int resUpperX2 = 0x7f0c0106;
	public final static int resUpperX3 = 0x7f0c0189;
	public final static int resUpperX4 = 0x7f0c01d3;
	public final static int resUpperX5 = 0x7f0c020f;
	public final static int resUpperX6 = 0x7f0c0249;
	/**
	 * resUpperW7 is 0x027c, and 0x027d through 0x0281 lie before this value. Of those, only 0x0281
	 * is used in this class, by pageMenuBar.
	 */
	public final static int resUpperX7 = 0x7f0c0282;

	public final static int resUpperY = 0x7f0c0051;
	public final static int resUpperY0 = 0x7f0c008e;
	public final static int resUpperY1 = 0x7f0c00d2;
	public final static int resUpperY2 = 0x7f0c0107;
	public final static int resUpperY3 = 0x7f0c018a;
	public final static int resUpperY4 = 0x7f0c01d4;
	public final static int resUpperY5 = 0x7f0c0210;
	public final static int resUpperY6 = 0x7f0c024a;
	public final static int resUpperY7 = 0x7f0c0283;

	public final static int resUpperZ = 0x7f0c0052;
	public final static int resUpperZ0 = 0x7f0c008f;
	public final static int resUpperZ1 = 0x7f0c00d3;
	public final static int resUpperZ2 = 0x7f0c0108;
	public final static int resUpperZ3 = 0x7f0c018b;
	public final static int resUpperZ4 = 0x7f0c01d5;
	public final static int resUpperZ5 = 0x7f0c0211;
	public final static int resUpperZ6 = 0x7f0c024b;
	public final static int resUpperZ7 = 0x7f0c0284;

	/**
	 * Bare lower-case tier, 0x001c for a through 0x0035 for z. It is one step per letter with no
	 * holes, and 0x001c is the lowest value in the class. Each lower-case tier comes before the
	 * upper-case tier with the same suffix. Here resUpperA (0x0036) follows resLowerZ directly.
	 */
	public final static int resLowerA = 0x7f0c001c;
	/**
	 * Suffix-0 lower-case tier, 0x0053 through 0x0070, opening one above resUpperZ (0x0052). Its
	 * holes at 0x0054, 0x0057, 0x0058 and 0x006b hold pagedListItem, rankItemLayout, rankListItem
	 * and rankListMenu.
	 */
	public final static int resLowerA0 = 0x7f0c0053;
	public final static int resLowerA1 = 0x7f0c0090;
	public final static int resLowerA2 = 0x7f0c00d4;
	public final static int resLowerA3 = 0x7f0c0109;
	public final static int resLowerA4 = 0x7f0c018c;
	public final static int resLowerA5 = 0x7f0c01d6;
	public final static int resLowerA6 = 0x7f0c0212;
	public final static int resLowerA7 = 0x7f0c024c;
	/**
	 * Suffix 8 exists only for lower-case A to D: 0x0285, 0x0287, 0x0288 and 0x0289. It starts one
	 * above resUpperZ7 (0x0284), and resLowerD8 (0x0289) is the largest value in the class.
	 */
	public final static int resLowerA8 = 0x7f0c0285;
	public final static int resLowerB = 0x7f0c001d;
	/**
	 * The skipped value 0x0054, between resLowerA0 (0x0053) and this 0x0055, is pagedListItem.
	 */
	public final static int resLowerB0 = 0x7f0c0055;
	public final static int resLowerB1 = 0x7f0c0091;
	public final static int resLowerB2 = 0x7f0c00d5;
	public final static int resLowerB3 = 0x7f0c010d;
	public final static int resLowerB4 = 0x7f0c018d;
	public final static int resLowerB5 = 0x7f0c01d7;
	public final static int resLowerB6 = 0x7f0c0213;
	public final static int resLowerB7 = 0x7f0c024d;
	/**
	 * The skipped value 0x0286, between resLowerA8 (0x0285) and this 0x0287, is pageMenuLayout.
	 */
	public final static int resLowerB8 = 0x7f0c0287;
	public final static int resLowerC = 0x7f0c001e;
	public final static int resLowerC0 = 0x7f0c0056;
	public final static int resLowerC1 = 0x7f0c0092;
	public final static int resLowerC2 = 0x7f0c00d6;
	public final static int resLowerC3 = 0x7f0c010e;
	/**
	 * The skipped value 0x018e, between resLowerB4 (0x018d) and this 0x018f, is detailLeftPanel.
	 */
	public final static int resLowerC4 = 0x7f0c018f;
	public final static int resLowerC5 = 0x7f0c01d8;
	public final static int resLowerC6 = 0x7f0c0214;
	public final static int resLowerC7 = 0x7f0c024e;
	public final static int resLowerC8 = 0x7f0c0288;
	public final static int resLowerD = 0x7f0c001f;
	/**
	 * Between resLowerC0 (0x0056) and this 0x0059 lie rankItemLayout (0x0057) and rankListItem
	 * (0x0058).
	 */
	public final static int resLowerD0 = 0x7f0c0059;
	public final static int resLowerD1 = 0x7f0c0093;
	public final static int resLowerD2 = 0x7f0c00d7;
	public final static int resLowerD3 = 0x7f0c010f;
	public final static int resLowerD4 = 0x7f0c0190;
	public final static int resLowerD5 = 0x7f0c01d9;
	public final static int resLowerD6 = 0x7f0c0215;
	public final static int resLowerD7 = 0x7f0c024f;
	public final static int resLowerD8 = 0x7f0c0289;
	/**
	 * From this letter on, the lower-case series has no suffix 8. Each of the remaining letters
	 * stops at its suffix-7 value, which ends at resLowerZ7 (0x0265).
	 */
	public final static int resLowerE = 0x7f0c0020;
	public final static int resLowerE0 = 0x7f0c005a;
	public final static int resLowerE1 = 0x7f0c0094;
	public final static int resLowerE2 = 0x7f0c00d8;
	public final static int resLowerE3 = 0x7f0c0110;
	public final static int resLowerE4 = 0x7f0c0191;
	public final static int resLowerE5 = 0x7f0c01da;
	public final static int resLowerE6 = 0x7f0c0216;
	public final static int resLowerE7 = 0x7f0c0250;
	public final static int resLowerF = 0x7f0c0021;
	public final static int resLowerF0 = 0x7f0c005b;
	public final static int resLowerF1 = 0x7f0c0095;
	public final static int resLowerF2 = 0x7f0c00d9;
	public final static int resLowerF3 = 0x7f0c0111;
	public final static int resLowerF4 = 0x7f0c0192;
	public final static int resLowerF5 = 0x7f0c01db;
	public final static int resLowerF6 = 0x7f0c0217;
	public final static int resLowerF7 = 0x7f0c0251;
	public final static int resLowerG = 0x7f0c0022;
	public final static int resLowerG0 = 0x7f0c005c;
	public final static int resLowerG1 = 0x7f0c0096;
	public final static int resLowerG2 = 0x7f0c00da;
	public final static int resLowerG3 = 0x7f0c0112;
	public final static int resLowerG4 = 0x7f0c0193;
	public final static int resLowerG5 = 0x7f0c01dc;
	public final static int resLowerG6 = 0x7f0c0218;
	public final static int resLowerG7 = 0x7f0c0252;
	public final static int resLowerH = 0x7f0c0023;
	public final static int resLowerH0 = 0x7f0c005d;
	public final static int resLowerH1 = 0x7f0c0097;
	public final static int resLowerH2 = 0x7f0c00db;
	public final static int resLowerH3 = 0x7f0c0113;
	public final static int resLowerH4 = 0x7f0c0194;
	public final static int resLowerH5 = 0x7f0c01dd;
	public final static int resLowerH6 = 0x7f0c0219;
	public final static int resLowerH7 = 0x7f0c0253;
	public final static int resLowerI = 0x7f0c0024;
	public final static int resLowerI0 = 0x7f0c005e;
	public final static int resLowerI1 = 0x7f0c0098;
	public final static int resLowerI2 = 0x7f0c00dc;
	public final static int resLowerI3 = 0x7f0c0114;
	public final static int resLowerI4 = 0x7f0c0195;
	public final static int resLowerI5 = 0x7f0c01de;
	public final static int resLowerI6 = 0x7f0c021d;
	public final static int resLowerI7 = 0x7f0c0254;
	public final static int resLowerJ = 0x7f0c0025;
	public final static int resLowerJ0 = 0x7f0c005f;
	public final static int resLowerJ1 = 0x7f0c0099;
	public final static int resLowerJ2 = 0x7f0c00dd;
	public final static int resLowerJ3 = 0x7f0c0115;
	public final static int resLowerJ4 = 0x7f0c0196;
	public final static int resLowerJ5 = 0x7f0c01df;
	public final static int resLowerJ6 = 0x7f0c021e;
	public final static int resLowerJ7 = 0x7f0c0255;
	public final static int resLowerK = 0x7f0c0026;
	public final static int resLowerK0 = 0x7f0c0060;
	public final static int resLowerK1 = 0x7f0c009a;
	public final static int resLowerK2 = 0x7f0c00de;
	public final static int resLowerK3 = 0x7f0c0116;
	public final static int resLowerK4 = 0x7f0c0197;
	public final static int resLowerK5 = 0x7f0c01e0;
	public final static int resLowerK6 = 0x7f0c021f;
	public final static int resLowerK7 = 0x7f0c0256;
	public final static int resLowerL = 0x7f0c0027;
	public final static int resLowerL0 = 0x7f0c0061;
	public final static int resLowerL1 = 0x7f0c009b;
	public final static int resLowerL2 = 0x7f0c00df;
	public final static int resLowerL3 = 0x7f0c0117;
	public final static int resLowerL4 = 0x7f0c0198;
	/**
	 * resLowerK5 is 0x01e0, and the five values 0x01e1 through 0x01e5 before this one hold
	 * hint_window, historyListItem, itemInfoLeft, itemInfoMenu and itemInfoRight in that order.
	 */
	public final static int resLowerL5 = 0x7f0c01e6;
	public final static int resLowerL6 = 0x7f0c0220;
	public final static int resLowerL7 = 0x7f0c0257;
	public final static int resLowerM = 0x7f0c0028;
	public final static int resLowerM0 = 0x7f0c0062;
	public final static int resLowerM1 = 0x7f0c009c;
	public final static int resLowerM2 = 0x7f0c00e0;
	public final static int resLowerM3 = 0x7f0c0118;
	public final static int resLowerM4 = 0x7f0c0199;
	public final static int resLowerM5 = 0x7f0c01e7;
	public final static int resLowerM6 = 0x7f0c0221;
	public final static int resLowerM7 = 0x7f0c0258;
	public final static int resLowerN = 0x7f0c0029;
	public final static int resLowerN0 = 0x7f0c0063;
	public final static int resLowerN1 = 0x7f0c009d;
	public final static int resLowerN2 = 0x7f0c00e1;
	public final static int resLowerN3 = 0x7f0c0119;
	/**
	 * resLowerM4 is 0x0199, and 0x019a through 0x019c hold detailMenu, detailMenuSpecial and
	 * detailRight.
	 */
	public final static int resLowerN4 = 0x7f0c019d;
	public final static int resLowerN5 = 0x7f0c01e8;
	public final static int resLowerN6 = 0x7f0c0222;
	public final static int resLowerN7 = 0x7f0c0259;
	public final static int resLowerO = 0x7f0c002a;
	public final static int resLowerO0 = 0x7f0c0064;
	public final static int resLowerO1 = 0x7f0c009e;
	public final static int resLowerO2 = 0x7f0c00e2;
	/**
	 * resLowerN3 is 0x0119, so the suffix-3 lower-case tier jumps 71 values here. The gap 0x011a
	 * through 0x015f is where the consecutive layout blocks below were placed, from
	 * accountFormContentLayout at 0x011a up to cooldown_window at 0x015f.
	 */
	public final static int resLowerO3 = 0x7f0c0160;
	public final static int resLowerO4 = 0x7f0c019e;
	public final static int resLowerO5 = 0x7f0c01e9;
	public final static int resLowerO6 = 0x7f0c0223;
	public final static int resLowerO7 = 0x7f0c025a;
	public final static int resLowerP = 0x7f0c002b;
	public final static int resLowerP0 = 0x7f0c0065;
	public final static int resLowerP1 = 0x7f0c009f;
	public final static int resLowerP2 = 0x7f0c00e3;
	/**
	 * Between resLowerO3 (0x0160) and this 0x0164 lie costMenu, countdownItemListLayout and
	 * countdownTimerLayout at 0x0161 to 0x0163.
	 */
	public final static int resLowerP3 = 0x7f0c0164;
	public final static int resLowerP4 = 0x7f0c019f;
	public final static int resLowerP5 = 0x7f0c01ea;
	public final static int resLowerP6 = 0x7f0c0224;
	public final static int resLowerP7 = 0x7f0c025b;
	public final static int resLowerQ = 0x7f0c002c;
	public final static int resLowerQ0 = 0x7f0c0066;
	public final static int resLowerQ1 = 0x7f0c00a0;
	public final static int resLowerQ2 = 0x7f0c00e4;
	public final static int resLowerQ3 = 0x7f0c0165;
	public final static int resLowerQ4 = 0x7f0c01a0;
	public final static int resLowerQ5 = 0x7f0c01eb;
	public final static int resLowerQ6 = 0x7f0c0225;
	public final static int resLowerQ7 = 0x7f0c025c;
	public final static int resLowerR = 0x7f0c002d;
	public final static int resLowerR0 = 0x7f0c0067;
	/**
	 * The skipped value 0x00a1, between resLowerQ1 (0x00a0) and this 0x00a2, is techDetailLeft.
	 */
	public final static int resLowerR1 = 0x7f0c00a2;
	public final static int resLowerR2 = 0x7f0c00e5;
	public final static int resLowerR3 = 0x7f0c0166;
	public final static int resLowerR4 = 0x7f0c01a1;
	public final static int resLowerR5 = 0x7f0c01ec;
	public final static int resLowerR6 = 0x7f0c0226;
	public final static int resLowerR7 = 0x7f0c025d;
	public final static int resLowerS = 0x7f0c002e;
	public final static int resLowerS0 = 0x7f0c0068;
	public final static int resLowerS1 = 0x7f0c00a3;
	public final static int resLowerS2 = 0x7f0c00e6;
	public final static int resLowerS3 = 0x7f0c0167;
	public final static int resLowerS4 = 0x7f0c01a2;
	public final static int resLowerS5 = 0x7f0c01ed;
	public final static int resLowerS6 = 0x7f0c0227;
	public final static int resLowerS7 = 0x7f0c025e;
	public final static int resLowerT = 0x7f0c002f;
	public final static int resLowerT0 = 0x7f0c0069;
	public final static int resLowerT1 = 0x7f0c00a4;
	public final static int resLowerT2 = 0x7f0c00e7;
	public final static int resLowerT3 = 0x7f0c0168;
	public final static int resLowerT4 = 0x7f0c01a3;
	public final static int resLowerT5 = 0x7f0c01ee;
	public final static int resLowerT6 = 0x7f0c0228;
	public final static int resLowerT7 = 0x7f0c025f;
	public final static int resLowerU = 0x7f0c0030;
	public final static int resLowerU0 = 0x7f0c006a;
	public final static int resLowerU1 = 0x7f0c00a5;
	public final static int resLowerU2 = 0x7f0c00e8;
	public final static int resLowerU3 = 0x7f0c0169;
	public final static int resLowerU4 = 0x7f0c01a4;
	public final static int resLowerU5 = 0x7f0c01ef;
	public final static int resLowerU6 = 0x7f0c0229;
	public final static int resLowerU7 = 0x7f0c0260;
	public final static int resLowerV = 0x7f0c0031;
	/**
	 * The skipped value 0x006b, between resLowerU0 (0x006a) and this 0x006c, is rankListMenu.
	 */
	public final static int resLowerV0 = 0x7f0c006c;
	public final static int resLowerV1 = 0x7f0c00a6;
	public final static int resLowerV2 = 0x7f0c00e9;
	public final static int resLowerV3 = 0x7f0c016a;
	public final static int resLowerV4 = 0x7f0c01a5;
	public final static int resLowerV5 = 0x7f0c01f0;
	public final static int resLowerV6 = 0x7f0c022a;
	public final static int resLowerV7 = 0x7f0c0261;
	public final static int resLowerW = 0x7f0c0032;
	public final static int resLowerW0 = 0x7f0c006d;
	public final static int resLowerW1 = 0x7f0c00a7;
	public final static int resLowerW2 = 0x7f0c00ea;
	/**
	 * The skipped value 0x016b, between resLowerV3 (0x016a) and this 0x016c, is crash_dialog.
	 */
	public final static int resLowerW3 = 0x7f0c016c;
	public final static int resLowerW4 = 0x7f0c01a6;
	public final static int resLowerW5 = 0x7f0c01f1;
	public final static int resLowerW6 = 0x7f0c022b;
	public final static int resLowerW7 = 0x7f0c0262;
	public final static int resLowerX = 0x7f0c0033;
	public final static int resLowerX0 = 0x7f0c006e;
	public final static int resLowerX1 = 0x7f0c00a8;
	public final static int resLowerX2 = 0x7f0c00eb;
	public final static int resLowerX3 = 0x7f0c016d;
	public final static int resLowerX4 = 0x7f0c01a7;
	public final static int resLowerX5 = 0x7f0c01f2;
	public final static int resLowerX6 = 0x7f0c022c;
	public final static int resLowerX7 = 0x7f0c0263;
	public final static int resLowerY = 0x7f0c0034;
	public final static int resLowerY0 = 0x7f0c006f;
	public final static int resLowerY1 = 0x7f0c00a9;
	public final static int resLowerY2 = 0x7f0c00ec;
	public final static int resLowerY3 = 0x7f0c016f;
	/**
	 * The skipped value 0x01a8, between resLowerX4 (0x01a7) and this 0x01a9, is detailRightPanel.
	 */
	public final static int resLowerY4 = 0x7f0c01a9;
	public final static int resLowerY5 = 0x7f0c01f3;
	public final static int resLowerY6 = 0x7f0c022d;
	public final static int resLowerY7 = 0x7f0c0264;
	public final static int resLowerZ = 0x7f0c0035;
	public final static int resLowerZ0 = 0x7f0c0070;
	public final static int resLowerZ1 = 0x7f0c00aa;
	public final static int resLowerZ2 = 0x7f0c00ed;
	public final static int resLowerZ3 = 0x7f0c0170;
	public final static int resLowerZ4 = 0x7f0c01aa;
	public final static int resLowerZ5 = 0x7f0c01f4;
	public final static int resLowerZ6 = 0x7f0c022e;
	/**
	 * Last of the suffix-7 lower-case tier, 0x0265. The upper-case suffix-7 tier continues at
	 * 0x0266 with resUpperA7.
	 */
	public final static int resLowerZ7 = 0x7f0c0265;

	/**
	 * Layouts read by name. Their values come from the unused part of the range above and are
	 * pinned to the same ids in res/values/public.xml.
	 */
	public final static int accountFormContentLayout = 0x7f0c011a;
	/**
	 * This block counts up by one from 0x011a to 0x0130, 23 ids in name order. The activity and
	 * game UI blocks below continue the same count without a break, up to 0x015d. Inserting a name
	 * in the middle means shifting every later value and its public.xml entry, or taking a free
	 * value elsewhere.
	 */
	public final static int accountFormMenuLayout = 0x7f0c011b;
	public final static int contentWindowLayout = 0x7f0c011c;
	public final static int countdownDialogLayout = 0x7f0c011d;
	public final static int emailBindLayout = 0x7f0c011e;
	public final static int firstButtonLayout = 0x7f0c011f;
	public final static int loadingWindowLayout = 0x7f0c0120;
	public final static int multiRowCellFrame = 0x7f0c0121;
	public final static int passwordResetLayout = 0x7f0c0122;
	public final static int passwordSetLayout = 0x7f0c0123;
	public final static int pullRefreshPagerLayout = 0x7f0c0124;
	public final static int ratingListItemLayout = 0x7f0c0125;
	public final static int registerContentLayout = 0x7f0c0126;
	public final static int registerMenuLayout = 0x7f0c0127;
	public final static int secondButtonLayout = 0x7f0c0128;
	public final static int singleRowCellFrame = 0x7f0c0129;
	public final static int splitWindowAltLayout = 0x7f0c012a;
	public final static int splitWindowLayout = 0x7f0c012b;
	public final static int tabItemLargeLayout = 0x7f0c012c;
	public final static int tabItemLayout = 0x7f0c012d;
	public final static int tabScrollWindowLayout = 0x7f0c012e;
	public final static int textWindowLayout = 0x7f0c012f;
	public final static int windowHostLayout = 0x7f0c0130;

	/** Layouts of the activity pages (app.activity), pinned the same way. */
	public final static int activityDetail = 0x7f0c0131;
	/**
	 * The activity block runs 0x0131 through 0x014b, one step per name, picking up where
	 * windowHostLayout (0x0130) stopped.
	 */
	public final static int activityDetailLayout = 0x7f0c0132;
	public final static int activityDetailMenuLayout = 0x7f0c0133;
	public final static int activityFrame = 0x7f0c0134;
	public final static int activityItemLayout = 0x7f0c0135;
	public final static int activityListLayout = 0x7f0c0136;
	public final static int activityPageLayout = 0x7f0c0137;
	public final static int activityTargetItem = 0x7f0c0138;
	public final static int activityTargetPanel = 0x7f0c0139;
	public final static int activityTimerLayout = 0x7f0c013a;
	public final static int e7 = 0x7f0c013b;
	public final static int exchangeActivityMain = 0x7f0c013c;
	public final static int exchangeItem = 0x7f0c013d;
	public final static int inviteActivity = 0x7f0c013e;
	public final static int inviteRewardItem = 0x7f0c013f;
	public final static int loginReward = 0x7f0c0140;
	public final static int loginRewardDay = 0x7f0c0141;
	public final static int loginRewardItem = 0x7f0c0142;
	public final static int M6 = 0x7f0c0143;
	public final static int materialItem = 0x7f0c0144;
	public final static int panelBackground = 0x7f0c0145;
	public final static int rankActivityPage = 0x7f0c0146;
	public final static int rewardGridItem = 0x7f0c0147;
	public final static int rewardItem = 0x7f0c0148;
	public final static int rewardItemLayout = 0x7f0c0149;
	public final static int targetListItem = 0x7f0c014a;
	public final static int windowFrame = 0x7f0c014b;

	/** Layouts of the game UI, offer, PvE event and task pages, pinned the same way. */
	public final static int evvaTraTip = 0x7f0c014c;
	/**
	 * The game UI block runs 0x014c through 0x015d. That leaves 0x015e and 0x015f, the last two
	 * values below resLowerO3 (0x0160), for cityListItem and cooldown_window.
	 */
	public final static int evvaTraTipMenu = 0x7f0c014d;
	public final static int fight_bulletin = 0x7f0c014e;
	public final static int fight_bulletin_item = 0x7f0c014f;
	public final static int listPage = 0x7f0c0150;
	public final static int pveArmySelect = 0x7f0c0151;
	public final static int pveRewardDay = 0x7f0c0152;
	public final static int rewardDetailCell = 0x7f0c0153;
	public final static int rewardDetailMenu = 0x7f0c0154;
	public final static int rewardDetailPage = 0x7f0c0155;
	public final static int rewardGroupCell = 0x7f0c0156;
	public final static int rewardGroupItem = 0x7f0c0157;
	public final static int rewardGroupPage = 0x7f0c0158;
	public final static int rewardWheel = 0x7f0c0159;
	public final static int taskItemLayout = 0x7f0c015a;
	public final static int taskListLayout = 0x7f0c015b;
	public final static int webPage = 0x7f0c015c;
	public final static int webPageLayout = 0x7f0c015d;

	/** Layouts of the mail, logistics, ranking, card, battle, officer, item list, alliance
	 * technology and crash windows, pinned the same way. */
	public final static int cityListItem = 0x7f0c015e;
	public final static int cooldown_window = 0x7f0c015f;
	/**
	 * This block is ordered by name, not value. From here on, each id is taken from a separate
	 * hole in the res* tiers rather than from one run. Here costMenu at 0x0161 sits just above
	 * resLowerO3 (0x0160).
	 */
	public final static int costMenu = 0x7f0c0161;
	public final static int countdownItemListLayout = 0x7f0c0162;
	public final static int countdownTimerLayout = 0x7f0c0163;
	/**
	 * 0x016b lies between resLowerV3 (0x016a) and resLowerW3 (0x016c), the only free value there.
	 */
	public final static int crash_dialog = 0x7f0c016b;
	public final static int detailLeft = 0x7f0c0176;
	public final static int detailLeftPanel = 0x7f0c018e;
	public final static int detailMenu = 0x7f0c019a;
	public final static int detailMenuSpecial = 0x7f0c019b;
	public final static int detailRight = 0x7f0c019c;
	public final static int detailRightPanel = 0x7f0c01a8;
	public final static int hint_window = 0x7f0c01e1;
	public final static int historyListItem = 0x7f0c01e2;
	public final static int itemInfoLeft = 0x7f0c01e3;
	public final static int itemInfoMenu = 0x7f0c01e4;
	public final static int itemInfoRight = 0x7f0c01e5;
	public final static int itemListRow = 0x7f0c01fe;
	public final static int mail_button_bar = 0x7f0c01ff;
	public final static int mail_list_item = 0x7f0c0209;
	public final static int menuBarLayout = 0x7f0c0238;
	public final static int menu_single_button = 0x7f0c0240;
	public final static int nameConfirmDialog = 0x7f0c0241;
	public final static int pageMenuBar = 0x7f0c0281;
	public final static int pageMenuLayout = 0x7f0c0286;
	/**
	 * The values drop here from 0x0286 to 0x0054, because the ids follow name order while the
	 * holes they fill lie in the low tiers. pagedListItem takes the value between resLowerA0 and
	 * resLowerB0.
	 */
	public final static int pagedListItem = 0x7f0c0054;
	public final static int rankItemLayout = 0x7f0c0057;
	public final static int rankListItem = 0x7f0c0058;
	public final static int rankListMenu = 0x7f0c006b;
	public final static int rankingItem = 0x7f0c0074;
	public final static int recordListItem = 0x7f0c0075;
	public final static int reportListRow = 0x7f0c0081;
	public final static int reportMemberItem = 0x7f0c0089;
	public final static int resource_list_item = 0x7f0c008c;
	public final static int techDetailLeft = 0x7f0c00a1;
	/**
	 * techDetailMenu through troopSelectMenu take 0x00bb to 0x00c1 in order. They use the start of
	 * the hole between resUpperP1 (0x00ba) and resUpperQ1 (0x00c9).
	 */
	public final static int techDetailMenu = 0x7f0c00bb;
	public final static int techDetailRight = 0x7f0c00bc;
	public final static int techListItem = 0x7f0c00bd;
	public final static int techListMenu = 0x7f0c00be;
	public final static int transport_window = 0x7f0c00bf;
	public final static int troopSelectBody = 0x7f0c00c0;
	public final static int troopSelectMenu = 0x7f0c00c1;

	/** Layouts of the trade item rows and the city countdown rows, pinned the same way. */
	public final static int tradeItemRow = 0x7f0c00c2;
	/**
	 * 0x00c3 is the last layout value in that hole. The notification id takes the next value,
	 * 0x00c4, and 0x00c5 through 0x00c8 stay free before resUpperQ1.
	 */
	public final static int cityCountdownItem = 0x7f0c00c3;

	/**
	 * Not a layout: the one id NotificationHelper posts every notification under, so each post
	 * replaces the one before. It takes an unused value so that it names no layout.
	 */
	public final static int notificationId = 0x7f0c00c4;
}
