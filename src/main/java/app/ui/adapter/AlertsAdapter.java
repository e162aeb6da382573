/*
 * Shows a list of Alert objects in a RecyclerView, with one row_alert layout per item.
 * onCreateViewHolder inflates the row, and AlertViewHolder caches its title, message and button
 * views. onBindViewHolder then fills those views from the alert at the given position. Tapping the
 * row button hands control to the listener, which must be an AlertsFragment, to open
 * recommendations.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.alert.Alert;
import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;

public class AlertsAdapter extends RecyclerView.Adapter {

    public List<Alert> alerts;
    /**
     * Typed as DataLoadView but cast to AlertsFragment on click, so any other DataLoadView throws
     * ClassCastException when the button is tapped.
     */
    public DataLoadView listener;

    public AlertsAdapter(List<Alert> alerts, DataLoadView listener) {
        this.alerts = alerts;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.row_alert;

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new AlertViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlertViewHolder viewHolder = (AlertViewHolder) holder;

        Alert alert = alerts.get(position);
        // Null entries are skipped, so the row keeps its previous text and click listener.
        if (alert != null) {
            // Filtro y validación de datos
            String title = TextUtils.isEmpty(alert.getTitle()) ? "Alerta" : alert.getTitle();
            String description = TextUtils.isEmpty(alert.getMessage()) ? "" : alert.getMessage();

            viewHolder.titleView.setText(title);
            viewHolder.messageView.setText(description);

            // Each bind sets the listener again, replacing the one from the row's previous item.
            // The second argument passed is always null.
            viewHolder.actionButton.setOnClickListener(v -> {
                AlertsFragment frg = (AlertsFragment) listener;
                frg.openRecommendations(frg.getActivity(), null);
            });

        }
    }

    @Override
    public int getItemCount() {
        // Reads the list live, so it must not be null, and changes show only after a notify call.
        return alerts.size();
    }

    public static class AlertViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView messageView;
        public Button actionButton;

        public AlertViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tviTitle);
            messageView = itemView.findViewById(R.id.tviMessage);
            actionButton = itemView.findViewById(R.id.btn_show_pautas);
        }
    }
}
