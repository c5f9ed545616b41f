package com.zalrivex.android.aviationquizfree;

/**
 * Resource identifiers.
 * 
 */

public final class R
{

	public static final class attr
	{
	}

	public static final class drawable
	{
		public static final int av_8b_harrier_pod_repair = 0x7f020000;
		public static final int av_8b_harrier_vtol = 0x7f020001;
		public static final int blank = 0x7f020002;
		public static final int c17_globemaster_iii_interior = 0x7f020003;
		public static final int classic_r1340_wasp = 0x7f020004;
		public static final int f22_aim120 = 0x7f020005;
		public static final int f22_and_tu95 = 0x7f020006;
		public static final int f22_sunset = 0x7f020007;
		public static final int f22_underside = 0x7f020008;
		public static final int f35b_vtol = 0x7f020009;
		public static final int f35b_vtol_rear = 0x7f02000a;
		public static final int ic_launcher = 0x7f02000b;
		public static final int kc135r_refueling_f22 = 0x7f02000c;
		public static final int two_f22_front = 0x7f02000d;
		public static final int two_f22_in_flight = 0x7f02000e;
		public static final int waspjunior = 0x7f02000f;
	}

	public static final class id
	{
		public static final int StartTen = 0x7f060000;
		public static final int StartTwenty = 0x7f060001;
		public static final int adView = 0x7f060002;
		public static final int answers = 0x7f060005;
		public static final int hint = 0x7f060006;
		public static final int next = 0x7f060008;
		public static final int questionImage = 0x7f060004;
		public static final int questionText = 0x7f060003;
		public static final int strut = 0x7f060007;
	}

	public static final class layout
	{
		public static final int main = 0x7f030000;
		public static final int question = 0x7f030001;
	}

	public static final class raw
	{
		public static final int aviation_trivia_quiz = 0x7f040000;
	}

	public static final class string
	{
		public static final int app_name = 0x7f050001;
		public static final int back = 0x7f050003;
		public static final int hello = 0x7f050000;
		public static final int hint = 0x7f050005;
		public static final int next = 0x7f050002;
		public static final int startAll = 0x7f050006;
		public static final int startTen = 0x7f050004;
		public static final int startTwenty = 0x7f050007;
	}
}
