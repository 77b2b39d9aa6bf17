/*
 * Declares three int getters: the observation id and its reading and photo flags.
 */
package unnamed;

/**
 * Another name of a meter observation ({@link DfmMaster}), with the values the new-consumer
 * screen reads.
 */
public interface ObservationModel {

    int getId();

    int getReadingFlag();

    int getPhotoFlag();
}
