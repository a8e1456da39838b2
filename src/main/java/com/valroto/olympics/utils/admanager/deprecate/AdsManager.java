/*
 * Keeps a static registry of ToastedAd banners keyed by a caller-chosen tag, so a screen can
 * create, load, show, hide and run lifecycle calls on a banner by tag alone. addToasted creates or
 * reuses the entry through createContextToasted and then loads a publisher request at once. The
 * other static methods look the tag up and do nothing when it is absent. onDestroy is the only
 * place an entry is released.
 */
package com.valroto.olympics.utils.admanager.deprecate;

import android.content.Context;
import android.widget.RelativeLayout;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.admanager.DfpTools;
import com.google.android.gms.ads.AdListener;

import java.util.HashMap;
import java.util.Map;

public class AdsManager extends AdListener{
	/** The tag to use for debug logging. */
	public static final String LOG_TAG = "DfpBannerSample";

	/**
	 * Shared across the process; ToastedAd's close button and load callback reach back into it by
	 * tag.
	 */
	private static Map<String, ToastedAd> map = new HashMap<String,ToastedAd>();
	private static long lastInterstitialTime = 0;
	public static long showInterstitialTime = 10000;

	public static ToastedAd addNewToasted(String tag,Context context, RelativeLayout parent,String idUnit,int iconResource)
	{
		// The unit id is set before initAd, so the new ad view receives it; the result is not put
		// in the map here.
		ToastedAd adManager =new ToastedAd(context);
		adManager.setUnidId(idUnit);
		adManager.initAd(tag,parent,iconResource);
		return adManager;
	}

	public static ToastedAd createContextToasted(String tag,Context context, RelativeLayout parent,String idUnit,int iconResource)
	{
		ToastedAd adManager;
		// On reuse, context, parent and icon are ignored; only a changed unit id is applied to the
		// existing view.
		if (map.containsKey(tag))
		{
			adManager=map.get(tag);
			if (!adManager.getUnidId().equals(idUnit))
			{
				adManager.setUnidId(idUnit);
			}
		}
		else
		{
			adManager =addNewToasted(tag,context, parent,idUnit,iconResource);
			map.put(tag, adManager);
		}
		return adManager;
	}

	public static ToastedAd getContextToasted(String tag)
	{
		return map.containsKey(tag) ? map.get(tag) : null;
	}

	public static void addToasted(String tag,Context context, RelativeLayout parent,String idUnit,int iconResource)
	{
		// An empty unit id skips both creation and loading.
		if (!idUnit.equals(""))
		{
			createContextToasted(tag,context, parent,idUnit,iconResource).loadAd(DfpTools.getPublisherAdRequest());
		}
	}

	public static void addToasted(String tag,Context context, RelativeLayout parent,String idUnit)
	{
		addToasted(tag,context,parent,idUnit,R.drawable.btn_icn_close);
	}

	public static void hideToasted(String tag)
	{
		ToastedAd adToasted=getContextToasted(tag);
		if (adToasted !=null)
		{
			adToasted.hideToasted();
		}
	}

	public static void showToasted(String tag)
	{
		ToastedAd adToasted=getContextToasted(tag);
		if (adToasted !=null)
		{
			adToasted.showToasted();
		}
	}

	public static void onResume(String tag)
	{
		ToastedAd adToasted=getContextToasted(tag);
		if (adToasted !=null)
		{
			adToasted.resume();
		}
	}

	public static void onPause(String tag)
	{
		ToastedAd adToasted=getContextToasted(tag);
		if (adToasted !=null)
		{
			adToasted.pause();
		}
	}

	public static void onDestroy(String tag)
	{
		ToastedAd adToasted=getContextToasted(tag);
		if (adToasted !=null)
		{
			adToasted.destroy();
			// Removal follows destroy, so a later addToasted with this tag builds a new view.
			map.remove(tag);
		}
	}

}
