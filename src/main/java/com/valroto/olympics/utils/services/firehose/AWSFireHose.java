/*
 * Records analytics events for a Kinesis Firehose delivery stream. The constructor builds Cognito
 * credentials and a KinesisFirehoseRecorder that keeps records in the context's cache directory.
 * Each sendTrack overload turns its arguments into a string through Tools and passes it to
 * saveRecord. saveRecord stores the record locally under a fixed stream name, then submits
 * everything queued on a background thread. FireHoseType gives each event kind its numeric code.
 */
package com.valroto.olympics.utils.services.firehose;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.regions.Regions;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.data.MasterMetaData;

import java.io.File;
import java.util.concurrent.Executors;

public class AWSFireHose {
    private final String TAG = "Kinesis";

    CognitoCachingCredentialsProvider credentialsProvider;
    private final String CognitoIdentityPool = "us-west-2:YOUR_COGNITO_IDENTITY_POOL_ID";
    File directory;
    Context activity;
    KinesisFirehoseRecorder recorder;

    public AWSFireHose(Context _activity) {
        activity = _activity;
        directory = activity.getCacheDir();
        credentialsProvider = new CognitoCachingCredentialsProvider(
                activity,
                CognitoIdentityPool,
                Regions.US_WEST_2);

        // The recorder needs directory and credentialsProvider, so initKinesis must run after both
        // are assigned.
        initKinesis(_activity);
        Log.d(TAG, "init pool: " + CognitoIdentityPool);
    }

    private void initKinesis(Context _activity){
        recorder = new KinesisFirehoseRecorder(directory, Regions.US_WEST_2, credentialsProvider);
    }
    /**
     * Every content overload skips the event when activity is null. The variants with a progress
     * value pass it to Tools.makeEvent as an extra argument.
     */
    public void sendTrack(FireHoseType _type, MasterMetaData _analiticsData) {

        if (activity != null)
            saveRecord(Tools.makeEvent(activity, _type, _analiticsData));
    }
    public void sendTrack(FireHoseType _type, MasterMetaData _analiticsData, long _progress) {
        if (activity != null)
            saveRecord(Tools.makeEvent(activity, _type, _progress, _analiticsData));
    }
    public void sendTrack(FireHoseType _type, Entry _analiticsData) {
        if (activity != null)
            saveRecord(Tools.makeEvent(activity, _type, _analiticsData));
    }
    public void sendTrack(FireHoseType _type, Entry _analiticsData, long _progress) {
        if (activity != null)
            saveRecord(Tools.makeEvent(activity, _type, _progress, _analiticsData));
    }

    /**
     * sendTrackTv has the same bodies as the matching sendTrack overloads that take an Entry.
     */
    public void sendTrackTv(FireHoseType _type, Entry _analiticsData) {
        if (activity != null)
            saveRecord(Tools.makeEvent(activity, _type, _analiticsData));
    }
    public void sendTrackTv(FireHoseType _type, Entry _analiticsData, long _progress) {
        if (activity != null)
            saveRecord(Tools.makeEvent(activity, _type, _progress, _analiticsData));
    }

    /**
     * Login and logout go through Tools.makeLogInOut instead and carry no content data.
     */
    public void sendTrack(FireHoseType _type) {
        saveRecord(Tools.makeLogInOut(activity, _type));
    }

    private void saveRecord(String data){
        data += "\n";
        // saveRecord only writes to the recorder's local storage. Nothing is sent until
        // submitAllRecords runs.
        recorder.saveRecord(data.getBytes(), "stgprd-eventlogger-stream");
        Log.d(TAG, "Init" + "saveRecord " + data);

        // A single-thread executor keeps the blocking submitAllRecords off the calling thread. An
        // AmazonClientException is only logged, so a failed submit never reaches the caller.
        Executors.newSingleThreadExecutor().execute(() ->{
            Log.d(TAG, "Execute" + "Record with: stgprd-eventlogger-stream");
            try{
                Log.d(TAG, "try" + "Record");
                recorder.submitAllRecords();
                Log.d(TAG, "saveRecord");
            }catch (AmazonClientException clientException){
                Log.d(TAG, "error " + clientException.toString());
            }
        });
    }

    /**
     * Each constant's code is read through getType. The codes do not follow declaration order
     * (Login is 26, Load is 1), so ordinal() cannot stand in for them.
     */
    public enum FireHoseType {
        Login(26),
        Logout(27),
        Load(1),
        Start(5),
        Progress(6),
        Pause(7),
        Resume(8),
        Playbacktime(22),
        Foward(41),
        Rewind(42),
        Rewind_Thirty(43),
        GoToBegin(44),
        GoToLive(45),
        Forward_Thirty(46);

        private int type;
        FireHoseType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
