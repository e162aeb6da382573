/*
 * Wires the account-creation screen's views into the activity's fields and attaches its click and
 * check listeners, all inside the constructor, which receives the screen's root view as source.
 * Required lookups fail at bind time when a view id is missing, so the layout must contain each of
 * them. The Extranjero radio listener rewrites several fields and views to switch the form to the
 * CE document, while Peruano hands off to the activity. The register, help and terms buttons go to
 * the presenter, a help dialog or the terms screen. Unbinding clears nothing.
 */
package ralvora.gob.pe.presentation.ui.activities.NewAccountActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;

import app.dialog.DialogUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.TerminosCondicionesActivity.TerminosCondicionesActivity;

public class NewAccountActivity_ViewBinding implements Unbinder {
  public NewAccountActivity_ViewBinding(final NewAccountActivity target, View source) {
    target.m_etDocumentNumber = Utils.findRequiredViewAsType(source, R.id.et_document_number, "field 'm_etDocumentNumber'", EditText.class);
    target.m_etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'm_etPhoneNumber'", EditText.class);
    target.m_spTipoDoc = Utils.findRequiredViewAsType(source, R.id.sp_tipoDocumento, "field 'm_spTipoDoc'", Spinner.class);
    target.m_spNacionalidad = Utils.findRequiredViewAsType(source, R.id.sp_nacionalidad, "field 'm_spNacionalidad'", Spinner.class);
    target.m_chkTC = Utils.findRequiredViewAsType(source, R.id.chk_tc, "field 'm_chkTC'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_tc, "field 'm_btnTC' and method 'onClickButtonShowTC'");
    target.m_btnTC = Utils.castView(view, R.id.btn_tc, "field 'm_btnTC'", Button.class);
    // A debounced listener, so a quick double tap on the terms button opens the terms screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Bundle bundle = new Bundle();
        // The terms screen gets its type as the string "1" under TERMS_TYPE, not as an int.
        bundle.putString("TERMS_TYPE", "1");
        target.startScreen(bundle, TerminosCondicionesActivity.class, false, true);
      }
    });
    target.m_etNumeroUbigeo = Utils.findRequiredViewAsType(source, R.id.et_numero_ubigeo, "field 'm_etNumeroUbigeo'", EditText.class);
    target.m_etDigitoVerificador = Utils.findRequiredViewAsType(source, R.id.et_digit_verificador, "field 'm_etDigitoVerificador'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbt_peruano, "field 'm_rbtPeruano' and method 'onRadioButtonChangedPeruano'");
    Utils.castView(view, R.id.rbt_peruano, "field 'm_rbtPeruano'", RadioButton.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the newly checked button acts. The false event from the button being unchecked is
        // ignored, so switching runs just one branch.
        if(p1){
        target.selectDniDocument();}
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_extranjero, "field 'm_rbtExtranjero' and method 'onRadioButtonChangedExtranjero'");
    Utils.castView(view, R.id.rbt_extranjero, "field 'm_rbtExtranjero'", RadioButton.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        if(p1) {
          // This listener reads m_rlayoutDigito and m_imgUbigeoHelp, which are bound further down
          // in this constructor. That works because the listener runs only on a later check
          // change, after binding has finished.
          target.m_rlayoutDigito.setVisibility(View.GONE);
          target.m_etDocumentNumber.setHint("Ingresa tu número de documento");
          target.documentTypeCode="CE";
          // Moves the document-type spinner to position 1, the CE entry, before the listener call
          // below relies on it.
          target.m_spTipoDoc.setSelection(1,true);
          // The ubigeo field is emptied, not just hidden, so a value typed while Peruano was
          // selected does not survive the switch.
          target.m_etNumeroUbigeo.setText("");
          target.m_etNumeroUbigeo.setVisibility(View.GONE);
          target.m_imgUbigeoHelp.setVisibility(View.GONE);
          target.m_spTipoDoc.setVisibility(View.VISIBLE);
          target.peruvian=false;
          // The spinner may already stand at CE, which fires no selection, so the CE rules are applied here.
          target.m_spTipoDoc.getOnItemSelectedListener().onItemSelected(target.m_spTipoDoc, null, 1, 1);
          target.m_spNacionalidad.setVisibility(View.VISIBLE);
          // Nationality returns to the first entry each time Extranjero is chosen.
          target.m_spNacionalidad.setSelection(0,true);

        }
      }
    });
    target.m_rlayoutDigito = Utils.findRequiredViewAsType(source, R.id.rl_digito, "field 'm_rlayoutDigito'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_ubigeo_help, "field 'm_imgUbigeoHelp' and method 'onClickButtonUbigeoHelp'");
    target.m_imgUbigeoHelp = Utils.castView(view, R.id.ic_ubigeo_help, "field 'm_imgUbigeoHelp'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DialogUtils.showHelpImageDialog(target, 2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ingresar, "method 'onClickButtonIngresar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Registration goes straight to the presenter; the activity method named in the lookup
        // message is not called here.
        target.presenter.registerUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_digit_help, "method 'onClickButtonInfoDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DialogUtils.showHelpImageDialog(target, 1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
