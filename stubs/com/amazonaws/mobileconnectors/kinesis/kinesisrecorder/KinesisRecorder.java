// Stand-in for the AWS Kinesis recorder (aws-android-sdk-kinesis is not served): an analytics sink
// that keeps the records it is given, in memory and within the configured storage size. Submitting
// moves the saved records to the submitted list; nothing leaves the device.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class KinesisRecorder {
    /** A saved record: its stream and its data. */
    public static final class Record {
        public final String streamName;
        public final byte[] data;

        Record(String streamName, byte[] data) {
            this.streamName = streamName;
            this.data = data;
        }
    }

    private final KinesisRecorderConfig config;
    private final List<Record> saved = new ArrayList<>();
    private final List<Record> submitted = new ArrayList<>();
    private long savedBytes = 0;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider,
                           KinesisRecorderConfig config) {
        this.config = config;
    }

    public synchronized void saveRecord(String data, String streamName) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        if (savedBytes + bytes.length > config.getMaxStorageSize()) return;
        saved.add(new Record(streamName, bytes));
        savedBytes += bytes.length;
    }

    public synchronized void submitAllRecords() {
        submitted.addAll(saved);
        saved.clear();
        savedBytes = 0;
    }

    public synchronized List<Record> getSubmittedRecords() { return new ArrayList<>(submitted); }
}
