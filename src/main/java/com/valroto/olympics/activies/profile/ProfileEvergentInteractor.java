/*
 * Refreshes the signed-in user's profile from the remote profile service and writes the raw
 * response body into local user data through UserData.updateLocalUserData. All four updateProfile
 * overloads make the same RetrofitHelper.getEvergentProfile call and pass service failures to
 * HelperTrackingErrors.reponseDiff200. They differ in where the auth token comes from and which
 * listener outcome they report. The overloads that read the token from UserData skip the call when
 * no user is stored, and their listener versions then report updatedData at once. Because
 * ListenerAccessProfile extends ListenerUpdateProfile, a ListenerAccessProfile-typed argument
 * selects the most specific overload, which adds the denyError outcome.
 */
package com.valroto.olympics.activies.profile;

import android.content.Context;
import android.util.Log;

import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.trackers.errors.HelperTrackingErrors;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ProfileEvergentInteractor {

    public void updateProfile(Context context) {
        // Without a stored user nothing is requested, and since this overload takes no listener
        // the caller gets no signal either way.
        if (UserData.getCurrentUserData(context).userExist())
            RetrofitHelper.getEvergentProfile(context, UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(), new RetrofitSubscriber<ResponseBody>() {
                @Override
                public void onNext(ResponseBody ris) {
                    super.onNext(ris);
                    try {
                        // ris.string() reads the whole body first; if that throws IOException,
                        // updateLocalUserData is never called, the stored data stays unchanged and
                        // the exception is only printed.
                        UserData.updateLocalUserData(context, ris.string());
                        Log.e(getClass().getName(), "data actualizada!");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only the exception message reaches tracking, and this overload notifies
                    // nobody else of the failure.
                    new HelperTrackingErrors(context).reponseDiff200(e.getMessage());
                }
            });
    }

    /**
     * Calls the service even when no user is stored. The listener's updatedData runs even if
     * reading the body fails, and updatedError is called when the service call fails.
     */
    public void updateProfile(Context context, String authToken, ListenerUpdateProfile listenerUpdateProfile) {
        // The token is used exactly as passed, so the caller decides which account is refreshed,
        // whether or not a user is stored locally.
        RetrofitHelper.getEvergentProfile(context, authToken, new RetrofitSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody ris) {
                super.onNext(ris);
                try {
                    UserData.updateLocalUserData(context, ris.string());
                    Log.e(getClass().getName(), "data actualizada!");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                listenerUpdateProfile.updatedData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                new HelperTrackingErrors(context).reponseDiff200(e.getMessage());
                listenerUpdateProfile.updatedError();
            }
        });
    }

    public void updateProfile(Context context, ListenerUpdateProfile listenerUpdateProfile) {
        if (UserData.getCurrentUserData(context).userExist())
            RetrofitHelper.getEvergentProfile(context, UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(), new RetrofitSubscriber<ResponseBody>() {
                @Override
                public void onNext(ResponseBody ris) {
                    super.onNext(ris);
                    try {
                        UserData.updateLocalUserData(context, ris.string());
                        Log.e(getClass().getName(), "data actualizada!");
                        // updatedData sits inside the try, so when reading the body throws,
                        // neither updatedData nor updatedError is called.
                        listenerUpdateProfile.updatedData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    new HelperTrackingErrors(context).reponseDiff200(e.getMessage());
                    listenerUpdateProfile.updatedError();
                }
            });
        else {
            // With no stored user there is nothing to refresh, so the listener is told the data is
            // current synchronously, before this method returns.
            listenerUpdateProfile.updatedData();
        }
    }

    public void updateProfile(Context context, ListenerAccessProfile listenerUpdateProfile) {
        if (UserData.getCurrentUserData(context).userExist())
            RetrofitHelper.getEvergentProfile(context, UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(), new RetrofitSubscriber<ResponseBody>() {
                @Override
                public void onNext(ResponseBody ris) {
                    super.onNext(ris);
                    try {
                        // Here the local update reports its own outcome: onSuccess maps to
                        // updatedData, while onFailure calls SegmentApi logOut with the
                        // category_launch name and then reports denyError.
                        UserData.updateLocalUserData(context, ris.string(), new UserData.UpdateDataResponse() {
                            @Override
                            public void onSuccess() {
                                listenerUpdateProfile.updatedData();
                            }

                            @Override
                            public void onFailure() {
                                SegmentApi.getApi(context).logOut(SegmentKeys.category_launch.getName());
                                listenerUpdateProfile.denyError();
                            }
                        });
                        Log.e(getClass().getName(), "data actualizada!");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    new HelperTrackingErrors(context).reponseDiff200(e.getMessage());
                    // A failed service call yields updatedError, never denyError, which is kept
                    // for profile data the local update rejects.
                    listenerUpdateProfile.updatedError();
                }
            });
        else {
            listenerUpdateProfile.updatedData();
        }
    }

    /**
     * Two outcomes of a refresh: data stored (or nothing to refresh), and the service call failed.
     */
    public interface ListenerUpdateProfile {
        void updatedData();
        void updatedError();
    }

    /**
     * Adds denyError, used when UserData rejects the fetched profile through
     * UpdateDataResponse.onFailure.
     */
    public interface ListenerAccessProfile extends ListenerUpdateProfile {
        void denyError();
    }
}
