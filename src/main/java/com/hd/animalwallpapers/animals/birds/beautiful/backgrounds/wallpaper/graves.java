package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

public class graves
{
    long firstValue;
	long secondValue;
	long thirdValue;
    long fourthValue;
	long fifthValue;
	long sixthValue;
    String text;
    String lowerText;

	/**
	 * Parses one comma-separated entry. Fewer than eight fields, or failed checks, leave every
	 * long at 0 and both strings empty. Fields past the eighth are ignored.
	 */
	public graves(String entryText)
	{
		String[] entryFields = entryText.split(",");

		if(entryFields.length > 7)
		{
			// Only fields 0 to 2 are checked as numbers; fields 3 and 4 are checked only for being
			// non-empty after spaces are removed.
			if(isNumeric(entryFields[0].replace(" ", "")) == true && isNumeric(entryFields[1].replace(" ", "")) == true && isNumeric(entryFields[2].replace(" ", "")) == true && !entryFields[3].replace(" ", "").equals("") && !entryFields[4].replace(" ", "").equals(""))
			{
				// Every space is removed, not just the outer ones, so " 1 2" parses as 12.
				firstValue = Long.parseLong(entryFields[0].replace(" ", ""));
				secondValue = Long.parseLong(entryFields[1].replace(" ", ""));
				thirdValue = Long.parseLong(entryFields[2].replace(" ", ""));
                fourthValue = Long.parseLong(entryFields[3].replace(" ", ""));
				fifthValue = Long.parseLong(entryFields[4].replace(" ", ""));
                // A parsed entry always has fifthValue of at least 1. Only the rejected-entry
                // branches below leave it at 0.
                if(fifthValue < 1) {
                    fifthValue = 1;
                }
				sixthValue = Long.parseLong(entryFields[5].replace(" ", ""));
        	    // lowerText is the lower-cased seventh field; text keeps the eighth field's case.
        	    // Both have all spaces removed.
        	    lowerText = entryFields[6].replace(" ", "").toLowerCase();
        	    text = entryFields[7].replace(" ", "");
			}
			else
			{
				firstValue = 0;
				secondValue = 0;
				thirdValue = 0;
                fourthValue = 0;
				fifthValue = 0;
				sixthValue = 0;
    	        lowerText = "";
    	        text = "";
			}
		}
		else
		{
			firstValue = 0;
			secondValue = 0;
			thirdValue = 0;
            fourthValue = 0;
			fifthValue = 0;
			sixthValue = 0;
	        lowerText = "";
	        text = "";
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
