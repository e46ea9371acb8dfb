package com.elberen.fm;

/**
 * Defines FM stack feature flags
 */
public class FmFeatureFlags {
    // The FM RDS is enabled.
    static final boolean ENABLE_RDS = true;

    // The FM Alternative Frequency is enabled.
    static final boolean ENABLE_AF = true;

    // The FM Log message is enabled.
    static final boolean ENABLE_LOG = false;

    // The FM Trace message is enabled.
    static final boolean ENABLE_TRACE = true;

    // The FM Debug message is enabled.
    static final boolean ENABLE_DEBUG = true;

}
