// Stand-in for the error type that ResultCallback2 reports (library unidentified), for the library fragments only.
package unnamed;

public class CallbackError {
}
