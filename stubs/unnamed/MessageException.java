// Stand-in for the IOException that protobuf-nano's writers throw, for the library fragments only.
package unnamed;

import java.io.IOException;

public class MessageException extends IOException {
}
