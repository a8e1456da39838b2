// Stand-in for the AWS SDK's Kinesis Firehose recorder (aws-android-sdk-kinesis, not served by the
// Maven registry): saveRecord keeps the records in memory, and submitAllRecords drops them, as no
// Firehose delivery stream is here.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KinesisFirehoseRecorder {

    private final List<byte[]> records = new ArrayList<>();

    /**
     * Arguments are ignored; the SDK stores saved records as files under directory.
     */
    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        records.add(data);
    }

    public synchronized void submitAllRecords() {
        records.clear();
    }
}
