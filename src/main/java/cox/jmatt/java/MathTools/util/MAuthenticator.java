package cox.jmatt.java.MathTools.util;

public interface MAuthenticator {
	/**
	 * Roles are byte codes. AUTH_ADMIN is (byte) 0xFE, which equals -2 as a signed byte.
	 * Comparisons must therefore use these constants, not the int literal 0xFE.
	 */
	public static final byte AUTH_STUDENT = 0x01;
	public static final byte AUTH_PROCTOR = 0x02;
	public static final byte AUTH_INSTRUCTOR = 0x03;
	public static final byte AUTH_ADMIN = (byte) 0xFE;
	/**
	 * Zero stands for no role.
	 */
	public static final byte AUTH_NONE = (byte) 0;
	
	/**
	 * Call this exactly once do init this class.
	 * 
	 * Depending on the implementing class, an expected parameter may be expected here. 
	 * 
	 * @param param
	 */
	public void initMAuthenticator(Object param);
	
	/**
	 * 
	 * @return true if student is authenticated
	 */
	public boolean mAuthenticate(byte selfIdentity, String studentCode);
	
	/**
	 * Given certain prerequisite paramaters, generate a set of codes that will allow others with the correct skill/knowledge to get exactly what they were allowed to have.
	 * 
	 * @param caller - Instructor or Admin
	 * @param nStudents - The number of student codes needed to be generated
	 * @param param
	 * @return the generated codes
	 */
	public String[] generateCodes(byte caller, int nStudents, Object...param);
	
}
