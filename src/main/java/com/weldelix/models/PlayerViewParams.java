/*
 * Carries the settings a player view is built with: a content id, a network, two image URLs and
 * three flags. Values are collected on the nested Builder through chained setters, and build()
 * copies them field by field into a new object that has only getters afterwards. Being
 * Serializable, the object can be passed wherever Java serialization is used.
 */
package com.weldelix.models;

import java.io.Serializable;

public class PlayerViewParams implements Serializable {

    private String mContentId, mNetwork, mPlaceHolderImgUrl, mAudioOnlyImgUrl;
    private boolean mShowVideoControls;
    private boolean mAutoPlayOnReady;
    private boolean mAudioOnly;

    /**
     * Reachable only through Builder.build(), so every instance starts from the builder's defaults
     * unless a setter changed them.
     */
    private PlayerViewParams(Builder builder) {
        mContentId = builder.mContentId;
        mNetwork = builder.mNetwork;
        mShowVideoControls = builder.mShowVideoControls;
        mAutoPlayOnReady = builder.mAutoPlayOnReady;
        mPlaceHolderImgUrl = builder.mPlaceHolderImgUrl;
        mAudioOnly = builder.mAudioOnly;
        mAudioOnlyImgUrl = builder.mAudioOnlyImgUrl;
    }

    public String getNetwork() {
        return mNetwork;
    }

    public String getContentId() {
        return mContentId;
    }

    public boolean showPlayerControls() {
        return mShowVideoControls;
    }

    public boolean autoPlayOnReady() {
        return mAutoPlayOnReady;
    }

    public String getPlaceHolderImgUrl() {
        return mPlaceHolderImgUrl;
    }

    public boolean isAudioOnly() {
        return mAudioOnly;
    }

    public String getAudioOnlyImgUrl() {
        return mAudioOnlyImgUrl;
    }

    /**
     * Defaults are controls shown, autoplay on, audio-only off and all strings null, so build()
     * with no setters yields exactly those values. Each setter returns the builder so calls can be
     * chained.
     */
    public static class Builder {
        private String mContentId = null;
        private String mNetwork = null;
        private String mPlaceHolderImgUrl = null;
        private String mAudioOnlyImgUrl = null;

        private boolean mShowVideoControls = true;
        private boolean mAutoPlayOnReady = true;
        private boolean mAudioOnly = false;

        public Builder contentId(String contentId) {
            mContentId = contentId;

            return this;
        }

        public Builder network(String network) {
            mNetwork = network;

            return this;
        }

        public Builder showVideoControls(boolean showVideoControls) {
            mShowVideoControls = showVideoControls;

            return this;
        }

        public Builder autoPlayOnReady(boolean autoPlayOnReady) {
            mAutoPlayOnReady = autoPlayOnReady;

            return this;
        }

        public Builder placeHolderImgUrl(String imgUrl) {
            mPlaceHolderImgUrl = imgUrl;

            return this;
        }

        public Builder onlyAudio(boolean audioOnly) {
            mAudioOnly = audioOnly;

            return this;
        }

        public Builder audioOnlyImgUrl(String imgUrl) {
            mAudioOnlyImgUrl = imgUrl;

            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several differing instances if setters are called between builds.
         */
        public PlayerViewParams build() {
            return new PlayerViewParams(this);
        }
    }
}
