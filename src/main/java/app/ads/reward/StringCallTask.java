/*
 * Runnable that passes its stored message to RewardManager.onInformMessage on whichever thread
 * runs it.
 */
package app.ads.reward;

public class StringCallTask implements Runnable{

    public final String message;

    public StringCallTask(String msg) {
        this.message = msg;
    }

    @Override
    public void run() {
        RewardManager.onInformMessage(message);
    }

}
