/*
 * Declares what a subclass provides to fetch billing profiles, pick an entry and read its values:
 * requestProfiles and selectByType report success as a boolean, hasSelection tells whether a pick
 * was made, and the other methods return string and int values. The protected parser, Device and
 * XPlayer fields are shared with the subclass, and none of them is set here, so each starts null.
 */
package com.solsatra.android.HEP.GloftA6HP.billing.common;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.XPlayer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

/** The billing profiles and the entry chosen among them. */
public abstract class AServerInfo
{
	protected SAXParserFactory parserFactory;
	protected SAXParser saxParser;
	protected XMLReader xmlReader;
	protected Device device;
	protected XPlayer xPlayer;

	public abstract boolean requestProfiles();
	public abstract boolean selectByType(String type);
	public abstract boolean hasSelection();
	public abstract String getProfileCode();
	public abstract String getProfileType();
	public abstract String getProfileName();
	public abstract int getMaxCount();
	public abstract String getId();
	public abstract int getCode();
	public abstract String getAltName();
	public abstract String getCodeString();
	public abstract String getName();
	public abstract String getParamA();
	public abstract String getParamB();
	public abstract String getType();
	public abstract String getDescription();
}
