/*
 * Lets an employee change a four-digit MPIN by typing the old, new and confirmation PINs into
 * twelve one-character fields, then sends the change to a SOAP web service. onCreateView builds
 * the screen, reads the stored employee code and device record, and wires focus-advancing text
 * watchers across the fields in old, new, confirm order. A click on the change button runs
 * validatePins, which fills the shared digit and PIN fields, then submitPinChange, which checks
 * them again and starts UserLoginTask. The task calls the service on a worker thread and, on the
 * main thread, parses the JSON reply, updates the local device record and opens LoginActivity on
 * success.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.Login.LoginActivity;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

/**
 * Fragment that also acts as focus, key and click listener for its own views; onClick dispatches
 * on view id, so only the change button is handled.
 */
public class ChangePinFragment extends Fragment implements
        View.OnFocusChangeListener, View.OnKeyListener, TextWatcher,
        View.OnClickListener {
    /**
     * deviceId stays "" in this class and is sent as the last service parameter;
     * deviceAuthorization and appIsLogged are read once in onCreateView and compared against "0".
     */
    public String employeeCode, deviceId = "", deviceAuthorization = "", appIsLogged = "";
    /**
     * Four-character PIN strings built at the end of validatePins only when all twelve fields
     * pass; submitPinChange and onPostExecute read them afterwards.
     */
    public String oldPin, newPin, confirmPin;

    /**
     * Created in onCreateView and closed in onDestroyView, so each new view gets a fresh
     * repository.
     */
    public ReadingRepository employeeRepository;
    public Gson jsonParser;
    /**
     * Device record looked up in onCreateView; its IMEI and MAC are sent with the change request.
     */
    public DeviceConfig employee;
    public Context context;
    public TextInputEditText oldPinSegment1, oldPinSegment2, oldPinSegment3, oldPinSegment4,
            newPinSegment1, newPinSegment2, newPinSegment3, newPinSegment4,
            confirmPinSegment1, confirmPinSegment2, confirmPinSegment3, confirmPinSegment4;
    /**
     * Holds up to twelve characters, one per segment in old, new, confirm order; onKey maps its
     * length to the segment to clear.
     */
    public TextInputEditText hiddenPinEditText;
    /**
     * Trimmed segment contents captured by validatePins and read again by submitPinChange; they
     * keep their last values if validation stops early.
     */
    public String oldPinDigit1, oldPinDigit2, oldPinDigit3, oldPinDigit4;
    public String newPinDigit1, newPinDigit2, newPinDigit3, newPinDigit4;
    public String confirmPinDigit1, confirmPinDigit2, confirmPinDigit3, confirmPinDigit4;
    public NetworkChecker networkChecker;
    /**
     * Written by doInBackground on the worker thread and parsed in onPostExecute. If the service
     * call throws, it is reset to "".
     */
    public String response = "";
    /**
     * Assigned in submitPinChange right after the task starts and dismissed in onPostExecute on
     * both the normal and the error path.
     */
    public LoadingDialog loadingDialog;
    public SoapServiceClient soapClient;
    public TextView oldPinErrorTextView, newPinErrorTextView, confirmPinErrorTextView;
    /**
     * Characters per segment; a segment reaching this length moves focus to the next one.
     */
    public int pinLength = 1;
    public MaterialButton changePinButton;
    /**
     * Copied from the device record in onCreateView and passed to LoginActivity after a successful
     * change.
     */
    public String imeiNumber;
    public String macAddress;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        // Block screenshots of the PIN screen
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Inflated without attaching, because the returned view is attached by the fragment
        // framework.
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);

        // The host activity. A later cast to MainActivity requires the fragment to
        // be hosted by MainActivity.
        context = getActivity();
        // Helpers are built from the host activity, so this method must run while the fragment is
        // attached.
        employeeRepository = new ReadingRepository(context);
        jsonParser = new Gson();
        networkChecker = new NetworkChecker(context);
        soapClient = new SoapServiceClient();

        oldPinSegment1 = v.findViewById(R.id.oldPinOneEditText);
        oldPinSegment2 = v.findViewById(R.id.oldPinTwoEditText);
        oldPinSegment3 = v.findViewById(R.id.oldPinThreeEditText);
        oldPinSegment4 = v.findViewById(R.id.oldPinFourEditText);
        newPinSegment1 = v.findViewById(R.id.newPinOneEditText);
        newPinSegment2 = v.findViewById(R.id.newPinTwoEditText);
        newPinSegment3 = v.findViewById(R.id.newPinThreeEditText);
        newPinSegment4 = v.findViewById(R.id.newPinFourEditText);
        confirmPinSegment1 = v.findViewById(R.id.confirmPinOneEditText);
        confirmPinSegment2 = v.findViewById(R.id.confirmPinTwoEditText);
        confirmPinSegment3 = v.findViewById(R.id.confirmPinThreeEditText);
        confirmPinSegment4 = v.findViewById(R.id.confirmPinFourEditText);
        hiddenPinEditText = v.findViewById(R.id.pin_hidden_edittext);
        oldPinErrorTextView = v.findViewById(R.id.oldPinErrorTextView);
        newPinErrorTextView = v.findViewById(R.id.newPinErrorTextView);
        confirmPinErrorTextView = v.findViewById(R.id.confirmPinErrorTextView);
        changePinButton = v.findViewById(R.id.changePinButton);

        // Read and decrypt the stored employee code
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // A missing key yields null here, which is then handed to decrypt.
        employeeCode = prefs.getString("empCode", null);

        // If decrypt throws, the exception is only printed and employeeCode keeps the raw stored
        // value, which is what gets sent as NAME.
        try {
            employeeCode = new CryptoHelper().decrypt(employeeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Check device has authorized
        deviceAuthorization = PreferenceHelper.getValue(context, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getValue(context, "appIsLogged");

        // Authorization takes precedence: a "0" here shows the authorization dialog and skips the
        // login check; otherwise a "0" login flag shows the admin logout dialog. In both cases
        // setup continues below.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            ((MainActivity) context).showDeviceAuthorizationDialog();
        } else {
            if (appIsLogged.equalsIgnoreCase("0")) {
                ((MainActivity) getActivity()).showAdminLogoutDialog();
            }
        }

        // Looked up with the "empcode" preference value rather than the decrypted employeeCode;
        // the record must exist, since its fields are read on the next lines.
        employee = employeeRepository.getDeviceConfigByEmp(PreferenceHelper.getValue(context, "empcode"));
        macAddress = employee.getMacAddress();
        imeiNumber = employee.getImei();

        changePinButton.setOnClickListener(this);

        // First old-PIN segment only moves forward; being the first field it has no previous field
        // to fall back to.
        oldPinSegment1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (oldPinSegment1.getText().toString().length() == pinLength) {
                    oldPinSegment2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "7" here makes the length 1, equal to pinLength, so focus jumps
                // to oldPinSegment2.
                if (oldPinSegment1.getText().toString().length() == pinLength) {
                    oldPinSegment2.requestFocus();
                }
            }
        });

        // Segments two to four of the old PIN also check in beforeTextChanged, so focus moves on
        // when an edit starts while the segment already holds its one character; afterTextChanged
        // sends focus back once it is emptied.
        oldPinSegment2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty segment after an edit, e.g. after a backspace, returns focus to the
                // previous segment.
                if (oldPinSegment2.getText().toString().length() == 0) {
                    oldPinSegment1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (oldPinSegment2.getText().toString().length() == pinLength) {
                    oldPinSegment3.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oldPinSegment2.getText().toString().length() == pinLength) {
                    oldPinSegment3.requestFocus();
                }
            }
        });

        oldPinSegment3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (oldPinSegment3.getText().toString().length() == 0) {
                    oldPinSegment2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (oldPinSegment3.getText().toString().length() == pinLength) {
                    oldPinSegment4.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oldPinSegment3.getText().toString().length() == pinLength) {
                    oldPinSegment4.requestFocus();
                }
            }
        });

        oldPinSegment4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (oldPinSegment4.getText().toString().length() == 0) {
                    oldPinSegment3.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Last old-PIN segment hands focus across groups to the first new-PIN segment.
                if (oldPinSegment4.getText().toString().length() == pinLength) {
                    newPinSegment1.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oldPinSegment4.getText().toString().length() == pinLength) {
                    newPinSegment1.requestFocus();
                }
            }
        });

        // New and confirm segments use onTextChanged to advance and afterTextChanged to step back
        // when emptied; their beforeTextChanged bodies do nothing.
        newPinSegment1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the first new-PIN segment steps back across groups to the last old-PIN
                // segment.
                if (newPinSegment1.getText().toString().length() == 0) {
                    oldPinSegment4.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (newPinSegment1.getText().toString().length() == pinLength) {
                    newPinSegment2.requestFocus();
                }
            }
        });

        newPinSegment2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (newPinSegment2.getText().toString().length() == 0) {
                    newPinSegment1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (newPinSegment2.getText().toString().length() == pinLength) {
                    newPinSegment3.requestFocus();
                }
            }
        });

        newPinSegment3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (newPinSegment3.getText().toString().length() == 0) {
                    newPinSegment2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (newPinSegment3.getText().toString().length() == pinLength) {
                    newPinSegment4.requestFocus();
                }
            }
        });

        newPinSegment4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (newPinSegment4.getText().toString().length() == 0) {
                    newPinSegment3.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Full last new-PIN segment advances into the confirmation group.
                if (newPinSegment4.getText().toString().length() == pinLength) {
                    confirmPinSegment1.requestFocus();
                }
            }
        });

        confirmPinSegment1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the first confirmation segment steps back to the last new-PIN segment.
                if (confirmPinSegment1.getText().toString().length() == 0) {
                    newPinSegment4.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (confirmPinSegment1.getText().toString().length() == pinLength) {
                    confirmPinSegment2.requestFocus();
                }
            }
        });

        confirmPinSegment2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (confirmPinSegment2.getText().toString().length() == 0) {
                    confirmPinSegment1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (confirmPinSegment2.getText().toString().length() == pinLength) {
                    confirmPinSegment3.requestFocus();
                }
            }
        });

        confirmPinSegment3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (confirmPinSegment3.getText().toString().length() == 0) {
                    confirmPinSegment2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (confirmPinSegment3.getText().toString().length() == pinLength) {
                    confirmPinSegment4.requestFocus();
                }
            }
        });

        confirmPinSegment4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (confirmPinSegment4.getText().toString().length() == 0) {
                    confirmPinSegment3.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Last field: there is no next field to move to
                if (confirmPinSegment4.getText().toString().length() == pinLength) {

                }
            }
        });

        return v;
    }

    /**
     * requestFocus has no effect on a view that is not focusable, so both focusable flags are set
     * first; a null field is ignored.
     */
    public static void focusField(TextInputEditText textInputEditText) {
        if (textInputEditText == null) return;

        textInputEditText.setFocusable(true);
        textInputEditText.setFocusableInTouchMode(true);
        textInputEditText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Only the change button is matched; other view ids fall through the switch with no
        // action.
        switch (v.getId()) {

            case R.id.changePinButton:

                // The order matters: submitPinChange reads the digit and PIN fields that
                // validatePins has just filled.
                if (validatePins()) {
                    submitPinChange();
                }

                break;
        }
    }

    // Validation of MPIN: every field must hold exactly one character
    public final boolean validatePins() {

        // Checks run old 1 to 4, then new 1 to 4, then confirm 1 to 4; the first failing field
        // shows its dialog, takes focus and ends the method, so later fields are not checked and
        // oldPin, newPin and confirmPin are not rebuilt.
        oldPinDigit1 = oldPinSegment1.getText().toString().trim();
        oldPinDigit2 = oldPinSegment2.getText().toString().trim();
        oldPinDigit3 = oldPinSegment3.getText().toString().trim();
        oldPinDigit4 = oldPinSegment4.getText().toString().trim();
        newPinDigit1 = newPinSegment1.getText().toString().trim();
        newPinDigit2 = newPinSegment2.getText().toString().trim();
        newPinDigit3 = newPinSegment3.getText().toString().trim();
        newPinDigit4 = newPinSegment4.getText().toString().trim();
        confirmPinDigit1 = confirmPinSegment1.getText().toString().trim();
        confirmPinDigit2 = confirmPinSegment2.getText().toString().trim();
        confirmPinDigit3 = confirmPinSegment3.getText().toString().trim();
        confirmPinDigit4 = confirmPinSegment4.getText().toString().trim();

        // Validating Old MPIN 1
        if (oldPinDigit1.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            oldPinSegment1.requestFocus();
            return false;
        } else if (oldPinDigit1.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            oldPinSegment1.requestFocus();
            return false;
        }

        // Validating Old MPIN 2
        if (oldPinDigit2.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            oldPinSegment2.requestFocus();
            return false;
        } else if (oldPinDigit2.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            oldPinSegment2.requestFocus();
            return false;
        }

        // Validating Old MPIN 3
        if (oldPinDigit3.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            oldPinSegment3.requestFocus();
            return false;
        } else if (oldPinDigit3.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            oldPinSegment3.requestFocus();
            return false;
        }

        // Validating Old MPIN 4
        if (oldPinDigit4.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            oldPinSegment4.requestFocus();
            return false;
        } else if (oldPinDigit4.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            oldPinSegment4.requestFocus();
            return false;
        }

        // Validating New MPIN 1
        if (newPinDigit1.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            newPinSegment1.requestFocus();
            return false;
        } else if (newPinDigit1.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            newPinSegment1.requestFocus();
            return false;
        }

        // Validating New MPIN 2
        if (newPinDigit2.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            newPinSegment2.requestFocus();
            return false;
        } else if (newPinDigit2.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            newPinSegment2.requestFocus();
            return false;
        }

        // Validating New MPIN 3
        if (newPinDigit3.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            newPinSegment3.requestFocus();
            return false;
        } else if (newPinDigit3.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            newPinSegment3.requestFocus();
            return false;
        }

        // Validating New MPIN 4
        if (newPinDigit4.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            newPinSegment4.requestFocus();
            return false;
        } else if (newPinDigit4.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            newPinSegment4.requestFocus();
            return false;
        }

        // Validating Confirm MPIN 1
        if (confirmPinDigit1.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            confirmPinSegment1.requestFocus();
            return false;
        } else if (confirmPinDigit1.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            confirmPinSegment1.requestFocus();
            return false;
        }

        // Validating Confirm MPIN 2
        if (confirmPinDigit2.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            confirmPinSegment2.requestFocus();
            return false;
        } else if (confirmPinDigit2.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            confirmPinSegment2.requestFocus();
            return false;
        }

        // Validating Confirm MPIN 3
        if (confirmPinDigit3.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            confirmPinSegment3.requestFocus();
            return false;
        } else if (confirmPinDigit3.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            confirmPinSegment3.requestFocus();
            return false;
        }

        // Validating Confirm MPIN 4
        if (confirmPinDigit4.equals("")) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_fill_this_field),
                    "Alert");

            confirmPinSegment4.requestFocus();
            return false;
        } else if (confirmPinDigit4.length() != 1) {
            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.please_enter_password),
                    "Alert");

            confirmPinSegment4.requestFocus();
            return false;
        }

        // Reached only when every field holds exactly one character, so each PIN has exactly four;
        // digits 1, 2, 3, 4 give "1234".
        oldPin = oldPinDigit1 + oldPinDigit2 + oldPinDigit3 + oldPinDigit4;
        newPin = newPinDigit1 + newPinDigit2 + newPinDigit3 + newPinDigit4;
        confirmPin = confirmPinDigit1 + confirmPinDigit2 + confirmPinDigit3 + confirmPinDigit4;

        return true;
    }

    //Clear PIN from EditText
    public void clearPinFields() {
        // Each setText fires that segment's watcher, so focus steps back as the segments become
        // empty.
        oldPinSegment1.setText("");
        oldPinSegment2.setText("");
        oldPinSegment3.setText("");
        oldPinSegment4.setText("");
        newPinSegment1.setText("");
        newPinSegment2.setText("");
        newPinSegment3.setText("");
        newPinSegment4.setText("");
        confirmPinSegment1.setText("");
        confirmPinSegment2.setText("");
        confirmPinSegment3.setText("");
        confirmPinSegment4.setText("");
    }

    /**
     * Flag 0 asks for the keyboard with no extra show options; a null field is ignored.
     */
    public void showSoftKeyboard(TextInputEditText textInputEditText) {
        if (textInputEditText == null) return;

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textInputEditText, 0);
    }

    // Checks the three PIN groups and sends the change request to the server
    public void submitPinChange() {

        // One flag per group; a request is sent only when all three are true.
        boolean field1Filled = false, field2Filled = false, field3Filled = false;

        // Shows or hides the old-PIN error label depending on whether any of its four captured
        // digits is empty.
        if (TextUtils.isEmpty(oldPinDigit1) || TextUtils.isEmpty(oldPinDigit2)
                || TextUtils.isEmpty(oldPinDigit3) || TextUtils.isEmpty(oldPinDigit4)) {

            oldPinErrorTextView.setVisibility(View.VISIBLE);
            oldPinErrorTextView.setText(R.string.cannot_be_empty);
        } else {

            field1Filled = true;
            oldPinErrorTextView.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(newPinDigit1) || TextUtils.isEmpty(newPinDigit2) || TextUtils.isEmpty(newPinDigit3) || TextUtils.isEmpty(newPinDigit4)) {

            newPinErrorTextView.setVisibility(View.VISIBLE);
            newPinErrorTextView.setText(R.string.cannot_be_empty);
        } else {

            field2Filled = true;
            newPinErrorTextView.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(confirmPinDigit1) || TextUtils.isEmpty(confirmPinDigit2) || TextUtils.isEmpty(confirmPinDigit3) || TextUtils.isEmpty(confirmPinDigit4)) {

            confirmPinErrorTextView.setVisibility(View.VISIBLE);
            confirmPinErrorTextView.setText(R.string.cannot_be_empty);
        } else {

            // Both groups being filled is not enough; the new and confirmation PINs must be equal,
            // e.g. 1234 against 1243 shows pin_not_matched and leaves field3Filled false.
            if (newPin.equals(confirmPin)) {

                field3Filled = true;
                confirmPinErrorTextView.setVisibility(View.INVISIBLE);
            } else {

                confirmPinErrorTextView.setVisibility(View.VISIBLE);
                confirmPinErrorTextView.setText(R.string.pin_not_matched);
            }
        }

        // Any false flag falls to the password_not_match dialog at the end, in addition to the
        // inline error labels.
        if (field1Filled && field2Filled && field3Filled) {

            // Reusing the current PIN as the new one is rejected before any network call.
            if (oldPin.equals(newPin)) {

                DialogUtils.showErrorDialog(
                        context,
                        context.getResources().getString(R.string.new_pin_canot_same),
                        "Alert");
            } else {

                // Positional parameters; their order must match the name list in
                // UserLoginTask.doInBackground: NAME, MPIN, IMEI, MAC, TYPE, NEWMPIN, deviceID.
                String[] params = {employeeCode, oldPin, employee.getImei(), employee.getMacAddress(),
                        "2", newPin, deviceId};

                if (networkChecker.isNetworkAvailable()) {

                    // Starting the task before building the dialog is workable because
                    // onPostExecute is posted to the main thread and cannot run until this method
                    // returns, by which time loadingDialog is assigned.
                    new UserLoginTask().execute(params);

                    LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
                    builder.setTitle(R.string.app_name);
                    builder.setContent(R.string.loading);
                    builder.setProgress(true, 0);
                    // The dialog cannot be dismissed by the user, so it stays until onPostExecute
                    // closes it.
                    builder.setCancelable(false);
                    builder.setCanceledOnTouchOutside(false);
                    builder.setWidgetColorRes(R.color.colorPrimary);

                    loadingDialog = builder.show();

                } else {
                    // With no network nothing is sent and no loading dialog is created.
                    DialogUtils.showErrorDialog(
                            context,
                            context.getResources().getString(R.string.no_internet_connection),
                            "Alert");
                }
            }
        } else {

            DialogUtils.showErrorDialog(
                    context,
                    context.getResources().getString(R.string.password_not_match),
                    "Alert");
        }
    }

    // Login task class
    public class UserLoginTask extends AsyncTask<String, Void, Void> {

        /**
         * Runs on a worker thread and only writes the shared response field; all UI work waits for
         * onPostExecute.
         */
        @Override
        public Void doInBackground(String... params) {

            try {
                // Parameter names paired by index with the values passed to execute.
                String[] pList = new String[]{"NAME", "MPIN", "IMEI", "MAC", "TYPE", "NEWMPIN", "deviceID"};

                // Calls the UserLogin SOAP operation and keeps its raw text reply for parsing on
                // the main thread.
                response = soapClient.invokeService("https://service.example/webservice/mreading.asmx", "http://tempuri.org/",
                        "UserLogin", params, pList);

            } catch (Exception e) {
                e.printStackTrace();
                // A failed call leaves an empty reply, which onPostExecute sends down its error
                // path.
                response = "";
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so it can touch views, dialogs and the
         * repository.
         */
        @Override
        public void onPostExecute(final Void result) {

            try {

                // The reply is parsed as a JSON array of LoginResponse; for an empty reply Gson
                // returns null and the length check below throws into the catch block.
                LoginResponse[] login = jsonParser.fromJson(response, LoginResponse[].class);

                // An empty array shows no message; the loading dialog is still dismissed below.
                if (login.length > 0) {

                    // Only the first element is read, and its message is compared ignoring case,
                    // so "success" also counts.
                    if (login[0].getMessage().equalsIgnoreCase("Success")) {

                        Toast.makeText(context, login[0].getMessage(),
                                Toast.LENGTH_SHORT).show();

                        // The local device record is updated with the new PIN under the "empcode"
                        // preference key.
                        employeeRepository.updateDeviceDetail(PreferenceHelper.getValue(context, "empcode"), newPin);

                        clearPinFields();

                        //go to login page
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        // IMEI and MAC captured in onCreateView are forwarded to the login screen.
                        loginIntent.putExtra("IMEINumber", imeiNumber);
                        loginIntent.putExtra("MACAddress", macAddress);
                        ChangePinFragment.this.startActivity(loginIntent);
                        // Finishing the host activity removes this screen once LoginActivity has
                        // been started.
                        ChangePinFragment.this.getActivity().finish();

                    } else {
                        // Setting Error Message
                        Toast.makeText(context, login[0].getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }

                // Reached after both the success and the failure-message branches.
                loadingDialog.dismiss();

            } catch (Exception ex) {
                ex.printStackTrace();
                loadingDialog.dismiss();
                DialogUtils.showErrorDialog(
                        context,
                        "Unable to change PIN. Please try again.",
                        "Alert");
            }
        }

        /**
         * Progress callback with an empty body.
         */
        @Override
        public void onProgressUpdate(Void... values) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the repository created in onCreateView.
        employeeRepository.closeRealm();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Any of the twelve segments gaining focus hands focus to the hidden field and shows the
        // keyboard for it; losing focus does nothing.
        switch (view.getId()) {

            case R.id.oldPinOneEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.oldPinTwoEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.oldPinThreeEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.oldPinFourEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.newPinOneEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.newPinTwoEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.newPinThreeEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.newPinFourEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.confirmPinOneEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.confirmPinTwoEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.confirmPinThreeEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;

            case R.id.confirmPinFourEditText:

                if (hasFocus) {
                    focusField(hiddenPinEditText);
                    showSoftKeyboard(hiddenPinEditText);
                }
                break;
        }
    }

    @Override
    public boolean onKey(View view, final int keyCode, KeyEvent event) {

        // Only key-down events on the hidden field are handled here; every other event returns
        // false and goes through normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (view.getId() == R.id.pin_hidden_edittext) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Hidden-text length n selects segment n: 1 to 4 are the old PIN, 5 to 8 the
                    // new PIN, 9 to 12 the confirmation; e.g. length 6 clears newPinSegment2.
                    if (hiddenPinEditText.getText().length() == 12) {
                        confirmPinSegment4.setText("");
                    } else if (hiddenPinEditText.getText().length() == 11) {
                        confirmPinSegment3.setText("");
                    } else if (hiddenPinEditText.getText().length() == 10) {
                        confirmPinSegment2.setText("");
                    } else if (hiddenPinEditText.getText().length() == 9) {
                        confirmPinSegment1.setText("");
                    } else if (hiddenPinEditText.getText().length() == 8) {
                        newPinSegment4.setText("");
                    } else if (hiddenPinEditText.getText().length() == 7) {
                        newPinSegment3.setText("");
                    } else if (hiddenPinEditText.getText().length() == 6) {
                        newPinSegment2.setText("");
                    } else if (hiddenPinEditText.getText().length() == 5) {
                        newPinSegment1.setText("");
                    } else if (hiddenPinEditText.getText().length() == 4) {
                        oldPinSegment4.setText("");
                    } else if (hiddenPinEditText.getText().length() == 3) {
                        oldPinSegment3.setText("");
                    } else if (hiddenPinEditText.getText().length() == 2) {
                        oldPinSegment2.setText("");
                    } else if (hiddenPinEditText.getText().length() == 1) {
                        oldPinSegment1.setText("");
                    }
                    // Drops the hidden field's last character so its length keeps matching the
                    // filled segments; e.g. 6 becomes 5.
                    if (hiddenPinEditText.length() > 0) {
                        hiddenPinEditText.setText(hiddenPinEditText.getText().subSequence(0, hiddenPinEditText.length() - 1));
                    }
                    // Consuming the delete key stops the hidden field from also removing a
                    // character on its own, which would remove two.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Required by the TextWatcher interface the class implements; the segments use their own
     * anonymous watchers.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
