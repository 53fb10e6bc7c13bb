package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.demo.GPGenerator;

/**
 * <p>
 * This class has only one purpose in life. To store 
 * references to the peers of several other classes.
 */

public class GPickle {

  /**
   * Contains a reference to the GPGenerator that materializes for this
   * program. There should only be one.
   */
  public static GPGenerator gpgMain = null;
  /**
   * Each panel constructor, as shown in BPSPanel and BarChartPanel, stores itself here. A field
   * stays null until that panel is built, and a later instance replaces an earlier one.
   */
  public static QuadrillePanel gpgQuadrillePanel = null;
  public static BPSPanel gpgBPSPanel = null;
  public static LedgerPanel gpgLedgerPanel = null;
  public static LogPanel gpgLogPanel = null;
  public static PolarPanel gpgPolarPanel = null;
  public static BarChartPanel gpgBarChart = null;
  public static HexGridPanel gpgHexGrid = null;
  public static MusicPanel gpgMusic = null;
  public static LetteringPanel gpgLettering = null;
  public static OffsetQuadPanel gpgOffsetQuad = null;
  public static SymmetricLogPanel gpgSymmetricLog = null;
  public static IsometricPanel gpgIsometric = null;
  public static PerspectivePanel gpgPerspective = null;

  /**
   * Only static references live here, so no instances are made.
   */
  private GPickle() {
  }
}
