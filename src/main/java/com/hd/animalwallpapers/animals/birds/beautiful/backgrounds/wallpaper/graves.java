package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

public class graves
{
    long showCap;
	long clickCap;
	long isaiah;
    long skipFirst;
	long everyNth;
	long groundsCap;
    String adUnitId;
    String adType;

	/**
	 * Parses one comma-separated entry. Fewer than eight fields, or failed checks, leave every
	 * long at 0 and both strings empty. Fields past the eighth are ignored.
	 */
	public graves(String entryText)
	{
		String[] entryFields = entryText.split(",");

		if(entryFields.length > 7)
		{
			// Fields 0 to 5 are checked as numbers before any of them is parsed.
			if(isNumeric(entryFields[0].replace(" ", "")) && isNumeric(entryFields[1].replace(" ", "")) && isNumeric(entryFields[2].replace(" ", "")) && isNumeric(entryFields[3].replace(" ", "")) && isNumeric(entryFields[4].replace(" ", "")) && isNumeric(entryFields[5].replace(" ", "")))
			{
				// Every space is removed, not just the outer ones, so " 1 2" parses as 12.
				showCap = Long.parseLong(entryFields[0].replace(" ", ""));
				clickCap = Long.parseLong(entryFields[1].replace(" ", ""));
				isaiah = Long.parseLong(entryFields[2].replace(" ", ""));
                skipFirst = Long.parseLong(entryFields[3].replace(" ", ""));
				everyNth = Long.parseLong(entryFields[4].replace(" ", ""));
                // A parsed entry always has everyNth of at least 1. Only the rejected-entry
                // branches below leave it at 0.
                if(everyNth < 1) {
                    everyNth = 1;
                }
				groundsCap = Long.parseLong(entryFields[5].replace(" ", ""));
        	    // adType is the lower-cased seventh field; adUnitId keeps the eighth field's case.
        	    // Both have all spaces removed.
        	    adType = entryFields[6].replace(" ", "").toLowerCase();
        	    adUnitId = entryFields[7].replace(" ", "");
			}
			else
			{
				showCap = 0;
				clickCap = 0;
				isaiah = 0;
                skipFirst = 0;
				everyNth = 0;
				groundsCap = 0;
    	        adType = "";
    	        adUnitId = "";
			}
		}
		else
		{
			showCap = 0;
			clickCap = 0;
			isaiah = 0;
            skipFirst = 0;
			everyNth = 0;
			groundsCap = 0;
	        adType = "";
	        adUnitId = "";
		}
	}

	/**
	 * True only if Long.parseLong accepts the string: an optional sign and digits within long
	 * range. Empty strings and values too large for a long give false.
	 */
	public boolean isNumeric(String numString)
	{
		try
		{
			Long.parseLong(numString);
			return true;
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}
}
