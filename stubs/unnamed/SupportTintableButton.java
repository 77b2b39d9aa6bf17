// Stand-in for androidx.core's TintableCompoundButton under another name, for the library fragments only.
package unnamed;

public interface SupportTintableButton extends androidx.core.widget.TintableCompoundButton {
}
