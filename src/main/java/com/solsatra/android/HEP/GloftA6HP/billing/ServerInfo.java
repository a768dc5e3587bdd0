/*
 * Holds a parsed server profile and the index of one chosen entry in it. XML is parsed by the SAX
 * reader and ProfileXmlHandler, either from the bundled raw resource in loadProfiles or from the
 * xPlayer response in requestProfiles. A selector then sets selectedIndex by SIM country and
 * operator, by the profile's connection type, or by a requested type. Most getters return null or
 * -1 while selectedIndex is negative, and otherwise read the selected entry or the profile itself.
 * A profile must be parsed before any selector runs, since the selectors read profile without a
 * null check.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import android.content.Context;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.OperatorInfo;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.XPlayer;
import com.solsatra.android.HEP.GloftA6HP.R;
import com.solsatra.android.HEP.GloftA6HP.billing.common.AServerInfo;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public final class ServerInfo extends AServerInfo 
{
	/**
	 * -1 means no entry is chosen; otherwise it indexes profile.getEntries(), and every entry
	 * getter reads through it.
	 */
	private int selectedIndex;
	/**
	 * null until the first successful parse or setProfile call.
	 */
	private ServerProfile profile;
	
	/**
	 * One handler is installed on xmlReader once and read back after each parse.
	 */
	private ProfileXmlHandler handler;
	
	public ServerInfo() {		
		super();
		
		// Starts with no selection and no profile until loadProfiles or requestProfiles runs.
		selectedIndex = -1;
	    profile = null;
		
		// Any exception here is caught and ignored, leaving whichever of these fields were not yet
		// assigned unset.
		try {			
			this.parserFactory = SAXParserFactory.newInstance();
			this.saxParser = parserFactory.newSAXParser(); 
			this.xmlReader = saxParser.getXMLReader();

			this.handler = new ProfileXmlHandler();			 
			xmlReader.setContentHandler(handler);
			device = new Device();
			xPlayer = new XPlayer(device);
		} catch (Exception e) {}
	}

    /**sets the _profile to the outProfile */
    private void setProfile(ServerProfile outProfile) {
		profile = outProfile;
    }

    /**
     * On a parse exception, profile keeps its previous value; on success it is replaced by the
     * handler's result.
     */
    private void parseProfiles(InputSource input){
        try {
            xmlReader.parse(input);
            profile = handler.getProfile();
        } catch (Exception e) {}
    }

    /**
     * Returns true and sets selectedIndex only on a match. With no match, selectedIndex keeps its
     * old value, while any empty or null argument resets it to -1.
     */
    private boolean selectByCountryAndOperator(String isoCountry, String operatorString, String operatorName) {
        boolean result = false;
        if (isoCountry == null || isoCountry.length() == 0
            || operatorString == null || operatorString.length() == 0
            || operatorName == null || operatorName.length() == 0)
        {
            selectedIndex = -1;
            return result;
        }

        // The operator string needs at least three characters, or substring throws. For example,
        // "310260" splits into MCC "310" and MNC "260".
        String mcc = operatorString.substring(0, 3);
        String mnc = operatorString.substring(3, operatorString.length());

        // the first entry matching the iso/mcc/mnc/name set is selected
        for (int i = 0; i < profile.getEntries().size(); i++)
        {
            ServerEntry entry = (ServerEntry) profile.getEntries().get(i);

            // Only the argument is upper-cased, so entry country lists must hold upper-case codes
            // for a SIM value "us" to match "US".
            if (!entry.getCountries().contains(isoCountry.toUpperCase()))
                continue;

            if (!entry.getMccs().contains(mcc))
                continue;

            for (int j = 0; j < entry.getOperators().size(); j++)
            {
                OperatorInfo operatorInfo = (OperatorInfo) entry.getOperators().get(j);

                // Name and MNC must both appear in the same OperatorInfo; a name in one and the
                // MNC in another does not match.
                if ((!operatorInfo.getNames().contains(operatorName))
                    || (!operatorInfo.getMncs().contains(mnc)))
                    continue;
                selectedIndex = i;
                return true;
            }
        }

        // result is never set in this method, so reaching here returns false.
        return result;
    }

    /** Selects a profile based on the default connection type */
    private boolean selectByConnectionType(){
        // Entry 0 is chosen up front, so with a non-empty list hasSelection is true even when no
        // entry matches and false is returned. An empty list leaves selectedIndex as it was.
        boolean result = false;

        if(profile.getEntries().size() > 0)
            selectedIndex = 0;

        for (int i = 0; i < profile.getEntries().size(); i++){
            ServerEntry entry = (ServerEntry) profile.getEntries().get(i);

            // The first entry supporting the connection type wins: with type "SMS" and entries
            // [HTTP only, SMS], index 1 is chosen and true returned. A type other than these four
            // matches nothing.
            if (profile.getConnectionType().equals("HTTP") && entry.isHttp()){
                selectedIndex = i;
                result = true;
                break;
            } else if (profile.getConnectionType().equals("CC") && entry.isCc()){
                selectedIndex = i;
                result = true;
                break;
            } else if (profile.getConnectionType().equals("SMS") && entry.isSms()){
                selectedIndex = i;
                result = true;
                break;
            } else if (profile.getConnectionType().equals("WAP") && entry.isWap()){
                selectedIndex = i;
                result = true;
                break;
            }
        }

        return result;
    }	
	
	/**
	 * Checks the selected entry's method field, not the SMS flag that selectByType uses.
	 */
	private boolean isSmsSelected() {
		return (selectedIndex < 0) ? false : ((ServerEntry)profile.getEntries().get(selectedIndex)).getMethod().equals("SMS");
	}

	private String getParamD() {
		return (selectedIndex < 0) ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamD();
	}

	private String getParamE() {
		return (selectedIndex < 0) ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamE();
	}

	private String getParamF() {
		return (selectedIndex < 0) ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamF();
	}

	private String getParamG() {
		return (selectedIndex < 0) ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamG();
	}

	private String getParamH() {
		return (selectedIndex < 0) ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamH();
	}

	/**
	 * Primary and secondary ids come from the profile, not the entry, but they still need a
	 * selection.
	 */
	private int getPrimaryId() {
		return (selectedIndex < 0) ? -1 : profile.getPrimaryId();
	}

	private int getSecondaryId() {
		return (selectedIndex < 0) ? -1 : profile.getSecondaryId();
	}
  
	private String getLabel()
	{
		return (selectedIndex < 0) ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getLabel();
	}
	
    /** Replaces currency symbols with HTML character references */
    private static String StringCurrencytoChar(String labelArg)
    {
    	// A null label throws inside the first try and is returned as null by its catch.
    	String result=labelArg;

        try
        {
	    	if (result.contains("\ufffd")) {
				result = result.replaceAll("\ufffd", "&#8364");
	    	}
        } catch (Exception e) {
        	return result;
        }
    	
        try
        {
	    	if (result.contains("\ufffd")) {
				result = result.replaceAll("\ufffd", "&#163");
	    	}
	    	// replace, not replaceAll, takes "$" literally, since as a regex it would mean end of
	    	// input. For example, "4.99$" becomes "4.99&#36".
	    	if (result.contains("$")) {
				result = result.replace("$", "&#36");
	    	}
        } catch (Exception e) {}
    	
    	return result;
    }

    /** Selects a profile based on the Sim info */
    private boolean selectBySimInfo(){
        // Same matching as selectByCountryAndOperator, but it reads the SIM values from device
        // itself.
        boolean result = false;

        String isoCountry = device.getSimCountryIso();
		String operatorString = device.getSimOperator();
		String operatorName = device.getSimOperatorName();		

        if(isoCountry == null || isoCountry.length() == 0
                || operatorString == null || operatorString.length() == 0
                || operatorName == null || operatorName.length() == 0){
            selectedIndex = -1;
            return result;
        }

        String mcc = operatorString.substring(0,3);
        String mnc = operatorString.substring(3, operatorString.length());

        // we pick the entry; the first host with the iso/mmc/mnc/name pair present in the profile
        // will be the chosen one
        for (int i = 0; i < profile.getEntries().size(); i++) {						
			ServerEntry entry = (ServerEntry) profile.getEntries().get(i);
			
			if (!entry.getCountries().contains(isoCountry.toUpperCase()))
                continue;

			if (!entry.getMccs().contains(mcc))
                continue;

			for (int j = 0; j < entry.getOperators().size(); j++) {
				OperatorInfo operatorInfo = (OperatorInfo) entry.getOperators().get(j);
				
				if ((!operatorInfo.getNames().contains(operatorName))
                        || (!operatorInfo.getMncs().contains(mnc)))
                        continue;
				
			    selectedIndex = i;
			    return true;
			}

        } //end for - entry

        return result;
    }  

    public final ServerProfile getProfile () {
		return profile;
	}
	
	/**
	 *  Retrieves server profile from file provided with specified context.<br>
	 */
	public final void loadProfiles(Context context) {
		try {			
			// Exceptions from opening the resource or from the selector end the call silently. The
			// selector's result is ignored, so callers check hasSelection.
			parseProfiles(new InputSource(context.getResources().openRawResource(R.raw.hdprofiles)));
	        String isoCountry = device.getSimCountryIso();
	        String operatorString = device.getSimOperator();
	        String operatorName = device.getSimOperatorName();
	        
	        selectByCountryAndOperator(isoCountry, operatorString, operatorName);
		}
		catch (Exception e) { }
	}

	/**
	 *  Requests server profiles and selects one by the default connection type.<br>
	 */
	@Override
	public final boolean requestProfiles() {
		boolean res = false;
		
		// Blocks the calling thread, polling every 50 ms until xPlayer reports the request
		// complete.
		xPlayer.sendProfileRequest();
		
		while (!xPlayer.isRequestComplete()) {			
			try { Thread.sleep(50); } catch (Exception ex) { }
		}
		
		// Only error code 0 replaces the profile. The selection is cleared first so that an empty
		// entry list leaves none, and true is returned even when selectByConnectionType finds no
		// match.
		if (xPlayer.getLastErrorCode() == 0) {
			selectedIndex = -1;
			// getBytes() encodes the response text with the platform default charset before the
			// SAX reader decodes it.
			parseProfiles(new InputSource(new ByteArrayInputStream(xPlayer.getWHTTP().response.getBytes())));
			selectByConnectionType();
			res = true;
		}
		
		return res;
	}	

	/**
	 *  Searches a profile by <b>type</b> as parameter received as either "MRC" or "HTTP" or "CC" or "SMS".<br>
	 *  <br>
	 *  Returns <b>true</b> if profile was selected by <b>type</b>,<br>
	 *  or <b>false</b> otherwise.<br>
	 */
	@Override
	public final boolean selectByType(String _type) {
        boolean result = false;
        // Unlike selectByConnectionType, this accepts MRC but not WAP, and leaves selectedIndex
        // unchanged when nothing matches. The first matching entry wins.
        for(int i = 0; i < profile.getEntries().size(); i++){
            ServerEntry entry = (ServerEntry) profile.getEntries().get(i);
            if(_type.equals("HTTP") && entry.isHttp()){
                selectedIndex = i;
                result = true;
                break;
            } else if(_type.equals("MRC") && entry.isMrc()){
                selectedIndex = i;
                result = true;
                break;
            } else if(_type.equals("CC") && entry.isCc()){
                selectedIndex = i;
                result = true;
                break;
            } else if(_type.equals("SMS") && entry.isSms()){
                selectedIndex = i;
                result = true;
                break;
            }
        }
        return result;
	}	

	/**
	 *  Indicates whether there's a profile selected.<br>
	 */
	@Override
	public final boolean hasSelection() {
        return selectedIndex >= 0;
	}	

	/**
	 *  Indicates whether the selection profile is <b>primary entry</b>.<br>
	 */
	public final boolean isPrimary() {
        // Only a primary flag of exactly 1 counts as primary.
        return  selectedIndex < 0 ? false : ((ServerEntry)profile.getEntries().get(selectedIndex)).getPrimaryFlag() == 1;
	}	

	/**
	 *  Returns the profile's numeric code as string.<br>
	 */
	@Override
	public final String getProfileCode() {
        // Appending "" turns the int code into its decimal string, so 42 becomes "42".
        return  selectedIndex < 0 ? null : profile.getCode() + "";
	}

	/**
	 *  Returns profiles type as either "HTTP" or "CC" or "SMS" or "WAP".<br>
	 */
	@Override
	public final String getProfileType() {
        // Profile-level values such as the connection type are gated on an entry being selected,
        // even though they do not depend on which one.
        return selectedIndex < 0 ? null : profile.getConnectionType();
	}

	/**
	 *  Returns the profile name.<br>
	 */
	@Override
	public final String getProfileName() {
        return selectedIndex < 0 ? null : profile.getName();
	}	

	/**
	 *  Returns the profile's maximum count.<br>
	 */
	@Override
	public final int getMaxCount() {
        return selectedIndex < 0 ? -1 : profile.getMaxCount();
	}	

	/**
	 *  Returns the selected entry's id as string.<br>
	 */
	@Override
	public final String getId() {
        return selectedIndex < 0 ? null : ((ServerEntry) profile.getEntries().get(selectedIndex)).getId() + "";
	}

	/**
	 *  Retrieves <b>Code</b> as integer.<br>
	 */
	@Override
	public final int getCode() {
		// -1 doubles as the no-selection value, so a stored code of -1 cannot be told apart from
		// no selection.
		return selectedIndex < 0 ? -1 : ((ServerEntry)profile.getEntries().get(selectedIndex)).getCode();
	}

	/**
	 *  Retrieves <b>Name</b> as string, can be null.<br>
	 */
	@Override
	public final String getAltName() {
        return selectedIndex < 0 ? null : ((ServerEntry) profile.getEntries().get(selectedIndex)).getAltName();
	}	

	/**
	 *  Retrieves <b>Code</b> as string.<br>
	 */
	@Override
	public final String getCodeString() {
        return selectedIndex < 0 ? null : ((ServerEntry) profile.getEntries().get(selectedIndex)).getCode() + "";
	}	

	/**
	 *  Retrieves <b>Name</b>.<br>
	 */
	@Override
	public final String getName() {
        return selectedIndex < 0 ? null : ((ServerEntry) profile.getEntries().get(selectedIndex)).getName();
	}	

	/**
	 *  Returns the selected entry's <b>paramA</b> string value.<br>
	 */
	@Override
	public final String getParamA() {
        return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamA();
	}

	/**
	 *  Returns the selected entry's <b>paramB</b> string value.<br>
	 */
	@Override
	public final String getParamB() {
        return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamB();
	}

	/**
	 *  Returns the selected entry's <b>paramC</b> string value.<br>
	 */
	public final String getParamC() {
        return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamC();
	}

	/**
	 *  Returns the selected entry's <b>paramI</b> string value.<br>
	 */
	public final String getParamI() {
        return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamI();
	}
	
	public final String getParamISafe() {
        // The Safe getters skip the selectedIndex check, so a selection must exist before they are
        // called. They return the value with currency symbols rewritten by StringCurrencytoChar.
        return StringCurrencytoChar(((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamI());
	}	

	/**
	 *  Returns the selected entry's <b>paramJ</b> string value.<br>
	 */
	public final String getParamJ() {
        return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParamJ();
	}
        
	public final String getParamJSafe() {
        // paramJ is read from the entry itself, not from its params object as paramI is.
        return StringCurrencytoChar(((ServerEntry)profile.getEntries().get(selectedIndex)).getParamJ());
	}		

	/**
	 *  Returns the selected entry's <b>paramN</b> string value.<br>
	 */
	public final String getParamN() {
        return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParamN();
	}

	/**
	 *  Returns the selected entry's <b>paramO</b> string value.<br>
	 */
	public final String getParamO() {
        return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParamO();
	}

	/**
	 *  Returns the selected entry's <b>paramP</b> string value.<br>
	 */
	public final String getParamP() {
        return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParamP();
	}
	
	public final String getParamHSafe() {
        return StringCurrencytoChar(((ServerEntry)profile.getEntries().get(selectedIndex)).getParams().getParamH());
	}	

	/**
	 *  Returns the selected entry's <b>paramM</b> string value.<br>
	 */
	public final String getProfileParamM() {
		return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getParamM();
	}	
	
	/**
	 *  Retrieves the selected entry's <b>type</b>,
	 *  or null if <b>selectedIndex</b> is invalid<br>
	 */	
	@Override
	public final String getType() {
		return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getType();
	}	

	/**
	 *  Retrieves the selected entry's description, as it is.<br>
	 */	
	@Override
	public final String getDescription() {
		return selectedIndex < 0 ? null : ((ServerEntry)profile.getEntries().get(selectedIndex)).getDescription();
	}	
}
