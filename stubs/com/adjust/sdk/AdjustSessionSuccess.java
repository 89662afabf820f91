package com.adjust.sdk;

/** Stand-in for Adjust's answer that a session was tracked. */
public class AdjustSessionSuccess {
}
