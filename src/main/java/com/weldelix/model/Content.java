/*
 * Gson-mapped content record with type, title, description, images and ratings. Gson can use the
 * implicit no-arg constructor, so when the JSON omits images or ratings they remain the empty
 * lists set here. A setter given null leaves the field null.
 */
package com.weldelix.model;

import com.google.gson.annotations.SerializedName;
import com.melvaria.tbxcore.model.Image;

import java.util.ArrayList;

public class Content {

    @SerializedName("contentType")
    private String mContentType;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("images")
    private ArrayList<Image> mImages = new ArrayList<>();

    @SerializedName("ratings")
    private ArrayList<String> mRatings = new ArrayList<>();

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public ArrayList<Image> getImages() {
        return mImages;
    }

    /**
     * Appends to whatever list is current, including one passed to setImages, so mImages must be
     * non-null.
     */
    public void addImage(Image image) {
        this.mImages.add(image);
    }

    public void setImages(ArrayList<Image> images) {
        this.mImages = images;
    }

    public ArrayList<String> getRatings() {
        return mRatings;
    }

    public void setRatings(ArrayList<String> ratings) {
        this.mRatings = ratings;
    }

    /**
     * Leaves an empty list unchanged; otherwise replaces mImages with a new list holding the thumb
     * images first, then the others.
     */
    public void sortImages(){
        ArrayList<Image> sortedArrayList = new ArrayList<>();

        // Returning here keeps the same list instance. The non-empty path below always swaps in a
        // new list.
        if (mImages.size() == 0){
            return;
        }
        // Thumbs and other images are gathered separately, so each group keeps its relative order.
        // For example, [A, T1, B, T2] becomes [T1, T2, A, B].
        ArrayList<Image> others = new ArrayList<>();
        for (Image image : mImages) {
            if (image.isThumb()) {
                sortedArrayList.add(image);
            } else {
                others.add(image);
            }
        }
        sortedArrayList.addAll(others);

        // Replacing the reference means a list obtained earlier from getImages keeps its old
        // order.
        mImages = sortedArrayList;
    }
}
