package com.valroto.tv.epg.holder;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.tv.epg.adapters.EPGEntriesAdapter;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holder para manejar las tarjetas de EPG.
 */
public class EPGCardHolder extends RecyclerView.ViewHolder {

    private EPGEntriesAdapter.OnClickEventListener eventListener;

    /**
     * Timer tasks run off the main thread, so view changes are posted through this Handler to the
     * thread that built the holder.
     */
    private final Handler mHandler = new Handler();
    /**
     * Holds at most one pending focus task; each new schedule cancels the previous timer so only
     * the latest focus state is applied.
     */
    private Timer mTimer;

    private ImageView imgPoster;
    private ImageView imgChannelLogo;
    private ImageView imgPlayIcon;
    private AppCompatImageView imgCameraIcon;

    private TextView lblLiveBadge;
    private TextView lblPremiumBadge;
    private TextView lblEventName;
    private TextView lblEventTime;
    private TextView lblEventTag;
    private TextView lblRepetition;

    /**
     * Constructor donde se inicializan todas las vistas.
     *
     * @param itemView
     */
    public EPGCardHolder(View itemView) {
        super(itemView);

        imgPoster = (ImageView) itemView.findViewById(R.id.imgPoster);
        imgChannelLogo = (ImageView) itemView.findViewById(R.id.eventChannelLogo);
        imgPlayIcon = (ImageView) itemView.findViewById(R.id.eventPlayIcon);
        // The camera icon and repetition label ids come from the com.ixtarex.foxsports R class, not
        // com.valroto.olympics.R; both must exist in the inflated layout or these lookups return null.
        imgCameraIcon = (AppCompatImageView) itemView.findViewById(com.ixtarex.foxsports.R.id.camera_enable_icon);

        lblLiveBadge = (TextView) itemView.findViewById(R.id.liveBadge);
        lblPremiumBadge = (TextView) itemView.findViewById(R.id.premiumBadge);
        lblEventName = (TextView) itemView.findViewById(R.id.eventName);
        lblEventTime = (TextView) itemView.findViewById(R.id.eventTime);
        lblEventTag = (TextView) itemView.findViewById(R.id.eventTag);
        lblRepetition = (TextView) itemView.findViewById(com.ixtarex.foxsports.R.id.livematch_event_repeticion);

        /// Grabar referencia para usar dentro de OnFocusListener
        final View view = itemView;

        /// Inicializar evento de cambio de foco, de enfoque en esta tarjeta
        itemView.setOnFocusChangeListener((view1, hasFocus) -> {
            // hasFocus is true when the card gains focus; the grow and shrink animations must stay paired
            // so a card never stays enlarged.
            startTimeUpdateFocus(hasFocus);
            if (hasFocus) { /// Tarjeta enfocada
                /// Animación de agrandar tarjeta
                Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in_tv);
                view.startAnimation(anim);
                // Fill-after keeps the card at its scaled size once the animation ends instead of
                // snapping back.
                anim.setFillAfter(true);


                // Elevation 1 draws the focused card above its neighbours while it is scaled up; 0
                // restores the normal order.
                ViewCompat.setElevation(view, 1);

            } else { /// Tarjeta fuera de enfoque
                /// Hacer animación para achicar tarjeta
                Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out_tv);
                view.startAnimation(anim);
                anim.setFillAfter(true);
                ViewCompat.setElevation(view, 0);
            }
        });


    }

    /**
     * Construye la tarjeta con todos los valores necesarios.
     *
     * @param posterUrl
     * @param channelUrl
     * @param eventName
     * @param eventTag
     * @param startTime
     * @param endTime
     * @param eventState
     * @param entry
     */
    public void buildCard(String posterUrl, String channelUrl, String eventName, String eventTag, long startTime, long endTime, LiveEventHolder.States eventState, Entry entry) {
        /// Cargar imagenes
        Picasso.get().load(posterUrl).into(imgPoster);
        Picasso.get().load(channelUrl).into(imgChannelLogo);

        // Both times go through the same EPG formatter so the range reads, for example, "10:00 -
        // 12:00".
        String hourInitial = ContentTools.getEPGFormatTime(startTime, itemView.getContext());
        String hourFinal = ContentTools.getEPGFormatTime(endTime, itemView.getContext());

        StringBuilder sbDateFormat = new StringBuilder().append(hourInitial).append(" - ").append(hourFinal);

        /// Validar estado del evento para cambiar etiquetas
        if (eventState == LiveEventHolder.States.LIVE) { /// Si el evento está en vivo
            /// Visibilizar etiqueta "En vivo"
            lblLiveBadge.setVisibility(View.VISIBLE);
            // A live entry that is a repetition shows the repeat title in the live badge instead
            // of the live text.
            lblLiveBadge.setText((entry.repetition) ? DictionaryDB.getLocalizable(itemView.getContext(), R.string.epg_repeat_title) : DictionaryDB.getLocalizable(itemView.getContext(), R.string.live_events_badge));
            /// Ocultar etiqueta con hora del evento
            lblEventTime.setVisibility(View.GONE);

            // Live cards carry the repetition state in the badge, so the separate repetition label
            // is hidden.
            lblRepetition.setVisibility(View.GONE);

        } else { /// Si el evento NO está en vivo
            /// Ocultar etiqueta "EN vivo"
            lblLiveBadge.setVisibility(View.GONE);
            /// Visibilizar etiqueta con la hora del evento
            lblEventTime.setVisibility(View.VISIBLE);

            // Only non-live cards use the separate label to mark a repetition.
            lblRepetition.setVisibility((entry.repetition) ? View.VISIBLE : View.GONE);
        }

        /// Si el evento puede tener varias camaras, entonces visibilizar el icono
        if (FeatureFlagMultiCam.isMultiCameraByItem(entry) && eventState == LiveEventHolder.States.LIVE) {
            imgCameraIcon.setVisibility(View.VISIBLE);
        } else {
            imgCameraIcon.setVisibility(View.GONE);
        }

        /// Si el evento es premium
        if (entry.getAuthLevel().equalsIgnoreCase("premium".toUpperCase())) {
            /// Visibilizar etiqueta "Premium"
            lblPremiumBadge.setVisibility(View.VISIBLE);
        } else {
            /// Ocultar etiqueta "Premium"
            lblPremiumBadge.setVisibility(View.GONE);
        }

        /// Llenar textos
        lblEventName.setText(eventName);
        lblEventTime.setText(sbDateFormat.toString());
        lblEventTag.setText(eventTag);
    }

    /**
     * Realiza limpieza de instancias.
     */
    public void destroyView() {
        // Cancels any pending focus task so it cannot touch views after the card is released; safe
        // to call when no timer was started.
        if (mTimer != null) mTimer.cancel();
    }

    private void startTimeUpdateFocus(boolean focus) {
        // Cancelling before replacing avoids an older task overriding a newer focus state.
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        // Play icon visibility changes 100 ms after the request.
        mTimer.schedule(new UpdateFocus(focus), 100);
    }

    /**
     * Timer para una actualización de los elementos, dependiendo si la tarjeta tiene el foco o no.
     */
    private class UpdateFocus extends TimerTask {
        /**
         * Focus state captured when the task is created, not read when it runs.
         */
        private boolean focus;

        /**
         * Constructor al cual se le debe definir con el parametro "focus" el estado del foco.
         *
         * @param focus "true" tiene el foco, "false" no tiene el foco
         */
        public UpdateFocus(boolean focus) {
            this.focus = focus;
        }

        @Override
        public void run() {
            // Posting to the handler moves the visibility change onto the thread that owns the
            // views.
            mHandler.post(() -> {
                if (focus) {
                    imgPlayIcon.setVisibility(View.VISIBLE);
                } else {
                    imgPlayIcon.setVisibility(View.GONE);
                }
            });
        }
    }
}
