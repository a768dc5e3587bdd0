package com.solsatra.android.HEP.GloftA6HP.GLUtils;

import java.util.ArrayList;

/** An operator of a billing entry: its names and MNCs. */
public final class OperatorInfo
{
	private final ArrayList names;
	private final ArrayList mncs;

	public OperatorInfo(ArrayList names, ArrayList mncs)
	{
		this.names = names;
		this.mncs = mncs;
	}

	public ArrayList getNames()
	{
		return names;
	}

	public ArrayList getMncs()
	{
		return mncs;
	}
}
