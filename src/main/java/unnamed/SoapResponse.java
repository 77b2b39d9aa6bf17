/*
 * Exposes the inherited consumers list as getRows, returning that same list object rather than a
 * copy.
 */
package unnamed;

import java.util.List;

/** The name NewConsumerReadingFragment uses for the DownloadConsumers reply, {@link ConsumerRow}. */
public class SoapResponse extends ConsumerRow {
    public List<ConsumerRow> getRows() { return consumers; }
}
