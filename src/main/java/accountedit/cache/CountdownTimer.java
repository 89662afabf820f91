/*
 * Runs one process-wide countdown held in static state. Class initialization installs no-op
 * callbacks and starts a thread running runLoop, which once a second subtracts one from
 * remainingSeconds, passes the new value to onTick and onMinute, then calls onTickElapsed.
 * onTickElapsed calls formatTime, which splits the count into hours, minutes and seconds and
 * reports stage or level changes to the listener. At zero or below it runs the finish callbacks
 * and persists a flag that stops the loop. All fields are static and shared between the loop
 * thread and whatever code sets the callbacks, the listener or the count.
 */
package accountedit.cache;

import com.hjq.util.SPUtils;

import keys.KeyBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownTimer {
    public static final CountdownTimer instance;
    /**
     * Preference key under which onTickElapsed stores the finished flag.
     */
    public static final String stateKey = KeyBuilder.build("", "");
    /**
     * Optional; while it is null, formatTime reports no stage or level changes and records no new
     * lastStage or lastLevel.
     */
    public static CountdownListener listener;
    public static long remainingSeconds;
    public static boolean finished;
    /**
     * lastLevel and lastStage start at 0 and hold the last values reported, so a change is
     * reported once rather than on every tick.
     */
    public static int lastLevel;
    public static int lastStage;
    public static Function1<? super Long, Unit> onTick;
    public static Function1<? super Long, Unit> onMinute;
    public static Function0<Unit> onFinishStart;
    public static Function0<Unit> onFinishEnd;

    /**
     * Default-argument bridge: when mask bit 2 is set, result is replaced by NoopStringsConsumer,
     * so only formatTime's listener notifications take effect.
     */
    public static void formatTime$default(CountdownTimer timer, int totalSeconds, Function3 result, int mask, Object handler) {
        timer.formatTime(totalSeconds, (mask & 2) != 0 ? NoopStringsConsumer.INSTANCE : result);
    }

    /**
     * Decrements before sleeping, so the callbacks see the new count a second after it changes.
     * The thread starts during class initialization with remainingSeconds at 0; unless something
     * raises it before the first sleep ends, the first pass delivers -1 and finishes. Any
     * throwable, such as an interrupt during sleep, is rethrown unchecked and ends the thread.
     */
    public static final void runLoop() {
        try {
            while (true) {
                CountdownTimer timer = instance;
                if (timer.isFinished()) {
                    return;
                }
                timer.setRemainingSeconds(timer.getRemainingSeconds() + -1L);
                Thread.sleep(1000L);
                timer.getOnTick().invoke(timer.getRemainingSeconds());
                timer.getOnMinute().invoke(timer.getRemainingSeconds());
                timer.onTickElapsed();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void onTickElapsed() {
        formatTime$default(this, (int) remainingSeconds, null, 2, null);
        // The finish callbacks run in order, then TRUE is written under stateKey and read back
        // into finished, which makes runLoop return on its next check.
        if (remainingSeconds <= 0L) {
            onFinishStart.invoke();
            onFinishEnd.invoke();
            String key = stateKey;
            SPUtils.encode(key, Boolean.TRUE);
            Boolean end = SPUtils.decodeBoolean(key, false);
            Intrinsics.checkNotNullExpressionValue(end, KeyBuilder.build("", ""));
            finished = end;
        }
    }

    public final void formatTime(
            int totalSeconds,
            Function3<? super String, ? super String, ? super String, Unit> result
    ) {
        Intrinsics.checkNotNullParameter(result, KeyBuilder.build("", ""));

        // Worked example: 3725 gives hours 1 and remainder 125, so minutes 2 and seconds 5; 754
        // takes the under-an-hour branch and gives minutes 12, seconds 34, hours 0.
        int seconds = totalSeconds % 3600;
        int minutes;
        int hours;
        if (totalSeconds > 3600) {
            hours = totalSeconds / 3600;
            if (seconds != 0) {
                if (seconds > 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    minutes = 0;
                }
            } else {
                minutes = 0;
                seconds = 0;
            }
        } else {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
            if (seconds != 0) {
                hours = 0;
            } else {
                hours = 0;
                seconds = 0;
            }
        }

        // Values below 10 get a fixed prefix string prepended; larger values are printed as they
        // are.
        String hh = hours < 10 ? Intrinsics.stringPlus(KeyBuilder.build("", ""), Integer.valueOf(hours)) : String.valueOf(hours);
        String mm = minutes < 10 ? Intrinsics.stringPlus(KeyBuilder.build("", ""), Integer.valueOf(minutes)) : String.valueOf(minutes);
        String ss = seconds < 10 ? Intrinsics.stringPlus(KeyBuilder.build("", ""), Integer.valueOf(seconds)) : String.valueOf(seconds);

        // Hours 1 to 5 map to stage hours + 1, so stages 2 to 6; for example 7200 seconds gives
        // hours 2 and reports stage 3 once.
        boolean stageInRange = 1 <= hours && hours <= 5;
        if (stageInRange && lastStage != hours + 1 && listener != null) {
            instance.setLastStage(hours + 1);
            CountdownListener listener = instance.getListener();
            if (listener != null) {
                listener.onStageChanged(hours + 1);
            }
        }

        // Under one hour the level comes from the minutes. Level 100 (minutes 50 to 59) is
        // reported as onStageChanged(1), other levels through onLevelChanged, and -1 reports
        // nothing; for example 754 seconds gives minutes 12 and level 20.
        if (hours < 1 && lastLevel != levelForSeconds(minutes)) {
            int level = levelForSeconds(minutes);
            if (level != -1 && listener != null) {
                instance.setLastLevel(level);
                CountdownListener listener;
                if (level == 100) {
                    listener = instance.getListener();
                    if (listener != null) {
                        listener.onStageChanged(1);
                    }
                } else {
                    listener = instance.getListener();
                    if (listener != null) {
                        listener.onLevelChanged(level);
                    }
                }
            }
        }

        result.invoke(hh, mm, ss);
    }

    /**
     * Maps minutes to a level: 50-59 give 100, 40-49 give 50, 30-39 give 40, 20-29 give 30, 10-19
     * give 20, 5-9 give 10 (10-19 are caught earlier), 0-4 give 5, and anything else, such as 60
     * or a negative, gives -1.
     */
    public final int levelForSeconds(int minutes) {
        int result = 50;
        boolean found = 50 <= minutes && minutes <= 59;
        if (found) {
            result = 100;
        } else if (!(40 <= minutes && minutes <= 49)) {
            if (30 <= minutes && minutes <= 39) {
                result = 40;
            } else if (20 <= minutes && minutes <= 29) {
                result = 30;
            } else if (10 <= minutes && minutes <= 19) {
                result = 20;
            } else if (5 <= minutes && minutes <= 19) {
                result = 10;
            } else {
                result = minutes >= 0 && minutes < 5 ? 5 : -1;
            }
        }
        return result;
    }

    /**
     * Default callbacks, installed in the static block, so runLoop and onTickElapsed can invoke
     * every callback before any caller assigns its own.
     */
    public static final class NoopFinishStartAction extends Lambda implements Function0 {
        public static final NoopFinishStartAction INSTANCE = new NoopFinishStartAction();

        public NoopFinishStartAction() {
            super(0);
        }

        public void run() {
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    public static final class NoopFinishEndAction extends Lambda implements Function0 {
        public static final NoopFinishEndAction INSTANCE = new NoopFinishEndAction();

        public NoopFinishEndAction() {
            super(0);
        }

        public void run() {
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    public static final class NoopTickConsumer extends Lambda implements Function1 {
        public static final NoopTickConsumer INSTANCE = new NoopTickConsumer();

        public NoopTickConsumer() {
            super(1);
        }

        public void acceptTick(long seconds) {
        }

        @Override
        public Object invoke(Object value) {
            acceptTick(((Number) value).longValue());
            return Unit.INSTANCE;
        }
    }

    public static final class NoopMinuteConsumer extends Lambda implements Function1 {
        public static final NoopMinuteConsumer INSTANCE = new NoopMinuteConsumer();

        public NoopMinuteConsumer() {
            super(1);
        }

        public void acceptMinute(long minutes) {
        }

        @Override
        public Object invoke(Object value) {
            acceptMinute(((Number) value).longValue());
            return Unit.INSTANCE;
        }
    }

    public static final class NoopStringsConsumer
            extends Lambda
            implements Function3 {
        public static final NoopStringsConsumer INSTANCE = new NoopStringsConsumer();

        public NoopStringsConsumer() {
            super(3);
        }

        /**
         * Only null-checks the three strings; this is the consumer used when formatTime$default
         * drops the caller's result.
         */
        public void acceptStrings(String hh, String mm, String ss) {
            Intrinsics.checkNotNullParameter(hh, KeyBuilder.build("", ""));
            Intrinsics.checkNotNullParameter(mm, KeyBuilder.build("", ""));
            Intrinsics.checkNotNullParameter(ss, KeyBuilder.build("", ""));
        }

        @Override
        public Object invoke(Object hh, Object mm, Object ss) {
            acceptStrings((String) hh, (String) mm, (String) ss);
            return Unit.INSTANCE;
        }
    }

    static {
        KeyBuilder.build("", "");
        // instance and the callbacks are assigned before the thread starts, so runLoop never sees
        // them null.
        instance = new CountdownTimer();
        onTick = NoopTickConsumer.INSTANCE;
        onMinute = NoopMinuteConsumer.INSTANCE;
        onFinishStart = NoopFinishStartAction.INSTANCE;
        onFinishEnd = NoopFinishEndAction.INSTANCE;
        new Thread(CountdownTimer::runLoop).start();
    }


    public final Function1<Long, Unit> getOnTick() {
        return (Function1<Long, Unit>) onTick;
    }

    public final Function1<Long, Unit> getOnMinute() {
        return (Function1<Long, Unit>) onMinute;
    }

    public final void setLastStage(int stage) {
        lastStage = stage;
    }

    public final void setLastLevel(int level) {
        lastLevel = level;
    }

    public final CountdownListener getListener() {
        return listener;
    }

    public final long getRemainingSeconds() {
        return remainingSeconds;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void setRemainingSeconds(long remainingSeconds) {
        CountdownTimer.remainingSeconds = remainingSeconds;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
