/*
 * Nine string values copied by ProfileXmlHandler from the attributes a to i of a params element;
 * an absent attribute leaves its field null, and the getters only read them.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

/** The params A to I of a billing entry. */
public final class ServerParams
{
	String paramA, paramB, paramC, paramD, paramE, paramF, paramG, paramH, paramI;

	public String getParamA() { return paramA; }
	public String getParamB() { return paramB; }
	public String getParamC() { return paramC; }
	public String getParamD() { return paramD; }
	public String getParamE() { return paramE; }
	public String getParamF() { return paramF; }
	public String getParamG() { return paramG; }
	public String getParamH() { return paramH; }
	public String getParamI() { return paramI; }
}
