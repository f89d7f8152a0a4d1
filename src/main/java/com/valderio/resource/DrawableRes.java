/*
 * Lists drawable resource ids as int constants, one per drawable name, in a nested class that
 * BaseApp reads by reflection. BaseApp keeps the fields whose names start with "p_" as picture ids
 * and sizes its star list from them. It also looks up the string resources named after each of
 * them with the suffixes "_name" and "_details".
 */
package com.valderio.resource;

public final class DrawableRes {
	/**
	 * These values are static final int constants, so they are copied into any code that names
	 * them at compile time, and every such user must be recompiled after a value changes.
	 * BaseApp's reflective reads see the current value at run time. Class.getFields returns the
	 * fields in no guaranteed order.
	 */
	public final static class DrawableIds {
		/**
		 * Values start here at 0x7f020000, and each later field is one greater in the order
		 * listed. The last field, trouble, is therefore 0x7f020078, the 121st id.
		 */
		public static final int arrow=0x7f020000;
	    public static final int arrow_1=0x7f020001;
	    public static final int arrow_1_press=0x7f020002;
	    public static final int arrow_btn_selector=0x7f020003;
	    public static final int bg_12=0x7f020004;
	    public static final int bg_12_land=0x7f020005;
	    public static final int bg_list=0x7f020006;
	    public static final int bg_list_land=0x7f020007;
	    public static final int btn_radio_fee=0x7f020008;
	    public static final int common_signin_btn_icon_dark=0x7f020009;
	    public static final int common_signin_btn_icon_disabled_dark=0x7f02000a;
	    public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000b;
	    public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000c;
	    public static final int common_signin_btn_icon_disabled_light=0x7f02000d;
	    public static final int common_signin_btn_icon_focus_dark=0x7f02000e;
	    public static final int common_signin_btn_icon_focus_light=0x7f02000f;
	    public static final int common_signin_btn_icon_light=0x7f020010;
	    public static final int common_signin_btn_icon_normal_dark=0x7f020011;
	    public static final int common_signin_btn_icon_normal_light=0x7f020012;
	    public static final int common_signin_btn_icon_pressed_dark=0x7f020013;
	    public static final int common_signin_btn_icon_pressed_light=0x7f020014;
	    public static final int common_signin_btn_text_dark=0x7f020015;
	    public static final int common_signin_btn_text_disabled_dark=0x7f020016;
	    public static final int common_signin_btn_text_disabled_focus_dark=0x7f020017;
	    public static final int common_signin_btn_text_disabled_focus_light=0x7f020018;
	    public static final int common_signin_btn_text_disabled_light=0x7f020019;
	    public static final int common_signin_btn_text_focus_dark=0x7f02001a;
	    public static final int common_signin_btn_text_focus_light=0x7f02001b;
	    public static final int common_signin_btn_text_light=0x7f02001c;
	    public static final int common_signin_btn_text_normal_dark=0x7f02001d;
	    public static final int common_signin_btn_text_normal_light=0x7f02001e;
	    public static final int common_signin_btn_text_pressed_dark=0x7f02001f;
	    public static final int common_signin_btn_text_pressed_light=0x7f020020;
	    public static final int complete=0x7f020021;
	    public static final int emoji_85=0x7f020022;
	    public static final int emoji_87=0x7f020023;
	    public static final int goon_normal=0x7f020024;
	    public static final int goon_press=0x7f020025;
	    public static final int guide=0x7f020026;
	    public static final int guide_land=0x7f020027;
	    public static final int home_normal=0x7f020028;
	    public static final int home_press=0x7f020029;
	    public static final int ic_launcher=0x7f02002a;
	    public static final int ic_plusone_medium_off_client=0x7f02002b;
	    public static final int ic_plusone_small_off_client=0x7f02002c;
	    public static final int ic_plusone_standard_off_client=0x7f02002d;
	    public static final int ic_plusone_tall_off_client=0x7f02002e;
	    public static final int menu_close=0x7f02002f;
	    public static final int menu_close_btn_selector=0x7f020030;
	    public static final int menu_close_press=0x7f020031;
	    public static final int menu_goon_btn_selector=0x7f020032;
	    public static final int menu_home_btn_selector=0x7f020033;
	    public static final int menu_music_off=0x7f020034;
	    public static final int menu_music_on=0x7f020035;
	    public static final int menu_restart_btn_selector=0x7f020036;
	    /**
	     * The ten num ids run in digit order, so num_0 plus a digit d gives num_d's id: 0x7f020037
	     * + 7 = 0x7f02003e, which is num_7.
	     */
	    public static final int num_0=0x7f020037;
	    public static final int num_1=0x7f020038;
	    public static final int num_2=0x7f020039;
	    public static final int num_3=0x7f02003a;
	    public static final int num_4=0x7f02003b;
	    public static final int num_5=0x7f02003c;
	    public static final int num_6=0x7f02003d;
	    public static final int num_7=0x7f02003e;
	    public static final int num_8=0x7f02003f;
	    public static final int num_9=0x7f020040;
	    /**
	     * The 18 fields p_01 through p_18 are the only ones whose names start with "p_", and p_k's
	     * id is 0x7f020040 + k, so p_12 is 0x7f02004c. BaseApp's pictureIds gets these 18 entries
	     * and restoreStars makes 18 star slots. Adding or removing a p_ field changes both counts
	     * and needs matching p_NN_name and p_NN_details strings; otherwise addPictureStrings stops
	     * at the first one that is missing and logs it.
	     */
	    public static final int p_01=0x7f020041;
	    public static final int p_02=0x7f020042;
	    public static final int p_03=0x7f020043;
	    public static final int p_04=0x7f020044;
	    public static final int p_05=0x7f020045;
	    public static final int p_06=0x7f020046;
	    public static final int p_07=0x7f020047;
	    public static final int p_08=0x7f020048;
	    public static final int p_09=0x7f020049;
	    public static final int p_10=0x7f02004a;
	    public static final int p_11=0x7f02004b;
	    public static final int p_12=0x7f02004c;
	    public static final int p_13=0x7f02004d;
	    public static final int p_14=0x7f02004e;
	    public static final int p_15=0x7f02004f;
	    public static final int p_16=0x7f020050;
	    public static final int p_17=0x7f020051;
	    public static final int p_18=0x7f020052;
	    public static final int pause_btn_selector=0x7f020053;
	    public static final int pause_normal=0x7f020054;
	    public static final int pause_press=0x7f020055;
	    public static final int popup=0x7f020056;
	    public static final int powered_by_google_dark=0x7f020057;
	    public static final int powered_by_google_light=0x7f020058;
	    /**
	     * Names beginning pt_ do not match the "p_" prefix, so BaseApp's scans skip these 18 ids
	     * as they skip every other non-p_ field. Here pt_k's id is 0x7f020058 + k, so pt_18 is
	     * 0x7f02006a.
	     */
	    public static final int pt_01=0x7f020059;
	    public static final int pt_02=0x7f02005a;
	    public static final int pt_03=0x7f02005b;
	    public static final int pt_04=0x7f02005c;
	    public static final int pt_05=0x7f02005d;
	    public static final int pt_06=0x7f02005e;
	    public static final int pt_07=0x7f02005f;
	    public static final int pt_08=0x7f020060;
	    public static final int pt_09=0x7f020061;
	    public static final int pt_10=0x7f020062;
	    public static final int pt_11=0x7f020063;
	    public static final int pt_12=0x7f020064;
	    public static final int pt_13=0x7f020065;
	    public static final int pt_14=0x7f020066;
	    public static final int pt_15=0x7f020067;
	    public static final int pt_16=0x7f020068;
	    public static final int pt_17=0x7f020069;
	    public static final int pt_18=0x7f02006a;
	    public static final int radio_checked=0x7f02006b;
	    public static final int radio_unchecked=0x7f02006c;
	    public static final int rating_bar_small=0x7f02006d;
	    public static final int restart_normal=0x7f02006e;
	    public static final int restart_ress=0x7f02006f;
	    public static final int result_failed_hint=0x7f020070;
	    public static final int result_scs_hint=0x7f020071;
	    public static final int rrwl_rating_bar=0x7f020072;
	    public static final int shaperoundimg=0x7f020073;
	    public static final int star1=0x7f020074;
	    public static final int star1_small=0x7f020075;
	    public static final int star2=0x7f020076;
	    public static final int star2_small=0x7f020077;
	    public static final int trouble=0x7f020078;
	};
}
