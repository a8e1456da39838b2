package com.weldelix.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.weldelix.FichaViewModel;
import com.melvaria.tbxcore.viewmodel.GeneralViewModelFactory;
import com.weldelix.R;
import com.weldelix.adapter.CarouselDoubleAdapter;
import com.weldelix.adapter.SerieCarouselAdapter;
import com.weldelix.config.Config;
import com.weldelix.database.Rating;
import com.weldelix.event.OnLoadActivityFicha;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.expcore.model.Flight;
import com.weldelix.managers.SearchManager;
import com.weldelix.model.CTAItem;
import com.weldelix.model.Item;
import com.weldelix.section.widget.PlayerOrContentPageCoordinator;
import com.weldelix.util.Functions;
import com.weldelix.util.GaussianBlur;
import com.weldelix.util.Parser;
import com.weldelix.util.ParserProfile;
import com.weldelix.util.PicassoUtil;
import com.weldelix.util.Preferences;

import io.realm.Realm;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;

/**
 * Acts as the carousel delegate for CarouselDoubleAdapter, so taps on related items reach
 * didSelectItem.
 */
public class FichaFragment extends FichaBaseFragment implements OnLoadActivityFicha, CarouselDoubleAdapter.CarouselDoubleAdapterDelegate {

    /**
     * These three values are matched against the item's network name and channel in setImg to
     * decide which poster brand view receives the network logo.
     */
    private final String DISH = "Dish Movil.";
    private final String MVSTV = "mvstv";
    private final String NOGGIN = "Noggin";
    /**
     * Every getRootView branch sets this from the inflated root view; adapters, colors and dp
     * conversions later read it, so those calls need getRootView to have run first.
     */
    private Context mContext;
    private TextView mTitleRelated;
    /**
     * Holds the current favorite state of the shown item; each favorite-button click reads it to
     * choose add or remove and then flips it.
     */
    private boolean mFavorite;
    private RecyclerView mRecyclerView;
    private Button mBtnTrailer;
    private LinearLayout mLyTrailer;
    /**
     * Set only in the SERIE branch of getRootView; ctaAction uses it to find the profile entry for
     * an episode and isAlreadyWatched uses it for the series watched check, so on other layouts it
     * stays null.
     */
    private String mSerieId;
    private Spinner seasonsSpinner;
    /**
     * Season numbers as strings, in the same order as the spinner entries, so spinner position i
     * maps to element i; the entries are parsed with Integer.parseInt when a season is chosen.
     */
    private ArrayList<String> mSeasonsList;
    private FichaViewModel mFichaViewModel;
    /**
     * Created in onCreateView and used in onActivityCreated, so onCreateView has to run first or
     * the ViewModelProvider gets a null factory.
     */
    private GeneralViewModelFactory mFactory;

    /**
     * Stores the serialized content and the login flag in the arguments through the base helper;
     * the season code later reads and rewrites the JSON under the "content" key of these
     * arguments.
     */
    public static FichaFragment newInstance(final String content, final boolean isLogged) {
        final FichaFragment frag = new FichaFragment();
        frag.setArguments(getBundleFromArgs(content, isLogged));
        return frag;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Built from the hosting activity's Application, which must already be attached here, and
        // kept until onActivityCreated requests the ViewModel.
        mFactory = new GeneralViewModelFactory(getActivity().getApplication());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment as owner, so the same FichaViewModel instance is returned for
        // this fragment while its owner store is retained.
        mFichaViewModel = new ViewModelProvider(this, mFactory).get(FichaViewModel.class);
        observeViewModel(mFichaViewModel);
    }

    private void observeViewModel(final FichaViewModel viewModel) {
        // Every value emitted by the open-player event runs ctaAction; the play button only posts
        // the item to the ViewModel, so playback starts through this observer and not straight
        // from the click.
        viewModel.getOpenPlayer().observe(this, this::ctaAction);
    }

    /**
     * Chooses poster or thumb proportions, shows the matching container, loads the brand logo and
     * the main image, and for most content types also draws a blurred copy of the image as the
     * header background.
     */
    public void setImg(final View v, final Item item) {
        final ImageView imgViewThumb = v.findViewById(R.id.imgViewThumb);
        final ImageView imgViewPoster = v.findViewById(R.id.imgViewPoster);
        final ImageView brandImgPoster = v.findViewById(R.id.brandImgPoster);
        final ImageView brandImgThumb = v.findViewById(R.id.brandImgThumb);
        final RelativeLayout posterContainer = v.findViewById(R.id.posterContainer);
        final RelativeLayout thumbContainer = v.findViewById(R.id.thumbContainer);
        final ImageView brandImgPoster2 = v.findViewById(R.id.brandImgPoster2);

        if (item.getNetwork() != null) {
            item.getNetwork().getNetwork();
        }

        //Poster is default image
        String imageType = "POSTER";

        // When both flags are set, the poster block below overrides both imageType and mFichaImg.
        // Example: thumb true and poster true gives POSTER with the poster image; thumb true alone
        // gives THUMB; neither leaves POSTER and mFichaImg keeps its earlier value.
        if (item.getThumb()) {
            imageType = "THUMB";
        }

        if (item.getThumb()) {
            mFichaImg = Parser.findImage(item, "THUMB");
        }

        if (item.getPoster()) {
            mFichaImg = Parser.findImage(item, "POSTER");
            imageType = "POSTER";
        }
        //Alternate Img Proportions
        posterContainer.setVisibility(imageType.equals("POSTER") ? View.VISIBLE : View.GONE);
        // Exactly one of the two containers stays visible: the poster container for POSTER and the
        // thumb container for THUMB.
        thumbContainer.setVisibility(imageType.equals("POSTER") ? View.GONE : View.VISIBLE);

        if (imageType.equals("POSTER")) {
            // The brand view is made visible only when PicassoUtil reports that it set a brand
            // URL; otherwise the view's visibility is left as the layout defines it.
            if (PicassoUtil.setBrandUrlImage(item, brandImgPoster2)) {
                brandImgPoster2.setVisibility(View.VISIBLE);
            }
        } else {
            if (PicassoUtil.setBrandUrlImage(item, brandImgThumb)) {
                brandImgThumb.setVisibility(View.VISIBLE);
            }
        }

        // The network name header is filled only for SPORT content that has a network; other types
        // leave networkHead unchanged.
        if (item.getNetwork() != null && mContentType.equals("SPORT")) {
            final TextView network = v.findViewById(R.id.networkHead);
            network.setText(item.getNetwork().getName());
        }
        // Brand logo and main image loading
        if (mFichaImg != null && mFichaImg.getUrl() != null && !mFichaImg.getUrl().isEmpty()) {
            // Without a network the brand URL is the empty string, which skips all of the logo
            // loading below while the main image still loads.
            final String brandUrl = item.getNetwork() != null ? Parser.getBrandUrl(item.getChannel(), item.getNetwork().getName()) : "";
            if (!brandUrl.isEmpty()) {
                if (imageType.equals("POSTER")) {
                    final String networkName = item.getNetwork().getName();
                    final String moviesChannel = item.getChannel();

                    // Logo target rules: in the poster layout, a network equal to DISH with
                    // channel MVSTV, or a network equal to NOGGIN ignoring case, uses
                    // brandImgPoster2; any other network uses brandImgPoster; the thumb layout
                    // always uses brandImgThumb. The placeholder background is cleared on
                    // whichever view receives the logo.
                    if (networkName.equals(DISH) && moviesChannel.equals(MVSTV)) {
                        Picasso.get().load(brandUrl).noFade().into(brandImgPoster2);
                        brandImgPoster2.setVisibility(View.VISIBLE);
                        brandImgPoster2.setBackground(null);
                    } else {
                        if (networkName.equalsIgnoreCase(NOGGIN)) {
                            Picasso.get().load(brandUrl).noFade().into(brandImgPoster2);
                            brandImgPoster2.setVisibility(View.VISIBLE);
                            brandImgPoster2.setBackground(null);
                        } else {
                            Picasso.get().load(brandUrl).noFade().into(brandImgPoster);
                            brandImgPoster.setVisibility(View.VISIBLE);
                            brandImgPoster.setBackground(null);
                        }
                    }
                } else {
                    Picasso.get().load(brandUrl).noFade().into(brandImgThumb);
                    brandImgThumb.setVisibility(View.VISIBLE);
                    brandImgThumb.setBackground(null);
                }
            }
            // The image is resized by query parameters on the stored URL; for example a poster URL
            // ending in img.jpg is requested as img.jpg?size=POSTER&crop=resizeScale, and any load
            // error shows the no-image drawable in the chosen view.
            Picasso.get().load(mFichaImg.getUrl() + "?size=" + imageType + "&crop=resizeScale")
                    .error(R.drawable.ic_no_img_56)
                    .into(imageType.equals("POSTER") ? imgViewPoster : imgViewThumb);

            // A blurred background is drawn for non-SPORT content, or for SPORT when either
            // boolean resource is enabled, and never for BROADCAST. Example: SPORT with both
            // resources false skips the blur, while a MOVIE always gets it.
            if ((!mContentType.equals("SPORT") || getResources().getBoolean(R.bool.blur_bg_sport_content_page)
                    || getResources().getBoolean(R.bool.force_show_count_down)) && shouldDisplayBlurredBackgroundImage()) {
                final LinearLayout fichaBglayout = v.findViewById(R.id.fichaImageContainer);

                // The six listed package names keep the layout's own header background and skip
                // the blur.
                if (!Functions.getPackageName().equals("com.play.aeBrasil") && !Functions.getPackageName().equals("com.play.aelatam")
                        && !Functions.getPackageName().equals("com.play.historyBrasil")
                        && !Functions.getPackageName().equals("com.play.historyLatam")
                        && !Functions.getPackageName().equals("com.play.lifeTimelatam")
                        && !Functions.getPackageName().equals("com.play.lifeTimeBrasil")) {

                    // Downscales the loaded bitmap to at most 300 and blurs it with radius 15
                    // before using it as the header background; when render returns null the
                    // background stays as it is, and a failure while building the drawable is only
                    // logged.
                    final Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            final GaussianBlur gs = new GaussianBlur(v.getContext());
                            gs.setMaxImageSize(300);
                            gs.setRadius(15);
                            final Bitmap retour = gs.render(bitmap, true);
                            if (retour != null) {
                                try {
                                    final BitmapDrawable b = new BitmapDrawable(getResources(), retour);
                                    fichaBglayout.setBackground(b);
                                } catch (Exception e) {
                                    Logger.e(String.valueOf(e));
                                }
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            //Not needed
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            //Not needed
                        }
                    };

                    // Picasso keeps only a weak reference to a Target, so storing it as the view's
                    // tag keeps it reachable until the bitmap arrives; without this the callback
                    // could be lost and no background would appear.
                    fichaBglayout.setTag(target);

                    // The same URL is requested a second time, here only to feed the blur target;
                    // the first request fills the visible image view.
                    Picasso.get().load(mFichaImg.getUrl() + "?size=" + imageType + "&crop=resizeScale")
                            .into(target);
                }
            }
        } else {
            // With no usable image URL only the poster view gets the placeholder; the container
            // visibility chosen above is left unchanged.
            imgViewPoster.setImageResource(R.drawable.ic_no_img_56);
        }
    }

    /**
     * BROADCAST is the only content type for which this returns false.
     */
    private boolean shouldDisplayBlurredBackgroundImage() {
        return !mContentType.equals("BROADCAST");
    }


    /**
     * Wires the main action button and the optional trailer button; any exception thrown on the
     * way is logged and ends setup at that point, so later steps such as the click listener are
     * not reached.
     */
    public void setButton(final Item item, final View v) {
        try {
            final LinearLayout headerCta = v.findViewById(R.id.ctaHandle);
            LinearLayout lyCta;

            if (mContentType.equals("SPORT")) {
                // SPORT takes its button from a separately inflated ficha_cta_button layout and
                // hides the header, emit-in label and network image that the other layouts keep.
                final View contentViewCta = mRootInflater.inflate(R.layout.ficha_cta_button, mRootContainer, false);
                mNewBtCTA = contentViewCta.findViewById(R.id.buttonVer);
                final View ctaHeader = v.findViewById(R.id.ctaContainer);
                ctaHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
                v.findViewById(R.id.ctaHeader).setVisibility(View.GONE);
                v.findViewById(R.id.emmitIn).setVisibility(View.GONE);
                v.findViewById(R.id.networkImg).setVisibility(View.GONE);
                mNewBtCTA.setText(getTextCta(item));
                lyCta = contentViewCta.findViewById(R.id.lyCta);
            } else {
                lyCta = v.findViewById(R.id.lyCta);
                mNewBtCTA = v.findViewById(R.id.buttonVer);
                mNewBtCTA.setText(getTextCta(item));
            }

            // Moves the action row into the ctaHandle header container; this step runs only when
            // both views exist.
            if (lyCta != null && headerCta != null) {
                headerCta.addView(lyCta);
            }
            // mLyTrailer and mBtnTrailer are looked up in getRootView; when setButton runs before
            // that lookup, mLyTrailer is still null and the trailer row keeps the layout's default
            // state.
            if (mLyTrailer != null) {
                if (mTrailerContentID != null) {
                    mLyTrailer.setVisibility(View.VISIBLE);
                    // A trailer click marks the content as free in preferences, records embedded
                    // movies in the profile content and requests trailer entitlements with the
                    // trailer id and network kept by the base class.
                    mBtnTrailer.setOnClickListener(v1 -> {
                        Preferences.setIsContentFree(Boolean.TRUE.toString());
                        if (item.getContentType().equals("MOVIE") && Parser.isEmbbed(item)) {
                            Config.getInstance().addProfileContent(item);
                        }
                        mEventListener.getEntitlementsTrailer(new CTAItem(item, Parser.isEmbbed(item),
                                selectImage(item)), mTrailerContentID, mTrailerNetwork);
                    });
                } else {
                    mLyTrailer.setVisibility(View.GONE);
                }
            }
            // Only posts the item to the ViewModel; ctaAction then runs through the observer set
            // up in observeViewModel.
            mNewBtCTA.setOnClickListener(view -> mFichaViewModel.OpenPlayer(item));
        } catch (final Exception e) {
            Logger.e(e, "");
        }
    }

    @Override
    protected void ctaAction(final Item item) {
        super.ctaAction(item);
        // Pay-per-view content that is not yet authorized only shows the account dialog, and no
        // entitlement request is sent.
        if (mIsPayPerView && !mIsPayPerViewAuthorized) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(LocalizationManager.INSTANCE.getLocale(getString(R.string.manage_account)))
                    .setMessage(Html.fromHtml(LocalizationManager.INSTANCE.getLocale(getString(R.string.nuplin))))
                    .setPositiveButton("ok", null)
                    .show();
        } else {
            if (item.getContentType().equals("BROADCAST")) {
                // The last CTAItem flag is true only when getLive is non-null and true and the
                // item has catch-up. Example: live true with catch-up gives true, while live null
                // gives false without calling hasCatchUp.
                mEventListener.getEntitlements(
                        new CTAItem(item, Parser.isEmbbed(item), selectImage(item),
                                null, null, false, item.getLive() != null ? item.getLive() && item.hasCatchUp() : false));
            } else if (!item.getContentType().equals("EPISODE")) {
                if (item.getContentType().equals("MOVIE") && Parser.isEmbbed(item)) {
                    Config.getInstance().addProfileContent(item);
                }
                mEventListener.getEntitlements(new CTAItem(item, Parser.isEmbbed(item), selectImage(item)));
            } else {
                // For an episode the profile entry for mSerieId decides the outcome: a free entry
                // marks the content free, and when the item is embedded its id is replaced by the
                // profile entry's id before the request. The season list is attached so the player
                // side receives it, and the embed flag passed on is taken from the profile entry.
                final Item profileItem = ParserProfile.getProfileContentId(mSerieId, Config.getInstance().getContentProfiles(), item);
                if (profileItem.isFree()) {
                    Preferences.setIsContentFree(Boolean.TRUE.toString());
                }
                if (Parser.isEmbbed(item)) {
                    Config.getInstance().addProfileContent(profileItem);
                    item.setId(profileItem.getId());
                }
                item.setSeasons(mSeasonsList);
                mEventListener.getEntitlements(new CTAItem(item, Parser.isEmbbed(profileItem), selectImage(item)));
            }
        }
    }

    /**
     * Shows a countdown to the flight start in the header and, when the countdown finishes, swaps
     * it for the normal action button through setButton.
     */
    public void setCountdown(final Item item, final View v) {
        final Flight flight = item.getFlight();

        final LinearLayout headerCta = v.findViewById(R.id.ctaHandle);
        final View contentViewCta = mRootInflater.inflate(R.layout.ficha_cta_countdown, mRootContainer, false);

        final TextView day = contentViewCta.findViewById(R.id.day);
        final TextView hour = contentViewCta.findViewById(R.id.hour);
        final TextView minutes = contentViewCta.findViewById(R.id.mins);
        final TextView segs = contentViewCta.findViewById(R.id.segs);

        final DateTime currentDate = new DateTime(flight.getStart());
        final DateTime compareDate = new DateTime();

        // Milliseconds until the flight start; getRootView calls this method only when
        // isDateAfterNow is true, so the value is positive there.
        final long millisecond = currentDate.getMillis() - compareDate.getMillis();
        final TextView emitIn = v.findViewById(R.id.emmitIn);

        // A layout without the emmitIn view returns here, before any timer starts or countdown
        // view is added.
        if (emitIn == null) {
            return;
        }

        // SPORT hides the network image, and also the emit-in label when force_show_count_down is
        // set; every other type shows the label with the start date.
        if (mContentType.equals("SPORT")) {
            v.findViewById(R.id.networkImg).setVisibility(View.GONE);
            if (getResources().getBoolean(R.bool.force_show_count_down)) {
                emitIn.setVisibility(View.GONE);
            }
        } else {
            emitIn.setVisibility(View.VISIBLE);
            // Day and minutes are zero-padded while month and hour are not. Example: a start at
            // 09:07 on 5 March renders as the localized label followed by 05/3 9:07h.
            emitIn.setText(LocalizationManager.INSTANCE.getLocale(Parser.getString(getResources(), R.string.ficha_cta_ficha_emit_in)) + " " +
                    String.format("%02d", currentDate.getDayOfMonth()) + "/" +
                    currentDate.getMonthOfYear() + " " +
                    currentDate.getHourOfDay() + ":" +
                    String.format("%02d", currentDate.getMinuteOfHour()) + "h");
            emitIn.setTypeface(null, Typeface.BOLD);

            emitIn.setTextColor(Parser.getColor(mContext, R.color.ficha_cta_emmit_in));
            final LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 10dp top margin is converted to pixels for the current display density.
            params.topMargin = Parser.getPixelFromDp(mContext, 10);
            emitIn.setLayoutParams(params);
        }

        // Ticks every second until the start time; each tick computes the remaining time again
        // from the clock and the start date instead of using the millisecond argument.
        new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(final long l) {
                try {
                    // A Joda Interval whose end is before its start throws, so a tick after the
                    // start time lands in the catch and calls onFinish, which swaps in the button.
                    final Interval interval = new Interval(new DateTime(), currentDate);
                    final Period period = interval.toPeriod();

                    day.setText(String.format("%02d", period.getDays()));
                    hour.setText(String.format("%02d", period.getHours()));
                    minutes.setText(String.format("%02d", period.getMinutes()));
                    segs.setText(String.format("%02d", period.getSeconds()));
                } catch (final Exception e) {
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                // Clears the countdown from the header before setButton adds the action row again.
                headerCta.removeAllViews();
                setButton(item, v);
            }
        }.start();
        // The countdown view is attached after the timer has started; the text views it holds are
        // already captured by the timer.
        headerCta.addView(contentViewCta);
    }

    /**
     * Adds at most the first two entries as separate text views, with a comma after every entry
     * but the last one shown. Example: ["A","B","C"] gives "A, " and "B", and ["X"] gives "X". An
     * entry equal to "No Disponible" hides the whole layout instead of being shown.
     */
    public void getDynamicContentArrays(final LinearLayout layout, final ArrayList<String> items, final Boolean withBackground, final Boolean isClasification,
                                        final boolean resources, final TextView title) {
        final Integer size = items.size() < 2 ? items.size() : 2;
        for (int i = 0; i < size; i++) {
            // Classification items use their own layout and, per the check below, never get the
            // rounded background or the different text color.
            final View contentView = mRootInflater.inflate(isClasification ? R.layout.clasification_resource_item : R.layout.resource_item, mRootContainer, false);
            final TextView value = contentView.findViewById(R.id.resource);
            if (withBackground && !isClasification) {
                value.setBackgroundResource(R.drawable.ficha_resource);
                value.setTextColor(ContextCompat.getColor(requireContext(), R.color.dynamicItemArray));
            }
            if (!items.get(i).equals("No Disponible")) {
                if (size > 1) {
                    if (i == size - 1) {
                        value.setText(items.get(i));
                    } else {
                        value.setText(items.get(i) + ", ");
                    }
                } else {
                    value.setText(items.get(i));
                }
                // Each view keeps its own entry text, so a click on it runs a content-page search
                // for that name through the event listener.
                if (resources) {
                    final String searchText = items.get(i);
                    value.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SearchManager.INSTANCE.searchFromContentPage(searchText, mEventListener);
                        }
                    });
                }
                layout.addView(value);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same two-entry limit and comma rule as getDynamicContentArrays, but each rating is first
     * looked up for an image; an entry with an image is shown as that image with no comma, and
     * other entries fall back to text.
     */
    public void getDinamicContentArraysImage(final LinearLayout layout, final ArrayList<String> items, final TextView title) {
        final Integer size = items.size() < 2 ? items.size() : 2;
        for (int i = 0; i < size; i++) {
            if (items.get(i).equals("No Disponible")) {
                layout.setVisibility(View.GONE);
            } else {
                // A null path means no stored image was found for this rating name, which selects
                // the text version.
                final String path = getImageRating(items.get(i));
                if (path != null) {
                    final View contentView = mRootInflater.inflate(R.layout.clasification_resource_item_image, mRootContainer, false);
                    final ImageView image = contentView.findViewById(R.id.imageRating);
                    Picasso.get().load(path).into(image);
                    layout.addView(image);
                } else {
                    final View contentView = mRootInflater.inflate(R.layout.clasification_resource_item, mRootContainer, false);
                    final TextView value = contentView.findViewById(R.id.resource);
                    if (size > 1) {
                        if (i == size - 1) {
                            value.setText(items.get(i));
                        } else {
                            value.setText(items.get(i) + ", ");
                        }
                    } else {
                        value.setText(items.get(i));
                    }
                    layout.addView(value);
                }
            }
        }
    }

    private String getImageRating(final String name) {
        try {
            // Takes the first Rating returned by Rating.getData on the default Realm for the
            // "rating" key and this name; an empty result throws on the array index and any
            // exception returns null, so callers fall back to text.
            return ((Rating) Rating.getData(Realm.getDefaultInstance(), "rating", name).toArray()[0]).getImage();
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Sets up the related-items list, the favorite toggle and the ratings row; the favorite toggle
     * is skipped for SPORT and BROADCAST and shown only to logged-in users.
     */
    public void getShareComponents(final View v, final Item item, final Boolean logged) {
        mRecyclerView = v.findViewById(R.id.recyclerViewRelated);
        // The related carousel scrolls horizontally; the layout manager is attached only when the
        // layout contains the recycler view.
        LinearLayoutManager manager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setFitsSystemWindows(true);
        }

        if (!item.getContentType().equals("SPORT") && !item.getContentType().equals("BROADCAST")) {
            final LinearLayout optionsLayout = v.findViewById(R.id.menuOptionsLogged);
            final LinearLayout favoriteButton = v.findViewById(R.id.fichaFavButton);
            final ImageView favoriteImage = v.findViewById(R.id.favButtonImage);
            if (logged) {
                optionsLayout.setVisibility(View.VISIBLE);
                // The starting icon and mFavorite come from whether the cached favorites list
                // contains this item's id.
                if (Config.getInstance().getFavorites().contains(item.getId())) {
                    favoriteImage.setImageResource(R.drawable.vector_remove_favorites);
                    mFavorite = true;
                } else {
                    favoriteImage.setImageResource(R.drawable.vector_add_favorites);
                    mFavorite = false;
                }

                // Each click picks the action from mFavorite, swaps the icon, tells the listener
                // the new state, shows a localized toast and flips mFavorite last, so the next
                // click does the opposite.
                favoriteButton.setOnClickListener(view -> {
                    final String mCurrentItemId = item.getId();
                    if (!mFavorite) {
                        favoriteImage.setImageResource(R.drawable.vector_remove_favorites);
                        mEventListener.updateFavoriteState(mCurrentItemId, true);
                        Toast.makeText(getContext(), LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_add_to_favorites)),
                                Toast.LENGTH_SHORT).show();
                        mFavorite = true;
                    } else {
                        favoriteImage.setImageResource(R.drawable.vector_add_favorites);
                        mEventListener.updateFavoriteState(mCurrentItemId, false);
                        Toast.makeText(getContext(), LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_remove_to_favorites)),
                                Toast.LENGTH_SHORT).show();
                        mFavorite = false;
                    }
                });
            }
        }

        // The ratings row and its help icon are filled only when the item has a rating list; the
        // help icon opens the classification page for this content type.
        if (item.getRating() != null) {
            final LinearLayout ratingsLayout = v.findViewById(R.id.ratings);
            final TextView title = v.findViewById(R.id.titleRating);
            getDinamicContentArraysImage(ratingsLayout, item.getRating(), title);
            final ImageView image = v.findViewById(R.id.imgQuestion);
            image.setOnClickListener(v12 -> mEventListener.loadClasification(item.getContentType()));
        }
    }

    /**
     * Builds the subheader line from release, duration and HD, the actor and director chips, and
     * for the listed packages the genre chips and the availability date, then fills the related
     * carousel.
     */
    public void getMovie(final View v, final Item item) {
        final TextView subHead = v.findViewById(R.id.header);
        mTitleRelated = v.findViewById(R.id.titleRelated);

        String head = "";
        if (item.getRelease() != null) {
            head = head + item.getRelease();
        }

        if (item.getDuration() != 0) {
            // Duration is in seconds and added to midnight so hour and minute fields can be read.
            // Example: 5400 seconds gives 01:30, so the text is 1, the hours label, 30 and the
            // minutes label.
            final DateTime dateTime = new DateTime().withTimeAtStartOfDay().plusSeconds((int) item.getDuration());
            if (item.getRelease() != null) {
                head = head + " | ";
            }
            head = head + dateTime.getHourOfDay() + " " +
                    LocalizationManager.INSTANCE.getLocale(Parser.getString(getResources(), R.string.ficha_cta_hs)) +
                    " " + ((dateTime.getMinuteOfDay() - (dateTime.getHourOfDay() * 60))) + " " +
                    LocalizationManager.INSTANCE.getLocale(Parser.getString(getResources(), R.string.ficha_cta_min));
        }

        if (item.getHd()) {
            // The separator is added only when release or duration text came before. Example:
            // release 2019 with 5400 seconds and HD gives 2019 | 1 <hours label> 30 <minutes
            // label> | HD.
            if (item.getRelease() != null || item.getDuration() != 0) {
                head = head + " | ";
            }
            head = head + "HD";
        }
        subHead.setText(head);
        final LinearLayout actors = v.findViewById(R.id.lyActors);
        final LinearLayout director = v.findViewById(R.id.lyDirector);
        final LinearLayout genres = v.findViewById(R.id.lyGenres);
        // Actor and director lists are read without null checks, and each section is hidden when
        // its list is empty.
        if (item.getActors().size() > 0) {
            actors.setVisibility(View.VISIBLE);
            final TextView title = v.findViewById(R.id.txtAutor);
            getDynamicContentArrays(actors, item.getActors(), true, false, true, title);
        } else {
            actors.setVisibility(View.GONE);
        }

        if (item.getDirector().size() > 0) {
            director.setVisibility(View.VISIBLE);
            final TextView title = v.findViewById(R.id.txtDirector);
            getDynamicContentArrays(director, item.getDirector(), true, false, true, title);
        } else {
            director.setVisibility(View.GONE);
        }

        // Genres and the availability date are shown only for the six listed package names.
        if (Functions.getPackageName().equals("com.play.aeBrasil") || Functions.getPackageName().equals("com.play.historyBrasil")
                || Functions.getPackageName().equals("com.play.lifeTimeBrasil") || Functions.getPackageName().equals("com.play.aelatam")
                || Functions.getPackageName().equals("com.play.historyLatam") || Functions.getPackageName().equals("com.play.lifeTimelatam")) {
            if (item.getGenres().size() > 0) {
                genres.setVisibility(View.VISIBLE);
                final TextView title = v.findViewById(R.id.txtGenres);
                getDynamicContentArrays(genres, item.getGenres(), true, false, true, title);
            } else {
                genres.setVisibility(View.GONE);
            }
            // Availability is skipped when the flight end is null or the literal string "null".
            if (item.getFlight().getEnd() != null && !item.getFlight().getEnd().equals("NULL".toLowerCase())) {
                final TextView available = v.findViewById(R.id.txtAvailable);
                final String availbeText = LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_available)) + " " + Functions.getDateinFormatYMD(item.getFlight().getEnd());
                final Spannable word = new SpannableString(LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_available)) + " " + Functions.getDateinFormatYMD(item.getFlight().getEnd()));

                // The text gets two colors: the localized label in the description color, and the
                // rest (the space and the date) in the extra color. Example: a label of length 10
                // gets span 0 to 10 and the date gets 10 to the end.
                word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ficha_description_text)), 0, LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_available)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ficha_extra_text)), LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_available)).length(), availbeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                available.setText(word);
                available.setVisibility(View.VISIBLE);
            }
        }
        // Sets the related adapter and title visibility first; the block below then sets a second
        // adapter when there are items, or makes the title INVISIBLE, which keeps its space, when
        // there are none.
        updateViewRelatedItems();
        if (mRelatedItems.size() > 0) {
            final CarouselDoubleAdapter adapter = new CarouselDoubleAdapter(mContext, mRelatedItems, "ficha",
                    "", null, true, FichaFragment.this);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(adapter);
            }
        } else {
            mTitleRelated.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the series page: cast, director, genres and availability, a season count label and a
     * season spinner, and the episode carousel plus button when episodes are already loaded.
     */
    public void getSerie(final View v, final Item item) {
        seasonsSpinner = v.findViewById(R.id.seasons);

        // Kept in a field so the spinner callback and ctaAction read the same season list that
        // fills the spinner.
        mSeasonsList = item.getSeasons();

        final ArrayList<String> seasons = new ArrayList<>();
        final LinearLayout actors = v.findViewById(R.id.lyActors);
        final LinearLayout director = v.findViewById(R.id.lyDirector);
        final LinearLayout genres = v.findViewById(R.id.lyGenres);

        if (item.getActors().size() > 0) {
            actors.setVisibility(View.VISIBLE);
            final TextView title = v.findViewById(R.id.txtAutor);
            getDynamicContentArrays(actors, item.getActors(), true, false, true, title);
        } else {
            actors.setVisibility(View.GONE);
        }

        if (item.getDirector().size() > 0) {
            director.setVisibility(View.VISIBLE);
            final TextView title = v.findViewById(R.id.txtDirector);
            getDynamicContentArrays(director, item.getDirector(), true, false, true, title);
        } else {
            director.setVisibility(View.GONE);
        }

        if (Functions.getPackageName().equals("com.play.aeBrasil") || Functions.getPackageName().equals("com.play.historyBrasil")
                || Functions.getPackageName().equals("com.play.lifeTimeBrasil") || Functions.getPackageName().equals("com.play.aelatam")
                || Functions.getPackageName().equals("com.play.historyLatam") || Functions.getPackageName().equals("com.play.lifeTimelatam")) {
            if (item.getGenres().size() > 0) {
                genres.setVisibility(View.VISIBLE);
                final TextView title = v.findViewById(R.id.txtGenres);
                getDynamicContentArrays(genres, item.getGenres(), true, false, true, title);
            } else {
                genres.setVisibility(View.GONE);
            }

            if (item.getFlight().getEnd() != null && !item.getFlight().getEnd().equals("NULL".toLowerCase())) {
                final TextView available = v.findViewById(R.id.txtAvailable);
                final String availbeText = LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_available)) + " " +
                        Functions.getDateinFormatYMD(item.getFlight().getEnd());
                final Spannable word = new SpannableString(LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_available))
                        + " " + Functions.getDateinFormatYMD(item.getFlight().getEnd()));

                word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ficha_description_text)), 0,
                        LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_available)).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ficha_extra_text)),
                        LocalizationManager.INSTANCE.getLocale(getString(R.string.ficha_available)).length(), availbeText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                available.setText(word);
                available.setVisibility(View.VISIBLE);
            }
        }

        // Builds labels as the localized season word plus the number, in the same order as the
        // season list so spinner positions line up with mSeasonsList.
        for (int i = 0; i < item.getSeasons().size(); i++) {
            seasons.add(LocalizationManager.INSTANCE.getLocale(Parser.getString(getResources(), R.string.ficha_season)) + " " +
                    item.getSeasons().get(i));
            seasons.get(i);
        }

        if (item.getSeasons().size() > 0) {
            final TextView textSeason = v.findViewById(R.id.textSeason);
            textSeason.setVisibility(View.VISIBLE);

            int idString = R.string.ficha_season;
            // The singular label is used only for exactly one season. Example: three seasons
            // render as 3 followed by the plural label.
            if (item.getSeasons().size() != 1) {
                idString = R.string.ficha_seasons;
            }
            textSeason.setText(item.getSeasons().size() + " " + LocalizationManager.INSTANCE.getLocale(getResources().getString(idString)));

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.ficha_dropdown_item, seasons);
            adapter.setDropDownViewResource(R.layout.ficha_dropdown);

            seasonsSpinner.setAdapter(adapter);

            // Preselects the season of the current episodes, falling back to the first entry;
            // passing false skips the selection animation.
            seasonsSpinner.setSelection(getIndexOfCurrentSeason(item.getContentEpisodesSeason(), item.getSeasons()),
                    false);
            seasonsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    // The chosen season number is written into the episodes part of the "content"
                    // argument JSON so later reads, such as in reloadSeasonsViewAndRefreshCTA, see
                    // it, and then the listener loads that season for the series id. Example:
                    // seasons ["1","2","4"] at position 2 load season 4.
                    if (mSeasonsList.size() > 0) {
                        final Bundle arguments = getArguments();
                        final Gson gson = new Gson();
                        Item fichaItem = ((!(gson instanceof Gson) ? gson.fromJson(arguments.getString("content"), Item.class) : GsonInstrumentation.fromJson(gson, arguments.getString("content"), Item.class)));
                        if (fichaItem.getContentEpisodes() != null) {
                            fichaItem.getContentEpisodes().setSeason(Integer.parseInt(mSeasonsList.get(i)));
                        }
                        arguments.putString("content", (!(gson instanceof Gson) ? gson.toJson(fichaItem, Item.class) : GsonInstrumentation.toJson(gson, fichaItem, Item.class)));
                        mEventListener.loadSeason(item.getId(), mSeasonsList.get(i));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // When episodes are already present, the carousel and button are built now; otherwise
        // updateViewSeasonItems does it once episodes arrive.
        if (mRelatedItems.size() > 0) {
            reloadSeasonsViewAndRefreshCTA(v);
        }
    }

    /**
     * Returns the index of the first season whose parsed number equals the current episodes
     * season, or 0 when none matches; a non-numeric entry throws NumberFormatException.
     */
    private int getIndexOfCurrentSeason(final int contentEpisodesSeason, final ArrayList<String> seasons) {
        for (int i = 0; i < seasons.size(); i++) {
            final int currentSeason = Integer.parseInt(seasons.get(i));
            if (currentSeason == contentEpisodesSeason) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Rebuilds the episode carousel from mRelatedItems with the series image, stores those
     * episodes in the "content" argument JSON, and points the action button at the first episode.
     */
    private void reloadSeasonsViewAndRefreshCTA(final View v) {
        final SerieCarouselAdapter adapter =
                new SerieCarouselAdapter(mContext, mRelatedItems, mEventListener, mSeasonsList);
        adapter.setImageSerie(mFichaImg);
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
        if (mRelatedItems.size() > 0) {
            final Bundle arguments = getArguments();
            final Gson gson = new Gson();
            final Item fichaItem = ((!(gson instanceof Gson) ? gson.fromJson(arguments.getString("content"), Item.class) : GsonInstrumentation.fromJson(gson, arguments.getString("content"), Item.class)));
            if (fichaItem.getContentEpisodes() != null) {
                fichaItem.getContentEpisodes().setEpisodes(mRelatedItems);
            }
            arguments.putString("content", (!(gson instanceof Gson) ? gson.toJson(fichaItem, Item.class) : GsonInstrumentation.toJson(gson, fichaItem, Item.class)));
            // The button targets the first loaded episode, so a click goes through the EPISODE
            // path of ctaAction.
            setButton(mRelatedItems.get(0), v);
        }
    }

    /**
     * Any failure while reading or parsing the flight start returns false, so callers then show
     * the button instead of a countdown.
     */
    private boolean isDateAfterNow(final Flight flight) {
        try {
            final DateTime currentDate = new DateTime(flight.getStart());
            return currentDate.isAfter(DateTime.now());
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Inflates the layout for the content type and runs the per-type setup, then fills the title,
     * description and image shared by all layouts.
     */
    @Override
    protected View getRootView() {
        View rootView;
        switch (mContent.getContentType()) {
            case "MOVIE":
                rootView = mRootInflater.inflate(R.layout.new_ficha_movie, mRootContainer, false);
                mContext = rootView.getContext();

                getShareComponents(rootView, mContent, mLogged);
                getMovie(rootView, mContent);

                mBtnTrailer = rootView.findViewById(R.id.btnTrailer);
                mLyTrailer = rootView.findViewById(R.id.lyTrailer);

                setButton(mContent, rootView);
                break;
            case "BROADCAST":
                rootView = mRootInflater.inflate(R.layout.new_ficha_movie, mRootContainer, false);
                mContext = rootView.getContext();

                if (mContent.getFlight() != null) {
                    // A countdown appears only when getLive is exactly TRUE and the start is in
                    // the future; a null or false live flag, or a past or unparseable start, shows
                    // the button.
                    if (!Boolean.TRUE.equals(mContent.getLive()) || !isDateAfterNow(mContent.getFlight())) {
                        setButton(mContent, rootView);
                    } else {
                        setCountdown(mContent, rootView);
                    }
                } else {
                    setButton(mContent, rootView);
                }
                getShareComponents(rootView, mContent, mLogged);
                getMovie(rootView, mContent);
                break;
            case "SPORT":
                rootView = mRootInflater.inflate(R.layout.new_ficha_sport, mRootContainer, false);
                mContext = rootView.getContext();
                getShareComponents(rootView, mContent, mLogged);

                if (mContent.getFlight() != null) {
                    if (!Boolean.TRUE.equals(mContent.getLive()) || !isDateAfterNow(mContent.getFlight())) {
                        setButton(mContent, rootView);
                    } else {
                        setCountdown(mContent, rootView);
                    }
                } else {
                    setButton(mContent, rootView);
                }

                // The related title is shown only when related items exist; with none it is
                // hidden.
                mTitleRelated = rootView.findViewById(R.id.titleRelated);

                if (mRelatedItems != null && mRelatedItems.size() > 0) {
                    if (mTitleRelated != null) {
                        mTitleRelated.setVisibility(View.VISIBLE);
                    } else {
                        mTitleRelated.setVisibility(View.GONE);
                    }
                } else {
                    mTitleRelated.setVisibility(View.GONE);
                }
                break;
            case "SERIE":
                rootView = mRootInflater.inflate(R.layout.new_ficha_serie, mRootContainer, false);
                mContext = rootView.getContext();
                // mSerieId is stored before getSerie so ctaAction and isAlreadyWatched can use the
                // series id; this branch sets up no button directly.
                mSerieId = mContent.getId();
                getShareComponents(rootView, mContent, mLogged);
                getSerie(rootView, mContent);

                mBtnTrailer = rootView.findViewById(R.id.btnTrailer);
                mLyTrailer = rootView.findViewById(R.id.lyTrailer);
                break;
            default:
                rootView = mRootInflater.inflate(R.layout.new_ficha_movie, mRootContainer, false);
                mContext = rootView.getContext();

                getShareComponents(rootView, mContent, mLogged);
                getMovie(rootView, mContent);

                mBtnTrailer = rootView.findViewById(R.id.btnTrailer);
                mLyTrailer = rootView.findViewById(R.id.lyTrailer);

                if (mContent.getFlight() != null) {
                    if (!Boolean.TRUE.equals(mContent.getLive()) || !isDateAfterNow(mContent.getFlight())) {
                        setButton(mContent, rootView);
                    } else {
                        setCountdown(mContent, rootView);
                    }
                } else {
                    setButton(mContent, rootView);
                }
                break;
        }
        // These lookups expect every layout above to contain title and description views.
        final TextView title = rootView.findViewById(R.id.title);
        final TextView desc = rootView.findViewById(R.id.description);
        final TextView available = rootView.findViewById(R.id.txtAvailable);

        title.setText(mContent.getTitle());
        // The description is hidden when it is null, the literal string "null" or empty; one
        // listed package also switches it to the default typeface.
        if (mContent.getDescription() != null && !mContent.getDescription().equals("null") && !mContent.getDescription().isEmpty()) {
            if (Functions.getPackageName().equals("com.tbxnet.dishmovil")) {
                desc.setTypeface(Typeface.DEFAULT);
            }
            desc.setText(mContent.getDescription());
        } else {
            desc.setVisibility(View.GONE);
        }
        // The image is set last, after the per-type setup, using the same root view.
        setImg(rootView, mContent);

        return rootView;
    }

    @Override
    protected boolean isAlreadyWatched(final Item contentItem) {
        // MOVIE is checked against stored profile content for the movie and EPISODE against the
        // series in mSerieId; every other type counts as not watched.
        boolean alreadyWatched = contentItem.getContentType().equals("MOVIE") ? Parser.isWatchedMovie(Config.getInstance().getContentProfiles(), contentItem) : false;
        alreadyWatched =
                contentItem.getContentType().equals("EPISODE") ? Parser.isWatchedSerie(mSerieId, Config.getInstance().getContentProfiles()) : alreadyWatched;
        return alreadyWatched;
    }

    @Override
    protected String getSeeInContinueText(final Item contentItem) {
        final String text = super.getSeeInContinueText(contentItem);
        // An audio-only BROADCAST replaces the base text with the localized listen-in label; every
        // other item keeps the base text.
        final String listenIn = contentItem.getContentType().equals("BROADCAST") && contentItem.getAudioOnly() ? LocalizationManager.INSTANCE.getLocale(getResources().getString(R.string.ficha_listen_in)) : text;
        return listenIn;
    }

    @Override
    protected void updateViewRelatedItems() {
        // A new adapter is built on each call and the title is shown only when there are items and
        // the title view was found.
        final CarouselDoubleAdapter adapter =
                new CarouselDoubleAdapter(mContext, mRelatedItems, "ficha", "", null,
                        true, FichaFragment.this);
        if (mRelatedItems.size() > 0 && mTitleRelated != null)
            mTitleRelated.setVisibility(View.VISIBLE);
        else
            mTitleRelated.setVisibility(View.GONE);

        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void updateViewSeasonItems() {
        // Uses the fragment's current root view so the rebuilt button goes into the page that is
        // already on screen.
        reloadSeasonsViewAndRefreshCTA(getView());
    }

    // CarouselDoubleAdapterDelegate
    @Override
    public void didSelectItem(final Item item) {
        // The coordinator decides between opening the player and opening a content page for the
        // tapped item; the activity is cast to OnLoadToActivity, so a host that does not implement
        // it throws ClassCastException.
        new PlayerOrContentPageCoordinator(item, getActivity(), (OnLoadToActivity) getActivity()).handleItemSelected();
    }
}
