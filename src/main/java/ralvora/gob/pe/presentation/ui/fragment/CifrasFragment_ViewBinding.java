/*
 * Fills CifrasFragment's bound view fields from the inflated layout using three kinds of lookup.
 * The back button uses an optional lookup, the title a cast of a plain findViewById result, and
 * every other field a required lookup that fails fast. So only the first two fields can end up
 * null, and the fragment guards the title before using it.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import ralvora.gob.pe.R;

public class CifrasFragment_ViewBinding implements Unbinder {
  public CifrasFragment_ViewBinding(CifrasFragment target, View source) {
    // An optional lookup yields null instead of throwing when the id is absent from the layout.
    target.m_btnBack = Utils.findOptionalViewAsType(source, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
    // Unlike the required lookups below, this casts the raw findViewById result, so a layout
    // without this id does not fail here.
    target.m_lblNavTitle = Utils.castView(source.findViewById(R.id.lblNavTitle), R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
    // This and the following lookups throw if the id is absent or the view has another type,
    // naming the quoted field in the message.
    target.m_spFechas = Utils.findRequiredViewAsType(source, R.id.sp_fechas, "field 'm_spFechas'", Spinner.class);
    target.m_spDepartamento = Utils.findRequiredViewAsType(source, R.id.sp_departamentos, "field 'm_spDepartamento'", Spinner.class);
    target.m_tvTitleCasosPositivos = Utils.findRequiredViewAsType(source, R.id.tv_title_casos_positivos, "field 'm_tvTitleCasosPositivos'", TextView.class);
    target.m_tvTitleMuestrasProcesadas = Utils.findRequiredViewAsType(source, R.id.tv_title_muestras_procesadas, "field 'm_tvTitleMuestrasProcesadas'", TextView.class);
    target.m_tvTitleRecuperados = Utils.findRequiredViewAsType(source, R.id.tv_title_recuperados, "field 'm_tvTitleRecuperados'", TextView.class);
    target.m_tvTitlePersonasHospitalizadas = Utils.findRequiredViewAsType(source, R.id.tv_title_personas_hospitalizadas, "field 'm_tvTitlePersonasHospitalizadas'", TextView.class);
    target.m_tvTitlePersonasUCI = Utils.findRequiredViewAsType(source, R.id.tv_title_personas_uci, "field 'm_tvTitlePersonasUCI'", TextView.class);
    target.m_tvTitleFallecidos = Utils.findRequiredViewAsType(source, R.id.tv_title_fallecidos, "field 'm_tvTitleFallecidos'", TextView.class);
    target.m_tvTitleNuevosPositivos = Utils.findRequiredViewAsType(source, R.id.tv_title_nuevos_positivos, "field 'm_tvTitleNuevosPositivos'", TextView.class);
    target.m_tvPorcLetalidad = Utils.findRequiredViewAsType(source, R.id.tv_porc_latalidad, "field 'm_tvPorcLetalidad'", TextView.class);
  }

  /**
   * Empty, so no bound field is cleared when unbinding.
   */
  @Override
  public void unbind() {
  }
}
