/*
 * The values of a profile element and its entries in document order, filled by ProfileXmlHandler;
 * a numeric value is -1 when its attribute is missing or not a number, and getEntries returns the
 * live list.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import java.util.ArrayList;

/** A parsed profile file: the profile's values and its entries. */
public final class ServerProfile
{
	String name;
	int code;
	String connectionType;
	int maxCount;
	int primaryId;
	int secondaryId;
	final ArrayList entries = new ArrayList();

	public String getName() { return name; }
	public int getCode() { return code; }
	public String getConnectionType() { return connectionType; }
	public int getMaxCount() { return maxCount; }
	public int getPrimaryId() { return primaryId; }
	public int getSecondaryId() { return secondaryId; }
	public ArrayList getEntries() { return entries; }
}
