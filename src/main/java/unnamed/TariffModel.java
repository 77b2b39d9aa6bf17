/*
 * Declares a single getter, getIdForDisplay, which every tariff type implements.
 */
package unnamed;

/**
 * Another name of a tariff ({@link DownloadTarifData}), with the value the new-consumer screen
 * reads.
 */
public interface TariffModel {

    String getIdForDisplay();
}
