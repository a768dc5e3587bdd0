/*
 * Declares eight compile-time int constants, 2130968576 through 2130968583, each one above the
 * field before it, so reading classes get them inlined.
 */
package com.solsatra.android.HEP.GloftA6HP;

public final class AnimIds {
	public static final int waterdrops_anim = 2130968576;
	public static final int uscore = 2130968577;
	public static final int appearchunkrock = 2130968578;
	public static final int chunksspawnanim = 2130968579;
	public static final int gleu = 2130968580;
	public static final int hturntut = 2130968581;
	public static final int jumpgrass = 2130968582;
	public static final int stonesfall = 2130968583;
}
