/*
 * Wraps Android's `CountDownTimer` in a fluent builder. The setters store the total time, tick
 * interval and listeners. `prepareTimer` builds a new `CountDownTimerImpl` from the current
 * values, `start` builds one only if none exists and then starts it, and `cancel` stops it. Setter
 * changes made after a timer exists take effect only after `prepareTimer` runs again, because
 * `start` reuses the existing timer.
 */
package com.zensazo.youche.utils;

import android.os.CountDownTimer;

/**
 * 倒计时辅助类
 *
 */
public class CountDownHelper {

    /**
     * 默认的间隔, 1s
     */
    private static final long DEFAULT_INTERVAL_MS = 1000;


    /***
     * 总时间
     */
    private long millisInFuture = 0;
    /**
     * 间隔
     */
    private long interval;
    /**
     * 按特定间隔执行任务的监听器
     */
    private TickListener tickListener;

    /**
     * 计时结束的监听器
     */
    private FinishListener finishListener;
    /**
     * 计时器, 详见实现类的实现
     */
    private CountDownTimerImpl timer;


    /**
     * Equivalent to the constructor. It only exists so calls can start a setter chain.
     */
    public static CountDownHelper create() {
        return new CountDownHelper();
    }

    public CountDownHelper setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public CountDownHelper setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public CountDownHelper setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownHelper setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }


    /**
     * 创建一个计时器对象
     */
    public void prepareTimer() {
        // 存在就取消, 和下面配合
        if (null != timer) {
            // Cancels the old timer first, so one helper never leaves two timers running.
            timer.cancel();
            timer = null;
        }
        // 如果没有步間時間
        long tickInterval = interval;
        // An unset interval stays at its default of 0 and takes this branch. The interval then
        // becomes longer than the whole countdown: for example, 5000 ms total gives 6000.
        if (tickInterval <= 0) {
            tickInterval = millisInFuture + 1000;
        }

        // The timer copies the listener references now, so replacing a listener on the helper
        // later does not reach this timer.
        timer = new CountDownTimerImpl(millisInFuture, tickInterval);
        timer.setTickListener(tickListener);
        timer.setFinishListener(finishListener);
    }

    /**
     * 开始执行任务
     */
    public void start() {
        // Lazy creation. When a timer already exists, `start` restarts that same timer from its
        // full duration.
        if (null == timer) {
            prepareTimer();
        }
        timer.start();

    }

    /**
     * 取消任务
     */
    public void cancel() {
        if (null != timer) {
            // Keeps the timer object, so a later `start` reuses it.
            timer.cancel();
        }
    }


    /**
     * 实现类, 用于真正的执行任务操作
     */
    private static class CountDownTimerImpl extends CountDownTimer {

        /**
         * A static nested class that keeps its own listener references and none to the helper.
         */
        private FinishListener finishListener;
        private TickListener tickListener;

        public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A null listener just skips the callback.
            if (null != tickListener) {
                tickListener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            if (null != finishListener) {
                finishListener.onFinish();
            }
        }

        void setFinishListener(FinishListener finishListener) {
            this.finishListener = finishListener;
        }

        void setTickListener(TickListener tickListener) {
            this.tickListener = tickListener;
        }
    }


    /**
     * Receives the milliseconds left at each tick.
     */
    public interface TickListener {

        void onTick(long millisUntilFinished);

    }

    /**
     * Called once when the countdown reaches zero, unless the timer was cancelled first.
     */
    public interface FinishListener {
        void onFinish();
    }
}
