package com.valroto.tv.epg.holder;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import com.valroto.olympics.R;

/**
 * Manejador de controles del panel informativo para canales de EPG
 */
public class EPGChannelFallback {

    private TextView lblTitle;
    private TextView lblSubtitle;
    private AppCompatButton btnAction;

    /**
     * Constructor de manejador del panel informativo para canales de EPG
     *
     * @param itemView Instancia de vista del panel del cual se obtendrán los controles a manejar
     */
    public EPGChannelFallback(View itemView) {
        lblTitle = (TextView) itemView.findViewById(R.id.lblTitle);
        lblSubtitle = (TextView) itemView.findViewById(R.id.lblSubtitle);
        btnAction = (AppCompatButton) itemView.findViewById(com.ixtarex.foxsports.R.id.btnAction);
    }

    /**
     * Construye el panel desde sus fundamentos, se le coloca un titulo, un subtitulo y un texto para el botón de acción.
     * @param title Titulo a mostrar
     * @param subtitle Subtitulo a mostrar, o descripción
     * @param buttonText Texto para el botón de acción
     */
    public void build(String title, String subtitle, String buttonText) {
        lblTitle.setText(title);
        lblSubtitle.setText(subtitle);
        // An empty button text hides the action button; a null text throws here.
        if (buttonText.isEmpty()) {
            btnAction.setVisibility(View.GONE);
        } else {
            btnAction.setVisibility(View.VISIBLE);
        }
        // The text is set even when hidden, so the button keeps the last value given.
        btnAction.setText(buttonText);
    }

    /**
     * Asigna evento para el botón de acción, para controlar el click
     *
     * @param onClickListener {@link View.OnClickListener} para el botón de acción
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        btnAction.setOnClickListener(onClickListener);
    }

}
