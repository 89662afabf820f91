package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (Unity's classes.jar is not on a Maven registry). It keeps
 * and logs each message that the Java side sends to the game, in the order sent.
 */
public final class UnityPlayer {

    /** One message to a game object: its name, the method to call and the argument. */
    public static final class Message {
        public final String gameObject;
        public final String method;
        public final String argument;

        Message(String gameObject, String method, String argument) {
            this.gameObject = gameObject;
            this.method = method;
            this.argument = argument;
        }
    }

    private static final List<Message> SENT = Collections.synchronizedList(new ArrayList<>());

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + argument + ")");
        SENT.add(new Message(gameObject, method, argument));
    }

    /** The messages sent to the game so far. */
    public static List<Message> sentMessages() {
        return new ArrayList<>(SENT);
    }
}
