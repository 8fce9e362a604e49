package app.analytics;

/**
 * Consent categories and the consent signals each one covers.
 */
public enum ConsentType {
  STORAGE(ConsentSignal.AD_STORAGE, ConsentSignal.ANALYTICS_STORAGE),
  DMA(ConsentSignal.AD_USER_DATA);

  /**
   * Holds the varargs array as passed; these are the signals this category covers.
   */
  public final ConsentSignal[] consentTypes;

  ConsentType(ConsentSignal... consentTypes) {
    this.consentTypes = consentTypes;
  }
}
