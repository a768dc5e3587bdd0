/*
 * One process-wide public flag, false until some other code sets it.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

public final class LicenseState
{
	public static boolean licenseValid = false;
}
