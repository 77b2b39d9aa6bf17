/*
 * Adds tariff name and id getters to TariffModel's single display getter.
 */
package unnamed;

/**
 * Read access to a tariff.
 */
public interface TarifDataAccessor extends TariffModel {

    String getTarifName();

    String getTarifId();
}
