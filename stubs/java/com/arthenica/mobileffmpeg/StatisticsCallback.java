// Stand-in for mobile-ffmpeg's StatisticsCallback: receives the progress of running executions.
package com.arthenica.mobileffmpeg;

/**
 * Called on the execution's worker thread each time ffmpeg reports its progress.
 */
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
