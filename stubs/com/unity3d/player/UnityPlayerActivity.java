package com.unity3d.player;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nx.tools.shell.UnityRequest;

/**
 * Stand-in for the Unity game's activity. The game shows its scene here and, on start, hands this
 * activity to the Java side, as the game's scripts do.
 */
public class UnityPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        UnityRequest.setActivity(this);
    }
}
