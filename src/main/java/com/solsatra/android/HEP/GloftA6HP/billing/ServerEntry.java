/*
 * Holds one billing entry as ProfileXmlHandler fills it: attribute values, the countries and mccs
 * lists, the OperatorInfo objects of its operator elements, and the values of its params element.
 * The getters hand out the live lists and params object, not copies.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import java.util.ArrayList;

/** One billing entry of a profile: how to pay, where, and for which SIMs. */
public final class ServerEntry
{
	int id;
	int code;
	String name;
	String altName;
	String type;
	String method;
	String label;
	String description;
	int primaryFlag;
	ArrayList countries = new ArrayList();
	ArrayList mccs = new ArrayList();
	final ArrayList operators = new ArrayList();
	final ServerParams params = new ServerParams();
	String paramJ, paramM, paramN, paramO, paramP;

	public int getId() { return id; }
	public int getCode() { return code; }
	public String getName() { return name; }
	public String getAltName() { return altName; }
	public String getType() { return type; }
	public String getMethod() { return method; }
	public String getLabel() { return label; }
	public String getDescription() { return description; }
	public int getPrimaryFlag() { return primaryFlag; }
	public ArrayList getCountries() { return countries; }
	public ArrayList getMccs() { return mccs; }
	public ArrayList getOperators() { return operators; }
	public ServerParams getParams() { return params; }
	public String getParamJ() { return paramJ; }
	public String getParamM() { return paramM; }
	public String getParamN() { return paramN; }
	public String getParamO() { return paramO; }
	public String getParamP() { return paramP; }

	/**
	 * Each method test compares case-sensitively and is null-safe: a method of null or "http"
	 * makes all five false, and a method of "SMS" makes only isSms true.
	 */
	public boolean isHttp() { return "HTTP".equals(method); }
	public boolean isCc() { return "CC".equals(method); }
	public boolean isSms() { return "SMS".equals(method); }
	public boolean isWap() { return "WAP".equals(method); }
	public boolean isMrc() { return "MRC".equals(method); }
}
