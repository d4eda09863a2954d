/*
 * Runs a background thread with its own Looper so other threads can queue Runnables on it. The
 * constructor starts the thread. run() prepares the looper, creates a Handler bound to it and then
 * opens the latch, so post, postDelayed and cancelAll first block until that Handler exists.
 */
package com.dalvevan.drum2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public class MessageThread extends Thread {
    private volatile Handler handler = null;

    /**
     * Opened once in run(), after handler is assigned, so waiters never see a null handler.
     */
    private final CountDownLatch ready = new CountDownLatch(1);

    public MessageThread(String name) {
        setName(name);

        // The thread starts on construction, so callers must not call start() again.
        start(); // start itself
    }

    public void cancelAll() {
        try {
            ready.await();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void quit2() {
        // Quitting the looper drops pending messages and lets run() return, which ends the thread.
        handler.getLooper().quit();
    }

    public void handleMessage2(Message msg) {

    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public void postDelayed(Runnable runnable,long delay) {
        try {
            ready.await();
            // A delay of zero or less, which is what post passes, queues the Runnable at once.
            if (delay <= 0){
                handler.post(runnable);
            }else{
                handler.postDelayed(runnable, delay);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void run() {
        Looper.prepare(); // create looper for this thread

        // The no-argument Handler binds to this thread's looper, prepared just above; each message
        // it receives goes to handleMessage2 on this thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handleMessage2(msg);
            }
        };

        ready.countDown();

        Looper.loop(); // loop waiting the Handler to receive message
    }
}
