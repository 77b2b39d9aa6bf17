package unnamed;

/** The name ConsumerReadingActivity uses for the DownloadConsumers reply, {@link ConsumerRow}. */
public class DownloadResponseResource extends ConsumerRow {
}
