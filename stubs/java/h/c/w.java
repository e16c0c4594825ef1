// RxJava 2's Scheduler under its obfuscated name h.c.w: a served io.reactivex.Scheduler that hands its
// work on to another served one (io, Android's main thread).
package h.c;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

public class w extends Scheduler {

    public final Scheduler scheduler;

    public w(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.now(unit);
    }
}
