/*
 * A SAX handler that builds one ServerProfile from a profile document. startDocument clears its
 * state, and startElement turns each profile, entry, operator and params element into objects,
 * filling fields from attributes through list and number. No end tags are handled, so entry keeps
 * pointing at the latest entry, and later operator and params elements attach to it. Entries met
 * before any profile element are ignored. After parsing, getProfile returns the result, or null if
 * no profile element was met.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.OperatorInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a profile file (res/raw/hdprofiles.xml, or the server's answer in the same format):
 * &lt;profile&gt; holding &lt;entry&gt;s, each with &lt;operator&gt;s and one &lt;params&gt;. Lists are comma
 * separated.
 */
final class ProfileXmlHandler extends DefaultHandler
{
	private ServerProfile profile;
	private ServerEntry entry;

	ServerProfile getProfile()
	{
		return profile;
	}

	/**
	 * Splits on commas and trims each item: "us, ca" gives [us, ca], "a,,b" keeps an empty middle
	 * item, and null or empty input gives an empty list.
	 */
	private static ArrayList list(String value)
	{
		ArrayList result = new ArrayList();
		if (value != null && value.length() > 0)
			for (String item : value.split(","))
				result.add(item.trim());
		return result;
	}

	/**
	 * Catching Exception covers a missing attribute, where null makes trim throw, as well as
	 * non-numeric text; both yield -1, while " 42 " yields 42.
	 */
	private static int number(String value)
	{
		try
		{
			return Integer.parseInt(value.trim());
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	@Override
	public void startDocument()
	{
		profile = null;
		entry = null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a)
	{
		// A namespace-aware parser fills localName; a plain one may leave it empty and give only
		// qName.
		String tag = localName.length() > 0 ? localName : qName;
		if (tag.equals("profile"))
		{
			profile = new ServerProfile();
			profile.name = a.getValue("name");
			profile.code = number(a.getValue("code"));
			profile.connectionType = a.getValue("connection");
			profile.maxCount = number(a.getValue("maxCount"));
			profile.primaryId = number(a.getValue("primaryId"));
			profile.secondaryId = number(a.getValue("secondaryId"));
		}
		else if (tag.equals("entry") && profile != null)
		{
			entry = new ServerEntry();
			entry.id = number(a.getValue("id"));
			entry.code = number(a.getValue("code"));
			entry.name = a.getValue("name");
			entry.altName = a.getValue("altName");
			entry.type = a.getValue("type");
			entry.method = a.getValue("method");
			entry.label = a.getValue("label");
			entry.description = a.getValue("description");
			entry.primaryFlag = number(a.getValue("primary"));
			entry.countries = list(a.getValue("countries"));
			entry.mccs = list(a.getValue("mccs"));
			entry.paramJ = a.getValue("paramJ");
			entry.paramM = a.getValue("paramM");
			entry.paramN = a.getValue("paramN");
			entry.paramO = a.getValue("paramO");
			entry.paramP = a.getValue("paramP");
			profile.entries.add(entry);
		}
		else if (tag.equals("operator") && entry != null)
		{
			entry.operators.add(new OperatorInfo(list(a.getValue("names")), list(a.getValue("mncs"))));
		}
		else if (tag.equals("params") && entry != null)
		{
			ServerParams p = entry.params;
			p.paramA = a.getValue("a");
			p.paramB = a.getValue("b");
			p.paramC = a.getValue("c");
			p.paramD = a.getValue("d");
			p.paramE = a.getValue("e");
			p.paramF = a.getValue("f");
			p.paramG = a.getValue("g");
			p.paramH = a.getValue("h");
			p.paramI = a.getValue("i");
		}
	}
}
