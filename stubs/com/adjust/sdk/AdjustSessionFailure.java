package com.adjust.sdk;

/** Stand-in for Adjust's answer that a session could not be tracked. */
public class AdjustSessionFailure {
}
