/*
 * Builds a programme-guide screen for one component: a grid of channels against time, a row of
 * selectable days, a channel search box, a category spinner and an optional banner of programmes
 * on air now. getComponent inflates the layout, wires the listeners and either builds the first
 * day from the given items or restores the last cached day, so it must run before loadEpgDay. Each
 * reload or filter change goes through applyFilterData: it narrows currentItems into filterItems,
 * and getFormatData and fillMissingEvent turn them into gap-filled event lists for the EPG view.
 * Clicks end in eventListener.getEntitlements or in a JSON message to the hosting context's
 * Handler callback. The selected day, its JSON and the grid scroll are kept in the volatile-cache
 * preferences, keyed by the component id.
 */
package com.weldelix.section.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.adapter.EPGDayAdapter;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadSectionEpg;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.event.UnityComponent;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.expcore.util.DateUtils;
import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem;
import com.weldelix.model.CTAItem;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.EPGDay;
import com.weldelix.model.EPGItem;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;
import com.weldelix.util.Preferences;
import com.weldelix.util.epg.EPG;
import com.weldelix.util.epg.EPGChannel;
import com.weldelix.util.epg.EPGClickListener;
import com.weldelix.util.epg.EPGContent;
import com.weldelix.util.epg.EPGDataImpl;
import com.weldelix.util.epg.EPGEvent;
import com.weldelix.view.ui.component.TbxUCBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Component que muestra un grid con informacion de programacion de canales
 */
public class EPGGrid implements UnityComponent, OnLoadSectionEpg {

   /**
    * Key prefix for the index of the last shown day; the component id is appended, so each guide
    * on a screen keeps its own entry.
    */
   private static final String EPG_CURRENT_DAY = "epg_day_";
   /**
    * Key prefixes for the saved grid scroll, written just before a click navigates away and read
    * back in getComponent.
    */
   private static final String EPG_SCROLL_X = "epg_scroll_x";
   private static final String EPG_SCROLL_Y = "epg_scroll_y";
   /**
    * Prefix for the cached day JSON, stored as prefix + id + "_" + day index.
    */
   private static final String EPG_ = "epg_";

   private OnLoadToActivity eventListenerActivity;
   private LifecycleOwner mLifecycleOwner;
   /**
    * Channels of the day shown, unfiltered; replaced wholesale by loadEpgDay and searched by
    * getChannelById.
    */
   private ArrayList<Item> currentItems;
   /**
    * Channels currently drawn, in grid row order, so a channel index reported by the grid can
    * index this list directly.
    */
   private ArrayList<Item> filterItems;
   /**
    * Channel id to category, built by getCategories from the first item set and used by
    * addChannelCategory to tag the items of later loaded days.
    */
   private Map<String,String> categoryHolder;
   private RecyclerView days;
   private EditText searchChannel;
   private TextView notResult;
   private Context context;
   private Spinner category;
   /**
    * Day offset from today (0 today, -1 yesterday), used by fillMissingEvent to bound the drawn
    * day.
    */
   private int currentDay;
   private EPG epg;
   private String epgId;
   private View view;
   private TbxUCBanner banner;

   private View bannerView;

   public EPGGrid(LifecycleOwner lifecycleOwner) {
      currentItems = new ArrayList<>();
      filterItems = new ArrayList<>();
      categoryHolder = new HashMap<>();
      currentDay = 0;
      mLifecycleOwner = lifecycleOwner;
   }

   @Override public Boolean canHandle(String uiType) {
      return "epg_grid".equals(uiType);
   }

   @Override
   public View getComponent(View view, Component componentData, LayoutInflater layoutInflater,
         ViewGroup parent, ArrayList<Item> items, final OnLoadToActivity eventListener, String typeView, Boolean isLandscape, Boolean shouldForceUpdate) {
      // The context, and later the layout request and resources, come from the view passed in, not
      // from the inflated one, so that argument must be non-null.
      this.view = layoutInflater.inflate(R.layout.epg, parent, false);
      this.context = view.getContext();
      SharedPreferences volatileCache = context.getSharedPreferences(Config.VOLATILE_CACHE, Context.MODE_PRIVATE);
      SharedPreferences cache = context.getSharedPreferences(Config.CACHE,Context.MODE_PRIVATE);
      // Defaults to true when the setting was never stored; it is passed into every CTAItem and
      // EPGContent built below.
      final boolean liveProgressBar = cache.getBoolean(Config.EPG_LIVE_PROGRESS_BAR, true);
      LinearLayout filter = this.view.findViewById(R.id.container_filter);
      epgId = componentData.getId();
      epg = this.view.findViewById(R.id.epgGrid);
      epg.setFormat12(cache.getBoolean(Config.EPG_HOURS_FORMAT,false));
      // Restores the scroll saved by saveScrollConfiguration; -1 marks an axis with nothing
      // stored.
      epg.setStoreScroll( volatileCache.getInt(EPG_SCROLL_X + epgId, -1) , volatileCache.getInt(EPG_SCROLL_Y + epgId, -1));
      epg.setHeader(filter);
      searchChannel = this.view.findViewById(R.id.searchChannel);
      setEditTextsStyle(R.color.epg_search_color,R.color.epg_layout_background,R.color.epg_search_hint_color,searchChannel);
      notResult = this.view.findViewById(R.id.notResult);
      notResult.setTextColor(ContextCompat.getColor(context, R.color.epg_search_error));
      category = this.view.findViewById(R.id.epg_spinner);
      eventListenerActivity = eventListener;
      epg.setEPGClickListener(new EPGClickListener() {
         @Override
         public void onChannelClicked(int position,EPGChannel epgChannel) {
            // Looks the channel up in currentItems rather than filterItems, so a channel is found
            // even if the filters have since changed; a click on an unknown id does nothing.
            Item itemC = getChannelById(epgChannel.getChannelID());
            if(itemC != null){
               Preferences.setHasCatchup(String.valueOf(itemC.hasCatchUp()));
               eventListener.getEntitlements(new CTAItem(itemC,Parser.isEmbbed(itemC), Parser.findImage(itemC, "THUMB"),null,null,false,liveProgressBar&&itemC.hasCatchUp()));
            }
         }

         @Override
         public void onEventClicked(int channelIndex,int position, EPGEvent epgEvent,boolean isLive,boolean isError) {
            // channelIndex is a row of the grid, and the grid rows were built from filterItems in
            // the same order, which is why this indexing lines up.
            Item selectedItem = filterItems.get(channelIndex);
            Preferences.setHasCatchup(String.valueOf(selectedItem.hasCatchUp()));
            if (!epgEvent.isError()) {
               EPGContent epgContent = new EPGContent(selectedItem, epgEvent);
               // The hosting context must implement Handler.Callback, or this cast fails as soon
               // as an event is clicked.
               Handler handler = new Handler((Handler.Callback) context);
               Message message = new Message();
               Gson gson = new Gson();
               epgContent.setLive(isLive);
               epgContent.setLiveProgressBar(liveProgressBar);
               // Catch-up window example: with 24 catch-up hours, an event that started 3 hours
               // ago lies between now minus 24h and now, so inRange is true; a future event or one
               // from 30 hours ago is not.
               DateTime catchUpDate = new DateTime().minusHours(selectedItem.getCatchUpHours());
               boolean inRange = epgEvent.getStart() > catchUpDate.getMillis() && epgEvent.getStart() < new DateTime().getMillis();
               if (selectedItem.hasCatchUp() && inRange) { epgContent.setCatchUp(true); }
               // Scroll is saved before any navigation so getComponent can put the grid back where
               // the user left it.
               saveScrollConfiguration(epgId);
               if (selectedItem.shouldNavigateToPlayer() || selectedItem.shouldNavigateToEmbeddedPlayer()) {
                  DateTime now = new DateTime();
                  long currentDayMillis = now.getMillis();
                  DateTime oldDate = now.minusHours(selectedItem.getCatchUpHours());
                  long catchUpPeriodDayMillis = oldDate.getMillis();
                  // An event running right now opens the channel live; the last flag asks for the
                  // progress bar only when the channel also has catch-up.
                  if (epgEvent.getStart() < currentDayMillis && epgEvent.getEnd() > currentDayMillis) {
                     eventListener.getEntitlements(new CTAItem(selectedItem, epgContent.isEmbbed(), epgContent.getImage(),null,null,false,epgContent.isLiveProgressBar()&&epgContent.hasCatchUp()));
                  } else if (selectedItem.hasCatchUp() && epgEvent.getStart() < currentDayMillis && catchUpPeriodDayMillis < epgEvent.getStart() ) {
                     EPGItem epgItem = new EPGItem(epgEvent);
                     EPGContent content = new EPGContent(selectedItem, epgItem);
                     eventListener.getEntitlements(new CTAItem(selectedItem, content.isEmbbed(), content.getImage(), epgItem.getStartTime(), epgItem.getEndTime(), true,false));
                  }
               } else if (selectedItem.shouldNavigateToContentPage()) {
                  // The content page receives the event serialised to JSON, tagged with
                  // TYPE_EPG_EVENT in arg1 so the handler callback can tell it apart.
                  message.obj = (!(gson instanceof Gson) ? gson.toJson(epgContent) : GsonInstrumentation.toJson(gson, epgContent ));
                  message.arg1 = Config.TYPE_EPG_EVENT;
                  handler.sendMessage(message);
               }
            } else {
               // Error events are the filler blocks made by fillMissingEvent for hours with no
               // programme data; they are still playable as catch-up when their start lies in the
               // window.
               DateTime now = new DateTime();
               long currentDayMillis = now.getMillis();
               DateTime oldDate = now.minusHours(selectedItem.getCatchUpHours());
               long catchUpPeriodDayMillis = oldDate.getMillis();
               if (selectedItem.hasCatchUp() && epgEvent.getStart() < currentDayMillis && catchUpPeriodDayMillis < epgEvent.getStart() ) {
                  Handler handler = new Handler((Handler.Callback) context);
                  Message message = new Message();
                  Gson gson = new Gson();
                  EPGItem epgItem = new EPGItem(epgEvent);
                  EPGContent epgContent = new EPGContent(selectedItem, epgItem);
                  epgContent.setCatchUp(true);
                  epgContent.setLive(isLive);
                  epgContent.setLiveProgressBar(liveProgressBar);
                  saveScrollConfiguration(epgId);
                  if (selectedItem.shouldNavigateToPlayer() || selectedItem.shouldNavigateToEmbeddedPlayer()) {
                     eventListener.getEntitlements(new CTAItem(selectedItem, epgContent.isEmbbed(), epgContent.getImage(), epgItem.getStartTime(), epgItem.getEndTime(), true,false));
                  } else if (selectedItem.shouldNavigateToContentPage()) {
                     message.obj = (!(gson instanceof Gson) ? gson.toJson(epgContent) : GsonInstrumentation.toJson(gson,epgContent));
                     message.arg1 = Config.TYPE_EPG_EVENT;
                     handler.sendMessage(message);
                  }
               } else if (isLive) {
                  Item item = filterItems.get(channelIndex);
                  saveScrollConfiguration(epgId);
                  eventListener.getEntitlements(new CTAItem(item, Parser.isEmbbed(item), Parser.findImage(item, "THUMB"),null,null,false,liveProgressBar&&item.hasCatchUp()));
               }
            }
         }
      });
      searchChannel.addTextChangedListener(new TextWatcher() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke refilters currentItems, combining the new text with the current
            // spinner choice.
            applyFilterData(currentItems,R.string.epg_search_no_found);
         }
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }
         @Override
         public void afterTextChanged(Editable s) {
         }
      });

      days = this.view.findViewById(R.id.days);

      // currentItems must be set before inflateSpinner, since the spinner's categories and
      // categoryHolder are read from it.
      currentItems = items;
      inflateSpinner(category);
      // With no cached day the grid is built straight from the items given, for today.
      if(!volatileCache.contains( EPG_CURRENT_DAY + epgId )){
         currentDay = 0;
         applyFilterData(currentItems,R.string.epg_search_no_found);
         setDays(context, days,componentData,currentDay);
      }else{
         // Restores the cached day and its JSON. days has no adapter yet, so loadEpgDay keeps this
         // restored day rather than reading one from the adapter; setDays is called afterwards
         // with the same day to mark it selected.
         currentDay = volatileCache.getInt(EPG_CURRENT_DAY + epgId, 0);
         epg.setCurrentDay(currentDay);
         String value = volatileCache.getString(EPG_ + epgId + "_"+currentDay, "");
         loadEpgDay(value);
         setDays(context, days,componentData,currentDay);
      }

      if (shouldForceUpdate) { view.requestLayout(); }

      boolean shouldShowSearch = view.getResources().getBoolean(R.bool.epg_show_search);
      this.view.findViewById(R.id.searchContainer).setVisibility(shouldShowSearch ? View.VISIBLE : View.GONE);

      boolean shouldShowBanner = view.getResources().getBoolean(R.bool.epg_show_banner);
      this.view.findViewById(R.id.liveNowTitle).setVisibility(shouldShowBanner ? View.VISIBLE : View.GONE);
      this.view.findViewById(R.id.progamationTitle).setVisibility(shouldShowBanner ? View.VISIBLE : View.GONE);
      if (shouldShowBanner) populateBanner(componentData, layoutInflater, mLifecycleOwner);

      return this.view;
   }

   /**
    * Case-insensitive substring match on the title; an empty query passes every item, even ones
    * without a title, while a non-empty query rejects items with a null or empty title.
    */
   private boolean getSortedItem(Item item, String query) {
      if (query.isEmpty()) return true;
      if (item.getTitle() == null || item.getTitle().isEmpty()) return false;
      if (!item.getTitle().toLowerCase().contains(query.toLowerCase())) return false;
      return true;
   }

   /**
    * Converts channels into an ordered map of channel to events; the LinkedHashMap keeps the order
    * of the list, which is what ties grid rows to filterItems. It is called with filterItems
    * itself, so channels left without events are removed from that same list and i is stepped back
    * to visit the element that shifted into slot i. An empty result hides the grid and shows the
    * no-result text, overriding what applyFilterData just set.
    */
   private Map<EPGChannel, List<EPGEvent>> getFormatData(ArrayList<Item> itemArrayList){
      Map<EPGChannel, List<EPGEvent>> data = Maps.newLinkedHashMap();
      for (int i = 0 ; i < itemArrayList.size() ; i++){
         if (itemArrayList.get(i).getEpgItems() != null) {
            List<EPGEvent> epgEvents = fillMissingEvent(createEvents(itemArrayList.get(i).getEpgItems(), itemArrayList.get(i).hasCatchUp()), itemArrayList.get(i).hasCatchUp());
            if ( epgEvents.size() > 0) {
               // The first image is used as the channel logo, or an empty string when the channel
               // has none.
               String image = (itemArrayList.get(i).getImages() == null) || (itemArrayList.get(i).getImages().size() == 0) ? "" : itemArrayList.get(i).getImages().get(0).getUrl();
               EPGChannel epgChannel = new EPGChannel(image, itemArrayList.get(i).getTitle(), itemArrayList.get(i).getId(), itemArrayList.get(i).getCatchUpHours());
               data.put(epgChannel, epgEvents);
            } else {
               filterItems.remove(i);
               i--;
            }
         }
      }
      if (data.isEmpty()){
         epg.setVisibility(View.INVISIBLE);
         notResult.setVisibility(View.VISIBLE);
         notResult.setText(LocalizationManager.INSTANCE.getLocale("epg_search_no_found"));
      }
      return data;
   }

   /**
    * Builds the day strip from daysBefore days ago to daysAfter days ahead, inclusive. Example:
    * daysBefore 2 and daysAfter 3 give offsets -2 to 3, six entries: a weekday label, yesterday,
    * today, tomorrow, then two weekday labels. Other days show the short weekday in upper case
    * without dots, then day/month.
    */
   private void setDays(Context context, RecyclerView rv, Component componentData, int currentDay){
      int daysBefore = componentData.getDaysBefore() * -1;
      DateTime dateTime = new DateTime().plusDays(daysBefore);
      ArrayList<EPGDay> epgDays = new ArrayList<>();
      while(daysBefore <= componentData.getDaysAfter()) {
         if (daysBefore == 0) {
            epgDays.add(new EPGDay(LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_day_today)),dateTime));
         }else if(daysBefore == 1){
            epgDays.add(new EPGDay(LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_day_tomorrow)),dateTime));
         }else if(daysBefore == -1){
            epgDays.add(new EPGDay(LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_day_yesterday)),dateTime));
         }else {
            epgDays.add(new EPGDay( dateTime.dayOfWeek().getAsShortText(Locale.getDefault()).toUpperCase().replace(".","")+" "+getFormatDay(dateTime),dateTime));
         }
         dateTime = dateTime.plusDays(1);
         daysBefore++;
      }
      // The adapter receives the component's item ids, the component id and the activity listener.
      EPGDayAdapter adapter = new EPGDayAdapter(epgDays, getItemsId(componentData.getItems()), epgId, eventListenerActivity);
      adapter.setDaysBefore(componentData.getDaysBefore());
      adapter.setCurrentItem(currentDay);
      rv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
      rv.setHasFixedSize(true);
      rv.setAdapter(adapter);
      // The adapter decides which position to bring into view for the selected day.
      rv.scrollToPosition(adapter.getCurrentItemToScroll());
   }

   /**
    * Linear scan that returns the first channel whose id equals idItem, or null; idItem itself
    * must not be null.
    */
   private Item getChannelById(String idItem){
      for (int i = 0; i < currentItems.size(); i++) {
         if(idItem.equals(currentItems.get(i).getId())){
            return currentItems.get(i);
         }
      }
      return null;
   }

   /**
    * Parses each programme's start and end into epoch millis and keeps the list index as the
    * event's position; a null title becomes the text "null" through the string concatenation.
    */
   private List<EPGEvent> createEvents(ArrayList<EPGItem> epgItems, Boolean isCatchUp){
      List<EPGEvent> events = Lists.newArrayList();
      for (int i = 0 ; i < epgItems.size() ; i++){
         DateTime startTime = DateTime.parse(epgItems.get(i).getStartTime());
         DateTime endTime = DateTime.parse(epgItems.get(i).getEndTime());
         events.add(new EPGEvent(startTime.toDateTime().getMillis(),endTime.toDateTime().getMillis(),""+epgItems.get(i).getTitle(),epgItems.get(i).getId(),i,false, isCatchUp));
      }
      return events;
   }

   /**
    * Day and month without zero padding, e.g. 5 March gives "5/3".
    */
   private String getFormatDay(DateTime day){
      return day.getDayOfMonth()+"/"+day.getMonthOfYear();
   }

   /**
    * Collects non-null, non-empty ids in their original order.
    */
   private ArrayList<String> getItemsId(ArrayList<Item> items){
      ArrayList<String> ids = new ArrayList<>();
      for (int i = 0; i < items.size(); i++) {
         if(items.get(i).getId() != null && !items.get(i).getId().isEmpty()){
            ids.add(items.get(i).getId());
         }
      }
      return ids;
   }

   private void setEditTextsStyle(int resourceIdTextColor, int resourceIdBackgroundColor, int resourceIdHintTextColor, EditText... editTexts) {
      for (EditText editText : editTexts) {
         editText.setTextColor(ContextCompat.getColor(context, resourceIdTextColor));
         // mutate() gives this EditText its own background drawable state, so the tint does not
         // spread to other views that share the same drawable.
         editText.getBackground().mutate().setColorFilter(ContextCompat.getColor(context, resourceIdBackgroundColor), PorterDuff.Mode.SRC_ATOP);
         editText.setHintTextColor(ContextCompat.getColor(context, resourceIdHintTextColor));
      }
   }

   @Override
   public void loadEpgDay(String epgJson){
      eventListenerActivity.hideLoadingDialog();
      if(epg != null) {
         currentItems = new ArrayList<>();
         try {
            if(!epgJson.isEmpty()) {
               JSONArray jsonArray = new JSONArray(epgJson);
               Gson gson = new Gson();
               for ( int i = 0 ; i < jsonArray.length() ; i++ ) {
                  Item item = gson.fromJson( jsonArray.getJSONObject( i ).toString(), Item.class );
                  if ( item != null ) {
                     currentItems.add( item );
                  }
               }
               // The day comes from the adapter when one exists, so the index written to the cache
               // matches the day the user picked.
               EPGDayAdapter epgDayAdapter = ( EPGDayAdapter ) days.getAdapter();
               if ( epgDayAdapter != null ) {
                  currentDay =  epgDayAdapter.getCurrentDay();
               }

               // Items from the day JSON get their category from categoryHolder, so the spinner
               // keeps working across days.
               addChannelCategory( currentItems );
               applyFilterData( currentItems , R.string.epg_search_no_found);

               SharedPreferences volatileCache = context.getSharedPreferences(Config.VOLATILE_CACHE, Context.MODE_PRIVATE);

               SharedPreferences.Editor editor = volatileCache.edit();
               // The day JSON is stored under its day index and the day becomes the one restored
               // by getComponent; apply() writes both keys asynchronously.
               editor.putString(EPG_ + epgId + "_" + currentDay, epgJson);
               editor.putInt(EPG_CURRENT_DAY + epgId, currentDay).apply();
            }else{
               applyFilterData(currentItems,R.string.epg_no_information);
            }
         } catch ( JSONException e ) {
            e.printStackTrace();
         }
      }
      // Runs even when epg is null or the JSON was empty, so the day strip accepts a new click in
      // every case.
      if ( days != null && days.getAdapter() != null) {
         (( EPGDayAdapter ) days.getAdapter()).clearClick();
      }
   }

   @Override
   public String getEpgId() { return epgId; }

   /**
    * Fills the spinner with the distinct categories, with the localised default entry inserted at
    * position 0, which getSortedByCategory treats as no filter.
    */
   private void inflateSpinner(Spinner spinner) {
      ArrayList<String> categories = getCategories();
      categories.add( 0 , LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_spinner_default_text)) );
      ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(spinner.getContext(), R.layout.epg_spinner, categories) {
         @Override
         public View getView( int position, View convertView, ViewGroup parent ) {
            return super.getView( position, convertView, parent );
         }
      };
      dataAdapter.setDropDownViewResource( R.layout.epg_spinner_item );
      spinner.setAdapter( dataAdapter );
      spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

         @Override
         public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
            // Any selection, including the one made while the adapter is set, refilters with the
            // new category.
            applyFilterData(currentItems,R.string.epg_search_no_found);
         }

         @Override
         public void onNothingSelected( AdapterView<?> parent ) {
         }
      } );

   }

   /**
    * A null category or the default spinner text lets every item through. Otherwise matching is by
    * substring on the item's category, so choosing "Sports" also keeps an item whose category is
    * "Sports HD".
    */
   private boolean getSortedByCategory(Item item, String category) {
      if (category == null || category.contains( LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_spinner_default_text)) ) ) return true;
      if (item.getCategory() == null || item.getCategory().isEmpty()) return false;
      if (!item.getCategory().contains(category)) return false;
      return true;
   }

   private boolean checkEpgItem(Item item) {
      if (item.getEpgItems() == null) return false;
      return true;
   }

   /**
    * Returns categories in order of first appearance without duplicates, and as a side effect
    * replaces categoryHolder with an id-to-category map of the same items.
    */
   private ArrayList<String> getCategories() {
      ArrayList<String> newCategories = new ArrayList<>();
      Map<String,String> mapIdCategory = new HashMap<>();
      for (Item item : currentItems ) {
         if ( item.getCategory() != null && !newCategories.contains( item.getCategory() )) {
            newCategories.add( item.getCategory() );
         }
         if ( item.getCategory() != null ) {
            mapIdCategory.put( item.getId(), item.getCategory() );
         }
      }
      categoryHolder = mapIdCategory;
      return newCategories;
   }

   /**
    * Fits a channel's events to the 24 hours of currentDay, inserting error-flagged filler events
    * for uncovered time. Example for today: events 01:00-02:00 and 03:00-04:00 give filler
    * 00:00-01:00, the first event, filler 02:00-03:00, the second event and filler 04:00-24:00. No
    * events give one filler for the whole day.
    */
   private List<EPGEvent> fillMissingEvent(List<EPGEvent> events, Boolean isCatchUp) {
      long dayStart = new DateTime().plusDays( currentDay ).withHourOfDay( 0 ).withMinuteOfHour( 0 ).withSecondOfMinute( 0 ).getMillis();
      long dayEnd = new DateTime().plusDays( currentDay ).plusDays(1).withHourOfDay( 0 ).withMinuteOfHour( 0 ).withSecondOfMinute( 0 ).getMillis();
      ArrayList<EPGEvent> satisfy = new ArrayList<>();
      EPGEvent prev;
      EPGEvent last = null;
      if (events.size() == 0) {
         satisfy.add(new EPGEvent(dayStart, dayEnd, LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_layout_event_error)),"",0, true, isCatchUp));
      } else {
         boolean isFirst = true;
         prev = events.get(0);
         for (int i = 0; i < events.size(); i++) {
            last = events.get(i);
            // An event is kept if it covers the day start, lies inside the day, or runs past the
            // day end.
            if ((last.getStart() <= dayStart && last.getEnd() > dayStart) || (last.getStart() >= dayStart && last.getEnd() <= dayEnd) || (last.getStart() < dayEnd && last.getEnd()>= dayEnd)) {
               if (isFirst && last.getStart() > dayStart) {
                  satisfy.add(new EPGEvent(dayStart, last.getStart(), LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_layout_event_error)),"",0, true, isCatchUp));
               } else if (!isFirst && prev.getEnd() < last.getStart()) {
                  satisfy.add(new EPGEvent(prev.getEnd(), last.getStart(),  LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_layout_event_error)),"",0, true, isCatchUp));
               }
               // Events that overlap the previous one or have zero length are dropped; continue
               // skips the update of prev, so later gaps are measured from the last event kept.
               if (!isFirst && (prev.getEnd() > last.getStart() || last.getEnd() == last.getStart())) { continue; }
               satisfy.add(last);
               isFirst = false;
            } else if (!isFirst) {
               if (prev.getEnd() < dayEnd) {
                  satisfy.add(new EPGEvent(prev.getEnd(), dayEnd,  LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_layout_event_error)),"",0, true, isCatchUp));
               }
               break;
            }
            prev = last;
         }
         // Covers the case where the loop ran to the end with the last event finishing before
         // midnight.
         if ((last != null) && (last.getEnd() < dayEnd)) {
            satisfy.add(new EPGEvent(last.getEnd(), dayEnd,  LocalizationManager.INSTANCE.getLocale(context.getString(R.string.epg_layout_event_error)),"",0, true, isCatchUp));
         }
      }
      return satisfy;
   }

   /**
    * Keeps items that pass the title search and the category choice and have a programme list; the
    * result is a new list.
    */
   private ArrayList<Item> filter(ArrayList<Item> list , String query, String category) {
      ArrayList<Item> filterItems = new ArrayList<>();
      for (Item item : list) {
         if (getSortedItem(item , query) && getSortedByCategory(item, category) && checkEpgItem(item)) {
            filterItems.add( item );
         }
      }
      return filterItems;
   }

   /**
    * Reads both filter controls, so the spinner and search box must exist before the first call.
    * The empty-result text is set here but may be replaced by getFormatData, which runs afterwards
    * and may remove more channels.
    */
   private void applyFilterData(ArrayList<Item> list, int resourceEmptyDataId) {
      String categoryFilter = (String)category.getSelectedItem();
      String textFilter = searchChannel.getText().toString();
      filterItems = filter(list, textFilter,categoryFilter);
      epg.setVisibility(filterItems.size() == 0 ? View.INVISIBLE : View.VISIBLE);
      notResult.setVisibility(filterItems.size() == 0 ? View.VISIBLE : View.GONE);
      notResult.setText(resourceEmptyDataId);
      epg.setEPGData(new EPGDataImpl(getFormatData(filterItems)),currentDay);
      epg.recalculateAndRedraw(false);
   }

   private void addChannelCategory(ArrayList<Item> items) {
      // Items whose id is not in categoryHolder get a null category, which the category filter
      // then rejects when a category is chosen.
      for (Item item : items) { item.setCategory(categoryHolder.get(item.getId())); }
   }

   private void saveScrollConfiguration(String epgId) {
      context.getSharedPreferences(Config.VOLATILE_CACHE, Context.MODE_PRIVATE)
            .edit()
            .putInt(EPG_SCROLL_X + epgId, epg.getScrollX())
            .putInt(EPG_SCROLL_Y + epgId, epg.getScrollY())
            .apply();
   }

   @Override public void forceUpdateView(ComponentUpdate message) {
   }

   /**
    * Gathers, across all of the component's channels, the programmes airing now and builds a
    * channel banner from them; tapping one opens that channel live with catch-up progress enabled.
    */
   private void populateBanner(Component componentData, LayoutInflater layoutInflater, LifecycleOwner mLifecycleOwner) {
      ArrayList<TbxSCBannerItem> itemArrayList = new ArrayList<>();
      for (Item item : componentData.getItems()){
         // Channels without a programme list are skipped, as other methods in this class do.
         if (!checkEpgItem(item)) continue;
         for (EPGItem epgItem : item.getEpgItems()) {
            if (epgItemsFilter(epgItem)) {
               Image image = null;
               // The programme's first image is used when present; otherwise the banner item is
               // built with a null image.
               if (epgItem.getImages() != null && !epgItem.getImages().isEmpty()) {
                  image = epgItem.getImages().get(0);
               }
               itemArrayList.add(
                     new TbxSCBannerItem.Builder()
                           .id(item.getId())
                           .title(epgItem.getTitle())
                           .showPlay(true)
                           .isLiveNow(true)
                           .image(image)
                           .brandImage(item.getFirstImage())
                           .isLive(true)
                           .build()
               );
            }
         }
      }
      banner = new TbxUCBanner.Builder(
         context,
         mLifecycleOwner,
         layoutInflater,
         TbxUCBanner.Type.CHANNEL,
         ImageView.ScaleType.FIT_XY,
         itemArrayList,
            bannerItem -> {
               // Maps the tapped banner item back to its channel by id among the component's
               // items.
               Item findItem = findItem(componentData.getItems(), bannerItem);
               eventListenerActivity.getEntitlements(new CTAItem(findItem, true, Parser.findImage(findItem, "THUMB"),null,null,false,true));
               return Unit.INSTANCE;
            }
      ).build();

      // The banner view is created against the main container and then placed in its own frame.
      bannerView = banner.createView((ViewGroup) view.findViewById(R.id.epgMainContainer), mLifecycleOwner);
      ((FrameLayout) view.findViewById(R.id.bannerContainer)).addView(bannerView);
   }

   /**
    * Returns the first item whose id equals the banner item's id, or null; each item's id must be
    * non-null.
    */
   private Item findItem(ArrayList<Item> items, TbxSCBannerItem bannerItem) {
      for (Item item : items) {
         if (item.getId().equals(bannerItem.getId())) return item;
      }
      return null;
   }

   /**
    * Only programmes with both start and end times and happening at the current moment go into the
    * banner.
    */
   private boolean epgItemsFilter(EPGItem item) {
      if (item != null && !TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
         return DateUtils.INSTANCE.isHappeningNow(item.getStartTime(), item.getEndTime());
      } else {
         return false;   // discard by default
      }
   }
}
