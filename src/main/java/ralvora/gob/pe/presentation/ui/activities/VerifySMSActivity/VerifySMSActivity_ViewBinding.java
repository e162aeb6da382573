/*
 * Binds the four digit fields and the resend button of the code screen. Each field gets a text
 * watcher whose afterTextChanged looks at the field's length; in fields one to three, exactly one
 * character moves focus to the next field, so typing four digits walks through the fields in
 * order. The watchers are kept in public fields, and unbind leaves them attached. The resend
 * button is debounced and opens another screen through the activity's startScreen.
 */
package ralvora.gob.pe.presentation.ui.activities.VerifySMSActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.AuthUserActivity.PermissionDetailActivity;

public class VerifySMSActivity_ViewBinding implements Unbinder {
  /**
   * Watcher for the first digit field, kept as a field so it stays reachable after the constructor
   * returns.
   */
  public TextWatcher digit1Watcher;

  public TextWatcher digit2Watcher;

  public TextWatcher digit3Watcher;

  public TextWatcher digit4Watcher;

  @UiThread
  public VerifySMSActivity_ViewBinding(final VerifySMSActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.etNumero1, "field 'm_EtNumero1' and method 'inputNumber1'");
    target.m_EtNumero1 = Utils.castView(view, R.id.etNumero1, "field 'm_EtNumero1'", EditText.class);
    // Only afterTextChanged acts; the other two callbacks are empty.
    digit1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        CharSequence sequence = Utils.castParam(p0, "afterTextChanged", 0, "inputNumber1", 0, CharSequence.class);
        // Exactly one character triggers the move: typing "7" into an empty field moves focus to
        // field two, while deleting back to empty leaves focus where it is.
        if (sequence.length() == 1) {
          // Refers to the second field, which is bound further down in this constructor; the
          // watcher only fires on later edits, when all four fields are already set.
          target.m_EtNumero2.requestFocus();
        }
      }
    };
    ((TextView) view).addTextChangedListener(digit1Watcher);
    // Same pattern as the first field, moving focus on to the third field.
    view = Utils.findRequiredView(source, R.id.etNumero2, "field 'm_EtNumero2' and method 'inputNumber2'");
    target.m_EtNumero2 = Utils.castView(view, R.id.etNumero2, "field 'm_EtNumero2'", EditText.class);
    digit2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        CharSequence sequence = Utils.castParam(p0, "afterTextChanged", 0, "inputNumber2", 0, CharSequence.class);
        if (sequence.length() == 1) {
          target.m_EtNumero3.requestFocus();
        }
      }
    };
    ((TextView) view).addTextChangedListener(digit2Watcher);
    // Same pattern again, moving focus on to the fourth field.
    view = Utils.findRequiredView(source, R.id.etNumero3, "field 'm_EtNumero3' and method 'inputNumber3'");
    target.m_EtNumero3 = Utils.castView(view, R.id.etNumero3, "field 'm_EtNumero3'", EditText.class);
    digit3Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        CharSequence sequence = Utils.castParam(p0, "afterTextChanged", 0, "inputNumber3", 0, CharSequence.class);
        if (sequence.length() == 1) {
          target.m_EtNumero4.requestFocus();
        }
      }
    };
    ((TextView) view).addTextChangedListener(digit3Watcher);
    view = Utils.findRequiredView(source, R.id.etNumero4, "field 'm_EtNumero4' and method 'inputNumber4'");
    target.m_EtNumero4 = Utils.castView(view, R.id.etNumero4, "field 'm_EtNumero4'", EditText.class);
    // The last watcher reads the text but never moves focus.
    digit4Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        CharSequence sequence = Utils.castParam(p0, "afterTextChanged", 0, "inputNumber4", 0, CharSequence.class);
        // The last digit has no following field to move the focus to.
        sequence.length();
      }
    };
    ((TextView) view).addTextChangedListener(digit4Watcher);
    // The resend button opens PermissionDetailActivity through startScreen with no data argument.
    view = Utils.findRequiredView(source, R.id.btn_volver_enviar, "method 'onClickVolverEnviar'");
    // Quick repeat taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startScreen(null, PermissionDetailActivity.class, true, true);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Bindings are kept for the lifetime of the activity.
  }
}
