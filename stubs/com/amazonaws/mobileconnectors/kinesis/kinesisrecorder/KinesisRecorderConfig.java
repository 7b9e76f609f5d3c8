// Stand-in for the AWS Kinesis recorder's KinesisRecorderConfig (aws-android-sdk-kinesis is not
// served): the storage limit of the recorder.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

public class KinesisRecorderConfig {
    private long maxStorageSize = 5 * 1024 * 1024;

    public KinesisRecorderConfig withMaxStorageSize(long maxStorageSize) {
        this.maxStorageSize = maxStorageSize;
        return this;
    }

    public long getMaxStorageSize() { return maxStorageSize; }
}
