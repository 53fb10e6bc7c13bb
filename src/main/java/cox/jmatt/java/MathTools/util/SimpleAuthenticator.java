package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MathEngine;
import cox.jmatt.java.MathTools.Question;

/**
 * An implementation of an MAuthenticator that 
 * uses the following codes to authenticate users.
 * <p>Student codes are a number N whose low digits
 * (N % modSep) equal (N / modSep) % modulus.</p>
 * <p>Proctor codes look like <var>L-N</var>, where N is a
 * student code and L is the letter picked from N.</p>
 * <p>Teacher codes look like <var>N-L-C</var>, where N-L is
 * the student code and letter, and C is
 * modulus - (N % modulus).</p>
 *
 */
public class SimpleAuthenticator
	implements MAuthenticator
{
	public static final String MYSELF = "cox.jmatt.java.MathTools.util.SimpleAuthenticator";

	private static final String LETTERZ = "ABCDEFGHJKLMNPQRSTUVWXYZ";

	private static final int DEFAULT_MODULUS = 113;

	private long modulus = DEFAULT_MODULUS;
	private int modSep = 1000;

	public SimpleAuthenticator()
	{
		// default constructor
	}

	@Override
	public final void initMAuthenticator(Object args)
	{
		modulus = DEFAULT_MODULUS;
		try {
			if (args != null)
				modulus = Long.parseLong(args.toString());
		} catch (Exception e)
		{
			CapCom.debug("Cannot set Authenticator prime", e);
		}
		modSep = (int) Math.pow(10, ("" + modulus).length());
	}

	@Override
	public final boolean mAuthenticate(byte userType, String codeStr)
	{
		boolean bAuth = false;
		if (!(Question.validString(codeStr)))
			return (bAuth);

		String[] pieces = codeStr.split("-");
		for (int i = 0; i < pieces.length; i++)
		{
			
			CapCom.debug("[" + i + "] = " + pieces[i].length() + " chars");
		}

		switch (userType)
		{
			case (1) : // Student
				bAuth = authStudent(pieces);
				break;
				
			case (2) : // Proctor
				bAuth = authProctor(pieces);
				break;
				
			case (3) : // Teacher
				bAuth = authTeacher(pieces);
				break;
		}

		return (bAuth);
	}

	private boolean authStudent(String[] pieces)
	{
		boolean bAuth = false;
		if ((pieces != null)
			&& (pieces.length == 1))
		{
			try {
				long entry = Long.parseLong(pieces[0]);

				bAuth = ((entry % modSep)
					== ((entry / modSep) % modulus));
			} catch (Exception e)
			{
				// do nothing...
			}
		}

		return (bAuth);
	}

	private boolean authProctor(String[] pieces)
	{
		boolean bAuth = false;
		if ((pieces == null) || (pieces.length != 2))
			return (bAuth);
		
		// check # first
		bAuth = authStudent(new String[] {pieces[1]});
		if (bAuth)
		{
			// check letter is right
			bAuth = (("" + pieces[0].trim())
					.equalsIgnoreCase("" 
							+ LETTERZ.charAt((int)
									(Long.parseLong(pieces[1])
									% LETTERZ.length()))));
		}

		return (bAuth);
	}

	private boolean authTeacher(String[] pieces)
	{
		boolean bAuth = false;
		if ((pieces == null) || (pieces.length != 3))
			return (bAuth);
		
		// check the proctor part first
		bAuth = authProctor(new String[] {pieces[1], pieces[0]});
		if (bAuth)
		{
			// check trailing value is right
			long tDigit = (modulus
					- (Long.parseLong(pieces[0]) % modulus));

			bAuth = (("" + tDigit).equals(pieces[2].trim()));
		}
		
		return (bAuth);
	}

	@Override
	public final String[] generateCodes(byte userType, int nameListSize, Object... raw)
	{
		if (nameListSize < 1)
			nameListSize = 1;

		String[] codes = new String[nameListSize];

		long seed = MathEngine.nzRandom(10000, 50000);
		long study = 0, check = 0, leadDigit = 0;
		String pCode = "";

		for (int i = 0; i < nameListSize; i++)
		{
			study = seed % modulus;
			study = (seed * modSep) + study;
			pCode = "" + LETTERZ.charAt((int)
					(study % LETTERZ.length()));
			leadDigit = (modulus - (study % modulus));
			check = study;

			switch (userType)
			{
				case (2) :
					codes[i] = (pCode + "-" + check);
					break;

				case (3) :
					codes[i] = ("" + study + "-"
							+ pCode + "-" + leadDigit);
					break;

				case (1) :
				default :
					codes[i] = (""+ study);
					break;
			}

			// keeps the seed a-hoppin'
			seed += (53 * (i+1));

		}

		return (codes);
	}

}
