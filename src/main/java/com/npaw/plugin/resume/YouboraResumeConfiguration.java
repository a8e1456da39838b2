/*
 * A plain mutable holder with no validation: each field is null until its setter runs, and each
 * getter returns exactly what was set. Nothing here checks that the IDs, the two service addresses
 * or the callback are present, so code that reads them must handle null.
 */
package com.npaw.plugin.resume;

/**
 * Settings of the resume module: the content and user whose playhead is kept, the service that
 * answers the last playhead and the one that stores it, and who is told where to resume.
 */
public class YouboraResumeConfiguration {

    /**
     * Told the playhead, in seconds, at which the content was left.
     */
    public interface ResumeCallback {
        public void onResume(int playhead);
    }

    private String contentId;
    private String userId;
    private String resumeService;
    private String playTimeService;
    private ResumeCallback callback;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResumeService() {
        return resumeService;
    }

    public void setResumeService(String resumeService) {
        this.resumeService = resumeService;
    }

    public String getPlayTimeService() {
        return playTimeService;
    }

    public void setPlayTimeService(String playTimeService) {
        this.playTimeService = playTimeService;
    }

    public ResumeCallback getCallback() {
        return callback;
    }

    public void setCallback(ResumeCallback callback) {
        this.callback = callback;
    }
}
