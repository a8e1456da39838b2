/*
 * Normalises image URLs and loads them into ImageViewAspectRatio views through a Volley image
 * loader.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.net.Uri;

import com.valroto.olympics.utils.views.ImageViewAspectRatio;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class ImageDownloader {
    public static final String TAG = ImageDownloader.class.getSimpleName();

    /**
     * Rewrites the URL first, then hands it to the view together with the shared image loader from
     * VolleySingleton. The loader is obtained with the view's own context.
     */
    public static void executeVolley(Context context, String url, ImageViewAspectRatio imageviewAR) {
        url = fixUrlAR(url);
        imageviewAR.setImageUrl(url, VolleySingleton.getInstance(imageviewAR.getContext()).getImageLoader());
    }
    /**
     * Skips the load silently when the view or its context is null.
     */
    public static void executeVolley(String url, ImageViewAspectRatio imageviewAR) {
        if(imageviewAR != null && imageviewAR.getContext() != null)
            executeVolley(imageviewAR.getContext(), url, imageviewAR);
    }

    public static String fixUrlAR(String sUrl){
        try{
            //create the url from the given string
            if(sUrl == null || sUrl.trim().isEmpty())
                sUrl = "http://noimage";
            URL url = new URL(URLDecoder.decode(sUrl, "UTF-8"));
            String path = "";
            if(url.getPath() != null){
                String part[] = url.getPath().split("/");

                //encode parts back
                for(int i = 0; i < part.length; i++){
                    try {
                        path += (path.isEmpty()?"":"/") + Uri.encode(part[i]);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // An empty path produces no segments, so the raw path is used instead. A trailing
                // slash, as in "/a/", is dropped because split discards trailing empty parts.
                if(path.isEmpty()){
                    path = url.getPath();
                }

            }else{
                path = url.getPath();
            }
            try {
                // User info and fragment are dropped, and the query is encoded except for its "&"
                // and "=" separators.
                sUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + "/" + path + (url.getQuery() != null? "?" + Uri.encode(url.getQuery(), "&=") : "");
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (MalformedURLException e) {
            e.printStackTrace();
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        FoxLogger.i(TAG, "fixUrlAR " + sUrl);
        return  sUrl;
    }

}
