package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

public class graves
{
    long alter;
	long bulletin;
	long isaiah;
    long scientist;
	long algorithms;
	long adelaide;
    String astoria;
    String fats;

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
			if(isNumeric(entryFields[0].replace(" ", "")) == true && isNumeric(entryFields[1].replace(" ", "")) == true && isNumeric(entryFields[2].replace(" ", "")) == true && isNumeric(entryFields[3].replace(" ", "")) == true && isNumeric(entryFields[4].replace(" ", "")) == true && isNumeric(entryFields[5].replace(" ", "")) == true)
			{
				// Every space is removed, not just the outer ones, so " 1 2" parses as 12.
				alter = Long.parseLong(entryFields[0].replace(" ", ""));
				bulletin = Long.parseLong(entryFields[1].replace(" ", ""));
				isaiah = Long.parseLong(entryFields[2].replace(" ", ""));
                scientist = Long.parseLong(entryFields[3].replace(" ", ""));
				algorithms = Long.parseLong(entryFields[4].replace(" ", ""));
                // A parsed entry always has algorithms of at least 1. Only the rejected-entry
                // branches below leave it at 0.
                if(algorithms < 1) {
                    algorithms = 1;
                }
				adelaide = Long.parseLong(entryFields[5].replace(" ", ""));
        	    // fats is the lower-cased seventh field; astoria keeps the eighth field's case.
        	    // Both have all spaces removed.
        	    fats = entryFields[6].replace(" ", "").toLowerCase();
        	    astoria = entryFields[7].replace(" ", "");
			}
			else
			{
				alter = 0;
				bulletin = 0;
				isaiah = 0;
                scientist = 0;
				algorithms = 0;
				adelaide = 0;
    	        fats = "";
    	        astoria = "";
			}
		}
		else
		{
			alter = 0;
			bulletin = 0;
			isaiah = 0;
            scientist = 0;
			algorithms = 0;
			adelaide = 0;
	        fats = "";
	        astoria = "";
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
